package app.network;

import android.net.ConnectivityManager;

import kotlin.jvm.c.l;
import kotlin.jvm.b.a_2;
import kotlin.q;

/**
 * Passed to OnceDisposable by observeNetwork; a() unregisters the stored callback.
 */
final class UnregisterNetworkAction extends l implements a_2<q> {
   final ConnectivityManager connectivityManager;
   final NetworkStateCallback callback;

   public final void unregister() {
      this.connectivityManager.unregisterNetworkCallback(this.callback);
   }

   UnregisterNetworkAction(ConnectivityManager connectivityManager, NetworkStateCallback callback) {
      super(0);
      this.connectivityManager = connectivityManager;
      this.callback = callback;
   }

   @Override
   public Object a() {
      this.unregister();
      return q.a;
   }
}
