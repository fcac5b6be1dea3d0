/*
 * Supplies a CredentialStore by resolving five dependencies and handing them to
 * AppModule2.createTransport. The constructor and create only keep the providers. get() resolves
 * all of them on each call and goes through the static provideStore, which adds the null check, so
 * a caller with ready values can use provideStore directly.
 */
package app.di.factory;

import javax.inject.Provider;

import app.data.source.SignOutService;
import app.data.source.RemoteFileStore;
import app.data.source.SyncAccountStore;
import app.session.SessionTarget;
import cloud.rendalia.CredentialStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Match the provider fields by type: managerProvider gives SignOutService, gatewayProvider
 * RemoteFileStore, sessionProvider SyncAccountStore, resourceProvider SessionTarget and
 * servicesProvider io.reactivex.Scheduler.
 */
public final class StoreFactory implements Factory<CredentialStore> {
    /**
     * This is the only object that builds the result; the factory adds nothing beyond resolving
     * arguments and rejecting null.
     */
    private final AppModule2 module;

    private final Provider<SignOutService> managerProvider;
    private final Provider<RemoteFileStore> gatewayProvider;
    /**
     * A Factory of SyncAccountStore, such as StorageFactory, fits this provider.
     */
    private final Provider<SyncAccountStore> sessionProvider;
    private final Provider<SessionTarget> resourceProvider;
    private final Provider<io.reactivex.Scheduler> servicesProvider;

    public StoreFactory(
            AppModule2 module,
            Provider<SignOutService> managerProvider,
            Provider<RemoteFileStore> gatewayProvider,
            Provider<SyncAccountStore> sessionProvider,
            Provider<SessionTarget> resourceProvider,
            Provider<io.reactivex.Scheduler> servicesProvider
    ) {
        this.module = module;
        this.managerProvider = managerProvider;
        this.gatewayProvider = gatewayProvider;
        this.sessionProvider = sessionProvider;
        this.resourceProvider = resourceProvider;
        this.servicesProvider = servicesProvider;
    }

    public static StoreFactory create(
            AppModule2 module,
            Provider<SignOutService> managerProvider,
            Provider<RemoteFileStore> gatewayProvider,
            Provider<SyncAccountStore> sessionProvider,
            Provider<SessionTarget> resourceProvider,
            Provider<io.reactivex.Scheduler> servicesProvider
    ) {
        return new StoreFactory(module, managerProvider, gatewayProvider, sessionProvider, resourceProvider, servicesProvider);
    }

    /**
     * Parameter names differ from the field names, but the order matches: SignOutService,
     * RemoteFileStore, SyncAccountStore, SessionTarget, then Scheduler, as createTransport takes
     * them.
     */
    public static CredentialStore provideStore(
            AppModule2 instance,
            SignOutService syncStatusManager,
            RemoteFileStore syncStateHandler,
            SyncAccountStore syncPreferences,
            SessionTarget resHandler,
            io.reactivex.Scheduler services
    ) {
        CredentialStore createTransport = instance.createTransport(
                syncStatusManager,
                syncStateHandler,
                syncPreferences,
                resHandler,
                services
        );
        // A null from createTransport throws NullPointerException with this message.
        Preconditions.checkNotNull(createTransport, "Cannot return null from a non-@Nullable @Provides method");
        return createTransport;
    }

    @Override
    public CredentialStore get() {
        // Providers are called left to right in that order; if one throws, the later ones are
        // skipped and createTransport is not reached.
        return provideStore(this.module, this.managerProvider.get(), this.gatewayProvider.get(), this.sessionProvider.get(), this.resourceProvider.get(), this.servicesProvider.get());
    }
}
