package app.keyboard;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.AndroidUtils;

public class KeyboardHelper {
   private final Handler handler;
   private final Context context;
   private final View decorView;
   private boolean keyboardShown = false;

   // gets an instance that lives on this activity
   public static KeyboardHelper get(FragmentActivity activity) {
      FragmentManager fragmentManager = activity.getSupportFragmentManager();
      // One KeyboardFragment per activity, found by this fixed tag, holds the helper.
      KeyboardFragment fragment = (KeyboardFragment) fragmentManager.findFragmentByTag("keyboard_fragment");
      if (fragment == null) {
         fragment = new KeyboardFragment();
         FragmentTransaction transaction = fragmentManager.beginTransaction();
         transaction.add(fragment, "keyboard_fragment");
         transaction.commit();
      }

      // The helper is created lazily and stored on the fragment, so repeated get() calls return
      // the same instance; an activity recreated after a configuration change gets its own.
      KeyboardHelper helper = fragment.getKeyboardHelper();
      if (helper == null || helper.context != activity) {
         helper = new KeyboardHelper(activity);
         fragment.setKeyboardHelper(helper);
      }
      return helper;
   }

   public KeyboardHelper(FragmentActivity activity) {
      handler = new Handler(Looper.getMainLooper());
      context = activity;
      decorView = activity.getWindow().getDecorView();
   }

   public void showKeyboard() {
      if (keyboardShown) {
         return;
      }
      // The keyboard is toggled open and keyboardShown is set. While it is true, later calls
      // return early.
      AndroidUtils.toggleKeyboard(context);
      keyboardShown = true;
   }

   private void hideKeyboardNow() {
      AndroidUtils.toggleKeyboard(context);
   }

   public void hideKeyboardDelayed() {
      if (keyboardShown) {
         // The toggle is deferred by 100 ms on the main looper.
         handler.postDelayed(() -> hideKeyboardNow(), 100);
         keyboardShown = false;
      }
   }

   public void hideKeyboard() {
      // Does nothing unless showKeyboard set the flag.
      if (keyboardShown) {
         AndroidUtils.hideKeyboard(decorView);
      }
   }

   /**
    * Ignores keyboardShown and always acts on the given view.
    */
   public void hideKeyboardFor(View view) {
      AndroidUtils.hideKeyboard(view);
   }
}
