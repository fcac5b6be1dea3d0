/*
 * Builds display strings for the UI: card numbers, locale-aware dates, hh:mm:ss durations, item
 * type names, and a card summary for sharing. buildShareText uses appendField to skip empty fields
 * and wrapRtlLines for right-to-left layouts. The remaining helpers set a TextView's text or style
 * from resource names or settings.
 */
package app.ui.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.widget.TextView;

import app.main.AppConfig;
import app.main.BoolRes;
import app.main.StringIds;
import app.photos.media.element.ItemType;
import c.f.b.w.c.vault.card.CardModel;
import app.settings.remote2.TextStyle;
import app.util.DateUtils;
import app.util.StringMatchers;
import app.ui.AndroidUtils;

import org.threeten.bp.LocalDateTime;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TextFormatter {
    /**
     * Null or empty values are skipped entirely. Each written field is followed by a blank line.
     */
    private static void appendField(StringBuilder sb, String value, String title) {
        if (!TextUtils.isEmpty(value)) {
            sb.append(title).append(": ").append(value).append("\n").append("\n");
        }
    }

    /**
     * Prefixes every line with a right-to-left mark (U+200F) so each line starts in RTL direction.
     * A newline follows every line, including the last. Null gives "".
     */
    private static String wrapRtlLines(String string) {
        if (string == null) {
            return "";
        }

        String[] lines = string.split("\\n");

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            lines[i] = "\u200F" + lines[i];
            sb.append(lines[i]).append("\n");
        }
        return sb.toString();
    }

    public static String formatCardNumber(String number) {
        if (!StringMatchers.isEmpty(number)) {
            // The left-to-right mark (U+200E) keeps the digit order in RTL text. Each match takes
            // up to 4 digits and appends a space, so "1234567890" becomes "1234 5678 90 " and
            // then, after trim, "1234 5678 90". Null or empty input returns null.
            return "\u200E" + number.replaceAll("(\\d{1,4})+?", "$1 ").trim();
        } else {
            return null;
        }
    }

    public static String formatDate(Context context, Date date, String format) {
        if (date != null) {
            if (!DateFormat.is24HourFormat(context)) {
                // On a 12-hour device, H becomes h (for example, "HH:mm" becomes "hh:mm"), so the
                // skeleton follows the user's clock setting before the locale picks field order
                // and separators.
                format = format.replace("H", "h");
            }

            String jellybeanDateFormat = DateFormat.getBestDateTimePattern(Locale.getDefault(), format);

            return new SimpleDateFormat(jellybeanDateFormat, Locale.getDefault()).format(date);
        }

        return null;
    }

    public static String formatThreeTenDate(Context context, LocalDateTime date, String format) {
        if (date != null) {
            if (!DateFormat.is24HourFormat(context)) {
                format = format.replace("H", "h");
            }

            String jellybeanDateFormat = DateFormat.getBestDateTimePattern(Locale.getDefault(), format);

            // Works the same as formatDate, except that the LocalDateTime is first converted to
            // epoch milliseconds through DateUtils.
            return new SimpleDateFormat(jellybeanDateFormat, Locale.getDefault()).format(new Date(DateUtils.toEpochMillis(date)));
        }

        return null;
    }

    /**
     * Example: 3725000 ms gives hours 1, minutes 62−60 = 2 and seconds 3725−3720 = 5, so the
     * result is "01:02:05". Hours do not wrap, so 100 hours prints "100". The default locale
     * decides which digits the format uses.
     */
    public static String formatDuration(long duration) {
        StringBuilder timestampBuilder = new StringBuilder();
        timestampBuilder.append(String.format(Locale.getDefault(), "%02d", TimeUnit.MILLISECONDS.toHours(duration)));
        timestampBuilder.append(":");

        long minutes = TimeUnit.MILLISECONDS.toMinutes(duration)
                - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration));
        // This branch prints "00", the same text %02d would give for 0.
        if (minutes == 0 && TimeUnit.MILLISECONDS.toHours(duration) == 0) {
            timestampBuilder.append("00");
        } else {
            timestampBuilder.append(String.format(Locale.getDefault(), "%02d", minutes));
        }

        timestampBuilder.append(":");

        timestampBuilder.append(String.format(Locale.getDefault(), "%02d",
                TimeUnit.MILLISECONDS.toSeconds(duration)
                        - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))));
        return timestampBuilder.toString();
    }

    public static String getElementTypeName(Context context, ItemType elementType) {
        // A null type throws NullPointerException from the enum switch. Any other unlisted type
        // throws IllegalStateException.
        switch (elementType) {
            case NOTE:
                return context.getString(StringIds.element_type_note);
            case PASSWORD:
                return context.getString(StringIds.element_type_password);
            case CARD:
                return context.getString(StringIds.element_type_card);
            case PHOTO:
                return context.getString(StringIds.element_type_photo);
            default:
                throw new IllegalStateException("unexpected element type: " + elementType);
        }
    }

    /**
     * The text is, in order: a title with the app name, a blank line, the subtitle, a blank line,
     * then the number, expiry and holder, each with a blank line after it and each only when
     * non-empty, and finally the footer.
     */
    public static String buildShareText(Context context, CardModel card) {

        String title = context.getString(StringIds.share_card_title, AndroidUtils.getStringFromAttr(context, AppConfig.app_name));
        StringBuilder stringBuilder = new StringBuilder(title);
        stringBuilder.append("\n").append("\n");
        String subTitle = context.getString(StringIds.share_card_subtitle);
        stringBuilder.append(subTitle)
                .append("\n")
                .append("\n");

        appendField(stringBuilder, formatCardNumber(card.getNumber()), context.getString(StringIds.card_number_label));
        // The expiry is shown as a two-digit month and a two-digit year separated by a slash.
        appendField(stringBuilder, DateUtils.formatDateTime(card.getExpirationDate(), "MM/yy"), context.getString(StringIds.card_expiration_label));
        appendField(stringBuilder, card.getCardHolderName(), context.getString(StringIds.card_holder_label));

        String appName = AndroidUtils.getStringFromAttr(context, AppConfig.app_name);
        // When the is_rtl resource is true, the footer gets a right-to-left mark on each of its
        // lines.
        if (context.getResources().getBoolean(BoolRes.is_rtl)) {
            stringBuilder.append(wrapRtlLines(context.getString(StringIds.share_card_footer, appName)));
        } else {
            stringBuilder.append(context.getString(StringIds.share_card_footer, appName));
        }

        return stringBuilder.toString();
    }

    /**
     * Looks up a string resource by name in the app's package. A name with no match leaves the
     * current text unchanged.
     */
    public static void setTextByResourceName(TextView textView, String text) {
        int stringId = textView.getContext().getResources().getIdentifier(
                text,
                "string",
                textView.getContext().getPackageName()
        );

        if (stringId != 0) {
            textView.setText(stringId);
        }
    }

    public static void applyTextStyle(TextView textView, TextStyle textStyle) {
        // Only BOLD gives bold. Any other style, including null, gives normal. The null typeface
        // keeps the default family in the chosen style.
        textView.setTypeface(
                null,
                textStyle == TextStyle.BOLD ? Typeface.BOLD : Typeface.NORMAL
        );
    }

}
