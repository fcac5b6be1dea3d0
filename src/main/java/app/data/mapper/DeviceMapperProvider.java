/*
 * Dagger factory for DeviceMapper: one shared factory instance, held in a lazily loaded holder
 * class, hands out a fresh mapper on every get or create call, with nothing cached.
 */
package app.data.mapper;

import dagger.internal.Factory;

public final class DeviceMapperProvider implements Factory<DeviceMapper> {

    private static final class Holder {

        private static final DeviceMapperProvider INSTANCE = new DeviceMapperProvider();
    }

    public static DeviceMapperProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static DeviceMapper create() {
        return new DeviceMapper();
    }

    @Override
    public DeviceMapper get() {
        return create();
    }
}
