/*
 * Builds and holds the application's object graph. The constructor keeps eleven module instances
 * and the Application, then three initialize passes wrap each module factory in a DoubleCheck
 * provider and hand providers to one another in dependency order. The first get() on any of these
 * builds the object, and later calls return that same object. Interface methods either return one
 * of these cached objects or call a presenter factory with cached dependencies on each request.
 * Nested classes implement the screen-level components, read the parent's providers through
 * DaggerAppComponentImpl.this and create their own modules for each component instance.
 */
package com.cysavio.securephoto.di.injection;

import android.app.Application;
import android.content.Context;

import app.auth.fingerprint.AuthGateway;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.billing.api.PurchaseFlow;
import app.billing.state.SubscriptionActions;
import app.billing.state.SubscriptionPresenter;
import app.billing.state.loading.FilesSyncManager;
import app.billing.state.loading.source.LoadingSource;
import app.billing.sync.SubscriptionSync;
import app.crypt.ElementSerializer;
import app.crypt.ItemMetaCrypter;
import app.crypt.ItemReencrypter;
import app.data.container.local.ContainerRepository;
import app.data.container.local.ContainerRepositoryFactory;
import app.data.container.local.NotificationRepository;
import app.data.container.local.NotificationRepositoryFactory;
import app.data.container.local.SecuritySettingsRepository;
import app.data.container.local.SecuritySettingsRepositoryFactory;
import app.data.mapper.DeviceMapperProvider;
import app.data.mapper.ScheduleMapperProvider;
import app.data.mapper.SecurityMapperProvider;
import app.data.prefs.PinAliasStore;
import app.data.repository.impl.EraseDataPreferences;
import app.data.source.SignOutService;
import app.data.source.FileDataSource2;
import app.data.source.FileKeyNamer;
import app.data.source.KeyVault;
import app.data.source.RemoteFileStore;
import app.data.source.SyncAccountStore;
import app.data.source.SyncPreferences;
import app.data.source.SyncStoreFactory;
import app.di.changepassword.ChangeMasterPasswordComponent;
import app.di.changepassword.ChangeMasterPasswordModule;
import app.di.factory.AnalyticsFactory;
import app.di.factory.ApplicationContextFactory;
import app.di.factory.BillingClientProvider;
import app.di.factory.CacheGatewayFactory;
import app.di.factory.CipherStoreFactory;
import app.di.factory.ComputationSchedulerFactory;
import app.di.factory.ConfigFactory;
import app.di.factory.ContainerDaoFactory;
import app.di.factory.ContextInteractorFactory;
import app.di.factory.CredentialFactory;
import app.di.factory.CryptoFactory;
import app.di.factory.CryptoKeyFactory;
import app.di.factory.DaoFactory;
import app.di.factory.DataSourceFactory;
import app.di.factory.DatabaseFactory;
import app.di.factory.DatabaseModule;
import app.di.factory.DatabaseRepoFactory;
import app.di.factory.DomainModelFactory;
import app.di.factory.DomainServiceFactory;
import app.di.factory.DropboxClientFactory;
import app.di.factory.ElementsInteractorFactory;
import app.di.factory.ExecutorModule;
import app.di.factory.FileSyncInteractorFactory;
import app.di.factory.GsonFactory2;
import app.di.factory.HandlerFactory;
import app.di.factory.ImageLoaderFactory;
import app.di.factory.InputPinPresenterFactory;
import app.di.factory.InteractorFactory;
import app.di.factory.InteractorFactory2;
import app.di.factory.InteractorFactory3;
import app.di.factory.IoSchedulerFactory;
import app.di.factory.ItemInteractorFactory;
import app.di.factory.KeyedServiceFactory;
import app.di.factory.LicenseFactory;
import app.di.factory.LocalStorageFactory;
import app.di.factory.LocalStoreFactory;
import app.di.factory.LocalStoreFactory2;
import app.di.factory.LockScreenFactory;
import app.di.factory.MainSchedulerFactory;
import app.di.factory.MapperFactory;
import app.di.factory.ModelProviderFactory;
import app.di.factory.PreferencesStoreFactory;
import app.di.factory.PresenterFactory;
import app.di.factory.PresenterFactory2;
import app.di.factory.PresenterServiceFactory;
import app.di.factory.RemoteLoaderFactory;
import app.di.factory.RemoteRepositoryFactory;
import app.di.factory.RemoteRepositoryFactory2;
import app.di.factory.RepositoryFactory;
import app.di.factory.RepositoryFactory2;
import app.di.factory.RepositoryFactory3;
import app.di.factory.SecureServiceFactory;
import app.di.factory.SecurityDaoFactory;
import app.di.factory.SecurityDatabaseFactory;
import app.di.factory.SecurityFactory;
import app.di.factory.SecurityRepositoryFactory;
import app.di.factory.SerializerFactory;
import app.di.factory.ServiceFactory;
import app.di.factory.ServiceFactory2;
import app.di.factory.SessionStoreFactory;
import app.di.factory.SessionStoreModule;
import app.di.factory.SettingsInteractorFactory;
import app.di.factory.SettingsStoreFactory;
import app.di.factory.SingleThreadSchedulerFactory;
import app.di.factory.StorageFactory;
import app.di.factory.StorageFactory2;
import app.di.factory.StorageModuleFactory;
import app.di.factory.StoreFactory;
import app.di.factory.StringFilterFactory;
import app.di.factory.SubscriptionManagerFactory;
import app.di.factory.SyncPresenterFactory;
import app.di.factory.SyncRepositoryFactory;
import app.di.factory.SyncServiceFactory;
import app.di.factory.ThemeFactory;
import app.di.factory.UseCaseFactory;
import app.di.factory.UseCaseFactory2;
import app.di.factory.UseCaseProvider;
import app.di.factory.ViewModelFactory;
import app.di.factory.WorkflowFactory;
import app.di.start.StartScreenComponent;
import app.di.start.StartScreenModule;
import app.di.sync.ProvideDropboxLoginPresenterFactory;
import app.di.sync.ProvideSetMasterPasswordPresenterFactory;
import app.di.sync.ProvideSyncPresenterFactory;
import app.di.sync.SyncComponent;
import app.di.sync.SyncModule;
import app.elements.usecase.ElementsInteractor;
import app.interactor.SettingsInteractor;
import app.lib.core.di.card.CardComponent;
import app.lib.core.di.card.edit.CardEditComponent;
import app.data.remote.RemoteDataSource;
import app.lib.core.di.color.ColorModule;
import app.lib.core.di.color.ColorPresenterFactory;
import app.lib.core.di.color.RecordsGatewayFactory;
import app.lib.core.di.color.SelectColorComponent;
import app.lib.core.di.photos.FileSyncSettingsPresenterFactory;
import app.lib.core.di.photos.MovePresenterFactory;
import app.lib.core.di.photos.PhotoSearchPresenterFactory;
import app.lib.core.di.photos.PhotosComponent;
import app.lib.core.di.photos.PhotosModule;
import app.lib.core.di.photos.detail.DetailPhotoPresenterFactory;
import app.lib.core.di.photos.detail.DetailVideoPresenterFactory;
import app.lib.core.di.photos.detail.FilePropertiesPresenterFactory;
import app.lib.core.di.photos.detail.PhotoDetailComponent;
import app.lib.core.di.photos.detail.PhotoDetailModule;
import app.lock.keystore.PinLock;
import app.main.AppNavigator;
import app.main.ItemsHolder;
import app.mvp.view.PresenterView;
import app.photos.list.di.PhotoListComponent;
import app.photos.list.di.PhotoListModule;
import app.photos.list.di.PhotoListPresenterFactory;
import app.security.flow.SecurityFlowPresenter;
import app.security.flow.auth.AuthFlowController;
import app.security.flow.password.PasswordPresenter;
import app.session.SessionTarget;
import app.settings.di.BurglarPhotoSettingsPresenterFactory;
import app.settings.di.ChangeEmergencyPinPresenterFactory;
import app.settings.di.ChangePinPresenterFactory;
import app.settings.di.EmergencyPinSettingsPresenterFactory;
import app.settings.di.EraseDataSettingsPresenterFactory;
import app.settings.di.FaceDownLockSettingsPresenterFactory;
import app.settings.di.LockPresenterFactory;
import app.settings.di.PinSettingsPresenterFactory;
import app.settings.di.SettingsComponent;
import app.settings.di.SettingsModule;
import app.settings.di.SettingsPresenterFactory;
import app.settings.remote.RemoteControlPresenter;
import app.settings.remote.RemoteSettingsSync;
import app.share.SharedFileUriProvider;
import app.state.AppStateController;
import app.state.ReadyStateSource;
import app.sync.SyncNotifier;
import app.sync.cloud.FileSyncer;
import app.sync.errors.mapping.ErrorMapper;
import app.task.api.Refreshable;
import app.task.api.TaskSource;
import app.task.contract.TaskBatchRunner;
import app.task.contract.TaskQueue;
import app.task.contract.TaskStore;
import app.theme.NightModeManager;
import app.theme.patterns.PatternCatalog;
import app.theme.patterns.PatternSource;
import cloud.rendalia.ActivityRepository;
import cloud.rendalia.AppLockManager;
import cloud.rendalia.AuthRepository;
import cloud.rendalia.CloudFileRepository;
import cloud.rendalia.CredentialStore;
import cloud.rendalia.FolderRepository;
import cloud.rendalia.LinkRepository;
import cloud.rendalia.LoginRepository;
import cloud.rendalia.PendingItemStore;
import cloud.rendalia.PreferenceStore;
import cloud.rendalia.ProfileRepository;
import cloud.rendalia.SpaceRepository;
import cloud.rendalia.SyncSettings;
import cloud.rendalia.SyncStateStore;

