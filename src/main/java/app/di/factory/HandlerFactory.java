/*
 * Supplies SyncPreferences from AppModule3.provideResolver, given a Context looked up on every
 * get(). As a Factory of SyncPreferences it fits the source provider that UseCaseFactory needs.
 */
package app.di.factory;

import android.content.Context;

import javax.inject.Provider;

import app.data.source.SyncPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HandlerFactory implements Factory<SyncPreferences> {
    private final AppModule3 module;

    private final Provider<Context> contextProvider;

    public HandlerFactory(AppModule3 module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static HandlerFactory create(AppModule3 module, Provider<Context> contextProvider) {
        return new HandlerFactory(module, contextProvider);
    }

    public static SyncPreferences provideHandler(AppModule3 instance, Context context) {
        SyncPreferences resolver = instance.provideResolver(context);
        Preconditions.checkNotNull(resolver, "Cannot return null from a non-@Nullable @Provides method");
        return resolver;
    }

    @Override
    public SyncPreferences get() {
        // Each call resolves the Context and calls the module anew, so repeated get() calls only
        // share a result if the module returns the same one.
        return provideHandler(this.module, this.contextProvider.get());
    }
}
