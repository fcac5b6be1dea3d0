package app.task.queue;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.Unit;

/**
 * Wraps emitter.onComplete as a function with no arguments; invoke() runs it and returns Unit.INSTANCE.
 */
final class OnCompleteAction extends FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
    OnCompleteAction(io.reactivex.CompletableEmitter emitter) {
        super(0, emitter, io.reactivex.CompletableEmitter.class, "onComplete", "onComplete()V", 0);
    }

    @Override
    public Object invoke() {
        ((io.reactivex.CompletableEmitter) this.receiver).onComplete();
        return Unit.INSTANCE;
    }
}
