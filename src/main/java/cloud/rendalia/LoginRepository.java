package cloud.rendalia;

import app.billing.result.BillingItem;
import app.billing.result.PurchaseState;
import e.a.q;
import e.a.x;

public interface LoginRepository {
    e.a.h_2<String> fetchAuthCode(BillingItem purchaseItem);
    /**
     * Hands out the PurchaseState relay itself, next to the observeSession stream.
     */
    e.a.l0.a_2<PurchaseState> getLoginStateRelay();
    x<Boolean> isSignedIn();
    q<PurchaseState> observeSession();

    x<Boolean> isRefreshing();
}
