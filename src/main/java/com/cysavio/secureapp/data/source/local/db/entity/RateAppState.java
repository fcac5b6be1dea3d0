/*
 * Records the state of a rating prompt: its notification type, whether the app was rated, four
 * counters and a timestamp. All fields are final and exposed only through getters, so recording an
 * update needs a new instance. Gson's SerializedName annotations pin the JSON keys of three of the
 * counters.
 */
package com.cysavio.secureapp.data.source.local.db.entity;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.LocalDateTime;

import c.f.b.w.c.notify.Notification2.NotificationType;

public final class RateAppState {

	private final NotificationType type;
	private final boolean rated;
	private final int shownCounter;
	/**
	 * SerializedName pins the JSON key to this exact spelling even if the field is renamed or a
	 * Gson naming policy is set. type, rated, shownCounter and time carry no such annotation.
	 */
	@SerializedName("openAppCounter")
	private final int openAppCounter;
	@SerializedName("notNowCounter")
	private final int notNowCounter;
	@SerializedName("openByUser")
	private final int openByUser;

	private final LocalDateTime time;

	/**
	 * Only type and time go through Intrinsics.checkNotNullParameter. The counters are stored as given, with no range check.
	 */
	public RateAppState(NotificationType type, boolean rated, int shownCounter,
						int openAppCounter, int notNowCounter, int openByUser,
						final LocalDateTime time) {
		Intrinsics.checkNotNullParameter(type, "type");
		Intrinsics.checkNotNullParameter(time, "time");
		this.type = type;
		this.rated = rated;
		this.shownCounter = shownCounter;
		this.openAppCounter = openAppCounter;
		this.notNowCounter = notNowCounter;
		this.openByUser = openByUser;
		this.time = time;
	}

	public final int getShownCounter() {
		return shownCounter;
	}

	public final int getNotNowCounter() {
		return notNowCounter;
	}

	public final int getOpenAppCounter() {
		return openAppCounter;
	}

	public final int getOpenByUser() {
		return openByUser;
	}

	public final LocalDateTime getTime() {
		return time;
	}

	public final NotificationType getType() {
		return type;
	}

	public final boolean isRated() {
		return rated;
	}

}
