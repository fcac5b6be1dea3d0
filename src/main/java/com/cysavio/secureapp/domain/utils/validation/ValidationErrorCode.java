/*
 * Codes naming why a value failed one validation rule.
 */
package com.cysavio.secureapp.domain.utils.validation;

public enum ValidationErrorCode {
    EMPTY_TITLE,
    INVALID_CVV_LENGTH,
    INVALID_CARD_NUMBER_LENGTH,
    NOT_ENOUGH_SYMBOLS,
    SPACES_IN_PASSWORD
}
