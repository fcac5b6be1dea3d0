package app.notification.impl;

import app.core.main.domain.model.notify.Notification;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Hides the PIN code notification and sets every counter back to zero. The incoming notification
 * is ignored.
 */
final class SetPinCodeUpdater extends Lambda<Notification> implements Function1<Notification, Notification> {
	final Notification.Type type;

	@Override
	public final Notification invoke(Notification notification) {
		return new Notification(type, false, 0, 0, 0, 0, null, 64, null);
	}

	SetPinCodeUpdater(Notification.Type type) {
		super(1);
		this.type = type;
	}
}
