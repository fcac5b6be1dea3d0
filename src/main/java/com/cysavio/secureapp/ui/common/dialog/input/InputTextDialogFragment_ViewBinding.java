/*
 * Assigns the dialog's EditText from the inflated view by id, throwing if it is absent or not an
 * EditText; unbind does nothing and leaves the field set.
 */
package com.cysavio.secureapp.ui.common.dialog.input;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.main.ViewIds;

public class InputTextDialogFragment_ViewBinding implements Unbinder {

    public InputTextDialogFragment_ViewBinding(InputTextDialogFragment dialog, View view) {
        dialog.editText = Utils.findRequiredViewAsType(view, ViewIds.EDIT_TEXT, "field 'editText'", EditText.class);
    }

    @Override
    public void unbind() {
    }
}
