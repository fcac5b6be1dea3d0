/*
 * Dagger factory for ContainerDatabase that passes a resolved Context to
 * AppModule3.createDatabase, which in turn calls ContainerDatabase.getDatabase. DaoFactory
 * consumes the same type to obtain InfoDao.
 */
package app.di.factory;

import android.content.Context;
import com.cysavio.secureapp.data.source.local.db.ContainerDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseFactory implements Factory<ContainerDatabase> {
    private final AppModule3 module;

    private final Provider<Context> context;

    public DatabaseFactory(AppModule3 module, Provider<Context> context) {
        this.module = module;
        this.context = context;
    }

    @Override
    public ContainerDatabase get() {
        // No instance is stored here, so each get() goes back through the module and getDatabase.
        return provideDatabase(module, context.get())
;
    }

    public static DatabaseFactory create(AppModule3 module, Provider<Context> context) {
        return new DatabaseFactory(module, context);
    }

    public static ContainerDatabase provideDatabase(AppModule3 instance, Context context) {
        // A null from createDatabase throws NullPointerException with the message below.
        return Preconditions.checkNotNull(instance.createDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
