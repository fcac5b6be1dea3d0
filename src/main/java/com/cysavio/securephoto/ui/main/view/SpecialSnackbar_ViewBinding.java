/*
 * Assigns SpecialSnackbar's bound view fields by id from the inflated content, and
 * ButterKnife.bind locates this class by its name. A missing id or a wrong view type throws, with
 * the field name in the message, and unbind leaves the fields set.
 */
package com.cysavio.securephoto.ui.main.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysavio.securephoto.R;

public class SpecialSnackbar_ViewBinding implements Unbinder {
    public SpecialSnackbar_ViewBinding(SpecialSnackbar target, View source) {
        target.rootView = Utils.findRequiredView(source, R.id.cl_snackbar_container, "field 'rootView'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_snackbar_title, "field 'tvTitle'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_snackbar_message, "field 'tvMessage'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
