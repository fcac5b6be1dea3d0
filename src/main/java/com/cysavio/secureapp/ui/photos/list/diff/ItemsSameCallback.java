/*
 * Adapts a Kotlin two-argument function into the ItemsComparator used by the list diff code.
 */
package com.cysavio.secureapp.ui.photos.list.diff;

import com.cysavio.secureapp.ui.util.views.recycler.diff.ItemsComparator;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

final class ItemsSameCallback implements ItemsComparator {
    private final Function2 callback;

    ItemsSameCallback(Function2 callback) {
        this.callback = callback;
    }

    @Override // com.cysavio.secureapp.ui.util.views.recycler.diff.ItemsComparator
    public final boolean areSame(Object first, Object second) {
        Object result = this.callback.invoke(first, second);
        Intrinsics.checkNotNullExpressionValue(result, "invoke(...)");
        // A null result throws at the check above; a non-Boolean result fails this cast with
        // ClassCastException.
        return (Boolean) result;
    }
}
