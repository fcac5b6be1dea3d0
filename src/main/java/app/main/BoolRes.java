package app.main;

import app.R;

/**
 * Compile-time constant inlined into callers; a change needs them recompiled.
 */
public final class BoolRes {

    public static final int boolValue = 0x7f050005;

    // Resources read by name; each equals the generated R constant of the same resource.

    public static final int is_rtl = R.bool.is_rtl;
}
