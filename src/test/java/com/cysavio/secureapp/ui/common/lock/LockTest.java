/*
 * Drives the app's PIN lock end to end under Robolectric: each test sets a PIN through the
 * settings screens, sends the app to the background or closes it, then checks whether the PIN
 * screen comes up and what the pad does with right and wrong PINs. Screens keeps a stack of
 * activity controllers whose head is the visible screen, and moves it through the lifecycle calls
 * a device would make: open pauses the screen below before the new one is set up, and pop finishes
 * the top and resumes the one below it. Time away is made by timeAway, which advances
 * Robolectric's clock and moves the stored "last_lock_time" back by the same amount. The @After
 * method destroys every screen before AppDriver.freshInstall runs.
 */
package com.cysavio.secureapp.ui.common.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import com.cysavio.secureapp.ui.settings.general.SettingsActivity;
import com.cysavio.secureapp.ui.settings.pin.PinSettingsActivity;
import com.cysavio.secureapp.ui.settings.pin.change.ChangePinActivity;
import com.cysavio.secureapp.ui.start.StartScreenActivity;
import com.cysavio.secureapp.ui.util.views.custom.PinInputView;
import com.cysavio.securephoto.AppDriver;
import com.cysavio.securephoto.R;
import com.cysavio.securephoto.VaultTestRunner;
import com.cysavio.securephoto.ui.main.MainScreenActivity;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(VaultTestRunner.class)
public class LockTest {

    /**
     * JUnit builds a new LockTest for each test method, so every test starts with an empty stack.
     */
    private final Screens screens = new Screens();

    @After
    public void forgetTheDeviceKeys() throws Exception {
        // The screens are destroyed before the install is reset, so no activity is still running
        // while the app state is wiped.
        screens.closeAll();
        AppDriver.freshInstall();
    }

