package com.cysavio.secureapp.ui.util.views.recycler.adapter.base;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cysavio.secureapp.ui.util.views.recycler.adapter.AdapterDiffConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An adapter over a list of items; a new list is diffed against the shown one, so only the
 * changed rows are notified.
 */
public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final RecyclerView recyclerView;
    private final AdapterDiffConfig<T> diffConfig;
    private List<T> items = Collections.emptyList();

    public BaseAdapter(RecyclerView recyclerView, AdapterDiffConfig<T> diffConfig) {
        this.recyclerView = recyclerView;
        this.diffConfig = diffConfig;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<? extends T> newItems) {
        final List<T> oldItems = items;
        final List<T> copy = new ArrayList<>(newItems);
        if (recyclerView.isComputingLayout()) {
            // Notifying during a layout pass throws; apply the list right after it.
            recyclerView.post(() -> setItems(copy));
            return;
        }
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(diffConfig.createCallback(oldItems, copy));
        items = copy;
        result.dispatchUpdatesTo(this);
    }
}
