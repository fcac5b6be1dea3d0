/*
 * Holds two attribute ids as fixed int literals, compile-time constants copied into callers.
 */
package app.main;

public final class AppAttributes {

    public static final int attrOne = 0x7f01000c;

    public static final int attrTwo = 0x7f01000d;
}
