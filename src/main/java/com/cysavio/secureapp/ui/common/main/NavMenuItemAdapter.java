/*
 * Feeds a list of SettingsItemViewModel entries into a RecyclerView as menu rows. On each
 * submitted list, ListAdapter runs DiffCallback to decide which rows move, rebind or redraw.
 * onCreateViewHolder gives every holder the same click listener, and onBindViewHolder passes the
 * item at a position to that holder's bindItem.
 */
package com.cysavio.secureapp.ui.common.main;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NavMenuItemAdapter
        extends ListAdapter<SettingsItemViewModel, NavMenuItemViewHolder> {
    /**
     * Every holder this adapter creates shares this listener. The cast only narrows the parameter
     * type, since a function that accepts any supertype of Integer also accepts Integer.
     */
    private final Function1<Integer, Unit> itemClickListener;

    public NavMenuItemAdapter(Function1<? super Integer, Unit> itemClickListener) {
        super(new NavMenuItemAdapter.DiffCallback());
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
        this.itemClickListener = (Function1<Integer, Unit>) itemClickListener;
    }

    @Override
    public void onBindViewHolder(
            NavMenuItemViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object item = this.getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        holder.bindItem((SettingsItemViewModel) item);
    }

    @Override
    public NavMenuItemViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new NavMenuItemViewHolder(parent, this.itemClickListener);
    }

    public static final class DiffCallback
            extends DiffUtil.ItemCallback<SettingsItemViewModel> {
        @Override
        public boolean areContentsTheSame(
                SettingsItemViewModel oldItem, SettingsItemViewModel newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Title and icon are compared with ==, hasSwitch as a boolean, and the switch-state
            // holders with a null-safe equals. Any difference makes the row rebind.
            return oldItem.getTitle() == newItem.getTitle()
                    && oldItem.getIcon() == newItem.getIcon()
                    && oldItem.getHasSwitch() == newItem.getHasSwitch()
                    && Intrinsics.areEqual(oldItem.getSwitchState(), newItem.getSwitchState());
        }

        @Override
        public boolean areItemsTheSame(
                SettingsItemViewModel oldItem, SettingsItemViewModel newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Rows with equal ids count as the same item, moved or updated, so ids need to be
            // distinct within one list.
            return oldItem.getId() == newItem.getId();
        }
    }
}
