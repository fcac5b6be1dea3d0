/*
 * Forwards network changes to an Rx emitter: each onAvailable emits true and each onLost emits
 * false. Example: two matching networks appear and then one drops, giving true, true, false.
 */
package app.network;

import android.net.ConnectivityManager;
import android.net.Network;

import io.reactivex.ObservableEmitter;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
   final ObservableEmitter emitter;

   @Override
   public void onAvailable(Network network) {
      super.onAvailable(network);
      this.emitter.onNext(true);
   }

   @Override
   public void onLost(Network network) {
      super.onLost(network);
      this.emitter.onNext(false);
   }

   NetworkStateCallback(ObservableEmitter emitter) {
      super();
      this.emitter = emitter;
   }
}
