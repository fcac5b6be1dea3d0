/*
 * Names the form input that a validation error points at.
 */
package app.sync.errors;

public enum InvalidField {
	TITLE, PASSWORD
}
