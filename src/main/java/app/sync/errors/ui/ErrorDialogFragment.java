/*
 * A retained fragment with no view that hosts recovery dialogs and runs completion callbacks after
 * them. A one-shot pending callback, set when the login dialog opens, takes precedence over the
 * standing result callback.
 */
package app.sync.errors.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.cysavio.secureapp.ui.sync.dropbox.login_dialog.DropboxLoginFragment;
import com.cysavio.secureapp.ui.sync.password.SetMasterPasswordDialogFragment;

public class ErrorDialogFragment extends Fragment {

	private Runnable pendingCallback;
	private Runnable resultCallback;

	/**
	 * The pending callback runs once and is then cleared; later closes fall back to the result
	 * callback, which is kept.
	 */
	private void runPendingCallback() {
		if (pendingCallback != null) {
			pendingCallback.run();
			pendingCallback = null;
		} else if (resultCallback != null) {
			resultCallback.run();
		}
	}

	void showDropboxLogin(Runnable callback) {
		this.pendingCallback = callback;
		DropboxLoginFragment fragment = new DropboxLoginFragment();
		fragment.setCloseCallback(() -> runPendingCallback());
		fragment.show(getChildFragmentManager(), "dropbox_login_tag");
	}

	void showMasterPasswordDialog() {
		SetMasterPasswordDialogFragment fragment = new SetMasterPasswordDialogFragment();
		fragment.show(getChildFragmentManager(), null);
	}

	void setResultCallback(Runnable callback) {
		this.resultCallback = callback;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			// Request code 6 is treated like a login close; all other codes get the default
			// handling.
			case 6: {
				runPendingCallback();
			}
			break;
			default: {
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Re-attaches the close hook to a login dialog found by its tag, covering an instance
		// recreated by the fragment manager, whose fields start empty.
		var fragment = (DropboxLoginFragment) getChildFragmentManager().findFragmentByTag("dropbox_login_tag");
		if (fragment != null)
			fragment.setCloseCallback(() -> runPendingCallback());
	}
}
