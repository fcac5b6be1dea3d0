/*
 * Dagger factory for ScheduleMapper; the singleton factory lives in a nested holder class that the
 * JVM initializes on the first getInstance call, and each get builds a new mapper.
 */
package app.data.mapper;

import dagger.internal.Factory;

public final class ScheduleMapperProvider implements Factory<ScheduleMapper> {

    private static final class Holder {

        private static final ScheduleMapperProvider INSTANCE = new ScheduleMapperProvider();
    }

    public static ScheduleMapperProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static ScheduleMapper create() {
        return new ScheduleMapper();
    }

    @Override
    public ScheduleMapper get() {
        return create();
    }
}
