/*
 * Drives a screen for choosing the folder that files are moved into. On first attach it loads all
 * elements, drops the one whose id matches the stored current folder id, and passes the rest to
 * the view. createFolder and moveFiles forward to the interactor and show a mapped error message
 * on failure. Results are observed on the UI scheduler before the view state is touched, and a
 * successful move closes the screen.
 */
package com.cysavio.secureapp.ui.photos.move

import app.elements.usecase.ElementsInteractor
import app.photos.media.element.model.FolderElement
import app.photos.media.element.model.VaultItem
import app.sync.errors.mapping.ErrorMapper
import com.cysavio.secureapp.ui.util.moxy.RxMvpPresenter
import io.reactivex.Scheduler
import moxy.InjectViewState

@InjectViewState
class MoveFilePresenter(
    private val filesInteractor: ElementsInteractor,
    private val uiScheduler: Scheduler,
    private val errorParser: ErrorMapper
) : RxMvpPresenter<MoveView>() {

    /**
     * Id of the folder the files are in now. The filter in loadFolders reads it each time a list
     * arrives, so it should be set before the element list emits.
     */
    private var folderId: String? = null

    private var loadedFiles: List<VaultItem>? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        loadFolders()
    }

    fun createFolder(name: String) {
        filesInteractor.createFolder(name, null)
            .observeOn(uiScheduler)
            .subscribe({ }, { onDefaultError(it) })
            .let { ignoreDisposable(it) }
    }

    private fun onDefaultError(throwable: Throwable) {
        val error = errorParser.toErrorResult(throwable)
        viewState.showErrorMessage(error)
    }

    fun moveFiles(folder: FolderElement, fileId: List<String>) {
        filesInteractor.moveFiles(folder.id, fileId)
            .observeOn(uiScheduler)
            .subscribe({ viewState.closeScreen() }, { onDefaultError(it) })
            .let { ignoreDisposable(it) }

    }

    fun setCurrentFolderId(folderId: String?) {
        this.folderId = folderId
    }

    private fun loadFolders() {
        // loadedFiles stays null until the first list arrives, so the progress indicator is shown
        // only for the initial load.
        if (loadedFiles == null) {
            viewState.showProgress()
        }
        filesInteractor.getAllElements()
            // The folder the files are currently in is not offered as a target
            .map { list -> list.filter { (it as FolderElement).id != folderId } }
            .observeOn(uiScheduler)
            .subscribe({ onPhotoListReceived(it) }, { onListError(it) })
            .let { autoDispose(it) }
    }

    private fun onListError(throwable: Throwable) {
        val error = errorParser.toErrorResult(throwable)
        viewState.showListState(error)
    }

    private fun onPhotoListReceived(files: List<VaultItem>) {
        loadedFiles = files

        viewState.submitList(files)
        // An empty list calls showContent, and any non-empty list calls hideProgress.
        if (loadedFiles.isNullOrEmpty()) {
            viewState.showContent()
        } else {
            viewState.hideProgress()
        }
    }
}
