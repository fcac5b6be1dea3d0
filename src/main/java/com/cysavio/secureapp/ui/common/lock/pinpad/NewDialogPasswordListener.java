/*
 * Relays a master password from a newly shown reset dialog to the presenter's
 * onMasterPasswordForResetEntered. showMasterPasswordDialog wraps it in a FunctionCallback and
 * sets it as the dialog's password listener.
 */
package com.cysavio.secureapp.ui.common.lock.pinpad;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class NewDialogPasswordListener extends FunctionReferenceImpl implements Function1 {
    NewDialogPasswordListener(InputPinPresenter presenter) {
        // Holds the presenter as its receiver, so each invoke reaches
        // onMasterPasswordForResetEntered on it.
        super(1, presenter, InputPinPresenter.class, "onMasterPasswordForResetEntered", "onMasterPasswordForResetEntered(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object password) {
        this.forwardNewMasterPassword((String) password);
        return Unit.INSTANCE;
    }

    public final void forwardNewMasterPassword(String password) {
        ((InputPinPresenter) this.receiver).onMasterPasswordForResetEntered(password);
    }
}
