package com.cysavio.secureapp.ui.util.views.touch;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.k;

/**
 * Forwards item positions to optional listeners, each skipped while null, and scales an item to
 * 1.05 while selected and back to 1 when cleared.
 */
public class ItemTouchCallback extends k.f_2 {

    private SwipeListener swipeListener;
    private ClearListener clearListener;
    private MoveListener moveListener;

    public void setClearListener(ClearListener clearListener) {
        this.clearListener = clearListener;
    }

    public void setMoveListener(MoveListener moveListener) {
        this.moveListener = moveListener;
    }

    public void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    @Override
    public boolean r() {
        return false;
    }

    @Override
    public void c(RecyclerView recyclerView, RecyclerView.d0 viewHolder) {
        if (clearListener != null) {
            // The clear listener is told first, before the item is scaled back to 1 and the
            // superclass runs.
            clearListener.onClear(viewHolder.j());
        }
        this.scaleItem(viewHolder, false);
        super.c(recyclerView, viewHolder);
    }

    @Override
    public int k(RecyclerView recyclerView, RecyclerView.d0 viewHolder) {
        // Direction mask 51 combines up, down, start and end
        int dragFlags = k.f_2.s(2, 51);

        return dragFlags;
    }

    @Override
    public boolean x(RecyclerView recyclerView, RecyclerView.d0 viewHolder, RecyclerView.d0 target) {
        // Returns true only when a move listener received both positions; with none set it returns
        // false.
        if (moveListener != null) {
            moveListener.onMoved(viewHolder.j(), target.j());
            return true;
        }
        return false;
    }

    @Override
    public void z(RecyclerView.d0 viewHolder, int actionState) {
        // 2 is the drag action state
        if (swipeListener != null && actionState == 2) {
            swipeListener.onSwiped(viewHolder.j());
        }
        // Scaling up runs for every action state, not only when the swipe listener is called.
        this.scaleItem(viewHolder, true);
        super.z(viewHolder, actionState);
    }

    @Override
    public void A(RecyclerView.d0 viewHolder, int direction) {

    }

    private void scaleItem(final RecyclerView.d0 viewHolder, boolean selected) {
        // A null holder is ignored, so no animation starts.
        if (viewHolder == null) {
            return;
        }
        final View itemView = viewHolder.a_5;
        float scale = 1f;
        if (selected) {
            scale = 1.05f;
        }
        // Both axes animate over 150 ms, so at 1.05 a 200 px wide item draws 210 px wide.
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
