/*
 * Returns the element at index zero of a list after rejecting a null list; an empty list makes
 * get(0) throw.
 */
package app.rx.firsts;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class FirstElementFunction<T, R> implements Function<List<? extends T>, T> {
    public static final FirstElementFunction INSTANCE = new FirstElementFunction();

    FirstElementFunction() {
    }

    @Override
    public final T apply( List<? extends T> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        return list.get(0);
    }
}
