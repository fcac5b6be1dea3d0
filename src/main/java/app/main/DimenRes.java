/*
 * Gathers twelve dimension resource ids from app.R under identical names. The values are ids, so
 * actual sizes come from a Resources dimension lookup at run time.
 */
package app.main;

import app.R;

/**
 * Resource ids read by name; each equals the generated R constant of the same resource.
 */
public final class DimenRes {

    public static final int CARD_HEIGHT = R.dimen.CARD_HEIGHT;
    public static final int CARD_WIDTH = R.dimen.CARD_WIDTH;
    public static final int NOTE_HEIGHT = R.dimen.NOTE_HEIGHT;
    public static final int NOTE_WIDTH = R.dimen.NOTE_WIDTH;
    public static final int PASSWORD_HEIGHT = R.dimen.PASSWORD_HEIGHT;
    public static final int PASSWORD_WIDTH = R.dimen.PASSWORD_WIDTH;
    /**
     * Declared as a dimension resource like the others. Its value is read only through the id,
     * never from this constant.
     */
    public static final int bottomSheetHeightRatio = R.dimen.bottomSheetHeightRatio;
    public static final int bottom_sheet_width = R.dimen.bottom_sheet_width;
    public static final int folderBottomRadius = R.dimen.folderBottomRadius;
    public static final int folderSplitX = R.dimen.folderSplitX;
    public static final int folderTabRadius = R.dimen.folderTabRadius;
    public static final int folderTopRadius = R.dimen.folderTopRadius;
}
