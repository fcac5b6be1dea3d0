/*
 * Rejects any password containing a space and accepts everything else by returning null, including
 * the empty string. No length rule applies, unlike PasswordValidator.
 */
package app.security.flow.password;

import com.cysavio.secureapp.domain.utils.validation.ValidationErrorCode;
import com.cysavio.secureapp.domain.utils.validation.ValidationFailure;
import com.cysavio.secureapp.domain.utils.validation.ValueValidator;

public class SpacePasswordValidator extends ValueValidator<String> {

    @Override
    protected ValidationFailure validateValue(String password) {
        if (password.contains(" ")) {
            return new ValidationFailure(ValidationErrorCode.SPACES_IN_PASSWORD);
        }
        return null;
    }
}
