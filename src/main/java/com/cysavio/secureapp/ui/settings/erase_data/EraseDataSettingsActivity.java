/*
 * Settings screen with an erase-data switch. It inflates the layout, binds views, sends debounced
 * taps on the clickable area to the presenter and carries out the presenter's view commands.
 * Turning the setting off goes through InputPinActivity, whose result comes back here and reaches
 * the presenter only on success.
 */
package com.cysavio.secureapp.ui.settings.erase_data;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.main.LayoutIds;
import app.main.ViewIds;
import app.di.factory.AppLocator;
import app.ui.ViewVisibilityUtils;

import com.cysavio.secureapp.ui.common.lock.SecureActivity;
import com.cysavio.secureapp.ui.settings.pin.input.InputPinActivity;
import com.cysavio.secureapp.ui.util.views.DebouncedClicks;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

public class EraseDataSettingsActivity extends SecureActivity implements EraseDataSettingsView {

    /**
     * Tags the PIN-input launch so onActivityResult can tell its result apart and route it to the
     * presenter.
     */
    private static final int REQUEST_CODE_DEACTIVATE_PIN = 11;

    @BindView(ViewIds.toolbar)
    Toolbar toolbar;

    @BindView(ViewIds.sw_erase_data)
    SwitchCompat swEraseData;

    @BindView(ViewIds.erase_data_clickable_area)
    View eraseDataClickableArea;

    @InjectPresenter
    EraseDataSettingsPresenter presenter;

    @ProvidePresenter
    EraseDataSettingsPresenter createPresenter() {
        return AppLocator.getNotificationSettings().eraseDataSettingsPresenter();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_erase_data_settings);
        // Must follow setContentView, since binding looks up the toolbar, switch and clickable
        // area in the inflated layout.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the up arrow is enabled only when a bar exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);

        }

        // Taps are taken from the clickable area, and the presenter decides what the switch then
        // shows.
        DebouncedClicks.setDefaultDebouncedClickListener(eraseDataClickableArea, presenter::onEraseDataClicked);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void showDeactivatePinScreen() {
        Intent intent = InputPinActivity.createIntent(this);
        startActivityForResult(intent, REQUEST_CODE_DEACTIVATE_PIN);
    }

    @Override
    public void showEraseDataEnabled(final boolean enabled, final boolean animation) {
        // The presenter passes animation false for the initial value on first attach and true for
        // later changes.
        if (animation) {
            swEraseData.setChecked(enabled);
        } else {
            ViewVisibilityUtils.setCheckedIfChanged(swEraseData, enabled);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == REQUEST_CODE_DEACTIVATE_PIN) {
            // A cancelled result, or one without data, leaves the setting unchanged; either way
            // this request code never reaches super.
            if (resultCode == RESULT_OK && data != null) {
                presenter.onPinInputSuccess();
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void closeScreen() {
        finish();
    }

}
