/*
 * Tracks whether a CustomSwipeLayout is open and can run a callback each time it opens. onOpened
 * sets the flag and then runs the action, onClosed clears the flag, and the two start callbacks do
 * nothing.
 */
package com.cysavio.secureapp.ui.util.views.swipe_layout;

public class SwipeStateListener implements CustomSwipeLayout.SwipeListener {

    private boolean opened = false;
    private Runnable openedAction;

    public SwipeStateListener(Runnable openedAction) {
        this.openedAction = openedAction;
    }

    @Override
    public void onStartOpen(CustomSwipeLayout layout, boolean isSwipeFromLeft) {

    }

    @Override
    public void onOpened(CustomSwipeLayout layout, boolean isSwipeFromLeft) {
        this.opened = true;
        // A null action is allowed, and the flag is still set.
        if (openedAction != null) {
            openedAction.run();
        }
    }

    @Override
    public void onStartClose(CustomSwipeLayout layout, boolean isSwipeFromLeft) {

    }

    @Override
    public void onClosed(CustomSwipeLayout layout, boolean isSwipeFromLeft) {
        this.opened = false;
    }

    public boolean getOpened() {
        return this.opened;
    }
}
