/*
 * Turns throwables into displayable AppError values and logs errors separately.
 */
package app.sync.errors.mapping;

import app.sync.errors.AppError;

public interface ErrorMapper {

	AppError toErrorResult(Throwable error);

	void logError(Throwable error);
}
