package app.billing.result;

/**
 * A product the app sells (a Subscription or a NonConsumableProduct). Billing code tells the kinds
 * apart by type.
 */
public interface BillingItem {
}
