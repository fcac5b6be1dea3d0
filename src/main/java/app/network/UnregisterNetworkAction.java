/*
 * Unregisters one stored network callback from its ConnectivityManager when invoked as a Kotlin
 * Function0.
 */
package app.network;

import android.net.ConnectivityManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Passed to OnceDisposable by observeNetwork; invoke() unregisters the stored callback.
 */
final class UnregisterNetworkAction extends Lambda<Unit> implements Function0<Unit> {
   final ConnectivityManager connectivityManager;
   final NetworkStateCallback callback;

   public final void unregister() {
      this.connectivityManager.unregisterNetworkCallback(this.callback);
   }

   UnregisterNetworkAction(ConnectivityManager connectivityManager, NetworkStateCallback callback) {
      // Arity 0 matches Function0. Calling invoke runs unregister and then returns Unit.INSTANCE,
      // as a Kotlin Unit function must.
      super(0);
      this.connectivityManager = connectivityManager;
      this.callback = callback;
   }

   @Override
   public Unit invoke() {
      this.unregister();
      return Unit.INSTANCE;
   }
}
