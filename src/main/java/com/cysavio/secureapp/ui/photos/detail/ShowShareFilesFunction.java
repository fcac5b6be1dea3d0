/*
 * A function bound to a PhotoDetailView that passes a file list to showShareFilesDialog.
 * onShareClick hands it to prepareShareFiles, so the dialog opens with the prepared paths once
 * uploadPhoto succeeds; a null list is rejected before the view is called.
 */
package com.cysavio.secureapp.ui.photos.detail;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ShowShareFilesFunction extends FunctionReferenceImpl implements Function1 {

	ShowShareFilesFunction(PhotoDetailView viewState) {
		super(1, viewState, PhotoDetailView.class, "showShareFilesDialog", "showShareFilesDialog(Ljava/util/List;)V", 0);
	}

	public Unit invoke(Object files) {
		invokeTarget((List) files);
		return Unit.INSTANCE;
	}

	public final void invokeTarget(List p1) {
		Intrinsics.checkNotNullParameter(p1, "p1");
		((PhotoDetailView) super.receiver).showShareFilesDialog(p1);
	}
}
