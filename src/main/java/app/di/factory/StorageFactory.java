/*
 * Supplies a SyncAccountStore from AppModule.provideSyncPreferences, given a Context resolved on
 * each get(). Its type fits the SyncAccountStore provider that StoreFactory takes.
 */
package app.di.factory;

import android.content.Context;

import javax.inject.Provider;

import app.data.source.SyncAccountStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StorageFactory implements Factory<SyncAccountStore> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public StorageFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static StorageFactory create(AppModule module, Provider<Context> contextProvider) {
        return new StorageFactory(module, contextProvider);
    }

    public static SyncAccountStore provideStorage(AppModule instance, Context context) {
        SyncAccountStore syncPreferences = instance.provideSyncPreferences(context);
        // A null from the module ends in a NullPointerException with this message, never a null
        // store.
        Preconditions.checkNotNull(syncPreferences, "Cannot return null from a non-@Nullable @Provides method");
        return syncPreferences;
    }

    @Override
    public SyncAccountStore get() {
        // Nothing is cached, so each call reaches provideSyncPreferences again.
        return provideStorage(this.module, this.contextProvider.get());
    }
}
