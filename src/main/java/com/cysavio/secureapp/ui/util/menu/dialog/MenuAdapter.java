/*
 * Shows the items of an Android Menu as RecyclerView rows, binding item i to row i and giving
 * every row the click callback.
 */
package com.cysavio.secureapp.ui.util.menu.dialog;

import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ResultCallback;

public class MenuAdapter extends RecyclerView.Adapter<MenuViewHolder> {
	/**
	 * An object contains all the data
	 */
	private final Menu menu;

	/**
	 * A callback to fire an event
	 */
	private ResultCallback<MenuItem> clickListener;

	public MenuAdapter(Menu menu) {
		this.menu = menu;
	}

	public void setClickListener(ResultCallback<MenuItem> clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public int getItemCount() {
		return this.menu.size();
	}

	@Override
	public void onBindViewHolder(MenuViewHolder holder, int position) {
		// position runs from 0 to menu.size() - 1 as reported by getItemCount, so getItem stays in
		// range.
		holder.bind(this.menu.getItem(position));
	}

	@Override
	public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The callback is read when a holder is created, so call setClickListener before the list
		// is laid out. Holders created earlier keep the old value, possibly null.
		return new MenuViewHolder(LayoutInflater.from(parent.getContext()), parent, this.clickListener);
	}
}
