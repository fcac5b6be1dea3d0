/*
 * Four document kinds; PhotoElement keeps one of them as its imageType.
 */
package app.photos.media.element.model;

public enum DocumentType {
    PASSPORT,
    ID,
    DOCUMENT,
    PHOTO
}
