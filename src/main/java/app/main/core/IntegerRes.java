package app.main.core;

import app.R;

/**
 * Resource ids read by name; each equals the generated R constant of the same resource.
 */
public final class IntegerRes {

    public static final int SPAN_COUNT = R.integer.SPAN_COUNT;
}
