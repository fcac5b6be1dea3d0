package com.cysavio.secureapp.ui.card.detail.view;

import android.widget.ImageView;
import android.widget.TextView;

import app.main.ViewIds;

import butterknife.BindView;

/**
 * Fields stay package-private so the binding class in this package can assign them.
 */
public class CustomFieldViewWrapper {

    @BindView(ViewIds.tv_field_name)
    TextView tvFieldName ;

    @BindView(ViewIds.tv_field_value)
    TextView tvFieldValue;

    @BindView(ViewIds.iv_field_visibility)
    ImageView ivFieldVisibility;

    @BindView(ViewIds.iv_phone)
    ImageView ivPhone;
}
