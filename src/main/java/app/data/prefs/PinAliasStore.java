/*
 * Keeps the alias strings for the normal PIN and the emergency PIN in the private
 * security_preferences file, apart from the other settings files; each getter and setter maps to
 * one key with no checks, caching or change notification.
 */
package app.data.prefs;

import android.content.Context;

import app.prefs.SharedPreferencesHelper;

public class PinAliasStore {

    private final SharedPreferencesHelper store;

    public PinAliasStore(Context context) {
        store =
                new SharedPreferencesHelper(context.getSharedPreferences("security_preferences", Context.MODE_PRIVATE));
    }

    public String getEmergencyPinAlias() {
        return store.getString("emergency_pin_alias");
    }

    public String getPinAlias() {
        return store.getString("pin_alias");
    }

    public void setEmergencyPinAlias(String emergencyPinAlias) {
        store.putString("emergency_pin_alias", emergencyPinAlias);
    }

    public void setPinAlias(String pinAlias) {
        store.putString("pin_alias", pinAlias);
    }
}
