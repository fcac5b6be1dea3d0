package app.core.main;

/**
 * Resource ids read by name; each equals the generated R constant of the same resource.
 */
public final class MenuIds {

    public static final int fieldMenu = R.menu.field_menu;
}
