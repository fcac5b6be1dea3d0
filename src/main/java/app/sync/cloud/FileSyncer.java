package app.sync.cloud;

import app.data.source.FileDataSource2;
import app.data.source.SyncStoreFactory;
import app.files.util.FileNamesKt;
import app.billing.state.loading.FilesSyncManager;

import java.io.File;

public final class FileSyncer {

    private final FileDataSource2 syncFile;
    private final FilesSyncManager<String> fileDownloader;
    private final SyncStoreFactory remoteDataSourceFactory;

    public FileSyncer(FileDataSource2 fileDataSource,
                      FilesSyncManager<String> fileDownloader,
                      SyncStoreFactory remoteDataSourceFactory) {
        this.syncFile = fileDataSource;
        this.fileDownloader = fileDownloader;
        this.remoteDataSourceFactory = remoteDataSourceFactory;
    }

    /**
     * Downloads the named file through the sync store current at call time, then cancels any
     * queued download keyed by the name without its extension. If either step throws, the local
     * file is deleted.
     */
    public final void syncFile(String fileName) {
        File f = syncFile.getFile(fileName);
        try {
            remoteDataSourceFactory.getSyncStore().downloadFile(f);
            // Runs only after the download returned without throwing.
            fileDownloader.cancelDownloadAndRemove(FileNamesKt.stripExtension(fileName));
        } catch (Exception e) {
            e.printStackTrace();
            // The result of delete is ignored. This also runs when only the cancel step failed,
            // after a successful download.
            f.delete();
        }
    }

}
