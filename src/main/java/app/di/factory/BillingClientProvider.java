/*
 * Builds a BillingManager as the PurchaseFlow from the context, the items in an ItemsHolder and
 * the licensing public key resource.
 */
package app.di.factory;

import android.content.Context;

import java.util.List;

import app.main.ItemsHolder;
import app.R;
import app.billing.api.PurchaseFlow;
import app.billing.result.BillingItem;
import app.billing.adapters.BillingManager;

public final class BillingClientProvider {

    public final PurchaseFlow createBillingClient(Context context, ItemsHolder purchaseItems) {
        List<BillingItem> billingItems = purchaseItems.getItems();
        String licensingKey = context.getString(R.string.licensing_public_key);

        // The three numeric arguments are fixed here, and every call builds a new BillingManager.
        return new BillingManager(
          context,
          billingItems,
          licensingKey,
          10L,
          1000L,
          5L
        );
    }
}
