/*
 * Shows a bottom sheet listing custom field types and reports the type the user taps. Callers
 * build it with newInstance, which stores the list in the arguments bundle, and register a
 * callback with setOnTypeSelectedListener. setupDialog inflates and sizes the content, binds it,
 * and installs an adapter whose row clicks go to selectType, which forwards the choice and closes
 * the sheet.
 */
package com.cysavio.secureapp.ui.common.custom_field.create.select_field_type;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.main.AppConfig;
import app.main.AppStyles;
import app.main.DimenRes;
import app.main.LayoutIds;
import app.main.ViewIds;
import app.crypt.store.CustomFieldTypeItem;
import app.ui.AndroidUtils;
import app.ui.util.DialogUtils;
import app.util.callback.Callback;
import com.cysavio.secureapp.ui.common.custom_field.create.select_field_type.view.CustomFieldTypeAdapter;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.Serializable;
import java.util.List;

public class SelectFieldTypeDialogFragment extends BottomSheetDialogFragment {

    /**
     * Null until ButterKnife.bind runs in setupDialog.
     */
    @BindView(ViewIds.recyclerView)
    RecyclerView recyclerView;

    private Callback<CustomFieldTypeItem> listener;

    /**
     * Reads the list stored by newInstance, so the fragment must be created through that method or
     * the arguments bundle is absent.
     */
    private List<CustomFieldTypeItem> getFieldTypes() {
        return (List<CustomFieldTypeItem>) getArguments().getSerializable("custom_field_type_list");
    }

    public static SelectFieldTypeDialogFragment newInstance(List<CustomFieldTypeItem> customFieldTypeList) {

        Bundle args = new Bundle();
        // The cast requires the runtime list to implement Serializable; any other list type fails
        // here with a ClassCastException.
        args.putSerializable("custom_field_type_list", (Serializable) customFieldTypeList);

        SelectFieldTypeDialogFragment fragment = new SelectFieldTypeDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The sheet is dismissed even when no listener is registered; the listener runs first, before
     * the dialog closes.
     */
    private void selectType(CustomFieldTypeItem customFieldType) {
        Callback<CustomFieldTypeItem> l = listener;
        if (l != null) {
            l.accept(customFieldType);
        }
        dismiss();
    }

    public void setOnTypeSelectedListener(Callback<CustomFieldTypeItem> listener) {
        this.listener = listener;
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
        Context contextThemeWrapper = new ContextThemeWrapper(getContext(), AppStyles.bottomSheetTheme);
        View contentView = View.inflate(contextThemeWrapper, LayoutIds.fragmentSelectFieldType, null);
        dialog.setContentView(contentView);

        // The display height is multiplied by a ratio resource and truncated to int, e.g. 2000
        // pixels with a ratio of 0.6 gives 1200. That value is both the minimum content height and
        // the peek height, so the sheet opens at that size.
        int height = (int) (requireActivity().getResources().getDisplayMetrics().heightPixels * AndroidUtils
                    .getFloatResource(getResources(), DimenRes.bottomSheetHeightRatio));
        contentView.setMinimumHeight(height);

        FrameLayout bottomSheet = (FrameLayout) getDialog().findViewById(ViewIds.bottomSheet);
        if (bottomSheet != null) {
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setPeekHeight(height);
        }

        // Must follow setContentView and come before any use of recyclerView.
        ButterKnife.bind(this, contentView);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(layoutManager);

        CustomFieldTypeAdapter adapter = new CustomFieldTypeAdapter(getFieldTypes());
        adapter.setOnItemClickListener((customFieldType -> selectType(customFieldType)));
        recyclerView.setAdapter(adapter);

        AndroidUtils.setDialogBackground(dialog, AppConfig.dialogBackground);
    }
}
