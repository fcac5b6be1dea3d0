package app.vault.core;

import app.R;

/**
 * Resource ids read by name; each equals the generated R constant of the same resource.
 */
public final class IntegerIds {

    public static final int photo_file_list_layout_columnCount = R.integer.photo_file_list_layout_columnCount;
}
