/*
 * Builds sync, remote-settings and subscription objects by direct constructor calls. Every method
 * creates a new object on each call, and the module has no fields or shared state of its own.
 * Several return types are the parameter types of sibling methods. The RemoteContainerLoader from
 * createLoader is what createRemoteSource takes, and that RemoteFileStore is what createTransport
 * takes. The FilesSyncManager<String> from createSearchCache is taken by createRepository,
 * createInteractor and createSyncQueue, so those builders depend on the earlier ones.
 * RemoteLoaderFactory and RemoteRepositoryFactory call createLoader and createRemoteSource and
 * reject a null result.
 */
package app.di.factory;

import android.content.Context;

import app.data.local.store.file.FileRemover;
import app.remote.config.RemoteSettingsFetcher;
import app.remote.config.RemoteSettingsRepository;
import app.data.source.SignOutService;
import app.data.source.FileDataSource2;
import app.data.source.RemoteFileStore;
import app.data.source.SyncAccountStore;
import app.data.source.SyncStoreFactory;
import app.billing.sync.SubscriptionSync;
import app.auth.GoogleSignOutRepository;
import sync.storage.FileSyncRepository;
import app.session.SessionTarget;
import app.settings.remote.RemoteSettingsSync;
import app.state.AppStateController;
import app.billing.state.SubscriptionActions;
import app.billing.state.SubscriptionPresenter;
import app.billing.state.loading.FilesSyncManager;
import app.task.contract.TaskBatchRunner;
import app.task.contract.TaskQueue;
import app.task.contract.TaskStore;
import app.billing.state.loading.source.LoadingSource;
import app.sync.cloud.CloudSyncManager;
import app.sync.cloud.FileSyncer;
import cloud.rendalia.ActivityRepository;
import cloud.rendalia.AppLockManager;
import cloud.rendalia.CredentialStore;
import cloud.rendalia.PreferenceStore;
import cloud.rendalia.ProfileRepository;

import com.dropbox.core.DbxRequestConfig;
import com.google.gson.Gson;
import com.cysavio.secureapp.data.crypt.CryptoProvider;
import com.cysavio.secureapp.infrastructure.services.sync.ConnectivitySyncTrigger;
import com.cysavio.secureapp.infrastructure.services.sync.SyncServiceStarter;
import com.cysavio.secureapp.remote.loader.RemoteContainerLoader;

import io.reactivex.Scheduler;

public class AppModule2 {
	/**
	 * Returns a DropboxRemoteStorage, configured with the DbxRequestConfig, under the
	 * RemoteFileStore interface; the loader argument is the type createLoader builds.
	 */
	RemoteFileStore createRemoteSource(
		DbxRequestConfig client,
		SyncAccountStore store,
		RemoteContainerLoader loader
	) {
		return new app.remote.dropbox.DropboxRemoteStorage(client, store, loader);
	}

	/**
	 * Assembles the FilesSyncManager<String> from a task queue, store, batch runner, LoadingSource
	 * and UI scheduler, passed in the constructor's order. The TaskStore, TaskBatchRunner and
	 * LoadingSource types are those that createTokenStore, createNameLookup and createSyncService
	 * return.
	 */
	FilesSyncManager<String> createSearchCache(
		TaskQueue<String> taskQueue,
		TaskStore<String> taskStore,
		TaskBatchRunner<String> taskBatchRunner,
		LoadingSource loadingSource,
		Scheduler uiScheduler
	) {
		return new FilesSyncManager<>(
			taskQueue,
			taskStore,
			taskBatchRunner,
			loadingSource,
			uiScheduler
		);
	}

	/**
	 * FileSyncer takes the file source, a FilesSyncManager<String> of the kind createSearchCache
	 * returns, and the store factory.
	 */
	FileSyncer createRepository(
		FileDataSource2 fileClient,
		FilesSyncManager<String> syncCache,
		SyncStoreFactory storeFactory
	) {
		return new FileSyncer(fileClient, syncCache, storeFactory);
	}

	/**
	 * The SignOutService handed out here is a GoogleSignOutRepository.
	 */
	SignOutService createNetworkClient(Context context) {
		return new GoogleSignOutRepository(context);
	}

	/**
	 * Backs TaskStore<String> with FileSyncRepository, using the same SyncStoreFactory and
	 * FileDataSource2 types that createRepository takes.
	 */
	TaskStore<String> createTokenStore(SyncStoreFactory storeFactory, FileDataSource2 fileDataSource) {
		return new FileSyncRepository(storeFactory, fileDataSource);
	}

	/**
	 * Supplies FileRemover as the TaskBatchRunner<String> slot of createSearchCache.
	 */
	TaskBatchRunner<String> createNameLookup(FileDataSource2 fileDataSource) {
		return new FileRemover(fileDataSource);
	}

	/**
	 * Hands out RemoteSettingsRepository as the ActivityRepository that createSyncScheduler takes
	 * as its second argument.
	 */
	ActivityRepository createPreferences(Context context) {
		return new RemoteSettingsRepository(context);
	}

	RemoteSettingsSync createSyncScheduler(
		ProfileRepository accountPrefs,
		ActivityRepository preferences
	) {
		return new RemoteSettingsSync(accountPrefs, preferences);
	}

	/**
	 * The config string and scheduler pass unchanged into RemoteSettingsFetcher, which is returned
	 * as the ProfileRepository for createSyncScheduler.
	 */
	ProfileRepository createAccountSource(String config, Scheduler uiScheduler) {
		return new RemoteSettingsFetcher(config, uiScheduler);
	}

	SubscriptionActions createController(CredentialStore authenticator) {
		return new SubscriptionActions(authenticator);
	}

	/**
	 * The RemoteContainerLoader constructor takes the crypto provider first and Gson second, the
	 * reverse of this method's parameters, so keep the swap if either signature changes.
	 */
	RemoteContainerLoader createLoader(Gson gson, CryptoProvider cryptoProvider) {
		return new RemoteContainerLoader(cryptoProvider, gson);
	}

	SubscriptionPresenter createInteractor(
		AppLockManager interactor,
		SubscriptionActions subscriptionManager,
		CredentialStore authenticator,
		SubscriptionSync featureSync,
		AppStateController appStateController,
		final PreferenceStore storedFileRepository,
		FilesSyncManager<String> syncModule
	) {
		return new SubscriptionPresenter(
			interactor,
			subscriptionManager,
			authenticator,
			featureSync,
			appStateController,
			storedFileRepository,
			syncModule
		);
	}

	/**
	 * ConnectivitySyncTrigger fills the LoadingSource slot that createSearchCache needs.
	 */
	LoadingSource createSyncService(
		Context context,
		final PreferenceStore storedFileRepository
	) {
		return new ConnectivitySyncTrigger(context, storedFileRepository);
	}

	/**
	 * Builds CloudSyncManager as the CredentialStore that createController and createInteractor
	 * take. It combines the sign-out service, the remote store type from createRemoteSource,
	 * account info, session and scheduler.
	 */
	CredentialStore createTransport(
		SignOutService connectivityManager,
		RemoteFileStore client,
		SyncAccountStore infoProvider,
		SessionTarget userSession,
		Scheduler scheduler
	) {
		return new CloudSyncManager(connectivityManager, client, infoProvider, userSession, scheduler);
	}

	/**
	 * SyncServiceStarter takes the same FilesSyncManager<String> type as createRepository and
	 * createInteractor.
	 */
	SyncServiceStarter createSyncQueue(
		Context context,
		FilesSyncManager<String> syncCache
	) {
		return new SyncServiceStarter(context, syncCache);
	}
}