    @Test
    public void aLockedAppShowsTheLockScreenAndTheRightPinOpensTheMainScreen() throws Exception {
        Activity main = screens.startToMain();
        screens.setPinFromSettings(main, "1234");

        // The assert shows that with the default lock delay, five seconds away is enough for the
        // PIN screen to be started when the app returns.
        Activity pin = screens.backgroundAndReturn(Duration.ofSeconds(5));
        assertEquals(PinActivity.class, pin.getClass());

        screens.typeOnPad(pin, "1234");
        assertTrue(pin.isFinishing());
        assertEquals(MainScreenActivity.class, screens.pop().getClass());
        // backgroundAndReturn already took the PIN screen's intent off main's queue, so an empty
        // queue here means unlocking did not make main start anything else.
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void wrongPinsAreRefusedAndWithoutThePremiumEraseSettingTenOfThemWipeNothing() throws Exception {
        Activity main = screens.startToMain();
        screens.setPinFromSettings(main, "1234");
        Activity pin = screens.backgroundAndReturn(Duration.ofSeconds(5));

        screens.typeOnPad(pin, "9999");
        assertFalse(pin.isFinishing());
        // Nine more wrong PINs after the first makes ten in all.
        for (int i = 0; i < 9; i++) screens.typeOnPad(pin, "9999");
        // Counting and the wipe belong to "erase data", a premium setting: unpaid, it stays off.
        assertFalse(pin.isFinishing());
        assertNull(shadowOf(pin).peekNextStartedActivity());
        assertEquals(View.INVISIBLE, pin.findViewById(R.id.tv_failed_attempts_count).getVisibility());

        // Even after ten refusals the right PIN is still accepted.
        screens.typeOnPad(pin, "1234");
        assertTrue(pin.isFinishing());
    }

    @Test
    public void goingToTheBackgroundForLongerThanTheLockDelayLocksAgain() throws Exception {
        Activity main = screens.startToMain();
        screens.setPinFromSettings(main, "1234");
        Activity settings = screens.openSettings(main);
        settings.findViewById(R.id.tvTimeoutLock).performClick();
        AppDriver.settle();
        Activity delay = screens.next(settings);
        // The asserts below show that this choice sets a lock delay of more than five seconds and
        // at most twenty.
        delay.findViewById(R.id.timeout_lock_clickable_area).performClick();
        AppDriver.settle();
        // The first pop closes the delay screen and the second closes settings, leaving main on
        // top.
        screens.pop();
        screens.pop();

        assertEquals(MainScreenActivity.class, screens.backgroundAndReturn(Duration.ofSeconds(5)).getClass());
        assertEquals(PinActivity.class, screens.backgroundAndReturn(Duration.ofSeconds(20)).getClass());
    }

    @Test
    public void openingTheAppFromItsLauncherAfterTheLockDelayAsksForThePin() throws Exception {
        screens.setPinFromSettings(screens.startToMain(), "2580");
        // With every screen destroyed, timeAway below acts like time passing while the app is
        // closed.
        screens.closeAll();
        Screens.timeAway(Duration.ofSeconds(5));

        // A cold launch goes start screen, then main, and main then starts the PIN screen.
        Activity start = screens.open(AppDriver.launcherIntent());
        Activity main = screens.next(start);
        assertEquals(MainScreenActivity.class, main.getClass());
        Activity pin = screens.next(main);
        assertEquals(PinActivity.class, pin.getClass());

        screens.typeOnPad(pin, "2580");
        assertTrue(pin.isFinishing());
        assertEquals(MainScreenActivity.class, screens.pop().getClass());
    }

    /** Moves between the app's screens with the lifecycle a device gives them. */
    public static final class Screens {
        /**
         * ArrayDeque push, peek and pop all work at the head, so the head is always the newest,
         * visible screen.
         */
        private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

        /**
         * Throws NullPointerException when the stack is empty, because peek returns null.
         */
        public Activity top() {
            return stack.peek().get();
        }

        /** Starts the screen the intent names over the current one, which pauses and stops. */
        public Activity open(Intent intent) throws Exception {
            // On a device the old screen pauses before the new one is created, and it stops only
            // once the new one is shown; the two halves come before and after setup.
            ActivityController<? extends Activity> below = stack.peek();
            if (below != null) below.pause();
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            if (below != null) {
                below.stop();
                // A screen that finished itself when it started the next one is destroyed and
                // dropped, so the stack holds only live screens.
                if (below.get().isFinishing()) {
                    below.destroy();
                    stack.pop();
                }
            }
            stack.push(controller);
            AppDriver.settle();
            return controller.get();
        }

        /** Opens the screen the activity started last; fails when it started none. */
        public Activity next(Activity activity) throws Exception {
            Intent intent = null;
            // Tries up to ten times, calling settle between tries, so a screen started by later
            // pending work is still found. getNextStartedActivity also removes the intent from the
            // queue, so the same intent is never opened twice.
            for (int i = 0; i < 10 && intent == null; i++) {
                intent = shadowOf(activity).getNextStartedActivity();
                if (intent == null) AppDriver.settle();
            }
            assertNotNull("nothing started by " + activity, intent);
            return open(intent);
        }

        /** Closes the top screen (finishing it) and returns to the one below. */
        public Activity pop() throws Exception {
            // Needs at least two screens: with only one, below is null and resume throws.
            ActivityController<? extends Activity> top = stack.pop();
            // A screen that already finished itself, such as the PIN screen after a right PIN, is
            // not finished a second time.
            if (!top.get().isFinishing()) top.get().finish();
            top.pause();
            ActivityController<? extends Activity> below = stack.peek();
            // The order follows a device: the top pauses, the screen below restarts and resumes,
            // and only then is the top stopped and destroyed.
            below.restart().resume();
            top.stop().destroy();
            AppDriver.settle();
            return below.get();
        }

        /** Finishes and destroys every screen, so none of them outlives the test's Application. */
        public void closeAll() {
            // Unlike pop, nothing below is resumed; the screens are torn down from the top until
            // the stack is empty.
            while (!stack.isEmpty()) {
                ActivityController<? extends Activity> top = stack.pop();
                top.get().finish();
                top.pause().stop().destroy();
            }
        }

        /** Recreates the top screen, as a configuration change does. */
        public Activity recreate() throws Exception {
            stack.peek().recreate();
            AppDriver.settle();
            // Returns the activity the head controller holds after recreate, not the one it held
            // before.
            return top();
        }

        /** Sends the app to the background for the given time, brings it back and returns the top screen. */
        public Activity backgroundAndReturn(Duration away) throws Exception {
            ActivityController<? extends Activity> top = stack.peek();
            // Only the top screen is paused and stopped; screens lower down are already stopped.
            top.pause().stop();
            timeAway(away);
            top.restart().resume();
            AppDriver.settle();
            // Only one started intent is read. If the app started a screen on return, such as the
            // PIN screen, that screen is opened and returned; otherwise the same screen is
            // returned.
            Intent started = shadowOf(top.get()).getNextStartedActivity();
            return started == null ? top.get() : open(started);
        }

        /**
         * Lets the time pass while every screen is stopped. The app's own classes read the host's
         * wall clock, which Robolectric does not move: the moment the app went to the background
         * is moved back by the time away instead.
         */
        public static void timeAway(Duration away) {
            ShadowSystemClock.advanceBy(away);
            android.content.SharedPreferences lock = RuntimeEnvironment.getApplication()
                    .getSharedPreferences("lock_preferences", android.content.Context.MODE_PRIVATE);
            // The stored time moves back by the time away. For example, a stored 100000 with 5 s
            // away becomes 95000, and a missing value counts as 0 and becomes -5000. commit writes
            // the change before returning.
            lock.edit().putLong("last_lock_time", lock.getLong("last_lock_time", 0) - away.toMillis()).commit();
        }

        /** The app from its launcher, first run: start screen, onboarding, then the main screen. */
        public Activity startToMain() throws Exception {
            Activity start = open(AppDriver.launcherIntent());
            assertTrue(start instanceof StartScreenActivity);
            Activity onboarding = next(start);
            while (shadowOf(onboarding).peekNextStartedActivity() == null) AppDriver.tap(onboarding, "Continue");
            Intent main = null;
            StringBuilder seen = new StringBuilder();
            // Drains every intent onboarding started and keeps the last one aimed at
            // MainScreenActivity; seen lists all of them for the failure message.
            for (Intent i; (i = shadowOf(onboarding).getNextStartedActivity()) != null; ) {
                seen.append(i).append(' ');
                if (i.getComponent().getClassName().equals(MainScreenActivity.class.getName())) main = i;
            }
            assertNotNull(onboarding + " started " + seen, main);
            return open(main);
        }

        /**
         * The settings screen by the intent the main screen's drawer builds (MainScreenActivity
         * .showSettingsScreen); the drawer's rows show no text under Robolectric yet.
         */
        public Activity openSettings(Activity main) throws Exception {
            // The intent is built here, not taken from a started-activity queue, so nothing is
            // left queued on main.
            Activity settings = open(new Intent(main, SettingsActivity.class));
            assertEquals(SettingsActivity.class, settings.getClass());
            return settings;
        }

        /** Settings, PIN row, enable: the new PIN twice, then back to the screen we came from. */
        public void setPinFromSettings(Activity main, String pin) throws Exception {
            Activity settings = openSettings(main);
            settings.findViewById(R.id.pinClickableArea).performClick();
            AppDriver.settle();
            Activity pinSettings = next(settings);
            assertEquals(PinSettingsActivity.class, pinSettings.getClass());
            pinSettings.findViewById(R.id.enablePinClickableArea).performClick();
            AppDriver.settle();
            Activity change = next(pinSettings);
            enterNewPin(change, pin);
            assertTrue(change.isFinishing());
            // Three pops close ChangePinActivity, which has already finished itself, then PIN
            // settings and settings, leaving the caller's screen on top.
            pop();
            pop();
            pop();
        }

        /** On ChangePinActivity: the length, then the PIN twice. */
        public void enterNewPin(Activity change, String pin) throws Exception {
            assertEquals(ChangePinActivity.class, change.getClass());
            DialogFragment length = (DialogFragment) ((FragmentActivity) change).getSupportFragmentManager()
                    .findFragmentByTag("select_pin_length_tag");
            // A six-character PIN chooses six digits, and every other length chooses four.
            length.getDialog().findViewById(pin.length() == 6 ? R.id.btnSixDigits : R.id.btnFourDigits).performClick();
            AppDriver.settle();
            PinInputView input = change.findViewById(R.id.pinInputView);
            // The PIN is typed once, then a second time as the confirmation, with a settle after
            // each so the screen can move from entry to confirmation.
            for (char c : pin.toCharArray()) input.appendChar(c);
            AppDriver.settle();
            for (char c : pin.toCharArray()) input.appendChar(c);
            AppDriver.settle();
        }

        /** Taps the digits on the PIN pad. */
        public void typeOnPad(Activity activity, String pin) throws Exception {
            int[] keys = {R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4,
                    R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9};
            // c - '0' turns the digit into the key index, so '7' (55 - 48) presses btn_7. Any
            // character outside '0'..'9' gives an index outside the array and throws.
            for (char c : pin.toCharArray()) activity.findViewById(keys[c - '0']).performClick();
            AppDriver.settle();
        }
    }
}
