/*
 * Shows a changed master password passed in through the launching intent and lets the user hide or
 * reveal it, copy it to the clipboard, or send it by email. The visibility flag lives in
 * ChangedMasterPasswordPresenter, which calls back into showPasswordVisibility; the activity only
 * forwards taps to it. Views are bound with ButterKnife in onCreate after the layout is set, and
 * every click listener is attached there.
 */
package com.cysavio.secureapp.ui.settings.password.info;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.main.AppConfig;
import app.main.LayoutIds;
import app.main.StringIds;
import app.main.ViewIds;
import app.ui.AndroidUtils;
import app.launch.ThrottledLauncher;
import app.ui.util.PasswordToggleHelper;

import com.google.android.material.snackbar.Snackbar;

import com.cysavio.secureapp.ui.common.lock.SecureActivity;

import moxy.presenter.InjectPresenter;

public class ChangedPasswordActivity extends SecureActivity implements ChangedMasterPasswordView {

    /**
     * Assigned by Moxy through ChangedPasswordActivity$$PresentersBinder, which creates the
     * presenter with no arguments.
     */
    @InjectPresenter
    ChangedMasterPasswordPresenter presenter;

    @BindView(ViewIds.cl_container)
    CoordinatorLayout clContainer;

    @BindView(ViewIds.tv_password)
    TextView tvPassword;

    @BindView(ViewIds.toolbar)
    Toolbar toolbar;

    @BindView(ViewIds.btn_ok)
    Button btnOk;

    @BindView(ViewIds.iv_copy_password)
    ImageView ivCopyPassword;

    @BindView(ViewIds.iv_password_visibility)
    ImageView ivPasswordVisibility;

    @BindView(ViewIds.fl_send_email)
    View flSendEmail;

    private void onCloseClicked(View v) {
        finish();
    }

    private void onCopyClicked(View v) {
        copyPasswordToClipboard();
    }

    /**
     * Only flips the presenter's flag; the icon and text change when the presenter calls
     * showPasswordVisibility back.
     */
    private void onVisibilityClicked(View v) {
        presenter.togglePasswordVisibility();
    }

    private void onSendEmailClicked(View v) {
        sendPasswordByEmail();
    }

    /**
     * Stores the password as the "password_arg" extra, the same key that getPassword reads back.
     */
    public static Intent createIntent(Context context, String mPassword) {
        Intent intent = new Intent(context, ChangedPasswordActivity.class);
        intent.putExtra("password_arg", mPassword);
        return intent;
    }

    private void copyPasswordToClipboard() {
        // Copies the same extra that is displayed, labelled with the password_clipboard_label
        // string, then confirms with a short snackbar on the container.
        AndroidUtils.copyToClipboard(this, getPassword(), getString(StringIds.password_clipboard_label));
        Snackbar.make(clContainer, StringIds.password_copied, Snackbar.LENGTH_SHORT)
                .show();
    }

    private void sendPasswordByEmail() {
        // ACTION_SENDTO with a bare mailto URI limits matching apps to ones that handle email, and
        // no recipient is preset.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(StringIds.send_password_email_subject, AndroidUtils.getStringFromAttr(this, AppConfig.app_name)));
        // The body carries the password in plain text, together with the app name read through
        // AndroidUtils.getStringFromAttr.
        emailIntent.putExtra(Intent.EXTRA_TEXT, getString(StringIds.send_password_email_text, getPassword(), AndroidUtils.getStringFromAttr(this, AppConfig.app_name)));
        try {
            ThrottledLauncher.startActivityThrottled(this, Intent.createChooser(emailIntent, getString(StringIds.send_email_chooser_title)));
        } catch (ActivityNotFoundException e) {
            // Thrown when no activity can take the chooser intent; the user gets a snackbar
            // instead of a crash.
            Snackbar.make(clContainer, StringIds.no_email_app_found, Snackbar.LENGTH_SHORT)
                    .show();
        }
    }

    private String getPassword() {
        // Returns null if the activity was started without the extra; the text view, the copy
        // action and the email action then all receive null.
        return getIntent().getStringExtra("password_arg");
    }

    @Override
    public void showPasswordVisibility(boolean visible) {
        // Called by the view state on each toggle and again on replay after attach, so it must
        // give the same result when repeated with the same flag.
        PasswordToggleHelper.updatePasswordField(visible, ivPasswordVisibility, tvPassword);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up each required
        // view in it and fails when one is missing.
        setContentView(LayoutIds.activity_changed_password);

        ButterKnife.bind(this);
        tvPassword.setText(getPassword());

        setSupportActionBar(toolbar);
        btnOk.setOnClickListener(this::onCloseClicked);
        ivCopyPassword.setOnClickListener(this::onCopyClicked);
        ivPasswordVisibility.setOnClickListener(this::onVisibilityClicked);
        flSendEmail.setOnClickListener(this::onSendEmailClicked);
    }

}
