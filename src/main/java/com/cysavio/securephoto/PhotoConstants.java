/*
 * Billing product definitions: four auto-renewing Subscription items and one NonConsumableProduct,
 * each keyed by its store product id string.
 */
package com.cysavio.securephoto;

import app.billing.result.BillingItem;
import app.billing.models.NonConsumableProduct;
import app.billing.models.Subscription;

public interface PhotoConstants {
    /**
     * The long arguments are proportional. The six-month values are six times this one (2629800000
     * × 6 = 15778800000), and the yearly value is twelve times it (2629800000 × 12 = 31557600000).
     */
    BillingItem monthlySubscription = new Subscription("com.cysavio.securephoto.autorenewable.month", 2629800000L);
    BillingItem lifetimeSubscription = new NonConsumableProduct("com.cysavio.securephoto.autorenewable.lifetime");
    BillingItem sixMonthSubscription = new Subscription("com.cysavio.securephoto.autorenewable.month6", 15778800000L);
    BillingItem yearlySubscription = new Subscription("com.cysavio.securephoto.autorenewable.year", 31557600000L);
    BillingItem sixMonthPromoSubscription = new Subscription("com.cysavio.securephoto.autorenewable.month6_promo", 15778800000L);
}
