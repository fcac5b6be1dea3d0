/*
 * Shared, stateless success callback for updatePending; it receives the emitted notification type
 * and discards it.
 */
package app.notification.impl;

import c.f.b.w.c.notify.Notification2;

import io.reactivex.functions.Consumer;

final class NoOpConsumer<T> implements Consumer<Notification2.NotificationType> {
	public static final NoOpConsumer INSTANCE = new NoOpConsumer();

	@Override
	public final void accept(Notification2.NotificationType type) {
	}
}
