package app.vault.core.ui.utils

import android.content.Context
import androidx.core.os.ConfigurationCompat
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

/**
 * Formats a stored (UTC) date-time in the device's time zone, with the month names etc. of the
 * context's locale. A null date-time gives null.
 */
fun formatLocalizedDate(context: Context, dateTime: LocalDateTime?, pattern: String): String? {
    if (dateTime == null) return null
    val locale = ConfigurationCompat.getLocales(context.resources.configuration)[0]
    val local = dateTime.atZone(ZoneOffset.UTC).withZoneSameInstant(ZoneId.systemDefault())
    return local.format(DateTimeFormatter.ofPattern(pattern, locale))
}
