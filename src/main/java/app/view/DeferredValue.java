package app.view;

import app.util.callback.Callback;

import java.util.LinkedList;

// Value, which might come only after some time, somebody subscribes to it.
public class DeferredValue<T> {
   private T value;
   private LinkedList<Callback<T>> pendingCallbacks = new LinkedList<>();

   public void subscribe(Callback<T> callback) {
      // A null value counts as not yet set. Subscribers keep queueing until a non-null value
      // arrives.
      if (value != null) {
         callback.accept(value);
      } else {
         pendingCallbacks.add(callback);
      }
   }

   public void setValue(T value) {
      this.value = value;
      // Queued subscribers are drained in order, and each runs once.
      while (!pendingCallbacks.isEmpty()) {
         pendingCallbacks.pollFirst().accept(value);
      }
   }
}
