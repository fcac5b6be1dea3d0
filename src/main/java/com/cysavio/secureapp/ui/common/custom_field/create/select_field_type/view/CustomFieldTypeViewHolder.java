/*
 * Displays one field type as an icon and title row and reports it to a click callback. The
 * constructor inflates the row and wires the click, and bind stores the item so a later click
 * reports the item currently shown.
 */
package com.cysavio.secureapp.ui.common.custom_field.create.select_field_type.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.main.LayoutIds;
import app.main.ViewIds;
import app.crypt.store.CustomFieldTypeItem;
import app.ui.ResultCallback;

class CustomFieldTypeViewHolder extends RecyclerView.ViewHolder {

    @BindView(ViewIds.fieldTypeIcon)
    ImageView ivFieldType;

    @BindView(ViewIds.textTitle)
    TextView tvTextTitle;

    private CustomFieldTypeItem fieldType;

    CustomFieldTypeViewHolder(LayoutInflater inflater, ViewGroup parent, ResultCallback<CustomFieldTypeItem> listener) {
        super(inflater.inflate(LayoutIds.itemCustomFieldType, parent, false));
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(v -> onItemClicked(listener, v));
    }

    /**
     * Reports the item from the latest bind, so a recycled row returns the type it now shows, not
     * an earlier one.
     */
    private void onItemClicked(ResultCallback<CustomFieldTypeItem> listener, View v) {
        listener.onResult(fieldType);
    }

    void bind(CustomFieldTypeItem fieldType) {
        this.fieldType = fieldType;
        tvTextTitle.setText(this.fieldType.getTitleRes());
        ivFieldType.setImageResource(this.fieldType.getIconRes());
    }
}
