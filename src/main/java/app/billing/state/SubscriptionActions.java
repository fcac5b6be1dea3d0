package app.billing.state;

import cloud.rendalia.CredentialStore;

import e.a.b_2;

/**
 * A thin wrapper in which syncPurchases and refreshPurchases only switch upload on and off in the
 * credential store.
 */
public class SubscriptionActions {
    private final CredentialStore vendor;

    public SubscriptionActions(CredentialStore vendor) {
        this.vendor = vendor;
    }

    public b_2 syncPurchases() {
        return this.vendor.setUploadEnabled(true);
    }

    public b_2 verifyPurchase(String str, String str2) {
        return this.vendor.saveGoogleDriveAccount(str, str2);
    }

    public b_2 refreshPurchases() {
        return this.vendor.setUploadEnabled(false);
    }
}
