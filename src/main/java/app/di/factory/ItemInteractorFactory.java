/*
 * A Dagger factory for RemoteSettingsSync. get() reads a ProfileRepository and an
 * ActivityRepository from their providers and passes them, in that order, to
 * AppModule2.createSyncScheduler. It does this through the static provideItemInteractor, which
 * throws if the module returns null.
 */
package app.di.factory;

import app.settings.remote.RemoteSettingsSync;
import cloud.rendalia.ActivityRepository;
import cloud.rendalia.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ItemInteractorFactory implements Factory<RemoteSettingsSync> {
    private final AppModule2 module;
    private final Provider<ProfileRepository> itemsProvider;
    private final Provider<ActivityRepository> noticeProvider;

    public ItemInteractorFactory(AppModule2 module,
                                 Provider<ProfileRepository> itemsProvider,
                                 Provider<ActivityRepository> noticeProvider) {
        this.module = module;
        this.itemsProvider = itemsProvider;
        this.noticeProvider = noticeProvider;
    }

    public static ItemInteractorFactory create(AppModule2 module,
                                               Provider<ProfileRepository> itemsProvider,
                                               Provider<ActivityRepository> noticeProvider) {
        return new ItemInteractorFactory(module, itemsProvider, noticeProvider);
    }

    /**
     * Usable directly by a caller that already holds both dependencies. The null check enforces
     * that the module method never yields null through this path.
     */
    public static RemoteSettingsSync provideItemInteractor(AppModule2 module,
                                                                        ProfileRepository items, ActivityRepository notice) {
        RemoteSettingsSync itemInteractor = module.createSyncScheduler(items, notice);
        Preconditions.checkNotNull(itemInteractor, "Cannot return null from a non-@Nullable @Provides method");
        return itemInteractor;
    }

    @Override
    public RemoteSettingsSync get() {
        // No caching: each call re-resolves both providers and re-invokes the module.
        return provideItemInteractor(module,
                itemsProvider.get(), noticeProvider.get());
    }
}
