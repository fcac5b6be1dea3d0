package cloud.rendalia;

import io.reactivex.Completable;
import cloud.zalneren.info.DropboxStorageInfo;
import cloud.zalneren.info.GoogleDriveStorageInfo;
import cloud.zalneren.info.StorageProvider;
import io.reactivex.Observable;

public interface CredentialStore {

    Observable<DropboxStorageInfo> observeStorageInfo();
    Observable<GoogleDriveStorageInfo> observeGoogleDriveInfo();
    Observable<StorageProvider> observeStorageType();
    /**
     * Takes uid and token but no email, though DropboxStorageInfo carries one.
     */
    Completable updateDropboxAccount(String uid, String accessToken);
    Completable saveGoogleDriveAccount(String uid, boolean enable);
    /**
     * The only method here that returns void.
     */
    void saveCredentials(String login, String passwordHash);
    Completable setCloudEnabled(boolean enable);
    Completable setUploadEnabled(boolean enable);
    Completable clearCredentials();
    Completable clearDropbox();
}
