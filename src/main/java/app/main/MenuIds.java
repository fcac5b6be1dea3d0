package app.main;

import app.R;

/**
 * Resource ids read by name; each equals the generated R constant of the same resource.
 */
public final class MenuIds {

    public static final int menu_detail_video = R.menu.menu_detail_video;
}
