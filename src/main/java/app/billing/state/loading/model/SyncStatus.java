/*
 * Five constants with no fields or behavior; IDLE has ordinal 0.
 */
package app.billing.state.loading.model;

public enum SyncStatus {
    IDLE,
    UPLOAD,
    REMOTE_DELETE,
    LOCAL_DELETE,
    DOWNLOAD
}
