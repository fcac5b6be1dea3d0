package com.cysavio.secureapp.ui.common.lock.pinpad;

import kotlin.Unit;
import kotlin.jvm.c.j;
import kotlin.jvm.functions.Function1;

/**
 * Sends the master password from a newly opened reset dialog to the presenter's
 * onMasterPasswordForResetEntered.
 */
final class NewDialogPasswordListener extends j implements Function1<String, Unit> {
    NewDialogPasswordListener(InputPinPresenter presenter) {
        super(1, presenter, InputPinPresenter.class, "onMasterPasswordForResetEntered", "onMasterPasswordForResetEntered(Ljava/lang/String;)V", 0);
    }

    @Override
    public Unit invoke(String password) {
        this.forwardNewMasterPassword(password);
        return Unit.INSTANCE;
    }

    public final void forwardNewMasterPassword(String password) {
        ((InputPinPresenter) this.b).onMasterPasswordForResetEntered(password);
    }
}
