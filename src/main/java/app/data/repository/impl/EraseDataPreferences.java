/*
 * Persists one boolean erase flag under "eraseData" in the "elementFlags" preferences file. The
 * constructor opens the file once, and both accessors reuse that handle. A flag that was never
 * written reads as false.
 */
package app.data.repository.impl;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class EraseDataPreferences {
    private static final String ERASE_DATA_KEY = "eraseData";
    private final SharedPreferences preferences;

    public EraseDataPreferences(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        SharedPreferences sharedPreferences = context.getSharedPreferences("elementFlags", 0);
        this.preferences = sharedPreferences;
    }

    public final boolean isEraseData() {
        return this.preferences.getBoolean(ERASE_DATA_KEY, false);
    }

    public final void setEraseData(boolean enabled) {
        SharedPreferences.Editor edit = this.preferences.edit();
        // apply() updates the in-memory copy at once and writes to disk in the background, so an
        // isEraseData call right after already sees the new value.
        edit.putBoolean(ERASE_DATA_KEY, enabled).apply();
    }
}
