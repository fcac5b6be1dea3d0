package app.rx.firsts;

import e.a.e0.h_2;

import java.util.List;

import kotlin.jvm.c.k;

final class FirstElementFunction<T, R> implements h_2<List<? extends T>, T> {
    public static final FirstElementFunction INSTANCE = new FirstElementFunction();

    FirstElementFunction() {
    }

    @Override
    public final T apply( List<? extends T> list) {
        k.e(list, "list");
        // Throws IndexOutOfBoundsException on an empty list, so callers must drop empty lists
        // first.
        return list.get(0);
    }
}
