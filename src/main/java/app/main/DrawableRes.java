/*
 * Gathers fifteen drawable resource ids from app.R. Most field names are the camelCase form of the
 * snake_case resource name, while the ic_ entries keep the resource's own spelling.
 */
package app.main;

import app.R;

/**
 * Resource ids read by name; each equals the generated R constant of the same resource.
 */
public final class DrawableRes {

    /**
     * Example of the renaming: aboutSecurityImage maps to R.drawable.about_security_image, and
     * bgExpired below maps to R.drawable.bg_expired.
     */
    public static final int aboutSecurityImage = R.drawable.about_security_image;
    public static final int back = R.drawable.back;
    public static final int bgExpired = R.drawable.bg_expired;
    public static final int bgExpiring = R.drawable.bg_expiring;
    public static final int fingerprint = R.drawable.fingerprint;
    public static final int fingerprintError = R.drawable.fingerprint_error;
    public static final int fingerprintSuccess = R.drawable.fingerprint_success;
    public static final int icFlip = R.drawable.ic_flip;
    /**
     * Field name and resource name are identical here. The same applies to the other ic_ entries
     * through ic_video_placeholder.
     */
    public static final int ic_password_hidden = R.drawable.ic_password_hidden;
    public static final int ic_password_shown = R.drawable.ic_password_shown;
    public static final int ic_pause = R.drawable.ic_pause;
    public static final int ic_play = R.drawable.ic_play;
    public static final int ic_video_placeholder = R.drawable.ic_video_placeholder;
    public static final int notificationIcon = R.drawable.notification_icon;
    public static final int premiumIndicator = R.drawable.premium_indicator;
}
