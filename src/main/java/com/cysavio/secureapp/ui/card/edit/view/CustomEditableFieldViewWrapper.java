/*
 * Holds the label and autocomplete value views of one editable field; ButterKnife fills both
 * fields from their view ids.
 */
package com.cysavio.secureapp.ui.card.edit.view;

import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import app.main.ViewIds;

import butterknife.BindView;

public class CustomEditableFieldViewWrapper {
    @BindView(ViewIds.tvFieldName)
    TextView tvFieldName;

    @BindView(ViewIds.atvFieldValue)
    AutoCompleteTextView atvFieldValue;
}
