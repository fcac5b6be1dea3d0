/*
 * Lets a two-argument Kotlin function act as the PayloadProvider for FileProperty items by passing
 * both items to it and returning its result as the payload list.
 */
package com.cysavio.secureapp.ui.photos.properties.list;

import java.util.List;

import com.cysavio.secureapp.ui.photos.properties.models.FileProperty;
import com.cysavio.secureapp.ui.util.views.recycler.diff.PayloadProvider;

import kotlin.jvm.functions.Function2;

// Adapts a Kotlin function to a PayloadProvider
final class ChangePayloadCallbackAdapter implements PayloadProvider<FileProperty> {
    private final Function2 function;

    ChangePayloadCallbackAdapter(Function2 function) {
        this.function = function;
    }

    @Override
    public final List<Object> getPayload(FileProperty p1, FileProperty p2) {
        // The cast is unchecked: a result that is not a List throws ClassCastException, while null
        // is passed through as null.
        return (List<Object>)this.function.invoke(p1, p2);
    }
}
