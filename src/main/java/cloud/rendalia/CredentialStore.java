package cloud.rendalia;

import cloud.zalneren.info.DropboxStorageInfo;
import cloud.zalneren.info.GoogleDriveStorageInfo;
import cloud.zalneren.info.StorageProvider;
import e.a.q;

public interface CredentialStore {

    q<DropboxStorageInfo> observeStorageInfo();
    q<GoogleDriveStorageInfo> observeGoogleDriveInfo();
    q<StorageProvider> observeStorageType();
    /**
     * Takes uid and token but no email, though DropboxStorageInfo carries one.
     */
    e.a.b_2 updateDropboxAccount(String uid, String accessToken);
    e.a.b_2 saveGoogleDriveAccount(String uid, boolean enable);
    /**
     * The only method here that returns void.
     */
    void saveCredentials(String login, String passwordHash);
    e.a.b_2 setCloudEnabled(boolean enable);
    e.a.b_2 setUploadEnabled(boolean enable);
    e.a.b_2 clearCredentials();
    e.a.b_2 clearDropbox();
}
