/*
 * Lets the last child slide sideways over the first child by touch, through a ViewDragHelper whose
 * callback keeps the slide between the closed place and the first child's width. Touches reach the
 * helper only while swiping is enabled, the row is unlocked and there are at least two children,
 * and computeScroll drives each settle animation frame by frame. The open and dragging flags are
 * written and read by the drag callbacks, so the SwipeListener hears opened or closed only when
 * the settled state differs from the last one reported. The offset is positive when the row opens
 * from the left and negative when it opens from the right.
 */
package com.cysavio.secureapp.ui.util.views.swipe_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import app.util.callback.Callback;

/**
 * A row whose top child (the last one) slides sideways to uncover the actions under it (the first
 * child). With the actions at the start edge the row opens by a swipe from the left, otherwise by
 * a swipe from the right.
 */
public class CustomSwipeLayout extends FrameLayout {

    public interface SwipeListener {
        void onStartOpen(CustomSwipeLayout layout, boolean isSwipeFromLeft);

        void onOpened(CustomSwipeLayout layout, boolean isSwipeFromLeft);

        void onStartClose(CustomSwipeLayout layout, boolean isSwipeFromLeft);

        void onClosed(CustomSwipeLayout layout, boolean isSwipeFromLeft);
    }

    private final ViewDragHelper dragHelper;
    private boolean swipeEnabled = true;
    private boolean locked;
    private SwipeListener swipeListener;
    private Callback<Boolean> swipeStateListener;
    /**
     * The last settled state that listeners were told about; only onViewDragStateChanged and reset
     * change it.
     */
    private boolean open;
    /**
     * True from capture until the helper goes idle, so swipeStateListener hears true once and
     * false once for each drag.
     */
    private boolean dragging;

    public CustomSwipeLayout(Context context) {
        this(context, null);
    }

    public CustomSwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A sensitivity of 1f leaves the helper's touch slop at the platform default.
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    /**
     * A locked row cannot be dragged open by the touch under way; the next touch unlocks it.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setOnSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    /**
     * Told true when a drag starts and false when the row settles.
     */
    public void setSwipeStateListener(Callback<Boolean> swipeStateListener) {
        this.swipeStateListener = swipeStateListener;
    }

    /**
     * How far the top child is moved from its place, in pixels; 0 when closed.
     */
    public int getOffset() {
        View surface = getSurface();
        // For example, with 16px of left padding and the surface's left edge at -104, the offset
        // is -120: the row is fully open from the right when the actions are 120px wide.
        return surface == null ? 0 : surface.getLeft() - getPaddingLeft();
    }

    /**
     * Closes at once, without animation or callbacks.
     */
    public void reset() {
        dragHelper.abort();
        View surface = getSurface();
        if (surface != null) {
            // Shifts the surface back by exactly its offset. Neither listener is told, and
            // dragging is cleared without swipeStateListener hearing false.
            surface.offsetLeftAndRight(-getOffset());
        }
        open = false;
        dragging = false;
    }

    public void close() {
        View surface = getSurface();
        // A row that is already closed returns here, so onStartClose does not fire for it.
        if (surface == null || getOffset() == 0) {
            return;
        }
        if (swipeListener != null) {
            swipeListener.onStartClose(this, isSwipeFromLeft());
        }
        // smoothSlideViewTo only starts the slide; computeScroll moves it on each frame, and when
        // it stops, onViewDragStateChanged sees the zero offset and fires onClosed.
        if (dragHelper.smoothSlideViewTo(surface, getPaddingLeft(), surface.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private View getSurface() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View getActions() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    private boolean isSwipeFromLeft() {
        View actions = getActions();
        if (actions == null) {
            return false;
        }
        int gravity = ((LayoutParams) actions.getLayoutParams()).gravity;
        // START and END are resolved against the layout direction, so actions with start gravity
        // count as left in a left-to-right layout and as right in a right-to-left one. Actions
        // with no horizontal gravity make the row swipe from the right.
        int horizontal = GravityCompat.getAbsoluteGravity(gravity, ViewCompat.getLayoutDirection(this)) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return horizontal == Gravity.LEFT;
    }

    private int getOpenDistance() {
        View actions = getActions();
        return actions == null ? 0 : actions.getWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The offset has to be read before super.onLayout, which puts the surface back at its
        // laid-out place and would otherwise lose it.
        int offset = getOffset();
        super.onLayout(changed, left, top, right, bottom);
        // Keep an open row open across layouts.
        View surface = getSurface();
        if (surface != null && offset != 0) {
            surface.offsetLeftAndRight(offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Clearing the lock on every down, before the check below, confines a lock to the
            // gesture during which it was set.
            locked = false;
        }
        if (!swipeEnabled || locked || getActions() == null) {
            return super.onInterceptTouchEvent(ev);
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled || locked || getActions() == null) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this view, and so to the helper.
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private final class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == getSurface();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getOpenDistance();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int start = getPaddingLeft();
            int distance = getOpenDistance();
            if (isSwipeFromLeft()) {
                // For example, with no padding and actions 120px wide, a swipe from the left turns
                // a requested left of 150 into 120 and -10 into 0. A swipe from the right allows
                // -120 to 0 instead.
                return Math.max(start, Math.min(start + distance, left));
            }
            return Math.max(start - distance, Math.min(start, left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            if (!dragging) {
                dragging = true;
                if (swipeStateListener != null) {
                    swipeStateListener.accept(true);
                }
            }
            // onStartOpen fires on every capture of a closed row, even when the drag later settles
            // closed again.
            if (!open && swipeListener != null) {
                swipeListener.onStartOpen(CustomSwipeLayout.this, isSwipeFromLeft());
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int distance = getOpenDistance();
            boolean fromLeft = isSwipeFromLeft();
            int moved = Math.abs(getOffset());
            boolean flungOpen = fromLeft ? xvel > 0 : xvel < 0;
            boolean flungClosed = fromLeft ? xvel < 0 : xvel > 0;
            // A fling in either direction decides the outcome; with no fling, the halfway rule
            // applies. With 120px actions, a release at 70px opens (70 > 60) and a release at 60px
            // closes.
            boolean toOpen = flungOpen || (!flungClosed && moved > distance / 2);
            int target = getPaddingLeft() + (toOpen ? (fromLeft ? distance : -distance) : 0);
            if (!toOpen && swipeListener != null) {
                swipeListener.onStartClose(CustomSwipeLayout.this, fromLeft);
            }
            dragHelper.settleCapturedViewAt(target, releasedChild.getTop());
            ViewCompat.postInvalidateOnAnimation(CustomSwipeLayout.this);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state != ViewDragHelper.STATE_IDLE) {
                return;
            }
            // The state comes from where the surface comes to rest, so a closed row that is
            // dragged and let fall back closed fires neither onOpened nor onClosed.
            boolean nowOpen = getOffset() != 0;
            if (nowOpen != open) {
                open = nowOpen;
                if (swipeListener != null) {
                    if (nowOpen) {
                        swipeListener.onOpened(CustomSwipeLayout.this, isSwipeFromLeft());
                    } else {
                        swipeListener.onClosed(CustomSwipeLayout.this, isSwipeFromLeft());
                    }
                }
            }
            if (dragging) {
                dragging = false;
                if (swipeStateListener != null) {
                    swipeStateListener.accept(false);
                }
            }
        }
    }
}
