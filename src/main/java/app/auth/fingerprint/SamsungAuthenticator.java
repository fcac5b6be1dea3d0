/*
 * Runs fingerprint identification through SpassFingerprint and translates its numeric results into
 * AuthCallback events. Each authenticate call registers a new SamsungIdentifyListener, which
 * reports every onFinished result. For some results the listener sets a flag, and onCompleted then
 * starts identification again with the same listener. Availability depends only on whether a
 * finger is registered.
 */
package app.auth.fingerprint;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.samsung.android.sdk.pass.SpassFingerprint;

import javax.crypto.Cipher;

/**
 * FingerprintAuthenticator that uses the Spass SDK
 */
public final class SamsungAuthenticator implements FingerprintAuthenticator {
    @NonNull
    private final SpassFingerprint spassFingerprint;
    @NonNull
    private final Context context;


    public SamsungAuthenticator(@NonNull Context context) {
        super();

        this.context = context;
        this.spassFingerprint = new SpassFingerprint(context);
    }

    @Override
    public void authenticate(Fragment fragment, Cipher cipher, AuthCallback callback) {
        try {
            // Any exception thrown while starting is reported through onError with its message
            // appended, instead of propagating to the caller.
            spassFingerprint.startIdentify(new SamsungIdentifyListener(spassFingerprint, cipher, callback));
        } catch (Exception e) {
            callback.onError(3, "error starting samsung fingerprnt auth " + e.getMessage());
        }
    }

    @Override
    public AvailabilityStatus getAvailability(FragmentActivity activity) {
        if (!spassFingerprint.hasRegisteredFinger()) {
            // This method never returns NOT_SUPPORTED or NOT_BLOCKED; only finger registration is
            // checked.
            return AvailabilityStatus.NO_FINGERPRINTS;
        }
        return AvailabilityStatus.READY;
    }

    @Override
    public void cancel() {
        try {
            spassFingerprint.cancelIdentify();
        } catch (IllegalStateException e) {
            //ignore
        }
    }

    @Override
    public boolean isAvailable(FragmentActivity activity) {
        // Always true, unlike getAvailability, which still checks for a registered finger.
        return true;
    }

    /**
     * Registered with SpassFingerprint; forwards the identify results to the callback and
     * restarts identification after a recoverable failure.
     */
    private static final class SamsungIdentifyListener implements SpassFingerprint.IdentifyListener {
        @NonNull
        private final SpassFingerprint spassFingerprint;
        @NonNull
        private final Cipher cipher;
        @NonNull
        private final AuthCallback callback;
        /**
         * Set in onFinished and consumed in onCompleted, so a restart begins only after the SDK
         * reports that the current session has completed.
         */
        private boolean restartPending;

        public SamsungIdentifyListener(@NonNull SpassFingerprint spassFingerprint,
                                       @NonNull Cipher cipher,
                                       @NonNull AuthCallback callback) {
            super();

            this.spassFingerprint = spassFingerprint;
            this.cipher = cipher;
            this.callback = callback;
        }

        @Override
        public void onReady() {
            // NOP
        }

        @Override
        public void onStarted() {
            //NOP
        }

        @Override
        public void onCompleted() {
            if (restartPending) {
                // The flag is cleared before restarting, so each flagged result causes exactly one
                // new identify.
                restartPending = false;
                spassFingerprint.startIdentify(this);
            }
        }

        @Override
        public void onFinished(int result) {
            // Results 0, 4, 7, 8, 12 and 16 are mapped to callbacks. Any other value is dropped,
            // with no callback and no restart.
            switch (result) {
                case 0:
                    callback.onSuccess(cipher);
                    break;
                case 4:
                    callback.onHelp();
                    break;
                case 7:
                case 8:
                    callback.onFailed();
                    break;
                // Only 12 and 16 schedule a restart. For 12, the SDK's poor-quality guide text is
                // also passed as the error message, with code 0.
                case 12:
                    callback.onError(0, spassFingerprint.getGuideForPoorQuality());
                    restartPending = true;
                    break;
                case 16:
                    callback.onHelp();
                    restartPending = true;
                    break;
            }
        }
    }
}
