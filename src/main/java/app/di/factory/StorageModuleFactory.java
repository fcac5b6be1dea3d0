/*
 * Produces an ActivityRepository by passing a Context from its provider to
 * AppModule2.createPreferences and rejecting a null result. get() does the provider lookup. The
 * static provideStorage holds the call and the check, so it can be used with a Context already at
 * hand.
 */
package app.di.factory;

import android.content.Context;
import cloud.rendalia.ActivityRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StorageModuleFactory implements Factory<ActivityRepository> {

    private final AppModule2 module;
    private final Provider<Context> contextProvider;

    public StorageModuleFactory(AppModule2 module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static StorageModuleFactory create(AppModule2 module, Provider<Context> contextProvider) {
        return new StorageModuleFactory(module, contextProvider);
    }

    /**
     * A null from createPreferences becomes a NullPointerException with the message on the next
     * line.
     */
    public static ActivityRepository provideStorage(AppModule2 instance, Context context) {
        return Preconditions.checkNotNull(instance.createPreferences(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ActivityRepository get() {
        return provideStorage(module, contextProvider.get());
    }
}
