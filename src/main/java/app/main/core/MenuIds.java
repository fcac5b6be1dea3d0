package app.main.core;

import app.R;

/**
 * Resource ids read by name; each equals the generated R constant of the same resource.
 */
public final class MenuIds {

    public static final int SELECT_COLOR = R.menu.select_color;
}
