package app.notification.impl;

import e.a.e0.f_2;

/**
 * A failed update is only printed. It does not reach the subscriber, so the stored state stays
 * unchanged.
 */
final class StackTraceErrorConsumer<T> implements f_2<Throwable> {
	public static final StackTraceErrorConsumer INSTANCE = new StackTraceErrorConsumer();

	@Override
	public final void c(Throwable throwable) {
		throwable.printStackTrace();
	}
}
