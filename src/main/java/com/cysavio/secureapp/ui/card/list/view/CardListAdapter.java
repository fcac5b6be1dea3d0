/*
 * Adapts a list of CardModel items into swipeable CardViewHolder rows and coordinates swipe state
 * across the rows it has bound. Holders join the holders set on a full bind and leave it on
 * recycle. Each holder gets callbacks into closeOtherHolders and hasOpenSwipe: one row's swipe
 * pushes applySwipeLock(false) to every other tracked row, and a long press is blocked while any
 * tracked row is swiped open. collapseAll sends applySwipeLock(true) to all tracked rows. The
 * constructor's callbacks are handed to each new holder as they are.
 */
package com.cysavio.secureapp.ui.card.list.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ResultCallback;
import app.util.callback.Callback;
import c.f.b.w.c.vault.card.CardModel;
import cloud.zalneren.diff.FileMetadataDiff;

import com.cysavio.secureapp.ui.util.views.recycler.adapter.AdapterDiffConfig;
import com.cysavio.secureapp.ui.util.views.recycler.adapter.base.BaseAdapter;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CardListAdapter extends BaseAdapter<CardModel, CardViewHolder> {

    private final ResultCallback<CardModel> onFirstAction;
    private final ResultCallback<CardModel> onSecondAction;
    private final ResultCallback<CardModel> onThirdAction;
    private final ResultCallback<CardViewHolder> onHolderAction;
    private final Runnable onWrapperClick;
    private final Callback<Boolean> stateListener;
    /**
     * Rows bound and not yet recycled; this set is all that the lock and open-swipe checks ever
     * see.
     */
    private final Set<CardViewHolder> holders = new HashSet<>();

    public CardListAdapter(RecyclerView recyclerView,
                           ResultCallback<CardModel> firstAction,
                           ResultCallback<CardModel> secondAction,
                           ResultCallback<CardModel> thirdAction,
                           ResultCallback<CardViewHolder> holderAction,
                           Runnable wrapperClick,
                           Callback<Boolean> stateListener) {
        // Items are compared for diffing with the two FileMetadataDiff method references, wrapped
        // in the base adapter's diff config.
        super(recyclerView, new AdapterDiffConfig<>(FileMetadataDiff::isSameMetadata, FileMetadataDiff::diffMetadata));
        this.onFirstAction = firstAction;
        this.onSecondAction = secondAction;
        this.onThirdAction = thirdAction;
        this.onHolderAction = holderAction;
        this.onWrapperClick = wrapperClick;
        this.stateListener = stateListener;
    }

    private void notifyOtherHolders(CardViewHolder current, boolean lock) {
        for (CardViewHolder holder : holders) {
            // This is an identity check that skips the row that started the swipe; collapseAll
            // passes null, which matches no holder, so every tracked row is reached.
            if (holder == current) {
                continue;
            }
            holder.applySwipeLock(lock);
        }
    }

    private boolean hasOpenSwipe() {
        for (CardViewHolder holder : holders) {
            // Returns on the first row whose swipe is open, so one open row is enough for the
            // long-press guard to block.
            if (holder.canHandleBack()) {
                return true;
            }
        }
        return false;
    }

    private void closeOtherHolders(CardViewHolder current) {
        notifyOtherHolders(current, false);
    }

    public void collapseAll() {
        notifyOtherHolders(null, true);
    }

    /**
     * Swaps two neighbouring rows, as the presenter swaps its list during a drag.
     */
    public void moveItem(int fromPosition, int toPosition) {
        // Swapping entries 3 and 4 and then notifying a move from 3 to 4 leaves the list and the
        // rows in the same order.
        Collections.swap(getItems(), fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        // Only a full bind registers the holder for swipe coordination; the set ignores the repeat
        // when a holder is rebound.
        holders.add(holder);
        holder.bindItem(getItem(position));
    }


    @Override
    public void onBindViewHolder(CardViewHolder holder, int position, List<Object> payloads) {
        // With no payloads the partial bind falls back to the full bind, which also registers the
        // holder.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        holder.bindItemWithPayloads(getItem(position), payloads);
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // closeOtherHolders becomes the holder's swipe callback and hasOpenSwipe its long-press
        // guard, which ties each row back to the shared holders set.
        return new CardViewHolder(LayoutInflater.from(parent.getContext()),
                parent,
                onFirstAction,
                onSecondAction,
                onThirdAction,
                onHolderAction,
                this::closeOtherHolders,
                this::hasOpenSwipe,
                onWrapperClick,
                stateListener);
    }

    @Override
    public void onViewRecycled(CardViewHolder holder) {
        super.onViewRecycled(holder);
        // Dropping recycled holders keeps lock calls from reaching views that are off screen or
        // about to be rebound.
        holders.remove(holder);
    }
}
