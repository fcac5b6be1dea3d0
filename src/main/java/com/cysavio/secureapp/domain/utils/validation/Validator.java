/*
 * Checks a model against rules that a subclass supplies and reports the outcome as an RxJava
 * Single. On subscription, validate builds the rules, runs each one and keeps every non-null
 * failure. It then either emits the model or fails with a single ValidateException that holds all
 * the failures.
 */
package com.cysavio.secureapp.domain.utils.validation;

import io.reactivex.Single;

import java.util.LinkedList;
import java.util.List;

public abstract class Validator<Model> {

    private Single<Model> toSingle(ValidationResult<Model> result) {
        return Single.create(emitter -> {
            List<ValidationFailure> errors = result.getErrors();

            if (errors.isEmpty()) {
                emitter.onSuccess(result.getModel());
            } else {
                emitter.onError(new ValidateException(errors));
            }
        });
    }

    private ValidationResult<Model> collectErrors(Model model) {
        List<ValidationFailure> errors = new LinkedList<>();

        List<ValidationRule> rules = createRules(model);

        // Every rule runs even after an earlier one fails, so the caller gets the full list at
        // once.
        for (ValidationRule rule : rules) {
            ValidationFailure error = rule.validate();
            if (error != null) {
                errors.add(error);
            }
        }

        ValidationResult<Model> result = new ValidationResult<>(model, errors);
        return result;
    }

    protected abstract List<ValidationRule> createRules(Model model);

    public Single<Model> validate(Model model) {
        // Nothing runs until subscription; each subscription calls createRules afresh.
        return Single.just(model)
                .map(this::collectErrors)
                .flatMap(this::toSingle);
    }

    protected interface ValidationRule {
        ValidationFailure validate();
    }
}
