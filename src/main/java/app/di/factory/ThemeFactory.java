/*
 * Dagger factory for LoadingSource, made by AppModule2.createSyncService from a Context and a
 * PreferenceStore. PreferenceStore is the type AppModule3.provideLocalSource builds as
 * AppSettingsPrefs. MapperFactory consumes the LoadingSource type.
 */
package app.di.factory;

import android.content.Context;
import app.billing.state.loading.source.LoadingSource;
import cloud.rendalia.PreferenceStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ThemeFactory implements Factory<LoadingSource> {
    private final AppModule2 module;

    private final Provider<Context> context;

    private final Provider<PreferenceStore> keyStore;

    public ThemeFactory(AppModule2 module, Provider<Context> context,
        Provider<PreferenceStore> keyStore) {
        this.module = module;
        this.context = context;
        this.keyStore = keyStore;
    }

    @Override
    public LoadingSource get() {
        // Context resolves before PreferenceStore, and both are fetched anew on each call.
        return provideTheme(module, context.get(), keyStore.get())
;
    }

    public static ThemeFactory create(AppModule2 module, Provider<Context> context,
        Provider<PreferenceStore> keyStore) {
        return new ThemeFactory(module, context, keyStore);
    }

    public static LoadingSource provideTheme(AppModule2 instance, Context context,
        PreferenceStore keyStore) {
        // A null LoadingSource throws NullPointerException with this message.
        return Preconditions.checkNotNull(instance.createSyncService(context, keyStore), "Cannot return null from a non-@Nullable @Provides method");
    }
}
