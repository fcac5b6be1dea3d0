/*
 * Builds a FileDataSource2 on request. It takes a Context from its provider and hands it to
 * AppModule3.provideKeyStore. The static provideLocalStore holds the call and the null check, so a
 * caller that already has a Context can use it without a factory instance.
 */
package app.di.factory;

import android.content.Context;
import app.data.source.FileDataSource2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocalStoreFactory2 implements Factory<FileDataSource2> {

    private final AppModule3 module;
    private final Provider<Context> contextProvider;

    public LocalStoreFactory2(AppModule3 module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static LocalStoreFactory2 create(AppModule3 module, Provider<Context> contextProvider) {
        return new LocalStoreFactory2(module, contextProvider);
    }

    /**
     * If provideKeyStore returns null, this throws a NullPointerException carrying the message
     * below.
     */
    public static FileDataSource2 provideLocalStore(AppModule3 instance, Context context) {
        return Preconditions.checkNotNull(instance.provideKeyStore(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FileDataSource2 get() {
        return provideLocalStore(module, contextProvider.get());
    }
}
