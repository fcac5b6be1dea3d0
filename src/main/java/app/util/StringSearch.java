/*
 * Case-insensitive literal substring test, where a null source simply returns false.
 */
package app.util;

import java.util.regex.Pattern;

public class StringSearch {

	public static boolean containsIgnoreCase(String source, String search) {
		return source != null && Pattern.compile(Pattern.quote(search), Pattern.CASE_INSENSITIVE).matcher(source).find();
	}

}
