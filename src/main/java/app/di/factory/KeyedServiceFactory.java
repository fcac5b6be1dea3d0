/*
 * Supplies a ProfileRepository from AppModule2.createAccountSource, which takes a String key and
 * an RxJava Scheduler. Both come from providers resolved on each get(), so a key that changes
 * between calls reaches the module every time.
 */
package app.di.factory;

import javax.inject.Provider;

import cloud.rendalia.ProfileRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KeyedServiceFactory implements Factory<ProfileRepository> {
    private final AppModule2 module;

    private final Provider<String> keyProvider;
    private final Provider<io.reactivex.Scheduler> servicesProvider;

    public KeyedServiceFactory(
            AppModule2 module,
            Provider<String> keyProvider,
            Provider<io.reactivex.Scheduler> servicesProvider
    ) {
        this.module = module;
        this.keyProvider = keyProvider;
        this.servicesProvider = servicesProvider;
    }

    public static KeyedServiceFactory create(
            AppModule2 module,
            Provider<String> keyProvider,
            Provider<io.reactivex.Scheduler> servicesProvider
    ) {
        return new KeyedServiceFactory(module, keyProvider, servicesProvider);
    }

    /**
     * Passes the key and the scheduler through unchanged; a null result throws
     * NullPointerException instead of being returned.
     */
    public static ProfileRepository provideKeyedService(AppModule2 instance, String key, io.reactivex.Scheduler services) {
        ProfileRepository accountSource = instance.createAccountSource(key, services);
        Preconditions.checkNotNull(accountSource, "Cannot return null from a non-@Nullable @Provides method");
        return accountSource;
    }

    @Override
    public ProfileRepository get() {
        // The key provider is called before the scheduler provider, following Java's left-to-right
        // argument order.
        return provideKeyedService(this.module, this.keyProvider.get(), this.servicesProvider.get());
    }
}
