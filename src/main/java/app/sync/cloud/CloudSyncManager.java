/*
 * Keeps the linked cloud account (Dropbox, Google Drive or none) as a SyncSettings value in the
 * SyncAccountStore and turns it back into provider info streams. Linking writes a parameter map
 * under provider-specific keys, and the converters read those same key strings back, so the two
 * must match. Sign-out chooses a path from the current account type, revokes the token or signs
 * out remotely, and can then replace the account with a DISABLED one. Remote work is subscribed on
 * the injected scheduler, with a 45-second timeout for syncs and a 15-second timeout for the email
 * lookup.
 */
package app.sync.cloud;

import app.session.SessionTarget;
import app.data.source.SignOutService;
import app.data.source.RemoteFileStore;
import app.data.source.SyncAccountStore;
import cloud.zalneren.info.DropboxStorageInfo;
import cloud.zalneren.info.GoogleDriveStorageInfo;
import cloud.zalneren.info.StorageProvider;
import cloud.rendalia.CredentialStore;

import com.cysavio.secureapp.data.model.sync.SyncSettings;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CloudSyncManager implements CredentialStore {

    private final SyncAccountStore accountStore;
    private final Scheduler scheduler;
    /**
     * Used only to revoke Dropbox tokens and to look up the email for a token.
     */
    private final RemoteFileStore localStore;
    private final SignOutService googleSignOut;
    /**
     * Runs both the password sync and the background sync.
     */
    private final SessionTarget cloudClient;

    public CloudSyncManager(
            SignOutService googleSignOut,
            RemoteFileStore localStore,
            SyncAccountStore accountStore,
            SessionTarget cloudClient,
            Scheduler scheduler
    ) {
        this.googleSignOut = googleSignOut;
        this.localStore = localStore;
        this.accountStore = accountStore;
        this.cloudClient = cloudClient;
        this.scheduler = scheduler;
    }

    private void storeDropboxSession(String accountId, String storageToken, String displayName) throws Exception {
        saveDropboxAccount(accountId, storageToken, displayName);
    }

    private void runSync(String masterPassword, boolean forceRemoteData) throws Exception {
        cloudClient.sync(masterPassword, forceRemoteData);
    }

    /**
     * The map is null for the DISABLED account that clearStorage writes, and a Google Drive map
     * lacks these keys, so in both cases a DropboxStorageInfo with all-null fields is still
     * returned.
     */
    private DropboxStorageInfo toDropboxAccount(SyncSettings settings) {
        Map<String, String> params = settings.getParameterMap();
        String uid = null;
        String accessToken = null;
        String uname = null;
        if (params != null) {
            uid = params.get("dropbox_uid");
            accessToken = params.get("dropbox_access_token");
            uname = params.get("dropbox_email");
        }
        return new DropboxStorageInfo(uid, accessToken, uname);
    }

    /**
     * As with the Dropbox converter, a null map or one with other keys gives a
     * GoogleDriveStorageInfo with null uid and email.
     */
    private GoogleDriveStorageInfo toGoogleDriveAccount(SyncSettings settings) {
        Map<String, String> params = settings.getParameterMap();
        String uid = null;
        String uname = null;
        if (params != null) {
            uid = params.get("google_drive_uid");
            uname = params.get("google_drive_email");
        }
        return new GoogleDriveStorageInfo(uid, uname);
    }

    /**
     * Any type other than the three listed throws IllegalStateException, which ends
     * observeStorageType with an error.
     */
    private StorageProvider toStorageType(SyncSettings type) {
        switch (type.getType()) {
            case DROPBOX: return StorageProvider.DROPBOX;
            case DISABLED: return StorageProvider.NONE;
            case GOOGLE_DRIVE: return StorageProvider.GOOGLE_DRIVE;
            default: throw new IllegalStateException("unexpected storage type");
        }
    }

    /**
     * Uses the same three keys that toDropboxAccount reads; the display name stored here is the
     * email found by linkDropboxAccount.
     */
    private void saveDropboxAccount(String uid, String storageToken, String displayName) {
        Map<String, String> storageParams = new HashMap<>();
        storageParams.put("dropbox_uid", uid);
        storageParams.put("dropbox_access_token", storageToken);
        storageParams.put("dropbox_email", displayName);
        SyncSettings account = new SyncSettings(
                SyncSettings.SyncType.DROPBOX,
                null,
                storageParams
        );
        accountStore.setAccount(account);
    }

    /**
     * Writes a DISABLED account with null parameters instead of removing the value, so relay
     * subscribers see DISABLED and the converters yield null fields.
     */
    private void clearStorage() {
        accountStore.setAccount(new SyncSettings(
                SyncSettings.SyncType.DISABLED, null, null
        ));
    }

    /**
     * Always passes true, so the account is cleared after either sign-out; a DISABLED account
     * completes at once.
     */
    private CompletableSource syncForType(SyncSettings currentAccount) throws Exception {
        switch (currentAccount.getType()) {
            case DROPBOX:
                return signOutDropbox(true);
            case GOOGLE_DRIVE:
                return signOutGoogleDrive(true);
            default:
                return Completable.complete();
        }
    }

    /**
     * Reads the subject's latest value synchronously; if none has been set, getValue returns null
     * and the Single in signOutDropbox errors.
     */
    private SyncSettings loadSyncAccount() throws Exception {
        return accountStore.accountRelay().getValue();
    }

    /**
     * The remote store revokes the access token it is handed.
     */
    private void revokeDropboxToken(DropboxStorageInfo dropboxInfo) throws Exception {
        localStore.revokeToken(dropboxInfo.getAccessToken());
    }

    private void clearIfDisabled(boolean disabled) throws Exception {
        if (disabled) {
            clearStorage();
        }
    }

    private void clearIfForced(boolean forced) throws Exception {
        if (forced) {
            clearStorage();
        }
    }

    private String fetchAccountEmail(String accessToken) throws Exception {
        // The remote store returns the email of the account the token belongs to.
        return localStore.getAccountEmail(accessToken);
    }

    /**
     * Stores no token for Google Drive, only the uid and email keys that toGoogleDriveAccount
     * reads.
     */
    @Override
    public void saveGoogleDriveAccount(String userId, String email) {
        Map<String, String> storageParams = new HashMap<>();
        storageParams.put("google_drive_uid", userId);
        storageParams.put("google_drive_email", email);
        SyncSettings account = new SyncSettings(
                SyncSettings.SyncType.GOOGLE_DRIVE,
                null,
                storageParams
        );
        accountStore.setAccount(account);
    }

    /**
     * firstElement takes the current account, or waits for the first one to be set; that single
     * value chooses the sign-out path.
     */
    @Override
    public Completable signOut() {
        return accountStore.accountRelay()
                .firstElement()
                .flatMapCompletable(this::syncForType);
    }

    /**
     * Emits on every account change, including non-Dropbox accounts, which map to null fields.
     */
    @Override
    public Observable<DropboxStorageInfo> observeStorageInfo() {
        return accountStore.accountRelay()
                .map(this::toDropboxAccount);
    }

    /**
     * Errors with a TimeoutException if the background sync does not finish within 45 seconds.
     */
    @Override
    public Completable syncInBackground() {
        return cloudClient.syncInBackground()
                .timeout(45, TimeUnit.SECONDS)
                .subscribeOn(scheduler);
    }

    @Override
    public Observable<GoogleDriveStorageInfo> observeGoogleDriveInfo() {
        return accountStore.accountRelay()
                .map(this::toGoogleDriveAccount);
    }

    /**
     * fromAction defers runSync until subscription, so nothing syncs until the Completable is
     * subscribed.
     */
    @Override
    public Completable sync(String masterPassword, boolean forceRemoteData) {
        return Completable.fromAction(() -> runSync(masterPassword, forceRemoteData))
                .timeout(45, TimeUnit.SECONDS)
                .subscribeOn(scheduler);
    }

    @Override
    public Observable<StorageProvider> observeStorageType() {
        return accountStore.accountRelay()
                .map(this::toStorageType);
    }

    /**
     * The account is cleared only when the flag is true, in a step chained after the Google
     * sign-out.
     */
    @Override
    public Completable signOutGoogleDrive(boolean clearAccount) {
        return googleSignOut.signOut()
                .doOnComplete(() -> clearIfForced(clearAccount))
                .subscribeOn(scheduler);
    }

    /**
     * The Completable errors, and nothing is saved, if the email lookup fails or takes more than
     * 15 seconds; on success the token and email are stored as a DROPBOX account.
     */
    @Override
    public Completable linkDropboxAccount(String userId, String accessToken) {
        // The account email is looked up with the token, not with the user id.
        return Single.fromCallable(() -> fetchAccountEmail(accessToken))
                .timeout(15, TimeUnit.SECONDS)
                .doOnSuccess(email -> storeDropboxSession(userId, accessToken, email))
                .ignoreElement()
                .subscribeOn(scheduler);
    }

    /**
     * Converts the current account to Dropbox info even when it is not a Dropbox account, so the
     * revoked token may be null. If revoking throws, the error skips the clearing step.
     */
    @Override
    public Completable signOutDropbox(boolean clearAccount) {
        return Single.fromCallable(this::loadSyncAccount)
                .map(this::toDropboxAccount)
                .doOnSuccess(this::revokeDropboxToken)
                .ignoreElement()
                .doOnComplete(() -> clearIfDisabled(clearAccount))
                .subscribeOn(scheduler);
    }

}
