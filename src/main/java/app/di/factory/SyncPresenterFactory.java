/*
 * Supplies the AuthFlowController by passing twelve collaborators, from the AppLockManager through
 * the SecurityFlowPresenter, to PresenterModule.createPinPresenter. Its input types include the
 * AuthRepository of DomainServiceFactory, the CloudFileRepository of RepositoryFactory2 and the
 * SecurityFlowPresenter of InteractorFactory3. InputPinPresenterFactory in turn takes an
 * AuthFlowController. get() resolves all twelve providers left to right on every call, and the
 * static provide throws NullPointerException if the module returns null.
 */
package app.di.factory;

import app.billing.sync.SubscriptionSync;
import app.task.api.Refreshable;
import app.security.flow.SecurityFlowPresenter;
import app.security.flow.auth.AuthFlowController;
import app.settings.remote.RemoteControlPresenter;
import app.billing.state.SubscriptionPresenter;
import app.billing.state.loading.FilesSyncManager;
import cloud.rendalia.AppLockManager;
import cloud.rendalia.AuthRepository;
import cloud.rendalia.CloudFileRepository;
import cloud.rendalia.CredentialStore;
import cloud.rendalia.FolderRepository;
import cloud.rendalia.SyncStateStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SyncPresenterFactory implements Factory<AuthFlowController> {
   private final PresenterModule module;
   /**
    * Each field supplies the type in its Provider argument. domainProvider gives the
    * AppLockManager, pinProvider the RemoteControlPresenter, repositoryProvider the
    * SubscriptionPresenter, settingsProvider the FolderRepository, configProvider the
    * CredentialStore and sessionProvider the AuthRepository. storeProvider gives the
    * CloudFileRepository, policyProvider the SyncStateStore, ruleProvider the Refreshable,
    * stateProvider the SubscriptionSync and nameProvider the FilesSyncManager<String>.
    */
   private final Provider<AppLockManager> domainProvider;
   private final Provider<RemoteControlPresenter> pinProvider;
   private final Provider<SubscriptionPresenter> repositoryProvider;
   private final Provider<FolderRepository> settingsProvider;
   private final Provider<CredentialStore> configProvider;
   private final Provider<AuthRepository> sessionProvider;
   private final Provider<CloudFileRepository> storeProvider;
   private final Provider<SyncStateStore> policyProvider;
   private final Provider<Refreshable> ruleProvider;
   private final Provider<SubscriptionSync> stateProvider;
   private final Provider<FilesSyncManager<String>> nameProvider;
   private final Provider<SecurityFlowPresenter> presenterProvider;

   public SyncPresenterFactory(
      PresenterModule module,
      Provider<AppLockManager> domainProvider,
      Provider<RemoteControlPresenter> pinProvider,
      Provider<SubscriptionPresenter> repositoryProvider,
      Provider<FolderRepository> settingsProvider,
      Provider<CredentialStore> configProvider,
      Provider<AuthRepository> sessionProvider,
      Provider<CloudFileRepository> storeProvider,
      Provider<SyncStateStore> policyProvider,
      Provider<Refreshable> ruleProvider,
      Provider<SubscriptionSync> stateProvider,
      Provider<FilesSyncManager<String>> nameProvider,
      Provider<SecurityFlowPresenter> presenterProvider
   ) {
      this.module = module;
      this.domainProvider = domainProvider;
      this.pinProvider = pinProvider;
      this.repositoryProvider = repositoryProvider;
      this.settingsProvider = settingsProvider;
      this.configProvider = configProvider;
      this.sessionProvider = sessionProvider;
      this.storeProvider = storeProvider;
      this.policyProvider = policyProvider;
      this.ruleProvider = ruleProvider;
      this.stateProvider = stateProvider;
      this.nameProvider = nameProvider;
      this.presenterProvider = presenterProvider;
   }

   public static SyncPresenterFactory create(
      PresenterModule module,
      Provider<AppLockManager> domainProvider,
      Provider<RemoteControlPresenter> pinProvider,
      Provider<SubscriptionPresenter> repositoryProvider,
      Provider<FolderRepository> settingsProvider,
      Provider<CredentialStore> configProvider,
      Provider<AuthRepository> sessionProvider,
      Provider<CloudFileRepository> storeProvider,
      Provider<SyncStateStore> policyProvider,
      Provider<Refreshable> ruleProvider,
      Provider<SubscriptionSync> stateProvider,
      Provider<FilesSyncManager<String>> nameProvider,
      Provider<SecurityFlowPresenter> presenterProvider
   ) {
      return new SyncPresenterFactory(
         module,
         domainProvider,
         pinProvider,
         repositoryProvider,
         settingsProvider,
         configProvider,
         sessionProvider,
         storeProvider,
         policyProvider,
         ruleProvider,
         stateProvider,
         nameProvider,
         presenterProvider
      );
   }

   /**
    * The parameter names here also differ from the types: driveNetwork holds the CredentialStore,
    * drivePermissions the CloudFileRepository, appAuthManager the SubscriptionSync and fileNamer
    * the FilesSyncManager<String>. Only position and type tie each one to its module argument.
    */
   public static AuthFlowController provide(
      PresenterModule instance,
      AppLockManager interactor,
      RemoteControlPresenter pinDeinit,
      SubscriptionPresenter storeInteractor,
      FolderRepository folderRepository,
      CredentialStore driveNetwork,
      AuthRepository repository,
      CloudFileRepository drivePermissions,
      SyncStateStore localUserData,
      Refreshable authInteractor,
      SubscriptionSync appAuthManager,
      FilesSyncManager<String> fileNamer,
      SecurityFlowPresenter routeController
   ) {
      // The twelve values go to createPinPresenter in declared order. Adding or removing a
      // dependency therefore means changing the fields, constructor, create, provide, get() and
      // this call together.
      AuthFlowController controller = instance.createPinPresenter(
         interactor,
         pinDeinit,
         storeInteractor,
         folderRepository,
         driveNetwork,
         repository,
         drivePermissions,
         localUserData,
         authInteractor,
         appAuthManager,
         fileNamer,
         routeController
      );
      Preconditions.checkNotNull(controller, "Cannot return null from a non-@Nullable @Provides method");
      return controller;
   }

   @Override
   public AuthFlowController get() {
      // Every provider is queried before the module runs, so a failure in any upstream provider
      // stops construction before createPinPresenter is reached.
      return provide(
         this.module,
         this.domainProvider.get(),
         this.pinProvider.get(),
         this.repositoryProvider.get(),
         this.settingsProvider.get(),
         this.configProvider.get(),
         this.sessionProvider.get(),
         this.storeProvider.get(),
         this.policyProvider.get(),
         this.ruleProvider.get(),
         this.stateProvider.get(),
         this.nameProvider.get(),
         this.presenterProvider.get()
      );
   }
}
