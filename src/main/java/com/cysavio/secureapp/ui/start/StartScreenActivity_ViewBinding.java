/*
 * Fills the start screen's message text and progress bar from the given view by id.
 * findRequiredViewAsType throws if either view is missing or has the wrong type, so the layout
 * must contain both.
 */
package com.cysavio.secureapp.ui.start;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.main.ViewIds;

public class StartScreenActivity_ViewBinding implements Unbinder {
  public StartScreenActivity_ViewBinding(StartScreenActivity target, View source) {
    target.tvMessage = Utils.findRequiredViewAsType(source, ViewIds.tvMessage, "field 'tvMessage'", TextView.class);
    target.pbInitialization = Utils.findRequiredViewAsType(source, ViewIds.pbInitialization, "field 'pbInitialization'", ProgressBar.class);
  }

  @Override
  public void unbind() {
  }
}
