/*
 * Robolectric tests that drive the settings screens through the shared Screens helper and check
 * what each change writes to the "settings_preferences" store. Each test starts the app to its
 * main screen and walks rows with open, which taps a view and opens whatever activity that tap
 * started. Activities built one by one do not pass results to each other, so returnResult hands a
 * finished screen's result back to its caller. stored snapshots the preferences with default
 * values dropped, so a test can compare whole snapshots and see which keys a change touched. After
 * each test the screens close and AppDriver.freshInstall resets the static state that outlives a
 * test.
 */
package com.cysavio.secureapp.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import app.data.prefs.AppSettingsPrefs;
import app.main.StringIds;
import com.cysavio.secureapp.infrastructure.services.sync.ConnectivitySyncTrigger;
import com.cysavio.secureapp.ui.common.lock.LockTest.Screens;
import com.cysavio.secureapp.ui.common.lock.PinActivity;
import com.cysavio.secureapp.ui.settings.lock_delay.LockActivity;
import com.cysavio.secureapp.ui.settings.password.ChangeMasterPasswordActivity;
import com.cysavio.secureapp.ui.settings.photo_sync.FileSyncSettingsActivity;
import com.cysavio.secureapp.ui.settings.pin.PinSettingsActivity;
import com.cysavio.secureapp.ui.settings.pin.input.InputPinActivity;
import com.cysavio.secureapp.ui.sync.setup.SetupSyncActivity;
import com.cysavio.securephoto.AppDriver;
import com.cysavio.securephoto.R;
import com.cysavio.securephoto.VaultTestRunner;
import com.cysavio.securephoto.ui.main.MainScreenActivity;
import com.cysavio.securephoto.ui.purchase.PurchaseActivity;
import java.time.Duration;
import java.util.Map;
import java.util.TreeMap;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(VaultTestRunner.class)
public class SettingsTest {

    private final Screens screens = new Screens();

    /**
     * Runs after failed tests too, so the next test starts with no open screens and with the
     * databases, click lock, keys and billing store reset.
     */
    @After
    public void forgetTheDeviceKeys() throws Exception {
        screens.closeAll();
        AppDriver.freshInstall();
    }

    @Test
    public void eachFreeSettingReadsBackAfterRecreationAndChangesNoOtherSetting() throws Exception {
        // The snapshot is taken before any change, so every later comparison is against a new
        // install's stored settings.
        Activity settings = screens.openSettings(screens.startToMain());
        Map<String, Object> before = stored();
        // A new install has the PIN off.
        assertEquals(settings.getString(StringIds.stateOff), text(settings, R.id.tvPinState));

        // PIN on
        Activity pinSettings = open(settings, R.id.pinClickableArea);
        // The enable row starts the new-PIN screen, where enterNewPin types "1234".
        screens.enterNewPin(open(pinSettings, R.id.enablePinClickableArea), "1234");
        screens.pop();
        // The switch is read on a rebuilt screen, not only on the one that was tapped.
        assertTrue(checked(screens.recreate(), R.id.swPinCode));
        settings = screens.pop();
        assertEquals(settings.getString(StringIds.stateOn), text(screens.recreate(), R.id.tvPinState));
        // Turning the PIN on leaves every non-default entry of the settings store as it was.
        assertEquals(before, stored());

        // lock delay on, then off
        Activity delay = open(screens.top(), R.id.tvTimeoutLock);
        assertEquals(LockActivity.class, delay.getClass());
        delay.findViewById(R.id.timeout_lock_clickable_area).performClick();
        // settle lets the tap's background work and posted callbacks finish before the screen is
        // rebuilt.
        AppDriver.settle();
        assertTrue(checked(screens.recreate(), R.id.sw_enable_timeout_lock));
        Map<String, Object> delayOn = stored();
        // remove both checks and drops each key, so the comparison below proves these two keys are
        // the only ones the delay changed: enabled becomes true and the delay 15 seconds.
        assertEquals(true, delayOn.remove("lock_delay_enabled"));
        assertEquals(15, delayOn.remove("lock_delay_seconds"));
        assertEquals(before, delayOn);
        screens.top().findViewById(R.id.timeout_lock_clickable_area).performClick();
        AppDriver.settle();
        assertFalse(checked(screens.recreate(), R.id.sw_enable_timeout_lock));
        // stored drops false and 0, so this holds whether turning the delay off writes false and 0
        // or removes the keys.
        assertEquals(before, stored());
        screens.pop();

        // PIN off: the PIN is asked again first
        pinSettings = open(screens.top(), R.id.pinClickableArea);
        // With a PIN set, the same row does not turn it off at once; it first starts the PIN input
        // screen for a result.
        pinSettings.findViewById(R.id.enablePinClickableArea).performClick();
        AppDriver.settle();
        Activity input = screens.next(pinSettings);
        assertEquals(InputPinActivity.class, input.getClass());
        // The correct PIN finishes the input screen, whose result returnResult then hands to the
        // PIN settings screen.
        screens.typeOnPad(input, "1234");
        returnResult(pinSettings, input);
        assertFalse(checked(screens.recreate(), R.id.swPinCode));
        screens.pop();
        // settings serves here only for getString.
        assertEquals(settings.getString(StringIds.stateOff), text(screens.recreate(), R.id.tvPinState));
        assertEquals(before, stored());
    }

