/*
 * Builds the storage, preference, session and state objects that the factories in this package
 * request, each method creating or fetching one object from its arguments. Several results feed
 * one another. provideResolver's SyncPreferences goes into provideGateway, whose SyncStateStore
 * goes into providePresenter. provideEventBus's PatternCatalog goes into provideGsonRepo.
 * DatabaseFactory calls createDatabase, and DaoFactory passes that database on to provideDao. None
 * of the methods keeps a reference to what it returns.
 */
package app.di.factory;

import android.content.Context;

import app.billing.sync.SubscriptionSync;
import cloud.rendalia.AppLockManager;
import cloud.rendalia.PendingItemStore;
import cloud.rendalia.PreferenceStore;
import cloud.rendalia.SpaceRepository;
import cloud.rendalia.SyncStateStore;
import app.data.local.store.file.LocalFileStorage;
import app.data.prefs.AppSettingsPrefs;
import app.data.prefs.UiStatePrefs;
import app.data.source.FileDataSource2;
import app.data.source.SyncPreferences;
import app.auth.session.SessionStore;
import app.folder.FolderRepository;
import app.state.AppStateController;
import app.theme.patterns.PatternCatalog;
import app.secure.core.system.device.info.Signer;
import com.google.gson.Gson;
import com.cysavio.secureapp.data.source.local.db.ContainerDatabase;
import com.cysavio.secureapp.data.source.local.db.dao.InfoDao;

public class AppModule3 {

    /**
     * Delegates to ContainerDatabase.getDatabase, so whether repeated calls share one instance is
     * decided there, not here.
     */
    ContainerDatabase createDatabase(Context context) {
        return ContainerDatabase.getDatabase(context);
    }

    /**
     * The InfoDao comes from the database's getCacheDao accessor, and DaoFactory null-checks it.
     */
    InfoDao provideDao(ContainerDatabase db) {
        return db.getCacheDao();
    }

    /**
     * Every call builds a new LocalFileStorage, returned under the FileDataSource2 interface.
     */
    FileDataSource2 provideKeyStore(Context context) {
        return new LocalFileStorage(context);
    }

    /**
     * The four arguments reach AppStateController in the same order they are received, so their
     * order must match that constructor.
     */
    AppStateController providePresenter(PendingItemStore syncChangeHandler,
                                        SubscriptionSync paywallController,
                                        AppLockManager appLockManager,
                                        SyncStateStore syncStateStore) {
        return new AppStateController(syncChangeHandler, paywallController, appLockManager, syncStateStore);
    }

    SpaceRepository provideGsonRepo(Gson gson, PatternCatalog eventBus, Signer cryptoManager, Context context) {
        // This returns app.folder.FolderRepository as a SpaceRepository. It is a different class
        // from the cloud.rendalia FolderRepository used by ServiceFactory2.
        return new FolderRepository(gson, eventBus, cryptoManager, context);
    }

    PreferenceStore provideLocalSource(Context context) {
        return new AppSettingsPrefs(context);
    }

    /**
     * Creates a fresh PatternCatalog on each call, and nothing in this module holds on to it for
     * reuse.
     */
    PatternCatalog provideEventBus() {
        return new PatternCatalog();
    }

    /**
     * UiStatePrefs is exposed as SyncPreferences, which is the type provideGateway consumes.
     */
    SyncPreferences provideResolver(Context context) {
        return new UiStatePrefs(context);
    }

    /**
     * Wraps the given SyncPreferences in a new SessionStore, exposed as the SyncStateStore that
     * providePresenter takes.
     */
    SyncStateStore provideGateway(SyncPreferences credentialResolver) {
        return new SessionStore(credentialResolver);
    }
}
