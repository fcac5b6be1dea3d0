/*
 * Wraps PromoScreenView.showSubscriptionPrice as a one-argument Function1 bound to a given view,
 * so each price string is shown on it.
 */
package com.cysavio.secureapp.ui.promote;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Function reference to PromoScreenView.showSubscriptionPrice
final class SubscriptionPriceFunction extends FunctionReferenceImpl implements Function1 {
    SubscriptionPriceFunction(PromoScreenView promoScreenView) {
        super(1, promoScreenView, PromoScreenView.class, "showSubscriptionPrice", "showSubscriptionPrice(Ljava/lang/String;)V", 0);
    }

    public final void showPrice(String str) {
        ((PromoScreenView) receiver).showSubscriptionPrice(str);
    }

    @Override
    public Unit invoke(Object str) {
        // Casts the argument to String; a null passes the cast and reaches the view unchanged.
        showPrice((String) str);
        return Unit.INSTANCE;
    }
}
