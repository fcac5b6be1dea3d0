/*
 * Dagger factory for SecurityMapper: getInstance returns one shared factory created lazily through
 * the holder class, while get and create each return a new mapper with no state.
 */
package app.data.mapper;

import dagger.internal.Factory;

public final class SecurityMapperProvider implements Factory<SecurityMapper> {

    private static final class Holder {

        private static final SecurityMapperProvider INSTANCE = new SecurityMapperProvider();
    }

    public static SecurityMapperProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static SecurityMapper create() {
        return new SecurityMapper();
    }

    @Override
    public SecurityMapper get() {
        return create();
    }
}
