// Stand-in for the Play Billing library 3.x (com.android.billingclient:billing), which no registry
// here serves. Only the members the app calls (app/billing/adapters/BillingManager.kt and
// PurchasesUpdatedAdapter.java), written from those callers. The client talks to no store: it
// answers from the local catalogue and purchases that BillingStandIn holds, which are empty (unpaid)
// until a test adds to them.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * One owned purchase. Its fields are read from originalJson (keys "productId", "purchaseTime",
 * "purchaseToken" and, optionally, "purchaseState" holding a PurchaseState value; PURCHASED when
 * absent); the signature is kept as given, so it verifies only if whoever added the purchase
 * signed originalJson.
 */
public final class Purchase {

    private final String originalJson;
    private final String signature;
    private final String sku;
    private final long purchaseTime;
    private final String purchaseToken;
    private final int purchaseState;

    Purchase(String originalJson, String signature) throws JSONException {
        JSONObject json = new JSONObject(originalJson);
        this.originalJson = originalJson;
        this.signature = signature;
        this.sku = json.getString("productId");
        this.purchaseTime = json.getLong("purchaseTime");
        this.purchaseToken = json.getString("purchaseToken");
        this.purchaseState = json.optInt("purchaseState", PurchaseState.PURCHASED);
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

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    @Override
    public String toString() {
        return "Purchase(" + originalJson + ")";
    }

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }

    /** The answer of BillingClient.queryPurchases: a response code and, when OK, the list. */
    public static final class PurchasesResult {

        private final BillingResult billingResult;
        private final List<Purchase> purchasesList;

        PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
            this.billingResult = billingResult;
            this.purchasesList = purchasesList;
        }

        public int getResponseCode() {
            return billingResult.getResponseCode();
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
