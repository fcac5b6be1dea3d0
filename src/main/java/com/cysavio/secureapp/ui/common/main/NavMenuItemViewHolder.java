/*
 * Shows one menu row: a title with a leading icon and an optional switch, filled by bindItem from
 * a SettingsItemViewModel. The constructor binds both views through ButterKnife. It also installs
 * a row click handler that reports the id of the most recently bound item, so bindItem must run
 * before the row can be clicked.
 */
package com.cysavio.secureapp.ui.common.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.main.LayoutIds;
import app.main.ViewIds;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cysavio.secureapp.ui.util.views.recycler.BaseViewHolder;
import com.cysavio.secureapp.ui.util.views.text.TextViewDrawables;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NavMenuItemViewHolder
        extends BaseViewHolder {
    @BindView(ViewIds.navSwitch)
    public SwitchCompat navSwitch;
    @BindView(ViewIds.textTitle)
    public TextView textTitle;
    /**
     * Null until the first bindItem call, then replaced on every rebind as the holder is recycled.
     */
    private SettingsItemViewModel currentItem;

    public NavMenuItemViewHolder(
            ViewGroup parent,
            final Function1<? super Integer, Unit> itemClickListener
    ) {
        super(parent, LayoutIds.navMenuItem);
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
        // Fills textTitle and navSwitch from itemView. bindItem throws if either is still null.
        ButterKnife.bind(this, this.itemView);
        this.itemView.setOnClickListener(
                (v) -> {
                    Function1 listener = itemClickListener;
                    // The item is read when the click happens, not captured here, so a recycled
                    // holder reports its current item. A click before any bind fails the null
                    // check below.
                    SettingsItemViewModel item = this.currentItem;
                    Intrinsics.checkNotNull(item);
                    listener.invoke(item.getId());
                });
    }

    public final void bindItem(SettingsItemViewModel item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Stored before any view is touched, so the click handler reports this item's id.
        this.currentItem = item;
        TextView textTitle = this.textTitle;
        if (textTitle != null) {
            TextViewDrawables.setStartDrawable(
                    textTitle, item.getIcon());
            TextView titleView = this.textTitle;
            if (titleView != null) {
                titleView.setText(item.getTitle());
                SwitchCompat switchView = this.navSwitch;
                if (switchView != null) {
                    boolean hasSwitch = item.getHasSwitch();
                    boolean checked = false;
                    // A row without a switch hides it with GONE, which also removes its space, but
                    // its checked state is still set below.
                    switchView.setVisibility(hasSwitch ? View.VISIBLE : View.GONE);
                    switchView = this.navSwitch;
                    if (switchView != null) {
                        // A null switch value leaves checked false, so an unset state shows the
                        // switch off.
                        Boolean switchValue = (Boolean) item.getSwitchState().getValue();
                        if (switchValue != null) {
                            checked = switchValue;
                        }

                        switchView.setChecked(checked);
                        return;
                    } else {
                        // Each null branch throws UninitializedPropertyAccessException naming the
                        // unbound field. The following throw null is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("navSwitch");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("navSwitch");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("textTitle");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("textTitle");
            throw null;
        }
    }
}
