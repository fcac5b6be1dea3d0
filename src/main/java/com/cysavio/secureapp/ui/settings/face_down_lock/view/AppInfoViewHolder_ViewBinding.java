/*
 * Looks up the row's name text and check icon in the given view and assigns them to the holder's
 * fields; unbind clears nothing, so the holder keeps those references.
 */
package com.cysavio.secureapp.ui.settings.face_down_lock.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.main.ViewIds;

public final class AppInfoViewHolder_ViewBinding implements Unbinder {

    public AppInfoViewHolder_ViewBinding(AppInfoViewHolder viewHolder, View view) {
        // The quoted field name appears in the error thrown when a view is missing or of the wrong
        // type.
        viewHolder.tvAppName = Utils.findRequiredViewAsType(view, ViewIds.tvAppName, "field 'tvAppName'", TextView.class);
        viewHolder.ivCheck = Utils.findRequiredViewAsType(view, ViewIds.ivCheck, "field 'ivCheck'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Bound views are left in place.
    }
}
