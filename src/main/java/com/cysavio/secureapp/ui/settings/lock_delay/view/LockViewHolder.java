/*
 * Shows one delay row. After ButterKnife binds the label and the check icon, the label's layout
 * text is kept as a format pattern, and each bind fills it with the row's delay. Clicking the row
 * passes the current delay to the listener, so a reused holder reports the delay it was last bound
 * to.
 */
package com.cysavio.secureapp.ui.settings.lock_delay.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.main.LayoutIds;
import app.main.ViewIds;

import com.cysavio.secureapp.ui.util.views.ViewExtensionsKt;
import com.cysavio.secureapp.ui.util.views.recycler.BaseViewHolder;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LockViewHolder extends BaseViewHolder {
  @BindView(ViewIds.tv_timeout_lock_delay)
  public TextView tvTimeoutLockDelay;

  @BindView(ViewIds.iv_check)
  public ImageView ivCheck;

  public final int getDelay() {
    return timeoutDelay;
  }

  /**
   * Set by bindDelay, and read both by the click handler and by the adapter when it matches the
   * selected delay.
   */
  private int timeoutDelay;

  private final String delayFormat;

  public final void bindDelay(int delay) {
    timeoutDelay = delay;
    TextView textView = tvTimeoutLockDelay;
    // The view's initial text serves as the format pattern.
    String format = String.format(delayFormat, Arrays.copyOf(new Object[] {delay}, 1));
    
    textView.setText(format);
  }

  /**
   * The row, the label and the icon are enabled or disabled together.
   */
  public final void setClickable(boolean clickable) {
    itemView.setEnabled(clickable);
    tvTimeoutLockDelay.setEnabled(clickable);
    ivCheck.setEnabled(clickable);
  }

  public final void setChecked(boolean checked) {
    // INVISIBLE keeps the check icon's space in the row.
    ivCheck.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
  }

  public LockViewHolder(ViewGroup parent, final Function1<? super Integer, Unit> itemClickListener) {
    super(parent, LayoutIds.item_lock_delay);
    ButterKnife.bind(this, itemView);
    // The pattern is read once here, before any bindDelay call replaces the label text, so later
    // binds still format from the original pattern.
    delayFormat = tvTimeoutLockDelay.getText().toString();
    // The lambda reads timeoutDelay at click time, not when the holder is built.
    ViewExtensionsKt.setOnClick(itemView, () -> {
      itemClickListener.invoke(timeoutDelay);
      return Unit.INSTANCE;
    });
  }
}
