/*
 * Wraps the cloud file repository in Rx streams that create, rename, move, delete, upload and list
 * vault items, attaching side effects that run only after a write completes. Most writes call
 * syncIfReady on the subscription presenter, and photo adds and deletes also update the app state
 * controller's counters before resetting it. Folder creation first reads the display name from the
 * space repository and passes it into the repository call. Listing reads the repository's children
 * stream and filters each emission by folder and search, so the root view and the folder or search
 * view show different item kinds.
 */
package app.elements.usecase

import app.billing.state.SubscriptionPresenter
import app.billing.state.loading.model.LoadingInfo
import app.photos.media.element.model.DocumentType
import app.photos.media.element.model.FolderElement
import app.photos.media.element.model.MediaType
import app.photos.media.element.model.PhotoElement
import app.photos.media.element.model.SortOrder
import app.photos.media.element.model.VaultItem
import app.settings.holder.SettingsHolder
import app.state.AppStateController
import app.util.StringMatchers
import cloud.rendalia.CloudFileRepository
import cloud.rendalia.SpaceRepository
import com.cysavio.secureapp.domain.models.exceptions.FileNameNotValidException
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

/**
 * Every operation that changes stored items is chained with syncIfReady. The read and
 * observe methods are not.
 */
class ElementsInteractor(
    private val offerNotificationInteractor: AppStateController,
    private val elementsRepository: CloudFileRepository,
    private val resourcesRepository: SpaceRepository,
    private val syncInteractor: SubscriptionPresenter
) {

    fun addFiles(
        uris: List<String>,
        folderId: String?,
        documentType: DocumentType?,
        mediaType: MediaType,
        progressInfo: PublishSubject<LoadingInfo>,
        totalProgressInfo: PublishSubject<LoadingInfo>
    ): Completable {
        // The doOnComplete hooks run in chain order and only on success, so a failed upload
        // triggers neither sync nor counter updates; reset runs last, after the counter increase
        // and onTrialSubscriptionStarted.
        return elementsRepository.uploadFiles(uris, folderId, documentType, mediaType, progressInfo, totalProgressInfo)
            .doOnComplete(syncInteractor::syncIfReady)
            .doOnComplete {
                // Adding files moves the rate-offer counter, as deleting a photo does.
                offerNotificationInteractor.increaseRemovedObjectsCount()
                offerNotificationInteractor.onTrialSubscriptionStarted()
            }
            .doOnComplete(offerNotificationInteractor::reset)
    }

    fun createFolder(name: String, parentId: String?): Completable {
        // The display name is passed to fetchItem as its third argument, named color here, and the
        // trimmed name means " Trips " is stored as "Trips". ignoreElement drops fetchItem's
        // result, so callers see only completion or error.
        return resourcesRepository
            .getDisplayName()
            .flatMap { color ->
                elementsRepository.fetchItem(name.trim(), parentId, color)
            }
            .ignoreElement()
            .doOnComplete(syncInteractor::syncIfReady)
    }

    fun deleteElements(elements: Collection<VaultItem>): Completable {
        // Items that are not PhotoElement are filtered out before the cast, so folders in the
        // collection are not deleted here. Each photo goes through deletePhoto, so sync and the
        // counter updates run once per photo. An empty collection completes at once, and the first
        // failing deletion fails the whole Completable.
        return Observable
            .fromIterable(elements)
            .filter { it is PhotoElement }
            .cast(PhotoElement::class.java)
            .flatMapCompletable(this::deletePhoto)
    }

    fun deleteFolder(element: FolderElement): Completable {
        return elementsRepository.saveFileItem(element).doOnComplete(syncInteractor::syncIfReady)
    }

    fun deletePhoto(photoElement: PhotoElement): Completable {
        return elementsRepository.saveFolder(photoElement)
            .doOnComplete(syncInteractor::syncIfReady)
            .doOnComplete(offerNotificationInteractor::increaseRemovedObjectsCount)
            .doOnComplete(offerNotificationInteractor::reset)
    }

    fun renameElement(name: String, id: String): Completable {
        return elementsRepository.renameItem(name.trim(), id)
            .doOnComplete(syncInteractor::syncIfReady)
    }

    fun createFile(name: String, id: String): Completable {
        // A name containing '/' fails the Completable with FileNameNotValidException, and copyItem
        // is never called. The check uses the untrimmed name, while copyItem receives the trimmed
        // one.
        return validateFileName(name)
            .flatMapCompletable { elementsRepository.copyItem(name.trim(), id) }
            .doOnComplete(syncInteractor::syncIfReady)
    }

    fun getPhotoCount(): Single<Int> {
        // firstOrError takes only the first emission of listRoot, so the count is a snapshot. If
        // listRoot ends without emitting, the Single fails with NoSuchElementException. Only
        // PhotoElement instances are counted.
        return elementsRepository.listRoot()
            .map { it.filterIsInstance<PhotoElement>().size }
            .firstOrError()
    }

    fun getPhotoElements(folderId: String?, searchQuery: String?): Flowable<List<VaultItem>> {
        // Every list emitted by listChildren is filtered again, so the result keeps updating as
        // the repository emits.
        return elementsRepository.listChildren(folderId, searchQuery)
            .map { filterElementsByType(it, folderId, searchQuery) }
    }

    fun observeFolder(folderId: String): Observable<FolderElement> {
        return elementsRepository.observeFileItem(folderId)
    }

    fun getAllElements(): Flowable<List<VaultItem>> {
        // A null folder and a null query select the root branch of filterElementsByType, so only
        // folders are returned.
        return getPhotoElements(null, null)
    }

    fun observeFolderType(folderId: String?): Observable<SortOrder> {
        return elementsRepository.observeFile(folderId)
    }

    fun observeElementDetails(id: String): Observable<SettingsHolder> {
        return elementsRepository.observeSearch(id)
    }

    fun searchElements(searchQuery: String?): Flowable<List<VaultItem>> {
        // Passing "" instead of null as the folder id makes filterElementsByType keep only photos,
        // even when searchQuery is empty.
        return getPhotoElements("", searchQuery)
    }

    fun observePhoto(id: String): Observable<PhotoElement> {
        return elementsRepository.observeFolder(id)
    }

    fun moveFiles(folderId: String, fileIds: Collection<String>): Completable {
        return elementsRepository.shareWith(folderId, fileIds)
            .doOnComplete(syncInteractor::syncIfReady)
    }

    fun uploadPhoto(
        photoElement: PhotoElement,
        progress: PublishSubject<LoadingInfo>? = null
    ): Single<List<String>> {
        // A new PublishSubject fills the total-progress slot, so total progress for this single
        // photo reaches no subscriber the caller holds.
        return elementsRepository.collectPaths(
            listOf(photoElement),
            progress,
            PublishSubject.create()
        )
    }

    fun uploadElements(
        elements: Collection<VaultItem>,
        progressSubject: PublishSubject<LoadingInfo>,
        totalProgressInfo: PublishSubject<LoadingInfo>
    ): Single<List<String>> {
        return elementsRepository.collectPaths(elements, progressSubject, totalProgressInfo)
    }

    fun setFolderColor(color: String, parentId: String?, id: String): Completable {
        return elementsRepository.moveItem(color, parentId, id)
            .doOnComplete(syncInteractor::syncIfReady)
    }

    fun setFolderType(folderId: String?, folderType: SortOrder): Completable {
        return elementsRepository.setAccessLevel(folderId, folderType)
            .doOnComplete(syncInteractor::syncIfReady)
    }

    // At the root without a search only folders are shown; otherwise only photos.
    private fun filterElementsByType(
        list: List<VaultItem>,
        folderId: String?,
        searchQuery: String?
    ): MutableList<VaultItem> {
        // Example: folderId null and query "" turn [Folder A, Photo B] into [Folder A]. With
        // folderId "x", the same list gives [Photo B]. Items that are neither type are dropped in
        // both branches.
        val result = mutableListOf<VaultItem>()
        list.forEach { element ->
            if (folderId == null && StringMatchers.isEmpty(searchQuery)) {
                if (element is FolderElement) {
                    result.add(element)
                }
            } else if (element is PhotoElement) {
                result.add(element)
            }
        }
        return result
    }

    // Names containing '/' are rejected.
    private fun validateFileName(name: String): Single<String> {
        // fromCallable defers the check until subscription, and the thrown exception becomes the
        // Single's error instead of escaping to the caller.
        return Single.fromCallable<String> {
            if (name.contains('/')) throw FileNameNotValidException()
            return@fromCallable name
        }
    }
}
