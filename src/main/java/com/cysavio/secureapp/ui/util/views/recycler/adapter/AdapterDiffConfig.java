/*
 * Builds the DiffUtil.Callback that a list adapter runs between its old and new item lists, using
 * the comparator for item identity and the optional payload provider for contents. The callback
 * reads both lists by index without copying them, so neither list may change while the diff runs.
 * When a provider is set, its one answer for a pair decides both whether the contents match and
 * what partial update the holder receives.
 */
package com.cysavio.secureapp.ui.util.views.recycler.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.cysavio.secureapp.ui.util.views.recycler.diff.ItemsComparator;
import com.cysavio.secureapp.ui.util.views.recycler.diff.PayloadProvider;

import java.util.List;

/**
 * How a BaseAdapter diffs its old and new items. Without a payload provider, items are compared
 * with equals and a changed item is rebound in full.
 */
public final class AdapterDiffConfig<T> {

    private final ItemsComparator<T> itemsComparator;
    private final PayloadProvider<T> payloadProvider;

    public AdapterDiffConfig() {
        // With this default, identity and contents are both plain equals, so an edited item never
        // counts as the same item as its old version; DiffUtil then reports a removal plus an
        // insertion, not a change.
        this((first, second) -> first == null ? second == null : first.equals(second), null);
    }

    public AdapterDiffConfig(ItemsComparator<T> itemsComparator, PayloadProvider<T> payloadProvider) {
        this.itemsComparator = itemsComparator;
        this.payloadProvider = payloadProvider;
    }

    public DiffUtil.Callback createCallback(final List<T> oldItems, final List<T> newItems) {
        return new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return itemsComparator.areSame(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                T oldItem = oldItems.get(oldItemPosition);
                T newItem = newItems.get(newItemPosition);
                if (payloadProvider == null) {
                    return oldItem == null ? newItem == null : oldItem.equals(newItem);
                }
                // The provider is asked here and again in getChangePayload for the same pair. For
                // example, an empty list means unchanged, null means changed with a full rebind,
                // and a list holding one field name means changed, with that list as the payload.
                List<Object> payload = payloadProvider.getPayload(oldItem, newItem);
                return payload != null && payload.isEmpty();
            }

            @Override
            public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                if (payloadProvider == null) {
                    return null;
                }
                // The list arrives at the holder as one payload; an empty or null one rebinds in full.
                List<Object> payload = payloadProvider.getPayload(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
                return payload == null || payload.isEmpty() ? null : payload;
            }
        };
    }
}
