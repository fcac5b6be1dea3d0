/*
 * Keeps one SecuritySettings value as JSON under the key "security_settings" in a key-value cache
 * table. Saving maps the settings to a SecuritySettingsModel and serializes it with Gson, and
 * loading reverses both steps. Passing null to saveSettings deletes the stored entry. A stored
 * value that fails JSON parsing is deleted, so later reads return null instead of failing again.
 */
package app.data.container.local;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cysavio.secureapp.data.source.local.db.ContainerDatabase;
import com.cysavio.secureapp.data.source.local.db.entity.KeyValueEntity;

import app.data.mapper.SecurityMapper;
import app.data.model.SecuritySettingsModel;
import app.settings.remote2.SecuritySettings;

public final class SecuritySettingsRepository {
	private final ContainerDatabase database;
	private final Gson gson;
	private final SecurityMapper securitySettingsMapper;

	public SecuritySettingsRepository(Context appContext, Gson gson, SecurityMapper securitySettingsMapper) {
		this.gson = gson;
		this.securitySettingsMapper = securitySettingsMapper;
		database = ContainerDatabase.getDatabase(appContext);
	}

	/**
	 * Get saved security settings or null if there aren't any.
	 */
	public SecuritySettings getSettings() {
		SecuritySettingsModel config;
		// The same key literal is used for reading, deleting and writing, and all of them must
		// stay equal.
		KeyValueEntity value = database.getCacheDao().findByKey("security_settings");
		if (value != null) {
			try {
				config = gson.fromJson(value.getValue(), SecuritySettingsModel.class);
				return securitySettingsMapper.toSecurityModel(config);
			} catch (JsonSyntaxException e) {
				// security settings are corrupted, reset saved value
				database.getCacheDao().deleteByKey("security_settings");
			}
		}

		// Reached both when nothing is stored and after a corrupt entry has been deleted.
		return null;
	}

	public void saveSettings(SecuritySettings settings) {
		if (settings == null) {
			database.getCacheDao().deleteByKey("security_settings");
			return;
		}

		SecuritySettingsModel settingsModel = securitySettingsMapper.toSettingsModel(settings);
		// If the mapper returns null, nothing is written and any earlier stored value stays.
		if (settingsModel != null) {
			KeyValueEntity keyValueEntity = new KeyValueEntity("security_settings", gson.toJson(settingsModel));
			database.getCacheDao().insert(keyValueEntity);
		}
	}
}
