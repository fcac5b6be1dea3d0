package com.cysavio.securephoto;

import androidx.appcompat.app.AppCompatDelegate;

import core.common.app.AppNavigator;
import app.main.BaseApplication;
import core.common.app.di.AppDependencies;
import core.common.app.di.pages.PageComponent;
import core.common.app.di.photos.DataRepository;
import core.common.app.di.photos.detail.PhotoDetailComponent;
import app.photos.list.di.PhotoListComponent;
import app.settings.di.SettingsComponent;
import app.di.changepassword.ChangeMasterPasswordComponent;
import core.common.app.di.store.SettingsStore;
import core.common.app.di.store.secret.SecretStore;
import app.di.sync.SyncComponent;
import app.settings.remote.RemoteSettingsSync;
import app.billing.state.loading.FilesSyncManager;
import app.sync.SyncNotifier;
import app.mvp.view.PresenterView;
import cloud.rendalia.PendingItemStore;
import app.auth.fingerprint.AuthGateway;
import app.security.flow.auth.AuthFlowController;
import app.share.SharedFileUriProvider;
import app.theme.NightModeManager;
import app.data.source.FileDataSource2;
import app.billing.api.PurchaseFlow;
import com.cysavio.secureapp.ui.common.lock.AppLockMonitor;
import com.cysavio.secureapp.ui.common.lock.pinpad.InputPinPresenter;
import com.cysavio.secureapp.ui.common.image.glide.photo.EncryptedPhotoLoaderFactory;
import com.cysavio.secureapp.ui.promote.PromoScreenPresenter2;
import com.cysavio.secureapp.ui.start.promote.PromoteScreenPresenter;
import com.cysavio.securephoto.di.AppComponents;
import com.cysavio.securephoto.injection.AppComponent;

import com.appsflyer.AppsFlyerLib;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

public class App extends BaseApplication {
    @Override
    protected AppDependencies getSettings() {
        return new AppDependencies() {
            @Override
            public PhotoListComponent getKeyStore(final String path) {
                return AppComponents.resolveLink(path);
            }

            @Override
            public EncryptedPhotoLoaderFactory getImageLoader() {
                return AppComponents.getAppComponent().getImageConfig();
            }

            @Override
            public FileDataSource2 getNetworkClient() {
                return AppComponents.getAppComponent().getAdsController();
            }

            @Override
            public SyncComponent getPreferenceStore() {
                return AppComponents.getSyncService();
            }

            @Override
            public InputPinPresenter getInputPinPresenter() {
                return AppComponents.getAppComponent().getPinPadPresenter();
            }

            @Override
            public AppNavigator getApiClient() {
                return AppComponents.getAppComponent().getBillingService();
            }

            @Override
            public PendingItemStore getDropboxStore() {
                return AppComponents.getAppComponent().getFileRepository();
            }

            @Override
            public PromoScreenPresenter2 getPromoPresenter() {
                return AppComponents.getAppComponent().getPromoScreenPresenter();
            }

            @Override
            public PageComponent getPageStore(int page, String query) {
                return AppComponents.submitPageRequest(page, query);
            }

            @Override
            public PhotoDetailComponent getItemStore(String id) {
                return AppComponents.resolveItem(id);
            }

            @Override
            public SettingsComponent getLockStore() {
                return AppComponents.getLocalStore();
            }

            @Override
            public DataRepository getDatabaseStore() {
                return AppComponents.getDataRepository();
            }

            @Override
            public ChangeMasterPasswordComponent getSyncStore(boolean isFirstStart) {
                return AppComponents.resolveSetting(isFirstStart);
            }

            @Override
            public SecretStore getSecretStore(String path) {
                return null;
            }

            @Override
            public SettingsStore getSettingsStore() {
                return null;
            }

            @Override
            public AuthFlowController getPinRepository() {
                return AppComponents.getAppComponent().getBillingRouter();
            }

            @Override
            public PromoteScreenPresenter getPromotePresenter() {
                return AppComponents.getAppComponent().getPromoteScreenPresenter();
            }

            @Override
            public AuthGateway getPromoRepository() {
                return AppComponents.getAppComponent().getSyncManager();
            }

            @Override
            public SharedFileUriProvider getPromoStore() {
                return AppComponents.getAppComponent().getDeviceInfo();
            }

            @Override
            public PurchaseFlow getAnalytics() {
                return AppComponents.getAppComponent().getAnalyticsTracker();
            }

            @Override
            public AppLockMonitor getLockScreen() {
                return AppComponents.getAppComponent().getLockController();
            }

            @Override
            public PresenterView getAuthStore() {
                return AppComponents.getAppComponent().getStorageGate();
            }

            @Override
            public NightModeManager getSessionStore() {
                return AppComponents.getAppComponent().getAccountStore();
            }

            @Override
            public RemoteSettingsSync getPinStore() {
                return AppComponents.getAppComponent().getNavigator();
            }

            @Override
            public FilesSyncManager<String> getStringStore() {
                return AppComponents.getAppComponent().getTextStore();
            }

            @Override
            public SyncNotifier getSearchStore() {
                return AppComponents.getAppComponent().getSettingsStore();
            }
        };
    }

    @Override
    public void onCreate() {
        AppComponents.init(this);
        super.onCreate();
        final AppComponent component = AppComponents.getAppComponent();
        observeState(component);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);

        component.getSyncScheduler().observeSyncState();

        String API_KEY = "";
        AppsFlyerLib.getInstance().init(API_KEY, null, this);
        AppsFlyerLib.getInstance().startTracking(this);
    }

    // Starts the data source initialization asynchronously.
    private void observeState(final AppComponent component) {
        Completable.fromAction(component.getAdsController()::initialize)
                .subscribeOn(Schedulers.io())
                .onErrorComplete()
                .subscribe();
    }
}
