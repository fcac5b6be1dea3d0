package com.cysavio.secureapp.ui.common.lock.pinpad;

import kotlin.Unit;
import kotlin.jvm.c.j;
import kotlin.jvm.functions.Function1;

/**
 * Passes the fingerprint error message from the authenticator to the presenter's
 * onFingerprintError for display.
 */
final class FingerprintErrorForwarder extends j implements Function1<String, Unit> {
    FingerprintErrorForwarder(InputPinPresenter presenter) {
        super(1, presenter, InputPinPresenter.class, "onFingerprintError", "onFingerprintError(Ljava/lang/String;)V", 0);
    }

    @Override
    public Unit invoke(String message) {
        this.forwardFingerprintError(message);
        return Unit.INSTANCE;
    }

    public final void forwardFingerprintError(String message) {
        ((InputPinPresenter) this.b).onFingerprintError(message);
    }
}
