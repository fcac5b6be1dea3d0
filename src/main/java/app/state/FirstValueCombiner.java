/*
 * Used as the combineLatest function in AppStateController.observeEvents, so each output is the
 * latest notification type whenever either source emits.
 */
package app.state;

import c.f.b.w.c.notify.Notification2;

import io.reactivex.functions.BiFunction;

/**
 * Keeps the notification type and ignores the flag.
 */
public final class FirstValueCombiner implements BiFunction<Notification2.NotificationType, Boolean, Notification2.NotificationType> {

    /**
     * A single shared instance, set in the static block; the constructor is private.
     */
    public static final FirstValueCombiner instance;

    private FirstValueCombiner() {
    }

    static {
        FirstValueCombiner combiner = new FirstValueCombiner();
        instance = combiner;
    }

    public final Notification2.NotificationType apply(Notification2.NotificationType type, Boolean enabled) throws Exception {
        return type;
    }
}
