/*
 * Pairs a validated model with its collected failures; an empty list means every rule passed.
 */
package com.cysavio.secureapp.domain.utils.validation;

import java.util.List;

class ValidationResult<T> {
    private T model;
    private List<ValidationFailure> errors;

    ValidationResult(T model, List<ValidationFailure> errors) {
        this.model = model;
        this.errors = errors;
    }

    T getModel() {
        return model;
    }

    List<ValidationFailure> getErrors() {
        return errors;
    }
}
