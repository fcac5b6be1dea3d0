/*
 * Adapts PinPadView.showErasedDataDialog into a no-argument Kotlin function that returns Unit and
 * is bound to the view passed in. The presenter runs it once app data has been erased.
 */
package com.cysavio.secureapp.ui.common.lock.pinpad;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class ErasedDataDialogAction extends FunctionReferenceImpl implements Function0 {
    @Override
    public Object invoke() {
        invokeShowErasedDataDialog();
        return Unit.INSTANCE;
    }

    public final void invokeShowErasedDataDialog() {
        ((PinPadView) receiver).showErasedDataDialog();
    }

    ErasedDataDialogAction(PinPadView pinPadView) {
        super(0, pinPadView, PinPadView.class, "showErasedDataDialog", "showErasedDataDialog()V", 0);
    }
}
