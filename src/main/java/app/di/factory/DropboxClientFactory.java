/*
 * Supplies the Dropbox DbxRequestConfig from AppModule.provideDropboxConfig. No providers are
 * needed, so get() is a direct module call on every invocation, guarded by checkNotNull, which
 * throws NullPointerException on null.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DropboxClientFactory implements Factory<com.dropbox.core.DbxRequestConfig> {
  private final AppModule module;

  public DropboxClientFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public com.dropbox.core.DbxRequestConfig get() {
    return provideDropboxClient(module);
  }

  public static DropboxClientFactory create(AppModule module) {
    return new DropboxClientFactory(module);
  }

  public static com.dropbox.core.DbxRequestConfig provideDropboxClient(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideDropboxConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
