/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer: accept passes each item to the
 * function and throws if the function returns null.
 */
package com.cysavio.secureapp.ui.photos.detail;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class Function1Consumer implements Consumer {

	private final Function1 function;

	Function1Consumer(Function1 function) {
		this.function = function;
	}

	public final void accept(Object item) {
		Intrinsics.checkNotNullExpressionValue(function.invoke(item), "invoke(...)");
	}

}
