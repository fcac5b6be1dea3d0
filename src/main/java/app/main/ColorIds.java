/*
 * Gathers nineteen color resource ids from app.R under identical names. Each value is an id, so a
 * color must still be resolved through Resources or a compat helper before drawing.
 */
package app.main;

import app.R;

/**
 * Resource ids read by name; each equals the generated R constant of the same resource.
 */
public final class ColorIds {

    /**
     * DEFAULT is a resource id like the other constants, not a color value or a sentinel.
     */
    public static final int DEFAULT = R.color.DEFAULT;
    public static final int FOLDER_DOCUMENTS_COLOR = R.color.FOLDER_DOCUMENTS_COLOR;
    public static final int FOLDER_PASSPORTS_COLOR = R.color.FOLDER_PASSPORTS_COLOR;
    public static final int FOLDER_PHOTOS_COLOR = R.color.FOLDER_PHOTOS_COLOR;
    public static final int cardShadowColor = R.color.cardShadowColor;
    public static final int cardTextColor = R.color.cardTextColor;
    public static final int defaultCardColor = R.color.defaultCardColor;
    public static final int defaultFolderColor = R.color.defaultFolderColor;
    public static final int errorColor = R.color.errorColor;
    /**
     * error_text and errorColor are distinct resources with distinct ids. The same holds for
     * title_text and titleColor.
     */
    public static final int error_text = R.color.error_text;
    public static final int gradientEnd = R.color.gradientEnd;
    public static final int gradientStart = R.color.gradientStart;
    public static final int pinTitleText = R.color.pinTitleText;
    public static final int strengthMedium = R.color.strengthMedium;
    public static final int strengthNotEnoughSymbols = R.color.strengthNotEnoughSymbols;
    public static final int strengthStrong = R.color.strengthStrong;
    public static final int strengthWeak = R.color.strengthWeak;
    public static final int titleColor = R.color.titleColor;
    public static final int title_text = R.color.title_text;
}
