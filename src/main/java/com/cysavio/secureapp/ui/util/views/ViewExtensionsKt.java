package com.cysavio.secureapp.ui.util.views;

import android.view.View;

import app.ui.ViewVisibilityUtils;

import kotlin.jvm.b.a_2;
import kotlin.jvm.c.k;
import kotlin.q;

/**
 * Static forms of View extension functions; each first parameter is the receiver view.
 */
public final class ViewExtensionsKt {

    public static final void setVisibilityAnimated(final View $this$animateVisibility, final int value, boolean animated) {
        k.e($this$animateVisibility, "$this$animateVisibility");
        if (animated) {
            ViewVisibilityUtils.animateVisibility($this$animateVisibility, value);
        } else $this$animateVisibility.setVisibility(value);
    }

    /**
     * Uses the shared lock in DebouncedClicks, so one tap here blocks every debounced view for
     * delayMillis.
     */
    public static final void setOnClickWithDelay(final View $this$onClick, final long delayMillis, final a_2<q> function) {
        k.e($this$onClick, "$this$onClick");
        k.e(function, "function");
        DebouncedClicks.setDebouncedClickListener($this$onClick, delayMillis, new Runnable() {
            @Override
            public final void run() {
                function.a();
            }
        });
    }

    public static final void setOnClick(final View $this$onClick, final a_2<q> function) {
        k.e($this$onClick, "$this$onClick");
        k.e(function, "function");
        // Same 250 ms default as setDefaultDebouncedClickListener.
        setOnClickWithDelay($this$onClick, 250L, function);
    }

    public static final void setOnLongClick(final View $this$onLongClick, final a_2<q> function) {
        k.e($this$onLongClick, "$this$onLongClick");
        k.e(function, "function");
        // Long clicks go through ViewVisibilityUtils and are not subject to the click lock.
        ViewVisibilityUtils.setLongClickAction($this$onLongClick, new Runnable() {
            @Override
            public final void run() {
                function.a();
            }
        });
    }

}
