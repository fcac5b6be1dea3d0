/*
 * Implements SyncStore on Google Drive: one encrypted container file lives in an app folder,
 * recognised by name and a custom property, and individual files live in a "Files" subfolder under
 * it. Each public operation builds a fresh Drive client, finds the folders and files by query, and
 * then reads (the container through the codec with keys or a password, files streamed to disk) or
 * writes (the container serialized in memory, files uploaded in 1 MiB chunks). Upload and download
 * progress flow through two PublishSubjects exposed by observeChanges and observeRecords. When
 * several files share a name, the most recently modified is kept and the rest are deleted. Only
 * applyRecord creates the app folder, so reads before the first container write find nothing.
 */
package app.drive;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.billing.state.loading.model.LoadingInfo;
import app.container.model.Container;
import app.container.model.ContainerKeys;
import app.data.source.SyncAccountStore;
import app.data.source.SyncStore;
import app.files.model.FileLoadingInfo;
import app.files.util.FileNamesKt;
import app.util.CollectionUtils;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.googleapis.media.MediaHttpDownloader;
import com.google.api.client.googleapis.media.MediaHttpUploader;
import com.google.api.client.http.ByteArrayContent;
import com.google.api.client.http.FileContent;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.cysavio.secureapp.data.crypt.CryptoException;
import com.cysavio.secureapp.data.model.sync.SyncStorageAuthException;
import com.cysavio.secureapp.domain.models.exceptions.AccountDeletedException;
import com.cysavio.secureapp.domain.models.exceptions.RemoteStorageSpaceExceed;
import com.cysavio.secureapp.remote.loader.RemoteContainerLoader;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoogleDriveStorage implements SyncStore {

    /**
     * System property naming a Drive API root URL (e.g. http://127.0.0.1:8080/) to use instead of
     * Google's; unset means the real service.
     */
    public static final String ROOT_URL_PROPERTY = "secureapp.drive.url";

    /**
     * Shared by every client built here; createDriveService changes its selected account on each
     * call when talking to the real service.
     */
    @NonNull private final GoogleAccountCredential credential;
    /**
     * Fed by uploadFile through attachUploadListener and exposed by observeChanges; as a
     * PublishSubject it gives subscribers only events emitted after they subscribe.
     */
    @NonNull private final PublishSubject<FileLoadingInfo> uploadProgress = PublishSubject.create();
    /**
     * Fed by downloadFile through attachDownloadListener and exposed by observeRecords, with the
     * same subscribe-before-events rule.
     */
    @NonNull private final PublishSubject<FileLoadingInfo> downloadProgress = PublishSubject.create();
    @NonNull private final SyncAccountStore accountStore;
    @NonNull private final RemoteContainerLoader containerCodec;

    public GoogleDriveStorage(@NonNull final GoogleAccountCredential credential,
                              @NonNull final SyncAccountStore accountStore,
                              @NonNull final RemoteContainerLoader containerCodec) {
        this.credential = credential;
        this.accountStore = accountStore;
        this.containerCodec = containerCodec;
    }

    /**
     * Builds its own client and pages through non-folder, non-trashed children of the folder, 1000
     * per page, following nextPageToken until it is null.
     */
    private List<File> listFilesInFolder(@NonNull final String parentFolderId) throws IOException {
        final Drive driveService = createDriveService();
        final List<File> result = new LinkedList<>();
        String pageToken = null;
        do {
            final String query = "mimeType != 'application/vnd.google-apps.folder' " +
                                 "and trashed = false " +
                                 "and '" + parentFolderId + "' in parents";
            final FileList page = driveService.files().list()
                                              .setSpaces("drive")
                                              .setQ(query)
                                              .setPageSize(1000)
                                              .setPageToken(pageToken)
                                              .execute();
            pageToken = page.getNextPageToken();
            result.addAll(page.getFiles());
        } while (pageToken != null);
        return result;
    }

    /**
     * Matches the folder by name, folder type, not trashed and the custom property; with page size
     * 1, only the first match is ever used. With create false it returns null when no folder
     * exists.
     */
    @Nullable
    private String getOrCreateAppFolder(@NonNull final Drive driveService,
                                        @NonNull final Boolean create) throws IOException {
        final String query = "name = 'Secure X' " +
                             "and mimeType = 'application/vnd.google-apps.folder' " +
                             "and trashed = false " +
                             "and properties has { " +
                             "key = 'secureX' " +
                             "and value = 'secureX'" +
                             "}";
        final FileList folderList;
        try {
            folderList = driveService.files().list()
                                     .setSpaces("drive")
                                     .setQ(query)
                                     .setPageSize(1)
                                     .execute();
        } catch (final IllegalArgumentException e) {
            // An IllegalArgumentException from the list call is reported to callers as
            // AccountDeletedException instead.
            throw new AccountDeletedException();
        }
        if (folderList.getFiles() == null || folderList.getFiles().size() == 0) {
            if (create) {
                final File folder = new File()
                        .setName("Secure X")
                        .setMimeType("application/vnd.google-apps.folder")
                        .setFolderColorRgb("#247BEE")
                        .setProperties(Collections.singletonMap("secureX", "secureX"));
                // The folder is created without parents and with the same property the query above
                // looks for, so later lookups find it.
                return driveService.files().create(folder).execute().getId();
            }
            return null;
        }
        return folderList.getFiles().get(0).getId();
    }

    /**
     * Never creates the app folder, and returns null when it or the container is missing. Only id
     * and modifiedTime are fetched, which is all findLastUpdated and the delete loop need.
     */
    @Nullable
    private String findContainerId(@NonNull final Drive driveService) throws IOException {
        final String appFolderId = getOrCreateAppFolder(driveService, false);
        if (appFolderId == null) {
            return null;
        }
        final String query = "name = 'container.scc' " +
                             "and mimeType != 'application/vnd.google-apps.folder' " +
                             "and trashed = false " +
                             "and '" + appFolderId + "' in parents";
        final FileList files = driveService.files().list()
                                           .setSpaces("drive")
                                           .setQ(query)
                                           .setPageSize(1000)
                                           .setFields("files(id, modifiedTime)")
                                           .execute();
        final File resultFile;
        if (files.getFiles() != null && files.getFiles().size() != 0) {
            if (files.getFiles().size() > 1) {
                // For example, three copies modified at times 10, 30 and 20 keep the one at 30,
                // and the other two are deleted from Drive right here.
                resultFile = findLastUpdated(files.getFiles());
                if (resultFile != null) {
                    for (final File file : files.getFiles()) {
                        if (!resultFile.getId().equals(file.getId())) {
                            driveService.files().delete(file.getId()).execute();
                        }
                    }
                }
            } else {
                resultFile = files.getFiles().get(0);
            }
        } else {
            resultFile = null;
        }
        if (resultFile == null) {
            return null;
        }
        return resultFile.getId();
    }

    /**
     * Linear scan for the greatest modifiedTime; ties keep the earlier entry because the
     * comparison is strict, and it returns null only for an empty list. Each entry must carry
     * modifiedTime, hence the fields requested by its callers.
     */
    @Nullable
    private File findLastUpdated(@NonNull final List<File> list) {
        File latestFile = null;
        for (final File file : list) {
            if (latestFile == null ||
                latestFile.getModifiedTime().getValue() < file.getModifiedTime().getValue()) {
                latestFile = file;
            }
        }
        return latestFile;
    }

    /**
     * The caller owns and must close the returned stream; a missing app folder or container
     * surfaces as FileNotFoundException.
     */
    @SuppressWarnings("ConstantConditions")
    @NonNull
    private InputStream openContainerStream() throws IOException {
        final Drive driveService = createDriveService();
        final String containerId = findContainerId(driveService);
        if (containerId == null) {
            throw new FileNotFoundException();
        }
        return driveService.files().get(containerId).executeMediaAsInputStream();
    }

    /**
     * Builds a new client on every call, pointing the shared credential at the stored account
     * email, so the last call decides the selected account. Throws SyncStorageAuthException when
     * the account has no credentials. With ROOT_URL_PROPERTY set, the client talks to that server
     * and presents the account email as its bearer token instead of a Google token.
     */
    @NonNull
    private Drive createDriveService() {
        final Map<String, String> syncCredentials = accountStore.getAccount().getParameterMap();
        if (syncCredentials == null) {
            throw new SyncStorageAuthException();
        }
        final String email = syncCredentials.get("google_drive_email");
        final String rootUrl = System.getProperty(ROOT_URL_PROPERTY);
        final HttpRequestInitializer initializer;
        if (rootUrl == null) {
            credential.setSelectedAccountName(email);
            initializer = credential;
        } else {
            initializer = request -> request.getHeaders().setAuthorization("Bearer " + email);
        }
        final Drive.Builder builder = new Drive.Builder(
                AndroidHttp.newCompatibleTransport(),
                new GsonFactory(),
                initializer
        ).setApplicationName("SecureCard");
        if (rootUrl != null) {
            builder.setRootUrl(rootUrl);
        }
        return builder.build();
    }


    /**
     * Looks the name up inside the Files folder, which getOrCreateFilesFolder creates as a side
     * effect when the app folder already exists. Returns null when the app folder or the file is
     * absent.
     */
    @Nullable
    private String findFileId(@NonNull final Drive driveService,
                              @NonNull final String fileName) throws IOException {
        final String filesFolderId = getOrCreateFilesFolder(driveService);
        if (filesFolderId == null) {
            return null;
        }
        // Escape backslashes and single quotes for the Drive query language
        final String escapedName = fileName.replace("\\", "\\\\").replace("'", "\\'");
        // For example, the name it's.txt is queried as name = 'it\'s.txt'.
        final String query = "name = '" + escapedName + "' " +
                             "and mimeType != 'application/vnd.google-apps.folder' " +
                             "and trashed = false " +
                             "and '" + filesFolderId + "' in parents";
        final List<File> files = driveService.files().list()
                                             .setSpaces("drive")
                                             .setQ(query)
                                             .setPageSize(1000)
                                             .setFields("files(id, modifiedTime)")
                                             .execute().getFiles();
        final File resultFile;
        // The Drive response may carry no file list at all, so null is handled the same as an
        // empty one.
        if (files == null || files.size() == 0) {
            resultFile = null;
        } else {
            // Same duplicate rule as findContainerId: keep the newest by modifiedTime and delete
            // the others.
            if (files.size() > 1) {
                resultFile = findLastUpdated(files);
                if (resultFile != null) {
                    for (final File file : files) {
                        if (!resultFile.getId().equals(file.getId())) {
                            driveService.files().delete(file.getId()).execute();
                        }
                    }
                }
            } else {
                resultFile = files.get(0);
            }
        }
        if (resultFile == null) {
            return null;
        }
        return resultFile.getId();
    }

    /**
     * Never creates the app folder, so it returns null until applyRecord has run once; otherwise
     * it returns the first "Files" child, creating one when none exists.
     */
    @Nullable
    private String getOrCreateFilesFolder(@NonNull final Drive driveService) throws IOException {
        final String appFolderId = getOrCreateAppFolder(driveService, false);
        if (appFolderId == null) {
            return null;
        }

        final String foldersQuery = "name = 'Files' " +
                                    "and mimeType = 'application/vnd.google-apps.folder' " +
                                    "and '" + appFolderId + "' in parents " +
                                    "and trashed = false";

        final FileList folderList = driveService.files().list()
                                                .setSpaces("drive")
                                                .setQ(foldersQuery)
                                                .setPageSize(1)
                                                .execute();
        if (folderList.getFiles() == null || folderList.getFiles().size() == 0) {
            final File folder = new File()
                    .setName("Files")
                    .setMimeType("application/vnd.google-apps.folder")
                    .setParents(Collections.singletonList(appFolderId))
                    .setFolderColorRgb("#247BEE");
            // The new folder gets the app folder as its parent, so the query above finds it on the
            // next call.
            return driveService.files().create(folder).execute().getId();
        }
        return folderList.getFiles().get(0).getId();
    }

    /**
     * Wraps a download step in a FileLoadingInfo whose LoadingInfo takes bytes first and total
     * second.
     */
    private void emitDownloadProgress(final String fileId,
                                      final Long bytesDownloaded,
                                      final Long total) {
        downloadProgress.onNext(new FileLoadingInfo(
                fileId,
                new LoadingInfo(bytesDownloaded, total)
        ));
    }

    /**
     * Parameter order is total then bytes, unlike emitDownloadProgress, but LoadingInfo still
     * receives bytes first.
     */
    private void emitUploadProgress(final String fileId,
                                    final long total,
                                    final Long bytesUploaded) {
        uploadProgress.onNext(new FileLoadingInfo(
                fileId,
                new LoadingInfo(bytesUploaded, total)
        ));
    }


    /**
     * Configure downloader for corresponding file id
     */
    private void attachDownloadListener(@NonNull final MediaHttpDownloader downloader,
                                        @NonNull final String fileId) {
        // The id given here is the name without extension rather than the Drive id, and the 1 MiB
        // chunk size sets how often progress is reported.
        downloader.setProgressListener(new DownloadProgressListener(
                (bytesDownloaded, total) -> emitDownloadProgress(fileId, bytesDownloaded, total)
        )).setChunkSize(1024 * 1024);
    }


    /**
     * Configure uploader for corresponding file id
     */
    private void attachUploadListener(@NonNull final MediaHttpUploader uploader,
                                      @NonNull final String fileId,
                                      final long fileSize) {
        // The total is the local file length passed in, so every event for one upload carries the
        // same total.
        uploader.setProgressListener(new UploadProgressListener(
                (bytesUploaded) -> emitUploadProgress(fileId, fileSize, bytesUploaded)
        )).setChunkSize(1024 * 1024);
    }

    @NonNull
    @Override
    public Container createSnapshot(@NonNull final ContainerKeys containerKeys)
            throws CryptoException, IOException {
        // try-with-resources closes the Drive stream even when reading or decrypting the container
        // fails.
        try (final InputStream stream = openContainerStream()) {
            return containerCodec.readContainer(stream, containerKeys);
        }
    }

    @Override
    public void downloadFile(@NonNull final java.io.File file) throws Exception {
        // Progress events use the local name without its extension, while the Drive lookup below
        // uses the full name.
        final String fileId = FileNamesKt.stripExtension(file.getName());
        try (final FileOutputStream stream = new FileOutputStream(file)) {
            final Drive driveService = createDriveService();

            final String resultId = findFileId(driveService, file.getName());

            if (resultId == null) {
                throw new FileNotFoundException();
            }

            final Drive.Files.Get request = driveService.files().get(resultId);
            final MediaHttpDownloader downloader = request.getMediaHttpDownloader();
            // The listener has to be attached before executing, or no download progress reaches
            // downloadProgress.
            attachDownloadListener(downloader, fileId);
            // Streams the media into the already-open local file, and the outer try closes it
            // afterwards.
            request.executeMediaAndDownloadTo(stream);
        }
    }

    @NonNull
    @Override
    public Observable<FileLoadingInfo> observeRecords() {
        // Download progress, not container data, is what this stream carries.
        return downloadProgress;
    }

    @NonNull
    @Override
    public Set<String> getSyncedIds() {
        // Built outside the try, so SyncStorageAuthException propagates unwrapped, while
        // IOException is wrapped in RuntimeException below.
        final Drive driveService = createDriveService();
        try {
            final String filesFolderId = getOrCreateFilesFolder(driveService);
            if (filesFolderId == null) {
                return Collections.emptySet();
            }
            final List<File> fileList = listFilesInFolder(filesFolderId);
            if (fileList == null || fileList.size() == 0) {
                return Collections.emptySet();
            }
            // Names lose their extension, so remote files a.jpg and a.png both map to the single
            // id a.
            return CollectionUtils.mapListToSet(fileList,
                    file -> FileNamesKt.stripExtension(file.getName())
            );
        } catch (final IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Treats the given string as the exact remote name and deletes the newest match; older
     * duplicates are already deleted inside findFileId, and nothing happens when none exists.
     */
    @Override
    public void markSynced(@NonNull final String fileId) {
        final Drive driveService = createDriveService();
        try {
            final String resultId = findFileId(driveService, fileId);
            if (resultId != null) {
                driveService.files().delete(resultId).execute();
            }
        } catch (final IOException e) {
            throw new RuntimeException(e);
        }
    }

    @NonNull
    @Override
    public Observable<FileLoadingInfo> observeChanges() {
        // Upload progress from uploadFile is what this stream carries.
        return uploadProgress;
    }

    @Override
    public void applyRecord(@NonNull final Container container)
            throws IOException, CryptoException {
        // The container is serialized and encrypted into memory before any network call, so a
        // codec failure leaves Drive untouched.
        try (final ByteArrayOutputStream stream = new ByteArrayOutputStream()) {
            containerCodec.writeContainer(stream, container);
            stream.flush();
            final ByteArrayContent mediaContent = new ByteArrayContent("", stream.toByteArray());
            final Drive driveService = createDriveService();

            // The only call that passes true, so this is where the app folder comes into being;
            // findContainerId then finds it with create false.
            final String driveFolderId = getOrCreateAppFolder(driveService, true);

            if (driveFolderId == null) {
                throw new IOException("Can't create app folder");
            }

            final String containerId = findContainerId(driveService);
            if (containerId == null) {
                // A first write creates container.scc inside the app folder.
                final File driveContainer = new File()
                        .setName("container.scc")
                        .setMimeType("application/octet-stream")
                        .setParents(Collections.singletonList(driveFolderId));
                driveService.files().create(driveContainer, mediaContent)
                            .setFields("id, parents").execute();

            } else {
                // Null metadata replaces only the content, so the existing file keeps its id, name
                // and parent.
                driveService.files().update(containerId, null, mediaContent).execute();
            }
        }
    }

    @Override
    public void uploadFile(@NonNull final String fileName,
                           @NonNull final java.io.File file) throws Exception {
        try {
            // This name without extension is the id in every upload progress event for this file.
            final String fileId = FileNamesKt.stripExtension(fileName);

            final FileContent mediaContent = new FileContent("", file);
            final Drive driveService = createDriveService();

            final String filesFolderId = getOrCreateFilesFolder(driveService);
            final String resultId = findFileId(driveService, fileName);

            // Read once before uploading and used as the total for every progress event.
            final long fileSize = file.length();

            if (resultId == null) {
                final File driveContainer = new File()
                        .setName(fileName)
                        .setMimeType("application/octet-stream")
                        .setParents(Collections.singletonList(filesFolderId));
                final Drive.Files.Create createRequest = driveService.files()
                                                                     .create(
                                                                             driveContainer,
                                                                             mediaContent
                                                                     )
                                                                     .setFields("id, parents");
                // The listener is attached to the request's uploader before execute, so chunked
                // progress reaches uploadProgress.
                final MediaHttpUploader uploader = createRequest.getMediaHttpUploader();
                attachUploadListener(uploader, fileId, fileSize);
                createRequest.execute();


            } else {
                final Drive.Files.Update updateRequest =
                        driveService.files().update(resultId, null, mediaContent);
                final MediaHttpUploader uploader = updateRequest.getMediaHttpUploader();
                attachUploadListener(uploader, fileId, fileSize);
                updateRequest.execute();
            }
        } catch (final GoogleJsonResponseException e) {
            // Only the first error's reason is checked: storageQuotaExceeded becomes
            // RemoteStorageSpaceExceed, other Drive errors are rethrown unchanged, and non-Drive
            // exceptions pass through uncaught.
            if ("storageQuotaExceeded".equals(e.getDetails().getErrors().get(0).getReason())) {
                throw new RemoteStorageSpaceExceed();
            } else {
                throw e;
            }
        }
    }

    @NonNull
    @Override
    public Container loadRecord(@NonNull final String password)
            throws IOException, CryptoException {
        // Same lookup and stream handling as createSnapshot, but decrypts with a password instead
        // of container keys.
        try (final InputStream stream = openContainerStream()) {
            return containerCodec.readContainerWithPassword(stream, password);
        }
    }

}
