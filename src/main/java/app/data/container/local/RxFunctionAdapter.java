package app.data.container.local;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

/* Adapts a kotlin function to RxJava.
Used to map items. */
final class RxFunctionAdapter<K, V> implements Function<K, V> {

    private final Function1<K, V> function;

    RxFunctionAdapter(Function1<K, V> function) {
        this.function = function;
    }

    @Override
    public V apply(K t) {
        // Anything thrown by the wrapped function reaches the Rx stream as an error signal.
        return this.function.invoke(t);
    }

}
