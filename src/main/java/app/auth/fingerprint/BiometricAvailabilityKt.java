package app.auth.fingerprint;

import android.app.KeyguardManager;

import androidx.annotation.Nullable;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

public final class BiometricAvailabilityKt {

    /**
     * A null manager skips its check, so isAvailable with both managers null gives READY. When
     * isAvailable is false, the managers are not consulted.
     */
    public static final FingerprintAuthenticator.AvailabilityStatus resolveAvailability(boolean isAvailable, @Nullable KeyguardManager keyguardManager, @Nullable FingerprintManagerCompat fingerprintManagerCompat) {
        if (isAvailable) {
            // if lockscreen not set up, enrolled fingerprints don't matter
            if (keyguardManager != null && !keyguardManager.isKeyguardSecure()) {
                return FingerprintAuthenticator.AvailabilityStatus.NOT_BLOCKED;
            }

            // lockscreen is set up, check if the user has enrolled fingerprints
            if (fingerprintManagerCompat != null && !fingerprintManagerCompat.hasEnrolledFingerprints()) {
                return FingerprintAuthenticator.AvailabilityStatus.NO_FINGERPRINTS;
            }
            return FingerprintAuthenticator.AvailabilityStatus.READY;
        }

        // Fingerprint auth not available
        return FingerprintAuthenticator.AvailabilityStatus.NOT_SUPPORTED;
    }

}
