/*
 * Dialog fragment that declares only a RecyclerView field for ButterKnife to bind; it sets no
 * layout or adapter itself.
 */
package com.cysavio.secureapp.ui.util.menu.dialog;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.main.ViewIds;

public class MenuDialogFragment extends DialogFragment {
	@BindView(ViewIds.recyclerView)
	RecyclerView recyclerView;
}
