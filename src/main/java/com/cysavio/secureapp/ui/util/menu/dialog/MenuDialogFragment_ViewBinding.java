/*
 * ButterKnife binding for MenuDialogFragment, filling recyclerView from the given source view.
 */
package com.cysavio.secureapp.ui.util.menu.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.main.ViewIds;

public class MenuDialogFragment_ViewBinding implements Unbinder {
	public MenuDialogFragment_ViewBinding(MenuDialogFragment target, View source) {
		// Throws if the source view has no RecyclerView under that id.
		target.recyclerView = Utils.findRequiredViewAsType(source, ViewIds.recyclerView, "field 'recyclerView'", RecyclerView.class);
	}

	@Override
	public void unbind() {
	}
}
