/*
 * Lets the user pick a destination folder for one or more vault items passed in through the
 * intent. The intent carries a list of item ids and an optional folder id; createPresenter seeds
 * the presenter with that folder id before Moxy binds it. Tapping a folder in the list sends the
 * ids and the chosen folder to presenter.moveFiles. The FAB opens a text-input dialog whose
 * entered text goes to presenter.createFolder. The presenter then drives the MoveView callbacks,
 * which switch the screen between the loading, error, empty and list states.
 */
package com.cysavio.secureapp.ui.photos.move

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.cysavio.secureapp.R
import app.di.factory.AppLocator
import app.view.LoadingStateView
import app.dialog2.DialogShower
import app.sync.errors.AppError
import app.ui.ViewVisibilityUtils
import app.util.callback.Callback
import app.photos.media.element.model.FolderElement
import app.photos.media.element.model.VaultItem
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.cysavio.secureapp.ui.common.dialog.input.InputTextDialogFragment
import com.cysavio.secureapp.ui.common.lock.SecureActivity
import com.cysavio.secureapp.ui.photos.list.diff.FileListAdapter
import com.cysavio.secureapp.ui.util.views.setOnClick
import com.cysavio.secureapp.ui.util.views.setToolbar
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class MoveFileActivity : SecureActivity(), MoveView {


    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.recyclerView)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.tvEmpty)
    lateinit var tvEmpty: TextView

    @BindView(R.id.emptyViewContainer)
    internal lateinit var emptyViewContainer: View

    @BindView(R.id.tvAdd)
    lateinit var tvAdd: TextView

    @BindView(R.id.addCardView)
    internal lateinit var addCardView: View

    @BindView(R.id.fab)
    lateinit var fab: FloatingActionButton


    @InjectPresenter
    lateinit var presenter: MoveFilePresenter

    private lateinit var progressViewWrapper: LoadingStateView
    private lateinit var adapter: FileListAdapter
    /**
     * Assigned at the end of onCreate, after the FAB listener that uses it is set; both happen
     * before the screen can take taps.
     */
    private lateinit var createFolderFragmentRunner: DialogShower<InputTextDialogFragment>


    private fun showCreateFolderDialog() {
        val dialog = InputTextDialogFragment.newInstance(
            R.string.create_folder_title,
            R.string.create_folder_confirm,
            R.string.cancel,
            R.string.create_folder_hint,
            null,
            false
        )
        createFolderFragmentRunner.show(dialog)
    }

    /**
     * Null when the activity was started without the extra, and then folder taps move nothing.
     */
    private fun getSelectedIds(): List<String>? = intent.getStringArrayListExtra(ID_ARG)
    /**
     * May be null, since createIntent accepts a null folderId; the value goes unchanged to
     * setCurrentFolderId.
     */
    private fun getTargetFolderId(): String? = intent.getStringExtra(FOLDER_ARG)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_move_file)
        ButterKnife.bind(this)
        setToolbar(toolbar) {
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.move_file_toolbar_title)
        }

        // Wraps the window's decor view and starts hidden, so no loader shows until the presenter
        // calls showProgress.
        progressViewWrapper = LoadingStateView(window.decorView)
        progressViewWrapper.hideLoading()
        // Only folder taps matter here, so the selection, photo and menu callbacks are no-ops.
        adapter = FileListAdapter(
            recyclerView = recyclerView,
            selectedFiles = emptySet(),
            photoClickListener = { _, _ -> },
            photoLongClickListener = { _, _ -> },
            photoMenuClickListener = {},
            folderClickListener = ::onFolderClicked,
            folderLongClickListener = { _, _ -> },
            folderMenuClickListener = {},
            withMenu = false
        )
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this)


        fab.setOnClick(::showCreateFolderDialog)

        // The callback connects the dialog's entered text to presenter.createFolder, so the typed
        // folder name reaches the presenter.
        createFolderFragmentRunner = DialogShower(
            supportFragmentManager,
            "create_folder_tag",
            Callback<InputTextDialogFragment> {
                it.setTextCallback(presenter::createFolder)
            }
        )
    }

    private fun onFolderClicked(position: Int, folder: FolderElement) {
        // The position is ignored; only the folder and the ids from the intent are passed on.
        getSelectedIds()?.let { presenter.moveFiles(folder, it) }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * The list and the empty container are hidden so that only the delayed loader can appear.
     */
    override fun showProgress() {
        recyclerView.visibility = View.INVISIBLE
        emptyViewContainer.visibility = View.INVISIBLE
        progressViewWrapper.showLoadingDelayed()
    }

    /**
     * The list fades in only after the loader has faded out, and the FAB is enabled again.
     */
    override fun hideProgress() {
        emptyViewContainer.visibility = View.INVISIBLE
        progressViewWrapper.fadeOutLoading {
            ViewVisibilityUtils.animateVisibility(recyclerView, View.VISIBLE)
        }
        fab.isEnabled = true
    }

    /**
     * Puts the error message in the loading view's area and keeps the list hidden;
     * showErrorMessage, by contrast, only shows a toast and leaves the views as they are.
     */
    override fun showListState(errorCommand: AppError) {
        recyclerView.visibility = View.INVISIBLE
        emptyViewContainer.visibility = View.INVISIBLE
        progressViewWrapper.showErrorWithoutIcon(errorCommand.message, true)
    }


    override fun showErrorMessage(errorCommand: AppError) {
        Toast.makeText(this, errorCommand.message, Toast.LENGTH_LONG).show()
    }

    override fun closeScreen() {
        finish()
    }

    /**
     * Shows the empty container with the add prompt (tvAdd visible, tvEmpty hidden) and keeps the
     * list hidden.
     */
    override fun showContent() {
        emptyViewContainer.visibility = View.VISIBLE
        recyclerView.visibility = View.INVISIBLE
        progressViewWrapper.hideLoading()
        tvEmpty.visibility = View.INVISIBLE
        tvAdd.visibility = View.VISIBLE
        addCardView.isClickable = true
        fab.isEnabled = true
    }

    override fun submitList(list: List<VaultItem>) {
        adapter.setItems(list)
    }

    @ProvidePresenter
    fun createPresenter(): MoveFilePresenter {
        // The presenter comes from AppLocator's sync state and receives the target folder id
        // before Moxy attaches it.
        return AppLocator.getSyncState().movePresenter().apply { setCurrentFolderId(getTargetFolderId()) }
    }

    companion object {
        private const val ID_ARG = "id_arg"
        private const val FOLDER_ARG = "folder_arg"

        /**
         * For example, createIntentForId(ctx, "a", null) yields ids ["a"] and a null folder_arg,
         * the same extras format that createIntent produces.
         */
        fun createIntentForId(context: Context, id: String, folderId: String?): Intent {
            return createIntent(context, arrayListOf(id), folderId)
        }

        fun createIntent(context: Context, ids: ArrayList<String>, folderId: String?): Intent =
            Intent(context, MoveFileActivity::class.java).apply {
                // Stored as an ArrayList so that getStringArrayListExtra in getSelectedIds can
                // read it back.
                putStringArrayListExtra(ID_ARG, ids)
                putExtra(FOLDER_ARG, folderId)
            }
    }
}
