/*
 * Supplies a PinLock by handing a Context, a PinAliasStore and a CryptoProvider to
 * AppModule.provideLockableCipherProvider. The three providers are stored at construction and
 * resolved on every get(), so each call asks the module for its result again unless the module
 * itself reuses one.
 */
package app.di.factory;

import android.content.Context;

import com.cysavio.secureapp.data.crypt.CryptoProvider;

import javax.inject.Provider;

import app.data.prefs.PinAliasStore;
import app.lock.keystore.PinLock;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CryptoFactory implements Factory<PinLock> {
    private final AppModule module;

    private final Provider<Context> contextProvider;
    /**
     * Named cryptoProvider but yields the PinAliasStore; cryptoKeyProvider yields the
     * CryptoProvider.
     */
    private final Provider<PinAliasStore> cryptoProvider;
    private final Provider<CryptoProvider> cryptoKeyProvider;

    public CryptoFactory(
            AppModule module,
            Provider<Context> contextProvider,
            Provider<PinAliasStore> cryptoProvider,
            Provider<CryptoProvider> cryptoKeyProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.cryptoProvider = cryptoProvider;
        this.cryptoKeyProvider = cryptoKeyProvider;
    }

    public static CryptoFactory create(AppModule module, Provider<Context> contextProvider, Provider<PinAliasStore> cryptoProvider, Provider<CryptoProvider> cryptoKeyProvider) {
        return new CryptoFactory(module, contextProvider, cryptoProvider, cryptoKeyProvider);
    }

    public static PinLock provideCrypto(AppModule instance, Context context, PinAliasStore crypto, CryptoProvider cipherKey) {
        PinLock lockableCipherProvider = instance.provideLockableCipherProvider(context, crypto, cipherKey);
        // A null from the module ends in a NullPointerException carrying this message, so get()
        // never returns null.
        Preconditions.checkNotNull(lockableCipherProvider, "Cannot return null from a non-@Nullable @Provides method");
        return lockableCipherProvider;
    }

    @Override
    public PinLock get() {
        // Arguments resolve left to right: Context, then PinAliasStore, then CryptoProvider. A
        // provider that throws stops the rest from being called.
        return provideCrypto(this.module, this.contextProvider.get(), this.cryptoProvider.get(), this.cryptoKeyProvider.get());
    }
}
