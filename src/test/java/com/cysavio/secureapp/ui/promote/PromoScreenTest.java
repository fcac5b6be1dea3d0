package com.cysavio.secureapp.ui.promote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.billing.models.Subscription;
import app.remote.config.RemoteSettingsFetcher;

import com.android.billingclient.api.BillingClient.SkuType;
import com.android.billingclient.api.BillingStandIn;
import com.cysavio.securephoto.AppDriver;
import com.cysavio.securephoto.PhotoConstants;
import com.cysavio.securephoto.R;
import com.cysavio.securephoto.VaultTestRunner;
import com.cysavio.securephoto.ui.purchase.PurchaseTest.OpenedScreens;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import standin.config.RemoteSettingsServer;

/**
 * The limited-time offer the main screen opens, and the paywalls' texts as the remote settings
 * stand-in sets them: it serves its default file with other text keys for both purchase buttons.
 */
@RunWith(VaultTestRunner.class)
public class PromoScreenTest {

    private static RemoteSettingsServer settingsServer;
    private static File settingsFile;
    private final OpenedScreens screens = new OpenedScreens();

    /** The app fetches its remote settings as it starts, so the stand-in answers before any App exists. */
    @BeforeClass
    public static void startRemoteSettingsStandIn() throws Exception {
        JSONObject settings = new JSONObject(new String(
                Files.readAllBytes(new File(RemoteSettingsServer.DEFAULT_FILE).toPath()), StandardCharsets.UTF_8));
        settings.getJSONObject("subscription_screen").put("purchase_button_text_key", "paid_subscription_button");
        settings.getJSONObject("special_offer_screen").put("purchase_button_text_key", "upgrade_action");
        settingsFile = File.createTempFile("remote_settings", ".json");
        Files.write(settingsFile.toPath(), settings.toString().getBytes(StandardCharsets.UTF_8));
        settingsServer = new RemoteSettingsServer(settingsFile);
        settingsServer.start();
        System.setProperty(RemoteSettingsFetcher.URL_PROPERTY, settingsServer.url());
    }

    @AfterClass
    public static void stopRemoteSettingsStandIn() {
        System.clearProperty(RemoteSettingsFetcher.URL_PROPERTY);
        settingsServer.stop();
        settingsFile.delete();
    }

    @Before
    public void storeSellsTheProducts() {
        BillingStandIn.addProduct(sku(PhotoConstants.sixMonthPromoSubscription), SkuType.SUBS, "$5.99");
        BillingStandIn.addProduct(sku(PhotoConstants.yearlySubscription), SkuType.SUBS, "$23.88");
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
    public void limitedOfferCountsDownAndCloses() throws Exception {
        Activity main = screens.open(screens.onboardingEnd()[1]);
        View offer = main.findViewById(R.id.fl_fab_promote);
        assertEquals(View.VISIBLE, offer.getVisibility());

        // the offer's seconds tick on the computation scheduler: a test clock stands in for it
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        Activity promo;
        try {
            main.findViewById(R.id.fab_promote).performClick();
            promo = screens.follow(main);
            assertTrue(AppDriver.texts(promo).contains(promo.getString(R.string.subs_special2_body2, "$5.99")));
            tick(clock, 1);
            assertTrue(AppDriver.texts(promo).contains("00:05:00"));
            tick(clock, 1);
            assertTrue(AppDriver.texts(promo).contains("00:04:59"));
            tick(clock, 299);
            assertTrue(AppDriver.texts(promo).contains("00:00:00"));
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
        // the offer is over: the main screen no longer shows it; its screen closes
        assertEquals(View.INVISIBLE, offer.getVisibility());
        promo.findViewById(R.id.btn_close).performClick();
        AppDriver.settle();
        assertTrue(promo.isFinishing());
    }

    @Test
    public void remoteSettingsFromTheStandInChangeThePaywallTexts() throws Exception {
        Intent[] started = screens.onboardingEnd();
        Activity main = screens.open(started[1]);
        Activity purchase = screens.open(started[0]);
        assertEquals(purchase.getString(R.string.paid_subscription_button),
                ((TextView) purchase.findViewById(R.id.btn_trial_subscribe)).getText().toString());

        main.findViewById(R.id.fab_promote).performClick();
        Activity promo = screens.follow(main);
        assertEquals(promo.getString(R.string.upgrade_action),
                ((TextView) promo.findViewById(R.id.btn_subscribe)).getText().toString());
    }

    private static void tick(TestScheduler clock, long seconds) throws Exception {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        AppDriver.settle();
    }

    private static String sku(Object item) {
        return ((Subscription) item).getName();
    }
}
