package com.cysavio.secureapp.ui.common.lock.pinpad;

import kotlin.Unit;
import kotlin.jvm.c.j;
import kotlin.jvm.functions.Function1;

/**
 * Sends the master password from a dialog found again after recreation to the presenter's
 * onMasterPasswordForResetEntered.
 */
final class ExistingDialogPasswordListener extends j implements Function1<String, Unit> {
    ExistingDialogPasswordListener(InputPinPresenter presenter) {
        super(1, presenter, InputPinPresenter.class, "onMasterPasswordForResetEntered", "onMasterPasswordForResetEntered(Ljava/lang/String;)V", 0);
    }

    @Override
    public Unit invoke(String password) {
        this.forwardMasterPassword(password);
        return Unit.INSTANCE;
    }

    public final void forwardMasterPassword(String password) {
        ((InputPinPresenter) this.b).onMasterPasswordForResetEntered(password);
    }
}
