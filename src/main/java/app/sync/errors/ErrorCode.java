/*
 * Codes that let an error handler choose a special action instead of showing text.
 */
package app.sync.errors;

public enum ErrorCode {
	VALIDATION,
	NOT_FOUND,
	CRYPT_ERROR,
	MASTER_PASSWORD_REQUIRED,
	DROPBOX_AUTH_EXPIRED,
	MASTER_PASSWORD_INVALID,
	NO_PUBLIC_KEYS, NO_SECURE_KEYS, SECURE_KEYS_LOCKED
}
