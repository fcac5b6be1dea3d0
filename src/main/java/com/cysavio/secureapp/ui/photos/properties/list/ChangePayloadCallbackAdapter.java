package com.cysavio.secureapp.ui.photos.properties.list;

import java.util.List;

import com.cysavio.secureapp.ui.util.views.recycler.diff.PayloadCallback;

import kotlin.jvm.functions.Function2;

// Adapts a Kotlin function to a PayloadCallback
final class ChangePayloadCallbackAdapter implements PayloadCallback {
    /**
     * Lets a two-argument Kotlin function supply the diff's change payload.
     */
    private final Function2 function;

    ChangePayloadCallbackAdapter(Function2 function) {
        this.function = function;
    }

    @Override
    public final List getChangePayload(Object p1, Object p2) {
        // Unchecked cast; the wrapped function must return a List.
        return (List)this.function.invoke(p1, p2);
    }
}
