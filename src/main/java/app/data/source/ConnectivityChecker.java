package app.data.source;

import io.reactivex.Completable;

/**
 * CloudSyncManager chains its account clearing step after this check.
 */
public interface ConnectivityChecker {
    Completable checkConnection();
}
