/*
 * Looks up the ChangedPasswordActivity views by id and assigns them to its annotated fields. Each
 * lookup is required: ButterKnife throws, naming the field in the message, if the id is absent
 * from the source view or, for typed lookups, if the view has the wrong class.
 */
package com.cysavio.secureapp.ui.settings.password.info;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.main.ViewIds;

public class ChangedPasswordActivity_ViewBinding implements Unbinder {

    public ChangedPasswordActivity_ViewBinding(ChangedPasswordActivity target, View source) {
        target.clContainer = Utils.findRequiredViewAsType(source, ViewIds.cl_container,
                "field 'clContainer'", CoordinatorLayout.class);
        target.tvPassword = Utils.findRequiredViewAsType(source, ViewIds.tv_password,
                "field 'tvPassword'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, ViewIds.toolbar,
                "field 'toolbar'", Toolbar.class);
        target.btnOk = Utils.findRequiredViewAsType(source, ViewIds.btn_ok,
                "field 'btnOk'", Button.class);
        target.ivCopyPassword = Utils.findRequiredViewAsType(source, ViewIds.iv_copy_password,
                "field 'ivCopyPassword'", ImageView.class);
        target.ivPasswordVisibility = Utils.findRequiredViewAsType(source, ViewIds.iv_password_visibility,
                "field 'ivPasswordVisibility'", ImageView.class);
        // Bound as a plain View, so any view type is accepted for this id.
        target.flSendEmail = Utils.findRequiredView(source, ViewIds.fl_send_email,
                "field 'flSendEmail'");
    }

    /**
     * Does nothing, so the fields keep their view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
