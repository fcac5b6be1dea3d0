package app.dropbox;

import android.content.Context;

import com.dropbox.core.android.Auth;

import app.main.StringIds;
import app.util.callback.BiObserver;

/**
 * Helper class for authenticating with the Dropbox service.
 *
 */
public class DropboxAuthHelper {

	/**
	 * System property naming a Dropbox account as "uid:accessToken" that stands in for the Dropbox
	 * sign-in, which then is not shown. Unset means the real sign-in.
	 */
	public static final String ACCOUNT_PROPERTY = "secureapp.dropbox.account";

	private final Context context;
	private final BiObserver<String, String> callback;
	/**
	 * Set by startAuth, so completeAuth only reads a result after an authentication this helper
	 * began.
	 */
	private boolean awaitingAuth;

	public DropboxAuthHelper(Context context, BiObserver<String, String> callback) {
		this.context = context;
		this.callback = callback;
	}

	/**
	 * Should be called on activity resume to finish a pending authentication.
	 */
	public void completeAuth() {
		// The flag is cleared before reading, so a later resume does not deliver the same result
		// twice.
		if (!awaitingAuth) return;
		awaitingAuth = false;
		String standInAccount = System.getProperty(ACCOUNT_PROPERTY);
		String uid = standInAccount != null ? standInAccount.substring(0, standInAccount.indexOf(':')) : Auth.getUid();
		String value = standInAccount != null ? standInAccount.substring(standInAccount.indexOf(':') + 1) : Auth.getOAuth2Token();
		// No callback is made when the value is null.
		if (value != null)
			callback.accept(uid, value);
	}

	public void startAuth() {
		awaitingAuth = true;
		// The stand-in account is signed in at once, as if the sign-in had returned.
		if (System.getProperty(ACCOUNT_PROPERTY) != null) {
			completeAuth();
			return;
		}
		Auth.startOAuth2Authentication(context, context.getString(StringIds.dropboxAuthPrompt));
	}
}
