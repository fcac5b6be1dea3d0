/*
 * Lets a Kotlin one-argument function serve as an RxJava Consumer: accept calls invoke with the
 * value and ignores the result, but fails if that result is null.
 */
package app.rx.helpers;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ConsumerAdapter implements Consumer {

    private final Function1 function;

    ConsumerAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object parameter) {
        var invoke = function.invoke(parameter);
        Intrinsics.checkNotNullExpressionValue(invoke, "invoke(...)");
    }
}
