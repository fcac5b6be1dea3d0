package app.auth.fingerprint;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import javax.crypto.Cipher;

/**
 * Common interface for the fingerprint auth implementations (BiometricPrompt, fingerprint manager,
 * Samsung Spass).
 */
public interface FingerprintAuthenticator {
    /**
     * Returns whether fingerprint auth is available, and if not what situation the user needs
     * to resolve.
     */
    AvailabilityStatus getAvailability(FragmentActivity activity);

    /**
     * Implementations differ: one returns true unconditionally, so use getAvailability to learn
     * whether auth can run.
     */
    boolean isAvailable(FragmentActivity activity);

    /**
     * Starts authentication using the specified fragment and cipher. Upon success, the cipher parameter
     * will be returned in the callback.
     */
    void authenticate(Fragment fragment, Cipher cipher, AuthCallback callback) throws SecurityException;

    /**
     * The shown implementations accept this call when no session is running.
     */
    void cancel();

    /**
     * Receives the events of an authentication session.
     */
    interface AuthCallback {
        /**
         * errorCode is not uniform: it may come from the platform API or be a fixed value chosen
         * by the implementation.
         */
        void onError(int errorCode, CharSequence errString);
        void onHelp();
        void onSuccess(Cipher cipher);

        /**
         * Called when user fails to authenticate, but another try is possible.
         */
        void onFailed();
    }

    /**
     * Defines the 4 availability states of fingerprint auth.
     */
    enum AvailabilityStatus {
        // Fingerprint is not supported on the current device
        NOT_SUPPORTED,
        // Fingerprint is supported, but there is no lockscreen set up.
        NOT_BLOCKED,

        // Fingerprint is supported, and not blocked but the user has not enrolled a fingerprint.
        NO_FINGERPRINTS,

        // Ready to use
        READY,
    }
}
