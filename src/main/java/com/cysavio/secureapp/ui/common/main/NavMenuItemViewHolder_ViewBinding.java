/*
 * Holds the view lookups that ButterKnife.bind runs for NavMenuItemViewHolder, assigning textTitle
 * and navSwitch from the row's view. findRequiredViewAsType throws if an id is missing from the
 * layout or names a view of another type, and it uses the quoted field name in its message.
 */
package com.cysavio.secureapp.ui.common.main;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.main.ViewIds;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class NavMenuItemViewHolder_ViewBinding
        implements Unbinder {
    public NavMenuItemViewHolder_ViewBinding(NavMenuItemViewHolder target, View source) {
        target.textTitle = Utils
                .findRequiredViewAsType(source, ViewIds.textTitle, "field 'textTitle'", TextView.class);
        target.navSwitch = Utils
                .findRequiredViewAsType(source, ViewIds.navSwitch, "field 'navSwitch'", SwitchCompat.class);
    }

    @Override
    public void unbind() {
    }
}
