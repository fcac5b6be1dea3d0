/*
 * Fills one custom field row with its name and value and shows two icons depending on the field
 * type. ButterKnife sets the view fields in the constructor, before bind can use them.
 */
package com.cysavio.secureapp.ui.card.detail.view;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.launch.ThrottledLauncher;
import app.main.ViewIds;
import app.ui.util.PasswordToggleHelper;
import c.f.b.w.c.vault.field.CustomField;
import c.f.b.w.c.vault.field.CustomFieldType;

import butterknife.BindView;
import butterknife.ButterKnife;

public class CustomFieldViewWrapper {

    @BindView(ViewIds.tv_field_name)
    TextView tvFieldName ;

    @BindView(ViewIds.tv_field_value)
    TextView tvFieldValue;

    @BindView(ViewIds.iv_field_visibility)
    ImageView ivFieldVisibility;

    @BindView(ViewIds.iv_phone)
    ImageView ivPhone;

    /**
     * This flag belongs to the wrapper rather than the field, starts false, and is never reset by
     * bind, so rebinding keeps the last toggled state.
     */
    private boolean valueVisible;

    public CustomFieldViewWrapper(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * A password value starts hidden behind its show/hide button; a phone number gets a call
     * button.
     */
    public void bind(CustomField field) {
        tvFieldName.setText(field.getName());
        tvFieldValue.setText(field.getValue());

        boolean password = field.getType() == CustomFieldType.PASSWORD;
        ivFieldVisibility.setVisibility(password ? View.VISIBLE : View.GONE);
        if (password) {
            PasswordToggleHelper.updatePasswordField(valueVisible, ivFieldVisibility, tvFieldValue);
            ivFieldVisibility.setOnClickListener(v -> {
                // Flips the stored flag and reapplies it to the same two views, so each tap
                // alternates the state.
                valueVisible = !valueVisible;
                PasswordToggleHelper.updatePasswordField(valueVisible, ivFieldVisibility, tvFieldValue);
            });
        }

        // TextUtils.isEmpty is true for both null and an empty string, so a PHONE field with no
        // number shows no button.
        boolean phone = field.getType() == CustomFieldType.PHONE && !TextUtils.isEmpty(field.getValue());
        ivPhone.setVisibility(phone ? View.VISIBLE : View.GONE);
        if (phone) {
            // ACTION_DIAL opens the dialer with the number filled in; the value is placed after
            // tel: unchanged.
            ivPhone.setOnClickListener(v -> ThrottledLauncher.startActivityThrottled(v.getContext(),
                    new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + field.getValue()))));
        }
    }
}
