/*
 * Keeps a container at the fixed Dropbox path /container.scc and individual files under /files,
 * serving both as a sync store and a remote file store. Each operation builds a fresh client from
 * the access token held in the account store's parameter map, and a system property can point that
 * client at another server. Download and upload byte counts go out through two PublishSubjects,
 * returned by observeRecords and observeChanges. Dropbox errors are translated: an invalid token
 * becomes SyncStorageAuthException, a missing path becomes FileNotFoundException or an empty set,
 * and a network failure is rethrown as its cause. Files of at least one chunk go through a
 * resumable upload session with retries.
 */
package app.remote.dropbox;

import app.container.model.Container;
import app.container.model.ContainerKeys;
import app.files.model.FileLoadingInfo;
import app.data.source.RemoteFileStore;
import app.data.source.SyncAccountStore;
import app.data.source.SyncStore;
import app.files.util.FileNamesKt;
import app.billing.state.loading.model.LoadingInfo;
import app.util.CollectionUtils;

import com.dropbox.core.DbxException;
import com.dropbox.core.InvalidAccessTokenException;
import com.dropbox.core.NetworkIOException;
import com.dropbox.core.RetryException;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.util.IOUtil;
import com.dropbox.core.v2.files.DeleteErrorException;
import com.dropbox.core.v2.files.DownloadErrorException;
import com.dropbox.core.v2.files.ListFolderErrorException;
import com.dropbox.core.v2.files.ListFolderResult;
import com.dropbox.core.v2.files.Metadata;
import com.dropbox.core.v2.files.UploadSessionFinishErrorException;
import com.dropbox.core.v2.files.UploadSessionLookupErrorException;
import com.dropbox.core.v2.files.UploadBuilder;
import com.dropbox.core.v2.files.UploadSessionCursor;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.WriteMode;
import com.dropbox.core.v2.users.SpaceUsage;
import com.cysavio.secureapp.data.crypt.CryptoException;
import com.cysavio.secureapp.data.model.sync.SyncStorageAuthException;
import com.cysavio.secureapp.domain.models.exceptions.RemoteStorageSpaceExceed;
import com.cysavio.secureapp.remote.loader.RemoteContainerLoader;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds no token itself; credentials are re-read on each call, so a token changed in the account
 * store applies from the next request on.
 */
public class DropboxRemoteStorage implements SyncStore, RemoteFileStore {

    /**
     * System property naming a Dropbox API server (e.g. http://127.0.0.1:8080) to use for every
     * host instead of Dropbox's; unset means the real service.
     */
    public static final String SERVER_URL_PROPERTY = "secureapp.dropbox.url";

    /**
     * Base request settings shared by every client; newClient copies them when a custom server is
     * configured.
     */
    private final DbxRequestConfig config;
    private final SyncAccountStore credentialStore;
    /**
     * Turns containers into bytes and back, using either container keys or a password.
     */
    private final RemoteContainerLoader codec;

    /**
     * Progress for uploadFile only; applyRecord reports nothing here. A PublishSubject does not
     * replay, so subscribers see only events after they subscribe, delivered on the uploading
     * thread.
     */
    private final PublishSubject<FileLoadingInfo> uploadProgress = PublishSubject.create();
    /**
     * Progress for downloadFile only; the container reads in createSnapshot and loadRecord emit
     * nothing.
     */
    private final PublishSubject<FileLoadingInfo> downloadProgress = PublishSubject.create();

    public DropboxRemoteStorage(DbxRequestConfig config,
                                SyncAccountStore credentialStore,
                                RemoteContainerLoader codec
    ) {
        this.config = config;
        this.credentialStore = credentialStore;
        this.codec = codec;
    }

    @Override
    public Container createSnapshot(ContainerKeys containerKeys) throws IOException, CryptoException {
        // The whole container is buffered in memory by downloadContainer before the codec reads
        // it.
        try (InputStream is = downloadContainer()) {
            return codec.readContainer(is, containerKeys);
        }
    }

