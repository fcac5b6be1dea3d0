package app.main;

/**
 * Compile-time constant inlined into callers; a change needs them recompiled.
 */
public final class PluralRes {

    public static final int pluralValue = 0x7f100000;
}
