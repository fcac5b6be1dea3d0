/*
 * Shows a themed alert dialog for signing in to Dropbox and relays the result through its
 * presenter. A click on the login button asks the presenter for login, and the presenter calls
 * back openDropboxLogin to start the auth helper. onResume completes auth, and the helper was
 * given presenter::login as the receiver of its two tokens. The presenter then sets the message
 * and the login button state through the view methods, and closeScreen runs the optional callback
 * before dismissing.
 */
package com.cysavio.secureapp.ui.sync.dropbox.login_dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;

import app.main.AppStyles;
import app.main.StringIds;
import app.di.factory.AppLocator;
import app.sync.errors.AppError;
import app.dropbox.DropboxAuthHelper;

import moxy.MvpAppCompatDialogFragment;
import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

public class DropboxLoginFragment extends MvpAppCompatDialogFragment
        implements DropboxLoginView {

    @InjectPresenter
    DropboxLoginPresenter presenter;

    private AlertDialog dialog;
    /**
     * Optional. It runs only from closeScreen, which the presenter calls after a successful login,
     * and not when the user presses cancel.
     */
    private Runnable closeCallback;
    private Button loginButton;
    private DropboxAuthHelper helper;

    private void onLoginClick(View view) {
        presenter.requestDropboxLogin();
    }

    @ProvidePresenter
    DropboxLoginPresenter createPresenter() {
        return AppLocator.syncComponent().getDropboxLoginPresenter();
    }

    public void setCloseCallback(Runnable closeCallback) {
        this.closeCallback = closeCallback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ContextThemeWrapper context = new ContextThemeWrapper(getContext(), AppStyles.dialog_theme);

        // The method reference reads the presenter field now, so the field must already be set.
        // onResume and openDropboxLogin use helper and depend on this method having run.
        helper = new DropboxAuthHelper(context, presenter::login);

        // The positive button gets a null listener here; its real listener is set on the Button
        // itself below, so a click does not close the dialog.
        dialog = new AlertDialog.Builder(context).setTitle(StringIds.sync_dialog_title).setMessage("")
                .setPositiveButton(StringIds.dropbox_login_button, null)
                .setNegativeButton(StringIds.cancel, (dialog, which) -> {
                }).create();
        // show() comes first because getButton returns null until the dialog has been created.
        dialog.show();

        loginButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        loginButton.setOnClickListener(this::onLoginClick);

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the result of startAuth is picked up when the user comes back
        // to the app.
        helper.completeAuth();
    }

    @Override
    public void showIdleState() {
        dialog.setMessage(getString(StringIds.dropbox_login_message));
        loginButton.setEnabled(true);
    }

    @Override
    public void openDropboxLogin() {
        helper.startAuth();
    }

    @Override
    public void closeScreen() {
        // Without a callback the dialog is still dismissed.
        if (closeCallback != null) {
            closeCallback.run();
        }
        dismiss();
    }

    @Override
    public void showLoading() {
        dialog.setMessage(getString(StringIds.dropbox_login_progress));
        // Disables login while verification runs, so the user cannot start a second attempt on top
        // of it.
        loginButton.setEnabled(false);
    }

    @Override
    public void showMessage(AppError errorResult) {
        dialog.setMessage(errorResult.getMessage());
        // Re-enables the button so the user can retry after an error.
        loginButton.setEnabled(true);
    }

}
