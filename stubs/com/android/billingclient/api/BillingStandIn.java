// Stand-in for the Play Billing library 3.x (com.android.billingclient:billing), which no registry
// here serves. Only the members the app calls (app/billing/adapters/BillingManager.kt and
// PurchasesUpdatedAdapter.java), written from those callers. The client talks to no store: it
// answers from the local catalogue and purchases that BillingStandIn holds, which are empty (unpaid)
// until a test adds to them.
package com.android.billingclient.api;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's own store, in place of the Play store account: the product catalogue, the
 * purchases owned and the purchase history. It starts empty, so every client answers unpaid; only
 * a test's own call adds a product or a purchase. Not part of the library's API.
 */
public final class BillingStandIn {

    private static final Map<String, SkuDetails> catalogue = new LinkedHashMap<>();
    private static final List<Owned> owned = new ArrayList<>();
    private static final List<Owned> history = new ArrayList<>();
    private static final List<BillingClient> clients = new ArrayList<>();

    private BillingStandIn() {
    }

    /** Adds (or replaces) a product that querySkuDetailsAsync can answer with. */
    public static synchronized void addProduct(String sku, String skuType, String price) {
        catalogue.put(skuType + "/" + sku, new SkuDetails(sku, skuType, price));
    }

    /**
     * Records a purchase of the given type as owned and in the history, then tells every connected
     * client's listener of it, as a finished purchase flow would. See Purchase for the JSON keys.
     */
    public static void addPurchase(String skuType, String originalJson, String signature) throws JSONException {
        Purchase purchase = new Purchase(originalJson, signature);
        PurchaseHistoryRecord record = new PurchaseHistoryRecord(originalJson, signature);
        List<BillingClient> toTell;
        synchronized (BillingStandIn.class) {
            owned.add(new Owned(skuType, purchase, null));
            history.add(new Owned(skuType, null, record));
            toTell = new ArrayList<>(clients);
        }
        for (BillingClient client : toTell) {
            client.purchasesUpdated(Collections.singletonList(purchase));
        }
    }

    /** Empties the catalogue, the purchases and the history. */
    public static synchronized void clear() {
        catalogue.clear();
        owned.clear();
        history.clear();
    }

    static synchronized void connected(BillingClient client) {
        if (!clients.contains(client)) {
            clients.add(client);
        }
    }

    static synchronized void disconnected(BillingClient client) {
        clients.remove(client);
    }

    static synchronized List<SkuDetails> products(List<String> skus, String skuType) {
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : skus) {
            SkuDetails details = catalogue.get(skuType + "/" + sku);
            if (details != null) {
                found.add(details);
            }
        }
        return found;
    }

    static synchronized List<Purchase> purchases(String skuType) {
        List<Purchase> found = new ArrayList<>();
        for (Owned entry : owned) {
            if (entry.skuType.equals(skuType)) {
                found.add(entry.purchase);
            }
        }
        return found;
    }

    static synchronized List<PurchaseHistoryRecord> history(String skuType) {
        List<PurchaseHistoryRecord> found = new ArrayList<>();
        for (Owned entry : history) {
            if (entry.skuType.equals(skuType)) {
                found.add(entry.record);
            }
        }
        return found;
    }

    /** True when an owned purchase has the token; acknowledging it again is harmless. */
    static synchronized boolean acknowledge(String purchaseToken) {
        for (Owned entry : owned) {
            if (entry.purchase.getPurchaseToken().equals(purchaseToken)) {
                return true;
            }
        }
        return false;
    }

    private static final class Owned {
        final String skuType;
        final Purchase purchase;
        final PurchaseHistoryRecord record;

        Owned(String skuType, Purchase purchase, PurchaseHistoryRecord record) {
            this.skuType = skuType;
            this.purchase = purchase;
            this.record = record;
        }
    }
}
