/*
 * Unchecked exception carrying the failures that Validator emits when at least one rule fails.
 */
package com.cysavio.secureapp.domain.utils.validation;

import java.util.List;

public class ValidateException extends RuntimeException {

    private List<ValidationFailure> errors;

    ValidateException(List<ValidationFailure> errors) {
        this.errors = errors;
    }

    public List<ValidationFailure> getErrors() {
        return errors;
    }
}
