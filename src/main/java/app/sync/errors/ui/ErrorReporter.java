/*
 * Receives the text of an error that needs no special handling.
 */
package app.sync.errors.ui;

public interface ErrorReporter {
	void report(String message);
}
