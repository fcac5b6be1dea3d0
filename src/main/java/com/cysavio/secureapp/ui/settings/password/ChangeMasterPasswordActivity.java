/*
 * Shows the form for changing the master password and relays its input to
 * ChangeMasterPasswordPresenter, which answers through the MasterPasswordView callbacks below.
 * Text watchers push each edit of the three fields into the presenter, and the change button or an
 * editor action on the repeat field asks it to save. The callbacks toggle the progress bar, enable
 * or disable the change button and fill the error lines. A successful save opens
 * ChangedPasswordActivity and closes this screen. The sync flag given to newIntent travels in the
 * intent extras and is read back when the presenter is created.
 */
package com.cysavio.secureapp.ui.settings.password;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.main.ColorIds;
import app.main.LayoutIds;
import app.main.StringIds;
import app.main.ViewIds;
import app.di.factory.AppLocator;
import app.ui.ViewVisibilityUtils;
import app.keyboard.KeyboardHelper;
import app.activity.ActivityHelper;
import app.launch.ThrottledLauncher;
import app.auth.password.PasswordStrengthChecker2;
import app.sync.errors.AppError;
import com.cysavio.secureapp.ui.util.views.text.TrimmingTextWatcher;

import com.google.android.material.snackbar.Snackbar;
import com.cysavio.secureapp.ui.common.lock.SecureActivity;
import com.cysavio.secureapp.ui.settings.password.info.ChangedPasswordActivity;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

public class ChangeMasterPasswordActivity extends SecureActivity implements MasterPasswordView {

    /**
     * Intent extra key shared by newIntent, which writes it, and isSyncOnComplete, which reads it.
     */
    private static final String ARG_SYNC_ON_COMPLETE = "sync_on_complete_arg";

    @BindView(ViewIds.toolbar)
    Toolbar toolbar;

    @BindView(ViewIds.clContainer)
    CoordinatorLayout clContainer;

    @BindView(ViewIds.tvOldPasswordHint)
    Group tvOldPasswordHint;

    @BindView(ViewIds.etOldPassword)
    EditText etOldPassword;
    @BindView(ViewIds.tvOldPasswordError)
    TextView tvOldPasswordError;

    @BindView(ViewIds.etNewPassword)
    EditText etNewPassword;
    @BindView(ViewIds.tvNewPasswordError)
    TextView tvNewPasswordError;

    @BindView(ViewIds.etRepeatNewPassword)
    EditText etRepeatNewPassword;
    @BindView(ViewIds.tvRepeatNewPasswordError)
    TextView tvRepeatNewPasswordError;

    @BindView(ViewIds.btnChange)
    Button btnChange;

    @BindView(ViewIds.passwordFormScrollView)
    NestedScrollView passwordFormScrollView;
    @BindView(ViewIds.titleShadow)
    View titleShadow;

    @BindView(ViewIds.progressBar)
    ProgressBar progressBar;

    @BindView(ViewIds.tvNewPasswordHint)
    TextView tvNewPasswordHint;

    /**
     * Set by the presenters binder through createPresenter; it must be in place before onCreate
     * wires the text watchers, since taking a method reference on a null presenter throws.
     */
    @InjectPresenter
    ChangeMasterPasswordPresenter presenter;

    private KeyboardHelper keyboardHelper;

    private boolean isSyncOnComplete() {
        Intent intent = getIntent();
        // A missing extra reads as false, so an intent not built by newIntent starts the presenter
        // with syncOnComplete off.
        return intent.getBooleanExtra(ARG_SYNC_ON_COMPLETE, false);
    }

    @ProvidePresenter
    ChangeMasterPasswordPresenter createPresenter() {
        return AppLocator.getSettingsDetail(isSyncOnComplete()).getPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityChangeMasterPassword);
        // Must run before any of the bound fields below are used, starting with the toolbar.
        ButterKnife.bind(this);
        setTitle(StringIds.masterPasswordTitle);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        keyboardHelper = KeyboardHelper.get(this);

        ViewVisibilityUtils.bindScrollVisibility(passwordFormScrollView, titleShadow);
        TrimmingTextWatcher.addTextListener(etOldPassword, presenter::setOldPassword);
        // The old password uses the non-trimming listener, while both new-password fields use the
        // trimming one with the same false flag, so new and repeat values are processed alike
        // before the presenter compares them.
        TrimmingTextWatcher.addTrimmingTextListener(etNewPassword, presenter::setNewPassword, false);
        TrimmingTextWatcher.addTrimmingTextListener(etRepeatNewPassword, presenter::setRepeatPassword, false);

        // Any editor action on the last field submits, whatever its action id or key event.
        etRepeatNewPassword.setOnEditorActionListener((view, i, event) -> onEditorAction(view, i, event));
        btnChange.setOnClickListener(view -> onChangeClick(view));

        ActivityHelper.prepareWindow(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the soft keyboard from staying open while the activity is paused.
        keyboardHelper.hideKeyboard();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        presenter.changePassword();
        keyboardHelper.hideKeyboard();
        // Returning true consumes the action, so the default IME handling does not also run.
        return true;
    }

