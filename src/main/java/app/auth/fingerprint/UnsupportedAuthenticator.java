/*
 * Used by AuthenticatorFactory when no fingerprint API can be used. Availability is always
 * NOT_SUPPORTED and isAvailable false; authenticate and cancel do nothing, so the callback passed
 * in is never invoked.
 */
package app.auth.fingerprint;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import javax.crypto.Cipher;

public final class UnsupportedAuthenticator implements FingerprintAuthenticator {

    @Override
    public AvailabilityStatus getAvailability(FragmentActivity activity) {
        return AvailabilityStatus.NOT_SUPPORTED;
    }

    @Override
    public void authenticate(Fragment fragment, Cipher cipher, AuthCallback callback) {
        // NOP
    }

    @Override
    public boolean isAvailable(FragmentActivity activity) {
        return false;
    }

    @Override
    public void cancel() {
        // NOP
    }
}
