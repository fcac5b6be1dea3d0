package app.billing.state.loading;

import java.util.concurrent.Callable;

/**
 * Adapts a no-argument function to Callable by returning whatever a() returns.
 */
final class FunctionCallable implements Callable {
    private final kotlin.jvm.b.a_2 supplier;

    FunctionCallable(kotlin.jvm.b.a_2 supplier) {
        this.supplier = supplier;
    }

    @Override
    public final Object call() {
        return this.supplier.a();
    }
}
