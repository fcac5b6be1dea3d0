/*
 * Seven sort choices: manual order, or creation time, name or size, each in either direction.
 */
package app.photos.media.element.model;

public enum SortOrder {
    MANUAL,
    CREATION_TIME_ASC,
    CREATION_TIME_DESC,
    NAME_A_Z,
    NAME_Z_A,
    SIZE_ASC,
    SIZE_DESC
}
