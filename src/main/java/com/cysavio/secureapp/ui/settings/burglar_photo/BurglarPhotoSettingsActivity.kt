/*
 * Settings screen for the burglar photo feature, which lists the recorded entries and has a switch
 * for the feature that depends on camera permission. Tapping the switch area tells the presenter
 * whether the camera permission is already held. The presenter may call back
 * requestCameraPermission, and a grant is reported back through onCameraPermissionGranted. Records
 * are shown through an adapter whose callbacks open a photo with a shared-element transition or
 * delete a record. Deleting one or all records goes through a confirmation dialog before the
 * presenter is called.
 */
package com.cysavio.secureapp.ui.settings.burglar_photo

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.tbruyelle.rxpermissions2.RxPermissions
import com.cysavio.secureapp.databinding.ActivityBurglarPhotoSettingsBinding
import app.di.factory.AppLocator
import security.burglar.BurglarInfo
import com.cysavio.secureapp.ui.common.lock.SecureActivity
import com.cysavio.secureapp.ui.settings.burglar_photo.item.BurglarInfoAdapter
import com.cysavio.secureapp.ui.settings.burglar_photo.photo_view.BurglarPhotoActivity
import com.cysavio.secureapp.ui.util.views.setOnClick
import app.ui.UiExtensionsKt.hasCameraPermission
import app.ui.ViewVisibilityUtils
import app.ui.util.DialogUtils
import app.sync.errors.AppError
import app.ui.util.CameraPermissionKt.showCameraRationale
import app.ui.util.CameraPermissionKt.showGoToSettingsDialog
import moxy.ktx.moxyPresenter

class BurglarPhotoSettingsActivity : SecureActivity(), BurglarPhotoSettingsView {

  private val presenter by moxyPresenter { AppLocator.getNotificationSettings().burglarPhotoSettingsPresenter() }

  private lateinit var viewBinding: ActivityBurglarPhotoSettingsBinding
  /**
   * Must be set in onCreate before the presenter can call requestCameraPermission, or the lateinit
   * access throws.
   */
  private lateinit var rxPermissions: RxPermissions
  private lateinit var adapter: BurglarInfoAdapter

  private fun onBurglarRecordClicked(burglarInfo: BurglarInfo, sharedView: View) {
    // The "photoView" name is how the framework pairs the tapped view with the matching view in
    // the opened activity for the transition.
    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, sharedView, "photoView")
    startActivity(
      BurglarPhotoActivity.createIntent(this, burglarInfo.fileName),
      options.toBundle()
    )
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewBinding = ActivityBurglarPhotoSettingsBinding.inflate(layoutInflater)
    setContentView(viewBinding.root)
    setSupportActionBar(viewBinding.toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    rxPermissions = RxPermissions(this)
    viewBinding.rvRecords.layoutManager = LinearLayoutManager(this)

    // The first callback receives the record and its view for the transition, and the second
    // receives only the record to delete.
    adapter = BurglarInfoAdapter(
      viewBinding.rvRecords,
      { value, view -> onBurglarRecordClicked(value, view) },
      { onDeleteBurglarRecordClicked(it) }
    )

    viewBinding.rvRecords.adapter = adapter

    viewBinding.burglarPhotoClickableArea.setOnClick {
      // The presenter decides what to do with the toggle, such as asking for permission first,
      // using the current permission state passed here.
      presenter.onBurglarPhotoToggled(hasCameraPermission(this))
    }

    viewBinding.tvDeleteAll.setOnClick {
      onDeleteAllBurglarRecordsClicked()
    }
  }

  // Deletion runs only after the user confirms the dialog
  private fun onDeleteAllBurglarRecordsClicked() {
    DialogUtils.showUnsavedChangesDialog(this) {
      presenter.clearBurglarInfo()
    }
  }

  private fun onDeleteBurglarRecordClicked(burglarInfo: BurglarInfo) {
    // Uses the same confirmation dialog as deleting all records, but removes only the chosen
    // record.
    DialogUtils.showUnsavedChangesDialog(this) {
      presenter.deleteBurglarInfo(burglarInfo)
    }
  }

  override fun requestCameraPermission() {
    rxPermissions.request(Manifest.permission.CAMERA)
      .doOnNext { granted ->
        if (granted) {
          presenter.onCameraPermissionGranted()
        } else {
          // After a denial, a false rationale flag means the system will not show the prompt
          // again, so the user is sent to app settings. Otherwise an explanation is shown.
          if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            showGoToSettingsDialog(this)
          } else {
            showCameraRationale(this)
          }
        }
      }
      .subscribe()
  }

  override fun onSupportNavigateUp(): Boolean {
    // The toolbar's up arrow behaves exactly like the back button.
    onBackPressed()
    return true
  }

  override fun showBurglarPhotoEnabled(enabled: Boolean) {
    // The switch is on only when the feature is enabled and the permission is held. If the
    // permission was revoked, it shows off even though the presenter says enabled.
    ViewVisibilityUtils.setCheckedIfChanged(viewBinding.switchToggle, enabled && hasCameraPermission(this))
  }

  override fun showError(errorCommand: AppError) {
    Toast.makeText(this, errorCommand.message, Toast.LENGTH_LONG).show()
  }

  override fun showBurglarInfoList(list: List<BurglarInfo>) {
    adapter.setItems(list)
    // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when the
    // list empties.
    viewBinding.tvDeleteAll.visibility = if (list.isEmpty()) View.INVISIBLE else View.VISIBLE
  }
}
