/*
 * Sets the four view fields of a CustomFieldViewWrapper by id from the source view;
 * ButterKnife.bind runs this for that class.
 */
package com.cysavio.secureapp.ui.card.detail.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.main.ViewIds;

public class CustomFieldViewWrapper_ViewBinding implements Unbinder {
    public CustomFieldViewWrapper_ViewBinding(CustomFieldViewWrapper target, View source) {
        // findRequiredViewAsType throws if the id is missing or has another type, naming the field
        // in the message. These assignments need the target fields to be visible in this package.
        target.tvFieldName = Utils.findRequiredViewAsType(source, ViewIds.tv_field_name, "field 'tvFieldName'", TextView.class);
        target.tvFieldValue = Utils.findRequiredViewAsType(source, ViewIds.tv_field_value, "field 'tvFieldValue'", TextView.class);
        target.ivFieldVisibility = Utils.findRequiredViewAsType(source, ViewIds.iv_field_visibility, "field 'ivFieldVisibility'", ImageView.class);
        target.ivPhone = Utils.findRequiredViewAsType(source, ViewIds.iv_phone, "field 'ivPhone'", ImageView.class);
    }

    @Override
    public void unbind() {
        // This binding keeps no reference to the target, so there is nothing to release.
    }
}
