/*
 * Relays the Cipher from a successful fingerprint authentication to the presenter's
 * onFingerprintCompleted. InputPinFragment wraps it in a FunctionCallback as the success handler
 * it passes to AuthGateway.authenticate.
 */
package com.cysavio.secureapp.ui.common.lock.pinpad;

import javax.crypto.Cipher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class FingerprintCipherForwarder extends FunctionReferenceImpl implements Function1 {
    FingerprintCipherForwarder(InputPinPresenter presenter) {
        // The presenter given here is the receiver that forwardFingerprintCipher casts back and
        // calls.
        super(1, presenter, InputPinPresenter.class, "onFingerprintCompleted", "onFingerprintCompleted(Ljavax/crypto/Cipher;)V", 0);
    }

    @Override
    public Object invoke(Object cipher) {
        this.forwardFingerprintCipher((Cipher) cipher);
        return Unit.INSTANCE;
    }

    public final void forwardFingerprintCipher(Cipher cipher) {
        ((InputPinPresenter) this.receiver).onFingerprintCompleted(cipher);
    }
}
