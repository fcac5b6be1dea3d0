/*
 * Minimal contract for vault entries: update time, title and id. PhotoElement implements it.
 */
package app.photos.media.element.model;

import org.threeten.bp.LocalDateTime;

public interface VaultItem {
    LocalDateTime getUpdateTime();
    String getTitle();
    String id();
}
