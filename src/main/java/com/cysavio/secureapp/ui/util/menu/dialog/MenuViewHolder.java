/*
 * Holds one menu row. The constructor inflates the row layout, binds the title and icon views, and
 * sends a click on the whole row to the callback. bind stores the current MenuItem, so a recycled
 * holder reports the item it was last bound to.
 */
package com.cysavio.secureapp.ui.util.menu.dialog;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.main.LayoutIds;
import app.main.ViewIds;
import app.ui.ResultCallback;

class MenuViewHolder extends RecyclerView.ViewHolder {

	/**
	 * A text of the item
	 */
	@BindView(ViewIds.tvTitle)
	TextView tvTitle;

	/**
	 * An icon of the item
	 */
	@BindView(ViewIds.ivIcon)
	ImageView ivIcon;

	private MenuItem item;

	MenuViewHolder(LayoutInflater layoutInflater, ViewGroup parent, ResultCallback<MenuItem> clickListener) {
		super(layoutInflater.inflate(LayoutIds.itemMenu, parent, false));
		ButterKnife.bind(this, this.itemView);
		this.itemView.setOnClickListener(v -> onItemClicked(clickListener, v));
	}

	private void onItemClicked(ResultCallback<MenuItem> clickListener, View v) {
		// item stays null until bind runs, and the callback is not null-checked, so a click needs
		// a non-null callback.
		clickListener.onResult(this.item);
	}

	void bind(MenuItem item) {
		this.item = item;
		this.tvTitle.setText(item.getTitle());
		Drawable icon = item.getIcon();
		// A null icon hides the ImageView; setting the drawable anyway clears any icon left by a
		// previous item.
		this.ivIcon.setVisibility(icon == null ? View.GONE : View.VISIBLE);
		this.ivIcon.setImageDrawable(icon);
		this.ivIcon.setContentDescription(item.getTitle());
		// Tints the icon with the title's current text color so both match.
		this.ivIcon.setColorFilter(this.tvTitle.getCurrentTextColor());
	}
}
