/*
 * Application entry point that connects the app's dependency graph to the shared base application.
 * getSettings gives the base class an adapter whose accessors each forward to the AppComponents
 * singleton, either to a static helper that builds a subcomponent from an argument or to a getter
 * on the root AppComponent. onCreate must initialise AppComponents first, because the forwarded
 * calls go through AppComponents.requireInstance, which throws IllegalStateException until init
 * has run. After that it starts the cache cleanup in the background, forces the dark theme, starts
 * observing sync state and starts AppsFlyer tracking.
 */
package com.cysavio.securephoto;

import androidx.appcompat.app.AppCompatDelegate;

import app.main.AppNavigator;
import app.main.BaseApplication;
import app.lib.core.di.card.CardComponent;
import app.lib.core.di.card.edit.CardEditComponent;
import app.lib.core.di.color.SelectColorComponent;
import app.lib.core.di.photos.PhotosComponent;
import app.lib.core.di.photos.detail.PhotoDetailComponent;
import app.photos.list.di.PhotoListComponent;
import app.settings.di.SettingsComponent;
import app.di.changepassword.ChangeMasterPasswordComponent;
import app.secure.core.system.device.info.Signer;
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
    /**
     * Builds a new stateless adapter on each call, so each accessor looks its object up through
     * AppComponents when it is called, not when the adapter is created. The accessors that reach
     * the session helpers (resolveLink, resolveItem, getDataRepository) create the session
     * subcomponent if it does not exist yet.
     */
    @Override
    protected app.di.factory.AppComponent getSettings() {
        return new app.di.factory.AppComponent() {
            @Override
            public PhotoListComponent getKeyStore(final String path) {
                // The path is wrapped in a PhotoListModule and resolved through the session's
                // PhotosComponent.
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
            public SyncComponent getSyncStore() {
                return AppComponents.getSyncService();
            }

            @Override
            public CardComponent getPreferenceStore() {
                return AppComponents.getAppComponent().getCardComponent();
            }

            @Override
            public CardEditComponent getCardEditComponent(String cardId) {
                return AppComponents.getAppComponent().getCardEditComponent(cardId);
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
            public SelectColorComponent getPageStore(int page, String query) {
                // Page and query go unchanged into a ColorModule, which is passed to
                // AppComponent.execute.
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
            public PhotosComponent getDatabaseStore() {
                return AppComponents.getDataRepository();
            }

            // This overloads getSyncStore() by its boolean parameter, and the flag is carried into
            // a ChangeMasterPasswordModule under the SettingsComponent.
            @Override
            public ChangeMasterPasswordComponent getSyncStore(boolean isFirstStart) {
                return AppComponents.resolveSetting(isFirstStart);
            }

            @Override
            public PhotoDetailComponent getSecretStore(String path) {
                return null;
            }

            @Override
            public Signer getSettingsStore() {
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
                return AppComponents.getAppComponent().purchaseFlow();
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
                return AppComponents.getAppComponent().getNightModeManager();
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
        // This must come before super.onCreate. If the base class reaches any getSettings accessor
        // during its own startup, that accessor calls AppComponents.requireInstance, which throws
        // IllegalStateException until init has stored the instance.
        AppComponents.init(this);
        super.onCreate();
        // The root component is fetched once here and used by both the cleanup and the
        // sync-observing steps below.
        final AppComponent component = AppComponents.getAppComponent();
        observeState(component);

        // Forces the night theme for the whole process, whatever the system setting is, so
        // activities created afterwards start dark.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);

        // This runs once per process, since Application.onCreate is called only once.
        component.getSyncScheduler().observeSyncState();

        String API_KEY = "";
        // init must come before startTracking on the same AppsFlyerLib singleton. The null
        // argument means no conversion listener is registered.
        AppsFlyerLib.getInstance().init(API_KEY, null, this);
        AppsFlyerLib.getInstance().startTracking(this);
    }

    // Clears, off the main thread, the shared files (decrypted copies) a previous run left behind.
    private void observeState(final AppComponent component) {
        // fromAction delays clearCache until subscription, and subscribeOn moves it to the I/O
        // pool. onErrorComplete turns any failure into completion, so a failed cleanup neither
        // blocks nor crashes startup; a bare subscribe() would otherwise send the error to
        // RxJava's global handler. The returned Disposable is dropped, so the task cannot be
        // cancelled.
        Completable.fromAction(component.getAdsController()::clearCache)
                .subscribeOn(Schedulers.io())
                .onErrorComplete()
                .subscribe();
    }
}
