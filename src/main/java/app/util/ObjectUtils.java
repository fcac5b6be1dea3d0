/*
 * Null-safe equality: two nulls are equal, and one null never equals a non-null.
 */
package app.util;

public class ObjectUtils {

	public static boolean equal(Object one, Object two) {
		return one == two || one != null && one.equals(two);
	}
}
