/*
 * Helpers for a show/hide password field. One picks a label resource from a VisibilityLabels
 * value. The other switches a text view and its toggle icon between masked and plain display.
 */
package app.ui.util;

import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.widget.ImageView;
import android.widget.TextView;

import app.main.DrawableRes;
import app.core.main.domain.model.element.entry.VisibilityLabels;

public class PasswordToggleHelper {

    public static int resolveTextRes(VisibilityLabels type, boolean isShow) {
        // A null type yields 0, which is not a valid resource id, so callers need to check before
        // passing it on.
        return type == null ? 0 : isShow ? type.getShowRes() : type.getHideRes();
    }

    public static void updatePasswordField(boolean visible, ImageView visibilityToggle, TextView textView) {
        visibilityToggle.setImageResource(visible ? DrawableRes.ic_password_shown : DrawableRes.ic_password_hidden);
        TransformationMethod transformationMethod = visible ? null : PasswordTransformationMethod.getInstance();
        // Only plain text is ellipsized at the end. Masked text gets no ellipsis.
        textView.setEllipsize(visible ? TextUtils.TruncateAt.END : null);
        textView.setTransformationMethod(transformationMethod);
    }
}
