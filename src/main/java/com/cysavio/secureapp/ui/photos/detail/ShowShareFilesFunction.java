package com.cysavio.secureapp.ui.photos.detail;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.c.j;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts PhotoDetailView.showShareFilesDialog to a Function1, so it can be passed as the
 * onFilesReady callback of prepareShareFiles.
 */
final class ShowShareFilesFunction extends j implements Function1<List<? extends String>, Unit> {

	ShowShareFilesFunction(PhotoDetailView viewState) {
		super(1, viewState, PhotoDetailView.class, "showShareFilesDialog", "showShareFilesDialog(Ljava/util/List;)V", 0);
	}

	public Unit invoke(List<? extends String> files) {
		invokeTarget((List) files);
		return Unit.INSTANCE;
	}

	public final void invokeTarget(List p1) {
		Intrinsics.e(p1, "p1");
		((PhotoDetailView) super.b).showShareFilesDialog(p1);
	}
}
