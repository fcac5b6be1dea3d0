package app.main;

import app.R;

/**
 * Compile-time constant inlined into callers; a change needs them recompiled.
 */
public final class PluralRes {

    public static final int pluralValue = 0x7f100000;

    // Resources read by name; each equals the generated R constant of the same resource.

    public static final int files_count = R.plurals.files_count;
    public static final int folderChildrenCount = R.plurals.folderChildrenCount;
}
