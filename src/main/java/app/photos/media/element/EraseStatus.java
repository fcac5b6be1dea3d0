/*
 * Enumerates two erase states, EXISTS and ERASE_DATA_INTERRUPTED, with no attached behaviour.
 */
package app.photos.media.element;

public enum EraseStatus {
    EXISTS,
    ERASE_DATA_INTERRUPTED
}
