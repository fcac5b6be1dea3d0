/*
 * Rejects passwords that contain a space or are shorter than eight characters; null means the
 * value passed.
 */
package app.security.flow.password;

import com.cysavio.secureapp.domain.utils.validation.ValidationErrorCode;
import com.cysavio.secureapp.domain.utils.validation.ValidationFailure;
import com.cysavio.secureapp.domain.utils.validation.ValueValidator;

public class PasswordValidator extends ValueValidator<String> {

    @Override
    protected ValidationFailure validateValue(String password) {
        if (password.contains(" ")) {
            return new ValidationFailure(ValidationErrorCode.SPACES_IN_PASSWORD);
        } else if (password.length() < 8) {
            return new ValidationFailure(ValidationErrorCode.NOT_ENOUGH_SYMBOLS);
        }
        return null;
    }
}
