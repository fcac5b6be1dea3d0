/*
 * Supplies a SyncServiceStarter from AppModule2.createSyncQueue, given a Context and a
 * FilesSyncManager of String. Both are resolved from their providers on every get(), Context
 * first, and the static provideSyncService adds the null check.
 */
package app.di.factory;

import android.content.Context;

import com.cysavio.secureapp.infrastructure.services.sync.SyncServiceStarter;

import javax.inject.Provider;

import app.billing.state.loading.FilesSyncManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SyncServiceFactory implements Factory<SyncServiceStarter> {
    private final AppModule2 module;

    private final Provider<Context> contextProvider;
    /**
     * Named keyProvider but yields the FilesSyncManager<String>. This is the same type that
     * AppLocator.getCipherKey returns and that PresenterFactory also takes.
     */
    private final Provider<FilesSyncManager<String>> keyProvider;

    public SyncServiceFactory(
            AppModule2 module,
            Provider<Context> contextProvider,
            Provider<FilesSyncManager<String>> keyProvider
    ) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.keyProvider = keyProvider;
    }

    public static SyncServiceFactory create(
            AppModule2 module,
            Provider<Context> contextProvider,
            Provider<FilesSyncManager<String>> keyProvider
    ) {
        return new SyncServiceFactory(module, contextProvider, keyProvider);
    }

    public static SyncServiceStarter provideSyncService(
            AppModule2 instance,
            Context context,
            FilesSyncManager<String> key
    ) {
        SyncServiceStarter createSyncQueue = instance.createSyncQueue(context, key);
        // A null from createSyncQueue throws NullPointerException with this message instead of
        // reaching the caller.
        Preconditions.checkNotNull(createSyncQueue, "Cannot return null from a non-@Nullable @Provides method");
        return createSyncQueue;
    }

    @Override
    public SyncServiceStarter get() {
        return provideSyncService(this.module, this.contextProvider.get(), this.keyProvider.get());
    }
}
