/*
 * Binds the file sync settings screen's toolbar, the two connection option rows, their check marks
 * and the description text to FileSyncSettingsActivity fields. Every lookup is required and throws
 * with the field name when the id is missing.
 */
package com.cysavio.secureapp.ui.settings.photo_sync;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.main.ViewIds;

public final class FileSyncSettingsActivity_ViewBinding implements Unbinder {
  public FileSyncSettingsActivity_ViewBinding(FileSyncSettingsActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, ViewIds.toolbar,
        "field 'toolbar'", Toolbar.class);
    // This lookup and the three after it return a plain View with no type check, so the layout may
    // use any view class for these ids.
    target.llAllowCellular = Utils.findRequiredView(source, ViewIds.ll_allow_cellular,
        "field 'llAllowCellular'");
    target.llWifiOnly = Utils.findRequiredView(source, ViewIds.ll_wifi_only,
        "field 'llWifiOnly'");
    target.ivCheckWifiAndCellular = Utils.findRequiredView(source, ViewIds.iv_check_wifi_and_cellular,
        "field 'ivCheckWifiAndCellular'");
    target.ivCheckWifiOnly = Utils.findRequiredView(source, ViewIds.iv_check_wifi_only,
        "field 'ivCheckWifiOnly'");
    target.tvSettingDescription = Utils.findRequiredViewAsType(source, ViewIds.tv_setting_description,
        "field 'tvSettingDescription'", TextView.class);
  }

  /**
   * Empty, so the bound references are never cleared here.
   */
  @Override
  public void unbind() {
  }
}
