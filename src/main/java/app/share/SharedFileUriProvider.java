/*
 * Turns the data source's import file into a content URI through FileProvider, so the file can be
 * handed to other apps.
 */
package app.share;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.data.source.FileDataSource2;
import app.main.AppConfig;
import app.ui.AndroidUtils;

public final class SharedFileUriProvider {

  private final FileDataSource2 fileDataSource;

  public SharedFileUriProvider(FileDataSource2 fileDataSource) {
    this.fileDataSource = fileDataSource;
  }

  /**
   * The provider authority is read as a string from a theme attribute. getUriForFile throws if no
   * FileProvider with that authority covers the file's path.
   */
  public Uri getUri(Context context) {
    Uri imageUri =
        FileProvider.getUriForFile(
            context,
            AndroidUtils.getStringFromAttr(context, AppConfig.importFileAttr),
            fileDataSource.getFileForImport());
    return imageUri;
  }
}
