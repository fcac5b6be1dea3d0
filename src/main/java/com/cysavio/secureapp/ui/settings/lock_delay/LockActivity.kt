/*
 * Lets the user switch a timeout lock on or off and pick a lock delay from a list. Moxy builds the
 * presenter through createPresenter, and onCreate binds the views with ButterKnife. Taps on the
 * clickable area and on list items go to the presenter. The presenter answers through the LockView
 * methods, which update the switch, the selected delay, which controls can be clicked, and error
 * toasts. The adapter is set up in onCreate, and showSelectedDelay and showTimeoutLockEnabled need
 * it to exist before they run.
 */
package com.cysavio.secureapp.ui.settings.lock_delay

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.core.main.R
import app.di.factory.AppLocator
import butterknife.BindView
import butterknife.ButterKnife
import app.sync.errors.AppError
import com.cysavio.secureapp.ui.common.lock.SecureActivity
import com.cysavio.secureapp.ui.settings.lock_delay.view.LockDelayAdapter
import com.cysavio.secureapp.ui.util.views.recycler.decoration.SpacingItemDecoration
import com.cysavio.secureapp.ui.util.views.setOnClick
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

/**
 * Settings lock activity class.
 */
class LockActivity : SecureActivity(), LockView {

    @BindView(R.id.timeout_lock_clickable_area) lateinit var timeoutLockClickableArea: View
    @BindView(R.id.sw_enable_timeout_lock) lateinit var swEnableTimeoutLock: SwitchCompat
    @BindView(R.id.rv_timeout_lock) lateinit var rvTimeoutLock: RecyclerView
    @BindView(R.id.toolbar) lateinit var toolbar: Toolbar

    /**
     * Moxy fills this field with the instance returned by createPresenter, not with a
     * default-constructed presenter.
     */
    @InjectPresenter lateinit var presenter: LockPresenter
    private lateinit var adapter: LockDelayAdapter

    @Suppress("Unused")
    @ProvidePresenter
    fun createPresenter(): LockPresenter {
        return AppLocator.getNotificationSettings().lockPresenter()
    }

    /**
     * OnCreate for activity. Method of lifecycle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings_timeout_lock)
        // Binding must come after setContentView so each BindView lateinit field finds its view in
        // the inflated layout.
        ButterKnife.bind(this)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The adapter holds a reference to presenter::setLockDelay, so choosing a delay in the
        // list passes it straight to the presenter.
        adapter = LockDelayAdapter(presenter::setLockDelay)
        rvTimeoutLock.adapter = adapter
        rvTimeoutLock.addItemDecoration(SpacingItemDecoration(context = this, horizontalSpacingDp = 1))
        // The tap toggles through the presenter, and the switch itself only changes when
        // showTimeoutLockEnabled sets it.
        timeoutLockClickableArea.setOnClick { presenter.toggleTimeoutLock() }
    }

    /**
     * Navigation button listener for back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        // Returning true reports that up navigation was handled.
        return true
    }

    /**
     * Method showed selected delay.
     */
    override fun showSelectedDelay(selectedDelay: Int) {
        adapter.setSelectedDelay(selectedDelay)
    }

    /**
     * Enables or disables the clickable area of the timeout lock switch.
     */
    override fun changeLockClickable(isEnabled: Boolean) {
        timeoutLockClickableArea.isEnabled = isEnabled
    }

    /**
     * Show status of timeout lock.
     */
    override fun showTimeoutLockEnabled(isEnabled: Boolean) {
        swEnableTimeoutLock.isChecked = isEnabled
        // The delay list accepts clicks only while the timeout lock is on.
        adapter.setClickable(isEnabled)
    }

    override fun showErrorMessage(parseError: AppError) {
        // Only the error's message text is shown, as a long toast.
        Toast.makeText(this, parseError.message, Toast.LENGTH_LONG).show()
    }
}
