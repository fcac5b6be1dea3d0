/*
 * Binds PhotoListFragment's view fields to views found by id under a given root, and on unbind
 * sets them back to null. The constructor must run before the fragment touches any of these
 * fields. Between construction and unbind, the binding holds the fragment in target.
 */
package com.cysavio.secureapp.ui.photos.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.main.ViewIds;

public final class PhotoListFragment_ViewBinding implements Unbinder {
  private PhotoListFragment target;

  public PhotoListFragment_ViewBinding(PhotoListFragment target, View source) {
    // Kept only so unbind knows which fragment to clear; unbind sets it back to null.
    this.target = target;
    // Fields declared as plain View use findRequiredView. Typed fields go through findRequiredViewAsType with
    // their class.
    target.addCardView = Utils.findRequiredView(source, ViewIds.addCardView, "field 'addCardView'");
    // Each findRequired call throws if the id is missing under source, and the AsType form also
    // throws if the view is not of the given class; the quoted string only names the field in that
    // error, so one missing view stops the constructor and leaves the later fields unset.
    target.recyclerView = Utils.findRequiredViewAsType(source, ViewIds.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyViewContainer = Utils.findRequiredView(source, ViewIds.emptyViewContainer, "field 'emptyViewContainer'");
    target.tvEmpty = Utils.findRequiredViewAsType(source, ViewIds.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.tvFolder = Utils.findRequiredViewAsType(source, ViewIds.tvFolder, "field 'tvFolder'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, ViewIds.tvAdd, "field 'tvAdd'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, ViewIds.tvOrder, "field 'tvOrder'", TextView.class);
    target.ivBackArrow = Utils.findRequiredView(source, ViewIds.ivBackArrow, "field 'ivBackArrow'");
    target.tvFolderFilesCount = Utils.findRequiredViewAsType(source, ViewIds.tvFolderFilesCount, "field 'tvFolderFilesCount'", TextView.class);
  }

  /**
   * Clears the fragment's view fields on unbind, so the fields no longer hold their views afterwards.
   */
  @Override
  public void unbind() {
    PhotoListFragment target = this.target;
    // A second unbind finds target already null and returns without touching the fragment.
    if (target == null) return;
    // Cleared before the fields so this binding no longer references the fragment.
    this.target = null;

    target.addCardView = null;
    target.recyclerView = null;
    target.emptyViewContainer = null;
    target.tvEmpty = null;
    target.tvFolder = null;
    target.tvAdd = null;
    target.tvOrder = null;
    target.ivBackArrow = null;
    target.tvFolderFilesCount = null;
  }
}
