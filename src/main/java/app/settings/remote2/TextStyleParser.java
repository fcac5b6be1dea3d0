/*
 * Maps a style string to TextStyle: exactly "bold" gives BOLD, anything else, including other
 * casing, gives NORMAL.
 */
package app.settings.remote2;

import kotlin.jvm.internal.Intrinsics;

public final class TextStyleParser {
    public static final TextStyle parseTextStyle(String style) {
        Intrinsics.checkNotNullParameter(style, "style");
        TextStyle result = null;
        int hash = style.hashCode();
        // The hash test only narrows the branch; equals confirms the exact text, so a colliding
        // string falls through to NORMAL.
        if (hash != -1039745817) {
            if (hash == 3029637 && style.equals("bold")) {
                result = TextStyle.BOLD;
            }
        } else if (style.equals("normal")) {
            result = TextStyle.NORMAL;
        }

        if (result == null) {
            result = TextStyle.NORMAL;
        }

        return result;
    }
}
