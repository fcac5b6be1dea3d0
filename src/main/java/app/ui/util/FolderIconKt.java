/*
 * Looks up a drawable by name in the app's package. A null name or one with no matching drawable
 * falls back to ic_folder_default's id. An unknown name therefore returns the default icon.
 */
package app.ui.util;

import android.content.Context;

public final class FolderIconKt {
    public static final int getFolderIconResId(Context context, String iconName) {
        int resId = 0;
        int identifier = iconName != null ? context.getResources().getIdentifier(iconName, "drawable", context.getPackageName()) : 0;
        if (identifier != 0) {
            resId = identifier;
        }
        if (resId == 0) {
            return context.getResources().getIdentifier("ic_folder_default", "drawable", context.getPackageName());
        }
        return resId;
    }
}
