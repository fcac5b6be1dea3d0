package com.cysavio.secureapp.ui.promote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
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
import com.cysavio.securephoto.ui.main.MainScreenActivity;
import com.cysavio.securephoto.ui.purchase.PurchaseActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.config.RemoteSettingsServer;

/**
 * The limited-time offer the main screen opens, and the paywalls' texts as the remote settings
 * stand-in sets them: it serves its default file with other text keys for both purchase buttons.
 */
@RunWith(VaultTestRunner.class)
public class PromoScreenTest {

    private static RemoteSettingsServer settingsServer;
    private static File settingsFile;
    private final List<ActivityController<?>> screens = new ArrayList<>();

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
        for (int i = screens.size() - 1; i >= 0; i--) screens.get(i).pause().stop().destroy();
        AppDriver.freshInstall();
    }

    @Test
    public void limitedOfferCountsDownAndCloses() throws Exception {
        Activity main = open(onboardingEnd()[1]);
        View offer = main.findViewById(R.id.fl_fab_promote);
        assertEquals(View.VISIBLE, offer.getVisibility());

        // the offer's seconds tick on the computation scheduler: a test clock stands in for it
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        Activity promo;
        try {
            main.findViewById(R.id.fab_promote).performClick();
            promo = follow(main);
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
        Intent[] started = onboardingEnd();
        Activity main = open(started[1]);
        Activity purchase = open(started[0]);
        assertEquals(purchase.getString(R.string.paid_subscription_button),
                ((TextView) purchase.findViewById(R.id.btn_trial_subscribe)).getText().toString());

        main.findViewById(R.id.fab_promote).performClick();
        Activity promo = follow(main);
        assertEquals(promo.getString(R.string.upgrade_action),
                ((TextView) promo.findViewById(R.id.btn_subscribe)).getText().toString());
    }

    private static void tick(TestScheduler clock, long seconds) throws Exception {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        AppDriver.settle();
    }

    /**
     * Starts the app from its launcher and steps through the onboarding; its last step opens the
     * main screen and the purchase screen over it. Returns their intents: {purchase, main}.
     */
    private Intent[] onboardingEnd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity onboarding = follow(open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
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
    private Activity follow(Activity from) throws Exception {
        for (int i = 0; i < 25 && shadowOf(from).peekNextStartedActivity() == null; i++) {
            AppDriver.settle();
        }
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " opened no screen", next);
        return open(next);
    }

    /** AppDriver.open, keeping the screen to close it after the test. */
    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        AppDriver.settle();
        return screen.get();
    }

    private static String sku(Object item) {
        return ((Subscription) item).getName();
    }
}
