package app.auth.fingerprint;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.main.StringIds;
import app.util.callback.Callback;

import javax.crypto.Cipher;

/**
 * Simple wrapper around a fingerprint authenticator to give access to its functions.
 * {@link #authenticate(Fragment, Cipher, Callback, Callback)} turns the authenticator's
 * callback into a success and an error callback.
 */
public class AuthGateway {
    private final FingerprintAuthenticator authenticator;
    /**
     * Used only to load the help message.
     */
    private final Context context;

    public AuthGateway(FingerprintAuthenticator authenticator, Context context) {
        this.authenticator = authenticator;
        this.context = context;
    }

    public FingerprintAuthenticator.AvailabilityStatus getAvailability(FragmentActivity activity) {
        return authenticator.getAvailability(activity);
    }

    /**
     * Returns whether fingerprint authentication can be used on this device.
     */
    public boolean isAvailable(FragmentActivity activity) {
        return authenticator.isAvailable(activity);
    }

    /**
     * Starts fingerprint prompt. If successful the onSuccess parameter is called with the result
     * of the prompt (a now usable cipher instance).
     *
     * onError is called with a message upon a fingerprint error or a help event.
     */
    public void authenticate(@NonNull Fragment fragment, @NonNull Cipher cipher,
                             @NonNull final Callback<Cipher> onSuccess, @NonNull final Callback<String> onError) {

        // If the authenticator never calls back, as UnsupportedAuthenticator does, neither
        // callback runs.
        authenticator.authenticate(fragment, cipher, new FingerprintAuthenticator.AuthCallback() {
            @Override
            public void onSuccess(Cipher cipher) {
                onSuccess.accept(cipher);
            }

            @Override
            public void onError(int errorCode, CharSequence errString) {
                // The error code is dropped; only the text reaches onError.
                onError.accept(errString.toString());
            }

            @Override
            public void onHelp() {
                // Help events share onError with errors, so callers cannot tell them apart.
                onError.accept(context.getString(StringIds.fingerprintHelpMessage));
            }

            // NOP, user can retry
            @Override
            public void onFailed() {
            }
        });
    }

    public void cancel() {
        authenticator.cancel();
    }

}
