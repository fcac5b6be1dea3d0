// Stand-in for the Play Billing library 3.x (com.android.billingclient:billing), which no registry
// here serves. Only the members the app calls (app/billing/adapters/BillingManager.kt and
// PurchasesUpdatedAdapter.java), written from those callers. The client talks to no store: it
// answers from the local catalogue and purchases that BillingStandIn holds, which are empty (unpaid)
// until a test adds to them.
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams {

    final String purchaseToken;

    private AcknowledgePurchaseParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        private String purchaseToken;

        private Builder() {
        }

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public AcknowledgePurchaseParams build() {
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            return new AcknowledgePurchaseParams(purchaseToken);
        }
    }
}
