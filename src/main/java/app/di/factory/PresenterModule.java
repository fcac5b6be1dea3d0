/*
 * Constructs the lock, auth and security presenters and their collaborators, and the results nest.
 * createSyncInteractor yields the AppLockManager that createLockInteractor and createPinPresenter
 * take. createAuthStore yields the LinkRepository that createPinInteractor takes.
 * createPinInteractor yields the SecurityFlowPresenter that createPinPresenter and
 * createInputPinPresenter take. Those objects must therefore exist before the controllers that
 * consume them. Each method builds a new object with new on every call.
 */
package app.di.factory;

import android.content.Context;

import app.auth.lock.AuthManager;
import app.data.source.FileDataSource2;
import app.data.source.KeyVault;
import app.data.prefs.PinAliasStore;
import app.data.burglar.repository.BurglarFileRepository;
import app.mvp.view.PresenterView;
import app.task.api.Refreshable;
import app.settings.remote.RemoteControlPresenter;
import app.security.flow.SecurityFlowPresenter;
import app.security.flow.auth.AuthFlowController;
import app.state.AppStateController;
import app.billing.sync.SubscriptionSync;
import app.billing.state.SubscriptionPresenter;
import app.billing.state.loading.FilesSyncManager;
import cloud.rendalia.AppLockManager;
import cloud.rendalia.AuthRepository;
import cloud.rendalia.CloudFileRepository;
import cloud.rendalia.CredentialStore;
import cloud.rendalia.FolderRepository;
import cloud.rendalia.LinkRepository;
import cloud.rendalia.PendingItemStore;
import cloud.rendalia.PreferenceStore;
import cloud.rendalia.SyncStateStore;
import app.auth.fingerprint.AuthGateway;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.sync.errors.mapping.ErrorMapper;
import com.cysavio.secureapp.data.source.local.db.security.dao.BurglarRecordsRepository;
import com.cysavio.secureapp.ui.common.lock.pinpad.InputPinPresenter;
import io.reactivex.Scheduler;

public class PresenterModule {

  /**
   * Forwards all twelve arguments unchanged, and in the same order, to the AuthFlowController
   * constructor. repository and repository2 have different types (FolderRepository and
   * AuthRepository), so they cannot be swapped by mistake.
   */
  AuthFlowController createPinPresenter(AppLockManager sync,
                                        RemoteControlPresenter lock,
                                        SubscriptionPresenter remember,
                                        FolderRepository repository,
                                        CredentialStore secrets,
                                        AuthRepository repository2,
                                        CloudFileRepository clound,
                                        SyncStateStore synchronizer,
                                        Refreshable refreshable,
                                        SubscriptionSync synchronization,
                                        FilesSyncManager<String> progress,
                                        SecurityFlowPresenter security) {

    return new AuthFlowController(sync, lock, remember, repository, secrets, repository2,
            clound, synchronizer, refreshable, synchronization, progress, security);
  }

  SecurityFlowPresenter createPinInteractor(LinkRepository subscriber, SyncStateStore synchronizer, AppStateController failure) {
    return new SecurityFlowPresenter(subscriber, synchronizer, failure);
  }

  PinAliasStore createLocalStore(Context context) {
    return new PinAliasStore(context);
  }

  /**
   * Returns a concrete BurglarFileRepository behind the LinkRepository type, built over the
   * burglar records repository, the file source and the given Scheduler.
   */
  LinkRepository createAuthStore(BurglarRecordsRepository dao, FileDataSource2 fileSystem, Scheduler scheduler) {
    return new BurglarFileRepository(dao, fileSystem, scheduler);
  }

  /**
   * The AppLockManager handed out is an AuthManager holding the KeyVault, the Scheduler and the
   * PresenterView passed in as errorMapper.
   */
  AppLockManager createSyncInteractor(KeyVault keyVault, Scheduler scheduler, PresenterView errorMapper) {
    return new AuthManager(keyVault, scheduler, errorMapper);
  }

  RemoteControlPresenter createLockInteractor(AppLockManager localStorage, PendingItemStore requests, PreferenceStore accessSettings, SubscriptionSync synchronizer) {
    return new RemoteControlPresenter(localStorage, requests, accessSettings, synchronizer);
  }

  /**
   * Combines the AuthFlowController, RemoteControlPresenter and SecurityFlowPresenter produced by
   * the other methods with a Scheduler and an ErrorMapper.
   */
  InputPinPresenter createInputPinPresenter(AuthFlowController remember, RemoteControlPresenter lock, SecurityFlowPresenter pin, Scheduler scheduler, ErrorMapper errorMapper) {
    return new InputPinPresenter(remember, lock, pin, scheduler, errorMapper);
  }

  AuthGateway createPromoPresenterModel(FingerprintAuthenticator settings, Context userContext) {
    return new AuthGateway(settings, userContext);
  }
}
