/*
 * Shows a progress dialog whose message can change while it is open. Companion.newInstance stores
 * the message in the arguments, and onCreateDialog builds the dialog from them and keeps it in a
 * field. setMessage updates that same dialog, so it must only be called after onCreateDialog has
 * run. A listener set through setCancelListener runs when the dialog is cancelled.
 */
package com.cysavio.secureapp.ui.photos.list.progress;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.DialogFragment;

import java.util.HashMap;

import app.main.AppStyles;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressDialogFragment extends DialogFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Stays null until setCancelListener is called, and onCancel skips it while null.
     */
    private Function0<Unit> cancelListener;
    private ProgressDialog dialog;
    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ProgressDialogFragment newInstance(String message) {
            Intrinsics.checkNotNullParameter(message, "message");
            Bundle bundle = new Bundle();
            // The key must match the one onCreateDialog reads back.
            bundle.putString("message_arg", message);
            ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
            progressDialogFragment.setArguments(bundle);
            return progressDialogFragment;
        }
    }

    /**
     * The static form of Companion.newInstance, which the Kotlin callers use.
     */
    public static ProgressDialogFragment newInstance(String message) {
        // Both entry points build the fragment the same way, storing the message under the same
        // key.
        return Companion.newInstance(message);
    }

    public final void setCancelListener(Function0<Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.cancelListener = listener;
    }

    public final void setMessage(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        ProgressDialog progressDialog = this.dialog;
        if (progressDialog != null) {
            progressDialog.setMessage(text);
        } else {
            // Reached when the dialog has not been created yet, for example before the fragment is
            // shown; the call throws.
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public void onCancel(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        // The listener runs after the base handling; with no listener set, cancelling does nothing
        // more.
        super.onCancel(dialogInterface);
        Function0<Unit> listener = this.cancelListener;
        if (listener != null) {
            Unit unit = listener.invoke();
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public Dialog onCreateDialog(Bundle bundle) {
        // The dialog is built on a context themed with the app's progress dialog style.
        ContextThemeWrapper themedContext = new ContextThemeWrapper(requireContext(), AppStyles.progressDialogTheme);
        this.dialog = new ProgressDialog(themedContext);
        ProgressDialog progressDialog = this.dialog;
        // dialog was assigned just above, so each of these checks passes and the throw branches
        // are not reached.
        if (progressDialog != null) {
            // Turns off cancelling by an outside touch and cancelling on the dialog itself.
            progressDialog.setCanceledOnTouchOutside(false);
            ProgressDialog progressDialog2 = this.dialog;
            if (progressDialog2 != null) {
                progressDialog2.setCancelable(false);
                ProgressDialog progressDialog3 = this.dialog;
                if (progressDialog3 != null) {
                    Bundle arguments = getArguments();
                    // Throws if the fragment was created without arguments, that is, not through
                    // newInstance.
                    Intrinsics.checkNotNull(arguments);
                    progressDialog3.setMessage(arguments.getString("message_arg"));
                    ProgressDialog progressDialog4 = this.dialog;
                    if (progressDialog4 != null) {
                        return progressDialog4;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("dialog");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("dialog");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dialog");
        throw null;
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        // There is nothing to clear until a cache has been created.
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super.onDestroyView so cached entries don't outlive the view.
        clearViewCache();
    }
}
