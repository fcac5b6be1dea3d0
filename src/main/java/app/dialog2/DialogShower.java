package app.dialog2;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.util.callback.Callback;

/**
 * Shows a dialog by its tag.
 * A dialog that is already shown is found again by its tag and passed to the callback.
 */
public class DialogShower<T extends DialogFragment> {
   private final FragmentManager fragmentManager;
   private final String tag;
   private final Callback<T> callback;

   public DialogShower(FragmentManager fragmentManager, String tag, Callback<T> callback) {
      this.fragmentManager = fragmentManager;
      this.tag = tag;
      this.callback = callback;

      // Passes a dialog the FragmentManager already holds under this tag to the callback. The cast
      // requires that fragment to be a DialogFragment.
      DialogFragment fragment = (DialogFragment) fragmentManager.findFragmentByTag(tag);
      if (fragment != null) {
         callback.accept((T) fragment);
      }
   }

   /**
    * Show the dialog.
    */
   public void show(T fragment) {
      // The callback runs before show, so the dialog is configured before it is added.
      callback.accept(fragment);
      fragment.show(fragmentManager, tag);
   }
}
