package com.cysavio.secureapp.ui.photos.properties.list;

import com.cysavio.secureapp.ui.util.views.recycler.diff.ItemsSameCallback;

import kotlin.jvm.functions.Function2;

// Adapts a Kotlin function to an ItemsSameCallback
final class ItemsSameCallbackAdapter implements ItemsSameCallback {
    /**
     * Lets a two-argument Kotlin predicate act as the diff's same-item check.
     */
    private final Function2 function;

    ItemsSameCallbackAdapter(Function2 function) {
        this.function = function;
    }

    @Override
    public final boolean areItemsTheSame(Object p1, Object p2) {
        Object result = this.function.invoke(p1, p2);
        // Unboxing assumes the function never returns null, which holds for
        // AreSourcesTheSameFunction.
        return ((Boolean)result).booleanValue();
    }
}
