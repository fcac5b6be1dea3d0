/*
 * Relays a fingerprint error message to the presenter's onFingerprintError. InputPinFragment wraps
 * it in a FunctionCallback as the error handler it passes to AuthGateway.authenticate.
 */
package com.cysavio.secureapp.ui.common.lock.pinpad;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class FingerprintErrorForwarder extends FunctionReferenceImpl implements Function1 {
    FingerprintErrorForwarder(InputPinPresenter presenter) {
        // The presenter given here is the receiver that forwardFingerprintError casts back and
        // calls.
        super(1, presenter, InputPinPresenter.class, "onFingerprintError", "onFingerprintError(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object message) {
        this.forwardFingerprintError((String) message);
        return Unit.INSTANCE;
    }

    public final void forwardFingerprintError(String message) {
        ((InputPinPresenter) this.receiver).onFingerprintError(message);
    }
}
