/*
 * Returns an array's first element, or null for an empty array; a null array throws. A null first
 * slot also yields null.
 */
package com.cysavio.secureapp.domain.utils.validation;

import kotlin.jvm.internal.Intrinsics;

public final class ArrayUtilsKt {
    public static final <T> T getFirst(T[] array) {
        Intrinsics.checkNotNullParameter(array, "$this$getFirst");
        int length = array.length;
        boolean empty = length == 0;
        T first = null;
        if (!empty) {
            first = array[0];
        }

        return first;
    }
}
