/*
 * Adapts a fixed list of field types to RecyclerView rows, creating a holder per row and binding
 * each holder to the item at its position. The click listener is handed to each holder when the
 * holder is created.
 */
package com.cysavio.secureapp.ui.common.custom_field.create.select_field_type.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.crypt.store.CustomFieldTypeItem;
import app.ui.ResultCallback;

import java.util.List;

public class CustomFieldTypeAdapter extends RecyclerView.Adapter<CustomFieldTypeViewHolder> {

    private final List<CustomFieldTypeItem> items;

    private ResultCallback<CustomFieldTypeItem> listener;

    public CustomFieldTypeAdapter(List<CustomFieldTypeItem> items) {
        this.items = items;
    }

    /**
     * Call before holders are created; a listener set later reaches only holders created
     * afterwards.
     */
    public void setOnItemClickListener(ResultCallback<CustomFieldTypeItem> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(CustomFieldTypeViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public CustomFieldTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new CustomFieldTypeViewHolder(inflater, parent, listener);
    }
}
