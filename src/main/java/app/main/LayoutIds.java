/*
 * Holds layout id constants: three literal ints, then fields read from R.layout, all static final
 * and read directly. Field names mix upper-case, camelCase and snake_case styles and do not always
 * spell their layout's name, so check the R.layout reference before reusing a field.
 */
package app.main;

import app.R;

public final class LayoutIds {

    /**
     * Literal ints are compile-time constants, so classes reading them get the number copied in at
     * build time and must be rebuilt if it changes.
     */
    public static final int layoutOne = 0x7f0b0005;

    public static final int layoutTwo = 0x7f0b0016;

    public static final int layoutThree = 0x7f0b0017;

    // Resources read by name; each equals the generated R constant of the same resource.

    public static final int CARD_ITEM = R.layout.card_item;
    /**
     * Upper-case fields here differ from their layouts only in letter case: INPUT_TEXT_DIALOG
     * reads input_text_dialog.
     */
    public static final int INPUT_TEXT_DIALOG = R.layout.input_text_dialog;
    public static final int ITEM_BURGLAR_INFO = R.layout.item_burglar_info;
    public static final int SELECT_COLOR = R.layout.select_color;
    /**
     * camelCase fields such as this map to snake_case layouts, activityAbout to activity_about;
     * renaming a layout file changes the R.layout name this line must use, while the field name
     * can stay.
     */
    public static final int activityAbout = R.layout.activity_about;
    public static final int activityChangeMasterPassword = R.layout.activity_change_master_password;
    public static final int activityDocument = R.layout.activity_document;
    public static final int activityFaceDownLockSettings = R.layout.activity_face_down_lock_settings;
    /**
     * activityInputPin reads activity_settings_input_pin, not activity_input_pin; the field
     * activity_input_pin below names that other layout.
     */
    public static final int activityInputPin = R.layout.activity_settings_input_pin;
    public static final int activityRateApp = R.layout.activity_rate_app;
    public static final int activity_change_pin = R.layout.activity_change_pin;
    public static final int activity_changed_password = R.layout.activity_changed_password;
    public static final int activity_detail_video = R.layout.activity_detail_video;
    public static final int activity_dialog = R.layout.activity_dialog;
    public static final int activity_erase_data_settings = R.layout.activity_erase_data_settings;
    public static final int activity_file_properties = R.layout.activity_file_properties;
    /**
     * A different layout from activityInputPin above, despite the matching name.
     */
    public static final int activity_input_pin = R.layout.activity_input_pin;
    public static final int activity_photo_search = R.layout.activity_photo_search;
    public static final int activity_pin_settings = R.layout.activity_pin_settings;
    public static final int changeEmergencyPin = R.layout.change_emergency_pin;
    public static final int controlPanel = R.layout.control_panel;
    public static final int dialogMenuBottomSheet = R.layout.dialog_menu_bottom_sheet;
    public static final int dialogSelectPinLength = R.layout.dialog_select_pin_length;
    public static final int dialog_enter_field_name = R.layout.dialog_enter_field_name;
    public static final int emergencyPinSettings = R.layout.emergency_pin_settings;
    public static final int fragmentCardList = R.layout.fragment_card_list;
    public static final int fragmentInputPin = R.layout.fragment_input_pin;
    public static final int fragmentPhotoListHost = R.layout.fragment_photo_list_host;
    public static final int fragmentSelectFieldType = R.layout.fragment_select_field_type;
    /**
     * The activity word comes last in this layout name, unlike the activity_ layouts above.
     */
    public static final int image_crop_activity = R.layout.image_crop_activity;
    public static final int itemAppInfo = R.layout.item_app_info;
    public static final int itemCustomFieldType = R.layout.item_custom_field_type;
    public static final int itemEditableField = R.layout.item_editable_field;
    public static final int itemFolder = R.layout.item_folder;
    public static final int itemMenu = R.layout.item_menu;
    public static final int item_add_shirt = R.layout.item_add_shirt;
    public static final int item_color = R.layout.item_color;
    public static final int item_lock_delay = R.layout.item_lock_delay;
    public static final int item_property = R.layout.item_property;
    public static final int item_shirt = R.layout.item_shirt;
    /**
     * mainScreen reads activity_main; its name does not follow the layout's.
     */
    public static final int mainScreen = R.layout.activity_main;
    public static final int navMenuItem = R.layout.nav_menu_item;
    public static final int passwordDialog = R.layout.password_dialog;
    public static final int photoView = R.layout.photo_view;
    public static final int playerControls = R.layout.player_controls;
    /**
     * settings reads activity_settings; no layout named settings is involved.
     */
    public static final int settings = R.layout.activity_settings;
    /**
     * startScreen reads start_screen, the same words in camelCase.
     */
    public static final int startScreen = R.layout.start_screen;
}
