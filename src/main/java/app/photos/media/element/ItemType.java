/*
 * Lists four item kinds, CARD, PASSWORD, NOTE and PHOTO, with no attached behaviour.
 */
package app.photos.media.element;

public enum ItemType {
    CARD,
    PASSWORD,
    NOTE,
    PHOTO
}
