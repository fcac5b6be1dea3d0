/*
 * Dagger factory for InfoDao. get() resolves a ContainerDatabase (the type DatabaseFactory
 * produces) and passes it to AppModule3.provideDao, which reads the DAO from that database.
 */
package app.di.factory;

import com.cysavio.secureapp.data.source.local.db.ContainerDatabase;
import com.cysavio.secureapp.data.source.local.db.dao.InfoDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaoFactory implements Factory<InfoDao> {
    private final AppModule3 module;

    private final Provider<ContainerDatabase> database;

    public DaoFactory(AppModule3 module, Provider<ContainerDatabase> database) {
        this.module = module;
        this.database = database;
    }

    @Override
    public InfoDao get() {
        // The database is resolved first, and the DAO is taken from whatever instance the provider
        // returns on this call.
        return provideDao(module, database.get())
;
    }

    public static DaoFactory create(AppModule3 module, Provider<ContainerDatabase> database) {
        return new DaoFactory(module, database);
    }

    public static InfoDao provideDao(AppModule3 instance, ContainerDatabase database) {
        // A null DAO throws NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideDao(database), "Cannot return null from a non-@Nullable @Provides method");
    }
}
