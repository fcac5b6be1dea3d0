/*
 * Shows vault photos matching a search query in a staggered grid and passes user actions to a
 * presenter. Toolbar text changes and confirmations both feed the presenter's query, and the
 * presenter calls back through the view methods to submit items or to switch between the list,
 * empty and error states. The per-photo menu and the rename dialog are shown through tagged dialog
 * showers set up in onCreate. Each dialog carries its photo or id in its arguments Bundle, so the
 * callback rebuilds its target from the Bundle instead of from captured state.
 */
package com.cysavio.secureapp.ui.photos.search

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import butterknife.BindView
import butterknife.ButterKnife
import app.main.DrawableRes
import app.vault.core.IntegerIds
import app.main.LayoutIds
import app.vault.core.MenuIds
import app.main.StringIds
import app.main.ViewIds
import app.bundle.ElementBundleMapper
import app.di.factory.AppLocator
import app.photos.media.element.model.MediaType
import app.photos.media.element.model.PhotoElement
import app.photos.media.element.model.VaultItem
import app.ui.util.DialogUtils
import app.sync.errors.AppError
import app.ui.ViewVisibilityUtils
import app.dialog2.TaggedDialogShower
import app.view.LoadingStateView
import com.cysavio.secureapp.ui.common.dialog.input.InputTextDialogFragment
import com.cysavio.secureapp.ui.common.lock.SecureActivity
import com.cysavio.secureapp.ui.common.toolbar.AdvancedToolbar
import com.cysavio.secureapp.ui.photos.detail.DetailPhotoActivity
import com.cysavio.secureapp.ui.photos.list.diff.FileListAdapter
import com.cysavio.secureapp.ui.photos.move.MoveFileActivity
import com.cysavio.secureapp.ui.photos.properties.FilePropertiesActivity
import com.cysavio.secureapp.ui.photos.video.DetailVideoActivity
import com.cysavio.secureapp.ui.util.menu.dialog.MenuBottomSheetDialogFragment
import moxy.ktx.moxyPresenter

class PhotoSearchActivity : SecureActivity(), PhotoSearchView {

    @BindView(ViewIds.recyclerView)
    lateinit var recyclerView: RecyclerView

    @BindView(ViewIds.emptyViewContainer)
    internal lateinit var emptyViewContainer: View

    @BindView(ViewIds.toolbar)
    lateinit var toolbar: AdvancedToolbar

    private lateinit var photoMenuFragmentRunner: TaggedDialogShower<MenuBottomSheetDialogFragment>
    private lateinit var renameFileFragmentRunner: TaggedDialogShower<InputTextDialogFragment>

    /**
     * The presenter is built from the locator by moxy's delegate on first access, not constructed
     * by this activity.
     */
    private val presenter: PhotoSearchPresenter by moxyPresenter {
        AppLocator.getSyncState().photoSearchPresenter()
    }

    private lateinit var progressViewWrapper: LoadingStateView

