/*
 * Fills DocumentActivity's toolbar, icon and text fields from the source view by ID, casting each
 * to the field's type. A missing view makes the required lookup fail, with the field name in its
 * message.
 */
package com.cysavio.secureapp.ui.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.main.ViewIds;

public class DocumentActivity_ViewBinding implements Unbinder {
    public DocumentActivity_ViewBinding(DocumentActivity target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, ViewIds.toolbar, "field 'toolbar'", Toolbar.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, ViewIds.ivIcon, "field 'ivIcon'", ImageView.class);
        target.tvText = Utils.findRequiredViewAsType(source, ViewIds.tvText, "field 'tvText'", TextView.class);
    }

    @Override
    public void unbind() {
        // The bound views are left on the target.
    }
}
