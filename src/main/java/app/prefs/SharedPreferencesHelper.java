/*
 * Wraps a SharedPreferences instance in typed getters and setters. Getters without a default fall
 * back to false, 0, 0L or null when the key is absent, while the "Or" variants take the fallback
 * from the caller.
 */
package app.prefs;

import android.content.SharedPreferences;

public class SharedPreferencesHelper {
	private SharedPreferences preferences;

	public SharedPreferencesHelper(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	public boolean getBoolean(String key) {
		return preferences.getBoolean(key, false);
	}

	public boolean getBooleanOr(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	public int getInt(String key) {
		return getIntOr(key, 0);
	}

	public int getIntOr(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	public long getLong(String key) {
		return preferences.getLong(key, 0L);
	}

	public long getLongOr(String key, long defValue) {
		return preferences.getLong(key, defValue);
	}

	public String getString(String key) {
		return getStringOr(key, null);
	}

	public String getStringOr(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		// Each put opens its own editor and calls apply, which updates the in-memory values at
		// once and writes to disk in the background. Several puts are therefore separate edits.
		preferences.edit().putBoolean(key, value).apply();
	}

	public void putInt(String key, int value) {
		preferences.edit().putInt(key, value).apply();
	}

	public void putLong(String key, long value) {
		preferences.edit().putLong(key, value).apply();
	}

	public void putString(String key, String value) {
		preferences.edit().putString(key, value).apply();
	}
}
