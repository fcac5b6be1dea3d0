/*
 * Provides the EncryptedPhotoLoaderFactory by gathering a CryptoProvider, a FileDataSource2 and a
 * FileSyncer from their providers and passing them to AppModule.provideGlideLoader. get() reads
 * the three providers in that order on every call, and the module receives them in the same order.
 * A null from the module ends in NullPointerException instead of reaching callers.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ImageLoaderFactory
    implements Factory<com.cysavio.secureapp.ui.common.image.glide.photo.EncryptedPhotoLoaderFactory> {
  private final AppModule module;
  /**
   * The three providers are held unresolved, so nothing is created until get(), and constructing
   * this factory builds none of its dependencies.
   */
  private final Provider<com.cysavio.secureapp.data.crypt.CryptoProvider> cryptoProvider;
  private final Provider<app.data.source.FileDataSource2> dataSourceProvider;
  private final Provider<app.sync.cloud.FileSyncer> downloaderProvider;

  public ImageLoaderFactory(AppModule module, Provider<com.cysavio.secureapp.data.crypt.CryptoProvider> cryptoProvider, Provider<app.data.source.FileDataSource2> dataSourceProvider, Provider<app.sync.cloud.FileSyncer> downloaderProvider) {
    this.module = module;
    this.cryptoProvider = cryptoProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.downloaderProvider = downloaderProvider;
  }

  @Override
  public com.cysavio.secureapp.ui.common.image.glide.photo.EncryptedPhotoLoaderFactory get() {
    return provideImageLoader(module, cryptoProvider.get(), dataSourceProvider.get(), downloaderProvider.get());
  }

  public static ImageLoaderFactory create(AppModule module, Provider<com.cysavio.secureapp.data.crypt.CryptoProvider> cryptoProvider, Provider<app.data.source.FileDataSource2> dataSourceProvider, Provider<app.sync.cloud.FileSyncer> downloaderProvider) {
    return new ImageLoaderFactory(module, cryptoProvider, dataSourceProvider, downloaderProvider);
  }

  /**
   * Static, so code that already holds the three dependencies can build the loader without a
   * factory instance or providers.
   */
  public static com.cysavio.secureapp.ui.common.image.glide.photo.EncryptedPhotoLoaderFactory provideImageLoader(
      AppModule instance, com.cysavio.secureapp.data.crypt.CryptoProvider crypto,
      app.data.source.FileDataSource2 dataSource, app.sync.cloud.FileSyncer downloader) {
    return Preconditions.checkNotNull(instance.provideGlideLoader(crypto, dataSource, downloader), "Cannot return null from a non-@Nullable @Provides method");
  }
}
