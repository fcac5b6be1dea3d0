/*
 * Shows a menu resource as a list in a bottom sheet and reports the tapped item to the caller's
 * listeners. The factory methods store the menu id and optional extras in the arguments.
 * setupDialog inflates the themed layout, sizes the sheet to its content and fills the list from
 * that menu. A tap calls the plain listener, then the bundle listener with the extras, then
 * dismisses.
 */
package com.cysavio.secureapp.ui.util.menu.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.main.AppConfig;
import app.main.AppStyles;
import app.main.LayoutIds;
import app.main.ViewIds;
import app.ui.AndroidUtils;
import app.ui.util.DialogUtils;
import app.util.callback.BiCallback;
import app.util.callback.Callback;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class MenuBottomSheetDialogFragment extends BottomSheetDialogFragment {
	@BindView(ViewIds.recyclerView)
	RecyclerView recyclerView;
	private BiCallback<MenuItem, Bundle> bundleItemListener;
	private Callback<MenuItem> itemListener;

	public static MenuBottomSheetDialogFragment newInstance(int menuRes) {
		// With null extras, a bundle listener receives null as its second argument.
		return MenuBottomSheetDialogFragment.newInstanceWithExtras(menuRes, null);
	}

	public static MenuBottomSheetDialogFragment newInstanceWithExtras(int menuRes, Bundle extras) {
		Bundle args = new Bundle();
		args.putInt("menu_arg", menuRes);
		args.putBundle("extra_arg", extras);
		MenuBottomSheetDialogFragment fragment = new MenuBottomSheetDialogFragment();
		fragment.setArguments(args);
		return fragment;
	}

	private Menu createMenu() {
		// Needs the arguments set by a factory method; a fragment built with the plain constructor
		// has none to read here.
		return AndroidUtils.inflateMenu(requireContext(), this.getArguments().getInt("menu_arg"));
	}

	private void onItemSelected(MenuItem menuItem) {
		if (null != this.itemListener) {
			this.itemListener.accept(menuItem);
		}

		if (null != this.bundleItemListener) {
			Bundle args = this.getArguments();
			this.bundleItemListener.accept(menuItem, args.getBundle("extra_arg"));
		}

		// Dismissal follows both callbacks, so listeners run while the sheet is still shown. The
		// listeners are plain fields, not part of the arguments bundle.
		this.dismiss();
	}

	public void setBundleItemListener(BiCallback<MenuItem, Bundle> bundleItemListener) {
		this.bundleItemListener = bundleItemListener;
	}

	public void setItemListener(Callback<MenuItem> itemListener) {
		this.itemListener = itemListener;
	}

	@Override
	public void onResume() {
		super.onResume();
		DialogUtils.setBottomSheetWidth(this);
	}

	@Override
	@SuppressLint("RestrictedApi")
	public void setupDialog(Dialog dialog, int style) {
		super.setupDialog(dialog, style);
		View contentView = View.inflate(new ContextThemeWrapper(this.getContext(), AppStyles.menuTheme), LayoutIds.dialogMenuBottomSheet, null);
		dialog.setContentView(contentView);
		// Both specs use size 0 and mode 0 (UNSPECIFIED), so the content reports its natural
		// height, which then becomes the peek height.
		contentView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
		FrameLayout bottomSheet = this.getDialog().findViewById(ViewIds.bottomSheet);
		if (bottomSheet != null) {
			// open the sheet fully, with its peek height set to the measured content
			BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
			behavior.setPeekHeight(contentView.getMeasuredHeight());
			behavior.setState(3);
		}

		// Binding must come before the recyclerView calls below, since ButterKnife fills that
		// field from contentView.
		ButterKnife.bind(this, contentView);
		this.recyclerView.setLayoutManager(new LinearLayoutManager(this.requireContext()));
		MenuAdapter adapter = new MenuAdapter(this.createMenu());
		// The method reference reads the listener fields at click time, so listeners set after the
		// sheet is shown still receive taps.
		adapter.setClickListener(this::onItemSelected);
		this.recyclerView.setAdapter(adapter);
		AndroidUtils.setDialogBackground(dialog, AppConfig.dialogBackground);
	}
}
