package com.cysavio.secureapp.ui.common.custom_field.view.field;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

/**
 * Holds the four views of one field row; the matching binding class assigns all of them.
 */
public class FieldViewHolder extends RecyclerView.ViewHolder {

    @BindView ImageView ivFieldVisibility;
    @BindView ImageView ivPhone;
    @BindView TextView tvFieldName;
    @BindView TextView tvFieldValue;

    protected FieldViewHolder() {
        super(null);
    }
}
