/*
 * Assigns the dialog's name field by a required lookup of the field name id in the inflated
 * content, so content without that view fails at bind time; unbind does nothing.
 */
package com.cysavio.secureapp.ui.common.custom_field.create.enter_field_name;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.main.ViewIds;

public class EnterFieldNameDialogFragment_ViewBinding implements Unbinder {
    public EnterFieldNameDialogFragment_ViewBinding(EnterFieldNameDialogFragment target, View view) {
        target.etFieldName = Utils.findRequiredViewAsType(view, ViewIds.et_field_name, "field 'etFieldName'", EditText.class);
    }

    @Override
    public void unbind() {
    }
}
