package com.cysavio.secureapp.ui.util.menu.dialog;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

/**
 * Holds only a RecyclerView field, which MenuDialogFragment_ViewBinding fills.
 */
public class MenuDialogFragment extends DialogFragment {
	@BindView
	RecyclerView recyclerView;
}
