/*
 * Declares sign-in state access: a Flowable auth code for a BillingItem, a BehaviorSubject relay
 * of PurchaseState, an Observable session stream, and Single status checks.
 */
package cloud.rendalia;

import io.reactivex.Flowable;
import io.reactivex.subjects.BehaviorSubject;
import app.billing.result.BillingItem;
import app.billing.result.PurchaseState;
import io.reactivex.Observable;
import io.reactivex.Single;

public interface LoginRepository {
    Flowable<String> fetchAuthCode(BillingItem purchaseItem);
    BehaviorSubject<PurchaseState> getLoginStateRelay();
    Single<Boolean> isSignedIn();
    Observable<PurchaseState> observeSession();

    Single<Boolean> isRefreshing();
}
