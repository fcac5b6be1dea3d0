/*
 * Null-tolerant string checks: plain substring search, case-insensitive search with exclusions,
 * and content comparison of any CharSequence.
 */
package app.util;

import java.util.regex.Pattern;

public class StringMatchers {

	public static boolean containsAny(String source, String... search) {
		if (source == null) {
			return false;
		}

		for (String s : search) {
			if (source.contains(s)) {
				return true;
			}
		}

		return false;
	}

	public static boolean containsIgnoreCase(String source, String search) {
		return containsIgnoreCaseExcluding(source, search, null);
	}

	public static boolean containsIgnoreCaseExcluding(String source, String search, String[] exclusions) {
		if (source == null) {
			return false;
		}

		// Exclusions are matched case-sensitively, so with exclusions {"Foo"} the source "foo bar"
		// still matches "bar" while "Foo bar" does not.
		if (exclusions != null && StringMatchers.containsAny(source, exclusions)) {
			return false;
		}

		// Quoting makes search literal, so "a.b" matches "A.B" but not "axb".
		return Pattern.compile(Pattern.quote(search), Pattern.CASE_INSENSITIVE).matcher(source).find();
	}

	public static boolean contentEquals(CharSequence cs1, CharSequence cs2) {
		if (cs1 == cs2) {
			return true;
		}

		if (cs1 == null || cs2 == null) {
			return false;
		}

		int length1 = cs1.length();
		if (length1 != cs2.length()) {
			return false;
		}

		// Two Strings use String.equals, and any other mix is compared char by char after the
		// length check.
		if (cs1 instanceof String && cs2 instanceof String) {
			return cs1.equals(cs2);
		}

		for (int i = 0; i < length1; i++) {
			if (cs1.charAt(i) != cs2.charAt(i)) {
				return false;
			}
		}

		return true;
	}

	public static boolean isEmpty(CharSequence charSequence) {
		return charSequence == null || charSequence.length() == 0;
	}
}
