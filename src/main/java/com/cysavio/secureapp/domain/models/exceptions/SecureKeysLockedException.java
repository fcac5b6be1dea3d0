package com.cysavio.secureapp.domain.models.exceptions;

/**
 * Thrown when the secure keys are needed while the app is locked.
 */
public class SecureKeysLockedException extends RuntimeException {
}
