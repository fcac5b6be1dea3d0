/*
 * Error callback for updatePending's subscriptions; it prints each error's stack trace and does
 * not rethrow.
 */
package app.notification.impl;

import io.reactivex.functions.Consumer;

final class StackTraceErrorConsumer<T> implements Consumer<Throwable> {
	public static final StackTraceErrorConsumer INSTANCE = new StackTraceErrorConsumer();

	@Override
	public final void accept(Throwable throwable) {
		throwable.printStackTrace();
	}
}
