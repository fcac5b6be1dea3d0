/*
 * Dagger factory that yields an ItemMetaCrypter by resolving a Gson and a CryptoProvider and
 * passing them to AppModule.provideMetaCrypter. get() resolves both providers on every call and
 * keeps nothing, so any reuse comes from the providers or the module.
 */
package app.di.factory;

import com.google.gson.Gson;
import com.cysavio.secureapp.data.crypt.CryptoProvider;
import app.crypt.ItemMetaCrypter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CipherStoreFactory implements Factory<ItemMetaCrypter> {
    private final AppModule module;

    private final Provider<Gson> gson;

    private final Provider<CryptoProvider> crypt;

    public CipherStoreFactory(AppModule module, Provider<Gson> gson,
        Provider<CryptoProvider> crypt) {
        this.module = module;
        this.gson = gson;
        this.crypt = crypt;
    }

    @Override
    public ItemMetaCrypter get() {
        // Gson is resolved before CryptoProvider, so a failure in the first leaves the second
        // unresolved.
        return provideCipherStore(module, gson.get(), crypt.get())
;
    }

    public static CipherStoreFactory create(AppModule module, Provider<Gson> gson,
        Provider<CryptoProvider> crypt) {
        return new CipherStoreFactory(module, gson, crypt);
    }

    public static ItemMetaCrypter provideCipherStore(AppModule instance, Gson gson,
        CryptoProvider crypt) {
        // A null from the module throws NullPointerException with this message instead of being
        // handed to the injection target.
        return Preconditions.checkNotNull(instance.provideMetaCrypter(gson, crypt), "Cannot return null from a non-@Nullable @Provides method");
    }
}
