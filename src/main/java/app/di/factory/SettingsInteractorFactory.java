/*
 * A Dagger factory for SpaceRepository. get() resolves a Gson, a PatternCatalog, a Signer and a
 * Context. The static provideSettingsInteractor then passes them to AppModule3.provideGsonRepo and
 * rejects a null result. AppModule.provideGson and provideDeviceInfo make the Gson and Signer
 * types, but which source feeds these providers is set where the factory is created.
 */
package app.di.factory;

import android.content.Context;

import app.theme.patterns.PatternCatalog;
import cloud.rendalia.SpaceRepository;
import app.secure.core.system.device.info.Signer;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsInteractorFactory implements Factory<SpaceRepository> {
    private final AppModule3 module;
    private final Provider<Gson> gsonProvider;
    /**
     * Each field supplies the type in its Provider parameter. get() reads them in the order Gson,
     * PatternCatalog, Signer, Context.
     */
    private final Provider<PatternCatalog> localeProvider;
    private final Provider<Signer> preferencesProvider;
    private final Provider<Context> contextProvider;

    public SettingsInteractorFactory(AppModule3 module,
                                     Provider<Gson> gsonProvider,
                                     Provider<PatternCatalog> localeProvider,
                                     Provider<Signer> preferencesProvider,
                                     Provider<Context> contextProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.localeProvider = localeProvider;
        this.preferencesProvider = preferencesProvider;
        this.contextProvider = contextProvider;
    }

    public static SettingsInteractorFactory create(AppModule3 module,
                                                   Provider<Gson> gsonProvider, Provider<PatternCatalog> localeProvider,
                                                   Provider<Signer> preferencesProvider, Provider<Context> contextProvider) {
        return new SettingsInteractorFactory(module, gsonProvider, localeProvider,
                preferencesProvider, contextProvider);
    }

    /**
     * Parameter order matches provideGsonRepo. A null return fails here with Dagger's fixed
     * message instead of reaching the caller.
     */
    public static SpaceRepository provideSettingsInteractor(AppModule3 module, Gson gson,
                                                          PatternCatalog locale, Signer preferences, Context context) {
        SpaceRepository settingsInteractor = module.provideGsonRepo(gson, locale, preferences, context);
        Preconditions.checkNotNull(settingsInteractor, "Cannot return null from a non-@Nullable @Provides method");
        return settingsInteractor;
    }

    @Override
    public SpaceRepository get() {
        // Each call resolves all four providers in argument order and builds again through the
        // module.
        return provideSettingsInteractor(module,
                gsonProvider.get(), localeProvider.get(), preferencesProvider.get(), contextProvider.get());
    }
}
