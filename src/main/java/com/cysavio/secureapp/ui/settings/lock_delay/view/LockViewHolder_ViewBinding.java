/*
 * Assigns the delay label and the check icon on a lock-delay row holder from its item view. Each
 * lookup throws if its id is missing from the view or the view is of the wrong type.
 */
package com.cysavio.secureapp.ui.settings.lock_delay.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.main.ViewIds;

public final class LockViewHolder_ViewBinding implements Unbinder {
  public LockViewHolder_ViewBinding(final LockViewHolder target, View source) {
    target.tvTimeoutLockDelay = Utils.findRequiredViewAsType(source, ViewIds.tv_timeout_lock_delay, "field 'tvTimeoutLockDelay'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, ViewIds.iv_check, "field 'ivCheck'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Bound views are left in place.
  }
}
