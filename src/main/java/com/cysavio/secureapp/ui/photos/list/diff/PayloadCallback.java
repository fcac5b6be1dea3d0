/*
 * Adapts a Kotlin two-argument function into the PayloadProvider for list diffs, returning its
 * result as the payload.
 */
package com.cysavio.secureapp.ui.photos.list.diff;

import java.util.List;

import com.cysavio.secureapp.ui.util.views.recycler.diff.PayloadProvider;

import kotlin.jvm.functions.Function2;

final class PayloadCallback implements PayloadProvider {
    private final Function2 callback;

    PayloadCallback(Function2 callback) {
        this.callback = callback;
    }

    @Override
    public final List getPayload(Object oldItem, Object newItem) {
        // A null result passes through as null; a result that is not a List throws
        // ClassCastException.
        return (List) this.callback.invoke(oldItem, newItem);
    }
}
