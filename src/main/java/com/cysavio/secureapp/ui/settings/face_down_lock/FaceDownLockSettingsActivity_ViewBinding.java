package com.cysavio.secureapp.ui.settings.face_down_lock;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.a_2;

import app.main.ViewIds;

/**
 * Binds the toolbar, switch, description, clickable area and app list by view id. Each quoted
 * string names the field that is set.
 */
public final class FaceDownLockSettingsActivity_ViewBinding implements Unbinder {
  public FaceDownLockSettingsActivity_ViewBinding(FaceDownLockSettingsActivity target, View source) {
    target.toolbar = a_2.c(source, ViewIds.toolbar, "field 'toolbar'", Toolbar.class);
    target.swFaceDownLock = a_2.c(source, ViewIds.sw_face_down_lock, "field 'swFaceDownLock'", SwitchCompat.class);
    target.tvFaceDownLockDescription = a_2.c(source, ViewIds.tv_face_down_lock_description, "field 'tvFaceDownLockDescription'", TextView.class);
    target.faceDownLockClickableArea = a_2.b(source, ViewIds.face_down_lock_clickable_area, "field 'faceDownLockClickableArea'");
    target.rvApps = a_2.c(source, ViewIds.rv_apps, "field 'rvApps'", RecyclerView.class);
  }
}
