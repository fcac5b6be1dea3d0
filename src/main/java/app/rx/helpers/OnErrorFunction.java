/*
 * Binds onError of one ObservableEmitter as a Kotlin one-argument function: invoke casts its
 * argument to Throwable, passes it to emitError, and returns Unit; emitError rejects null, then
 * calls onError on the emitter held as receiver.
 */
package app.rx.helpers;

import io.reactivex.ObservableEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

final class OnErrorFunction extends FunctionReferenceImpl implements Function1 {

    OnErrorFunction(ObservableEmitter emitter) {
        super(1,
                emitter,
                ObservableEmitter.class,
                "onError",
                "onError(Ljava/lang/Throwable;)V",
                0);
    }

    @Override
    public Object invoke(Object p1) {
        emitError((Throwable) p1);
        return Unit.INSTANCE;
    }

    public final void emitError(@NotNull Throwable p1) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        ((ObservableEmitter) receiver).onError(p1);
    }
}
