package app.notification.impl;

import java.util.concurrent.Callable;

/**
 * Lets a kotlin.jvm.functions.Function0 be used where a Callable is needed.
 */
final class Function0Callable implements Callable {
	private final kotlin.jvm.functions.Function0 function;

	@Override
	public final Object call() {
		// Any exception from the function goes straight to the caller of call().
		return function.invoke();
	}

	Function0Callable(kotlin.jvm.functions.Function0 function) {
		this.function = function;
	}
}
