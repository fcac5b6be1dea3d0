/*
 * Acts on a mapped AppError, either reporting its text or starting a recovery flow.
 */
package app.sync.errors.ui;

import app.sync.errors.AppError;

public interface ErrorHandler {
	void handle(AppError error, ErrorReporter reporter, Runnable onComplete);
}
