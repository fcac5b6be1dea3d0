/*
 * Supplies a SharedFileUriProvider by passing a FileDataSource2 to AppModule.provideFileEditor.
 * Unlike the factories built on Context, its only input is that data source, resolved from its
 * provider on every get().
 */
package app.di.factory;

import javax.inject.Provider;

import app.data.source.FileDataSource2;
import app.share.SharedFileUriProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SecurityFactory implements Factory<SharedFileUriProvider> {
    private final AppModule module;

    private final Provider<FileDataSource2> sourceProvider;

    public SecurityFactory(AppModule module, Provider<FileDataSource2> sourceProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
    }

    public static SecurityFactory create(AppModule module, Provider<FileDataSource2> sourceProvider) {
        return new SecurityFactory(module, sourceProvider);
    }

    /**
     * Static, so the same build and null check can be used with a data source already in hand.
     */
    public static SharedFileUriProvider provideSecurity(AppModule instance, FileDataSource2 source) {
        SharedFileUriProvider fileEditor = instance.provideFileEditor(source);
        // A null from provideFileEditor throws NullPointerException with this message.
        Preconditions.checkNotNull(fileEditor, "Cannot return null from a non-@Nullable @Provides method");
        return fileEditor;
    }

    @Override
    public SharedFileUriProvider get() {
        return provideSecurity(this.module, this.sourceProvider.get());
    }
}
