/*
 * Shows the emergency PIN settings: a switch row and a change-PIN link, both with debounced
 * clicks. The switch row asks the presenter, which picks the deactivate or setup flow. The link
 * first checks the PIN through InputPinActivity and opens ChangeEmergencyPinActivity only on
 * success. A successful check in the deactivate flow asks the presenter to disable the emergency
 * PIN, and the presenter reports the enabled state back through setPinEnabled.
 */
package com.cysavio.secureapp.ui.settings.emergency_pin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import com.cysavio.secureapp.ui.settings.emergency_pin.change.ChangeEmergencyPinActivity;
import com.cysavio.secureapp.ui.settings.pin.input.InputPinActivity;
import com.cysavio.secureapp.ui.util.views.DebouncedClicks;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

public class EmergencyPinSettingsActivity extends SecureActivity implements EmergencyPinView {

    /**
     * Both PIN checks launch the same InputPinActivity intent, so these codes are the only way
     * onActivityResult tells them apart.
     */
    private static final int REQUEST_DEACTIVATE_PIN = 14;
    private static final int REQUEST_CHANGE_PIN = 15;

    @InjectPresenter
    EmergencyPinSettingsPresenter presenter;

    @BindView(ViewIds.toolbar)
    Toolbar toolbar;

    @BindView(ViewIds.progressBar)
    ProgressBar progressBar;

    @BindView(ViewIds.enablePinClickableArea)
    View enablePinClickableArea;

    @BindView(ViewIds.swPinCode)
    SwitchCompat swPinCode;

    @BindView(ViewIds.tvChangePin)
    TextView tvChangePin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.emergencyPinSettings);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The switch row does not flip the switch itself; its checked state changes only when
        // setPinEnabled arrives.
        DebouncedClicks.setDefaultDebouncedClickListener(enablePinClickableArea, presenter::onToggleClicked);
        DebouncedClicks.setDefaultDebouncedClickListener(tvChangePin, this::requestPinInput);
    }

    @ProvidePresenter
    EmergencyPinSettingsPresenter providePresenter() {
        return AppLocator.getNotificationSettings().emergencyPinSettingsPresenter();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void setPinEnabled(boolean enabled) {
        // Each state update re-enables both controls and hides the progress bar; the change link
        // is clickable only while the PIN is on.
        ViewVisibilityUtils.setCheckedIfChanged(swPinCode, enabled);
        tvChangePin.setEnabled(enabled);
        swPinCode.setEnabled(true);
        enablePinClickableArea.setEnabled(true);
        progressBar.setVisibility(View.INVISIBLE);
    }

    private void requestPinInput() {
        startActivityForResult(InputPinActivity.createIntent(this), REQUEST_CHANGE_PIN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CHANGE_PIN: {
                // A result counts only with RESULT_OK and non-null data; a cancelled check or one
                // without data does nothing.
                if (resultCode == RESULT_OK && data != null) {
                    showSetupPinScreen();
                }
                break;
            }
            case REQUEST_DEACTIVATE_PIN: {
                if (resultCode == RESULT_OK && data != null) {
                    presenter.disableEmergencyPin();
                }
                break;
            }
            default: {
                // Any other request code goes to the base class unchanged.
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void showSetupPinScreen() {
        startActivity(new Intent(this, ChangeEmergencyPinActivity.class));
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void showDeactivatePinScreen() {
        // On an OK result this request ends in disableEmergencyPin.
        startActivityForResult(InputPinActivity.createIntent(this), REQUEST_DEACTIVATE_PIN);
    }
}
