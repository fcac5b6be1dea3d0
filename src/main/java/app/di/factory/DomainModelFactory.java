/*
 * Supplies a PreferenceStore from AppModule3.provideLocalSource, with a Context fetched on each
 * get(). This factory keeps no instance, and its type fits the PreferenceStore provider that
 * PresenterFactory takes.
 */
package app.di.factory;

import android.content.Context;

import javax.inject.Provider;

import cloud.rendalia.PreferenceStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModelFactory implements Factory<PreferenceStore> {
    private final AppModule3 module;

    private final Provider<Context> contextProvider;

    public DomainModelFactory(AppModule3 module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static DomainModelFactory create(AppModule3 module, Provider<Context> contextProvider) {
        return new DomainModelFactory(module, contextProvider);
    }

    public static PreferenceStore provideDomainModel(AppModule3 instance, Context context) {
        PreferenceStore localSource = instance.provideLocalSource(context);
        // Turns a null from the module into a NullPointerException with this message instead of
        // passing null on to whoever injected the store.
        Preconditions.checkNotNull(localSource, "Cannot return null from a non-@Nullable @Provides method");
        return localSource;
    }

    @Override
    public PreferenceStore get() {
        return provideDomainModel(this.module, this.contextProvider.get());
    }
}
