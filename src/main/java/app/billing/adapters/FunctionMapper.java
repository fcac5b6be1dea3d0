/*
 * Lets a Kotlin one-argument function serve as an RxJava Function: apply returns
 * function.invoke(t) directly, with no null checks.
 */
package app.billing.adapters;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class FunctionMapper implements Function {

    private final Function1 function;

    FunctionMapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object t) {
        return function.invoke(t);
    }
}
