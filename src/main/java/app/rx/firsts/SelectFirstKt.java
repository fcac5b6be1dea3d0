package app.rx.firsts;

import e.a.q;

import java.util.List;

import kotlin.jvm.c.k;

public final class SelectFirstKt {
    // Emits the first element of each list, completing once an empty list arrives.
    public static final <T> q<T> selectFirst(q<List<T>> source) {
        k.e(source, "$this$selectFirst");
        // NonEmptyPredicate runs before FirstElementFunction, whose get(0) would throw on an empty
        // list.
        q<T> result = source.r0(NonEmptyPredicate.INSTANCE).b0(FirstElementFunction.INSTANCE);
        k.d(result, "this.takeWhile { list-> \u2026  .map { list -> list[0]}");
        return result;
    }
}
