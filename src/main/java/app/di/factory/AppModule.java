/*
 * Builds the app's object graph by hand: each provider method checks that its arguments are
 * non-null, then builds one concrete implementation and returns it as an interface type. The class
 * has no fields, so calls share no state, and most methods construct a new object on every call.
 * Whether instances are reused is decided by callers such as the Dagger factories in this package.
 * Dependencies chain through parameters: provideCrypto's AesCrypto feeds the PIN lock, key store
 * and crypters, and the key store feeds the sync, element and media repositories.
 * provideDropboxConfig, provideGoogleCredential and provideSyncPreferences together feed
 * provideRemoteDataSourceFactory.
 */
package app.di.factory;

import android.app.Application;
import android.content.Context;

import app.billing.api.PurchaseFlow;
import app.crypt.ElementSerializer;
import app.crypt.ItemMetaCrypter;
import app.crypt.ItemReencrypter;
import app.data.repository.impl.EraseDataPreferences;
import app.data.repository.impl.MediaRepositoryImpl;
import app.data.repository.impl.SecuritySettingsImpl;
import app.sync.cloud.FileSyncer;
import app.notification.impl.NotificationManagerImpl;
import app.notification.impl.NotificationsRepositoryImpl;
import app.data.source.FileDataSource2;
import app.data.source.FileKeyNamer;
import app.data.source.KeyVault;
import app.data.source.SyncAccountStore;
import app.data.source.SyncStoreFactory;
import app.theme.patterns.PatternSource;
import app.crypto.AesCrypto;
import app.keystore.SecureKeyStore;
import app.lock.keystore.KeyStorePinLock;
import app.lock.keystore.PinLock;
import app.data.prefs.PinAliasStore;
import app.data.prefs.SyncSettingsPrefs;
import app.data.container.local.ContainerRepository;
import app.data.container.local.NotificationRepository;
import app.data.container.local.SecuritySettingsRepository;
import app.session.SessionTarget;
import app.session.SyncManager;
import app.mvp.view.PresenterView;
import app.billing.state.loading.FilesSyncManager;
import app.task.api.Refreshable;
import app.task.api.TaskSource;
import cloud.rendalia.AuthRepository;
import cloud.rendalia.CloudFileRepository;
import cloud.rendalia.FolderRepository;
import cloud.rendalia.LoginRepository;
import cloud.rendalia.PendingItemStore;
import app.analytics.AnalyticsTracker;
import app.billing.BillingRepositoryImpl;
import app.folder.DefaultFolderProvider;
import app.autofill.AutofillDisabler;
import app.autofill.InstalledAppsProvider;
import sync.storage.SyncStorageManager;
import app.secure.core.system.device.info.Signer;
import app.auth.fingerprint.AuthenticatorFactory;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.share.SharedFileUriProvider;
import app.theme.NightModeManager;
import app.sync.SyncNotifier;

import com.dropbox.core.DbxRequestConfig;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cysavio.secureapp.data.crypt.CryptoProvider;
import com.cysavio.secureapp.data.source.local.db.ContainerDatabase;
import com.cysavio.secureapp.data.source.local.db.dao.InfoDao;
import com.cysavio.secureapp.data.util.DateTimeConverter;
import com.cysavio.secureapp.remote.loader.RemoteContainerLoader;
import com.cysavio.secureapp.ui.common.image.glide.photo.EncryptedPhotoLoaderFactory;
import com.cysavio.secureapp.ui.common.lock.AppLockMonitor;
import com.cysavio.secureapp.ui.common.toolbar.FolderNameProvider;

import io.reactivex.Scheduler;

public class AppModule {

    /**
     * Returns the Application itself typed as Context, so dependents get the application-wide
     * context rather than one tied to an activity's lifecycle.
     */
    public final Context provideAppContext(Application application) {
        // Kotlin's runtime check throws at once if the argument is null and names the parameter.
        // Each checked provider below tests its parameters in declaration order, so the first null
        // one is the one reported.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        return application;
    }

