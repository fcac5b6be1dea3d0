/*
 * Wraps another Function1: invoking it with a file list forwards the list to the wrapped
 * function's invoke, and a null list is rejected first. prepareShareFiles uses it to pass the
 * prepared paths to its onFilesReady callback.
 */
package com.cysavio.secureapp.ui.photos.detail;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class InvokeListFunction extends FunctionReferenceImpl implements Function1 {

	InvokeListFunction(Function1 onFilesReady) {
		super(1, onFilesReady, Function1.class, "invoke", "invoke(Ljava/lang/Object;)Ljava/lang/Object;", 0);
	}

	public Unit invoke(Object files) {
		invokeTarget((List) files);
		return Unit.INSTANCE;
	}

	public final void invokeTarget(List p1) {
		Intrinsics.checkNotNullParameter(p1, "p1");
		((Function1) super.receiver).invoke(p1);
	}
}
