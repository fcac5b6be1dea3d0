/*
 * Declares reactive history access: watch RemoteSettings entries as an Observable stream and add
 * one entry as a Completable.
 */
package cloud.rendalia;

import io.reactivex.Completable;
import app.settings.remote2.RemoteSettings;
import io.reactivex.Observable;

public interface ActivityRepository {
    Observable<RemoteSettings> observeHistory();
    Completable addActivity(RemoteSettings repository);
}
