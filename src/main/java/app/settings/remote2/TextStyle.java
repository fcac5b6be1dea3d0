/*
 * Two text styles; toWireValue turns each into the lowercase string TextStyleParser reads back.
 */
package app.settings.remote2;

/**
 * Text style.
 */
public enum TextStyle {
    NORMAL,
    BOLD;

    public final String toWireValue() {
        String value;
        switch (this) {
            case BOLD:
                value = "bold";
                break;
            // Reached only by NORMAL.
            default:
                value = "normal";
                break;
        }

        return value;
    }
}
