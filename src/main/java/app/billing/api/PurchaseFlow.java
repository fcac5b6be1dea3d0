package app.billing.api;

import android.app.Activity;
import android.content.Intent;

import app.billing.result.BillingItem;
import app.billing.result.PurchaseState;

import e.a.x;
import io.reactivex.Observable;

/**
 * Billing operations shown to screens; purchase changes arrive as a stream rather than as return
 * values of the launch call.
 */
public interface PurchaseFlow {

    void launchPurchaseFlow(Activity activity, BillingItem item);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    x<String> getPrice(BillingItem item);

    Observable<PurchaseState> observePurchases();

    x<Boolean> observeStatus();

    x<Boolean> observeConnected();
}
