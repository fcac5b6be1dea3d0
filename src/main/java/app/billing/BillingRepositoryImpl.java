/*
 * Adapts a PurchaseFlow to the LoginRepository interface, mostly by handing each call straight to
 * the flow. The constructor subscribes once to the flow's purchase stream and mirrors every
 * PurchaseState into a BehaviorSubject, so getLoginStateRelay always holds the latest state.
 * observeSession returns the raw stream instead, which gives a subscriber no stored value of its
 * own.
 */
package app.billing;

import app.billing.api.PurchaseFlow;
import app.billing.result.BillingItem;
import app.billing.result.PurchaseState;

import cloud.rendalia.LoginRepository;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

public final class BillingRepositoryImpl implements LoginRepository {

	private final PurchaseFlow billingManager;
	private final BehaviorSubject<PurchaseState> purchaseStateSubject;
	private final Disposable purchaseSubscription;

	public BillingRepositoryImpl(PurchaseFlow billingManager) {
        this.billingManager = billingManager;
        // Seeding with Inactive means a subscriber to the relay gets a state at once, even before
        // the flow has emitted anything.
        BehaviorSubject<PurchaseState> obj = BehaviorSubject.createDefault(PurchaseState.Inactive.instance);
        this.purchaseStateSubject = obj;
        Disposable disposable = this.billingManager.observePurchases().subscribe(new Consumer<PurchaseState>() {
            @Override
            public final void accept(PurchaseState purchaseState) {
                purchaseStateSubject.onNext(purchaseState);
            }
        });
        this.purchaseSubscription = disposable;
    }

	@Override
	public Flowable<String> fetchAuthCode(BillingItem product) {
        // The one-shot price lookup becomes a Flowable that emits one value and then completes.
        Flowable<String> obj = this.billingManager.getPrice(product).toFlowable();
        return obj;
    }

	@Override
	public Observable<PurchaseState> observeSession() {
        return this.billingManager.observePurchases();
    }

	@Override
	public Single<Boolean> isSignedIn() {
        return this.billingManager.observeStatus();
    }

	@Override
	public BehaviorSubject<PurchaseState> getLoginStateRelay() {
        return this.purchaseStateSubject;
    }

	@Override
	public Single<Boolean> isRefreshing() {
        return this.billingManager.observeConnected();
    }
}
