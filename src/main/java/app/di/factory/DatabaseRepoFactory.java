/*
 * Dagger factory for KeyVault, built by AppModule.provideKeysDataSource from five inputs: the
 * ContainerDatabase, its InfoDao, a SecuritySettingsRepository, a PinLock and a CryptoProvider.
 * The factory keeps only the module and the five providers. get() resolves all five on each call,
 * in the same order as the module's parameters, and hands them over. PresenterServiceFactory and
 * UseCaseFactory2 both take a KeyVault provider as input.
 */
package app.di.factory;

import app.data.container.local.SecuritySettingsRepository;
import app.data.source.KeyVault;
import app.lock.keystore.PinLock;
import com.cysavio.secureapp.data.crypt.CryptoProvider;
import com.cysavio.secureapp.data.source.local.db.ContainerDatabase;
import com.cysavio.secureapp.data.source.local.db.dao.InfoDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseRepoFactory implements Factory<KeyVault> {
    private final AppModule module;

    private final Provider<ContainerDatabase> database;

    private final Provider<InfoDao> dao;

    private final Provider<SecuritySettingsRepository> localSource;

    private final Provider<PinLock> cache;

    private final Provider<CryptoProvider> cipher;

    public DatabaseRepoFactory(AppModule module, Provider<ContainerDatabase> database,
        Provider<InfoDao> dao, Provider<SecuritySettingsRepository> localSource,
        Provider<PinLock> cache, Provider<CryptoProvider> cipher) {
        this.module = module;
        this.database = database;
        this.dao = dao;
        this.localSource = localSource;
        this.cache = cache;
        this.cipher = cipher;
    }

    @Override
    public KeyVault get() {
        // Providers are resolved left to right, so if the database provider throws, the DAO,
        // settings, lock and crypto providers are never touched.
        return provideRepo(module, database.get(), dao.get(), localSource.get(), cache.get(), cipher.get())
;
    }

    public static DatabaseRepoFactory create(AppModule module,
        Provider<ContainerDatabase> database, Provider<InfoDao> dao,
        Provider<SecuritySettingsRepository> localSource, Provider<PinLock> cache,
        Provider<CryptoProvider> cipher) {
        return new DatabaseRepoFactory(module, database, dao, localSource, cache, cipher);
    }

    /**
     * The static form lets a component call the module with already-resolved values, skipping the
     * provider lookup.
     */
    public static KeyVault provideRepo(AppModule instance, ContainerDatabase database,
        InfoDao dao, SecuritySettingsRepository localSource, PinLock cache,
        CryptoProvider cipher) {
        // A null from provideKeysDataSource throws NullPointerException carrying this message.
        return Preconditions.checkNotNull(instance.provideKeysDataSource(database, dao, localSource, cache, cipher), "Cannot return null from a non-@Nullable @Provides method");
    }
}
