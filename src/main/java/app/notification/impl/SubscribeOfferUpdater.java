/*
 * Updater for SUBSCRIBE_OFFER that rebuilds the stored record with false in the flag position,
 * keeping its four counters in the same argument order.
 */
package app.notification.impl;

import c.f.b.w.c.notify.Notification2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SubscribeOfferUpdater extends Lambda<Notification2> implements Function1<Notification2, Notification2> {
	final Notification2.NotificationType type;

	@Override
	public final Notification2 invoke(Notification2 notification) {
		Notification2.NotificationType notificationType = this.type;
		// A null stored record makes this throw, and in updatePending that error reaches
		// StackTraceErrorConsumer, so nothing is written.
		Intrinsics.checkNotNull(notification);
		int counter = notification.getCounterValue();
		int openAppCounter = notification.getOpenAppCounterValue();
		int notNowCounter = notification.getNotNowCounterValue();
		int openByUser = notification.getOpenByUserValue();
		return new Notification2(notificationType, false, counter, openAppCounter, notNowCounter, openByUser, null, 64, null);
	}

	SubscribeOfferUpdater(Notification2.NotificationType type) {
		super(1);
		this.type = type;
	}
}
