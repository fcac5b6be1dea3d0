package com.cysavio.secureapp.ui.photos.detail;

import app.billing.state.loading.model.LoadingInfo;

import kotlin.Unit;
import kotlin.jvm.c.j;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards each LoadingInfo from the share-preparation progress stream to the view's
 * updatePrepareFileState.
 */
final class UpdatePrepareFileStateFunction extends j implements Function1<LoadingInfo, Unit> {

	UpdatePrepareFileStateFunction(PhotoDetailView viewState) {
		super(1, viewState, PhotoDetailView.class, "updatePrepareFileState", "updatePrepareFileState(Lcom/cysavio/secureapp/domain/business/sync/files/models/LoadingInfo;)V", 0);
	}

	public Unit invoke(LoadingInfo loadingInfo) {
		invokeTarget(loadingInfo);
		return Unit.INSTANCE;
	}

	public final void invokeTarget(LoadingInfo p1) {
		Intrinsics.e(p1, "p1");
		((PhotoDetailView) super.b).updatePrepareFileState(p1);
	}
}
