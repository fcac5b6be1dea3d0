/*
 * Looks up each required view of the video detail screen in the source view and assigns it to the
 * activity's field, checking the class where one is given. Butter Knife's required lookups throw
 * if an id is absent or the type does not match. Binding happens once, in the constructor, and
 * unbind clears nothing.
 */
package com.cysavio.secureapp.ui.photos.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import app.main.ViewIds;

public final class DetailVideoActivity_ViewBinding implements Unbinder {
  /**
   * The target's fields must be visible from this package, since they are assigned directly rather
   * than through setters.
   */
  public DetailVideoActivity_ViewBinding(DetailVideoActivity target, View source) {
    target.ivPhoto = Utils.findRequiredViewAsType(source, ViewIds.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.ivPhotoPlaceholder = Utils.findRequiredViewAsType(source, ViewIds.iv_photo_placeholder, "field 'ivPhotoPlaceholder'", ImageView.class);
    target.btnDelete = Utils.findRequiredView(source, ViewIds.btn_delete, "field 'btnDelete'");
    target.clContainer = Utils.findRequiredView(source, ViewIds.cl_container, "field 'clContainer'");
    target.toolbar = Utils.findRequiredViewAsType(source, ViewIds.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivPlayIcon = Utils.findRequiredView(source, ViewIds.iv_play_icon, "field 'ivPlayIcon'");
    target.playerView = Utils.findRequiredViewAsType(source, ViewIds.player_view, "field 'playerView'", PlayerView.class);
    target.ivPlayPause = Utils.findRequiredViewAsType(source, ViewIds.iv_play_pause, "field 'ivPlayPause'", ImageView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, ViewIds.seekbar, "field 'seekbar'", SeekBar.class);
  }

  @Override
  public void unbind() {
  }
}
