package app.main;

/**
 * Compile-time constants inlined into callers; changes need the callers recompiled.
 */
public final class AppResourceIds {

    public static final int resourceOne = 0x7f110000;

    public static final int resourceTwo = 0x7f110001;

    public static final int resourceThree = 0x7f110002;

    public static final int resourceFour = 0x7f110005;
}
