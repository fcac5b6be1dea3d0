/*
 * Shows a themed dialog that offers to enter an existing master password or create a new one, and
 * passes either choice to its presenter. Entering hides this dialog's window and opens a child
 * EnterMasterPasswordDialogFragment. The entered password then goes to presenter.savePassword and
 * the window becomes visible again. A child-lifecycle callback also restores visibility when the
 * child is destroyed, for example when it is cancelled. The presenter changes the message and both
 * action buttons through the view methods and dismisses the dialog on success.
 */
package com.cysavio.secureapp.ui.sync.password;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.main.AppStyles;
import app.main.StringIds;
import app.di.factory.AppLocator;
import app.sync.errors.AppError;

import com.cysavio.secureapp.ui.common.security.password.EnterMasterPasswordDialogFragment;

import moxy.MvpAppCompatDialogFragment;
import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

public class SetMasterPasswordDialogFragment extends MvpAppCompatDialogFragment
        implements SetMasterPasswordView {

    @InjectPresenter
    SetMasterPasswordPresenter presenter;

    /**
     * Assigned in onCreateDialog; every view method below depends on it and on the two buttons.
     */
    private AlertDialog dialog;
    private Button positiveButton;
    private Button negativeButton;

    private void onPositiveClick(View view) {
        presenter.requestPasswordEntry();
    }

    private void onNegativeClick(View view) {
        presenter.createMasterPassword();
    }

    private void onPasswordEntered(String password) {
        presenter.savePassword(password);

        // Brings back the window hidden in showEnterPasswordDialog, so the loading message is
        // visible.
        dialog.getWindow().getDecorView().setVisibility(View.VISIBLE);
    }

    @ProvidePresenter
    SetMasterPasswordPresenter createPresenter() {
        return AppLocator.syncComponent().getSetMasterPasswordPresenter();
    }

    @Override
    public void showIdleState() {
        // Idle and error states enable both buttons; loading disables both, so the user cannot
        // start two attempts.
        dialog.setMessage(getString(StringIds.set_master_password_message));
        positiveButton.setEnabled(true);
        negativeButton.setEnabled(true);
    }

    @Override
    public void closeScreen() {
        dismiss();
    }

    @Override
    public void showLoading() {
        dialog.setMessage(getString(StringIds.set_master_password_progress));
        positiveButton.setEnabled(false);
        negativeButton.setEnabled(false);
    }

    @Override
    public void showMessage(AppError errorResult) {
        dialog.setMessage(errorResult.getMessage());
        positiveButton.setEnabled(true);
        negativeButton.setEnabled(true);
    }

    @Override
    public void showEnterPasswordDialog() {
        // Hides this dialog without dismissing it while the child password dialog is on screen. It
        // stays invisible until a password is entered or the child dialog closes.
        dialog.getWindow().getDecorView().setVisibility(View.INVISIBLE);

        // The tag used in show() below must match the one looked up in onCreateDialog, or a
        // restored child would lose its listener.
        final EnterMasterPasswordDialogFragment fragment =
                EnterMasterPasswordDialogFragment.newInstance(StringIds.enter_master_password_title);

        fragment.setPasswordListener(this::onPasswordEntered);
        fragment.show(getChildFragmentManager(), "enter_master_password");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ContextThemeWrapper context = new ContextThemeWrapper(getContext(), AppStyles.dialog_theme);

        // The positive and negative buttons get null listeners here and their click handlers are
        // set below, so a click leaves the dialog open; neutral cancel keeps the default
        // dismissal.
        dialog = new AlertDialog.Builder(context).setTitle(StringIds.sync_dialog_title).setMessage("")
                .setPositiveButton(StringIds.enter_master_password_button, null)
                .setNegativeButton(StringIds.create_master_password_button, null).setNeutralButton(android.R.string.cancel, (dialog, which) -> {
                }).create();
        // show() comes first because getButton returns null before the dialog is created.
        dialog.show();

        positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(this::onPositiveClick);

        negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        negativeButton.setOnClickListener(this::onNegativeClick);

        // After recreation the fragment manager may restore the child dialog as a new instance
        // without a listener, so it is looked up by its tag.
        final EnterMasterPasswordDialogFragment fragment =
                (EnterMasterPasswordDialogFragment) getChildFragmentManager()
                        .findFragmentByTag("enter_master_password");

        // This new dialog was never hidden, so the listener goes straight to the presenter and
        // skips the visibility reset in onPasswordEntered.
        if (null != fragment) fragment.setPasswordListener(presenter::savePassword);

        // The false flag watches only direct children, not fragments nested inside them.
        getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                // The window check avoids a null dereference if this dialog's window is already
                // gone when the child is destroyed.
                if (f instanceof EnterMasterPasswordDialogFragment && dialog.getWindow() != null) {
                    dialog.getWindow().getDecorView().setVisibility(View.VISIBLE);
                }
            }
        }, false);

        return dialog;
    }

}
