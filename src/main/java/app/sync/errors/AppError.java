/*
 * Carries a mapped error to the UI: display text, an optional ErrorCode that asks for special
 * handling, and an optional InvalidField naming the input at fault.
 */
package app.sync.errors;

public class AppError {
	private String message;
	private ErrorCode code;
	private InvalidField invalidField;

	public AppError(String message) {
		this.message = message;
	}

	public ErrorCode getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public InvalidField getInvalidField() {
		return invalidField;
	}

	public AppError(String message, ErrorCode code, InvalidField invalidField) {
		this.message = message;
		this.code = code;
		this.invalidField = invalidField;
	}

	public AppError(String message, ErrorCode code) {
		this.message = message;
		this.code = code;
	}

	/**
	 * Code-only form with empty text; fields a constructor leaves unset stay null.
	 */
	public AppError(ErrorCode code) {
		this.message = "";
		this.code = code;
	}
}
