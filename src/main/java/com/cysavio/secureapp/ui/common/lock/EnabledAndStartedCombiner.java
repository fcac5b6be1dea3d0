package com.cysavio.secureapp.ui.common.lock;

import io.reactivex.functions.BiFunction;

/**
 * A helper binary Function to receive enabled state and started state and apply logic to it.
 */
final class EnabledAndStartedCombiner<T1, T2, R> implements BiFunction<Boolean, Boolean, Boolean> {
    public static final EnabledAndStartedCombiner instance = new EnabledAndStartedCombiner<>();

    @Override
    public final Boolean apply(Boolean isEnabled, Boolean isStarted) {
        // Unboxing throws NullPointerException if either value is null.
        return isEnabled && isStarted;
    }
}
