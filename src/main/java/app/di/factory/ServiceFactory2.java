/*
 * Dagger glue with one dependency. get() resolves a NotificationRepository, and the static
 * provideService passes it to the module and null-checks the result. PresenterServiceFactory takes
 * this FolderRepository type as its first input.
 */
package app.di.factory;

import cloud.rendalia.FolderRepository;
import app.data.container.local.NotificationRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies cloud.rendalia.FolderRepository through AppModule.provideNotificationsRepository
 * from a NotificationRepository. It is not the app.folder FolderRepository that AppModule3 builds.
 */
public final class ServiceFactory2 implements Factory<FolderRepository> {
    private final AppModule module;

    private final Provider<NotificationRepository> provider;

    public ServiceFactory2(AppModule module, Provider<NotificationRepository> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public FolderRepository get() {
        // Nothing is cached, so each get() resolves the NotificationRepository again and calls the
        // module again.
        return provideService(module, provider.get())
;
    }

    public static ServiceFactory2 create(AppModule module,
        Provider<NotificationRepository> provider) {
        return new ServiceFactory2(module, provider);
    }

    public static FolderRepository provideService(AppModule instance,
        NotificationRepository provider) {
        // A null from provideNotificationsRepository throws NullPointerException with this
        // message.
        return Preconditions.checkNotNull(instance.provideNotificationsRepository(provider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
