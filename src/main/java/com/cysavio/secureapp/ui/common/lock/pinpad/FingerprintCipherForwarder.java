package com.cysavio.secureapp.ui.common.lock.pinpad;

import javax.crypto.Cipher;

import kotlin.Unit;
import kotlin.jvm.c.j;
import kotlin.jvm.functions.Function1;

/**
 * Passes the cipher from a successful fingerprint authentication to the presenter's
 * onFingerprintCompleted.
 */
final class FingerprintCipherForwarder extends j implements Function1<Cipher, Unit> {
    FingerprintCipherForwarder(InputPinPresenter presenter) {
        super(1, presenter, InputPinPresenter.class, "onFingerprintCompleted", "onFingerprintCompleted(Ljavax/crypto/Cipher;)V", 0);
    }

    @Override
    public Unit invoke(Cipher cipher) {
        this.forwardFingerprintCipher(cipher);
        return Unit.INSTANCE;
    }

    public final void forwardFingerprintCipher(Cipher cipher) {
        ((InputPinPresenter) this.b).onFingerprintCompleted(cipher);
    }
}
