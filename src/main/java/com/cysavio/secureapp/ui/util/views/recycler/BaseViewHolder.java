package com.cysavio.secureapp.ui.util.views.recycler;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A holder that inflates its own item layout into the list, not attached to it.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(ViewGroup parent, int layoutRes) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    protected final Context getContext() {
        return itemView.getContext();
    }

    protected final Resources getResources() {
        return itemView.getResources();
    }

    /**
     * Called by the adapter when the row is recycled; holders release what they hold here.
     */
    public void onViewRecycled() {
    }
}
