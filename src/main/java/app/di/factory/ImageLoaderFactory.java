package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageLoaderFactory
    implements Factory<com.cysavio.secureapp.ui.common.image.glide.photo.EncryptedPhotoLoaderFactory> {
  /**
   * Takes already-resolved dependencies and passes them to provideGlideLoader. A null result
   * throws NullPointerException.
   */
  public static com.cysavio.secureapp.ui.common.image.glide.photo.EncryptedPhotoLoaderFactory provideImageLoader(
      AppModule instance, com.cysavio.secureapp.data.crypt.CryptoProvider crypto,
      app.data.source.FileDataSource2 dataSource, app.sync.cloud.FileSyncer downloader) {
    return Preconditions.checkNotNull(instance.provideGlideLoader(crypto, dataSource, downloader), "Cannot return null from a non-@Nullable @Provides method");
  }
}
