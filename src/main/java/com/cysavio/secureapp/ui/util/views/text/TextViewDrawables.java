/*
 * Sets or clears the start-side drawable of a TextView while keeping its other three compound
 * drawables.
 */
package com.cysavio.secureapp.ui.util.views.text;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

public final class TextViewDrawables {

    public static final void setStartDrawable(TextView textView, int resId) {
        Drawable startDrawable;
        // A resId of 0 gives null, which clears the start side.
        if (resId == 0) {
            startDrawable = null;
        } else {
            startDrawable = AppCompatResources.getDrawable(textView.getContext(), resId);
        }

        Drawable[] drawables = textView.getCompoundDrawables();

        // Direction comes from the app configuration, not from the view; under right-to-left the
        // start side is the right slot, index 2 of the left, top, right, bottom array.
        int layoutDirection = textView.getContext().getResources().getConfiguration().getLayoutDirection();
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], startDrawable, drawables[3]);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(startDrawable, drawables[1], drawables[2], drawables[3]);
        }
    }
}