    private lateinit var adapter: FileListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_photo_search)
        ButterKnife.bind(this)
        // Loading and error states are drawn over the window's decor view and start hidden, so the
        // empty list shows until the presenter reports.
        progressViewWrapper = LoadingStateView(window.decorView)
        progressViewWrapper.hideLoading()

        toolbar.initialize()
        toolbar.setNavigationIcon(DrawableRes.back)
        toolbar.setupWithActivity(this)
        // Sending both typed text and confirmed text to setQuery makes results update while typing
        // as well as on submit.
        toolbar.setTextChangeListener(presenter::setQuery)
        toolbar.setSearchTextConfirmListener(presenter::setQuery)
        // Search mode is switched on in a task posted with a 200 ms delay, so it runs after
        // onCreate has returned.
        toolbar.postDelayed({ toolbar.setSearchModeEnabled(true) }, 200)

        // Nothing is ever selected, and folder clicks and photo long clicks are no-ops, so only a
        // photo tap and its menu button do anything.
        adapter = FileListAdapter(
                recyclerView = recyclerView,
                selectedFiles = emptySet(),
                photoClickListener = { _, photo -> openPhotoDetail(photo) },
                photoLongClickListener = { _, _ -> },
                photoMenuClickListener = { onPhotoItemMenuClick(it) },
                folderClickListener = { _, _ -> },
                folderLongClickListener = { _, _ -> },
                folderMenuClickListener = { _ -> })

        recyclerView.adapter = adapter
        // The column count comes from resources and may differ between device configurations.
        val columnCount = resources.getInteger(IntegerIds.photo_file_list_layout_columnCount)
        recyclerView.layoutManager = StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL)

        photoMenuFragmentRunner = TaggedDialogShower(supportFragmentManager, PHOTO_MENU_DIALOG_TAG) {
            // The photo is read back from the dialog arguments that onPhotoItemMenuClick wrote,
            // and the !! throws if that Bundle is missing.
            it.setBundleItemListener { item, arguments ->
                val photoElement = ElementBundleMapper.fromBundle(arguments.getBundle(PHOTO_ARG)!!)

                // Item ids not listed here are ignored; delete first asks for confirmation through
                // selectPhoto.
                when {
                    (item.itemId == ViewIds.menu_rename) -> showRenameDialog(photoElement)
                    (item.itemId == ViewIds.menu_move) -> startActivity(MoveFileActivity.createIntentForId(this@PhotoSearchActivity, photoElement.id, photoElement.parentId))
                    (item.itemId == ViewIds.menu_share) -> presenter.shareFile(photoElement)
                    (item.itemId == ViewIds.menu_properties) -> openFileProperties(photoElement)
                    (item.itemId == ViewIds.menu_delete) -> selectPhoto(photoElement)
                }
            }
        }

        renameFileFragmentRunner = TaggedDialogShower(supportFragmentManager, INPUT_FRAGMENT_RENAME_TAG) {
            it.setBundleCallback { text, arguments ->
                val id = arguments.getString(INPUT_ID_ARG)!!
                presenter.editPhoto(text, id)
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun showListError(errorCommand: AppError) {
        // Both the list and the empty view are hidden so that only the error message is visible.
        recyclerView.isInvisible = true
        emptyViewContainer.isInvisible = true
        progressViewWrapper.showErrorWithoutIcon(errorCommand.message, true)
    }

    override fun showErrorMessage(errorCommand: AppError) {
        Toast.makeText(this, errorCommand.message, Toast.LENGTH_LONG).show()
    }

    /**
     * With isSearchActive true the empty view shows; with false the list and the empty view are
     * both invisible, which leaves a blank screen.
     */
    override fun setEmptyState(isSearchActive: Boolean) {
        emptyViewContainer.visibility = View.VISIBLE
        recyclerView.isInvisible = true
        progressViewWrapper.hideLoading()
        if (isSearchActive) {
            emptyViewContainer.isVisible = true
        } else {
            emptyViewContainer.isInvisible = true
        }
    }

    override fun showShareFilesDialog(paths: List<String>) {
        DialogUtils.shareFiles(this, paths, "*/*")
    }

    override fun showList() {
        emptyViewContainer.isInvisible = true
        // The list fades in only after the loading view has finished fading out.
        progressViewWrapper.fadeOutLoading {
            ViewVisibilityUtils.animateVisibility(recyclerView, View.VISIBLE)
        }
    }

    override fun submitList(list: List<VaultItem>) {
        // The adapter receives the full result list on each call.
        adapter.setItems(list)
    }

    private fun onPhotoItemMenuClick(photo: PhotoElement) {
        val arguments = Bundle().apply {
            // The photo travels in the dialog arguments under PHOTO_ARG, where the menu listener
            // set in onCreate reads it back.
            this.putBundle(PHOTO_ARG, ElementBundleMapper.toBundle(photo))
        }
        val menuDialog = MenuBottomSheetDialogFragment.newInstanceWithExtras(MenuIds.menu_photo, arguments)
        photoMenuFragmentRunner.show(menuDialog)
    }

    private fun openPhotoDetail(photo: PhotoElement) {
        // The choice of screen depends only on the media type: VIDEO opens the video detail screen
        // and IMAGE opens the photo detail screen, each by the photo's id.
        when (photo.mediaType) {
            MediaType.VIDEO -> {
                startActivity(DetailVideoActivity.createIntent(this, photo.id))
            }
            MediaType.IMAGE -> {
                startActivity(DetailPhotoActivity.newIntent(this, photo.id))
            }
        }
    }

    private fun showRenameDialog(element: PhotoElement) {
        val arguments = Bundle().apply {
            this.putString(INPUT_ID_ARG, element.id)
        }

        // The dialog opens with the photo's current title as its text, and its extras carry the id
        // that the rename callback reads.
        val fragment = InputTextDialogFragment.newInstanceWithExtras(
                StringIds.rename,
                StringIds.rename,
                StringIds.cancel,
                StringIds.hint_new_album,
                element.title,
                false,
                arguments
        )
        renameFileFragmentRunner.show(fragment)
    }

    private fun selectPhoto(photo: PhotoElement) {
        // The presenter deletes the photo only if the user confirms the discard dialog.
        DialogUtils.showDiscardDialog(this) {
            presenter.deletePhoto(photo)
        }
    }

    private fun openFileProperties(photo: PhotoElement) {
        startActivity(FilePropertiesActivity.newIntent(this, photo.id))
    }

    /**
     * The two tags keep the menu and rename dialogs apart in the fragment manager, and each
     * argument key is shared by the code that writes a Bundle and the callback that reads it.
     */
    private companion object {
        private const val PHOTO_MENU_DIALOG_TAG = "photo_menu_tag"

        private const val PHOTO_ARG = "photo_arg"

        private const val INPUT_FRAGMENT_RENAME_TAG = "rename_file_tag"

        private const val INPUT_ID_ARG = "id_arg"
    }
}
