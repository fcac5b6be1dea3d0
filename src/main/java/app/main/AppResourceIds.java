package app.main;

import app.R;

/**
 * Compile-time constants inlined into callers; changes need the callers recompiled.
 */
public final class AppResourceIds {

    public static final int resourceOne = 0x7f110000;

    public static final int resourceTwo = 0x7f110001;

    public static final int resourceThree = 0x7f110002;

    public static final int resourceFour = 0x7f110005;

    // Resources read by name; each equals the generated R constant of the same resource.

    public static final int CURRENCIES = R.raw.currencies;
    public static final int PALETTE = R.raw.palette;
    public static final int paymentSystems = R.raw.payment_systems;
    public static final int shirts = R.raw.shirts;
}
