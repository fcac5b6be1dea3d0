/*
 * Turns connectivity callbacks for one transport type into an Observable of booleans. Each
 * subscription registers its own NetworkStateCallback, which emits true or false as matching
 * networks appear and disappear. Disposing the subscription unregisters that callback through
 * UnregisterNetworkAction.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;

import androidx.core.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import app.util.error.disposable.OnceDisposable;

public final class NetworkObserverKt {

   public static final Observable<Boolean> observeNetwork(final Context context, final int transportType) {
      Observable observable = Observable.create(new ObservableOnSubscribe<Boolean>() {
         @Override
         public final void subscribe(ObservableEmitter<Boolean> emitter) {
            // Without ACCESS_NETWORK_STATE the subscription returns without registering anything,
            // so it never emits, errors or completes.
            if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") != 0) {
               return;
            }

            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
            // A null ConnectivityManager leaves the subscription silent in the same way.
            if (connectivityManager != null) {
               NetworkRequest request = (new NetworkRequest.Builder()).addTransportType(transportType).build();
               // Creating a new callback for each subscriber keeps separate subscriptions from
               // registering the same callback twice.
               NetworkStateCallback callback = new NetworkStateCallback(emitter);
               // A callback may be registered only once; a second registration of the same one
               // throws IllegalArgumentException.
               connectivityManager.registerNetworkCallback(request, callback);
               // the callback is unregistered when the subscription is disposed
               emitter.setDisposable(new OnceDisposable(new UnregisterNetworkAction(connectivityManager, callback)));
            }

         }
      });
      return observable;
   }
}
