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
		String uid = Auth.getUid();
		String value = Auth.getOAuth2Token();
		// No callback is made when the value is null.
		if (value != null)
			callback.accept(uid, value);
	}

	public void startAuth() {
		awaitingAuth = true;
		Auth.startOAuth2Authentication(context, context.getString(StringIds.dropboxAuthPrompt));
	}
}
