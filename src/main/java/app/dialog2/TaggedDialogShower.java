package app.dialog2;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shows a tagged dialog.
 * A dialog that is already shown is found again by its tag and passed to the initializer.
 */
public final class TaggedDialogShower<T extends DialogFragment> {
   private final FragmentManager fragmentManager;
   private final String tag;
   private final Function1<T, Unit> initializer;

   /**
    * If the dialog is already shown, the initializer is run on it.
    *
    * @param fragmentManager   for showing dialogs
    * @param tag               for showing dialogs
    * @param fragmentInitializer  init callback for when creating a new dialog
    */
   public TaggedDialogShower(FragmentManager fragmentManager, String tag, Function1<? super T, Unit> fragmentInitializer) {
      this.fragmentManager = fragmentManager;
      this.tag = tag;
      // The double cast drops the wildcard so the initializer can be stored. It still only
      // receives T.
      this.initializer = (Function1<T, Unit>) (Function1) fragmentInitializer;

      Fragment f = fragmentManager.findFragmentByTag(tag);
      // The instanceof check ignores a non-dialog fragment under the same tag instead of throwing.
      // Any DialogFragment subclass still passes.
      T fragment = f instanceof DialogFragment ? (T) f : null;
      if (fragment != null) {
         fragmentInitializer.invoke(fragment);
      }
   }

   /**
    * Show the dialog.
    *
    * @param fragment to show
    */
   public void show(T fragment) {
      // The initializer runs before show(), the same way it is applied to an already shown dialog
      // in the constructor.
      initializer.invoke(fragment);
      fragment.show(fragmentManager, tag);
   }
}
