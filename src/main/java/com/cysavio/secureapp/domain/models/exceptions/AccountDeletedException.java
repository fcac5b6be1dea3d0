package com.cysavio.secureapp.domain.models.exceptions;

/**
 * Thrown when the cloud account's storage was removed under the app.
 */
public class AccountDeletedException extends RuntimeException {
}
