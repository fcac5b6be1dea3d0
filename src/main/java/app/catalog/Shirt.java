/*
 * Resolves a shirt name to a drawable resource id through the shared ShirtLookup instance.
 */
package app.catalog;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Shirt {
    public static final ShirtLookup lookup = new ShirtLookup(null);

    public Shirt(String name, int iconResId) {
    }

    public static final class ShirtLookup {
        private ShirtLookup() {
        }

        public final int findIconId(Context context, String name) {
            if (name == null) {
                return 0;
            }
            // For name "red" this looks up drawable ic_shirt_red. getIdentifier returns 0 when no
            // such drawable exists, the same result as a null name.
            String resourceName = "ic_shirt_" + name;

            return context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName());
        }

        public ShirtLookup(DefaultConstructorMarker marker) {
            this();
        }
    }
}
