/*
 * Settings screen that shows the state of the PIN, fingerprint, erase-data, emergency PIN,
 * face-down lock and burglar photo options, and routes taps on each row to SettingsPresenter. The
 * presenter answers through the SettingsView methods, which update state labels and premium
 * indicators or open a dialog or another screen. Views come both from SettingsBinding and from
 * ButterKnife fields bound on the same content view. Results of screens started for a result
 * return in onActivityResult, where an OK result replays the matching presenter action.
 */
package com.cysavio.secureapp.ui.settings.general;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.main.AppConfig;
import app.main.DrawableRes;
import app.main.StringIds;
import app.main.ViewIds;
import app.ui.binding.SettingsBinding;
import app.di.factory.AppLocator;
import app.ui.AndroidUtils;
import app.ui.UiExtensionsKt;
import app.ui.ViewVisibilityUtils;
import app.auth.fingerprint.AuthGateway;
import app.sensor.AccelerometerMonitor;

import com.cysavio.secureapp.ui.common.lock.SecureActivity;
import com.cysavio.secureapp.ui.settings.burglar_photo.BurglarPhotoSettingsActivity;
import com.cysavio.secureapp.ui.settings.emergency_pin.EmergencyPinSettingsActivity;
import com.cysavio.secureapp.ui.settings.erase_data.EraseDataSettingsActivity;
import com.cysavio.secureapp.ui.settings.face_down_lock.FaceDownLockSettingsActivity;
import com.cysavio.secureapp.ui.settings.general.switchstate.SwitchState;
import com.cysavio.secureapp.ui.settings.lock_delay.LockActivity;
import com.cysavio.secureapp.ui.settings.password.ChangeMasterPasswordActivity;
import com.cysavio.secureapp.ui.settings.pin.PinSettingsActivity;
import com.cysavio.secureapp.ui.settings.pin.change.ChangePinActivity;
import com.cysavio.secureapp.ui.util.views.DebouncedClicks;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

@SuppressLint("Registered")
public class SettingsActivity extends SecureActivity implements SettingsView {

    @InjectPresenter SettingsPresenter presenter;

    @BindView(ViewIds.toolbar) Toolbar toolbar;
    @BindView(ViewIds.tvMasterPassword) TextView tvMasterPassword;
    @BindView(ViewIds.progressBar) ProgressBar progressBar;
    @BindView(ViewIds.tvAutofill) TextView tvAutofill;

    @BindView(ViewIds.tvPin) TextView tvPin;
    @BindView(ViewIds.swEnableFingerprint) SwitchCompat swEnableFingerprint;
    @BindView(ViewIds.dividerFingerprint) View dividerFingerprint;
    @BindView(ViewIds.enableFingerprintClickableArea) View enableFingerprintClickableArea;
    @BindView(ViewIds.tvPinState) TextView tvPinState;

    @BindView(ViewIds.tvTimeoutLock) TextView tvTimeoutLock;

    @BindView(ViewIds.pinClickableArea) View pinClickableArea;
    @BindView(ViewIds.eraseDataClickableArea) View eraseDataClickableArea;
    @BindView(ViewIds.tvEraseData) TextView tvEraseData;
    @BindView(ViewIds.tvEraseDataState) TextView tvEraseDataState;
    @BindView(ViewIds.emergencyPinClickableArea) View emergencyPinClickableArea;
    @BindView(ViewIds.tvEmergencyPin) TextView tvEmergencyPin;
    @BindView(ViewIds.tvEmergencyPinState) TextView tvEmergencyPinState;
    @BindView(ViewIds.faceDownLockClickableArea) View faceDownLockClickableArea;
    @BindView(ViewIds.tvFaceDownLock) TextView tvFaceDownLock;
    @BindView(ViewIds.tvFaceDownLockDescription) TextView tvFaceDownLockDescription;
    @BindView(ViewIds.tvFaceDownLockState) TextView tvFaceDownLockState;

