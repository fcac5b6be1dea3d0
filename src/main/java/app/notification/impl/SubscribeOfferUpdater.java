package app.notification.impl;

import app.core.main.domain.model.notify.Notification;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Hides the subscribe offer but copies all four counters, so the counter cap and the "not now" and
 * open totals carry on.
 */
final class SubscribeOfferUpdater extends Lambda<Notification> implements Function1<Notification, Notification> {
	final Notification.Type type;

	@Override
	public final Notification invoke(Notification notification) {
		Notification.Type notificationType = this.type;
		// The updater needs a stored notification and does not handle a null value.
		Intrinsics.checkNotNull(notification);
		int counter = notification.getCounterValue();
		int openAppCounter = notification.getOpenAppCounterValue();
		int notNowCounter = notification.getNotNowCounterValue();
		int openByUser = notification.getOpenByUserValue();
		return new Notification(notificationType, false, counter, openAppCounter, notNowCounter, openByUser, null, 64, null);
	}

	SubscribeOfferUpdater(Notification.Type type) {
		super(1);
		this.type = type;
	}
}
