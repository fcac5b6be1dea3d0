package app.rx.firsts;

import io.reactivex.Observable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SelectFirstKt {
    // Emits the first element of each list, completing once an empty list arrives.
    public static final <T> Observable<T> selectFirst(Observable<List<T>> source) {
        Intrinsics.checkNotNullParameter(source, "$this$selectFirst");
        // NonEmptyPredicate runs before FirstElementFunction, whose get(0) would throw on an empty
        // list.
        Observable<T> result = source.takeWhile(NonEmptyPredicate.INSTANCE).map(FirstElementFunction.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(result, "this.takeWhile { list-> \u2026  .map { list -> list[0]}");
        return result;
    }
}
