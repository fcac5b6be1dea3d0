/*
 * Contract for the root dependency graph. It has a builder that takes the Application and then
 * builds, plus accessors that AppComponents and App use to pull shared objects and to open child
 * components. execute and createSubscription take a module argument and return a child component
 * configured by it. getSessionSubcomponent, getSyncConfig, getFeatureFlags, getCardComponent and
 * getCardEditComponent also return component types.
 */
package com.cysavio.securephoto.injection;

import android.app.Application;

import app.main.AppNavigator;
import app.lib.core.di.card.CardComponent;
import app.lib.core.di.card.edit.CardEditComponent;
import app.lib.core.di.color.ColorModule;
import app.lib.core.di.color.SelectColorComponent;
import app.settings.di.SettingsComponent;
import app.di.start.StartScreenComponent;
import app.di.start.StartScreenModule;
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
import com.cysavio.secureapp.infrastructure.services.sync.SyncServiceStarter;
import com.cysavio.secureapp.ui.common.lock.AppLockMonitor;
import com.cysavio.secureapp.ui.common.lock.pinpad.InputPinPresenter;
import com.cysavio.secureapp.ui.common.image.glide.photo.EncryptedPhotoLoaderFactory;
import com.cysavio.secureapp.ui.promote.PromoScreenPresenter2;
import com.cysavio.secureapp.ui.start.promote.PromoteScreenPresenter;
import com.cysavio.securephoto.di.main.MainScreenComponent;
import com.cysavio.securephoto.ui.purchase.PurchasePresenter;

public interface AppComponent {
    /**
     * presenter() is the final build call, and application must be bound before it, as
     * AppComponents.createComponent does.
     */
    interface Builder {
        AppComponent presenter();

        Builder application(Application application);
    }

    /**
     * Returns a SelectColorComponent configured by the given ColorModule.
     * AppComponents.submitPageRequest builds that module from page and query.
     */
    SelectColorComponent execute(ColorModule module);

    PurchasePresenter purchasePresenter();

    PromoteScreenPresenter getPromoteScreenPresenter();

    PendingItemStore getFileRepository();

    SharedFileUriProvider getDeviceInfo();

    EncryptedPhotoLoaderFactory getImageConfig();

    InputPinPresenter getPinPadPresenter();

    /**
     * AppComponents keeps the result in its sessionComponent field, so calling this method
     * directly bypasses that cache.
     */
    MainScreenComponent getSessionSubcomponent();

    PromoScreenPresenter2 getPromoScreenPresenter();

    AppNavigator getBillingService();

    FilesSyncManager<String> getTextStore();

    SyncNotifier getSettingsStore();

    SyncComponent getSyncConfig();

    NightModeManager getNightModeManager();

    FileDataSource2 getAdsController();

    SyncServiceStarter getSyncScheduler();

    RemoteSettingsSync getNavigator();

    /**
     * AppComponents.resolveSubscription passes a StartScreenModule whose second flag is always
     * true.
     */
    StartScreenComponent createSubscription(StartScreenModule module);

    PresenterView getStorageGate();

    PurchaseFlow purchaseFlow();

    AppLockMonitor getLockController();

    AuthFlowController getBillingRouter();

    SettingsComponent getFeatureFlags();

    AuthGateway getSyncManager();

    CardComponent getCardComponent();

    /**
     * cardId arrives unchanged from App's getCardEditComponent.
     */
    CardEditComponent getCardEditComponent(String cardId);

}
