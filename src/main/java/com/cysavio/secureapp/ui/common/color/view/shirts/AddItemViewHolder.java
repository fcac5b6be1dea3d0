/*
 * Inflates the add-shirt row and runs the given callback on each tap; it binds no data, since the
 * add row has nothing to show.
 */
package com.cysavio.secureapp.ui.common.color.view.shirts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.main.LayoutIds;

public class AddItemViewHolder extends RecyclerView.ViewHolder {

    public AddItemViewHolder(LayoutInflater inflater, ViewGroup parent, Runnable clickListener) {
        super(inflater.inflate(LayoutIds.item_add_shirt, parent, false));

        itemView.setOnClickListener(view -> clickListener.run());
    }
}
