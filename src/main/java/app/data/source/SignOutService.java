package app.data.source;

import io.reactivex.Completable;

/**
 * Signs the user out of a cloud account; CloudSyncManager chains its account clearing step after
 * it.
 */
public interface SignOutService {
    Completable signOut();
}