import com.cysavio.secureapp.data.crypt.CryptoProvider;
import com.cysavio.secureapp.data.source.local.db.ContainerDatabase;
import com.cysavio.secureapp.data.source.local.db.dao.InfoDao;
import com.cysavio.secureapp.data.source.local.db.dao.filetask.FileTaskDao;
import com.cysavio.secureapp.data.source.local.db.security.SecurityDatabase;
import com.cysavio.secureapp.data.source.local.db.security.dao.BurglarRecordsDao;
import com.cysavio.secureapp.data.source.local.db.security.dao.BurglarRecordsRepository;
import com.cysavio.secureapp.infrastructure.services.sync.SyncServiceStarter;
import com.cysavio.secureapp.remote.loader.RemoteContainerLoader;
import com.cysavio.secureapp.ui.common.image.glide.photo.EncryptedPhotoLoaderFactory;
import com.cysavio.secureapp.ui.common.lock.AppLockMonitor;
import com.cysavio.secureapp.ui.common.lock.pinpad.InputPinPresenter;
import com.cysavio.secureapp.ui.photos.detail.DetailPhotoPresenter;
import com.cysavio.secureapp.ui.photos.list.PhotoListPresenter;
import com.cysavio.secureapp.ui.photos.move.MoveFilePresenter;
import com.cysavio.secureapp.ui.photos.properties.FilePropertiesPresenter;
import com.cysavio.secureapp.ui.photos.search.PhotoSearchPresenter;
import com.cysavio.secureapp.ui.photos.video.DetailVideoPresenter;
import com.cysavio.secureapp.ui.promote.PromoScreenPresenter2;
import com.cysavio.secureapp.ui.settings.burglar_photo.BurglarPhotoSettingsPresenter;
import com.cysavio.secureapp.ui.settings.emergency_pin.EmergencyPinSettingsPresenter;
import com.cysavio.secureapp.ui.settings.emergency_pin.change.ChangeEmergencyPinPresenter;
import com.cysavio.secureapp.ui.settings.erase_data.EraseDataSettingsPresenter;
import com.cysavio.secureapp.ui.settings.face_down_lock.FaceDownLockSettingsPresenter;
import com.cysavio.secureapp.ui.settings.general.SettingsPresenter;
import com.cysavio.secureapp.ui.settings.lock_delay.LockPresenter;
import com.cysavio.secureapp.ui.settings.password.ChangeMasterPasswordPresenter;
import com.cysavio.secureapp.ui.settings.photo_sync.FileSyncSettingsPresenter;
import com.cysavio.secureapp.ui.settings.pin.PinSettingsPresenter;
import com.cysavio.secureapp.ui.settings.pin.change.ChangePinPresenter;
import com.cysavio.secureapp.ui.start.StartScreenPresenter;
import com.cysavio.secureapp.ui.start.promote.PromoteScreenPresenter;
import com.cysavio.secureapp.ui.sync.dropbox.login_dialog.DropboxLoginPresenter;
import com.cysavio.secureapp.ui.sync.password.SetMasterPasswordPresenter;
import com.cysavio.secureapp.ui.sync.setup.SyncPresenter;
import com.cysavio.secureapp.ui.common.color.SelectColorPresenter;
import com.cysavio.secureapp.ui.card.currency.SelectCurrencyPresenter;
import com.cysavio.secureapp.ui.card.detail.DetailCardPresenter;
import com.cysavio.secureapp.ui.card.edit.EditCardPresenter;
import com.cysavio.secureapp.ui.card.list.CardListPresenter;
import com.cysavio.securephoto.di.main.MainScreenComponent;
import com.cysavio.securephoto.di.main.MainScreenModule;
import com.cysavio.securephoto.di.main.MainScreenPresenterFactory;
import com.cysavio.securephoto.injection.ApiUrlFactory;
import com.cysavio.securephoto.injection.AppComponent;
import com.cysavio.securephoto.injection.AppModule;
import com.cysavio.securephoto.injection.BillingFactory;
import com.cysavio.securephoto.injection.PresenterModule;
import com.cysavio.securephoto.injection.PromoPresenterFactory;
import com.cysavio.securephoto.injection.PromotePresenterFactory;
import com.cysavio.securephoto.injection.PurchasePresenterFactory;
import com.cysavio.securephoto.injection.SubscriptionListFactory;
import com.cysavio.securephoto.ui.main.MainScreenPresenter;
import com.cysavio.securephoto.ui.purchase.PurchasePresenter;

