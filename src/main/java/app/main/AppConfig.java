/*
 * Gathers eleven theme attribute ids from app.R under matching names. The values are attribute
 * ids, not the values a theme assigns to them, so callers still resolve them against a theme.
 */
package app.main;

import app.R;

/**
 * Resource ids read by name; each equals the generated R constant of the same resource.
 */
public final class AppConfig {

    public static final int appName = R.attr.appName;
    /**
     * A separate attribute with its own id from appName just above, despite the similar name.
     */
    public static final int app_name = R.attr.app_name;
    public static final int descriptionArgAttr = R.attr.descriptionArgAttr;
    public static final int dialogBackground = R.attr.dialogBackground;
    public static final int faceDownLockDescriptionArg = R.attr.faceDownLockDescriptionArg;
    public static final int file_provider_authority = R.attr.file_provider_authority;
    public static final int importFileAttr = R.attr.importFileAttr;
    public static final int privacyPolicyUrl = R.attr.privacyPolicyUrl;
    public static final int syncDescriptionAttr = R.attr.syncDescriptionAttr;
    public static final int toolbarColorAttr = R.attr.toolbarColorAttr;
    public static final int userAgreementUrl = R.attr.userAgreementUrl;
}
