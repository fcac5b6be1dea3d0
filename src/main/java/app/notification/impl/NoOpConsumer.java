package app.notification.impl;

import app.core.main.domain.model.notify.Notification;

import io.reactivex.functions.Consumer;

/**
 * A successful result is ignored, because addPending has already pushed the new current type.
 */
final class NoOpConsumer<T> implements Consumer<Notification.Type> {
	public static final NoOpConsumer INSTANCE = new NoOpConsumer();

	@Override
	public final void accept(Notification.Type type) {
	}
}
