/*
 * Three orderings: creation time ascending, creation time descending, and manual.
 */
package app.settings.remote2;

public enum SortOrder {
    CREATION_TIME_ASC,
    CREATION_TIME_DESC,
    MANUAL
}
