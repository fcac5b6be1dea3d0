// Stand-in for the Samsung Pass SDK (com.samsung.android.sdk.pass), which no registry serves. Only the
// members the app calls (app/auth/fingerprint/AuthenticatorFactory.java and SamsungAuthenticator.java),
// written from those callers. It stands for a device without the Samsung Pass service: initialize
// throws SsdkUnsupportedException, so the app falls back to another authenticator.
package com.samsung.android.sdk;

import android.os.Build;

public final class SsdkVendorCheck {

    private SsdkVendorCheck() {
    }

    /** True when the build's manufacturer is Samsung. */
    public static boolean isSamsungDevice() {
        String manufacturer = Build.MANUFACTURER;
        return manufacturer != null && manufacturer.trim().equalsIgnoreCase("samsung");
    }
}
