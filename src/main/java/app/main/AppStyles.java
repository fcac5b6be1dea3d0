package app.main;

import app.R;

/**
 * Resource ids read by name; each equals the generated R constant of the same resource.
 */
public final class AppStyles {

    public static final int DIALOG_THEME = R.style.DIALOG_THEME;
    public static final int bottomSheetTheme = R.style.bottomSheetTheme;
    public static final int dialogTheme = R.style.dialogTheme;
    public static final int dialog_theme = R.style.dialog_theme;
    public static final int menuTheme = R.style.menuTheme;
    public static final int progressDialogTheme = R.style.progressDialogTheme;
}
