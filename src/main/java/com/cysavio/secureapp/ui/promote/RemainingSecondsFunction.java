/*
 * Adapts PromoScreenView.showPromoteScree2RemainingSeconds to a one-argument Function1, so each
 * long from an Rx stream is shown on the bound view.
 */
package com.cysavio.secureapp.ui.promote;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Function reference to PromoScreenView.showPromoteScree2RemainingSeconds
final class RemainingSecondsFunction extends FunctionReferenceImpl implements Function1 {
    RemainingSecondsFunction(PromoScreenView promoScreenView) {
        // Arity 1 with the view as bound receiver; the descriptor (J)V names a long parameter and
        // a void result.
        super(1, promoScreenView, PromoScreenView.class, "showPromoteScree2RemainingSeconds", "showPromoteScree2RemainingSeconds(J)V", 0);
    }

    public final void showRemainingSeconds(long seconds) {
        ((PromoScreenView) this.receiver).showPromoteScree2RemainingSeconds(seconds);
    }

    @Override
    public Unit invoke(Object seconds) {
        showRemainingSeconds(((Long) seconds).longValue());
        return Unit.INSTANCE;
    }
}
