/*
 * Drives drag-to-reorder for RecyclerView items through ItemTouchHelper with swiping off. It
 * reports drag start, each move and drag end to optional listeners by adapter position. A dragged
 * item is scaled up to 1.05 while selected and back to 1 when cleared, over 150 ms.
 */
package com.cysavio.secureapp.ui.util.views.touch;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

public class ItemTouchCallback extends ItemTouchHelper.Callback {

    private SwipeListener swipeListener;
    private ClearListener clearListener;
    private MoveListener moveListener;

    public void setOnDragFinishedListener(ClearListener clearListener) {
        this.clearListener = clearListener;
    }

    public void setOnMoveListener(MoveListener moveListener) {
        this.moveListener = moveListener;
    }

    public void setOnDragStartedListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Long press does not start drags, so callers must start them themselves, for example
        // through ItemTouchHelper.startDrag.
        return false;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The position can be RecyclerView.NO_POSITION if the item was removed during the drag.
        if (clearListener != null) {
            clearListener.onClear(viewHolder.getAdapterPosition());
        }
        this.scaleItem(viewHolder, false);
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Direction mask 51 combines up, down, start and end
        int dragFlags = ItemTouchHelper.Callback.makeFlag(2, 51);

        // Action state 2 is drag and no swipe flags are set, so items can be dragged in all four
        // directions but not swiped.
        return dragFlags;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Without a move listener the move is refused by returning false, so the item stays where
        // it is.
        if (moveListener != null) {
            moveListener.onMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // ItemTouchHelper passes a null holder when the state returns to idle. scaleItem ignores
        // null, so only a newly selected item is scaled up.
        if (swipeListener != null && actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            swipeListener.onSwiped(viewHolder.getAdapterPosition());
        }
        this.scaleItem(viewHolder, true);
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    private void scaleItem(final RecyclerView.ViewHolder viewHolder, boolean selected) {
        if (viewHolder == null) {
            return;
        }
        final View itemView = viewHolder.itemView;
        float scale = 1f;
        if (selected) {
            scale = 1.05f;
        }
        itemView.animate().setDuration(150).scaleX(scale).scaleY(scale).start();
    }

    public interface SwipeListener {

        void onSwiped(int position);
    }

    public interface ClearListener {

        void onClear(int position);
    }

    public interface MoveListener {

        void onMoved(int fromPosition, int toPosition);
    }
}
