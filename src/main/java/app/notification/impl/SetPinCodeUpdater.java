/*
 * Updater for SET_PIN_CODE that ignores the stored record and replaces it with a fresh one with
 * all counters at 0 and false in the flag position where checkSetPinCode stores true.
 */
package app.notification.impl;

import c.f.b.w.c.notify.Notification2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SetPinCodeUpdater extends Lambda<Notification2> implements Function1<Notification2, Notification2> {
	final Notification2.NotificationType type;

	@Override
	public final Notification2 invoke(Notification2 notification) {
		return new Notification2(type, false, 0, 0, 0, 0, null, 64, null);
	}

	SetPinCodeUpdater(Notification2.NotificationType type) {
		super(1);
		this.type = type;
	}
}
