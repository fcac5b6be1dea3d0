/*
 * Adapts a Kotlin no-argument function to an RxJava Action, so presenter and view methods can
 * serve as completion callbacks; run invokes it and throws if it returns null.
 */
package com.cysavio.secureapp.ui.photos.detail;

import io.reactivex.functions.Action;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

final class Function0Action implements Action {

	private final Function0 action;

	Function0Action(Function0 action) {
		this.action = action;
	}

	public final void run() {
		Intrinsics.checkNotNullExpressionValue(action.invoke(), "invoke(...)");
	}

}
