/*
 * Formats and parses LocalDateTime text with one shared pattern, yyyy-MM-dd'T'HH:mm:ss.SSS. format
 * maps null to null. parse maps null or blank text to null, and otherwise builds the value through
 * the FROM function wrapped as a TemporalQuery.
 */
package com.cysavio.secureapp.data.util;

import kotlin.text.StringsKt;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.TemporalQuery;

public final class LocalDateTimeUtil {
    public static final LocalDateTimeUtil INSTANCE = new LocalDateTimeUtil();
    /**
     * DateTimeFormatter is immutable, so one static instance serves every call.
     */
    private static final DateTimeFormatter FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");

    private LocalDateTimeUtil() {
    }

    public final String format(LocalDateTime date) {
        String formatted;
        if (date == null) {
            formatted = null;
        } else {
            DateTimeFormatter formatter = FORMATTER;
            formatted = formatter.format(date);
        }

        return formatted;
    }

    // Returns null for a null or blank input
    public final LocalDateTime parse(String time) {
        LocalDateTime parsed;
        if (time != null && !StringsKt.isBlank(time)) {
            DateTimeFormatter formatter = FORMATTER;
            LocalDateTimeUtil$From from = LocalDateTimeUtil$From.FROM;
            Object query = from;
            // FROM is set in a static initializer, so it is non-null here and always gets wrapped.
            // Text that does not match the pattern makes the formatter throw a
            // DateTimeParseException.
            parsed = (LocalDateTime)formatter.parse(time, (TemporalQuery)(query != null ? new FunctionTemporalQuery(from) : query));
        } else {
            parsed = null;
        }

        return parsed;
    }
}
