/*
 * Supplies a SyncNotifier from AppModule.provideSettingsMonitor, using a Context taken from its
 * provider on each get(); the factory caches nothing.
 */
package app.di.factory;

import android.content.Context;

import javax.inject.Provider;

import app.sync.SyncNotifier;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryFactory implements Factory<SyncNotifier> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public RepositoryFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static RepositoryFactory create(AppModule module, Provider<Context> contextProvider) {
        return new RepositoryFactory(module, contextProvider);
    }

    public static SyncNotifier provideRepository(AppModule instance, Context context) {
        SyncNotifier settingsMonitor = instance.provideSettingsMonitor(context);
        // A null from the module becomes a NullPointerException with this message rather than a
        // null SyncNotifier.
        Preconditions.checkNotNull(settingsMonitor, "Cannot return null from a non-@Nullable @Provides method");
        return settingsMonitor;
    }

    @Override
    public SyncNotifier get() {
        // The Context is looked up at call time, not at construction.
        return provideRepository(this.module, this.contextProvider.get());
    }
}