import com.dropbox.core.DbxRequestConfig;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * The root component: every shared object is created once, on first use, through its module's
 * factory and kept in a DoubleCheck; presenters are built anew on each request. Presenters get the
 * main-thread scheduler; repositories and services get a background one (the file tasks their own
 * single thread, the vault's settings store the database thread).
 */
public final class DaggerAppComponentImpl implements AppComponent {
  /**
   * The app.di.factory.AppModule, a different type from the injection package's AppModule held in
   * appModule4. Many of the singleton factories in the initialize passes take this one.
   */
  private final app.di.factory.AppModule appModule;

  private final app.di.factory.AppModule2 appModule2;

  private final app.di.factory.AppModule3 appModule3;

  /**
   * Feeds the file task DAO and queue and the security database chain in the initialize passes.
   */
  private final DatabaseModule databaseModule;

  /**
   * The source of all four schedulers: main, computation, io and single-thread.
   */
  private final ExecutorModule executorModule;

  private final app.di.factory.PresenterModule presenterModule;

  /**
   * Used only to build the ErrorMapper that presenters receive.
   */
  private final SessionStoreModule sessionStoreModule;

  private final UseCaseProvider useCaseProvider;

  private final BillingClientProvider billingClientProvider;

  /**
   * The injection package's AppModule. It feeds only the SyncSettings, the API URL string and the
   * AppNavigator bindings.
   */
  private final AppModule appModule4;

  /**
   * The injection package's PresenterModule, separate from presenterModule. It feeds ItemsHolder
   * and the purchase, promote and promo presenters.
   */
  private final PresenterModule presenterModule2;

  /**
   * Wraps the Application given to the builder; every get returns that same object without
   * building anything.
   */
  private Provider<Application> applicationProvider;

  /**
   * A large part of the graph takes this Context, so it is the first binding wired after the
   * application.
   */
  private Provider<Context> provideContextProvider;

  /**
   * None of the singleton factories receives this scheduler; only remoteDataSourceProvider and the
   * presenter entry points read it. Most presenter methods take it, but promote, card, currency
   * and colour presenters are built without it.
   */
  private Provider<Scheduler> provideMainSchedulerProvider;

  private Provider<Scheduler> provideComputationSchedulerProvider;

  /**
   * Passed only to the AuthRepository factory.
   */
  private Provider<Scheduler> provideIoSchedulerProvider;

  /**
   * Passed only to the FilesSyncManager factory.
   */
  private Provider<Scheduler> provideSingleThreadSchedulerProvider;

  private Provider<Gson> provideGsonProvider;

  /**
   * This CryptoProvider is shared by the PinLock, the KeyVault, the remote loader, the serializer,
   * cache and cipher bindings, the repositories and the image loader factory.
   */
  private Provider<CryptoProvider> provideCryptoKeyProvider;

  /**
   * The same database instance backs the InfoDao, the FileTaskDao and the KeyVault.
   */
  private Provider<ContainerDatabase> provideDatabaseProvider;

  private Provider<InfoDao> provideDaoProvider;

  private Provider<ContainerRepository> containerRepositoryProvider;

  private Provider<NotificationRepository> notificationRepositoryProvider;

  private Provider<SecuritySettingsRepository> securitySettingsRepositoryProvider;

  private Provider<PinAliasStore> provideLocalStoreProvider;

  private Provider<PinLock> provideCryptoProvider;

  private Provider<KeyVault> provideRepoProvider;

  private Provider<FileDataSource2> provideLocalStoreProvider2;

  /**
   * Built from the Context. It feeds the ErrorMapper and the AppLockManager, is handed to
   * PromoScreenPresenter2, and is exposed through getStorageGate.
   */
  private Provider<PresenterView> provideContextInteractorProvider;

  /**
   * This ErrorMapper, built from the Context and the PresenterView, is passed to nearly every
   * presenter that takes the main scheduler.
   */
  private Provider<ErrorMapper> provideSessionStoreImplProvider;

  private Provider<SyncAccountStore> provideStorageProvider;

  private Provider<DbxRequestConfig> provideDropboxClientProvider;

  private Provider<GoogleAccountCredential> provideCredentialProvider;

  private Provider<RemoteContainerLoader> provideLoaderProvider;

  private Provider<SyncStoreFactory> provideRemoteRepositoryProvider;

  private Provider<FileTaskDao> provideFileTaskDaoProvider;

  /**
   * Together with the next two fields, this is one of the three string-keyed task pieces that the
   * FilesSyncManager combines with the LoadingSource and the single-thread scheduler.
   */
  private Provider<TaskQueue<String>> provideContainerRepositoryProvider;

  private Provider<TaskStore<String>> provideFileSyncInteractorProvider;

  private Provider<TaskBatchRunner<String>> provideStringFilterProvider;

  private Provider<PreferenceStore> provideDomainModelProvider;

  private Provider<LoadingSource> provideThemeProvider;

  private Provider<FilesSyncManager<String>> provideMapperProvider;

  private Provider<FileSyncer> provideRepositoryProvider3;

  private Provider<PatternSource> providePreferencesStoreProvider;

  private Provider<FileKeyNamer> provideDataSourceProvider;

  private Provider<CloudFileRepository> provideRepositoryProvider2;

  private Provider<EraseDataPreferences> provideLocalStorageProvider;

  private Provider<ItemReencrypter> provideSerializerProvider;

  private Provider<ElementSerializer> provideCacheGatewayProvider;

  private Provider<ItemMetaCrypter> provideCipherStoreProvider;

  private Provider<AuthRepository> provideDomainServiceProvider;

  private Provider<FolderRepository> provideServiceProvider2;

  private Provider<ItemsHolder> provideSubscriptionListProvider;

  private Provider<PurchaseFlow> provideAnalyticsProvider;

  private Provider<LoginRepository> provideSubscriptionManagerProvider;

  private Provider<PendingItemStore> provideSyncChangeHandlerProvider;

  private Provider<SyncSettings> provideRepositoryProvider4;

  private Provider<SyncPreferences> provideHandlerProvider;

  private Provider<SyncStateStore> provideUseCaseProvider;

  private Provider<String> provideApiUrlProvider;

  private Provider<ProfileRepository> provideKeyedServiceProvider;

  private Provider<ActivityRepository> provideStorageProvider2;

  private Provider<RemoteSettingsSync> provideItemInteractorProvider;

  /**
   * SubscriptionSync is the binding most widely handed out here: ReadyStateSource, presenters
   * across the card, sync, settings, main and photo screens, and several singletons all take this
   * one instance.
   */
  private Provider<SubscriptionSync> provideInteractorProvider2;

  private Provider<AppLockManager> provideUseCaseProvider2;

  private Provider<AppStateController> provideElementsInteractorProvider;

  private Provider<SignOutService> provideConfigProvider;

  private Provider<RemoteFileStore> provideRemoteSourceProvider;

  private Provider<SessionTarget> provideSyncRepositoryProvider;

  private Provider<CredentialStore> provideStoreProvider;

  private Provider<SubscriptionActions> provideModelProvider;

  private Provider<SubscriptionPresenter> providePresenterProvider;

  private Provider<RemoteControlPresenter> providePresenterProvider2;

  private Provider<SecurityDatabase> provideSecurityDatabaseProvider;

  private Provider<BurglarRecordsDao> provideSecurityDaoProvider;

  private Provider<BurglarRecordsRepository> provideSecurityRepositoryProvider;

  private Provider<LinkRepository> provideSecureServiceProvider;

  private Provider<SecurityFlowPresenter> provideSecurityFlowProvider;

  private Provider<Refreshable> provideInteractorProvider;

  private Provider<AuthFlowController> provideAuthFlowProvider;

  private Provider<FingerprintAuthenticator> provideEncryptedStoreProvider;

  private Provider<AuthGateway> provideViewModelProvider;

  private Provider<PatternCatalog> provideServiceProvider;

  private Provider<app.secure.core.system.device.info.Signer> provideSettingsStoreProvider;

  private Provider<SpaceRepository> provideSettingsInteractorProvider;

  private Provider<TaskSource> provideWorkflowProvider;

  private Provider<SharedFileUriProvider> provideSecurityProvider;

  private Provider<AppLockMonitor> provideLockScreenProvider;

  private Provider<NightModeManager> provideLicenseProvider;

  private Provider<SyncNotifier> provideRepositoryProvider;

  private Provider<EncryptedPhotoLoaderFactory> provideImageLoaderProvider;

  private Provider<AppNavigator> provideBillingProvider;

  private Provider<SyncServiceStarter> provideSyncServiceProvider;

  /**
   * Built by an inline provider rather than a module factory, and shared by the card list, detail
   * and edit presenters.
   */
  private Provider<RemoteDataSource> remoteDataSourceProvider;

  private DaggerAppComponentImpl(app.di.factory.AppModule appModuleParam,
      app.di.factory.AppModule2 appModule2Param, app.di.factory.AppModule3 appModule3Param,
      DatabaseModule databaseModuleParam, ExecutorModule executorModuleParam,
      app.di.factory.PresenterModule presenterModuleParam,
      SessionStoreModule sessionStoreModuleParam, UseCaseProvider useCaseProviderParam,
      BillingClientProvider billingClientProviderParam, AppModule appModule4Param,
      PresenterModule presenterModule2Param, Application applicationParam) {
    this.appModule = appModuleParam;
    this.appModule2 = appModule2Param;
    this.appModule3 = appModule3Param;
    this.databaseModule = databaseModuleParam;
    this.executorModule = executorModuleParam;
    this.presenterModule = presenterModuleParam;
    this.sessionStoreModule = sessionStoreModuleParam;
    this.useCaseProvider = useCaseProviderParam;
    this.billingClientProvider = billingClientProviderParam;
    this.appModule4 = appModule4Param;
    this.presenterModule2 = presenterModule2Param;
    // The three passes must run in this order. initialize2 passes factories the providers assigned
    // in initialize (the database, remote repository and context), and initialize3 uses ones from
    // initialize2 (the mapper, domain service and interactors). Any provider used before its pass
    // would still be null when handed over.
    initialize(applicationParam);
    initialize2();
    initialize3();
  }

  public static AppComponent.Builder builder() {
    // Each call starts a fresh builder; nothing is shared between builders.
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Application applicationParam) {
    // InstanceFactory returns the given Application as it is; the builder has already rejected
    // null.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // DoubleCheck.provider runs the wrapped factory on the first get and caches the result. It
    // locks so that concurrent first calls still yield one instance, and every binding below is
    // wrapped the same way.
    this.provideContextProvider = DoubleCheck.provider(ApplicationContextFactory.create(appModule, applicationProvider));
    this.provideMainSchedulerProvider = DoubleCheck.provider(MainSchedulerFactory.create(executorModule));
    this.provideComputationSchedulerProvider = DoubleCheck.provider(ComputationSchedulerFactory.create(executorModule));
    this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(executorModule));
    this.provideSingleThreadSchedulerProvider = DoubleCheck.provider(SingleThreadSchedulerFactory.create(executorModule));
    this.provideGsonProvider = DoubleCheck.provider(GsonFactory2.create(appModule));
    this.provideCryptoKeyProvider = DoubleCheck.provider(CryptoKeyFactory.create(appModule));
    // The database needs the context provider assigned above, and the DAO on the next line needs
    // this database provider, so these lines cannot swap.
    this.provideDatabaseProvider = DoubleCheck.provider(DatabaseFactory.create(appModule3, provideContextProvider));
    this.provideDaoProvider = DoubleCheck.provider(DaoFactory.create(appModule3, provideDatabaseProvider));
    this.containerRepositoryProvider = DoubleCheck.provider(ContainerRepositoryFactory.create(provideContextProvider, ScheduleMapperProvider.getInstance()));
    this.notificationRepositoryProvider = DoubleCheck.provider(NotificationRepositoryFactory.create(provideContextProvider, DeviceMapperProvider.getInstance()));
    // Takes the Gson provider, which is why Gson is wired a few lines earlier.
    this.securitySettingsRepositoryProvider = DoubleCheck.provider(SecuritySettingsRepositoryFactory.create(provideContextProvider, provideGsonProvider, SecurityMapperProvider.getInstance()));
    this.provideLocalStoreProvider = DoubleCheck.provider(LocalStoreFactory.create(presenterModule, provideContextProvider));
    // The PinLock depends on the PinAliasStore and the CryptoProvider assigned just before it.
    this.provideCryptoProvider = DoubleCheck.provider(CryptoFactory.create(appModule, provideContextProvider, provideLocalStoreProvider, provideCryptoKeyProvider));
    // The KeyVault combines the database, the InfoDao, the security settings repository, the
    // PinLock and the CryptoProvider, so it must come after all five.
    this.provideRepoProvider = DoubleCheck.provider(DatabaseRepoFactory.create(appModule, provideDatabaseProvider, provideDaoProvider, securitySettingsRepositoryProvider, provideCryptoProvider, provideCryptoKeyProvider));
    this.provideLocalStoreProvider2 = DoubleCheck.provider(LocalStoreFactory2.create(appModule3, provideContextProvider));
    this.provideContextInteractorProvider = DoubleCheck.provider(ContextInteractorFactory.create(appModule, provideContextProvider));
    this.provideSessionStoreImplProvider = DoubleCheck.provider(SessionStoreFactory.create(sessionStoreModule, provideContextProvider, provideContextInteractorProvider));
    this.provideStorageProvider = DoubleCheck.provider(StorageFactory.create(appModule, provideContextProvider));
    this.provideDropboxClientProvider = DoubleCheck.provider(DropboxClientFactory.create(appModule));
    this.provideCredentialProvider = DoubleCheck.provider(CredentialFactory.create(appModule, provideContextProvider));
    this.provideLoaderProvider = DoubleCheck.provider(RemoteLoaderFactory.create(appModule2, provideGsonProvider, provideCryptoKeyProvider));
    // The SyncStoreFactory joins the Dropbox request config, the Google account credential, the
    // SyncAccountStore and the remote loader from the four lines above. initialize2 relies on it
    // being set by the end of this pass.
    this.provideRemoteRepositoryProvider = DoubleCheck.provider(RemoteRepositoryFactory2.create(appModule, provideDropboxClientProvider, provideCredentialProvider, provideStorageProvider, provideLoaderProvider));
  }

  @SuppressWarnings("unchecked")
  private void initialize2() {
    // Crosses passes: it reads the database provider set in initialize.
    this.provideFileTaskDaoProvider = DoubleCheck.provider(ContainerDaoFactory.create(databaseModule, provideDatabaseProvider));
    this.provideContainerRepositoryProvider = DoubleCheck.provider(app.di.factory.ContainerRepositoryFactory.create(databaseModule, provideFileTaskDaoProvider));
    // Uses the SyncStoreFactory from the end of initialize and the FileDataSource2 wired there.
    this.provideFileSyncInteractorProvider = DoubleCheck.provider(FileSyncInteractorFactory.create(appModule2, provideRemoteRepositoryProvider, provideLocalStoreProvider2));
    this.provideStringFilterProvider = DoubleCheck.provider(StringFilterFactory.create(appModule2, provideLocalStoreProvider2));
    this.provideDomainModelProvider = DoubleCheck.provider(DomainModelFactory.create(appModule3, provideContextProvider));
    this.provideThemeProvider = DoubleCheck.provider(ThemeFactory.create(appModule2, provideContextProvider, provideDomainModelProvider));
    // The FilesSyncManager combines the task queue, the task store, the batch runner, the
    // LoadingSource and the single-thread scheduler. Later bindings in both this pass and
    // initialize3 take it.
    this.provideMapperProvider = DoubleCheck.provider(MapperFactory.create(appModule2, provideContainerRepositoryProvider, provideFileSyncInteractorProvider, provideStringFilterProvider, provideThemeProvider, provideSingleThreadSchedulerProvider));
    this.provideRepositoryProvider3 = DoubleCheck.provider(RepositoryFactory3.create(appModule2, provideLocalStoreProvider2, provideMapperProvider, provideRemoteRepositoryProvider));
    this.providePreferencesStoreProvider = DoubleCheck.provider(PreferencesStoreFactory.create(appModule, provideContextProvider));
    this.provideDataSourceProvider = DoubleCheck.provider(DataSourceFactory.create(appModule, provideContextProvider));
    // CloudFileRepository takes ten providers, from Gson to the computation scheduler, so every
    // one of them must be assigned above this line.
    this.provideRepositoryProvider2 = DoubleCheck.provider(RepositoryFactory2.create(appModule, provideGsonProvider, containerRepositoryProvider, provideRepoProvider, provideCryptoKeyProvider, provideLocalStoreProvider2, provideRepositoryProvider3, provideMapperProvider, providePreferencesStoreProvider, provideDataSourceProvider, provideComputationSchedulerProvider));
    this.provideLocalStorageProvider = DoubleCheck.provider(LocalStorageFactory.create(appModule, provideContextProvider));
    this.provideSerializerProvider = DoubleCheck.provider(SerializerFactory.create(appModule, provideGsonProvider, provideCryptoKeyProvider));
    this.provideCacheGatewayProvider = DoubleCheck.provider(CacheGatewayFactory.create(appModule, provideGsonProvider, provideCryptoKeyProvider));
    this.provideCipherStoreProvider = DoubleCheck.provider(CipherStoreFactory.create(appModule, provideGsonProvider, provideCryptoKeyProvider));
    // AuthRepository is the only binding given the io scheduler. It also depends on the
    // serializer, cache gateway and cipher store assigned on the three lines above.
    this.provideDomainServiceProvider = DoubleCheck.provider(DomainServiceFactory.create(appModule, containerRepositoryProvider, provideRepoProvider, provideCryptoKeyProvider, provideIoSchedulerProvider, provideLocalStorageProvider, provideSerializerProvider, provideCacheGatewayProvider, provideCipherStoreProvider));
    this.provideServiceProvider2 = DoubleCheck.provider(ServiceFactory2.create(appModule, notificationRepositoryProvider));
    this.provideSubscriptionListProvider = DoubleCheck.provider(SubscriptionListFactory.create(presenterModule2));
    // The PurchaseFlow takes its module from billingClientProvider together with the Context and
    // the ItemsHolder wired just above.
    this.provideAnalyticsProvider = DoubleCheck.provider(AnalyticsFactory.create(billingClientProvider, provideContextProvider, provideSubscriptionListProvider));
    this.provideSubscriptionManagerProvider = DoubleCheck.provider(SubscriptionManagerFactory.create(appModule, provideAnalyticsProvider));
    // The PendingItemStore needs the FolderRepository, SyncAccountStore, LoginRepository,
    // AuthRepository and KeyVault, all assigned earlier.
    this.provideSyncChangeHandlerProvider = DoubleCheck.provider(PresenterServiceFactory.create(appModule, provideServiceProvider2, provideStorageProvider, provideSubscriptionManagerProvider, provideDomainServiceProvider, provideRepoProvider));
    // This factory is the injection package's RepositoryFactory, not the
    // app.di.factory.RepositoryFactory used for SyncNotifier in initialize3.
    this.provideRepositoryProvider4 = DoubleCheck.provider(com.cysavio.securephoto.injection.RepositoryFactory.create(appModule4));
    this.provideHandlerProvider = DoubleCheck.provider(HandlerFactory.create(appModule3, provideContextProvider));
    this.provideUseCaseProvider = DoubleCheck.provider(UseCaseFactory.create(appModule3, provideHandlerProvider));
    // The API URL string comes from appModule4; the ProfileRepository on the next line is built
    // from it and the computation scheduler.
    this.provideApiUrlProvider = DoubleCheck.provider(ApiUrlFactory.create(appModule4));
    this.provideKeyedServiceProvider = DoubleCheck.provider(KeyedServiceFactory.create(appModule2, provideApiUrlProvider, provideComputationSchedulerProvider));
    this.provideStorageProvider2 = DoubleCheck.provider(StorageModuleFactory.create(appModule2, provideContextProvider));
    this.provideItemInteractorProvider = DoubleCheck.provider(ItemInteractorFactory.create(appModule2, provideKeyedServiceProvider, provideStorageProvider2));
    // SubscriptionSync combines the LoginRepository, SyncSettings, PendingItemStore,
    // SyncStateStore and RemoteSettingsSync, each assigned above it in this pass.
    this.provideInteractorProvider2 = DoubleCheck.provider(InteractorFactory2.create(useCaseProvider, provideSubscriptionManagerProvider, provideRepositoryProvider4, provideSyncChangeHandlerProvider, provideUseCaseProvider, provideItemInteractorProvider));
    this.provideUseCaseProvider2 = DoubleCheck.provider(UseCaseFactory2.create(presenterModule, provideRepoProvider, provideComputationSchedulerProvider, provideContextInteractorProvider));
    // AppStateController must follow SubscriptionSync and AppLockManager, which are the two lines
    // just above.
    this.provideElementsInteractorProvider = DoubleCheck.provider(ElementsInteractorFactory.create(appModule3, provideSyncChangeHandlerProvider, provideInteractorProvider2, provideUseCaseProvider2, provideUseCaseProvider));
  }

  @SuppressWarnings("unchecked")
  private void initialize3() {
    this.provideConfigProvider = DoubleCheck.provider(ConfigFactory.create(appModule2, provideContextProvider));
    // The RemoteFileStore shares the Dropbox config, SyncAccountStore and loader with the
    // SyncStoreFactory from initialize, but without the Google credential.
    this.provideRemoteSourceProvider = DoubleCheck.provider(RemoteRepositoryFactory.create(appModule2, provideDropboxClientProvider, provideStorageProvider, provideLoaderProvider));
    // SessionTarget reaches back into both earlier passes, including the FilesSyncManager from
    // initialize2.
    this.provideSyncRepositoryProvider = DoubleCheck.provider(SyncRepositoryFactory.create(appModule, containerRepositoryProvider, provideRemoteRepositoryProvider, provideRepoProvider, provideMapperProvider, provideLocalStoreProvider2, provideGsonProvider, provideCryptoKeyProvider));
    this.provideStoreProvider = DoubleCheck.provider(StoreFactory.create(appModule2, provideConfigProvider, provideRemoteSourceProvider, provideStorageProvider, provideSyncRepositoryProvider, provideComputationSchedulerProvider));
    this.provideModelProvider = DoubleCheck.provider(ModelProviderFactory.create(appModule2, provideStoreProvider));
    // Although it is typed as a presenter, the SubscriptionPresenter is cached like every other
    // binding here, so all screens that receive it share one instance.
    this.providePresenterProvider = DoubleCheck.provider(PresenterFactory.create(appModule2, provideUseCaseProvider2, provideModelProvider, provideStoreProvider, provideInteractorProvider2, provideElementsInteractorProvider, provideDomainModelProvider, provideMapperProvider));
    // The RemoteControlPresenter is cached as well; the pin pad, main screen and settings
    // presenters all share it.
    this.providePresenterProvider2 = DoubleCheck.provider(PresenterFactory2.create(presenterModule, provideUseCaseProvider2, provideSyncChangeHandlerProvider, provideDomainModelProvider, provideInteractorProvider2));
    this.provideSecurityDatabaseProvider = DoubleCheck.provider(SecurityDatabaseFactory.create(databaseModule, provideContextProvider));
    this.provideSecurityDaoProvider = DoubleCheck.provider(SecurityDaoFactory.create(databaseModule, provideSecurityDatabaseProvider));
    // The security database, its DAO and this repository form a chain that has to be wired in this
    // order.
    this.provideSecurityRepositoryProvider = DoubleCheck.provider(SecurityRepositoryFactory.create(databaseModule, provideSecurityDaoProvider));
    this.provideSecureServiceProvider = DoubleCheck.provider(SecureServiceFactory.create(presenterModule, provideSecurityRepositoryProvider, provideLocalStoreProvider2, provideComputationSchedulerProvider));
    // SecurityFlowPresenter needs the LinkRepository from the line above and the
    // AppStateController from initialize2.
    this.provideSecurityFlowProvider = DoubleCheck.provider(InteractorFactory3.create(presenterModule, provideSecureServiceProvider, provideUseCaseProvider, provideElementsInteractorProvider));
    this.provideInteractorProvider = DoubleCheck.provider(InteractorFactory.create(appModule, provideContextProvider));
    // AuthFlowController takes twelve providers, among them the Refreshable assigned on the
    // previous line and SecurityFlowPresenter. It therefore sits near the end of the wiring.
    this.provideAuthFlowProvider = DoubleCheck.provider(SyncPresenterFactory.create(presenterModule, provideUseCaseProvider2, providePresenterProvider2, providePresenterProvider, provideServiceProvider2, provideStoreProvider, provideDomainServiceProvider, provideRepositoryProvider2, provideUseCaseProvider, provideInteractorProvider, provideInteractorProvider2, provideMapperProvider, provideSecurityFlowProvider));
    this.provideEncryptedStoreProvider = DoubleCheck.provider(StorageFactory2.create(appModule, provideContextProvider));
    this.provideViewModelProvider = DoubleCheck.provider(ViewModelFactory.create(presenterModule, provideEncryptedStoreProvider, provideContextProvider));
    this.provideServiceProvider = DoubleCheck.provider(ServiceFactory.create(appModule3));
    this.provideSettingsStoreProvider = DoubleCheck.provider(SettingsStoreFactory.create(appModule, provideContextProvider));
    // SpaceRepository depends on the PatternCatalog and the Signer from the two lines above.
    this.provideSettingsInteractorProvider = DoubleCheck.provider(SettingsInteractorFactory.create(appModule3, provideGsonProvider, provideServiceProvider, provideSettingsStoreProvider, provideContextProvider));
    this.provideWorkflowProvider = DoubleCheck.provider(WorkflowFactory.create(appModule, provideContextProvider, provideComputationSchedulerProvider));
    this.provideSecurityProvider = DoubleCheck.provider(SecurityFactory.create(appModule, provideLocalStoreProvider2));
    this.provideLockScreenProvider = DoubleCheck.provider(LockScreenFactory.create(appModule, provideContextProvider));
    this.provideLicenseProvider = DoubleCheck.provider(LicenseFactory.create(appModule, provideContextProvider));
    this.provideRepositoryProvider = DoubleCheck.provider(RepositoryFactory.create(appModule, provideContextProvider));
    // The image loader factory combines the CryptoProvider, the FileDataSource2 and the FileSyncer
    // from initialize2.
    this.provideImageLoaderProvider = DoubleCheck.provider(ImageLoaderFactory.create(appModule, provideCryptoKeyProvider, provideLocalStoreProvider2, provideRepositoryProvider3));
    this.provideBillingProvider = DoubleCheck.provider(BillingFactory.create(appModule4));
    this.provideSyncServiceProvider = DoubleCheck.provider(SyncServiceFactory.create(appModule2, provideContextProvider, provideMapperProvider));
    // This inline provider reads its seven dependencies from the fields only when get first runs,
    // not at wiring time. Unlike the factory bindings, it does not depend on its place in the
    // passes, and DoubleCheck still keeps it to one RemoteDataSource.
    this.remoteDataSourceProvider = DoubleCheck.provider(new Provider<RemoteDataSource>() {
      @Override
      public RemoteDataSource get() {
        return new RemoteDataSource(provideGsonProvider.get(), provideSettingsStoreProvider.get(), containerRepositoryProvider.get(), provideRepoProvider.get(), provideCryptoKeyProvider.get(), provideComputationSchedulerProvider.get(), provideMainSchedulerProvider.get());
      }
    });
  }

  @Override
  public SelectColorComponent execute(ColorModule module) {
    // Each call makes a new colour component around the given module; a null module fails in its
    // constructor.
    return new SelectColorComponentImpl(module);
  }

  @Override
  public PurchasePresenter purchasePresenter() {
    // Nothing is cached here: every call runs the factory again, each time with the same singleton
    // dependencies.
    return PurchasePresenterFactory.create(presenterModule2, provideInteractorProvider2.get(), provideMainSchedulerProvider.get(), provideSessionStoreImplProvider.get(), provideElementsInteractorProvider.get(), provideItemInteractorProvider.get());
  }

  @Override
  public PromoteScreenPresenter getPromoteScreenPresenter() {
    // Unlike the other presenter methods on this component, it passes neither the main scheduler
    // nor the ErrorMapper.
    return PromotePresenterFactory.create(presenterModule2, provideContextProvider.get(), provideInteractorProvider2.get());
  }

  @Override
  public PendingItemStore getFileRepository() {
    // Returns the cached PendingItemStore, the same instance that SubscriptionSync,
    // AppStateController and RemoteControlPresenter were built with.
    return provideSyncChangeHandlerProvider.get();
  }

  @Override
  public SharedFileUriProvider getDeviceInfo() {
    // Returns the cached SharedFileUriProvider, built from the FileDataSource2 alone.
    return provideSecurityProvider.get();
  }

  @Override
  public EncryptedPhotoLoaderFactory getImageConfig() {
    return provideImageLoaderProvider.get();
  }

  @Override
  public InputPinPresenter getPinPadPresenter() {
    // A new InputPinPresenter is built on each call, but the AuthFlowController,
    // RemoteControlPresenter and SecurityFlowPresenter it receives are shared singletons.
    return InputPinPresenterFactory.provide(presenterModule, provideAuthFlowProvider.get(), providePresenterProvider2.get(), provideSecurityFlowProvider.get(), provideMainSchedulerProvider.get(), provideSessionStoreImplProvider.get());
  }

  @Override
  public MainScreenComponent getSessionSubcomponent() {
    // Each call returns a new main-screen component with its own MainScreenModule; the photos
    // components hang off it.
    return new MainScreenComponentImpl();
  }

  @Override
  public PromoScreenPresenter2 getPromoScreenPresenter() {
    // Built anew per call from SubscriptionSync, RemoteSettingsSync, PresenterView, the main
    // scheduler and the ErrorMapper.
    return PromoPresenterFactory.create(presenterModule2, provideInteractorProvider2.get(), provideItemInteractorProvider.get(), provideContextInteractorProvider.get(), provideMainSchedulerProvider.get(), provideSessionStoreImplProvider.get());
  }

  @Override
  public AppNavigator getBillingService() {
    // Returns the cached AppNavigator, which only appModule4 feeds.
    return provideBillingProvider.get();
  }

  @Override
  public FilesSyncManager<String> getTextStore() {
    // Returns the shared FilesSyncManager, the same object that the FileSyncer,
    // CloudFileRepository, SessionTarget and SyncServiceStarter were built with.
    return provideMapperProvider.get();
  }

  @Override
  public SyncNotifier getSettingsStore() {
    // Returns the cached SyncNotifier, built from the Context through
    // app.di.factory.RepositoryFactory.
    return provideRepositoryProvider.get();
  }

  @Override
  public SyncComponent getSyncConfig() {
    // A new sync component on each call, with a fresh SyncModule.
    return new SyncComponentImpl();
  }

  @Override
  public NightModeManager getNightModeManager() {
    return provideLicenseProvider.get();
  }

  @Override
  public FileDataSource2 getAdsController() {
    // Returns the cached FileDataSource2, which many storage and sync bindings above also take.
    return provideLocalStoreProvider2.get();
  }

  @Override
  public SyncServiceStarter getSyncScheduler() {
    return provideSyncServiceProvider.get();
  }

  @Override
  public RemoteSettingsSync getNavigator() {
    // Returns the cached RemoteSettingsSync, the same instance used inside SubscriptionSync.
    return provideItemInteractorProvider.get();
  }

  @Override
  public StartScreenComponent createSubscription(StartScreenModule module) {
    // A new start-screen component per call; a null module fails in its constructor.
    return new StartScreenComponentImpl(module);
  }

  @Override
  public PresenterView getStorageGate() {
    return provideContextInteractorProvider.get();
  }

  @Override
  public PurchaseFlow purchaseFlow() {
    return provideAnalyticsProvider.get();
  }

  @Override
  public AppLockMonitor getLockController() {
    return provideLockScreenProvider.get();
  }

  @Override
  public AuthFlowController getBillingRouter() {
    // Returns the cached AuthFlowController, which the start screen and most settings presenters
    // also receive.
    return provideAuthFlowProvider.get();
  }

  @Override
  public SettingsComponent getFeatureFlags() {
    // A new settings component on each call, with its own SettingsModule.
    return new SettingsComponentImpl();
  }

  @Override
  public AuthGateway getSyncManager() {
    // Returns the cached AuthGateway, built from the FingerprintAuthenticator and the Context.
    return provideViewModelProvider.get();
  }

  @Override
  public CardComponent getCardComponent() {
    return new CardComponentImpl();
  }

  @Override
  public CardEditComponent getCardEditComponent(String cardId) {
    // The card id is stored as given and shared by both presenters that this component builds.
    return new CardEditComponentImpl(cardId);
  }

  private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      // A null application is rejected here at once, before presenter() is ever called.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent presenter() {
      // Throws if application() was never called, since the Context and much of the graph depend
      // on it.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Every build creates fresh modules, so two components built this way share neither modules
      // nor any cached object.
      return new DaggerAppComponentImpl(new app.di.factory.AppModule(),
          new app.di.factory.AppModule2(), new app.di.factory.AppModule3(), new DatabaseModule(),
          new ExecutorModule(), new app.di.factory.PresenterModule(), new SessionStoreModule(),
          new UseCaseProvider(), new BillingClientProvider(), new AppModule(),
          new PresenterModule(), application);
    }
  }

  /**
   * Holds no state of its own; its presenters share the parent's RemoteDataSource and
   * SubscriptionSync.
   */
  private final class CardComponentImpl implements CardComponent {
    private CardComponentImpl() {
    }

    private ReadyStateSource getReadyStateSource() {
      // A new ReadyStateSource is constructed on each call, directly rather than through a module
      // factory as in the main-screen component.
      return new ReadyStateSource(DaggerAppComponentImpl.this.providePresenterProvider.get(), DaggerAppComponentImpl.this.provideInteractorProvider2.get());
    }

    @Override
    public CardListPresenter cardListPresenter() {
      return new CardListPresenter(DaggerAppComponentImpl.this.remoteDataSourceProvider.get(), getReadyStateSource(), DaggerAppComponentImpl.this.provideInteractorProvider2.get());
    }

    @Override
    public SelectCurrencyPresenter selectCurrencyPresenter() {
      // The currency presenter receives only the Signer.
      return new SelectCurrencyPresenter(DaggerAppComponentImpl.this.provideSettingsStoreProvider.get());
    }
  }

  private final class CardEditComponentImpl implements CardEditComponent {
    private final String cardId;

    private CardEditComponentImpl(String cardId) {
      this.cardId = cardId;
    }

    @Override
    public DetailCardPresenter detailCardPresenter() {
      return new DetailCardPresenter(DaggerAppComponentImpl.this.remoteDataSourceProvider.get(), DaggerAppComponentImpl.this.provideInteractorProvider2.get(), cardId);
    }

    @Override
    public EditCardPresenter editCardPresenter() {
      return new EditCardPresenter(DaggerAppComponentImpl.this.remoteDataSourceProvider.get(), DaggerAppComponentImpl.this.provideInteractorProvider2.get(), cardId);
    }
  }

  private final class SelectColorComponentImpl implements SelectColorComponent {
    private final ColorModule colorModule;

    private SelectColorComponentImpl(ColorModule colorModule) {
      // The module must not be null; it is the only thing this component keeps.
      this.colorModule = Preconditions.checkNotNull(colorModule);
    }

    @Override
    public SelectColorPresenter selectColorPresenter() {
      // A fresh records gateway is built for each presenter from the module and the shared
      // SpaceRepository.
      return ColorPresenterFactory.providePresenter(colorModule, RecordsGatewayFactory.provideRecordsGateway(colorModule, DaggerAppComponentImpl.this.provideSettingsInteractorProvider.get()));
    }
  }

  private final class StartScreenComponentImpl implements StartScreenComponent {
    private final StartScreenModule startScreenModule;

    private StartScreenComponentImpl(StartScreenModule startScreenModule) {
      this.startScreenModule = Preconditions.checkNotNull(startScreenModule);
    }

    private SettingsInteractor getSettingsInteractor() {
      // A new SettingsInteractor per call, built from the AuthFlowController, AuthRepository,
      // SyncStateStore and computation scheduler.
      return app.di.start.ProvideInteractorFactory.provideInteractor(startScreenModule, DaggerAppComponentImpl.this.provideAuthFlowProvider.get(), DaggerAppComponentImpl.this.provideDomainServiceProvider.get(), DaggerAppComponentImpl.this.provideUseCaseProvider.get(), DaggerAppComponentImpl.this.provideComputationSchedulerProvider.get());
    }

    @Override
    public StartScreenPresenter getPresenter() {
      // Each call builds both a new interactor and a new presenter.
      return app.di.start.ProvidePresenterFactory.provideInstance(startScreenModule, getSettingsInteractor(), DaggerAppComponentImpl.this.provideInteractorProvider2.get(), DaggerAppComponentImpl.this.provideMainSchedulerProvider.get(), DaggerAppComponentImpl.this.provideSessionStoreImplProvider.get());
    }
  }

  private final class SyncComponentImpl implements SyncComponent {
    private final SyncModule syncModule;

    private SyncComponentImpl() {
      this.syncModule = new SyncModule();
    }

    @Override
    public SetMasterPasswordPresenter getSetMasterPasswordPresenter() {
      // All three sync presenters share the one SyncModule created in this component's
      // constructor.
      return ProvideSetMasterPasswordPresenterFactory.provideInstance(syncModule, DaggerAppComponentImpl.this.providePresenterProvider.get(), DaggerAppComponentImpl.this.provideMainSchedulerProvider.get(), DaggerAppComponentImpl.this.provideSessionStoreImplProvider.get());
    }

    @Override
    public DropboxLoginPresenter getDropboxLoginPresenter() {
      return ProvideDropboxLoginPresenterFactory.provideInstance(syncModule, DaggerAppComponentImpl.this.provideModelProvider.get(), DaggerAppComponentImpl.this.provideMainSchedulerProvider.get(), DaggerAppComponentImpl.this.provideSessionStoreImplProvider.get());
    }

    @Override
    public SyncPresenter getSyncPresenter() {
      return ProvideSyncPresenterFactory.provideInstance(syncModule, DaggerAppComponentImpl.this.providePresenterProvider.get(), DaggerAppComponentImpl.this.provideInteractorProvider2.get(), DaggerAppComponentImpl.this.provideMainSchedulerProvider.get(), DaggerAppComponentImpl.this.provideSessionStoreImplProvider.get());
    }
  }

  private final class SettingsComponentImpl implements SettingsComponent {
    private final SettingsModule settingsModule;

    private SettingsComponentImpl() {
      this.settingsModule = new SettingsModule();
    }

    @Override
    public PinSettingsPresenter pinSettingsPresenter() {
      return PinSettingsPresenterFactory.providePresenter(settingsModule, DaggerAppComponentImpl.this.provideAuthFlowProvider.get(), DaggerAppComponentImpl.this.providePresenterProvider2.get(), DaggerAppComponentImpl.this.provideMainSchedulerProvider.get(), DaggerAppComponentImpl.this.provideSessionStoreImplProvider.get());
    }

    @Override
    public EraseDataSettingsPresenter eraseDataSettingsPresenter() {
      return EraseDataSettingsPresenterFactory.providePresenter(settingsModule, DaggerAppComponentImpl.this.provideAuthFlowProvider.get(), DaggerAppComponentImpl.this.providePresenterProvider2.get(), DaggerAppComponentImpl.this.provideMainSchedulerProvider.get(), DaggerAppComponentImpl.this.provideSessionStoreImplProvider.get());
    }

    @Override
    public FaceDownLockSettingsPresenter faceDownLockSettingsPresenter() {
      // The face-down lock presenter is the only one here that takes the TaskSource, and it does
      // not receive the AuthFlowController.
      return FaceDownLockSettingsPresenterFactory.providePresenter(settingsModule, DaggerAppComponentImpl.this.providePresenterProvider2.get(), DaggerAppComponentImpl.this.provideWorkflowProvider.get(), DaggerAppComponentImpl.this.provideMainSchedulerProvider.get(), DaggerAppComponentImpl.this.provideSessionStoreImplProvider.get());
    }

    @Override
    public LockPresenter lockPresenter() {
      return LockPresenterFactory.providePresenter(settingsModule, DaggerAppComponentImpl.this.providePresenterProvider2.get(), DaggerAppComponentImpl.this.provideAuthFlowProvider.get(), DaggerAppComponentImpl.this.provideMainSchedulerProvider.get(), DaggerAppComponentImpl.this.provideSessionStoreImplProvider.get());
    }

    @Override
    public SettingsPresenter settingsPresenter() {
      return SettingsPresenterFactory.providePresenter(settingsModule, DaggerAppComponentImpl.this.provideAuthFlowProvider.get(), DaggerAppComponentImpl.this.providePresenterProvider2.get(), DaggerAppComponentImpl.this.provideInteractorProvider2.get(), DaggerAppComponentImpl.this.provideMainSchedulerProvider.get(), DaggerAppComponentImpl.this.provideSessionStoreImplProvider.get());
    }

    @Override
    public ChangeMasterPasswordComponent lockSubcomponent(ChangeMasterPasswordModule module) {
      // A new change-password component per call; it is declared on the outer class, so it reads
      // only the root's providers.
      return new ChangeMasterPasswordComponentImpl(module);
    }

    @Override
    public EmergencyPinSettingsPresenter emergencyPinSettingsPresenter() {
      return EmergencyPinSettingsPresenterFactory.providePresenter(settingsModule, DaggerAppComponentImpl.this.provideAuthFlowProvider.get(), DaggerAppComponentImpl.this.providePresenterProvider2.get(), DaggerAppComponentImpl.this.provideMainSchedulerProvider.get(), DaggerAppComponentImpl.this.provideSessionStoreImplProvider.get());
    }

    @Override
    public ChangePinPresenter changePinPresenter() {
      return ChangePinPresenterFactory.providePresenter(settingsModule, DaggerAppComponentImpl.this.provideAuthFlowProvider.get(), DaggerAppComponentImpl.this.providePresenterProvider2.get(), DaggerAppComponentImpl.this.provideMainSchedulerProvider.get(), DaggerAppComponentImpl.this.provideSessionStoreImplProvider.get());
    }

    @Override
    public BurglarPhotoSettingsPresenter burglarPhotoSettingsPresenter() {
      // Apart from the shared main scheduler and ErrorMapper, it receives SecurityFlowPresenter
      // and AppStateController rather than the AuthFlowController.
      return BurglarPhotoSettingsPresenterFactory.providePresenter(settingsModule, DaggerAppComponentImpl.this.providePresenterProvider2.get(), DaggerAppComponentImpl.this.provideSecurityFlowProvider.get(), DaggerAppComponentImpl.this.provideElementsInteractorProvider.get(), DaggerAppComponentImpl.this.provideMainSchedulerProvider.get(), DaggerAppComponentImpl.this.provideSessionStoreImplProvider.get());
    }

    @Override
    public ChangeEmergencyPinPresenter changeEmergencyPinPresenter() {
      return ChangeEmergencyPinPresenterFactory.providePresenter(settingsModule, DaggerAppComponentImpl.this.provideAuthFlowProvider.get(), DaggerAppComponentImpl.this.providePresenterProvider2.get(), DaggerAppComponentImpl.this.provideMainSchedulerProvider.get(), DaggerAppComponentImpl.this.provideSessionStoreImplProvider.get());
    }
  }

  private final class ChangeMasterPasswordComponentImpl implements ChangeMasterPasswordComponent {
    private final ChangeMasterPasswordModule changeMasterPasswordModule;

    private ChangeMasterPasswordComponentImpl(ChangeMasterPasswordModule changeMasterPasswordModule) {
      this.changeMasterPasswordModule = Preconditions.checkNotNull(changeMasterPasswordModule);
    }

    private PasswordPresenter getPasswordPresenter() {
      // A new PasswordPresenter is built per presenter request from the AuthRepository, the
      // SubscriptionPresenter and the computation scheduler.
      return app.di.changepassword.ProvideInteractorFactory.provideInteractor(changeMasterPasswordModule, DaggerAppComponentImpl.this.provideDomainServiceProvider.get(), DaggerAppComponentImpl.this.providePresenterProvider.get(), DaggerAppComponentImpl.this.provideComputationSchedulerProvider.get());
    }

    @Override
    public ChangeMasterPasswordPresenter getPresenter() {
      return app.di.changepassword.ProvidePresenterFactory.provideInstance(changeMasterPasswordModule, getPasswordPresenter(), DaggerAppComponentImpl.this.provideMainSchedulerProvider.get(), DaggerAppComponentImpl.this.provideSessionStoreImplProvider.get());
    }
  }

  private final class MainScreenComponentImpl implements MainScreenComponent {
    private final MainScreenModule mainScreenModule;

    private MainScreenComponentImpl() {
      this.mainScreenModule = new MainScreenModule();
    }

    private ReadyStateSource getReadyStateSource() {
      // Built through the main-screen module factory from the SubscriptionPresenter and
      // SubscriptionSync, and made anew for each presenter.
      return com.cysavio.securephoto.di.main.InteractorFactory.provideInteractor(mainScreenModule, DaggerAppComponentImpl.this.providePresenterProvider.get(), DaggerAppComponentImpl.this.provideInteractorProvider2.get());
    }

    @Override
    public MainScreenPresenter getPresenter() {
      return MainScreenPresenterFactory.providePresenter(mainScreenModule, getReadyStateSource(), DaggerAppComponentImpl.this.provideElementsInteractorProvider.get(), DaggerAppComponentImpl.this.providePresenterProvider.get(), DaggerAppComponentImpl.this.provideInteractorProvider2.get(), DaggerAppComponentImpl.this.providePresenterProvider2.get(), DaggerAppComponentImpl.this.provideMainSchedulerProvider.get(), DaggerAppComponentImpl.this.provideSessionStoreImplProvider.get());
    }

    @Override
    public PhotosComponent getAppComponent() {
      // A new photos component per call, with its own PhotosModule; it can only be reached through
      // a main-screen component.
      return new PhotosComponentImpl();
    }
  }

  private final class PhotosComponentImpl implements PhotosComponent {
    private final PhotosModule photosModule;

    private PhotosComponentImpl() {
      this.photosModule = new PhotosModule();
    }

    private ElementsInteractor getElementsInteractor() {
      // This builds a new ElementsInteractor on each call, so every photo presenter gets its own.
      // They all share the parent's AppStateController, CloudFileRepository, SpaceRepository and
      // SubscriptionPresenter. The factory here is the photos package's ElementsInteractorFactory,
      // not the one that builds AppStateController.
      return app.lib.core.di.photos.ElementsInteractorFactory.provideElementsInteractor(photosModule, DaggerAppComponentImpl.this.provideElementsInteractorProvider.get(), DaggerAppComponentImpl.this.provideRepositoryProvider2.get(), DaggerAppComponentImpl.this.provideSettingsInteractorProvider.get(), DaggerAppComponentImpl.this.providePresenterProvider.get());
    }

    @Override
    public PhotoSearchPresenter photoSearchPresenter() {
      return PhotoSearchPresenterFactory.providePresenter(photosModule, getElementsInteractor(), DaggerAppComponentImpl.this.provideMainSchedulerProvider.get(), DaggerAppComponentImpl.this.provideSessionStoreImplProvider.get());
    }

    @Override
    public FileSyncSettingsPresenter syncSettingsPresenter() {
      // The only photos presenter that does not take an ElementsInteractor.
      return FileSyncSettingsPresenterFactory.providePresenter(photosModule, DaggerAppComponentImpl.this.providePresenterProvider.get(), DaggerAppComponentImpl.this.provideMainSchedulerProvider.get(), DaggerAppComponentImpl.this.provideSessionStoreImplProvider.get());
    }

    @Override
    public MoveFilePresenter movePresenter() {
      return MovePresenterFactory.providePresenter(photosModule, getElementsInteractor(), DaggerAppComponentImpl.this.provideMainSchedulerProvider.get(), DaggerAppComponentImpl.this.provideSessionStoreImplProvider.get());
    }

    @Override
    public PhotoListComponent photoListComponent(PhotoListModule module) {
      // The list component reads the interactor through the photos component that created it.
      return new PhotoListComponentImpl(module);
    }

    @Override
    public PhotoDetailComponent photoDetailComponent(PhotoDetailModule module) {
      return new PhotoDetailComponentImpl(module);
    }

    private final class PhotoListComponentImpl implements PhotoListComponent {
      private final PhotoListModule photoListModule;

      private PhotoListComponentImpl(PhotoListModule photoListModule) {
        this.photoListModule = Preconditions.checkNotNull(photoListModule);
      }

      @Override
      public PhotoListPresenter presenter() {
        // PhotosComponentImpl.this ties each list presenter to the photos component, and so to the
        // module, that created this list component.
        return PhotoListPresenterFactory.providePresenter(photoListModule, PhotosComponentImpl.this.getElementsInteractor(), DaggerAppComponentImpl.this.provideInteractorProvider2.get(), DaggerAppComponentImpl.this.provideMainSchedulerProvider.get(), DaggerAppComponentImpl.this.provideSessionStoreImplProvider.get());
      }
    }

    private final class PhotoDetailComponentImpl implements PhotoDetailComponent {
      private final PhotoDetailModule photoDetailModule;

      private PhotoDetailComponentImpl(PhotoDetailModule photoDetailModule) {
        this.photoDetailModule = Preconditions.checkNotNull(photoDetailModule);
      }

      @Override
      public DetailPhotoPresenter detailPhotoPresenter() {
        // Takes the interactor, SubscriptionSync, the main scheduler and the ErrorMapper in that
        // order.
        return DetailPhotoPresenterFactory.providePresenter(photoDetailModule, PhotosComponentImpl.this.getElementsInteractor(), DaggerAppComponentImpl.this.provideInteractorProvider2.get(), DaggerAppComponentImpl.this.provideMainSchedulerProvider.get(), DaggerAppComponentImpl.this.provideSessionStoreImplProvider.get());
      }

      @Override
      public DetailVideoPresenter detailVideoPresenter() {
        // Here the main scheduler comes before SubscriptionSync, unlike the detail photo
        // presenter's argument order.
        return DetailVideoPresenterFactory.providePresenter(photoDetailModule, PhotosComponentImpl.this.getElementsInteractor(), DaggerAppComponentImpl.this.provideMainSchedulerProvider.get(), DaggerAppComponentImpl.this.provideInteractorProvider2.get(), DaggerAppComponentImpl.this.provideSessionStoreImplProvider.get());
      }

      @Override
      public FilePropertiesPresenter filePropertiesPresenter() {
        // Like the search and move presenters, it gets a new ElementsInteractor together with the
        // main scheduler and the ErrorMapper.
        return FilePropertiesPresenterFactory.providePresenter(photoDetailModule, PhotosComponentImpl.this.getElementsInteractor(), DaggerAppComponentImpl.this.provideMainSchedulerProvider.get(), DaggerAppComponentImpl.this.provideSessionStoreImplProvider.get());
      }
    }
  }
}
