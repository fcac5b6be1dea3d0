/*
 * Assigns each of the activity's six view fields by looking up its ID in the source view. The
 * required lookups fail if a view is missing, and the typed ones also cast to the field's type.
 * The description string names the field in that failure message.
 */
package com.cysavio.secureapp.ui.about;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.main.ViewIds;

public class AboutActivity_ViewBinding implements Unbinder {
    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, ViewIds.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, ViewIds.tvVersion, "field 'tvVersion'", TextView.class);
        target.tvPrivacyPolicy = Utils.findRequiredView(source, ViewIds.tvPrivacyPolicy, "field 'tvPrivacyPolicy'");
        target.tvUserAgreement = Utils.findRequiredView(source, ViewIds.tvUserAgreement, "field 'tvUserAgreement'");
        target.tvAboutSecurity = Utils.findRequiredView(source, ViewIds.tvAboutSecurity, "field 'tvAboutSecurity'");
        target.tvContactUs = Utils.findRequiredView(source, ViewIds.tvContactUs, "field 'tvContactUs'");
    }

    @Override
    public void unbind() {
        // The bound views are left on the target.
    }
}
