package com.cysavio.securephoto.ui.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.billing.models.NonConsumableProduct;
import app.billing.models.Subscription;
import app.remote.config.RemoteSettingsFetcher;

import com.android.billingclient.api.BillingClient.SkuType;
import com.android.billingclient.api.BillingStandIn;
import com.cysavio.securephoto.AppDriver;
import com.cysavio.securephoto.PhotoConstants;
import com.cysavio.securephoto.R;
import com.cysavio.securephoto.VaultTestRunner;
import com.cysavio.securephoto.ui.main.MainScreenActivity;

import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.config.RemoteSettingsServer;

/**
 * The purchase screen and the premium gates, from the screens as the app opens them: the
 * onboarding's last step, the main screen's premium panel and the settings' premium-only rows.
 * The billing stand-in sells the products of PhotoConstants at the prices set here and owns no
 * purchase; the remote settings stand-in serves its default file.
 */
@RunWith(VaultTestRunner.class)
public class PurchaseTest {

    private static RemoteSettingsServer settingsServer;
    private final OpenedScreens screens = new OpenedScreens();

    /** The app fetches its remote settings as it starts, so the stand-in answers before any App exists. */
    @BeforeClass
    public static void startRemoteSettingsStandIn() throws Exception {
        settingsServer = new RemoteSettingsServer();
        settingsServer.start();
        System.setProperty(RemoteSettingsFetcher.URL_PROPERTY, settingsServer.url());
    }

    @AfterClass
    public static void stopRemoteSettingsStandIn() {
        System.clearProperty(RemoteSettingsFetcher.URL_PROPERTY);
        settingsServer.stop();
    }

    @Before
    public void storeSellsTheProducts() {
        BillingStandIn.addProduct(sku(PhotoConstants.monthlySubscription), SkuType.SUBS, "$2.49");
        BillingStandIn.addProduct(sku(PhotoConstants.sixMonthSubscription), SkuType.SUBS, "$11.94");
        BillingStandIn.addProduct(sku(PhotoConstants.yearlySubscription), SkuType.SUBS, "$23.88");
        BillingStandIn.addProduct(sku(PhotoConstants.lifetimeSubscription), SkuType.INAPP, "$29.99");
    }

    /**
     * Closes the screens this test opened and leaves a fresh install for the next test's App; the
     * click lock that a last tap may hold is process state too.
     */
    @After
    public void closeTheApp() throws Exception {
        screens.closeAll();
        AppDriver.freshInstall();
    }

    @Test
    public void purchaseScreenShowsTheStandInsPrices() throws Exception {
        Activity purchase = screens.open(screens.onboardingEnd()[0]);

        // the six-month card also shows its price per month (11.94 / 6); the trial text the yearly one
        String yearly = purchase.getString(R.string.subs_year, "$23.88");
        assertTrue(AppDriver.texts(purchase).toString(), AppDriver.texts(purchase).containsAll(Arrays.asList(
                "$2.49", "$11.94", purchase.getString(R.string.subs_6month_body, "$1.99"), "$29.99",
                purchase.getString(R.string.subs_price2, yearly))));
    }

    @Test
    public void closingWaitsSevenSecondsTheFirstTimeAndReportsOkToTheCaller() throws Exception {
        Intent[] started = screens.onboardingEnd();
        Activity main = screens.open(started[1]);
        Activity purchase = screens.open(started[0]);
        View close = purchase.findViewById(R.id.btn_close);

        assertEquals(View.INVISIBLE, close.getVisibility());
        assertEquals(View.VISIBLE, purchase.findViewById(R.id.tv_back_countdown).getVisibility());
        purchase.onBackPressed();
        assertFalse(purchase.isFinishing());

        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, close.getVisibility());
        // the other plans' page slides in; back slides the first page back instead of closing
        AppDriver.tap(purchase, purchase.getString(R.string.purchase_other_plans));
        assertEquals(0f, purchase.findViewById(R.id.price_container_2).getTranslationX(), 0f);
        purchase.onBackPressed();
        AppDriver.settle();
        assertFalse(purchase.isFinishing());
        assertEquals(0f, purchase.findViewById(R.id.price_container_1).getTranslationX(), 0f);
        close.performClick();
        assertTrue(purchase.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(purchase).getResultCode());

