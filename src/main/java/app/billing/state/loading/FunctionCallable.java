package app.billing.state.loading;

import java.util.concurrent.Callable;

/**
 * Adapts a no-argument function to Callable by returning whatever invoke() returns.
 */
final class FunctionCallable implements Callable {
    private final kotlin.jvm.functions.Function0 supplier;

    FunctionCallable(kotlin.jvm.functions.Function0 supplier) {
        this.supplier = supplier;
    }

    @Override
    public final Object call() {
        return this.supplier.invoke();
    }
}
