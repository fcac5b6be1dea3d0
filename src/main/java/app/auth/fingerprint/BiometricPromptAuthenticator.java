/*
 * Shows a BiometricPrompt bound to the caller's cipher and maps its events onto an AuthCallback.
 * authenticate builds a PromptCallback, runs it on the main executor of the fragment's context,
 * and keeps the new prompt in a field so cancel can stop it later. getAvailability and isAvailable
 * both query BiometricManager; the first passes the result through resolveAvailability to tell a
 * lock screen problem from an enrollment problem.
 */
package app.auth.fingerprint;

import android.app.KeyguardManager;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.main.StringIds;

import java.util.concurrent.Executor;

import javax.crypto.Cipher;

/**
 * Facade for {@link BiometricPrompt}
 * used for authentication using biometrics on Android Pie.
 */
public final class BiometricPromptAuthenticator implements FingerprintAuthenticator {
    /**
     * Holds the most recent prompt and is replaced on every authenticate call, so cancel reaches
     * only the latest one; before the first call it is null and cancel does nothing.
     */
    private BiometricPrompt prompt;


    @Override
    public void authenticate(Fragment fragment, Cipher cipher, AuthCallback callback) {
        PromptCallback promptCallback = new PromptCallback(callback, cipher);

        Executor executor = ContextCompat.getMainExecutor(fragment.requireContext());
        // Wrapping the cipher ties a successful scan to it; PromptCallback later hands this same
        // cipher back.
        BiometricPrompt.CryptoObject cryptoObject = new BiometricPrompt.CryptoObject(cipher);

        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(fragment.getString(StringIds.fingerprintPromptTitle))
                .setDescription(fragment.getString(StringIds.fingerprintPromptDescription))
                .setNegativeButtonText(fragment.getString(StringIds.fingerprintPromptCancel))
                .build();

        this.prompt = new BiometricPrompt(fragment, executor, promptCallback);
        prompt.authenticate(promptInfo, cryptoObject);
    }

    @Override
    public AvailabilityStatus getAvailability(FragmentActivity activity) {
        // Hardware with nothing enrolled also counts, so that the managers below tell a missing
        // lock screen from missing fingerprints. After BIOMETRIC_SUCCESS no manager is consulted.
        int result = BiometricManager.from(activity).canAuthenticate();
        // Example: BIOMETRIC_ERROR_NONE_ENROLLED gives true here, so the result can still be
        // NOT_BLOCKED or NO_FINGERPRINTS. Any code other than these two gives NOT_SUPPORTED.
        boolean featureEnabled = result == BiometricManager.BIOMETRIC_SUCCESS
                || result == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED;
        KeyguardManager keyguardManager = ContextCompat.getSystemService(activity, KeyguardManager.class);
        FingerprintManagerCompat biometrics = result == BiometricManager.BIOMETRIC_SUCCESS ? null : FingerprintManagerCompat.from(activity);

        return BiometricAvailabilityKt.resolveAvailability(featureEnabled, keyguardManager, biometrics);
    }

    @Override
    public boolean isAvailable(FragmentActivity activity) {
        BiometricManager biometricManager = BiometricManager.from(activity);
        // This check is stricter than getAvailability: hardware without an enrolled biometric
        // gives false here.
        return biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
    }

    @Override
    public void cancel() {
        if (prompt != null) {
            prompt.cancelAuthentication();
        }
    }

    /**
     * Each instance carries the callback and cipher of one authenticate call.
     */
    private final class PromptCallback extends BiometricPrompt.AuthenticationCallback {
        @NonNull
        private final AuthCallback callback;
        @NonNull
        private final Cipher cipher;

        public PromptCallback(@NonNull AuthCallback underlying, @NonNull Cipher cipher) {
            super();

            this.callback = underlying;
            this.cipher = cipher;
        }

        @Override
        public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
            callback.onError(errorCode, errString);
        }

        @Override
        public void onAuthenticationFailed() {
            // A rejected scan is reported through onHelp, not onFailed, so AuthGateway turns it
            // into its help message.
            callback.onHelp();
        }

        @Override
        public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
            // The result's own crypto object is not read; the cipher passed to authenticate is
            // returned instead.
            callback.onSuccess(cipher);
        }
    }
}
