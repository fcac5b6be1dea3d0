package com.cysavio.secureapp.ui.card.edit.view;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.a_2;

import app.main.ViewIds;

public class CustomEditableFieldViewWrapper_ViewBinding implements Unbinder {
    /**
     * Writes straight into the wrapper's package-private fields, so this class has to stay in the
     * same package and the fields must not become private.
     */
    public CustomEditableFieldViewWrapper_ViewBinding(CustomEditableFieldViewWrapper target, View source) {
        target.tvFieldName = a_2.c(source, ViewIds.tvFieldName, "field 'tvFieldName'", TextView.class);
        target.atvFieldValue = a_2.c(source, ViewIds.atvFieldValue, "field 'atvFieldValue'", AutoCompleteTextView.class);
    }
}
