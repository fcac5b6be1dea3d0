package app.notification.impl;

import app.core.main.domain.model.notify.Notification;

import e.a.e0.f_2;

/**
 * A successful result is ignored, because addPending has already pushed the new current type.
 */
final class NoOpConsumer<T> implements f_2<Notification.Type> {
	public static final NoOpConsumer INSTANCE = new NoOpConsumer();

	@Override
	public final void c(Notification.Type type) {
	}
}
