/*
 * Converts between LocalDateTime, text and epoch milliseconds. The epoch conversions treat a
 * LocalDateTime as UTC, so fromEpochMillis(0) gives 1970-01-01T00:00 and toEpochMillis turns that
 * back into 0, while parseDateTime reads text in the system default zone.
 */
package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeParseException;

public class DateUtils {

	public static String formatDateTime(LocalDateTime dateTime, String pattern) {
		return dateTime != null ? dateTime.format(DateTimeFormatter.ofPattern(pattern)) : null;
	}

	public static long toEpochMillis(LocalDateTime dateTime) {
		Instant ins = dateTime.toInstant(ZoneOffset.UTC);
		return ins.toEpochMilli();
	}

	/**
	 * A null input, or text that doesn't fit the pattern, yields null rather than an exception.
	 */
	public static LocalDateTime parseDateTime(String dateTime, String pattern) {
		if (dateTime == null) {
			return null;
		}

		try {
			// With Locale.getDefault, month and day names are matched in the device language.
			SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
			Date date = formatter.parse(dateTime);
			return LocalDateTime.ofInstant(Instant.ofEpochMilli(date.getTime()), ZoneId.systemDefault());

		} catch (DateTimeParseException | ParseException ex) {
			return null;
		}
	}

	public static LocalDateTime fromEpochMillis(long epochMillis) {
		return LocalDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), ZoneOffset.UTC);
	}

}