    @Test
    public void aChangedPinUnlocksWithTheNewPinOnly() throws Exception {
        Activity main = screens.startToMain();
        screens.setPinFromSettings(main, "1234");
        Activity pinSettings = open(screens.openSettings(main), R.id.pinClickableArea);
        assertEquals(PinSettingsActivity.class, pinSettings.getClass());
        // Changing the PIN first asks for the current one.
        Activity input = open(pinSettings, R.id.tvChangePin);
        screens.typeOnPad(input, "1234");
        returnResult(pinSettings, input);
        // Only after the check's result arrives does the PIN settings screen start the change
        // screen.
        Activity change = screens.next(pinSettings);
        // A six-digit PIN replaces the four-digit one.
        screens.enterNewPin(change, "567890");
        assertTrue(change.isFinishing());
        // The three pops close the change screen, the PIN settings and the settings, leaving the
        // main screen.
        screens.pop();
        screens.pop();
        screens.pop();

        // Coming back after five seconds in the background shows the PIN screen.
        Activity pin = screens.backgroundAndReturn(Duration.ofSeconds(5));
        assertEquals(PinActivity.class, pin.getClass());
        // The old PIN padded to six digits, as long as the new one, is refused and the screen
        // stays open.
        screens.typeOnPad(pin, "123400");
        assertFalse(pin.isFinishing());
        // Lets the refused entry finish before the next one is typed.
        AppDriver.settle();
        screens.typeOnPad(pin, "567890");
        assertTrue(pin.isFinishing());
    }

    @Test
    public void aMasterPasswordChangeWithAWrongOldPasswordIsRefused() throws Exception {
        Activity settings = screens.openSettings(screens.startToMain());
        Activity first = open(settings, R.id.tvMasterPassword);
        assertEquals(ChangeMasterPasswordActivity.class, first.getClass());
        // A first change gives no old password and succeeds.
        submitPasswords(first, null, "Tq7#vLm2!xPz9");
        assertTrue(first.isFinishing());
        // Takes the screen the first change started off the queue without opening it.
        shadowOf(first).getNextStartedActivity();
        screens.pop();

        Activity change = open(screens.top(), R.id.tvMasterPassword);
        // The second change has to give the old password; a wrong one must stop it.
        submitPasswords(change, "not-the-old-one", "Wd4%kRn8@yHs3");
        assertFalse(change.isFinishing());
        // peek only looks, so this checks that nothing was started without consuming anything.
        assertNull(shadowOf(change).peekNextStartedActivity());
        assertFalse(text(change, R.id.tvOldPasswordError).isEmpty());
    }

    /**
     * A null old password leaves that field as it is; the new password goes into both fields, so a
     * mismatch between them can never be why a change is refused.
     */
    private static void submitPasswords(Activity screen, String old, String fresh) throws Exception {
        if (old != null) ((EditText) screen.findViewById(R.id.etOldPassword)).setText(old);
        ((EditText) screen.findViewById(R.id.etNewPassword)).setText(fresh);
        ((EditText) screen.findViewById(R.id.etRepeatNewPassword)).setText(fresh);
        screen.findViewById(R.id.btnChange).performClick();
        AppDriver.settle();
    }

    @Test
    public void aPremiumRowWithoutAPurchaseOpensThePurchaseScreenAndStaysOff() throws Exception {
        Activity settings = screens.openSettings(screens.startToMain());
        Map<String, Object> before = stored();
        // Without a purchase the premium row shows an offer dialog instead of turning on.
        AppDriver.tap(settings, settings.getString(R.string.lock_burglar_photo));
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
        // The positive button starts the purchase screen for a result.
        ShadowActivity.IntentForResult purchase = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(PurchaseActivity.class.getName(), purchase.intent.getComponent().getClassName());
        // The same start is also queued among plain started activities; taking it off there lets
        // the peek below see only starts made after the cancel.
        shadowOf(settings).getNextStartedActivity();
        // A cancelled purchase must neither open anything else nor turn the row on.
        shadowOf(settings).receiveResult(purchase.intent, Activity.RESULT_CANCELED, null);
        AppDriver.settle();
        assertNull(shadowOf(settings).peekNextStartedActivity());
        assertEquals(settings.getString(StringIds.stateOff), text(screens.recreate(), R.id.captionText));
        // The declined offer writes nothing to the settings store.
        assertEquals(before, stored());
    }

