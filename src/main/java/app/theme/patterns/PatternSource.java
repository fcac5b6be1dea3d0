/*
 * Exposes a list of folder elements through a single getter.
 */
package app.theme.patterns;

import app.photos.media.element.model.FolderElement;

import java.util.List;

public interface PatternSource {

    List<FolderElement> getPatterns();
}
