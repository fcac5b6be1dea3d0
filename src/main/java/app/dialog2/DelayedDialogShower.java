package app.dialog2;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shows a dialog with a delay.
 * A dismiss before the delay has passed cancels the pending show.
 * A dialog that is already shown is found again by its tag and passed to the initializer.
 */
public final class DelayedDialogShower<T extends DialogFragment> {
   /**
    * Delay before a posted show runs. The short constructor uses 200 ms.
    */
   private final long delayMillis;
   private final FragmentManager fragmentManager;
   private final String tag;
   private final Handler handler;
   private final Function1<T, Unit> initializer;

   /**
    * Constructor
    *
    * @param fragmentManager   for showing dialogs
    * @param tag               for showing dialogs
    * @param initializer       init callback for when creating a new dialog
    */
   public DelayedDialogShower(FragmentManager fragmentManager, String tag, Function1<? super T, Unit> initializer) {
      this(200, fragmentManager, tag, initializer);
   }

   /**
    * Constructor
    *
    * @param delayMillis       the delay before the show() is performed
    * @param fragmentManager   for showing dialogs
    * @param tag               for showing dialogs
    * @param initializer       init callback for when creating a new dialog
    */
   public DelayedDialogShower(long delayMillis, FragmentManager fragmentManager, String tag, Function1<? super T, Unit> initializer) {
      this.delayMillis = delayMillis;
      this.fragmentManager = fragmentManager;
      this.tag = tag;
      // The double cast drops the wildcard so the initializer can be stored with the exact type.
      // It still only ever receives T instances.
      this.initializer = (Function1<T, Unit>) (Function1) initializer;
      // Bound to the main looper, so the delayed show runs on the UI thread whatever thread called
      // show().
      handler = new Handler(Looper.getMainLooper());

      // A dialog the FragmentManager already holds under this tag is found here and gets the
      // initializer again.
      T fragment = findFragment();
      if (fragment != null) {
         initializer.invoke(fragment);
      }
   }

   /**
    * Find the dialog in FragmentManager if it's already shown
    */
   private T findFragment() {
      // Unchecked cast. A fragment of another type under this tag fails only where it is used as
      // T.
      return (T) fragmentManager.findFragmentByTag(tag);
   }

   /**
    * If dialog was found, run an action with it.
    * If the dialog was not found, nothing happens!
    *
    * @param action    to run
    */
   public void withFragment(Function1<? super T, Unit> action) {
      T fragment = findFragment();
      if (fragment != null) {
         action.invoke(fragment);
      }
   }

   /**
    * Dismiss the dialog and cancel a pending show.
    */
   public void dismiss() {
      T fragment = findFragment();
      if (fragment != null) {
         fragment.dismissAllowingStateLoss();
      }
      // Clears every pending post on this handler, so a show queued by show() does not run after
      // dismiss().
      handler.removeCallbacksAndMessages(null);
   }

   /**
    * Show the dialog after the delay.
    *
    * @param fragment to show
    */
   public void show(T fragment) {
      // The initializer runs at once, before the delay, so the fragment is configured even if
      // dismiss() later cancels the show.
      initializer.invoke(fragment);

      final T fragmentFinal = fragment;
      handler.postDelayed(new Runnable() {
         @Override
         public void run() {
            fragmentFinal.show(fragmentManager, tag);
         }
      }, delayMillis);
   }
}
