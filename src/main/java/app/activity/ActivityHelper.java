package app.activity;

import android.app.Activity;

/**
 * Helper for acting over all activities
 */
public class ActivityHelper {
   /**
    * Hook for preparing an activity's window. Currently does nothing.
    */
   public static void prepareWindow(Activity activity) {
   }
}
