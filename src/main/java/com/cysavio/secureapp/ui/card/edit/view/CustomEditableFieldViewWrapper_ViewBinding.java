/*
 * Fills a CustomEditableFieldViewWrapper's two views by looking each up in a source view by id and
 * expected type; ButterKnife's required lookup fails, naming the quoted field, when either view is
 * missing.
 */
package com.cysavio.secureapp.ui.card.edit.view;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.main.ViewIds;

public class CustomEditableFieldViewWrapper_ViewBinding implements Unbinder {
    public CustomEditableFieldViewWrapper_ViewBinding(CustomEditableFieldViewWrapper target, View source) {
        target.tvFieldName = Utils.findRequiredViewAsType(source, ViewIds.tvFieldName, "field 'tvFieldName'", TextView.class);
        target.atvFieldValue = Utils.findRequiredViewAsType(source, ViewIds.atvFieldValue, "field 'atvFieldValue'", AutoCompleteTextView.class);
    }

    /**
     * Unlike CardListFragment_ViewBinding, the wrapper's view fields stay set after unbinding.
     */
    @Override
    public void unbind() {
        // Nothing to release.
    }
}
