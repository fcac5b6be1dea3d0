/*
 * Binds onNext of one BehaviorSubject as a Kotlin one-argument function: invoke hands its argument
 * to emit, which calls onNext on the subject held as receiver, and returns Unit.
 */
package app.rx.helpers;

import io.reactivex.subjects.BehaviorSubject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class OnNextFunction extends FunctionReferenceImpl implements Function1 {

    OnNextFunction(BehaviorSubject subject) {
        super(1,
                subject,
                BehaviorSubject.class,
                "onNext",
                "onNext(Ljava/lang/Object;)V",
                0);
    }

    @Override
    public Object invoke(Object p1) {
        emit(p1);
        return Unit.INSTANCE;
    }

    /**
     * Passes the value on with no null check of its own, unlike OnErrorFunction.emitError.
     */
    public final void emit(Object value) {
        ((BehaviorSubject) receiver).onNext(value);
    }
}
