/*
 * Supplies a SyncStateStore from AppModule3.provideGateway, whose only input is a SyncPreferences
 * resolved on each get(). HandlerFactory is a Factory of SyncPreferences and so fits as the source
 * provider.
 */
package app.di.factory;

import javax.inject.Provider;

import app.data.source.SyncPreferences;
import cloud.rendalia.SyncStateStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UseCaseFactory implements Factory<SyncStateStore> {
    private final AppModule3 module;

    private final Provider<SyncPreferences> sourceProvider;

    public UseCaseFactory(AppModule3 module, Provider<SyncPreferences> sourceProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
    }

    public static UseCaseFactory create(AppModule3 module, Provider<SyncPreferences> sourceProvider) {
        return new UseCaseFactory(module, sourceProvider);
    }

    public static SyncStateStore provideUseCase(AppModule3 instance, SyncPreferences source) {
        SyncStateStore gateway = instance.provideGateway(source);
        // A null from provideGateway throws NullPointerException with this message.
        Preconditions.checkNotNull(gateway, "Cannot return null from a non-@Nullable @Provides method");
        return gateway;
    }

    @Override
    public SyncStateStore get() {
        // Resolves the SyncPreferences at call time, and each get() builds through the module
        // again.
        return provideUseCase(this.module, this.sourceProvider.get());
    }
}
