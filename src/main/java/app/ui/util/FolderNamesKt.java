/*
 * Picks a folder's display name. DOCUMENTS, PASSPORTS and PHOTOS folders get localized resource
 * strings, so their names follow the device language. Every other folder type returns its stored
 * name unchanged.
 */
package app.ui.util;

import android.content.Context;

import app.main.StringIds;
import app.photos.media.element.model.FolderElement;

public final class FolderNamesKt {

    public static final String getFolderName(FolderElement folderElement, Context context) {
        switch (folderElement.getFolderType()) {
            case DOCUMENTS:
                String docsName = context.getString(StringIds.folder_docs);
                return docsName;
            case PASSPORTS:
                String passportsName = context.getString(StringIds.folder_passports);
                return passportsName;
            case PHOTOS:
                String photosName = context.getString(StringIds.folder_photos);
                return photosName;
            default:
                return folderElement.getName();
        }
    }
}
