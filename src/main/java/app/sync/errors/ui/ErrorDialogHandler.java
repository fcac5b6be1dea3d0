/*
 * Shows mapped errors for an activity. Auth-expiry and crypto codes go to recovery dialogs in a
 * shared fragment, and all other errors go to the reporter. The fragment is looked up by tag
 * first, so handlers created for the same activity reuse one instance.
 */
package app.sync.errors.ui;

import androidx.appcompat.app.AppCompatActivity;

import app.sync.errors.AppError;

public class ErrorDialogHandler implements ErrorHandler {

	private final ErrorDialogFragment errorFragment;

	public ErrorDialogHandler(AppCompatActivity activity) {
		this(activity, null);
	}

	private ErrorDialogFragment findErrorFragment(AppCompatActivity activity) {
		return (ErrorDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("error_fragment_tag");
	}

	private ErrorDialogFragment getOrCreateErrorFragment(AppCompatActivity activity) {
		var errorFragment = findErrorFragment(activity);

		if (errorFragment == null) {
			errorFragment = new ErrorDialogFragment();
			var fragmentManager = activity.getSupportFragmentManager();
			var transaction = fragmentManager.beginTransaction();
			transaction.add(errorFragment, "error_fragment_tag");
			transaction.commitAllowingStateLoss();

			// Runs the add immediately so the fragment is attached before its child fragment
			// manager is used.
			fragmentManager.executePendingTransactions();
		}

		return errorFragment;
	}

	@Override
	public void handle(AppError error, ErrorReporter reporter, Runnable onComplete) {
		if (error.getCode() != null) {
			// The recovery branches report no text. For auth expiry, onComplete runs later, when
			// the login dialog closes.
			switch (error.getCode()) {
				case DROPBOX_AUTH_EXPIRED:
					errorFragment.showDropboxLogin(onComplete);
					return;
				case CRYPT_ERROR:
					errorFragment.showMasterPasswordDialog();
					return;
			}
		}
		reporter.report(error.getMessage());
	}

	public ErrorDialogHandler(AppCompatActivity activity, Runnable onComplete) {
		this.errorFragment = getOrCreateErrorFragment(activity);
		// Replaces any earlier result callback on the shared fragment; the one-argument
		// constructor sets it to null.
		this.errorFragment.setResultCallback(onComplete);
	}
}
