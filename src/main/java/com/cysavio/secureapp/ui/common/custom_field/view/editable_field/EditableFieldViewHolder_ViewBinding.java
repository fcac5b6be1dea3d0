/*
 * ButterKnife binding for an editable field row: it finds the name label, the autocomplete value
 * input and the menu button and assigns them to the holder's package-private fields. It fails if a
 * view is missing or, for the typed lookups, if a view is of another type.
 */
package com.cysavio.secureapp.ui.common.custom_field.view.editable_field;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.main.ViewIds;

public class EditableFieldViewHolder_ViewBinding implements Unbinder {

    public EditableFieldViewHolder_ViewBinding(EditableFieldViewHolder target, View source) {
        target.tvFieldName = Utils.findRequiredViewAsType(source, ViewIds.fieldName, "field 'tvFieldName'", TextView.class);
        target.atvFieldValue = Utils
                .findRequiredViewAsType(source, ViewIds.fieldValue, "field 'atvFieldValue'", AutoCompleteTextView.class);
        target.ivMenu = Utils.findRequiredView(source, ViewIds.menuButton, "field 'ivMenu'");
    }

    @Override
    public void unbind() {
    }
}