    @BindView(ViewIds.titleShadow) View titleShadow;
    @BindView(ViewIds.ivFaceDownLockArrow) View ivFaceDownLockArrow;
    @BindView(ViewIds.dividerEmergency) View dividerEmergency;
    @BindView(ViewIds.nestedScrollView) NestedScrollView nestedScrollView;

    /**
     * Taken from AppLocator in onCreate; decides whether the fingerprint switch is shown and which
     * branch startFingerprintSensorCheck takes.
     */
    private AuthGateway fingerprintHelper;

    /**
     * Supplies the views that have no ButterKnife field: container, subtitleText and titleText.
     */
    private SettingsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        // The binding's root must become the content view first, because ButterKnife.bind(this)
        // below looks its views up in that content.
        binding = SettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ButterKnife.bind(this);
        fingerprintHelper = AppLocator.getAuthGateway();

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The autofill row shows only when a subclass reports support and the device runs API 26
        // or later; with the base isAutofillSupported it stays hidden. dividerFingerprint follows
        // the same visibility.
        boolean isAutofillEnabled = isAutofillSupported() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
        tvAutofill.setVisibility(isAutofillEnabled ? View.VISIBLE : View.GONE);
        dividerFingerprint.setVisibility(isAutofillEnabled ? View.VISIBLE : View.GONE);

        swEnableFingerprint.setVisibility(fingerprintHelper.isAvailable(this) ?
                View.VISIBLE : View.GONE);

        // Face-down lock needs an accelerometer
        int visibilityFaceDownLock = AccelerometerMonitor.hasGravitySensor(this) ? View.VISIBLE : View.INVISIBLE;
        // INVISIBLE rather than GONE keeps the face-down rows' space in the layout when no gravity
        // sensor is found.
        tvFaceDownLock.setVisibility(visibilityFaceDownLock);
        tvFaceDownLockState.setVisibility(visibilityFaceDownLock);
        tvFaceDownLockDescription.setVisibility(visibilityFaceDownLock);
        ivFaceDownLockArrow.setVisibility(visibilityFaceDownLock);
        dividerEmergency.setVisibility(visibilityFaceDownLock);
        // The description string is formatted with text read from a theme attribute through
        // AndroidUtils.getStringFromAttr.
        tvFaceDownLockDescription.setText(
                getString(StringIds.faceDownLockDescription,
                        AndroidUtils.getStringFromAttr(this, AppConfig.descriptionArgAttr)));
        ViewVisibilityUtils.bindScrollVisibility(nestedScrollView, titleShadow);

