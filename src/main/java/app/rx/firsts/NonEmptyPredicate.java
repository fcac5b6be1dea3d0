/*
 * Accepts a list only when it holds at least one element, rejecting a null list first; a shared
 * static instance is exposed.
 */
package app.rx.firsts;

import io.reactivex.functions.Predicate;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class NonEmptyPredicate<T> implements Predicate<List<? extends T>> {
    public static final NonEmptyPredicate INSTANCE = new NonEmptyPredicate();

    NonEmptyPredicate() {
    }

    @Override
    public final boolean test(List<? extends T> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        return !list.isEmpty();
    }
}
