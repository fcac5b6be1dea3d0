package sync.storage;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

// Adapts a Kotlin function to an RxJava function.
final class FunctionAdapter implements Function {
    private final Function1 function;

    FunctionAdapter(Function1 function) {
        this.function = function;
    }

    /**
     * Raw types are passed through unchecked, so a type mismatch shows up as ClassCastException at
     * run time, not at compile time.
     */
    @Override // io.reactivex.functions.Function
    public final Object apply(Object p1) {
        return this.function.invoke(p1);
    }
}
