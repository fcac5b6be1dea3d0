/*
 * Unchecked exception with no message or cause of its own.
 */
package com.cysavio.secureapp.domain.models.exceptions;

public class ElementNotFoundException extends RuntimeException {
}
