/*
 * Lets the user rotate, reset and crop an image loaded from a URI string passed in the intent,
 * then writes the crop back to that same URI as PNG and returns it to the caller. Rotation, undo
 * and reset taps go to CropImagePresenter, while the view methods rotate, showUndoButtonEnabled
 * and reset act on the crop view and undo button. Saving runs on an IO thread behind a progress
 * dialog. Success returns RESULT_OK with the path and a DocumentType, and failure shows a toast.
 * Callers build the launch intent with createIntent.
 */
package com.cysavio.secureapp.ui.photos.crop

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import butterknife.BindView
import butterknife.ButterKnife
import app.main.LayoutIds
import app.main.StringIds
import app.main.ViewIds
import app.photos.media.element.model.DocumentType
import com.cysavio.secureapp.ui.common.lock.SecureActivity
import com.cysavio.secureapp.ui.photos.list.progress.ProgressDialogFragment
import com.cysavio.secureapp.ui.util.views.setOnClick
import com.cysavio.secureapp.ui.util.views.setToolbar
import com.theartofdev.edmodo.cropper.CropImageView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import moxy.presenter.InjectPresenter

/**
 * Activity for image cropping and rotating.
 */
class CropImageActivity : SecureActivity(), CropImageView2 {

    @InjectPresenter
    lateinit var presenter: CropImagePresenter

    @BindView(ViewIds.cropImageView)
    lateinit var cropImageView: CropImageView

    @BindView(ViewIds.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(ViewIds.btnSave)
    lateinit var btnSave: View

    @BindView(ViewIds.btnCancel)
    lateinit var btnCancel: View

    @BindView(ViewIds.btnRestore)
    lateinit var btnRestore: View

    @BindView(ViewIds.btnUndo)
    lateinit var btnUndo: View

    @BindView(ViewIds.btnRotateLeft)
    lateinit var btnRotateLeft: View

    @BindView(ViewIds.btnRotateRight)
    lateinit var btnRotateRight: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.image_crop_activity)
        ButterKnife.bind(this)
        // Canceled is the default, so back, Cancel or a failed save all report RESULT_CANCELED;
        // only returnResult replaces it.
        setResult(RESULT_CANCELED)
        setToolbar(this, toolbar, CropToolbarConfigurator)

        btnSave.setOnClick { runCropping() }
        btnRotateLeft.setOnClick { presenter.rotate(-90) }
        btnRotateRight.setOnClick { presenter.rotate(90) }
        btnUndo.setOnClick { presenter.rotateBack() }
        btnCancel.setOnClick { finish() }
        btnRestore.setOnClick { presenter.resetCropState() }

        // The same string is parsed again in saveBitmap, so the cropped image overwrites its
        // source.
        val path = intent.getStringExtra(PATH_ARG)
        cropImageView.setImageUriAsync(Uri.parse(path))
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    @SuppressLint("CheckResult")
    private fun runCropping() {
        // The launch intent must carry PATH_ARG; without it this throws before any saving starts.
        val path = intent.getStringExtra(PATH_ARG)!!
        // The cropped bitmap is taken on the calling thread, before saving starts
        val bitmap = cropImageView.croppedImage

        // fromCallable defers the write until subscription, so it runs on the io scheduler.
        val saveSingle = Single.fromCallable { saveBitmap(path, bitmap) }

        // doOnSubscribe runs on the subscribing main thread, and doFinally, placed after
        // observeOn, dismisses the dialog on the main thread after either success or error.
        saveSingle
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgressDialog() }
            .doFinally { dismissProgress() }
            .subscribe({ imageType ->
                returnResult(path, imageType)
            }, {
                onCropError(it)
            })
    }

    private fun saveBitmap(path: String, bitmap: Bitmap): DocumentType {
        // If the resolver returns no stream, the !! throws inside the callable and the error
        // reaches onCropError. use closes the stream even when compress throws.
        contentResolver
            .openOutputStream(Uri.parse(path))!!
            .use {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        return detectImageType(bitmap)
    }

    private fun detectImageType(bitmap: Bitmap): DocumentType {
        // Without the preset flag every image is a PHOTO. With it, 600x900 gives PASSPORT, 900x600
        // gives ID and 800x800 gives PHOTO.
        if (!intent.getBooleanExtra(DETECT_PRESET_ARG, false)) {
            return DocumentType.PHOTO
        }
        return if (bitmap.height > bitmap.width) {
            DocumentType.PASSPORT
        } else if (bitmap.height < bitmap.width) {
            DocumentType.ID
        } else {
            DocumentType.PHOTO
        }
    }

    /**
     * This local intent shadows the activity's launch intent.
     */
    private fun returnResult(path: String, imageType: DocumentType) {
        val intent = Intent()
        intent.putExtra(PATH_ARG, path)
        intent.putExtra(IMAGE_TYPE_ARG, imageType)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun onCropError(throwable: Throwable) {
        // The activity stays open with the result still canceled, so the user can try again.
        Toast.makeText(this, throwable.message, Toast.LENGTH_LONG).show()
    }

    private fun showProgressDialog() {
        ProgressDialogFragment.newInstance(getString(StringIds.android_status_process))
            .show(supportFragmentManager, PROGRESS_DIALOG_TAG)
    }

    private fun dismissProgress() {
        // If no dialog with the tag is found, the safe cast yields null and nothing is dismissed.
        val dialog = supportFragmentManager.findFragmentByTag(PROGRESS_DIALOG_TAG)
        (dialog as? DialogFragment)?.dismissAllowingStateLoss()
    }

    override fun rotate(degrees: Int) {
        cropImageView.rotateImage(degrees)
    }

    override fun showUndoButtonEnabled(enabled: Boolean) {
        btnUndo.isEnabled = enabled
    }

    override fun reset() {
        cropImageView.resetCropRect()
    }

    companion object {
        private const val PATH_ARG = "path_arg"
        private const val IMAGE_TYPE_ARG = "image_type_arg"
        private const val PROGRESS_DIALOG_TAG = "progress_dialog_tag"
        private const val DETECT_PRESET_ARG = "detect_preset_arg"

        /**
         * detectPreset turns on the orientation-based DocumentType choice in detectImageType.
         */
        fun createIntent(context: Context, path: String, detectPreset: Boolean): Intent {
            val intent = Intent(context, CropImageActivity::class.java)
            intent.putExtra(PATH_ARG, path)
            intent.putExtra(DETECT_PRESET_ARG, detectPreset)
            return intent
        }
    }
}
