/*
 * ButterKnife binding for a field type row: it finds the title text view and the icon image view
 * and assigns them to the holder's package-private fields, failing if either view is missing or of
 * another type.
 */
package com.cysavio.secureapp.ui.common.custom_field.create.select_field_type.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.main.ViewIds;

public class CustomFieldTypeViewHolder_ViewBinding implements Unbinder {

    public CustomFieldTypeViewHolder_ViewBinding(CustomFieldTypeViewHolder target, View source) {
        target.tvTextTitle = Utils.findRequiredViewAsType(source, ViewIds.textTitle, "field 'tvTextTitle'", TextView.class);
        target.ivFieldType = Utils.findRequiredViewAsType(source, ViewIds.fieldTypeIcon, "field 'ivFieldType'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
