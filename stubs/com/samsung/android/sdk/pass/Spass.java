// Stand-in for the Samsung Pass SDK (com.samsung.android.sdk.pass), which no registry serves. Only the
// members the app calls (app/auth/fingerprint/AuthenticatorFactory.java and SamsungAuthenticator.java),
// written from those callers. It stands for a device without the Samsung Pass service: initialize
// throws SsdkUnsupportedException, so the app falls back to another authenticator.
package com.samsung.android.sdk.pass;

import android.content.Context;

import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.SsdkVendorCheck;

public class Spass {

    public Spass() {
    }

    /** Always throws: no Samsung Pass service is present here. */
    public void initialize(Context context) throws SsdkUnsupportedException {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        if (!SsdkVendorCheck.isSamsungDevice()) {
            throw new SsdkUnsupportedException("This is not a Samsung device.", SsdkUnsupportedException.VENDOR_NOT_SUPPORTED);
        }
        throw new SsdkUnsupportedException("The device does not support Samsung Pass.", SsdkUnsupportedException.DEVICE_NOT_SUPPORTED);
    }

    /** Throws IllegalStateException: it needs a successful initialize, which never happens here. */
    public boolean isFeatureEnabled(int type) {
        throw new IllegalStateException("Spass is not initialized");
    }
}
