/*
 * Supplies a RecordsGateway by taking a SpaceRepository from its provider and passing it to
 * ColorModule.createRecordsGateway. Because this class is a Factory of RecordsGateway, it can back
 * the gateway provider that ColorPresenterFactory needs, completing the colour-selection chain.
 */
package app.lib.core.di.color;

import cloud.rendalia.SpaceRepository;
import app.records.gateway.RecordsGateway;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RecordsGatewayFactory implements Factory<RecordsGateway> {
    private final ColorModule module;
    private final Provider<SpaceRepository> spaceRepositoryProvider;

    public RecordsGatewayFactory(ColorModule module, Provider<SpaceRepository> spaceRepositoryProvider) {
        this.module = module;
        this.spaceRepositoryProvider = spaceRepositoryProvider;
    }

    @Override
    public RecordsGateway get() {
        // Each call asks the provider for a SpaceRepository again. No gateway is cached here.
        return provideRecordsGateway(module, spaceRepositoryProvider.get());
    }

    public static RecordsGatewayFactory create(ColorModule module, Provider<SpaceRepository> spaceRepositoryProvider) {
        return new RecordsGatewayFactory(module, spaceRepositoryProvider);
    }


    /**
     * The shown createRecordsGateway returns a newly constructed gateway, so this check passes for
     * it. A null result would throw a NullPointerException carrying the message.
     */
    public static RecordsGateway provideRecordsGateway(ColorModule instance, SpaceRepository spaceRepository) {
        return Preconditions.checkNotNull(instance.createRecordsGateway(spaceRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
