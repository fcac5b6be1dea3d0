/*
 * Asks for the master password in an AlertDialog whose message is the string resource given to
 * newInstance. Callers set a password listener and a dismiss action before showing it. Pressing
 * the positive button or any keyboard action passes the typed text to the listener and closes the
 * dialog. The negative button or a cancel runs the dismiss action instead, which a submit never
 * does, because dismiss() does not pass through onCancel.
 */
package com.cysavio.secureapp.ui.common.security.password;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.main.AppStyles;
import app.main.LayoutIds;
import app.main.StringIds;
import app.main.ViewIds;
import app.ui.AndroidUtils;
import app.util.callback.Callback;

import butterknife.BindView;
import butterknife.ButterKnife;

public class EnterMasterPasswordDialogFragment
        extends DialogFragment {
    @BindView(ViewIds.etPassword)
    TextView etPassword;
    /**
     * Both callbacks live only in fields, not in the arguments Bundle, so a fragment the system
     * recreates starts with neither set. Each is skipped when null.
     */
    private Runnable dismissAction;
    private Callback<String> passwordListener;

    public static EnterMasterPasswordDialogFragment newInstance(int message) {
        Bundle bundle = new Bundle();
        // This value is a string resource id, later passed to AlertDialog.Builder.setMessage.
        bundle.putInt("message_arg", message);
        EnterMasterPasswordDialogFragment dialogFragment = new EnterMasterPasswordDialogFragment();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        runDismissAction();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ContextThemeWrapper context = new ContextThemeWrapper(getContext(), AppStyles.dialogTheme);
        View view = View.inflate(
                context, LayoutIds.passwordDialog, null);
        ButterKnife.bind(this, view);
        etPassword.requestFocus();
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(StringIds.enterPasswordTitle)
                .setMessage(getArguments().getInt("message_arg"))
                .setPositiveButton(StringIds.ok, null)
                .setNegativeButton(StringIds.cancel, (dialog1, which) -> onNegativeClick(dialog1, which))
                .setView(view)
                .create();
        // Asks for the soft keyboard to show with the dialog, since etPassword already took focus
        // above.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
        etPassword.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Any editor action submits, not only Done. Returning true consumes the event.
        etPassword.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        // The positive button is wired after show() so that a click submits the password.
        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // getButton only returns a button once show() has built the dialog. This listener replaces
        // the button's earlier click handler, so closing depends on the dismiss() in
        // submitPassword.
        button.setOnClickListener(v -> onPositiveClick(v));
        return dialog;
    }

    public void setDismissAction(Runnable dismissAction) {
        this.dismissAction = dismissAction;
    }

    public void setPasswordListener(Callback<String> passwordListener) {
        this.passwordListener = passwordListener;
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        submitPassword();
        return true;
    }

    /**
     * The builder's own handling still dismisses the dialog after this negative handler returns.
     */
    private void onNegativeClick(DialogInterface dialog, int which) {
        runDismissAction();
    }

    private void onPositiveClick(View v) {
        submitPassword();
    }

    private void runDismissAction() {
        if (dismissAction != null) {
            dismissAction.run();
        }
    }

    private void submitPassword() {
        // An empty field still submits and passes an empty string to the listener.
        final String password = etPassword.getText().toString();
        if (passwordListener != null) {
            passwordListener.accept(password);
        }
        AndroidUtils.hideKeyboard(etPassword);
        dismiss();
    }
}
