/*
 * Chooses the remote store that matches the type in the saved sync settings, either Dropbox or
 * Google Drive. Each store is built on first use through a Kotlin lazy and then reused, so both
 * callers share one instance per type. getSyncStore reads the current settings once and fails if
 * none is set or the type is not handled. observeSyncStore instead follows settings changes and
 * silently skips unhandled types. Both paths pick the store through findStorage.
 */
package sync.storage;

import app.data.source.SyncAccountStore;
import app.data.source.SyncStore;
import app.data.source.SyncStoreFactory;
import app.remote.dropbox.DropboxRemoteStorage;
import app.drive.GoogleDriveStorage;

import com.dropbox.core.DbxRequestConfig;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.cysavio.secureapp.data.model.sync.SyncSettings;
import com.cysavio.secureapp.data.models.exceptions.RemoteStorageNotInitialized;
import com.cysavio.secureapp.remote.loader.RemoteContainerLoader;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Lambda;

public final class SyncStorageManager extends SyncStoreFactory {
    private final RemoteContainerLoader containerLoader;
    private final DbxRequestConfig dbxRequestConfig;
    /**
     * Created by DropboxStorageFactory on the first getValue. LazyKt.lazy without a mode is
     * synchronized, so concurrent first calls still build a single instance.
     */
    private final Lazy<DropboxRemoteStorage> dropboxStorage;
    private final Lazy<GoogleDriveStorage> googleDriveStorage;
    private final GoogleAccountCredential googleAccountCredential;
    private final SyncAccountStore syncPreferences;

    public SyncStorageManager(DbxRequestConfig dbxRequestConfig, GoogleAccountCredential googleAccountCredential, SyncAccountStore syncPreferences, RemoteContainerLoader containerLoader) {
        super();
        this.dbxRequestConfig = dbxRequestConfig;
        this.googleAccountCredential = googleAccountCredential;
        this.syncPreferences = syncPreferences;
        this.containerLoader = containerLoader;

        // Only the factories are created here; no store is built until findStorage asks for its
        // type.
        this.dropboxStorage = LazyKt.lazy(new DropboxStorageFactory());
        this.googleDriveStorage = LazyKt.lazy(new GoogleDriveStorageFactory());

    }

    /**
     * Kotlin function reference to getRemoteStorageObservable, bound to one manager. Arity 1
     * matches its single SyncSettings argument, and invoke casts its input, so any other type
     * throws ClassCastException.
     */
    final static class StorageObservableMapper extends FunctionReferenceImpl implements Function1 {
        StorageObservableMapper(SyncStorageManager receiver) {
            // The name and JVM signature strings must match getRemoteStorageObservable. Keep them in
            // step if that method is renamed or its parameter or return type changes.
            super(1, receiver, SyncStorageManager.class, "getRemoteStorageObservable", "getRemoteStorageObservable(Lcom/cysavio/secureapp/data/model/sync/SyncSettings;)Lio/reactivex/Observable;", 0);
        }

        @Override
        public final Object invoke(Object p1) {
            return ((SyncStorageManager) receiver).getRemoteStorageObservable((SyncSettings) p1);
        }
    }

    private final Observable<SyncStore> getRemoteStorageObservable(final SyncSettings syncSettings) {
        Observable<SyncStore> storageObservable = Observable.create(new ObservableOnSubscribe<SyncStore>() {
            @Override
            public final void subscribe(ObservableEmitter<SyncStore> emitter) {
                // findStorage runs each time this observable is subscribed, which flatMap does
                // once per settings value. An unhandled type emits nothing and just completes.
                SyncStore syncStore = findStorage(syncSettings);
                if (syncStore != null) {
                    emitter.onNext(syncStore);
                }
                emitter.onComplete();

            }
        });
        return storageObservable;
    }

    private final SyncStore findStorage(SyncSettings syncSettings) {
        SyncSettings.SyncType type = syncSettings.getType();

        SyncStore storage;
        // Switching on a null type throws NullPointerException. Any value outside the two cases
        // yields null, which each caller handles in its own way.
        switch (type) {
            case DROPBOX:
                storage = dropboxStorage.getValue();
                break;
            case GOOGLE_DRIVE:
                storage = googleDriveStorage.getValue();
                break;
            default:
                storage = null;
        }
        return storage;

    }

    @Override
    public SyncStore getSyncStore() {
        SyncSettings syncSettings = syncPreferences.accountRelay().getValue();

        // A missing settings value is reported as RemoteStorageNotInitialized, and an unhandled
        // type as IllegalStateException, so this method never returns null.
        if (syncSettings == null) {
            throw new RemoteStorageNotInitialized();
        }
        SyncStore storage = findStorage(syncSettings);
        if (storage == null) {
            throw new IllegalStateException("unknown type of sync settings " + syncSettings.getType());
        }
        return storage;
    }

    @Override
    public Observable<SyncStore> observeSyncStore() {
        Observable<SyncSettings> settingsObservable = syncPreferences.observeAccount();
        StorageObservableMapper f = new StorageObservableMapper(this);
        // The adapter lets the Kotlin function reference be used as an Rx function. Each settings
        // value is turned into a store observable by getRemoteStorageObservable.
        Observable<SyncStore> storageObservable = settingsObservable.flatMap(new FunctionAdapter(f));
        return storageObservable;
    }

    /**
     * Inner class, so it can read the manager's fields when the lazy first invokes it; super(0)
     * marks a function of no arguments.
     */
    private final class DropboxStorageFactory extends Lambda<DropboxRemoteStorage> implements Function0<DropboxRemoteStorage> {
        DropboxStorageFactory() {
            super(0);
        }

        @Override
        public DropboxRemoteStorage invoke() {
            return new DropboxRemoteStorage(dbxRequestConfig, syncPreferences, containerLoader);
        }
    }

    /**
     * Same pattern as the Dropbox factory, but Google Drive gets the account credential instead of
     * the request config.
     */
    private final class GoogleDriveStorageFactory extends Lambda<GoogleDriveStorage> implements Function0<GoogleDriveStorage> {
        GoogleDriveStorageFactory() {
            super(0);
        }

        @Override
        public GoogleDriveStorage invoke() {
            return new GoogleDriveStorage(googleAccountCredential, syncPreferences, containerLoader);
        }
    }

}
