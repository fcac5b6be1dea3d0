/*
 * Runs a fingerprint scan tied to a Cipher through the AndroidX FingerprintManagerCompat, behind
 * the app's FingerprintAuthenticator interface. authenticate stores a new CancellationSignal in a
 * field that cancel reads and clears, so only the latest scan can be cancelled. CompatAuthCallback
 * sends the framework's results back to the caller.
 */
package app.auth.fingerprint

import android.annotation.TargetApi
import android.app.KeyguardManager
import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import javax.crypto.Cipher

@TargetApi(Build.VERSION_CODES.M)
class CompatFingerprintAuthenticator(context: Context) : FingerprintAuthenticator {
    private val fingerprintManager: FingerprintManagerCompat
    private val keyguardManager: KeyguardManager

    /**
     * This is null until authenticate runs and null again after cancel. Each authenticate call
     * replaces it.
     */
    private var cancellationSignal: CancellationSignal? = null

    init {
        this.fingerprintManager = FingerprintManagerCompat.from(context)
        this.keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
    }

    override fun authenticate(fragment: Fragment, cipher: Cipher, callback: FingerprintAuthenticator.AuthCallback) {
        cancellationSignal = CancellationSignal()
        val cryptoObject = FingerprintManagerCompat.CryptoObject(cipher)

        try {
            // Flags 0 and a null handler are passed. Any exception thrown while the scan starts is
            // reported as onError with code 0 and the exception's message.
            fingerprintManager.authenticate(cryptoObject, 0, cancellationSignal, CompatAuthCallback(callback), null)
        } catch (e: Exception) {
            callback.onError(0, e.message ?: "")
        }
    }

    override fun getAvailability(activity: FragmentActivity): FingerprintAuthenticator.AvailabilityStatus {
        return BiometricAvailabilityKt.resolveAvailability(isAvailable(activity), keyguardManager, fingerprintManager)
    }

    override fun isAvailable(activity: FragmentActivity): Boolean {
        return fingerprintManager.isHardwareDetected
    }

    override fun cancel() {
        // The field is cleared before cancelling, so a second call finds null and does nothing. An
        // already-cancelled signal is skipped, and exceptions thrown by cancel are swallowed.
        val signal = cancellationSignal
        cancellationSignal = null

        if (signal != null && !signal.isCanceled) {
            try {
                signal.cancel()
            } catch (ignored: Exception) {
            }

        }
    }

    class CompatAuthCallback(private val callback: FingerprintAuthenticator.AuthCallback) : FingerprintManagerCompat.AuthenticationCallback() {
        override fun onAuthenticationError(errMsgId: Int, errString: CharSequence) {
            when (errMsgId) {
                // Cancellations by the system and by the user both go to onFailed, not onError, so
                // a scan stopped through cancel() is not reported as an error.
                FingerprintManager.FINGERPRINT_ERROR_CANCELED,
                FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED -> callback.onFailed()
                else -> callback.onError(errMsgId, errString)
            }
        }

        override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence) {
            callback.onError(helpMsgId, helpString)
        }

        override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult) {
            // The !! throws if the result's crypto object carries no cipher.
            callback.onSuccess(result.cryptoObject.cipher!!)
        }

        override fun onAuthenticationFailed() {
            callback.onHelp()
        }
    }
}
