/*
 * Settings screen where the user turns face-down lock on or off and picks an app from the
 * installed list, driven by a Moxy presenter through the show* callbacks. The switch starts
 * disabled in onCreate and is enabled again once the app list arrives or the lock is reported
 * enabled. Adapter updates go through pendingActions, so the presenter may report the selection or
 * enabled state before showInstalledApps has built the adapter. Views are bound by ButterKnife in
 * onCreate, so the lateinit view fields must not be used before it.
 */
package com.cysavio.secureapp.ui.settings.face_down_lock

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import app.main.AppConfig
import app.main.LayoutIds
import app.main.StringIds
import app.main.ViewIds
import app.sync.errors.AppError
import app.ui.AndroidUtils
import app.ui.ViewVisibilityUtils
import app.view.DeferredValue
import app.di.factory.AppLocator
import app.model.info.AppInfo
import com.cysavio.secureapp.ui.common.lock.SecureActivity
import com.cysavio.secureapp.ui.settings.face_down_lock.view.AppInfoAdapter
import com.cysavio.secureapp.ui.util.views.recycler.decoration.SpacingItemDecoration
import com.cysavio.secureapp.ui.util.views.setOnClick
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class FaceDownLockSettingsActivity : SecureActivity(), FaceDownLockSettingsView {


    /**
     * Moxy fills this with the instance returned by createPresenter.
     */
    @InjectPresenter
    lateinit var presenter: FaceDownLockSettingsPresenter

    @BindView(ViewIds.face_down_lock_clickable_area)
    lateinit var faceDownLockClickableArea: View

    @BindView(ViewIds.rv_apps)
    lateinit var rvApps: RecyclerView

    @BindView(ViewIds.sw_face_down_lock)
    lateinit var swFaceDownLock: SwitchCompat

    @BindView(ViewIds.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(ViewIds.tv_face_down_lock_description)
    lateinit var tvFaceDownLockDescription: TextView

    // Adapter updates requested before the app list is loaded are applied once the adapter is set
    private val pendingActions = DeferredValue<AppInfoAdapter>()

    private var adapter: AppInfoAdapter? = null

    override fun showSelectedApp(selectedApp: AppInfo) {
        pendingActions.subscribe { it.setSelectedApp(selectedApp) }
    }

    /**
     * Each call builds a new adapter, and row clicks go straight to presenter.onAppSelected.
     */
    override fun showInstalledApps(apps: List<AppInfo>) {
        val appsAdapter = AppInfoAdapter(
            apps,
            presenter::onAppSelected
        )
        adapter = appsAdapter
        rvApps.adapter = appsAdapter
        // Runs after the adapter is attached, so any queued selection or enabled-state updates act
        // on the adapter the list is actually showing.
        pendingActions.setValue(appsAdapter)
        // The switch becomes usable only once there is an app list to pair it with.
        swFaceDownLock.isEnabled = true
    }

    override fun showErrorMessage(parseError: AppError) {
        Toast.makeText(this, parseError.message, Toast.LENGTH_LONG).show()
    }

    @ProvidePresenter
    fun createPresenter(): FaceDownLockSettingsPresenter =
        AppLocator.getNotificationSettings().faceDownLockSettingsPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activityFaceDownLockSettings)
        // Must follow setContentView, because binding looks up the views in the layout it
        // inflated; every line below relies on the bound fields.
        ButterKnife.bind(this)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        rvApps.layoutManager = LinearLayoutManager(this)
        rvApps.addItemDecoration(SpacingItemDecoration(this, LinearLayoutManager.VERTICAL))
        // The description is a format string whose argument is text read from a theme attribute.
        tvFaceDownLockDescription.text =
            getString(
                StringIds.faceDownLockDescription,
                AndroidUtils.getStringFromAttr(this, AppConfig.faceDownLockDescriptionArg)
            )
        // Kept off until showInstalledApps or showFaceDownLockEnabled(true) turns it back on.
        swFaceDownLock.isEnabled = false
        // Clicks on the surrounding area, rather than the switch, are what the presenter receives.
        faceDownLockClickableArea.setOnClick(presenter::onFaceDownLockClicked)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * With isAnimate the checked state is set directly; otherwise it goes through
     * ViewVisibilityUtils.setCheckedIfChanged.
     */
    override fun showFaceDownLockEnabled(enabled: Boolean, isAnimate: Boolean) {
        if (isAnimate) {
            swFaceDownLock.isChecked = enabled
        } else {
            ViewVisibilityUtils.setCheckedIfChanged(swFaceDownLock, enabled)
        }
        // Only enabling is done here; a false value leaves the switch's enabled flag as it was.
        if (enabled) {
            swFaceDownLock.isEnabled = true
        }
        // The adapter rows follow the lock state, queued if the list is not loaded yet.
        pendingActions.subscribe { it.setAllEnabled(enabled) }
    }
}
