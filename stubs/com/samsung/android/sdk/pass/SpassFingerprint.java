// Stand-in for the Samsung Pass SDK (com.samsung.android.sdk.pass), which no registry serves. Only the
// members the app calls (app/auth/fingerprint/AuthenticatorFactory.java and SamsungAuthenticator.java),
// written from those callers. It stands for a device without the Samsung Pass service: initialize
// throws SsdkUnsupportedException, so the app falls back to another authenticator.
package com.samsung.android.sdk.pass;

import android.content.Context;

public class SpassFingerprint {

    /** Receives the stages and the result code of one identification. */
    public interface IdentifyListener {
        void onFinished(int eventStatus);

        void onReady();

        void onStarted();

        void onCompleted();
    }

    public SpassFingerprint(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
    }

    /** No fingerprint is registered without the service. */
    public boolean hasRegisteredFinger() {
        return false;
    }

    /** Throws UnsupportedOperationException: there is no fingerprint service to identify with. */
    public void startIdentify(IdentifyListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener is null");
        }
        throw new UnsupportedOperationException("Fingerprint service is not supported on this device");
    }

    /** Throws IllegalStateException, as no identification can be in progress. */
    public void cancelIdentify() {
        throw new IllegalStateException("No identify request in progress");
    }

    public String getGuideForPoorQuality() {
        return "";
    }
}
