package cloud.rendalia;

/**
 * Declares sync configuration reads: an enabled flag and two batch sizes, one for downloads.
 */
public interface SyncSettings {

    int getDownloadBatchSize();

    boolean isEnabled();

    int getBatchSize();

}
