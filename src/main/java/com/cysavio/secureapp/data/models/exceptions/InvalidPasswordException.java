package com.cysavio.secureapp.data.models.exceptions;

/**
 * Thrown when a master password does not match.
 */
public class InvalidPasswordException extends RuntimeException {

    public InvalidPasswordException() {
    }

    public InvalidPasswordException(String message) {
        super(message);
    }
}
