/*
 * Translates security settings between SecuritySettings and SecuritySettingsModel; pin length is
 * the only value copied, and a null input gives a null result in both directions.
 */
package app.data.mapper;

import app.data.model.SecuritySettingsModel;
import app.settings.remote2.SecuritySettings;

public final class SecurityMapper {

    public final SecuritySettingsModel toSettingsModel(SecuritySettings model) {
        if (model == null) {
            return null;
        }
        return new SecuritySettingsModel(model.getPinLength());
    }

    public final SecuritySettings toSecurityModel(SecuritySettingsModel settings) {
        if (settings == null) {
            return null;
        }
        return new SecuritySettings(settings.getPinLength());
    }
}
