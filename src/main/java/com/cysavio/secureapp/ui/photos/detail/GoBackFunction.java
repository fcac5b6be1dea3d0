/*
 * A no-argument function bound to a PhotoDetailView that calls its goBack. The presenter uses it
 * as the completion action of the photo stream.
 */
package com.cysavio.secureapp.ui.photos.detail;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function0;

final class GoBackFunction extends FunctionReferenceImpl implements Function0 {

	GoBackFunction(PhotoDetailView viewState) {
		super(0, viewState, PhotoDetailView.class, "goBack", "goBack()V", 0);
	}

	public Unit invoke() {
		invokeTarget();
		return Unit.INSTANCE;
	}

	public final void invokeTarget() {
		((PhotoDetailView) super.receiver).goBack();
	}
}
