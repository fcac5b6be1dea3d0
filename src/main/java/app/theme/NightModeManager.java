package app.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatDelegate;

/** Manages the application night mode setting stored in the default shared preferences. */
public class NightModeManager {

  private final Context context;

  public NightModeManager(Context context) {
    this.context = context;
  }

  /** Applies the night mode configuration based on the user's stored setting. */
  public void applyNightMode() {
    boolean isNightMode = isNightModeEnabled();
    AppCompatDelegate.setDefaultNightMode(
        isNightMode ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
  }

  /**
   * Defaults to day mode when the "is_night_mode" key has never been written.
   */
  public boolean isNightModeEnabled() {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    return prefs.getBoolean("is_night_mode", false);
  }

  /**
   * Flips the stored flag and reapplies it at once. apply() writes to disk in the background, but
   * the in-memory preferences already hold the new value.
   */
  public void toggleNightMode() {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    boolean night = prefs.getBoolean("is_night_mode", false);
    prefs.edit().putBoolean("is_night_mode", !night).apply();
    applyNightMode();
  }
}