        // The first three rows are handled inside the activity; the remaining rows report straight
        // to the presenter.
        DebouncedClicks.setDefaultDebouncedClickListener(tvMasterPassword, this::openMasterPasswordChange);
        DebouncedClicks.setDefaultDebouncedClickListener(tvAutofill, this::onAutofillClicked);
        DebouncedClicks.setDefaultDebouncedClickListener(pinClickableArea, this::openPinSettings);
        // A presenter::method reference reads presenter at this moment and throws
        // NullPointerException if it is null, so the presenter must already be injected here.
        DebouncedClicks.setDefaultDebouncedClickListener(tvTimeoutLock, presenter::onLockDelayClicked);
        // A tap on the fingerprint row reports onPinToggled to the presenter.
        DebouncedClicks.setDefaultDebouncedClickListener(enableFingerprintClickableArea, presenter::onPinToggled);
        DebouncedClicks.setDefaultDebouncedClickListener(eraseDataClickableArea, presenter::onEraseDataClicked);
        DebouncedClicks.setDefaultDebouncedClickListener(emergencyPinClickableArea, presenter::onEmergencyPinClicked);
        DebouncedClicks.setDefaultDebouncedClickListener(faceDownLockClickableArea, presenter::onFaceDownLockClicked);
        // binding.container acts as the burglar photo row; its subtitle and title are updated
        // through binding as well.
        DebouncedClicks.setDefaultDebouncedClickListener(binding.container, presenter::onBurglarPhotoClicked);
    }

    /**
     * Hook for subclasses; the base class does nothing on an autofill tap, and the row stays
     * hidden while isAutofillSupported returns false.
     */
    protected void onAutofillClicked() {
        // Empty by default.
    }

    /**
     * Returning true here is what lets onCreate show the autofill row on API 26 and later.
     */
    protected boolean isAutofillSupported() {
        return false;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves like the back button; returning true marks the event as
        // handled.
        onBackPressed();
        return true;
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each case acts only on RESULT_OK and drops any other result. Code 13 is the one
        // startSetupPinScreenForFingerprint uses, so a completed PIN setup continues with
        // onFingerprintSetupClicked. The other codes call the same presenter method as the
        // matching row tap, so that flow runs again once the started screen returns OK. Unknown
        // codes go to the superclass.
        switch (requestCode) {
            case 13:
                if (resultCode == RESULT_OK) {
                    presenter.onFingerprintSetupClicked();
                }
                break;
            case 16:
                if (resultCode == RESULT_OK) {
                    presenter.onEmergencyPinClicked();
                }
                break;
            case 17:
                if (resultCode == RESULT_OK) {
                    presenter.onEraseDataClicked();
                }
                break;
            case 23:
                if (resultCode == RESULT_OK) {
                    presenter.onBurglarPhotoClicked();
                }
                break;
            case 18:
                if (resultCode == RESULT_OK) {
                    presenter.onFaceDownLockClicked();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void showPinEnabled(boolean isPinEnabled) {
        tvPinState.setText(isPinEnabled ? StringIds.stateOn :
                StringIds.stateOff);
    }

    @Override
    public void setBurglarPhotoEnabled(SwitchState state) {
        // Without camera permission the row reads off, whatever state the presenter sends.
        boolean hasCameraPermission = UiExtensionsKt.hasCameraPermission(this);
        int messageResId = hasCameraPermission ? state.getMessageResId() : StringIds.stateOff;
        binding.subtitleText.setText(messageResId);
    }

    @Override
    public void setFaceDownLockEnabled(SwitchState state) {
        // The SwitchState supplies the string resource shown as the row's state.
        tvFaceDownLockState.setText(state.getMessageResId());
    }

    @Override
    public void setEmergencyPinEnabled(SwitchState state) {
        tvEmergencyPinState.setText(state.getMessageResId());
    }

    @Override
    public void setEraseDataEnabled(SwitchState state) {
        tvEraseDataState.setText(state.getMessageResId());
    }

    @Override
    public void setPinState(boolean enabled) {
        // Ends the loading state that showPinLoading starts: the switch and its row are re-enabled
        // and the progress bar is hidden.
        ViewVisibilityUtils.setCheckedIfChanged(swEnableFingerprint, enabled);
        swEnableFingerprint.setEnabled(true);
        enableFingerprintClickableArea.setEnabled(true);
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void startFingerprintSensorCheck() {
        // Only the three listed values act, and any other value does nothing. READY hands back to
        // the presenter through resetPin, while the other two open a dialog that can lead to
        // system security settings.
        switch (fingerprintHelper.getAvailability(this)) {
            case NOT_BLOCKED:
                showFingerprintNotBlockedDialog();
                break;
            case NO_FINGERPRINTS:
                showNoFingerprintsDialog();
                break;
            case READY:
                presenter.resetPin();
                break;
        }
    }

    @Override
    public void showPinLoading() {
        // Blocks further toggles while work runs; setPinState reverses all three changes.
        swEnableFingerprint.setEnabled(false);
        enableFingerprintClickableArea.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSubscriptionActiveState(boolean active) {
        // 0 means no drawable, so an active subscription clears the premium indicator from the
        // premium rows and the burglar photo title. Otherwise each of them shows the indicator at
        // its right edge.
        int drawableRight = active ? 0 : DrawableRes.premiumIndicator;
        tvEraseData.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRight, 0);
        tvEmergencyPin.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRight, 0);
        tvFaceDownLock.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRight, 0);
        binding.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRight, 0);
    }

    @Override
    public void startSetupPinScreenForFingerprint() {
        // Started for a result with code 13, which onActivityResult handles.
        startActivityForResult(ChangePinActivity.createIntent(this), 13);
    }

    @Override
    public void showEraseDataScreen() {
        Intent intent = new Intent(this, EraseDataSettingsActivity.class);
        startActivity(intent);
    }

    @Override
    public void showEnablePinDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(StringIds.dialogTitle);
        builder.setMessage(StringIds.enablePinMessage);
        // Cancel only dismisses the dialog.
        builder.setNegativeButton(StringIds.cancel, (dialog, which) -> {
        });
        // Confirm opens ChangePinActivity with startActivity rather than for a result, so no
        // onActivityResult call follows it.
        builder.setPositiveButton(StringIds.confirm, this::onChangePinConfirmed);
        builder.show();
    }

    @Override
    public void showBurglarPhotoSettingsScreen() {
        Intent intent = new Intent(this, BurglarPhotoSettingsActivity.class);
        startActivity(intent);
    }

    @Override
    public void showFaceDownLockScreen() {
        Intent intent = new Intent(this, FaceDownLockSettingsActivity.class);
        startActivity(intent);
    }

    @Override
    public void showLockDelayScreen() {
        Intent intent = new Intent(this, LockActivity.class);
        startActivity(intent);
    }

    @Override
    public void showSubscriptionDialog(int requestCodePremium) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(StringIds.dialogTitle);
        builder.setMessage(StringIds.subscriptionMessage);
        builder.setNegativeButton(StringIds.cancel, (dialogInterface, i) -> {
        });
        // The request code from the presenter is passed unchanged to enrollFingerprint when the
        // user confirms.
        builder.setPositiveButton(StringIds.subscribe, (dialogInterface, i) ->
                onEnrollFingerprintConfirmed(requestCodePremium, dialogInterface, i));
        builder.show();
    }

    private void onChangePinConfirmed(DialogInterface dialogInterface, int i) {
        openChangePin();
    }

    @Override
    public void showEmergencyPinScreen() {
        Intent intent = new Intent(this, EmergencyPinSettingsActivity.class);
        startActivity(intent);
    }

    private void showNoFingerprintsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(StringIds.noFingerprintsMessage);
        // A null listener means Cancel only dismisses the dialog.
        builder.setNegativeButton(StringIds.cancel, null);
        builder.setPositiveButton(StringIds.openSettings, this::openSecuritySettingsFromNoFingerprintsDialog);
        builder.show();
    }

    private void openSecuritySettingsFromNoFingerprintsDialog(DialogInterface dialog, int which) {
        // Both fingerprint dialogs open the same system security settings screen.
        Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
        startActivity(intent);
    }

    private void openSecuritySettingsFromBlockedDialog(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
        startActivity(intent);
    }

    private void showFingerprintNotBlockedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(StringIds.fingerprintNotBlockedMessage);
        builder.setNegativeButton(StringIds.cancel, null);
        builder.setPositiveButton(StringIds.openSettings, this::openSecuritySettingsFromBlockedDialog);
        builder.show();
    }

    private void openPinSettings() {
        Intent intent = new Intent(this, PinSettingsActivity.class);
        startActivity(intent);
    }

    private void openMasterPasswordChange() {
        Intent intent = ChangeMasterPasswordActivity.newIntent(this, true);
        startActivity(intent);
    }

    private void openChangePin() {
        Intent intent = ChangePinActivity.createIntent(this);
        startActivity(intent);
    }

    private void enrollFingerprint(int requestCode) {
        // Launches through the object returned by AppLocator.getMainPreferences, forwarding the
        // caller's request code.
        AppLocator.getMainPreferences().launch(this, requestCode);
    }

    private void onEnrollFingerprintConfirmed(int requestCode, DialogInterface dialogInterface, int i) {
        enrollFingerprint(requestCode);
    }

    @ProvidePresenter SettingsPresenter createSettingsPresenter() {
        // Called by Moxy through the presenters binder to build the presenter from AppLocator.
        return AppLocator.getNotificationSettings().settingsPresenter();
    }
}