    /**
     * Wraps the purchase flow in BillingRepositoryImpl and exposes it as LoginRepository.
     * SubscriptionManagerFactory reaches this method through its static
     * provideSubscriptionManager.
     */
    public final LoginRepository provideSubscriptionManager(PurchaseFlow billingManager) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingManager, "billingManager");
        return new BillingRepositoryImpl(billingManager);
    }

    /**
     * Builds NotificationManagerImpl as the PendingItemStore. In this module its five parameter
     * types come from provideNotificationsRepository, provideSyncPreferences,
     * provideSubscriptionManager, provideElementsRepository and provideKeysDataSource.
     */
    public final PendingItemStore provideSyncChangeHandler(FolderRepository notificationsRepository,
                                                         SyncAccountStore syncPreferences,
                                                         LoginRepository subscriptionManager,
                                                         AuthRepository elementsRepository,
                                                         KeyVault keysDataSource) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(notificationsRepository, "notificationsRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(syncPreferences, "syncPreferences");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subscriptionManager, "subscriptionManager");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(elementsRepository, "elementsRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(keysDataSource, "keysDataSource");
        return new NotificationManagerImpl(notificationsRepository, syncPreferences, subscriptionManager, elementsRepository, keysDataSource);
    }

    /**
     * Adapts the notification data source into NotificationsRepositoryImpl, exposed as the
     * FolderRepository that provideSyncChangeHandler takes.
     */
    public final FolderRepository provideNotificationsRepository(NotificationRepository notificationsDataSource) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(notificationsDataSource, "notificationsDataSource");
        return new NotificationsRepositoryImpl(notificationsDataSource);
    }

    /**
     * Builds SyncSettingsPrefs on the given context. The SyncAccountStore type is a parameter of
     * both provideSyncChangeHandler and provideRemoteDataSourceFactory.
     */
    public final SyncAccountStore provideSyncPreferences(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        return new SyncSettingsPrefs(context);
    }

    /**
     * Assembles SecureKeyStore, the KeyVault used by the sync, element and media repositories
     * below. It is built from the database, its info DAO, the security settings source, the
     * PinLock from provideLockableCipherProvider and the cipher from provideCrypto.
     */
    public final KeyVault provideKeysDataSource(
            ContainerDatabase containerDatabase,
            InfoDao containerInfoDao,
            SecuritySettingsRepository securitySettingsDataSource,
            PinLock lockableCipherProvider,
            CryptoProvider crypto) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(containerDatabase, "containerDatabase");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(containerInfoDao, "containerInfoDao");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(securitySettingsDataSource, "securitySettingsDataSource");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lockableCipherProvider, "lockableCipherProvider");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(crypto, "crypto");
        return new SecureKeyStore(containerDatabase, containerInfoDao, securitySettingsDataSource, lockableCipherProvider, crypto);
    }

    /**
     * Builds KeyStorePinLock from the context, the PIN alias store and the cipher type.
     * provideKeysDataSource takes this result as its lockableCipherProvider.
     */
    public final PinLock provideLockableCipherProvider(Context context,
                                                                   PinAliasStore securityPreferences,
                                                                   CryptoProvider crypto) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(securityPreferences, "securityPreferences");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(crypto, "crypto");
        return new KeyStorePinLock(context, securityPreferences, crypto);
    }

    /**
     * Builds SyncManager as the SessionTarget from seven collaborators. The argument order here
     * must match SyncManager's constructor, and SyncRepositoryFactory supplies values in this same
     * order.
     */
    public final SessionTarget provideSyncRepository(
            ContainerRepository localDataSource,
            SyncStoreFactory remoteDataSourceFactory,
            KeyVault keysDataSource,
            FilesSyncManager<String> fileSyncInteractor,
            FileDataSource2 fileDataSource,
            Gson gson,
            CryptoProvider crypto) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(localDataSource, "localDataSource");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(remoteDataSourceFactory, "remoteDataSourceFactory");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(keysDataSource, "keysDataSource");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileSyncInteractor, "fileSyncInteractor");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileDataSource, "fileDataSource");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gson, "gson");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(crypto, "crypto");
        return new SyncManager(localDataSource, remoteDataSourceFactory, keysDataSource, fileSyncInteractor, fileDataSource, gson, crypto);
    }

    /**
     * Registers DateTimeConverter for org.threeten.bp.LocalDateTime, so any Gson made here reads
     * and writes that type through the converter. All other types keep Gson's default mapping.
     */
    public final Gson provideGson() {
        Gson create = new GsonBuilder().registerTypeAdapter(org.threeten.bp.LocalDateTime.class, new DateTimeConverter()).create();
        // GsonBuilder.create never returns null. This Kotlin check only backs the non-null return
        // type; its text is the source expression quoted in the error message.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(create, "GsonBuilder()\n          …                .create()");
        return create;
    }

    /**
     * Returns FolderNameProvider as the FileKeyNamer, which provideContainerRepository takes as
     * folderFormatHelper.
     */
    public final FileKeyNamer provideFolderFormatHelper(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        return new FolderNameProvider(context);
    }

    /**
     * Returns DefaultFolderProvider as the PatternSource, which provideContainerRepository takes
     * as defaultFoldersDataSource.
     */
    public final PatternSource provideDefaultFoldersSource(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        return new DefaultFolderProvider(context);
    }

    /**
     * Combines the Dropbox request config, the Google OAuth credential, the sync account store and
     * the container loader into SyncStorageManager. That is the SyncStoreFactory type taken by
     * provideSyncRepository.
     */
    public final SyncStoreFactory provideRemoteDataSourceFactory(
            DbxRequestConfig dbxRequestConfig,
            GoogleAccountCredential googleAccountCredential,
            SyncAccountStore syncPreferences,
            RemoteContainerLoader containerLoader) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dbxRequestConfig, "dbxRequestConfig");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(googleAccountCredential, "googleAccountCredential");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(syncPreferences, "syncPreferences");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(containerLoader, "containerLoader");
        return new SyncStorageManager(dbxRequestConfig, googleAccountCredential, syncPreferences, containerLoader);
    }

    public final FingerprintAuthenticator provideEncryptedStore(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // Delegates to the AuthenticatorFactory singleton rather than constructing directly, so
        // that factory decides which FingerprintAuthenticator comes back.
        return AuthenticatorFactory.INSTANCE.createAuthenticator(context);
    }

    public final DbxRequestConfig provideDropboxConfig() {
        // The string given to newBuilder is the client identifier the Dropbox SDK attaches to its
        // requests. The built config keeps the SDK defaults for every other setting.
        DbxRequestConfig build = DbxRequestConfig.newBuilder("SecureCard").build();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(build, "DbxRequestConfig\n//     …\n                .build()");
        return build;
    }

    public final Signer provideDeviceInfo(Context appContext) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appContext, "appContext");
        // Builds a Signer on whatever Context is passed in as appContext.
        return new Signer(appContext);
    }

    /**
     * Builds SecuritySettingsImpl as the AuthRepository from eight collaborators. They include the
     * key vault, the database scheduler and the EraseDataPreferences from provideFlagHolder. They
     * also include the three Gson-plus-cipher objects from provideElementCrypter,
     * provideFileElementCrypter and provideMetaCrypter.
     */
    public final AuthRepository provideElementsRepository(
            ContainerRepository containerDaoWrapper,
            KeyVault keysDataSource,
            CryptoProvider crypto,
            Scheduler databaseScheduler,
            EraseDataPreferences flagHolder,
            ItemReencrypter elementCrypter,
            ElementSerializer fileElementCrypter,
            ItemMetaCrypter metaCrypter) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(containerDaoWrapper, "containerDaoWrapper");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(keysDataSource, "keysDataSource");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(crypto, "crypto");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(databaseScheduler, "databaseScheduler");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flagHolder, "flagHolder");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(elementCrypter, "elementCrypter");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileElementCrypter, "fileElementCrypter");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(metaCrypter, "metaCrypter");
        return new SecuritySettingsImpl(containerDaoWrapper, keysDataSource, crypto, databaseScheduler, flagHolder, elementCrypter, fileElementCrypter, metaCrypter);
    }

    /**
     * Builds MediaRepositoryImpl as the CloudFileRepository from ten collaborators. The folder
     * helpers come from provideFolderFormatHelper and provideDefaultFoldersSource, and the
     * Scheduler is whichever one the caller supplies.
     */
    public final CloudFileRepository provideContainerRepository(
            Gson gson,
            ContainerRepository localDataSource,
            KeyVault keysDataSource,
            CryptoProvider crypto,
            FileDataSource2 fileDataSource,
            FileSyncer fileDownloader,
            FilesSyncManager<String> fileSyncInteractor,
            PatternSource defaultFoldersDataSource,
            FileKeyNamer folderFormatHelper,
            Scheduler scheduler) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gson, "gson");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(localDataSource, "localDataSource");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(keysDataSource, "keysDataSource");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(crypto, "crypto");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileDataSource, "fileDataSource");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileDownloader, "fileDownloader");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileSyncInteractor, "fileSyncInteractor");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(defaultFoldersDataSource, "defaultFoldersDataSource");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(folderFormatHelper, "folderFormatHelper");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        return new MediaRepositoryImpl(gson, localDataSource, keysDataSource, crypto, fileDataSource, fileDownloader, fileSyncInteractor, defaultFoldersDataSource, folderFormatHelper, scheduler);
    }

    public final GoogleAccountCredential provideGoogleCredential(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // Requests the full Google Drive scope plus the email and openid scopes. usingOAuth2
        // leaves the credential with no account selected, so an account name must be set on it
        // before a token can be fetched.
        GoogleAccountCredential usingOAuth2 = GoogleAccountCredential.usingOAuth2(context,
                kotlin.collections.CollectionsKt.listOf(new String[]{"https://www.googleapis.com/auth/drive", "email", "openid"}));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(usingOAuth2, "GoogleAccountCredential.…ngOAuth2(context, scopes)");
        return usingOAuth2;
    }

    /**
     * The TaskSource binding is an InstalledAppsProvider, handed the scheduler passed in.
     */
    public final TaskSource provideSyncScheduler(Context context, Scheduler scheduler) {
        // Context is checked before scheduler, so a call with both null reports the context.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        return new InstalledAppsProvider(context, scheduler);
    }

    public final CryptoProvider provideCrypto() {
        // Constructs a new AesCrypto on each call and takes no parameters to check. Whether the
        // crypters, key store and loaders share one instance depends on how callers cache this
        // result.
        return new AesCrypto();
    }

    /**
     * ElementSerializer, ItemReencrypter and ItemMetaCrypter are each built from the same Gson and
     * cipher pair, and differ only in class. This one becomes the fileElementCrypter argument of
     * provideElementsRepository.
     */
    public final ElementSerializer provideFileElementCrypter(
            Gson gson,
            CryptoProvider crypto) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gson, "gson");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(crypto, "crypto");
        return new ElementSerializer(gson, crypto);
    }

    /**
     * Its result is the elementCrypter argument of provideElementsRepository.
     */
    public final ItemReencrypter provideElementCrypter(
            Gson gson,
            CryptoProvider crypto) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gson, "gson");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(crypto, "crypto");
        return new ItemReencrypter(gson, crypto);
    }

    /**
     * Its result is the metaCrypter argument of provideElementsRepository.
     */
    public final ItemMetaCrypter provideMetaCrypter(
            Gson gson,
            CryptoProvider crypto) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gson, "gson");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(crypto, "crypto");
        return new ItemMetaCrypter(gson, crypto);
    }

    /**
     * Builds EraseDataPreferences on the context; provideElementsRepository takes it as
     * flagHolder.
     */
    public final EraseDataPreferences provideFlagHolder(Context appContext) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appContext, "appContext");
        return new EraseDataPreferences(appContext);
    }

    /**
     * Returns AutofillDisabler as the Refreshable binding.
     */
    public final Refreshable provideFileNameStore(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        return new AutofillDisabler(context);
    }

    /**
     * Returns AnalyticsTracker as the PresenterView binding; ContextInteractorFactory gets its
     * PresenterView through this method.
     */
    public final PresenterView provideFileStatusStore(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        return new AnalyticsTracker(context);
    }

    /**
     * Wraps the file data source in SharedFileUriProvider. The same FileDataSource2 type also
     * feeds the sync, media and photo-loader providers.
     */
    public final SharedFileUriProvider provideFileEditor(FileDataSource2 fileDataSource) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileDataSource, "fileDataSource");
        return new SharedFileUriProvider(fileDataSource);
    }

    /**
     * Builds AppLockMonitor on the given context.
     */
    public final AppLockMonitor provideLockManager(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        return new AppLockMonitor(context);
    }

    public final NightModeManager provideSharingManager(Context context) {
        // No parameter check runs here, so the context goes to the NightModeManager constructor
        // exactly as passed.
        return new NightModeManager(context);
    }

    public final SyncNotifier provideSettingsMonitor(Context context) {
        // Builds SyncNotifier on the given context.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        return new SyncNotifier(context);
    }

    /**
     * Gives EncryptedPhotoLoaderFactory the cipher, the file data source and the file downloader.
     * These are the same three types that provideContainerRepository also takes.
     */
    public final EncryptedPhotoLoaderFactory provideGlideLoader(
            CryptoProvider crypto,
            FileDataSource2 fileDataSource,
            FileSyncer fileDownloader) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(crypto, "crypto");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileDataSource, "fileDataSource");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileDownloader, "fileDownloader");
        return new EncryptedPhotoLoaderFactory(crypto, fileDataSource, fileDownloader);
    }
}
