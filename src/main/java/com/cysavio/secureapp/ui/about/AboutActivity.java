/*
 * Shows the app version and four entries. Privacy policy and user agreement open as links whose
 * URLs come from theme attributes, the security entry opens DocumentActivity with fixed title,
 * text and image resources, and contact starts a mailto compose. ButterKnife injects the views in
 * onCreate, which also wires them to the click handlers.
 */
package com.cysavio.secureapp.ui.about;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.main.AppConfig;
import app.main.DrawableRes;
import app.main.LayoutIds;
import app.main.StringIds;
import app.main.ViewIds;
import app.ui.AndroidUtils;
import app.activity.ActivityHelper;
import app.launch.ThrottledLauncher;

import com.cysavio.secureapp.ui.common.lock.SecureActivity;

public class AboutActivity extends SecureActivity {

    @BindView(ViewIds.toolbar)
    Toolbar toolbar;

    @BindView(ViewIds.tvVersion)
    TextView tvVersion;

    @BindView(ViewIds.tvPrivacyPolicy)
    View tvPrivacyPolicy;

    @BindView(ViewIds.tvUserAgreement)
    View tvUserAgreement;

    @BindView(ViewIds.tvAboutSecurity)
    View tvAboutSecurity;

    @BindView(ViewIds.tvContactUs)
    View tvContactUs;

    /**
     * Formats the name, then the code in brackets: versionName "1.4" with versionCode 27 gives
     * "1.4 (27)". Returns null if the package lookup fails, and that null is then passed into the
     * version format.
     */
    private String getAppVersion() {
        PackageInfo packageInfo;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        return new StringBuilder(packageInfo.versionName)
                .append(" (")
                .append(packageInfo.versionCode)
                .append(")")
                .toString();
    }

    private void onPrivacyPolicyClick(View view) {
        // The theme attribute is resolved to a string resource ID, and the text of that resource
        // is the URL opened.
        AndroidUtils.openLink(this, getString(AndroidUtils.getAttrResourceId(this, AppConfig.privacyPolicyUrl)));
    }

    private void onUserAgreementClick(View view) {
        AndroidUtils.openLink(this, getString(AndroidUtils.getAttrResourceId(this, AppConfig.userAgreementUrl)));
    }

    private void onAboutSecurityClick(View view) {
        openDocument(StringIds.aboutSecurityTitle, StringIds.aboutSecurityText, DrawableRes.aboutSecurityImage);
    }

    private void onContactUsClick(View view) {
        sendFeedbackEmail();
    }

    private void sendFeedbackEmail() {
        String email = getString(StringIds.contactEmail);
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
        // Launches only when some app can handle mailto; otherwise the tap does nothing.
        if (getPackageManager().resolveActivity(intent, 0) != null) {
            ThrottledLauncher.startActivityThrottled(this, intent);
        }
    }

    private void openDocument(int titleId, int textId, int imageId) {
        ThrottledLauncher.startActivityThrottled(this, DocumentActivity.createIntent(this, titleId, textId, imageId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because ButterKnife looks the views up in it. The
        // toolbar must also be made the support action bar before getSupportActionBar can return
        // it.
        setContentView(LayoutIds.activityAbout);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tvVersion.setText(getString(StringIds.versionFormat, getAppVersion()));
        tvPrivacyPolicy.setOnClickListener(this::onPrivacyPolicyClick);
        tvUserAgreement.setOnClickListener(this::onUserAgreementClick);
        tvAboutSecurity.setOnClickListener(this::onAboutSecurityClick);
        tvContactUs.setOnClickListener(this::onContactUsClick);
        ActivityHelper.prepareWindow(this);
    }

    /**
     * Treats the toolbar's up arrow as back; returning true marks the navigation as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
