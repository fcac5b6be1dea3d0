/*
 * Lists four fixed lock delays, 15, 30, 45 and 60, and marks the selected one with a check. It
 * remembers every holder it has bound, so changing the selected delay or the clickable flag
 * updates the rows in place instead of rebinding them. New binds read the same stored values.
 */
package com.cysavio.secureapp.ui.settings.lock_delay.view;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LockDelayAdapter extends RecyclerView.Adapter<LockViewHolder> {
  /**
   * Holders are added on bind and never removed, and binding the same holder again leaves a single
   * entry.
   */
  private final HashSet<LockViewHolder> holders;

  private final ArrayList<Integer> lockDelaysList;

  /**
   * Starts at 0, which matches no list entry, so no row is checked until setSelectedDelay is
   * called.
   */
  private int selectedDelay;

  private final Function1<Integer, Unit> clickListener;

  private boolean clickable;

  public LockDelayAdapter(Function1<? super Integer, Unit> itemClickListener) {
    Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
    clickListener = (Function1<Integer, Unit>) itemClickListener;
    holders = new HashSet<>();
    lockDelaysList = CollectionsKt.arrayListOf(new Integer[] {15, 30, 45, 60});
    clickable = true;
  }

  public final void setClickable(boolean clickable) {
    this.clickable = clickable;
    for (LockViewHolder holder : holders) {
      holder.setClickable(clickable);
    }
  }

  /**
   * Example: with 30 selected, only the holder whose bound delay is 30 shows its check. A delay
   * that is not in the list clears every check.
   */
  public final void setSelectedDelay(int delay) {
    selectedDelay = delay;
    for (LockViewHolder holder : holders) {
      holder.setChecked(holder.getDelay() == delay);
    }
  }

  @Override
  public int getItemCount() {
    return lockDelaysList.size();
  }

  @Override
  public void onBindViewHolder(LockViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    holders.add(holder);
    // The position indexes the fixed list, so position 2 shows 45.
    int delay = ((Number) lockDelaysList.get(position)).intValue();
    holder.bindDelay(delay);
    holder.setChecked(delay == selectedDelay);
    holder.setClickable(clickable);
  }

  @Override
  public LockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    return new LockViewHolder(parent, clickListener);
  }
}
