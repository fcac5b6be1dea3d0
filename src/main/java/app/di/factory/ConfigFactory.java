/*
 * Dagger glue between a Context provider and AppModule2. create() wires the pair, and get()
 * resolves the Context and hands it to the static provideConfig. Callers holding an
 * already-resolved Context can also call provideConfig directly.
 */
package app.di.factory;

import android.content.Context;
import app.data.source.SignOutService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies SignOutService through AppModule2.createNetworkClient from a Context. Nothing is
 * held between calls, so each get() asks the module again.
 */
public final class ConfigFactory implements Factory<SignOutService> {
    private final AppModule2 module;

    private final Provider<Context> context;

    public ConfigFactory(AppModule2 module, Provider<Context> context) {
        this.module = module;
        this.context = context;
    }

    @Override
    public SignOutService get() {
        // The Context provider is resolved on each get(), so a provider that returns different
        // contexts gives the module a different one each time.
        return provideConfig(module, context.get())
;
    }

    public static ConfigFactory create(AppModule2 module, Provider<Context> context) {
        return new ConfigFactory(module, context);
    }

    public static SignOutService provideConfig(AppModule2 instance, Context context) {
        // A null from createNetworkClient raises NullPointerException here rather than reaching
        // the injected field.
        return Preconditions.checkNotNull(instance.createNetworkClient(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
