/*
 * Syncs session data either blocking with a master password or as a Completable.
 */
package app.session;

import io.reactivex.Completable;

public interface SessionTarget {

    void sync(String masterPassword, boolean forceRemoteData) throws Exception;

    Completable syncInBackground();
}
