package com.cysavio.securephoto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.room.RoomDatabase;
import com.android.billingclient.api.BillingStandIn;
import com.cysavio.secureapp.data.source.local.db.ContainerDatabase;
import com.cysavio.secureapp.data.source.local.db.NotificationsDatabase;
import com.cysavio.secureapp.ui.util.views.DebouncedClicks;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** Drives the app as a person would, from its launcher: screens it opens, texts it shows, taps. */
public final class AppDriver {

    private AppDriver() {
    }

    /** Starts the launcher activity that the manifest names, as the home screen does. */
    public static Activity launch() throws Exception {
        return open(launcherIntent());
    }

    /** The intent the home screen starts the app with. */
    public static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Creates, starts and resumes the activity the intent names, then lets it settle. */
    public static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller.get();
    }

    /** Opens the screen that the activity started last, or returns null when it started none. */
    public static Activity next(Activity activity) throws Exception {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : open(intent);
    }

    /**
     * A new install on a new device for the next test. Robolectric gives each test a new
     * Application and new app data, but keeps the class loader: the app's database singletons
     * (static, one per process on a device), the shared click lock, the Android Keystore stand-in's
     * keys (installed once, outside the sandbox) and the billing stand-in's store would outlive the
     * test. The store account owns nothing afterwards.
     */
    public static void freshInstall() throws Exception {
        BillingStandIn.clear();
        ReflectionHelpers.setStaticField(DebouncedClicks.class, "clickLocked", false);
        for (Class<?> database : new Class<?>[] {ContainerDatabase.class, NotificationsDatabase.class}) {
            RoomDatabase open = ReflectionHelpers.getStaticField(database, "instance");
            if (open != null) open.close();
            ReflectionHelpers.setStaticField(database, "instance", null);
        }
        Security.getProvider("AndroidKeyStore").getClass().getMethod("wipe").invoke(null);
    }

    /** Lets background work finish and the main looper run what it posts, a few seconds at most. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** The visible texts of the activity's window, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** Taps the visible view showing this text (or its nearest clickable parent). */
    public static void tap(Activity activity, String text) throws InterruptedException {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Taps the visible view showing this text in the dialog's window (or its nearest clickable parent). */
    public static void tap(Dialog dialog, String text) throws InterruptedException {
        tap(dialog.getWindow().getDecorView(), text);
    }

    private static void tap(View window, String text) throws InterruptedException {
        View view = find(window, text);
        if (view == null) {
            List<String> texts = new ArrayList<>();
            collect(window, texts);
            throw new AssertionError("no visible \"" + text + "\" in " + texts);
        }
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        settle();
    }

    /** The colour at (x, y) of the view as its whole window draws it (native graphics only). */
    public static int pixel(View view, int x, int y) {
        View root = view.getRootView();
        Bitmap window = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(window));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return window.getPixel(at[0] + x, at[1] + y);
    }

    /** Each channel within the sheen that the app's colour views lay over their fill. */
    public static void assertShows(int expected, int actual) {
        for (int shift = 0; shift < 24; shift += 8) {
            if (Math.abs((expected >> shift & 0xFF) - (actual >> shift & 0xFF)) > 40) {
                throw new AssertionError(String.format("expected about #%08X but was #%08X", expected, actual));
            }
        }
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
