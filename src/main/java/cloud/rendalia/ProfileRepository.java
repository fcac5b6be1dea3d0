package cloud.rendalia;

import app.settings.remote2.RemoteSettings;

/**
 * Read-only: exposes the profile as RemoteSettings with no way to change it here.
 */
public interface ProfileRepository {
    e.a.l<RemoteSettings> observeProfile();
}
