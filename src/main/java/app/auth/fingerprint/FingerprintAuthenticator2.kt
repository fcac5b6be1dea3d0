/*
 * Runs a fingerprint scan tied to a Cipher through the platform FingerprintManager, and reports
 * hardware and enrolment state as an AvailabilityStatus. authenticate stores a new
 * CancellationSignal that cancel later reads, clears and cancels, so only the latest scan can be
 * cancelled. AuthCallback passes framework events to the caller and turns both cancellation codes
 * into onFailed.
 */
package app.auth.fingerprint

import android.annotation.TargetApi
import android.app.KeyguardManager
import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.CancellationSignal
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import javax.crypto.Cipher

@TargetApi(Build.VERSION_CODES.M)
@Suppress("DEPRECATION")
class FingerprintAuthenticator2(context: Context) : FingerprintAuthenticator {
    private val fingerprintManager: FingerprintManager
    private val keyguardManager: KeyguardManager

    private var cancellationSignal: CancellationSignal? = null

    init {
        // The !! makes construction throw when the system returns no FingerprintManager service.
        this.fingerprintManager = context.getSystemService(FingerprintManager::class.java)!!
        this.keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
    }

    override fun authenticate(fragment: Fragment, cipher: Cipher, callback: FingerprintAuthenticator.AuthCallback) {
        cancellationSignal = CancellationSignal()
        val cryptoObject = FingerprintManager.CryptoObject(cipher)
        // Exceptions thrown while starting the scan are not caught here, so they reach the caller.
        fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, AuthCallback(callback), null)
    }

    override fun getAvailability(activity: FragmentActivity): FingerprintAuthenticator.AvailabilityStatus {
        // The checks run in a fixed order, and the first one that fails decides the status. For
        // example, with hardware present but no secure lock screen, the result is NOT_BLOCKED even
        // if fingerprints are enrolled.
        if (!isAvailable(activity)) {
            return FingerprintAuthenticator.AvailabilityStatus.NOT_SUPPORTED
        }

        // no system lockscreen security
        if (!keyguardManager.isKeyguardSecure) {
            return FingerprintAuthenticator.AvailabilityStatus.NOT_BLOCKED
        }

        // no any enrolled fingerprints
        return if (!fingerprintManager.hasEnrolledFingerprints()) {
            FingerprintAuthenticator.AvailabilityStatus.NO_FINGERPRINTS
        } else FingerprintAuthenticator.AvailabilityStatus.READY

    }

    override fun isAvailable(activity: FragmentActivity): Boolean {
        return fingerprintManager.isHardwareDetected
    }

    override fun cancel() {
        // The field is cleared first, so repeated cancel calls are harmless. An exception thrown
        // by signal.cancel() is not caught here.
        val signal = cancellationSignal
        cancellationSignal = null

        if (signal != null && !signal.isCanceled) {
            signal.cancel()
        }
    }

    class AuthCallback(private val callback: FingerprintAuthenticator.AuthCallback) : FingerprintManager.AuthenticationCallback() {

        override fun onAuthenticationError(errMsgId: Int, errString: CharSequence) {
            when (errMsgId) {
                // Both cancellation codes end up as onFailed. Every other code goes to onError
                // along with its text.
                FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED ->
                    callback.onFailed()

                FingerprintManager.FINGERPRINT_ERROR_CANCELED ->
                    callback.onFailed()

                else -> callback.onError(errMsgId, errString)
            }
        }

        override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence) {
            callback.onError(helpMsgId, helpString)
        }

        override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult) {
            callback.onSuccess(result.cryptoObject.cipher!!)
        }

        override fun onAuthenticationFailed() {
            callback.onHelp()
        }
    }

}
