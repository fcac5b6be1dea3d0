/*
 * Shows the PIN lock switch and a change-PIN entry and forwards their clicks to
 * PinSettingsPresenter, which answers through the PinSettingsView methods below. Turning the lock
 * off or changing the PIN first asks for the current PIN in InputPinActivity. That PIN comes back
 * through onActivityResult, where request 11 hands it to the presenter for verification and
 * request 12 opens ChangePinActivity with it as the old PIN. Setting up a new PIN opens
 * ChangePinActivity with no old PIN. showLoading and setPinState move the controls between a
 * disabled busy state and an enabled state.
 */
package com.cysavio.secureapp.ui.settings.pin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.main.LayoutIds;
import app.main.ViewIds;
import app.di.factory.AppLocator;
import app.ui.util.DialogUtils;
import app.ui.ViewVisibilityUtils;

import com.cysavio.secureapp.ui.common.lock.SecureActivity;
import com.cysavio.secureapp.ui.settings.pin.change.ChangePinActivity;
import com.cysavio.secureapp.ui.settings.pin.input.InputPinActivity;
import com.cysavio.secureapp.ui.util.views.DebouncedClicks;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

public class PinSettingsActivity extends SecureActivity implements PinSettingsView {

    @InjectPresenter
    PinSettingsPresenter presenter;

    @BindView(ViewIds.toolbar)
    Toolbar toolbar;

    @BindView(ViewIds.swPinCode)
    SwitchCompat swPinCode;

    @BindView(ViewIds.enablePinClickableArea)
    View enablePinClickableArea;

    @BindView(ViewIds.progressBar)
    ProgressBar progressBar;

    @BindView(ViewIds.tvChangePin)
    TextView tvChangePin;

    /**
     * Moxy reaches this through the presenters binder whenever it needs a new presenter instance.
     */
    @ProvidePresenter
    PinSettingsPresenter createPresenter(){
        return AppLocator.getNotificationSettings().pinSettingsPresenter();
    }

    /**
     * This is the positive button of the emergency reset dialog: it asks for the current PIN under
     * request 12 and then closes the dialog itself, because a listener set on the button replaces
     * AlertDialog's own dismiss-on-click.
     */
    private void onDeactivateConfirmed(AlertDialog dialog, View v) {
        showChangePinScreen();
        dialog.dismiss();
    }

    /**
     * A non-null oldPin makes ChangePinActivity title itself as a PIN change and pass the PIN on
     * to its presenter as the old one.
     */
    private void startChangePin(String oldPin) {

        Intent intent = ChangePinActivity.createIntent(this, oldPin);
        startActivity(intent);
    }

    // #Lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_pin_settings);

        // Must follow setContentView so the bound views already exist in the content layout.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // These method references capture the presenter instance now, so it must already be
        // injected at this point or the lines throw a NullPointerException.
        DebouncedClicks.setDefaultDebouncedClickListener(enablePinClickableArea, presenter::onEnablePinClicked);
        DebouncedClicks.setDefaultDebouncedClickListener(tvChangePin, presenter::onChangePinClicked);
    }


    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        // Request 11 answers showDeactivatePinScreen and 12 answers showChangePinScreen; a
        // cancelled result or a missing Intent leaves the screen unchanged.
        switch (requestCode){
            case 11:
                if(resultCode == RESULT_OK && data != null) {
                    final String pin = data.getStringExtra("pin_arg");
                    presenter.verifyPin(pin);
                }
                break;

            case 12:
                if(resultCode == RESULT_OK && data != null)
                    startChangePin(data.getStringExtra("pin_arg"));
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // #UserActions

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    // #ViewEvents


    @Override
    public void showChangePinScreen() {
        Intent intent = InputPinActivity.createIntent(this);
        startActivityForResult(intent, 12);
    }

    @Override
    public void showDeactivatePinScreen() {
        Intent intent = InputPinActivity.createIntent(this);
        startActivityForResult(intent, 11);
    }

    @Override
    public void showLoading() {
        // Every control stays disabled until the next setPinState call enables them again.
        swPinCode.setEnabled(false);
        enablePinClickableArea.setEnabled(false);
        tvChangePin.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPinState(boolean active) {
        ViewVisibilityUtils.setCheckedIfChanged(swPinCode, active);
        swPinCode.setEnabled(true);

        // Changing the PIN is offered only while the lock is active.
        tvChangePin.setEnabled(active);

        enablePinClickableArea.setEnabled(true);
        // INVISIBLE rather than GONE keeps the bar's layout space, so the rows do not shift when
        // loading ends.
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showEmergencyPinResetDialog() {
        AlertDialog dialog = (AlertDialog) DialogUtils.showCancelDialog(this);

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> onDeactivateConfirmed(dialog, v));
    }

    @Override
    public void showSetupPinScreen() {
        Intent intent = ChangePinActivity.createIntent(this);
        startActivity(intent);
    }

}
