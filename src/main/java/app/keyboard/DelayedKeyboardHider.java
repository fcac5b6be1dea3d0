/*
 * Hiding takes two steps. requestHide only sets a pending flag. A later flushHide turns that flag
 * into one posted hide of the activity window on the main thread.
 */
package app.keyboard;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.ui.AndroidUtils;

// Use this to hide the keyboard with some delay.
public class DelayedKeyboardHider {
   private final Handler handler;
   private final Activity activity;
   private boolean hidePending;

   public DelayedKeyboardHider(Activity context) {
      handler = new Handler(Looper.getMainLooper());
      activity = context;
   }

   public void flushHide() {
      if (hidePending) {
         handler.postDelayed(() -> hideKeyboardNow(), 100);
         // Clearing the flag means repeated flushes post one hide per request.
         hidePending = false;
      }
   }

   public void requestHide() {
      hidePending = true;
   }

   private void hideKeyboardNow() {
      AndroidUtils.hideKeyboard(activity.getWindow().getDecorView());
   }
}
