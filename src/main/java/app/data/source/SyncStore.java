package app.data.source;

import app.container.model.Container;
import app.container.model.ContainerKeys;

import app.files.model.FileLoadingInfo;

import com.cysavio.secureapp.data.crypt.CryptoException;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.Set;

public interface SyncStore {

    /**
     * Sends the local file under fileName.
     */
    void uploadFile(String fileName, File file) throws Exception;
    /**
     * Writes the remote file of the same name into a File supplied by the caller instead of
     * returning one.
     */
    void downloadFile(File targetFile) throws Exception;
    Observable<FileLoadingInfo> observeRecords();

    Container loadRecord(String filePath) throws IOException, CryptoException;
    Set<String> getSyncedIds();

    /**
     * Needs the container keys. loadRecord takes only a path.
     */
    Container createSnapshot(ContainerKeys containerKeys) throws IOException, CryptoException;
    void markSynced(String id);
    Observable<FileLoadingInfo> observeChanges();
    void applyRecord(Container container) throws Exception;
}
