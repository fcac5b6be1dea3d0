package app.menu;

import android.view.Menu;
import android.view.MenuItem;

import app.util.callback.Callback;

import java.util.LinkedList;

// Class for storing menu items, which might be loaded after some time.
public class MenuItemHolder {
   private MenuItem menuItem;
   /**
    * Callbacks waiting for the item, run in order of registration.
    */
   private LinkedList<Callback<MenuItem>> pendingCallbacks = new LinkedList<>();

    /**
   Run that callback when the menu item becomes available.
   However run immediately if item already available
     */
   public void whenItemAvailable(Callback<MenuItem> callback) {
      if (menuItem != null) {
         callback.accept(menuItem);
      } else {
         pendingCallbacks.add(callback);
      }
   }

   /**
   When first trying to hide item - hide it and store it.
   When trying to hide it from now on, nothing will happen
   */
   public void hideItem(Menu menu, int id) {
      // Only the first call hides and stores the item. Once menuItem is set, later calls do
      // nothing, even for another id or menu.
      if (menuItem == null) {
         MenuItem item = menu.findItem(id);
         item.setVisible(false);
         setItem(item);
      }
   }

   public void setItem(MenuItem item) {
      this.menuItem = item;
      // Drains the queue in FIFO order. Each pending callback runs exactly once.
      while (!pendingCallbacks.isEmpty()) {
         pendingCallbacks.pollFirst().accept(item);
      }
   }
}
