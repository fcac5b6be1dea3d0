/*
 * Row holder for a RecyclerView that keeps a field's name and value text views and two image
 * views; the fields stay null until FieldViewHolder_ViewBinding assigns them.
 */
package com.cysavio.secureapp.ui.common.custom_field.view.field;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.main.ViewIds;

public class FieldViewHolder extends RecyclerView.ViewHolder {

    @BindView(ViewIds.FIELD_VISIBILITY) ImageView ivFieldVisibility;
    @BindView(ViewIds.PHONE_ICON) ImageView ivPhone;
    @BindView(ViewIds.FIELD_NAME) TextView tvFieldName;
    @BindView(ViewIds.FIELD_VALUE) TextView tvFieldValue;

    protected FieldViewHolder(View itemView) {
        super(itemView);
    }
}
