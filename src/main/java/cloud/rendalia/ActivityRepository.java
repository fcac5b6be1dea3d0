package cloud.rendalia;

import app.settings.remote2.RemoteSettings;
import e.a.q;

public interface ActivityRepository {
    q<RemoteSettings> observeHistory();
    /**
     * Takes the same RemoteSettings type that observeHistory emits.
     */
    e.a.b_2 addActivity(RemoteSettings repository);
}
