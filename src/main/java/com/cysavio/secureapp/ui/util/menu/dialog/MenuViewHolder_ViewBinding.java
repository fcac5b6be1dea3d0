/*
 * ButterKnife binding that fills MenuViewHolder's title and icon fields from the inflated row
 * view.
 */
package com.cysavio.secureapp.ui.util.menu.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.main.ViewIds;

public class MenuViewHolder_ViewBinding implements Unbinder {
	public MenuViewHolder_ViewBinding(MenuViewHolder target, View source) {
		// Each lookup throws if the row layout lacks that id or the view there has another type.
		target.tvTitle = Utils.findRequiredViewAsType(source, ViewIds.tvTitle, "field 'tvTitle'", TextView.class);
		target.ivIcon = Utils.findRequiredViewAsType(source, ViewIds.ivIcon, "field 'ivIcon'", ImageView.class);
	}

	@Override
	public void unbind() {
	}
}
