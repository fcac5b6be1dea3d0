/*
 * Declares billing operations: launching a purchase for an item from an activity, forwarding
 * activity results, and RxJava sources for an item's price, a stream of purchase states and two
 * boolean checks.
 */
package app.billing.api;

import android.app.Activity;
import android.content.Intent;

import app.billing.result.BillingItem;
import app.billing.result.PurchaseState;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface PurchaseFlow {

    void launchPurchaseFlow(Activity activity, BillingItem item);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    Single<String> getPrice(BillingItem item);

    Observable<PurchaseState> observePurchases();

    Single<Boolean> observeStatus();

    Single<Boolean> observeConnected();
}
