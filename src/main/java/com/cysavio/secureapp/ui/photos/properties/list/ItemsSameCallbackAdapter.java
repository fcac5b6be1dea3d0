/*
 * Lets a two-argument Kotlin function act as the ItemsComparator for FileProperty items by
 * unboxing its result to a boolean.
 */
package com.cysavio.secureapp.ui.photos.properties.list;

import com.cysavio.secureapp.ui.util.views.recycler.diff.ItemsComparator;

import com.cysavio.secureapp.ui.photos.properties.models.FileProperty;

import kotlin.jvm.functions.Function2;

// Adapts a Kotlin function to an ItemsComparator
final class ItemsSameCallbackAdapter implements ItemsComparator<FileProperty> {
    private final Function2 function;

    ItemsSameCallbackAdapter(Function2 function) {
        this.function = function;
    }

    @Override
    public final boolean areSame(FileProperty p1, FileProperty p2) {
        Object result = this.function.invoke(p1, p2);
        // The function must return a Boolean: a null result throws NullPointerException on
        // unboxing, and any other type throws ClassCastException.
        return ((Boolean)result).booleanValue();
    }
}
