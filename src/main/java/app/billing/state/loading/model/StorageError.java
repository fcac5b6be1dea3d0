/*
 * Enum with one constant and no fields or behavior.
 */
package app.billing.state.loading.model;

public enum StorageError {
    REMOTE_STORAGE_SPACE_EXCEED
}
