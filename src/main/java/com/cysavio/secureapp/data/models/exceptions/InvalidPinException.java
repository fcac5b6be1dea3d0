package com.cysavio.secureapp.data.models.exceptions;

/**
 * Thrown when a PIN does not match.
 */
public class InvalidPinException extends RuntimeException {
}
