/*
 * Shows one photo full screen in a zoomable PhotoView and forwards toolbar menu choices and the
 * delete button to a Moxy presenter. The presenter drives the screen back through the
 * PhotoDetailView methods: loading and error states, the photo itself, dialogs, a progress dialog,
 * and navigation to other screens. The presenter is built from the account scope chosen by the id
 * extra that newIntent puts in the intent. onCreate must bind the views and create the loading
 * view and both dialog showers before any view callback can use these lateinit fields.
 */
package com.cysavio.secureapp.ui.photos.detail

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import androidx.appcompat.widget.Toolbar
import app.R
import app.di.factory.AppLocator
import app.photos.media.element.model.PhotoElement
import app.billing.state.loading.model.LoadingInfo
import app.util.callback.BiCallback
import app.dialog2.DelayedDialogShower
import app.dialog2.TaggedDialogShower
import app.view.LoadingStateView
import app.ui.util.DialogUtils
import app.sync.errors.AppError
import butterknife.BindView
import butterknife.ButterKnife
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.snackbar.Snackbar
import com.cysavio.secureapp.ui.common.dialog.input.InputTextDialogFragment
import com.cysavio.secureapp.ui.common.lock.SecureActivity
import com.cysavio.secureapp.ui.photos.list.progress.ProgressDialogFragment
import com.cysavio.secureapp.ui.photos.move.MoveFileActivity
import com.cysavio.secureapp.ui.photos.properties.FilePropertiesActivity
import com.cysavio.secureapp.ui.util.views.setOnClick
import com.cysavio.secureapp.ui.util.views.setToolbar
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class DetailPhotoActivity : SecureActivity(), PhotoDetailView {

    @BindView(R.id.ivPhoto)
    lateinit var ivPhoto: PhotoView

    @BindView(R.id.btnDelete)
    lateinit var btnDelete: View

    @BindView(R.id.clContainer)
    lateinit var clContainer: View

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @InjectPresenter
    lateinit var presenter: DetailPhotoPresenter

    private lateinit var progressViewWrapper: LoadingStateView

    private lateinit var renameFileFragmentRunner: TaggedDialogShower<InputTextDialogFragment>

    private lateinit var prepareDialogRunner: DelayedDialogShower<ProgressDialogFragment>

    /**
     * Read on each access. It throws if the activity was started without the ID_ARG extra, so
     * callers should build the intent with newIntent.
     */
    private val idArg: String get() = intent.getStringExtra(ID_ARG)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_photo)
        ButterKnife.bind(this)

        // Keep the screen on while the photo is shown, but only for a limited time
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Posted on the photo view so the flag is cleared on the main thread after
        // SCREEN_ON_DURATION, which is 180000 ms (three minutes).
        ivPhoto.postDelayed({
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }, SCREEN_ON_DURATION)

        setToolbar(toolbar) {
            setDisplayHomeAsUpEnabled(true)
            setTitle("")
        }

        // Zoom changes, including the animated one in zoomToFit, take 600 ms and use the
        // accelerating curve set on the next line.
        ivPhoto.setZoomTransitionDuration(ANIMATION_DURATION)
        ivPhoto.attacher.setZoomInterpolator(AccelerateInterpolator())

        // Does the same as the menu's delete item, so both paths go through one presenter method.
        btnDelete.setOnClick(presenter::onDeletePhotoClicked)

        // The overlay covers the whole decor view. It starts hidden until the presenter asks for
        // loading or an error.
        progressViewWrapper = LoadingStateView(window.decorView)
        progressViewWrapper.hideLoading()

        // The setup block wires the rename dialog fragment's callback. The new name comes back
        // with the extras bundle built in showRenameFileDialog, and the photo id is read from that
        // bundle under ID_ARG. The !! requires that the bundle always carries the id.
        renameFileFragmentRunner = TaggedDialogShower(supportFragmentManager, FRAGMENT_RENAME) {
            it.setBundleCallback(object : BiCallback<String, Bundle> {
                override fun accept(input: String, extras: Bundle) {
                    this@DetailPhotoActivity.presenter.onEditPhoto(input, extras.getString(ID_ARG)!!)
                }
            })
        }

        // The decrypt progress dialog can be cancelled. Cancelling it calls
        // presenter.disposeAll().
        prepareDialogRunner = DelayedDialogShower(supportFragmentManager,
            FRAGMENT_PREPARE
        ) {
            it.isCancelable = true
            it.setCancelListener { this@DetailPhotoActivity.presenter.disposeAll() }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflates the detail_photo menu before handing the menu to the superclass.
        menuInflater.inflate(R.menu.detail_photo, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true for the five items handled here. Any other item, including the home arrow,
        // returns false so AppCompat's default handling can run, which for home ends in
        // onSupportNavigateUp.
        when (item.itemId) {
            R.id.action_rename -> presenter.onEditClick()
            R.id.action_move -> presenter.onMoveClick()
            R.id.action_share -> presenter.onShareClick()
            R.id.action_info -> presenter.onInfoClick()
            R.id.action_delete -> presenter.onDeletePhotoClicked()
            else -> return false
        }
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun prepareData(loadingInfo: LoadingInfo) {
        // Updates the message only on the progress dialog the shower currently manages, as set up
        // by showPrepareProgress.
        prepareDialogRunner.withFragment {
            // Integer percent, multiplied before dividing so it isn't truncated to 0: 37 of 200
            // gives 3700 / 200 = 18. A total of 0 shows 0 percent.
            it.setMessage(getString(R.string.decrypting_file,
                if (loadingInfo.total > 0) loadingInfo.processed * 100 / loadingInfo.total else 0, 0, 1
            ))
        }
    }

    override fun showPhotoState(photoElement: PhotoElement, zoomOnLandscape: Boolean) {
        // Clears any loading or error overlay before the photo starts loading.
        progressViewWrapper.hideLoading()

        // The PhotoElement itself is the Glide model. DiskCacheStrategy.ALL caches both the source
        // data and the transformed result.
        Glide.with(this)
            .load(photoElement)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide go on with its normal failure handling on the
                    // target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: com.bumptech.glide.load.DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Zooms only when the presenter asks for it and the current configuration is
                    // landscape. Returning false still lets Glide set the drawable into ivPhoto.
                    if (zoomOnLandscape && this@DetailPhotoActivity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        zoomToFit(resource)
                    }
                    return false
                }

            })
            .into(ivPhoto)
    }

    override fun showPhotoDetails() {
        // Shows the loading overlay through its delayed variant.
        progressViewWrapper.showLoadingDelayed()
    }

    override fun showPhotoData(errorCommand: AppError) {
        // Reports the error inside the full-screen overlay rather than as a Snackbar.
        progressViewWrapper.showErrorWithoutIcon(errorCommand.message, false)
    }

    private fun zoomToFit(drawable: Drawable) {
        // The target scale is the difference between the view's scale limits. For example, with a
        // minimum of 1 and a maximum of 3 the scale is 2. The animated zoom is focused at x 0 and
        // at half the drawable's intrinsic height.
        val maxScale = ivPhoto.maximumScale
        val minScale = ivPhoto.minimumScale
        ivPhoto.setScale(
            maxScale - minScale,
            0f,
            (drawable.intrinsicHeight / 2).toFloat(),
            true
        )
    }

    override fun showConfirmDeletePhotoDialog(photoElement: PhotoElement) {
        // Only confirming the dialog reaches the presenter, through onDeleteConfirmed.
        DialogUtils.showDiscardDialog(this) { presenter.onDeleteConfirmed() }
    }

    override fun showFilePropertiesScreen(photo: PhotoElement) {
        // Opens the properties screen by photo id alone.
        startActivity(FilePropertiesActivity.newIntent(this, photo.id))
    }

    override fun showShareFilesDialog(paths: List<String>) {
        // Shares all the given paths with a wildcard image MIME type.
        DialogUtils.shareFiles(this, paths, "image/*")
    }

    override fun showRenameFileDialog(photoElement: PhotoElement) {
        val extras = Bundle()
        // The id travels inside the dialog's extras so the callback set up in onCreate can pass it
        // back to onEditPhoto.
        extras.putString(ID_ARG, photoElement.id)

        val dialogFragment = InputTextDialogFragment.newInstanceWithExtras(R.string.rename,
            R.string.rename,
            R.string.cancel,
            R.string.file_name,
            photoElement.title,
            false,
            extras
        )

        // Shown under the FRAGMENT_RENAME tag, the tag the shower was set up with.
        renameFileFragmentRunner.show(dialogFragment)
    }

    override fun showDeleteProgress() {
        // Stops repeated delete taps on the button while a delete is running. showDeleteOptions
        // turns it back on.
        btnDelete.isEnabled = false
    }

    override fun showDeleteOptions() {
        btnDelete.isEnabled = true
    }

    override fun showPrepareProgress() {
        // Starts at 0 percent, using the same string and trailing arguments as prepareData.
        val message = getString(R.string.decrypting_file, 0, 0, 1)
        prepareDialogRunner.show(ProgressDialogFragment.newInstance(message))
    }

    override fun showPrepareEmpty() {
        prepareDialogRunner.dismiss()
    }

    override fun showErrorMessage(errorCommand: AppError) {
        // Shows a long Snackbar anchored to clContainer.
        Snackbar.make(clContainer, errorCommand.message, Snackbar.LENGTH_LONG).show()
    }

    override fun showMoveFileScreen(photo: PhotoElement) {
        // Passes both the photo id and its parentId to the move screen.
        startActivity(MoveFileActivity.createIntentForId(this, photo.id, photo.parentId))
    }

    override fun goBack() {
        finish()
    }

    override fun showHellLockDialog() {
        DialogUtils.showUpgradeDialog(this)
    }

    companion object IntentBuilder {

        /**
         * 3 × 60 × 1000 = 180000 milliseconds.
         */
        private const val SCREEN_ON_DURATION = (3 * 60 * 1000).toLong()

        private const val FRAGMENT_RENAME = "rename_file_tag"

        private const val FRAGMENT_PREPARE = "prepare_file_tag"

        /**
         * Used both as the intent extra key and as the key in the rename dialog's extras.
         */
        private const val ID_ARG = "id_arg"

        private const val ANIMATION_DURATION = 600

        fun newIntent(
            context: Context,
            id: String
        ): Intent {
            // This builder is the only code here that sets the extra that idArg and
            // providePresenter depend on.
            return Intent(context, DetailPhotoActivity::class.java)
                .apply { putExtra(ID_ARG, id) }
        }

    }

    /**
     * Moxy calls this to build the presenter. The account scope is looked up with idArg, so the
     * intent extra must be present.
     */
    @ProvidePresenter
    fun providePresenter(): DetailPhotoPresenter {
        return AppLocator.getAccountScope(idArg).detailPhotoPresenter()
    }
}
