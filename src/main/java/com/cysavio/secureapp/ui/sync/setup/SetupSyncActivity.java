/*
 * Shows the sync screen and forwards each user action to SyncPresenter, which Moxy puts into the
 * presenter field through createPresenter. The presenter answers by calling the SyncSetupView
 * methods below, which set the switches, account names, sync state, Wi-Fi text and subscription
 * text. Dropbox linking runs through DropboxAuthHelper, whose result reaches
 * presenter.enableDropbox. Google Drive linking goes through the Google sign-in activity and
 * onActivityResult. Master password prompts are dialogs with fixed tags, so onCreate can find the
 * enter-password dialog again after the activity is recreated.
 */
package com.cysavio.secureapp.ui.sync.setup;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import app.R;
import app.auth.GoogleSignOutRepository;
import app.billing.result.PurchaseState;
import app.di.factory.AppLocator;
import app.dropbox.DropboxAuthHelper;
import app.sync.errors.AppError;

import cloud.zalneren.info.DropboxStorageInfo;
import cloud.zalneren.info.GoogleDriveStorageInfo;

import com.cysavio.secureapp.ui.common.lock.SecureActivity;
import com.cysavio.secureapp.ui.common.security.password.EnterMasterPasswordDialogFragment;
import com.cysavio.secureapp.ui.settings.password.ChangeMasterPasswordActivity;
import com.cysavio.secureapp.ui.sync.password.SetMasterPasswordDialogFragment;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

/**
 * The sync screen the drawer opens: links Dropbox or Google Drive, shows the Wi-Fi-only choice and
 * opens its screen, and shows the sync state and the prompts a sync needs.
 */
public class SetupSyncActivity extends SecureActivity implements SyncSetupView {

    /**
     * Request code that onActivityResult checks to tell the Google sign-in result apart from any
     * other activity result.
     */
    private static final int REQUEST_GOOGLE_SIGN_IN = 7;
    /**
     * Fragment tags; ENTER_PASSWORD_TAG is also used in onCreate to find a restored dialog.
     */
    private static final String ENTER_PASSWORD_TAG = "enter_master_password";
    private static final String SET_PASSWORD_TAG = "set_master_password";

    /**
     * The method references built in onCreate read this field when they are created, so it must
     * already be injected by then.
     */
    @InjectPresenter
    SyncPresenter presenter;

    private DropboxAuthHelper dropboxAuthHelper;

    private TextView syncState;
    private TextView dropboxAccount;
    private SwitchCompat dropboxSwitch;
    private TextView googleDriveAccount;
    private SwitchCompat googleDriveSwitch;
    private TextView syncNetwork;
    private TextView subscriptionState;

    /**
     * Moxy calls this through the binder's providePresenter when it needs a presenter; the
     * instance comes from the sync component.
     */
    @ProvidePresenter
    SyncPresenter createPresenter() {
        return AppLocator.syncComponent().getSyncPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_sync);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        syncState = findViewById(R.id.sync_state);
        dropboxAccount = findViewById(R.id.dropbox_account);
        dropboxSwitch = findViewById(R.id.dropbox_switch);
        googleDriveAccount = findViewById(R.id.google_drive_account);
        googleDriveSwitch = findViewById(R.id.google_drive_switch);
        syncNetwork = findViewById(R.id.sync_network);
        subscriptionState = findViewById(R.id.subscription_state);

        // The helper hands the linked account's uid and token to enableDropbox on the presenter
        // held at this moment.
        dropboxAuthHelper = new DropboxAuthHelper(this, presenter::enableDropbox);

        findViewById(R.id.dropbox_row).setOnClickListener(view -> onDropboxClick());
        findViewById(R.id.google_drive_row).setOnClickListener(view -> onGoogleDriveClick());
        findViewById(R.id.wifi_only_row).setOnClickListener(view -> AppLocator.getMainPreferences().prepare(this));