        // opened again, from the main screen's premium panel, it can be closed at once
        openDrawer(main);
        AppDriver.tap(main, main.getString(R.string.main_get_premium));
        Activity again = screens.follow(main);
        assertTrue(again instanceof PurchaseActivity);
        assertEquals(View.VISIBLE, again.findViewById(R.id.btn_close).getVisibility());
    }

    @Test
    public void premiumOnlyFeaturesStayLockedWithoutAPurchase() throws Exception {
        Activity settings = openSettings(screens.open(screens.onboardingEnd()[1]));

        Dialog offer = intruderPhotoOffersSubscription(settings);
        ((AlertDialog) offer).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
        // the navigator opens the purchase screen for a result
        Intent forResult = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(PurchaseActivity.class.getName(), forResult.getComponent().getClassName());
    }

    @Test
    public void aPurchaseWhoseSignatureDoesNotVerifyLeavesThemLocked() throws Exception {
        Intent[] started = screens.onboardingEnd();
        Activity main = screens.open(started[1]);
        Activity purchase = screens.open(started[0]);

        AppDriver.tap(purchase, purchase.getString(R.string.button_subs));
        String json = "{\"productId\":\"" + sku(PhotoConstants.yearlySubscription)
                + "\",\"purchaseTime\":" + System.currentTimeMillis() + ",\"purchaseToken\":\"token-1\"}";
        BillingStandIn.addPurchase(SkuType.SUBS, json, signedWithAKeyTheAppDoesNotHold(json));
        AppDriver.settle();

        assertFalse(purchase.isFinishing());
        openDrawer(main);
        assertTrue(AppDriver.texts(main).contains(main.getString(R.string.main_get_premium)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_fab_promote).getVisibility());
        intruderPhotoOffersSubscription(openSettings(main));
    }

    /** Taps the settings' premium-only "intruder photo" row: locked, it opens no screen but the subscription offer. */
    private static Dialog intruderPhotoOffersSubscription(Activity settings) throws Exception {
        AppDriver.tap(settings, settings.getString(R.string.lock_burglar_photo));
        assertNull(shadowOf(settings).peekNextStartedActivity());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertNotNull(offer);
        assertEquals(settings.getString(R.string.subscriptionMessage),
                ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        return offer;
    }

    private Activity openSettings(Activity main) throws Exception {
        openDrawer(main);
        AppDriver.tap(main, main.getString(R.string.menu_settings));
        return screens.follow(main);
    }

    /** Opens the main screen's navigation drawer, as a swipe from the edge does. */
    private static void openDrawer(Activity main) throws Exception {
        ((DrawerLayout) main.findViewById(R.id.drawer)).openDrawer(GravityCompat.START, false);
        AppDriver.settle();
    }

    private static String signedWithAKeyTheAppDoesNotHold(String json) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(generator.generateKeyPair().getPrivate());
        signature.update(json.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }

    private static String sku(Object item) {
        return item instanceof Subscription ? ((Subscription) item).getName() : ((NonConsumableProduct) item).getName();
    }

    /** The screens a test opens from the app's launcher, kept to close them after the test. */
    public static final class OpenedScreens {
        private final List<ActivityController<?>> screens = new ArrayList<>();

        /**
         * Starts the app from its launcher and steps through the onboarding; its last step opens the
         * main screen and the purchase screen over it. Returns their intents: {purchase, main}.
         */
        public Intent[] onboardingEnd() throws Exception {
            Activity onboarding = follow(open(AppDriver.launcherIntent()));
            for (int i = 0; i < 10 && shadowOf(onboarding).peekNextStartedActivity() == null; i++) {
                AppDriver.tap(onboarding, onboarding.getString(R.string.onboard_continue));
            }
            Intent purchase = shadowOf(onboarding).getNextStartedActivity();
            Intent main = shadowOf(onboarding).getNextStartedActivity();
            assertEquals(PurchaseActivity.class.getName(), purchase.getComponent().getClassName());
            assertEquals(MainScreenActivity.class.getName(), main.getComponent().getClassName());
            return new Intent[] {purchase, main};
        }

        /** Opens the screen the activity starts, waiting for it a few seconds at most. */
        public Activity follow(Activity from) throws Exception {
            for (int i = 0; i < 25 && shadowOf(from).peekNextStartedActivity() == null; i++) {
                AppDriver.settle();
            }
            Intent next = shadowOf(from).getNextStartedActivity();
            assertNotNull(from.getClass().getSimpleName() + " opened no screen", next);
            return open(next);
        }

        /** AppDriver.open, keeping the screen to close it after the test. */
        public Activity open(Intent intent) throws Exception {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
            screens.add(screen);
            AppDriver.settle();
            return screen.get();
        }

        /** Closes the screens opened, the last one first. */
        public void closeAll() {
            for (int i = screens.size() - 1; i >= 0; i--) screens.get(i).pause().stop().destroy();
        }
    }
}
