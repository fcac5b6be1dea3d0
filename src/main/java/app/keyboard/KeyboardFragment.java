package app.keyboard;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class KeyboardFragment extends Fragment {
   private KeyboardHelper keyboardHelper;

   KeyboardHelper getKeyboardHelper() {
      return keyboardHelper;
   }

   void setKeyboardHelper(KeyboardHelper keyboardHelper) {
      this.keyboardHelper = keyboardHelper;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The retained instance outlives configuration changes; KeyboardHelper.get replaces a
      // helper that still belongs to the destroyed activity.
      setRetainInstance(true);
   }
}
