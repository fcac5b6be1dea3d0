package app.auth.fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.SsdkVendorCheck;
import com.samsung.android.sdk.pass.Spass;

/**
 * Creates fingerprint auth based on the fingerprint apis available to the device
 */
public final class AuthenticatorFactory {

    public static final AuthenticatorFactory INSTANCE = new AuthenticatorFactory();

    private AuthenticatorFactory() {
    }

    /**
     * Never returns null; without a usable API the result is UnsupportedAuthenticator.
     */
    @NonNull
    public final FingerprintAuthenticator createAuthenticator(@NonNull Context context) {
        // Pie and later always get BiometricPromptAuthenticator, with no hardware check here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Android Pie
            return new BiometricPromptAuthenticator();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Android Marshmallow to Oreo
            // Try using compat fingerprint manager first
            try {
                // Exceptions from either manager are printed, and lookup falls through to the next
                // option and finally to the Samsung check.
                FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(context);
                if (fingerprintManager.isHardwareDetected()) {
                    return new CompatFingerprintAuthenticator(context);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }

            // Fall back to the platform fingerprint manager
            try {
                FingerprintManager fingerprintManager = context.getSystemService(FingerprintManager.class);
                if (fingerprintManager.isHardwareDetected()) {
                    return new FingerprintAuthenticator2(context);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Reached only when no earlier option returned, and only on KitKat or later.
            if (SsdkVendorCheck.isSamsungDevice()) {
                try {
                    Spass spass = new Spass();
                    spass.initialize(context);
                    if (spass.isFeatureEnabled(0)) {
                        return new SamsungAuthenticator(context);
                    }
                    // ignored: we'll return unsupported
                } catch (SsdkUnsupportedException e) {
                    e.printStackTrace();
                } catch (UnsupportedOperationException e) {
                    e.printStackTrace();
                    // just ignore otherwise: this means the device is not supported
                }
            }
        }

        // No usable fingerprint api. Return "not supported" and let client handle.
        return new UnsupportedAuthenticator();
    }

}
