package app.main;

/**
 * Compile-time constants inlined into callers; changes need the callers recompiled.
 */
public final class LayoutIds {

    public static final int layoutOne = 0x7f0b0005;

    public static final int layoutTwo = 0x7f0b0016;

    public static final int layoutThree = 0x7f0b0017;
}
