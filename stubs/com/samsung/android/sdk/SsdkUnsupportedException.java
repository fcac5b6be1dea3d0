// Stand-in for the Samsung Pass SDK (com.samsung.android.sdk.pass), which no registry serves. Only the
// members the app calls (app/auth/fingerprint/AuthenticatorFactory.java and SamsungAuthenticator.java),
// written from those callers. It stands for a device without the Samsung Pass service: initialize
// throws SsdkUnsupportedException, so the app falls back to another authenticator.
package com.samsung.android.sdk;

/** Thrown when the device or vendor does not support an SDK package. */
public class SsdkUnsupportedException extends Exception {

    public static final int VENDOR_NOT_SUPPORTED = 0;
    public static final int DEVICE_NOT_SUPPORTED = 1;

    public SsdkUnsupportedException(String message, int type) {
        super(message + " (type " + type + ")");
    }
}
