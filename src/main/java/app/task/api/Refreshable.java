/*
 * Declares a single refresh hook with no arguments and no result.
 */
package app.task.api;

public interface Refreshable {

    void refresh();
}
