/*
 * Fills a FieldViewHolder's four package-visible view fields by looking each id up in the row view
 * it is given; the constructor is the whole binding step.
 */
package com.cysavio.secureapp.ui.common.custom_field.view.field;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.main.ViewIds;

public class FieldViewHolder_ViewBinding implements Unbinder {

    public FieldViewHolder_ViewBinding(FieldViewHolder holder, View view) {
        // Each lookup throws if the id is missing or the view is not the requested class; the
        // quoted field name goes into that error message.
        holder.tvFieldName = Utils.findRequiredViewAsType(view, ViewIds.FIELD_NAME, "field 'tvFieldName'", TextView.class);
        holder.tvFieldValue = Utils.findRequiredViewAsType(view, ViewIds.FIELD_VALUE, "field 'tvFieldValue'", TextView.class);
        holder.ivFieldVisibility = Utils.findRequiredViewAsType(view, ViewIds.FIELD_VISIBILITY, "field 'ivFieldVisibility'", ImageView.class);
        holder.ivPhone = Utils.findRequiredViewAsType(view, ViewIds.PHONE_ICON, "field 'ivPhone'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Nothing to release.
    }
}