    @Test
    public void theSyncScreensNetworkRowOpensThePhotoSyncNetworkScreenWhoseChoiceTheSyncKeeps() throws Exception {
        Activity sync = openSync(screens.startToMain());
        String wifiOnly = sync.getString(R.string.lock_sync_wifi_only);
        String wifiAndCellular = sync.getString(R.string.lock_sync_wifi_and_cellular);
        // Robolectric's active network is cellular: Wi-Fi only holds the file sync back there
        sync = chooseNetwork(sync, wifiOnly);
        assertEquals(wifiOnly, text(sync, R.id.sync_network));
        // The trigger is built on what is now stored, so this checks the stored choice, not the
        // screen's text.
        assertFalse(storedSyncTrigger().isLaunchAllowed());
        sync = chooseNetwork(sync, wifiAndCellular);
        assertEquals(wifiAndCellular, text(sync, R.id.sync_network));

        // a restart: a new process, from the launcher
        screens.closeAll();
        // Runs the Application's onCreate again, as a new process would, before starting from the
        // launcher.
        RuntimeEnvironment.getApplication().onCreate();
        // Onboarding is done by now, so the launcher's start screen leads straight to the main
        // screen.
        Activity start = screens.open(AppDriver.launcherIntent());
        Activity main = screens.next(start);
        assertEquals(MainScreenActivity.class, main.getClass());
        assertEquals(wifiAndCellular, text(openSync(main), R.id.sync_network));
        // Wi-Fi and cellular lets the sync launch on the cellular network.
        assertTrue(storedSyncTrigger().isLaunchAllowed());
    }

    /** The drawer's Synchronization row. */
    private Activity openSync(Activity main) throws Exception {
        ((DrawerLayout) main.findViewById(R.id.drawer)).openDrawer(GravityCompat.START, false);
        // The drawer opens without animation, and settle lets it lay out before its row is tapped.
        AppDriver.settle();
        AppDriver.tap(main, main.getString(R.string.synchronization_title));
        Activity sync = screens.next(main);
        assertEquals(SetupSyncActivity.class, sync.getClass());
        return sync;
    }

    /** The Sync screen's network row, the choice on the screen it opens, then back. */
    private Activity chooseNetwork(Activity sync, String choice) throws Exception {
        AppDriver.tap(sync, sync.getString(R.string.sync_screen_network));
        Activity network = screens.next(sync);
        assertEquals(FileSyncSettingsActivity.class, network.getClass());
        AppDriver.tap(network, choice);
        // Picking a choice returns to the Sync screen, which pop hands back for the next
        // assertion.
        return screens.pop();
    }

    /** The file sync's trigger as the app builds it (AppModule2, AppModule3), on the stored settings. */
    private static ConnectivitySyncTrigger storedSyncTrigger() {
        // A new trigger on each call, so it reads the settings as they are stored at that moment.
        return new ConnectivitySyncTrigger(RuntimeEnvironment.getApplication(), new AppSettingsPrefs(RuntimeEnvironment.getApplication()));
    }

    private Activity open(Activity from, int row) throws Exception {
        // A click followed by settle; next then opens the activity that click started.
        from.findViewById(row).performClick();
        AppDriver.settle();
        return screens.next(from);
    }

    /** Closes the finished screen and hands its result to the screen that asked for it. */
    private void returnResult(Activity caller, Activity called) throws Exception {
        // The called screen must already have finished, or its result code and data are not final.
        assertTrue(called.isFinishing());
        // The caller's request intent is what receiveResult matches the result against.
        ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
        int code = shadowOf(called).getResultCode();
        android.content.Intent data = shadowOf(called).getResultIntent();
        // The called screen leaves the stack before its result reaches the caller.
        screens.pop();
        shadowOf(caller).receiveResult(asked.intent, code, data);
        AppDriver.settle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean checked(Activity activity, int id) {
        return ((CompoundButton) activity.findViewById(id)).isChecked();
    }

    /** The stored settings, a value equal to its default (false, 0, empty) counted as unset. */
    private static Map<String, Object> stored() {
        // A TreeMap gives keys in sorted order, so a failed comparison prints both maps in the
        // same order.
        Map<String, Object> values = new TreeMap<>(RuntimeEnvironment.getApplication()
                .getSharedPreferences("settings_preferences", Context.MODE_PRIVATE).getAll());
        // Only these exact defaults are dropped: for example {lock_delay_enabled=false,
        // lock_delay_seconds=0} becomes {}, but a Long 0 or a Float 0 would stay.
        values.values().removeIf(v -> v == null || Boolean.FALSE.equals(v) || Integer.valueOf(0).equals(v) || "".equals(v));
        return values;
    }
}
