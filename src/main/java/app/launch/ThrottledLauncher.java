/*
 * Launches activities through one static timestamp that both methods share. A launch runs only if
 * the current time is strictly more than 500 ms past the last accepted launch. Example: with the
 * last launch at 1000 ms, a call at 1500 is dropped and a call at 1501 runs.
 */
package app.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Simple activity launcher that ignores a launch if another one was started less than
 * 500 ms before.
 */
@Deprecated
public class ThrottledLauncher {
    private static long lastLaunchTime;

    public static void startActivityThrottled(Context context, Intent intent) {
        long now = System.currentTimeMillis();

        if (now > lastLaunchTime + 500) {
            // Only accepted launches move the timestamp, so dropped calls do not extend the
            // window.
            lastLaunchTime = now;
            context.startActivity(intent);
        }
    }

    public static void startActivityForResultThrottled(Activity activity, Intent intent,
                                                       int requestCode) {
        long now = System.currentTimeMillis();

        if (now > lastLaunchTime + 500) {
            lastLaunchTime = now;
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
