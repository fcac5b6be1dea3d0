/*
 * A Dagger factory that yields the PresenterView from AppModule.provideFileStatusStore. get()
 * pulls a Context from its provider and passes it through the static provideContextInteractor,
 * which rejects a null result.
 */
package app.di.factory;

import android.content.Context;

import app.mvp.view.PresenterView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextInteractorFactory implements Factory<PresenterView> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public ContextInteractorFactory(AppModule module,
                                    Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    /**
     * Static, so callers can use it without a factory instance. Preconditions.checkNotNull throws
     * with the given message if the module returns null.
     */
    public static PresenterView provideContextInteractor(AppModule module,
                                                                 Context context) {
        PresenterView contextInteractor = module.provideFileStatusStore(context);
        Preconditions.checkNotNull(contextInteractor, "Cannot return null from a non-@Nullable @Provides method");
        return contextInteractor;
    }

    public static ContextInteractorFactory create(AppModule module,
                                                  Provider<Context> contextProvider) {
        return new ContextInteractorFactory(module, contextProvider);
    }

    @Override
    public PresenterView get() {
        // Nothing is cached: each call reads the context provider again and calls the module
        // again.
        return provideContextInteractor(module,
                contextProvider.get());
    }
}
