package app.lib.core.di.color;

import cloud.rendalia.SpaceRepository;
import app.records.gateway.RecordsGateway;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Only a static helper. A null from createRecordsGateway becomes a NullPointerException with the
 * given message.
 */
public final class RecordsGatewayFactory implements Factory<RecordsGateway> {

    public static RecordsGateway provideRecordsGateway(ColorModule instance, SpaceRepository spaceRepository) {
        return Preconditions.checkNotNull(instance.createRecordsGateway(spaceRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
