/*
 * prepareShareFiles creates one of these for each share and subscribes it to that share's progress
 * subject, observed on the UI scheduler. Each item is cast to LoadingInfo and null-checked before
 * the view is called.
 */
package com.cysavio.secureapp.ui.photos.detail;

import app.billing.state.loading.model.LoadingInfo;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards each LoadingInfo from the share-preparation progress stream to the view's
 * prepareData.
 */
final class UpdatePrepareFileStateFunction extends FunctionReferenceImpl implements Function1 {

	UpdatePrepareFileStateFunction(PhotoDetailView viewState) {
		super(1, viewState, PhotoDetailView.class, "prepareData", "prepareData(Lapp/billing/state/loading/model/LoadingInfo;)V", 0);
	}

	public Unit invoke(Object loadingInfo) {
		invokeTarget((LoadingInfo) loadingInfo);
		return Unit.INSTANCE;
	}

	public final void invokeTarget(LoadingInfo p1) {
		Intrinsics.checkNotNullParameter(p1, "p1");
		((PhotoDetailView) super.receiver).prepareData(p1);
	}
}
