/*
 * Assigns etPassword from the inflated dialog layout when ButterKnife.bind runs for
 * EnterMasterPasswordDialogFragment. findRequiredViewAsType throws if the id is missing or is not
 * a TextView.
 */
package com.cysavio.secureapp.ui.common.security.password;

import android.view.View;
import android.widget.TextView;

import app.main.ViewIds;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EnterMasterPasswordDialogFragment_ViewBinding implements Unbinder {
    public EnterMasterPasswordDialogFragment_ViewBinding(EnterMasterPasswordDialogFragment target, View source) {
        target.etPassword = Utils.findRequiredViewAsType(source, ViewIds.etPassword, "field 'etPassword'", TextView.class);
    }

    @Override
    public void unbind() {
        // Bound views are left in place.
    }
}