    @Override
    public void downloadFile(File file) throws Exception {
        // The extension-less name tags progress events, while the remote path keeps the full name.
        String id = FileNamesKt.stripExtension(file.getName());
        try (FileOutputStream out = new FileOutputStream(file)) {
            com.dropbox.core.DbxDownloader<FileMetadata> downloader = createClient().files().download("/files/" + file.getName());
            // Metadata arrives before the body, so its size serves as the progress total.
            long size = downloader.getResult().getSize();
            downloader.download(out, progressListener(downloadProgress, id, size));
        } catch (InvalidAccessTokenException e) {
            throw new SyncStorageAuthException();
        } catch (DbxException e) {
            // By the time this is thrown, FileOutputStream has already created or truncated the
            // local file.
            if (e instanceof DownloadErrorException && ((DownloadErrorException) e).errorValue.getPathValue().isNotFound()) {
                throw new FileNotFoundException();
            } else if (e instanceof NetworkIOException && ((NetworkIOException) e).getCause() != null) {
                throw ((NetworkIOException) e).getCause();
            }
            // Any other Dropbox failure, including a network error without a cause, surfaces
            // unchecked.
            throw new RuntimeException(e);
        }
    }

    @Override
    public Observable<FileLoadingInfo> observeRecords() {
        return downloadProgress;
    }

    @Override
    public Set<String> getSyncedIds() {
        try {
            // Every page of /files is listed, and each name is reduced to its id; two names that
            // strip to the same id collapse into one set entry.
            return CollectionUtils.mapListToSet(listAllFiles(createClient()), it -> FileNamesKt.stripExtension(it.getName()));
        } catch (DbxException e) {
            // A missing /files folder means nothing has been uploaded yet, so it counts as no ids.
            if (e instanceof ListFolderErrorException && ((ListFolderErrorException) e).errorValue.getPathValue().isNotFound()) {
                return Collections.emptySet();
            }
            throw new RuntimeException(e);
        }
    }

