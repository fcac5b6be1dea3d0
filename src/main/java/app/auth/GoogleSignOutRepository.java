package app.auth;

import android.content.Context;

import app.data.source.SignOutService;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;

/**
 * signOut performs a Google sign-out.
 */
public class GoogleSignOutRepository implements SignOutService {

	/**
	 * System property naming a Google account email that stands in for the Google sign-in (see
	 * SetupSyncActivity); while it is set there is no Google sign-in to end. Unset means the real
	 * sign-in.
	 */
	public static final String STAND_IN_ACCOUNT_PROPERTY = "secureapp.google.account";
	private final Context context;

	public GoogleSignOutRepository(Context context) {
		this.context = context;
	}

	/**
	 * Uses default sign-in options. A task that ends unsuccessfully is reported as
	 * IllegalStateException.
	 */
	private void signOut(CompletableEmitter emitter) throws Exception {
		GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build();

		GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(context, gso);

		// A failed task reaches the complete listener with isSuccessful false as well as the
		// failure listener.
		googleSignInClient.signOut().addOnCompleteListener((task) -> {
			if (task.isSuccessful()) {
				emitter.onComplete();
			} else {
				emitter.tryOnError(new IllegalStateException("Sign out not completed. Why?"));
			}

		}).addOnFailureListener(emitter::tryOnError);
	}

	@Override
	public Completable signOut() {
		if (System.getProperty(STAND_IN_ACCOUNT_PROPERTY) != null) {
			return Completable.complete();
		}
		return Completable.create(this::signOut);
	}
}
