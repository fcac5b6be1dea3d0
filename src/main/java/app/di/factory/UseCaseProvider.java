/*
 * Builds a new SubscriptionSync on each createUseCase call, passing its five arguments through in
 * the order given, with no caching or checks here.
 */
package app.di.factory;

import cloud.rendalia.LoginRepository;
import cloud.rendalia.PendingItemStore;
import cloud.rendalia.SyncSettings;
import cloud.rendalia.SyncStateStore;
import app.settings.remote.RemoteSettingsSync;
import app.billing.sync.SubscriptionSync;

public class UseCaseProvider {

    /**
     * Package-private, so only code in app.di.factory can call it.
     */
    SubscriptionSync createUseCase(
      LoginRepository billingGateway,
      SyncSettings localGateway,
      PendingItemStore syncGateway,
      SyncStateStore remoteGateway,
      RemoteSettingsSync remoteSettingsUseCase
    ) {
        return new SubscriptionSync(
          billingGateway,
          localGateway,
          syncGateway,
          remoteGateway,
          remoteSettingsUseCase
        );
    }
}
