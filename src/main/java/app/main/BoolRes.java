package app.main;

/**
 * Compile-time constant inlined into callers; a change needs them recompiled.
 */
public final class BoolRes {

    public static final int boolValue = 0x7f050005;
}
