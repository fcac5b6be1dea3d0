/*
 * Looks up the toolbar, switch, description text, clickable area and app list in the source view
 * and stores them in the activity's fields. Each required lookup throws when its id is missing,
 * naming the field, and the typed lookups also check the view's class. unbind does nothing, so the
 * fields keep their views.
 */
package com.cysavio.secureapp.ui.settings.face_down_lock;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.main.ViewIds;

public final class FaceDownLockSettingsActivity_ViewBinding implements Unbinder {
  public FaceDownLockSettingsActivity_ViewBinding(FaceDownLockSettingsActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, ViewIds.toolbar, "field 'toolbar'", Toolbar.class);
    target.swFaceDownLock = Utils.findRequiredViewAsType(source, ViewIds.sw_face_down_lock, "field 'swFaceDownLock'", SwitchCompat.class);
    target.tvFaceDownLockDescription = Utils.findRequiredViewAsType(source, ViewIds.tv_face_down_lock_description, "field 'tvFaceDownLockDescription'", TextView.class);
    // Found without a type check, so any View class is accepted here.
    target.faceDownLockClickableArea = Utils.findRequiredView(source, ViewIds.face_down_lock_clickable_area, "field 'faceDownLockClickableArea'");
    target.rvApps = Utils.findRequiredViewAsType(source, ViewIds.rv_apps, "field 'rvApps'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Bound views are left in place.
  }
}
