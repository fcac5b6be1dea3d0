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
     * Runs a sync with the given master password (null for none), or pushes the local container
     * when forceRemoteData is true.
     */
    Completable sync(String masterPassword, boolean forceRemoteData);
    /**
     * Takes uid and token but no email; the email is looked up with the token.
     */
    Completable linkDropboxAccount(String uid, String accessToken);
    /**
     * The only method here that returns void.
     */
    void saveGoogleDriveAccount(String userId, String email);
    Completable signOutGoogleDrive(boolean clearAccount);
    Completable signOutDropbox(boolean clearAccount);
    Completable signOut();
    Completable syncInBackground();
}
