/*
 * Supplies a FileKeyNamer from AppModule.provideFolderFormatHelper, given a Context resolved on
 * each get(). Nothing is cached, so every get() reaches the module again.
 */
package app.di.factory;

import android.content.Context;

import javax.inject.Provider;

import app.data.source.FileKeyNamer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataSourceFactory implements Factory<FileKeyNamer> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public DataSourceFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static DataSourceFactory create(AppModule module, Provider<Context> contextProvider) {
        return new DataSourceFactory(module, contextProvider);
    }

    /**
     * Static, so code that already holds the module and a Context can build the value without a
     * factory; it applies the same null check as get().
     */
    public static FileKeyNamer provideDataSource(AppModule instance, Context context) {
        FileKeyNamer folderFormatHelper = instance.provideFolderFormatHelper(context);
        Preconditions.checkNotNull(folderFormatHelper, "Cannot return null from a non-@Nullable @Provides method");
        return folderFormatHelper;
    }

    @Override
    public FileKeyNamer get() {
        return provideDataSource(this.module, this.contextProvider.get());
    }
}
