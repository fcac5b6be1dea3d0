package app.remote.config;

import app.util.RxUtils;

import kotlin.jvm.functions.Function0;

// Adapts a Kotlin function to the supplier expected by RxUtils.fromSupplier.
final class SettingsSupplier implements RxUtils.ValueSupplier {

    private final Function0 function;

    SettingsSupplier(Function0 function) {
        this.function = function;
    }

    /**
     * Function0 is raw, so the result is untyped and callers cast it.
     */
    @Override
    public final Object get() {
        // Runs the function again on every get call.
        return function.invoke();
    }
}
