/*
 * Static helpers that take the target view as their first argument. Each null-checks its arguments
 * through Kotlin's Intrinsics, which throws before anything changes, and wraps a Function0 in a
 * Runnable. The click helpers go through DebouncedClicks and so share its single global lock,
 * while long clicks and animated visibility are handed to ViewVisibilityUtils.
 */
package com.cysavio.secureapp.ui.util.views;

import android.view.View;

import app.ui.ViewVisibilityUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ViewExtensionsKt {

    public static final void setVisibilityAnimated(final View $this$animateVisibility, final int value, boolean animated) {
        Intrinsics.checkNotNullParameter($this$animateVisibility, "$this$animateVisibility");
        // When animated is false, the value is applied directly, with no call to
        // ViewVisibilityUtils.
        if (animated) {
            ViewVisibilityUtils.animateVisibility($this$animateVisibility, value);
        } else $this$animateVisibility.setVisibility(value);
    }

    public static final void setOnClickWithDelay(final View $this$onClick, final long delayMillis, final Function0<Unit> function) {
        Intrinsics.checkNotNullParameter($this$onClick, "$this$onClick");
        Intrinsics.checkNotNullParameter(function, "function");
        DebouncedClicks.setDebouncedClickListener($this$onClick, delayMillis, new Runnable() {
            @Override
            public final void run() {
                function.invoke();
            }
        });
    }

    public static final void setOnClick(final View $this$onClick, final Function0<Unit> function) {
        Intrinsics.checkNotNullParameter($this$onClick, "$this$onClick");
        Intrinsics.checkNotNullParameter(function, "function");
        // 250 ms equals the DebouncedClicks default delay, so both entry points debounce alike.
        setOnClickWithDelay($this$onClick, 250L, function);
    }

    public static final void setOnLongClick(final View $this$onLongClick, final Function0<Unit> function) {
        Intrinsics.checkNotNullParameter($this$onLongClick, "$this$onLongClick");
        Intrinsics.checkNotNullParameter(function, "function");
        ViewVisibilityUtils.setLongClickAction($this$onLongClick, new Runnable() {
            @Override
            public final void run() {
                function.invoke();
            }
        });
    }

}
