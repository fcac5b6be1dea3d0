package com.cysavio.secureapp.data.models.exceptions;

/**
 * Thrown when the secure keys are missing or cannot be read.
 */
public class NoSecureKeysException extends RuntimeException {

    public NoSecureKeysException() {
    }

    public NoSecureKeysException(Throwable cause) {
        super(cause);
    }
}
