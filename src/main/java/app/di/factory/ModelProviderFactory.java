/*
 * Dagger factory for SubscriptionActions, created by AppModule2.createController from a single
 * CredentialStore. get() resolves the CredentialStore and forwards it. The static provideModel
 * does the same work for callers holding resolved values.
 */
package app.di.factory;

import app.billing.state.SubscriptionActions;
import cloud.rendalia.CredentialStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModelProviderFactory implements Factory<SubscriptionActions> {
    private final AppModule2 module;

    private final Provider<CredentialStore> source;

    public ModelProviderFactory(AppModule2 module, Provider<CredentialStore> source) {
        this.module = module;
        this.source = source;
    }

    @Override
    public SubscriptionActions get() {
        // The module is called again on every get(), since nothing is cached here.
        return provideModel(module, source.get())
;
    }

    public static ModelProviderFactory create(AppModule2 module,
        Provider<CredentialStore> source) {
        return new ModelProviderFactory(module, source);
    }

    public static SubscriptionActions provideModel(AppModule2 instance,
        CredentialStore source) {
        // A null from createController throws NullPointerException with this message.
        return Preconditions.checkNotNull(instance.createController(source), "Cannot return null from a non-@Nullable @Provides method");
    }
}
