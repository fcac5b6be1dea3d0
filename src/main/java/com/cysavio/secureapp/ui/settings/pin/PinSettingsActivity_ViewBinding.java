/*
 * Looks up each of the five views the PIN settings activity binds in the given source view and
 * assigns it to the matching package-private field. Every lookup is required, so a layout without
 * one of these ids, or with a view of another type, fails at bind time instead of leaving a null
 * field.
 */
package com.cysavio.secureapp.ui.settings.pin;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.main.ViewIds;

public class PinSettingsActivity_ViewBinding implements Unbinder {
  public PinSettingsActivity_ViewBinding(PinSettingsActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, ViewIds.toolbar, "field 'toolbar'", Toolbar.class);
    target.swPinCode = Utils.findRequiredViewAsType(source, ViewIds.swPinCode, "field 'swPinCode'", SwitchCompat.class);
    target.enablePinClickableArea = Utils.findRequiredView(source, ViewIds.enablePinClickableArea, "field 'enablePinClickableArea'");
    target.progressBar = Utils.findRequiredViewAsType(source, ViewIds.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvChangePin = Utils.findRequiredViewAsType(source, ViewIds.tvChangePin, "field 'tvChangePin'", TextView.class);
  }

  @Override
  public void unbind() {
    // Bound views are left in place.
  }
}