        // A password dialog restored after recreation has lost its listener.
        EnterMasterPasswordDialogFragment passwordDialog =
                (EnterMasterPasswordDialogFragment) getSupportFragmentManager().findFragmentByTag(ENTER_PASSWORD_TAG);
        // Only a dialog found by its tag needs its listener set again; a new dialog gets its
        // listener in showEnterMasterPasswordDialog.
        if (passwordDialog != null) {
            passwordDialog.setPasswordListener(presenter::syncWithMasterPassword);
        }
    }

    @Override
    protected void onResume() {
        // This runs on every resume, so it also runs when no Dropbox sign-in is pending.
        super.onResume();

        // Finishes a Dropbox sign-in started from this screen.
        dropboxAuthHelper.completeAuth();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow turned on in onCreate just closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onDropboxClick() {
        // The switch shows the state the presenter last pushed, so a checked switch means a tap
        // unlinks Dropbox and an unchecked one starts sign-in.
        if (dropboxSwitch.isChecked()) {
            presenter.disableDropbox();
        } else {
            dropboxAuthHelper.startAuth();
        }
    }

    private void onGoogleDriveClick() {
        // Same rule as Dropbox: a checked switch unlinks, otherwise linking starts.
        if (googleDriveSwitch.isChecked()) {
            presenter.disableGoogleDrive();
            return;
        }

        // A stand-in account named by this setting is signed in without the Google sign-in.
        String standInAccount = System.getProperty(GoogleSignOutRepository.STAND_IN_ACCOUNT_PROPERTY);
        // When the system property holds a value, that value is passed as both user id and email,
        // and no sign-in screen opens.
        if (standInAccount != null) {
            presenter.enableGoogleDrive(standInAccount, standInAccount);
            return;
        }

        // Sign-in asks for the email and the full Drive scope.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(new Scope("https://www.googleapis.com/auth/drive"))
                .build();
        // The result comes back to onActivityResult under REQUEST_GOOGLE_SIGN_IN.
        startActivityForResult(GoogleSignIn.getClient(this, options).getSignInIntent(), REQUEST_GOOGLE_SIGN_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes are left to the superclass call above.
        if (requestCode != REQUEST_GOOGLE_SIGN_IN) {
            return;
        }

        try {
            // getResult throws ApiException when sign-in failed or was cancelled, and the
            // presenter then reports the error instead of linking.
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            presenter.enableGoogleDrive(account.getId(), account.getEmail());
        } catch (ApiException e) {
            presenter.onGoogleSignInFailed(e);
        }
    }

    @Override
    public void showSyncStarted() {
        syncState.setText(R.string.sync_in_progress);
    }

    @Override
    public void showDropboxInfo(DropboxStorageInfo dropboxInfo) {
        String email = dropboxInfo.getEmail();
        // A null email is shown as the not-connected text.
        dropboxAccount.setText(email != null ? email : getString(R.string.sync_screen_not_connected));
    }

    @Override
    public void showDropboxEnabled(boolean enabled) {
        dropboxSwitch.setChecked(enabled);
    }

    @Override
    public void showSubscriptionState(PurchaseState subscriptionState) {
        // Only the Inactive instance reads as subscription required; any other purchase state
        // shows as active.
        this.subscriptionState.setText(subscriptionState == PurchaseState.Inactive.instance
                ? R.string.sync_screen_subscription_required
                : R.string.sync_screen_subscription_active);
    }

    @Override
    public void showCreateMasterPasswordScreen() {
        // The presenter calls this when a sync fails with MASTER_PASSWORD_REQUIRED.
        startActivity(ChangeMasterPasswordActivity.newIntent(this, true));
    }

    @Override
    public void showRemoteContainerActionDialog() {
        // Shown under SET_PASSWORD_TAG; this activity gives it no listener, here or in onCreate.
        new SetMasterPasswordDialogFragment().show(getSupportFragmentManager(), SET_PASSWORD_TAG);
    }

    @Override
    public void showGoogleDriveInfo(GoogleDriveStorageInfo driveInfo) {
        String email = driveInfo.getEmail();
        googleDriveAccount.setText(email != null ? email : getString(R.string.sync_screen_not_connected));
    }

    @Override
    public void showSyncFinished() {
        syncState.setText(R.string.sync_screen_state_finished);
    }

    @Override
    public void showErrorMessage(AppError error) {
        // Errors from non-sync actions appear as a long toast, while sync errors go into the state
        // text.
        Toast.makeText(this, error.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showGoogleDriveEnabled(boolean enabled) {
        googleDriveSwitch.setChecked(enabled);
    }

    @Override
    public void showSyncIdle() {
        syncState.setText(R.string.sync_screen_state_idle);
    }

    @Override
    public void showEnterMasterPasswordDialog() {
        EnterMasterPasswordDialogFragment fragment =
                EnterMasterPasswordDialogFragment.newInstance(R.string.enter_master_password_title);
        // The listener is set before show, and onCreate sets it again on a dialog restored under
        // the same tag.
        fragment.setPasswordListener(presenter::syncWithMasterPassword);
        fragment.show(getSupportFragmentManager(), ENTER_PASSWORD_TAG);
    }

    @Override
    public void showSyncFileWifiSetting(boolean enabled) {
        syncNetwork.setText(enabled ? R.string.lock_sync_wifi_only : R.string.lock_sync_wifi_and_cellular);
    }

    @Override
    public void showSyncError(AppError syncError) {
        // The error message stays in the state text until the next state update replaces it.
        syncState.setText(syncError.getMessage());
    }
}
