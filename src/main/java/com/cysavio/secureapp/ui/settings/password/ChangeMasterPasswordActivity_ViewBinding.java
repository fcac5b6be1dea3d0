/*
 * Looks up every view of the change-password layout by id and stores it in the matching field of
 * ChangeMasterPasswordActivity; ButterKnife.bind in the activity's onCreate reaches this
 * constructor. Each lookup fails at once when a view is missing or has another type, naming the
 * field in the message.
 */
package com.cysavio.secureapp.ui.settings.password;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.main.ViewIds;

public class ChangeMasterPasswordActivity_ViewBinding implements Unbinder {

    /**
     * When bound from an activity, the source is its window's decor view, and every lookup
     * searches under it.
     */
    public ChangeMasterPasswordActivity_ViewBinding(final ChangeMasterPasswordActivity target, View source) {
        // Must succeed before onCreate passes this toolbar to setSupportActionBar.
        target.toolbar = Utils.findRequiredViewAsType(source, ViewIds.toolbar, "field 'toolbar'", Toolbar.class);
        target.clContainer = Utils.findRequiredViewAsType(source, ViewIds.clContainer, "field 'clContainer'", CoordinatorLayout.class);
        // tvOldPasswordHint is a ConstraintLayout Group, so hiding it in showSyncMode hides all of
        // its referenced views together.
        target.tvOldPasswordHint = Utils.findRequiredViewAsType(source, ViewIds.tvOldPasswordHint, "field 'tvOldPasswordHint'", Group.class);
        target.etOldPassword = Utils.findRequiredViewAsType(source, ViewIds.etOldPassword, "field 'etOldPassword'", EditText.class);
        target.tvOldPasswordError = Utils.findRequiredViewAsType(source, ViewIds.tvOldPasswordError, "field 'tvOldPasswordError'", TextView.class);
        target.etNewPassword = Utils.findRequiredViewAsType(source, ViewIds.etNewPassword, "field 'etNewPassword'", EditText.class);
        target.tvNewPasswordError = Utils.findRequiredViewAsType(source, ViewIds.tvNewPasswordError, "field 'tvNewPasswordError'", TextView.class);
        target.etRepeatNewPassword = Utils.findRequiredViewAsType(source, ViewIds.etRepeatNewPassword, "field 'etRepeatNewPassword'", EditText.class);
        target.tvRepeatNewPasswordError = Utils.findRequiredViewAsType(source, ViewIds.tvRepeatNewPasswordError, "field 'tvRepeatNewPasswordError'", TextView.class);
        target.btnChange = Utils.findRequiredViewAsType(source, ViewIds.btnChange, "field 'btnChange'", Button.class);
        target.passwordFormScrollView = Utils.findRequiredViewAsType(source, ViewIds.passwordFormScrollView, "field 'passwordFormScrollView'", NestedScrollView.class);
        // titleShadow is typed as a plain View, so the untyped lookup is enough and no cast check
        // runs.
        target.titleShadow = Utils.findRequiredView(source, ViewIds.titleShadow, "field 'titleShadow'");
        target.progressBar = Utils.findRequiredViewAsType(source, ViewIds.progressBar, "field 'progressBar'", ProgressBar.class);
        target.tvNewPasswordHint = Utils.findRequiredViewAsType(source, ViewIds.tvNewPasswordHint, "field 'tvNewPasswordHint'", TextView.class);
    }

    @Override
    public void unbind() {
        // Nothing to release: the bound views stay on the activity.
    }

}
