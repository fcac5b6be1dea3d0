/*
 * Finds the four views the PIN change activity uses in the given source and assigns them to its
 * package-private fields. Every lookup is required, so a missing id or a view of another type,
 * including a pinInputView that is not a PinInputView, fails at bind time.
 */
package com.cysavio.secureapp.ui.settings.pin.change;

import android.view.View;
import android.widget.TextSwitcher;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.main.ViewIds;

import com.cysavio.secureapp.ui.util.views.custom.PinInputView;

public class ChangePinActivity_ViewBinding implements Unbinder {
  public ChangePinActivity_ViewBinding(ChangePinActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, ViewIds.toolbar, "field 'toolbar'", Toolbar.class);
    target.tsTitle = Utils.findRequiredViewAsType(source, ViewIds.tsTitle, "field 'tsTitle'", TextSwitcher.class);
    target.pinInputView = Utils.findRequiredViewAsType(source, ViewIds.pinInputView, "field 'pinInputView'", PinInputView.class);
    target.btnPinLength = Utils.findRequiredView(source, ViewIds.btnPinLength, "field 'btnPinLength'");
  }

  @Override
  public void unbind() {
    // Bound views are left in place.
  }
}
