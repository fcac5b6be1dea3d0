package app.notification.impl;

import java.util.concurrent.Callable;

/**
 * Lets a kotlin.jvm.b.a_2 be used where a Callable is needed.
 */
final class Function0Callable implements Callable {
	private final kotlin.jvm.b.a_2 function;

	@Override
	public final Object call() {
		// Any exception from the function goes straight to the caller of call().
		return function.a();
	}

	Function0Callable(kotlin.jvm.b.a_2 function) {
		this.function = function;
	}
}
