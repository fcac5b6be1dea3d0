/*
 * Four constants; LoadingTypeMappings gives switch cases to UPLOAD and DOWNLOAD only.
 */
package app.billing.state.loading.model;

public enum SyncAction {
    UPLOAD,
    DOWNLOAD,
    DELETE_LOCAL,
    DELETE_REMOTE
}
