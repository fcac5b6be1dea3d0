// Stand-in for the Play Billing library 3.x (com.android.billingclient:billing), which no registry
// here serves. Only the members the app calls (app/billing/adapters/BillingManager.kt and
// PurchasesUpdatedAdapter.java), written from those callers. The client talks to no store: it
// answers from the local catalogue and purchases that BillingStandIn holds, which are empty (unpaid)
// until a test adds to them.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {

    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
