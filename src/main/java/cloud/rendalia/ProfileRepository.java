package cloud.rendalia;

import io.reactivex.Maybe;
import app.settings.remote2.RemoteSettings;

/**
 * Declares one Maybe read of RemoteSettings, which may complete empty.
 */
public interface ProfileRepository {
    Maybe<RemoteSettings> observeProfile();
}
