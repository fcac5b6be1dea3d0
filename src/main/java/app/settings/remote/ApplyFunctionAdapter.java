/*
 * Adapts a Kotlin one-argument function to an RxJava Function, so it can be handed to operators
 * such as flatMapCompletable; apply forwards its value to invoke.
 */
package app.settings.remote;

import kotlin.jvm.functions.Function1;

final class ApplyFunctionAdapter implements io.reactivex.functions.Function {

    private final Function1 function;

    ApplyFunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object o) {
        return function.invoke(o);
    }
}
