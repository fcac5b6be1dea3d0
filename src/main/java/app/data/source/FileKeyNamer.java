/*
 * Maps a FolderElement to a string name used as its key.
 */
package app.data.source;

import app.photos.media.element.model.FolderElement;

public interface FileKeyNamer {
    String nameFor(FolderElement folderInfo);
}
