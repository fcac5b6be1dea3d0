/*
 * Thin pass-through to CredentialStore: syncPurchases and refreshPurchases call signOutDropbox
 * with true and false, and verifyPurchase hands both strings to linkDropboxAccount, returning each
 * Completable as is.
 */
package app.billing.state;

import cloud.rendalia.CredentialStore;

import io.reactivex.Completable;

public class SubscriptionActions {
    private final CredentialStore vendor;

    public SubscriptionActions(CredentialStore vendor) {
        this.vendor = vendor;
    }

    public Completable syncPurchases() {
        return this.vendor.signOutDropbox(true);
    }

    public Completable verifyPurchase(String str, String str2) {
        return this.vendor.linkDropboxAccount(str, str2);
    }

    public Completable refreshPurchases() {
        return this.vendor.signOutDropbox(false);
    }
}
