/*
 * Assigns the lock-delay activity's toolbar, clickable area, timeout switch and delay list by
 * looking up each id in the source view.
 */
package com.cysavio.secureapp.ui.settings.lock_delay;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.main.ViewIds;

public final class LockActivity_ViewBinding implements Unbinder {
  public LockActivity_ViewBinding(final LockActivity target, View source) {
    // The findRequiredViewAsType lookups throw if the id is absent from the source view or is not
    // of the given class, and the field name appears in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, ViewIds.toolbar, "field 'toolbar'", Toolbar.class);
    // This is a plain View lookup, so only the view's presence is checked and no cast is made.
    target.timeoutLockClickableArea = Utils.findRequiredView(source, ViewIds.timeout_lock_clickable_area, "field 'timeoutLockClickableArea'");
    target.swEnableTimeoutLock = Utils.findRequiredViewAsType(source, ViewIds.sw_enable_timeout_lock, "field 'swEnableTimeoutLock'", SwitchCompat.class);
    target.rvTimeoutLock = Utils.findRequiredViewAsType(source, ViewIds.rv_timeout_lock, "field 'rvTimeoutLock'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Bound views are left in place.
  }
}