    @Override
    public void markSynced(String id) {
        try {
            // Deletes the entry at /files/ followed by the id exactly as passed, with no extension
            // added.
            createClient().files().delete("/files/" + id);
        } catch (DeleteErrorException e) {
            // An already absent path counts as success, so repeating the call for the same id does
            // no harm.
            if (!e.errorValue.getPathLookupValue().isNotFound()) {
                throw new RuntimeException(e);
            }
        } catch (DbxException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Container loadRecord(String password) throws IOException, CryptoException {
        try (InputStream is = downloadContainer()) {
            // Same buffered download as createSnapshot, decoded with a password instead of keys.
            return codec.readContainerWithPassword(is, password);
        }
    }

    @Override
    public Observable<FileLoadingInfo> observeChanges() {
        return uploadProgress;
    }

    @Override
    public void applyRecord(Container changedContainer) throws Exception {
        try {
            UploadBuilder builder = createClient().files().uploadBuilder("/container.scc");
            // Overwrite mode makes each call replace the previous container instead of failing on
            // conflict.
            builder.withMode(WriteMode.OVERWRITE);
            com.dropbox.core.DbxUploader uploader = builder.start();
            try {
                // Closing the body stream first makes the request body complete before finish
                // waits for the server's reply.
                try (OutputStream out = uploader.getOutputStream()) {
                    codec.writeContainer(out, changedContainer);
                }
                uploader.finish();
            } finally {
                // Releases the connection even when writing or finishing throws.
                uploader.close();
            }
        } catch (InvalidAccessTokenException e) {
            // Other Dropbox errors propagate unchanged.
            throw new SyncStorageAuthException();
        }
    }

    /**
     * Revokes the given access token.
     */
    @Override
    public void revokeToken(String accessToken) throws Exception {
        if(accessToken == null) {
            return;
        }
        try {
            // Uses the passed token rather than the stored one. An already invalid token and
            // network failures are swallowed, so revocation is best effort; other errors
            // propagate.
            com.dropbox.core.v2.DbxClientV2 client = newClient(accessToken);
            client.auth().tokenRevoke();
        } catch (InvalidAccessTokenException | NetworkIOException ignored) {
        }
    }

    @Override
    public void uploadFile(String path, File target) throws Exception {
        String id = FileNamesKt.stripExtension(path);
        String destinationPath = "/files/" + path;
        long size = target.length();
        // Free space is checked before any bytes are sent.
        SpaceUsage spaceUsage = createClient().users().getSpaceUsage();

        long allocated = spaceUsage.getAllocation().getIndividualValue().getAllocated();
        long used = spaceUsage.getUsed();

        // Example: allocated 2048 MiB, used 1900 MiB, file 200 MiB gives 2100 > 2048, so the
        // upload is refused.
        if ((used + size) > allocated) {
            throw new RemoteStorageSpaceExceed();
        }

        // files below one 8 MiB chunk go in a single request, larger ones through an upload session
        if (size < 8388608L) {
            uploadSmallFile(destinationPath, target, id, size);
        } else {
            // A file of exactly 8388608 bytes takes this path: the session start sends the whole
            // file and finish sends 0 bytes.
            uploadLargeFile(destinationPath, target, id, size);
        }
    }

    /**
     * Returns the email of the account the given access token belongs to.
     */
    @Override
    public String getAccountEmail(String accessToken) throws DbxException {
        // Queries the account for the given token, not the stored one.
        com.dropbox.core.v2.DbxClientV2 client = newClient(accessToken);
        return client.users().getCurrentAccount().getEmail();
    }


    private InputStream downloadContainer() throws IOException, CryptoException {
        try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            createClient().files().downloadBuilder("/container.scc").download(out);
            return new ByteArrayInputStream(out.toByteArray());
        } catch (InvalidAccessTokenException e) {
            throw new SyncStorageAuthException();
        } catch (DbxException e) {
            if (e instanceof DownloadErrorException) {
                DownloadErrorException dee = (DownloadErrorException) e;
                if (dee.errorValue.getPathValue().isNotFound()) {
                    throw new FileNotFoundException();
                }
            } else if (e instanceof NetworkIOException) {
                if (((NetworkIOException) e).getCause() != null) {
                    throw ((NetworkIOException) e).getCause();
                }
            }
            // Reached also for a DownloadErrorException other than not found and for a
            // NetworkIOException with no cause.
            throw new RuntimeException(e);
        }
    }

    private com.dropbox.core.v2.DbxClientV2 createClient() {
        // A missing parameter map or token raises the same auth exception as a rejected token, so
        // callers handle both alike.
        Map<String, String> meta = credentialStore.getAccount().getParameterMap();
        if (meta == null) {
            throw new SyncStorageAuthException();
        }
        String accessToken = meta.get("dropbox_access_token");
        if (accessToken == null) {
            throw new SyncStorageAuthException();
        }
        return newClient(accessToken);
    }

    /**
     * With SERVER_URL_PROPERTY set, every request goes to that server over plain HTTP.
     */
    private com.dropbox.core.v2.DbxClientV2 newClient(String accessToken) {
        // Read on every client creation, so setting or clearing the property affects the next
        // request.
        String serverUrl = System.getProperty(SERVER_URL_PROPERTY);
        if (serverUrl == null) {
            return new com.dropbox.core.v2.DbxClientV2(config, accessToken);
        }
        DbxRequestConfig serverConfig = config.copy().withHttpRequestor(new app.dropbox.PlainHttpRequestor(serverUrl)).build();
        return new com.dropbox.core.v2.DbxClientV2(serverConfig, accessToken);
    }

    private List<Metadata> listAllFiles(com.dropbox.core.v2.DbxClientV2 client) throws DbxException {
        // Lists only the direct children of /files; results come in pages joined by a cursor.
        ListFolderResult result = client.files().listFolder("/files");
        List<Metadata> entries = new ArrayList<>(result.getEntries());
        // Keeps requesting pages until the server reports none left, appending each page's
        // entries.
        while (result.getHasMore()) {
            result = client.files().listFolderContinue(result.getCursor());
            entries.addAll(result.getEntries());
        }
        return entries;
    }

    private IOUtil.ProgressListener progressListener(PublishSubject<FileLoadingInfo> emitter,
                                        String fileId,
                                        long total
    ) {
        // The total stays fixed while the count grows; for downloads it comes from remote
        // metadata, for uploads from the local file length.
        return (dl) -> emitter.onNext(new FileLoadingInfo(fileId, new LoadingInfo(dl, total)));
    }

    private void uploadSmallFile(String destinationPath, File source, String fileId, long size) throws Exception {
        try (FileInputStream fis = new FileInputStream(source)) {
            UploadBuilder builder = createClient().files().uploadBuilder(destinationPath);
            builder.withMode(WriteMode.OVERWRITE);
            com.dropbox.core.DbxUploader uploader = builder.start();
            // Streams the whole file and commits it in a single request.
            uploader.uploadAndFinish(fis, progressListener(uploadProgress, fileId, size));
        } catch (InvalidAccessTokenException e) {
            // Space and other Dropbox errors propagate unchanged.
            throw new SyncStorageAuthException();
        }
    }

    private void uploadLargeFile(String destinationPath, File source, String fileId, long size) throws Exception {
        // Holds the most recent failure so it can be rethrown once retries stop.
        DbxException ex = null;
        com.dropbox.core.v2.DbxClientV2Base client = createClient();
        // Each request reports bytes counted from its own start; sizeSend adds the chunks already
        // completed. Example: 3 MiB into the second chunk reports 8 + 3 = 11 MiB of the total.
        IOUtil.ProgressListener progress = new IOUtil.ProgressListener() {
            long sizeSend = 0;

            @Override
            public void onProgress(long uploaded) {
                uploadProgress.onNext(new FileLoadingInfo(fileId, new LoadingInfo(sizeSend + uploaded, size)));
                // once a whole chunk is reported, later reports count from the next chunk
                if (uploaded == 8388608L) {
                    sizeSend += 8388608L;
                }
            }
        };
        int MAX_ATTEMPTS = 5;
        // Byte offset the server holds for this session; it drives both the skip and the cursor.
        long uploaded = 0;
        String sessionId = null;

        // each attempt reopens the file and resumes from the last confirmed offset
        for (int i = 0; i < MAX_ATTEMPTS; i++) {
            try (InputStream in = new FileInputStream(source)) {

                // Moves the fresh stream to the confirmed offset so the bytes sent line up with
                // the cursor.
                in.skip(uploaded);

                // The session is opened only on the first attempt; later attempts append to the
                // same session id.
                if (sessionId == null) {
                    // Sends the first full chunk as the body of the session start; uploadFile
                    // routes only files of at least one chunk here, so a full chunk exists.
                    sessionId = client.files().uploadSessionStart().uploadAndFinish(in, 8388608L, progress).getSessionId();
                    uploaded += 8388608L;
                }

                UploadSessionCursor cursor = new UploadSessionCursor(sessionId, uploaded);

                // Appends full chunks while more than one chunk remains. Example, 20 MiB: the
                // start sends 8, one append sends 8, leaving 4 for finish.
                while (size - uploaded > 8388608L) {
                    client.files().uploadSessionAppendV2(cursor).uploadAndFinish(in, 8388608L, progress);
                    uploaded += 8388608L;
                    cursor = new UploadSessionCursor(sessionId, uploaded);
                }

                com.dropbox.core.v2.files.CommitInfo.Builder builder = com.dropbox.core.v2.files.CommitInfo.newBuilder(destinationPath);
                builder.withMode(WriteMode.OVERWRITE);
                // The remote copy is stamped with the local file's modification time.
                builder.withClientModified(new Date(source.lastModified()));
                com.dropbox.core.v2.files.CommitInfo commitInfo = builder.build();

                long remaining = size - uploaded;

                FileMetadata result = client.files().uploadSessionFinish(cursor, commitInfo).uploadAndFinish(in, remaining, progress);
                System.out.println(result.getPathDisplay());
                return;
            } catch (RetryException | NetworkIOException ex0) {
                ex = ex0;
                continue;
            } catch (UploadSessionLookupErrorException ex0) {
                ex = ex0;
                if (ex0.errorValue.isIncorrectOffset()) {
                    // The server's correct offset replaces the local count, so the next attempt
                    // skips exactly to it.
                    uploaded = ex0.errorValue.getIncorrectOffsetValue().getCorrectOffset();
                    continue;
                }
            } catch (UploadSessionFinishErrorException ex1) {
                ex = ex1;
                if (ex1.errorValue.isLookupFailed()) {
                    if (ex1.errorValue.getLookupFailedValue().isIncorrectOffset()) {
                        uploaded = ex1.errorValue.getLookupFailedValue().getIncorrectOffsetValue().getCorrectOffset();
                        continue;
                    }
                }
            }
            // Lookup or finish errors that are not offset mismatches stop the retries at once;
            // file I/O errors escape the loop directly.
            throw ex;
        }
        // All five attempts failed on retryable errors; the last one is rethrown.
        throw ex;
    }
}
