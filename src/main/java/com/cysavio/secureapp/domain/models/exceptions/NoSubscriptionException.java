package com.cysavio.secureapp.domain.models.exceptions;

/**
 * Thrown when a cloud action needs a subscription the user does not have.
 */
public class NoSubscriptionException extends RuntimeException {
}
