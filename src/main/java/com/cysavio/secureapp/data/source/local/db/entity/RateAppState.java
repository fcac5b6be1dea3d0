package com.cysavio.secureapp.data.source.local.db.entity;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.c.k;

import org.threeten.bp.f_2;

import c.f.b.w.c.notify.NotificationType;

/**
 * Rate-app prompt state for one notification type, with its counters and a time.
 */
public final class RateAppState {

	private final NotificationType type;
	private final boolean rated;
	private final int shownCounter;
	/**
	 * SerializedName pins the JSON names to these strings even if the fields are renamed.
	 * shownCounter and rated have no annotation, so their JSON names follow the field names.
	 */
	@SerializedName("openAppCounter")
	private final int openAppCounter;
	@SerializedName("notNowCounter")
	private final int notNowCounter;
	@SerializedName("openByUser")
	private final int openByUser;

	private final f_2 time;

	/**
	 * Only type and time go through k.e. The counters are stored as given, with no range check.
	 */
	public RateAppState(NotificationType type, boolean rated, int shownCounter,
						int openAppCounter, int notNowCounter, int openByUser,
						final f_2 time) {
		k.e(type, "type");
		k.e(time, "time");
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

	public final f_2 getTime() {
		return time;
	}

	public final NotificationType getType() {
		return type;
	}

	public final boolean isRated() {
		return rated;
	}

}
