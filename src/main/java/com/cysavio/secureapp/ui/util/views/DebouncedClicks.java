/*
 * Wraps click actions so that once one runs, clicks on every view set up here are ignored until
 * that click's delay has passed.
 */
package com.cysavio.secureapp.ui.util.views;

import android.os.Handler;
import android.view.View;

public class DebouncedClicks {

    /**
     * new Handler() binds to the current thread's looper, so this class must first be loaded on a
     * looper thread such as the main one.
     */
    private final static Handler handler = new Handler();
    // Shared by all views: one click locks every debounced listener until the delay passes
    private static boolean clickLocked = false;

    public static void setDebouncedClickListener(final View view, final long delayMillis, final Runnable action) {
        view.setOnClickListener(v -> {
            if (!clickLocked) {
                clickLocked = true;
                action.run();
                handler.postDelayed(() -> clickLocked = false, delayMillis);
            }
        });
    }

    public static void setDefaultDebouncedClickListener(final View view, final Runnable action) {
        setDebouncedClickListener(view, 250L, action);
    }

}
