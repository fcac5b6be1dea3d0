// Stand-in for the Play Billing library 3.x (com.android.billingclient:billing), which no registry
// here serves. Only the members the app calls (app/billing/adapters/BillingManager.kt and
// PurchasesUpdatedAdapter.java), written from those callers. The client talks to no store: it
// answers from the local catalogue and purchases that BillingStandIn holds, which are empty (unpaid)
// until a test adds to them.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** One entry of the purchase history, read from originalJson as Purchase reads its fields. */
public final class PurchaseHistoryRecord {

    private final String originalJson;
    private final String signature;
    private final String sku;
    private final long purchaseTime;

    PurchaseHistoryRecord(String originalJson, String signature) throws JSONException {
        JSONObject json = new JSONObject(originalJson);
        this.originalJson = originalJson;
        this.signature = signature;
        this.sku = json.getString("productId");
        this.purchaseTime = json.getLong("purchaseTime");
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public String getSku() {
        return sku;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    @Override
    public String toString() {
        return "PurchaseHistoryRecord(" + originalJson + ")";
    }
}
