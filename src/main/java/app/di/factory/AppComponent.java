/*
 * Declares the accessors through which the app obtains its wired objects: presenters, managers,
 * stores, loaders and several nested components. Methods with no arguments return a ready object.
 * The methods that take an id, a count and user id, a card id or a flag let the caller pass that
 * value on to whatever is built. Whether a call returns a shared or a fresh instance is decided by
 * the implementation, not by this interface.
 */
package app.di.factory;

import app.billing.api.PurchaseFlow;
import app.theme.NightModeManager;
import app.data.source.FileDataSource2;
import app.lib.core.di.photos.PhotosComponent;
import app.lib.core.di.photos.detail.PhotoDetailComponent;
import app.photos.list.di.PhotoListComponent;
import app.lib.core.di.color.SelectColorComponent;
import app.lib.core.di.card.CardComponent;
import app.lib.core.di.card.edit.CardEditComponent;
import app.settings.di.SettingsComponent;
import app.di.changepassword.ChangeMasterPasswordComponent;
import app.secure.core.system.device.info.Signer;
import app.di.sync.SyncComponent;
import app.mvp.view.PresenterView;
import app.settings.remote.RemoteSettingsSync;
import app.security.flow.auth.AuthFlowController;
import app.billing.state.loading.FilesSyncManager;
import cloud.rendalia.PendingItemStore;
import app.auth.fingerprint.AuthGateway;
import app.sync.SyncNotifier;
import app.share.SharedFileUriProvider;
import app.main.AppNavigator;
import com.cysavio.secureapp.ui.common.image.glide.photo.EncryptedPhotoLoaderFactory;
import com.cysavio.secureapp.ui.common.lock.AppLockMonitor;
import com.cysavio.secureapp.ui.common.lock.pinpad.InputPinPresenter;
import com.cysavio.secureapp.ui.promote.PromoScreenPresenter2;
import com.cysavio.secureapp.ui.start.promote.PromoteScreenPresenter;

public interface AppComponent {

    AppNavigator getApiClient();
    AuthGateway getPromoRepository();
    NightModeManager getSessionStore();

    InputPinPresenter getInputPinPresenter();
    PromoteScreenPresenter getPromotePresenter();
    PromoScreenPresenter2 getPromoPresenter();

    PhotoListComponent getKeyStore(String id);
    AuthFlowController getPinRepository();

    RemoteSettingsSync getPinStore();

    SelectColorComponent getPageStore(int itemsCount, String userId);
    /**
     * getSecretStore and getItemStore both return PhotoDetailComponent from a single String, one
     * called with an id and one with an albumId. Their parameter lists are identical, so callers
     * choose between them by method name alone.
     */
    PhotoDetailComponent getSecretStore(String id);
    PhotoDetailComponent getItemStore(String albumId);

    PurchaseFlow getAnalytics();
    FilesSyncManager<String> getStringStore();
    PhotosComponent getDatabaseStore();
    PresenterView getAuthStore();
    SyncComponent getSyncStore();
    CardComponent getPreferenceStore();
    CardEditComponent getCardEditComponent(String cardId);
    SyncNotifier getSearchStore();

    AppLockMonitor getLockScreen();
    EncryptedPhotoLoaderFactory getImageLoader();
    PendingItemStore getDropboxStore();
    /**
     * Overloads getSyncStore(). With a boolean argument it returns a
     * ChangeMasterPasswordComponent, and without one it returns a SyncComponent, so the argument
     * list alone decides which method is called.
     */
    ChangeMasterPasswordComponent getSyncStore(boolean b);
    FileDataSource2 getNetworkClient();
    SharedFileUriProvider getPromoStore();
    Signer getSettingsStore();
    SettingsComponent getLockStore();

}
