/*
 * Validator for a single value: it supplies exactly one rule, which delegates to validateValue. A
 * null result passes; a failure becomes the only entry in the ValidateException.
 */
package com.cysavio.secureapp.domain.utils.validation;

import java.util.Collections;
import java.util.List;

public abstract class ValueValidator<T> extends Validator<T> {

    private ValidationFailure validateItem(T item) {
        return validateValue(item);
    }

    @Override
    protected List<ValidationRule> createRules(T model) {
        return Collections.singletonList(
                () -> validateItem(model)
        );
    }

    protected abstract ValidationFailure validateValue(T value);
}
