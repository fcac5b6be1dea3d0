/*
 * Lets the user choose whether file sync uses only Wi‑Fi or also cellular data. Each of the two
 * rows sends its choice to the presenter. The presenter reports the current setting back through
 * showSyncFileWifiSetting, which marks the chosen row and leaves only the other row clickable. The
 * description text is filled in from a theme attribute.
 */
package com.cysavio.secureapp.ui.settings.photo_sync

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.main.AppConfig
import app.core.main.R
import app.ui.UiExtensionsKt.getStringFromAttr
import app.di.factory.AppLocator
import butterknife.BindView
import butterknife.ButterKnife
import com.cysavio.secureapp.ui.common.lock.SecureActivity
import com.cysavio.secureapp.ui.util.views.setOnClick
import com.cysavio.secureapp.ui.util.views.setToolbar
import moxy.ktx.moxyPresenter

class FileSyncSettingsActivity : SecureActivity(), FileSyncSettingsView {

    @BindView(R.id.ll_wifi_only) lateinit var llWifiOnly: View
    @BindView(R.id.ll_allow_cellular) lateinit var llAllowCellular: View
    @BindView(R.id.tv_setting_description) lateinit var tvSettingDescription: TextView
    @BindView(R.id.iv_check_wifi_and_cellular) lateinit var ivCheckWifiAndCellular: View
    @BindView(R.id.iv_check_wifi_only) lateinit var ivCheckWifiOnly: View
    @BindView(R.id.toolbar) lateinit var toolbar: Toolbar

    /**
     * The moxyPresenter delegate creates the presenter from the AppLocator graph on first use and
     * lets Moxy manage it.
     */
    private val presenter: FileSyncSettingsPresenter by moxyPresenter {
        AppLocator.getSyncState().syncSettingsPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_file_sync_settings)
        ButterKnife.bind(this)

        setToolbar(this, toolbar) {
            setDisplayHomeAsUpEnabled(true)
        }

        llAllowCellular.setOnClick { presenter.setSyncByWifiEnabled(false) }
        llWifiOnly.setOnClick { presenter.setSyncByWifiEnabled(true) }

        // The description string is formatted with a value read from the theme attribute that
        // AppConfig.syncDescriptionAttr names.
        tvSettingDescription.text = getString(
            R.string.sync_setting_description,
            getStringFromAttr(this, AppConfig.syncDescriptionAttr)
        )
    }

    override fun showSyncFileWifiSetting(syncOnlyByWifi: Boolean) {
        // For example, true makes only the cellular row clickable and shows only the Wi‑Fi-only
        // check, so tapping the current choice does nothing.
        llAllowCellular.isClickable = syncOnlyByWifi
        llWifiOnly.isClickable = !syncOnlyByWifi
        // INVISIBLE keeps the check's layout space, so the rows do not shift when the selection
        // changes.
        ivCheckWifiAndCellular.visibility = if (syncOnlyByWifi) View.INVISIBLE else View.VISIBLE
        ivCheckWifiOnly.visibility = if (syncOnlyByWifi) View.VISIBLE else View.INVISIBLE

    }
}
