/*
 * Supplies a Refreshable through AppModule.provideFileNameStore, passing a Context obtained from
 * its provider on every get(); no result is held between calls.
 */
package app.di.factory;

import android.content.Context;

import javax.inject.Provider;

import app.task.api.Refreshable;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractorFactory implements Factory<Refreshable> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public InteractorFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    /**
     * create and the constructor do the same thing; neither touches the providers, so no Context
     * is needed until get().
     */
    public static InteractorFactory create(AppModule module, Provider<Context> contextProvider) {
        return new InteractorFactory(module, contextProvider);
    }

    public static Refreshable provideInteractor(AppModule instance, Context context) {
        Refreshable fileNameStore = instance.provideFileNameStore(context);
        // A null from the module throws NullPointerException here, so the Refreshable handed out
        // is never null.
        Preconditions.checkNotNull(fileNameStore, "Cannot return null from a non-@Nullable @Provides method");
        return fileNameStore;
    }

    @Override
    public Refreshable get() {
        return provideInteractor(this.module, this.contextProvider.get());
    }
}
