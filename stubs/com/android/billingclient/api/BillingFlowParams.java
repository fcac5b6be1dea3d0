// Stand-in for the Play Billing library 3.x (com.android.billingclient:billing), which no registry
// here serves. Only the members the app calls (app/billing/adapters/BillingManager.kt and
// PurchasesUpdatedAdapter.java), written from those callers. The client talks to no store: it
// answers from the local catalogue and purchases that BillingStandIn holds, which are empty (unpaid)
// until a test adds to them.
package com.android.billingclient.api;

public final class BillingFlowParams {

    final SkuDetails skuDetails;

    private BillingFlowParams(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        private SkuDetails skuDetails;

        private Builder() {
        }

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public BillingFlowParams build() {
            if (skuDetails == null) {
                throw new IllegalArgumentException("SkuDetails must be set");
            }
            return new BillingFlowParams(skuDetails);
        }
    }
}
