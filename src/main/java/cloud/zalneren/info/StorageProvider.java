/*
 * Names the storage backends, with NONE when no cloud provider is set.
 */
package cloud.zalneren.info;

public enum StorageProvider {
    NONE, DROPBOX, GOOGLE_DRIVE
}
