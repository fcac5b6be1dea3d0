package app.rx.firsts;

import e.a.e0.i_2;

import java.util.List;

import kotlin.jvm.c.k;

/**
 * Accepts only lists with at least one element, so get(0) downstream stays in range.
 */
final class NonEmptyPredicate<T> implements i_2<List<? extends T>> {
    public static final NonEmptyPredicate INSTANCE = new NonEmptyPredicate();

    NonEmptyPredicate() {
    }

    @Override
    public final boolean a(List<? extends T> list) {
        k.e(list, "list");
        return !list.isEmpty();
    }
}
