/*
 * Wraps one ValidationErrorCode as the result of one failing validation rule.
 */
package com.cysavio.secureapp.domain.utils.validation;

public class ValidationFailure {

    private ValidationErrorCode code;

    public ValidationFailure(ValidationErrorCode code) {
        this.code = code;
    }


    public ValidationErrorCode getCode() {
        return code;
    }
}
