/*
 * Gives code anywhere in the app static access to objects owned by one AppComponent. init wraps
 * that component in a static AppLocator, and each public getter goes through requireComponent and
 * then makes a single AppComponent call, passing its arguments straight through. init must run
 * before any getter, or the getter throws IllegalStateException; calling init again swaps the
 * component for all later calls. Nothing is built or cached here, so the component decides whether
 * returned objects are shared and how long they live.
 */
package app.di.factory;

import com.cysavio.secureapp.ui.common.image.glide.photo.EncryptedPhotoLoaderFactory;
import com.cysavio.secureapp.ui.common.lock.AppLockMonitor;
import com.cysavio.secureapp.ui.common.lock.pinpad.InputPinPresenter;
import com.cysavio.secureapp.ui.promote.PromoScreenPresenter2;
import com.cysavio.secureapp.ui.start.promote.PromoteScreenPresenter;

import app.main.AppNavigator;
import app.data.source.FileDataSource2;
import app.lib.core.di.photos.PhotosComponent;
import app.lib.core.di.photos.detail.PhotoDetailComponent;
import app.photos.list.di.PhotoListComponent;
import app.lib.core.di.color.SelectColorComponent;
import app.settings.di.SettingsComponent;
import app.di.changepassword.ChangeMasterPasswordComponent;
import app.di.sync.SyncComponent;
import app.lib.core.di.card.CardComponent;
import app.lib.core.di.card.edit.CardEditComponent;
import cloud.rendalia.PendingItemStore;
import app.mvp.view.PresenterView;
import app.security.flow.auth.AuthFlowController;
import app.billing.state.loading.FilesSyncManager;
import app.settings.remote.RemoteSettingsSync;
import app.share.SharedFileUriProvider;
import app.theme.NightModeManager;
import app.auth.fingerprint.AuthGateway;
import app.sync.SyncNotifier;
import app.billing.api.PurchaseFlow;

public class AppLocator {

    /**
     * Null until init runs; every getter reads it through requireComponent.
     */
    private static AppLocator instance;

    /**
     * Set only in the constructor and never reassigned in this class.
     */
    private AppComponent component;

    /**
     * Private, so init is the only way an AppLocator comes into being.
     */
    private AppLocator(AppComponent component) {
        this.component = component;
    }

    /**
     * Getter names here do not line up with the component methods they call, so trace each one by
     * its return type; this one returns the result of the component's getPinStore.
     */
    public static RemoteSettingsSync getFeatureGate() {
        return requireComponent().component.getPinStore();
    }

    public static FilesSyncManager<String> getCipherKey() {
        return requireComponent().component.getStringStore();
    }

    public static AuthGateway getAuthGateway() {
        return requireComponent().component.getPromoRepository();
    }

    public static AppLockMonitor getLockPresenter() {
        return requireComponent().component.getLockScreen();
    }

    public static AuthFlowController getReminderState() {
        return requireComponent().component.getPinRepository();
    }

    public static CardComponent getVaultAccess() {
        return requireComponent().component.getPreferenceStore();
    }

    /**
     * The card detail and edit presenters, both for the card with this id (null: a new card).
     */
    public static CardEditComponent getCardEditComponent(String cardId) {
        return requireComponent().component.getCardEditComponent(cardId);
    }

    /**
     * Both arguments pass to the component unchanged. Nothing is cached here, so whether a fresh
     * SelectColorComponent comes back depends on AppComponent.
     */
    public static SelectColorComponent getSessionSlot(int notificationId, String action) {
        return requireComponent().component.getPageStore(notificationId, action);
    }

    /**
     * getProfileScope and getAccountScope both return a PhotoDetailComponent, but through
     * different component methods, getSecretStore and getItemStore, and each passes its id on
     * unchanged.
     */
    public static PhotoDetailComponent getProfileScope(String profileId) {
        return requireComponent().component.getSecretStore(profileId);
    }


    public static PhotoDetailComponent getAccountScope(String itemId) {
        return requireComponent().component.getItemStore(itemId);
    }


    public static PhotosComponent getSyncState() {
        return requireComponent().component.getDatabaseStore();
    }


    /**
     * The id goes unchanged to getKeyStore; any handling of a null or empty id is the component's.
     */
    public static PhotoListComponent getDeviceScope(String id) {
        return requireComponent().component.getKeyStore(id);
    }


    public static SettingsComponent getNotificationSettings() {
        return requireComponent().component.getLockStore();
    }

    /**
     * Calls the getSyncStore overload that takes a boolean; the no-argument overload serves
     * syncComponent and returns a SyncComponent instead.
     */
    public static ChangeMasterPasswordComponent getSettingsDetail(boolean flag) {
        return requireComponent().component.getSyncStore(flag);
    }


    public static AppNavigator getMainPreferences() {
        return requireComponent().component.getApiClient();
    }

    public static SyncComponent syncComponent() {
        return requireComponent().component.getSyncStore();
    }

    public static NightModeManager getUpdateStatus() {
        return requireComponent().component.getSessionStore();
    }


    public static FileDataSource2 getPreferences() {
        return requireComponent().component.getNetworkClient();
    }


    public static SharedFileUriProvider getLicenseChecker() {
        return requireComponent().component.getPromoStore();
    }


    public static PendingItemStore getRequestGate() {
        return requireComponent().component.getDropboxStore();
    }

    public static SyncNotifier getCryptoEngine() {
        return requireComponent().component.getSearchStore();
    }


    public static PurchaseFlow getBillingClient() {
        return requireComponent().component.getAnalytics();
    }


    /**
     * Copies the static field into a local once, so the null check and the return use the same
     * value even if init runs in between.
     */
    private static AppLocator requireComponent() {
        final AppLocator viewModelsComponent = instance;
        if (viewModelsComponent == null) {
            // Any getter called before init ends up here.
            throw new IllegalStateException("components must be initialized first");
        }
        return viewModelsComponent;
    }


    public static void init(AppComponent appComponent) {
        // Replaces any earlier AppLocator without a check; a null appComponent is accepted here
        // and only fails, as a NullPointerException, when a getter calls into it.
        instance = new AppLocator(appComponent);
    }

    public static PresenterView getAuthRepository() {
        return requireComponent().component.getAuthStore();
    }

    public static PromoteScreenPresenter getPromoteScreenPresenter() {
        return requireComponent().component.getPromotePresenter();
    }

    public static InputPinPresenter getPinPadPresenter() {
        return requireComponent().component.getInputPinPresenter();
    }

    public static PromoScreenPresenter2 getPromoScreenPresenter2() {
        return requireComponent().component.getPromoPresenter();
    }

    public static EncryptedPhotoLoaderFactory getImageLoader() {
        return requireComponent().component.getImageLoader();
    }
}
