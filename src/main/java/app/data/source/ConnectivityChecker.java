package app.data.source;

import e.a.b_2;

/**
 * CloudSyncManager chains its account clearing step after this check.
 */
public interface ConnectivityChecker {
    b_2 checkConnection();
}
