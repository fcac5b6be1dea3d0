package app.notification.impl;

import app.core.main.domain.model.notify.Notification;

import kotlin.jvm.c.l;

/**
 * Hides the PIN code notification and sets every counter back to zero. The incoming notification
 * is ignored.
 */
final class SetPinCodeUpdater extends l implements kotlin.jvm.b.l<Notification, Notification> {
	final Notification.Type type;

	@Override
	public final Notification c(Notification notification) {
		return new Notification(type, false, 0, 0, 0, 0, null, 64, null);
	}

	SetPinCodeUpdater(Notification.Type type) {
		super(1);
		this.type = type;
	}
}
