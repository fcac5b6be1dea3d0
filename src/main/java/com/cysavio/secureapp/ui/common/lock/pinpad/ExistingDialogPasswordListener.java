/*
 * Relays a master password entered in the reset dialog to the presenter's
 * onMasterPasswordForResetEntered. InputPinFragment attaches it to a password dialog found again
 * after recreation by its "enter_master_password" tag.
 */
package com.cysavio.secureapp.ui.common.lock.pinpad;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class ExistingDialogPasswordListener extends FunctionReferenceImpl implements Function1 {
    ExistingDialogPasswordListener(InputPinPresenter presenter) {
        // Binds the presenter as the receiver, so each invoke calls
        // onMasterPasswordForResetEntered on that presenter.
        super(1, presenter, InputPinPresenter.class, "onMasterPasswordForResetEntered", "onMasterPasswordForResetEntered(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object password) {
        this.forwardMasterPassword((String) password);
        return Unit.INSTANCE;
    }

    public final void forwardMasterPassword(String password) {
        ((InputPinPresenter) this.receiver).onMasterPasswordForResetEntered(password);
    }
}
