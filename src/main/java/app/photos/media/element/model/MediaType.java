/*
 * Two media kinds, IMAGE and VIDEO; PhotoElement keeps one of them as its mediaType.
 */
package app.photos.media.element.model;

public enum MediaType {
    IMAGE,
    VIDEO
}