    private void onChangeClick(View view) {
        // Unlike the editor action, a button click leaves the keyboard as it is.
        presenter.changePassword();
    }

    public static Intent newIntent(Context context, boolean syncOnComplete) {
        Intent intent = new Intent(context, ChangeMasterPasswordActivity.class);
        intent.putExtra(ARG_SYNC_ON_COMPLETE, syncOnComplete);
        return intent;
    }

    @Override
    public void showPasswordMismatch() {
        tvRepeatNewPasswordError.setText(StringIds.passwordsDoNotMatch);
        // Resets the progress bar and the button, as the other save_state callbacks do, so the
        // form is usable again.
        progressBar.setVisibility(View.INVISIBLE);
        btnChange.setEnabled(true);
    }

    @Override
    public void showNewPasswordStrength(PasswordStrengthChecker2.PasswordStrength state) {
        @StringRes int message;
        @ColorRes int color;
        // Maps each strength to a message and colour; e.g. WEAK shows the strengthWeak text in the
        // strengthWeak colour. A null state throws before any case is reached.
        switch (state) {
            case NOT_ENOUGH_SYMBOLS:
                message = StringIds.strengthNotEnoughSymbols;
                color = ColorIds.strengthNotEnoughSymbols;
                break;
            case WEAK:
                message = StringIds.strengthWeak;
                color = ColorIds.strengthWeak;
                break;
            case MEDIUM:
                message = StringIds.strengthMedium;
                color = ColorIds.strengthMedium;
                break;
            case STRONG:
                message = StringIds.strengthStrong;
                color = ColorIds.strengthStrong;
                break;
            default:
                // Any other constant clears the message and returns before the colour or the
                // button is touched.
                tvNewPasswordError.setText("");
                return;
        }
        tvNewPasswordError.setTextColor(ContextCompat.getColor(this, color));
        tvNewPasswordError.setText(message);
        // Re-enables the button that showNewPasswordError disables, so a strength result unlocks
        // saving again.
        btnChange.setEnabled(true);
    }

    @Override
    public void showCommonError(AppError error) {
        tvOldPasswordError.setText("");
        tvRepeatNewPasswordError.setText("");
        progressBar.setVisibility(View.INVISIBLE);
        btnChange.setEnabled(true);

        // LENGTH_INDEFINITE keeps the message until the snackbar is dismissed or replaced.
        Snackbar.make(clContainer, error.getMessage(), Snackbar.LENGTH_INDEFINITE)
                .show();
    }

    @Override
    public void showSyncMode(boolean syncEnabled) {
        // With sync enabled the old-password group is hidden and focus starts on the new password;
        // otherwise the old-password field gets focus first.
        tvNewPasswordHint.setText(syncEnabled ? StringIds.masterPasswordTitle : StringIds.newPasswordHint);
        tvOldPasswordHint.setVisibility(syncEnabled ? View.GONE : View.VISIBLE);
        btnChange.setText(syncEnabled ? StringIds.savePassword : StringIds.changePassword);
        if (syncEnabled) {
            etNewPassword.requestFocus();
        } else {
            etOldPassword.requestFocus();
        }
    }

    @Override
    public void showOldPasswordError(AppError error) {
        etOldPassword.requestFocus();
        tvOldPasswordError.setText(error.getMessage());
        tvRepeatNewPasswordError.setText("");
        progressBar.setVisibility(View.INVISIBLE);
        btnChange.setEnabled(true);
    }

    @Override
    public void showNewPasswordError(AppError error) {
        // Uses GONE rather than INVISIBLE, and the button stays disabled until a later
        // showNewPasswordStrength call re-enables it.
        progressBar.setVisibility(View.GONE);
        btnChange.setEnabled(false);
        tvNewPasswordError.setTextColor(ContextCompat.getColor(this, ColorIds.strengthWeak));
        tvNewPasswordError.setText(error.getMessage());
    }

    @Override
    public void showProgress() {
        tvOldPasswordError.setText("");
        tvRepeatNewPasswordError.setText("");
        progressBar.setVisibility(View.VISIBLE);
        btnChange.setEnabled(false);
    }

    @Override
    public void hideProgress() {
        tvOldPasswordError.setText("");
        tvRepeatNewPasswordError.setText("");
        progressBar.setVisibility(View.INVISIBLE);
        btnChange.setEnabled(true);
    }

    @Override
    public void showSavedPasswordScreen(String password) {
        // The result must be set before finish so that the caller receives RESULT_OK.
        setResult(Activity.RESULT_OK);
        // The new password is handed to the next screen through its intent.
        ThrottledLauncher.startActivityThrottled(this, ChangedPasswordActivity.createIntent(this, password));
        finish();
    }

    @Override
    public void showSaveError(AppError errorResult) {
        tvOldPasswordError.setText("");
        tvRepeatNewPasswordError.setText("");
        progressBar.setVisibility(View.INVISIBLE);
        btnChange.setEnabled(true);
        // A validation failure on save reuses the new-password line and the weak colour, but
        // unlike showNewPasswordError it leaves the button enabled.
        tvNewPasswordError.setTextColor(ContextCompat.getColor(this, ColorIds.strengthWeak));
        tvNewPasswordError.setText(errorResult.getMessage());
    }
}
