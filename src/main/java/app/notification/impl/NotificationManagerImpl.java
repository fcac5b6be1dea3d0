/*
 * Works out which single notification type the app should show and publishes it as a stream. Each
 * list read from the notification repository is cached and run through a fixed-priority chain of
 * checks; the first check that passes names the type, which is pushed to a BehaviorProcessor only
 * when it differs from the current value. Several checks also store a record when none exists, so
 * resolving has side effects. List handling and clearPending share one single-thread executor, so
 * resolutions and writes of the cached list never overlap, while addPending and updatePending
 * rewrite stored records separately on the io scheduler.
 */
package app.notification.impl;

import app.data.source.KeyVault;
import app.data.source.SyncAccountStore;
import c.f.b.w.c.notify.Notification2;
import cloud.rendalia.AuthRepository;
import cloud.rendalia.FolderRepository;
import cloud.rendalia.LoginRepository;
import cloud.rendalia.PendingItemStore;

import app.billing.result.PurchaseState;
import com.cysavio.secureapp.data.model.sync.SyncSettings;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.Duration;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;

public final class NotificationManagerImpl implements PendingItemStore {
	/**
	 * Holds the latest resolved type; getValue() is read to skip duplicate pushes, and new
	 * subscribers receive the current value first.
	 */
	private final BehaviorProcessor<Notification2.NotificationType> currentNotificationType;
	private final CompositeDisposable disposables;
	/**
	 * The only thread that runs resolution, so the checks' blocking writes and the cached list are
	 * never touched concurrently.
	 */
	private final ExecutorService executor;
	private final FolderRepository notificationsRepository;
	private final SyncAccountStore syncPreferences;
	private final LoginRepository subscriptionManager;
	/**
	 * Written on the executor thread for each incoming list; stays null until the first list
	 * arrives, and clearPending then resolves nothing.
	 */
	private List<Notification2> notifications;
	private final AuthRepository elementsRepository;
	private final KeyVault keysDataSource;

	public NotificationManagerImpl(FolderRepository notificationsRepository, SyncAccountStore syncPreferences, LoginRepository subscriptionManager, AuthRepository elementsRepository, KeyVault keysDataSource) {
		Intrinsics.checkNotNullParameter(notificationsRepository, "notificationsRepository");
		Intrinsics.checkNotNullParameter(syncPreferences, "syncPreferences");
		Intrinsics.checkNotNullParameter(subscriptionManager, "subscriptionManager");
		Intrinsics.checkNotNullParameter(elementsRepository, "elementsRepository");
		Intrinsics.checkNotNullParameter(keysDataSource, "keysDataSource");

		this.notificationsRepository = notificationsRepository;
		this.syncPreferences = syncPreferences;
		this.subscriptionManager = subscriptionManager;
		this.elementsRepository = elementsRepository;
		this.keysDataSource = keysDataSource;
		BehaviorProcessor<Notification2.NotificationType> subject = BehaviorProcessor.create();
		Intrinsics.checkNotNullExpressionValue(subject, "BehaviorProcessor.create<Notification2.NotificationType>()");
		currentNotificationType = subject;
		disposables = new CompositeDisposable();
		executor = Executors.newSingleThreadExecutor();
		// Seeding with NO_NOTIFICATION gives subscribers a value before any list is read, and is
		// the baseline the first resolved type is compared against.
		currentNotificationType.onNext(Notification2.NotificationType.NO_NOTIFICATION);
		// Reading runs on io, but each list is handled on the executor; onBackpressureLatest drops
		// lists that pile up while one is being resolved, keeping only the newest.
		disposables.add(notificationsRepository.listItems().onBackpressureLatest().subscribeOn(Schedulers.io()).observeOn(Schedulers.from(executor)).subscribe(list -> {
			this.notifications = list;
			Notification2.NotificationType type = resolveNotificationType(this, list);
			// A type is pushed only when it differs from what getValue() returns, so an unchanged result
			// is not pushed again.
			if (type != null && (Notification2.NotificationType) getCurrentNotificationTypeSubject(this).getValue() != type) {
				getCurrentNotificationTypeSubject(this).onNext(type);
			}

		}));
	}

	private final int getElementsCount() {
		return elementsRepository.getState();
	}

	private final boolean hasEncryptionKeys() {
		return keysDataSource.isLocked();
	}

	private final boolean isNotSubscribed() {
		// A missing state counts as not subscribed, and so does Inactive (no valid purchase).
		PurchaseState purchaseState = (PurchaseState) subscriptionManager.getLoginStateRelay().getValue();
		if (purchaseState == null) {
			return true;
		}
		return purchaseState == PurchaseState.Inactive.instance;
	}

	/**
	 * True only when settings exist and carry a non-null error; missing settings count as no
	 * error.
	 */
	private final boolean hasSyncError() {
		SyncSettings settings = (SyncSettings) syncPreferences.accountRelay().getValue();
		return (settings != null ? settings.getError() : null) != null;
	}

	/**
	 * The order is the priority: the first passing check wins, and later checks, along with any
	 * records they would create, are skipped. Example: with no RATE_APP record stored,
	 * checkRateApp stores one and returns true, so TRIAL_SUBSCRIPTION and the rest are not looked
	 * at this time. A null list yields null, which callers treat as nothing to push.
	 */
	private final Notification2.NotificationType resolveNotificationType(List<Notification2> list) {
		if (list == null) {
			return null;
		}
		// Keyed by type; if the list holds two records of the same type, the later one overwrites
		// the earlier.
		Map<Notification2.NotificationType, Notification2> map = new HashMap<>();
		for (Notification2 notification : list) {
			map.put(notification.getNotificationType(), notification);
		}
		if (checkBurglarPhotoCreated(map)) {
			return Notification2.NotificationType.BURGLAR_PHOTO_CREATED;
		}
		if (checkRateApp(map)) {
			return Notification2.NotificationType.RATE_APP;
		}
		if (checkTrialSubscription(map)) {
			return Notification2.NotificationType.TRIAL_SUBSCRIPTION;
		}
		if (isSyncError()) {
			return Notification2.NotificationType.SYNC_ERROR;
		}
		if (checkSubscribeOffer(map)) {
			return Notification2.NotificationType.SUBSCRIBE_OFFER;
		}
		if (checkSetPinCode(map)) {
			return Notification2.NotificationType.SET_PIN_CODE;
		}
		return Notification2.NotificationType.NO_NOTIFICATION;
	}

	/**
	 * Blocks the executor thread until the store write completes, so the record exists before
	 * resolution goes on; a failed write surfaces as an exception from blockingAwait.
	 */
	private final void persistNotification(Notification2 notification) {
		notificationsRepository.addItem(notification).blockingAwait();
	}

	/**
	 * A missing record is created but not chosen this round; afterwards the type is chosen only
	 * while the stored record reports isVisibleState true.
	 */
	private final boolean checkBurglarPhotoCreated(Map<Notification2.NotificationType, Notification2> map) {

		Notification2.NotificationType type = Notification2.NotificationType.BURGLAR_PHOTO_CREATED;
		Notification2 existing = map.get(type);
		if (existing == null) {
			persistNotification(new Notification2(type, false, 0, 0, 0, 0, null, 64, null));
			return false;
		}
		if (existing.isVisibleState()) {
			return true;
		}
		return false;
	}

	/**
	 * Ruled out whenever keysDataSource.isLocked() returns true. Otherwise a missing record is
	 * stored with counter 1 and shown at once, and an existing one is shown while visible.
	 */
	private final boolean checkSetPinCode(Map<Notification2.NotificationType, Notification2> map) {

		if (hasEncryptionKeys()) {
			return false;
		}
		Notification2.NotificationType type = Notification2.NotificationType.SET_PIN_CODE;
		Notification2 existing = map.get(type);
		if (existing == null) {
			persistNotification(new Notification2(type, true, 1, 0, 0, 0, null, 64, null));
			return true;
		}
		if (existing.isVisibleState()) {
			return true;
		}
		return false;
	}

	/**
	 * A first record is stored and shown at once. After that RATE_APP shows only while visible,
	 * while not-now plus opened-by-user stays below 3, and while the counter is from 1 to 3.
	 * Example: counter 2, not-now 1, opened 1 gives a sum of 2 and passes; counter 0 or 4 fails.
	 */
	private final boolean checkRateApp(Map<Notification2.NotificationType, Notification2> map) {

		Notification2.NotificationType type = Notification2.NotificationType.RATE_APP;
		Notification2 existing = map.get(type);
		if (existing == null) {
			persistNotification(new Notification2(type, true, 0, 0, 0, 0, null, 64, null));
			return true;
		}

		if (!existing.isVisibleState()) {
			return false;
		}
		if (existing.getNotNowCounterValue() + existing.getOpenByUserValue() >= 3) {
			return false;
		}
		if (existing.getCounterValue() > 3) {
			return false;
		}
		return existing.getCounterValue() > 0;

	}

	/**
	 * Ruled out when isNotSubscribed() is true or getState() returns 0. Otherwise a missing record
	 * is stored with counter 1 and shown, and a visible one is shown.
	 */
	private final boolean checkSubscribeOffer(Map<Notification2.NotificationType, Notification2> map) {

		if (isNotSubscribed()) {
			return false;
		}
		if (getElementsCount() == 0) {
			return false;
		}
		Notification2.NotificationType type = Notification2.NotificationType.SUBSCRIBE_OFFER;
		Notification2 existing = map.get(type);
		if (existing == null) {
			persistNotification(new Notification2(type, true, 1, 0, 0, 0, null, 64, null));
			return true;
		}
		if (existing.isVisibleState()) {
			return true;
		}
		// Once the counter passes 3 the offer is no longer re-posted. Example: counter 3 with a
		// day elapsed stores counter 4, after which this check fails.
		if (existing.getCounterValue() > 3) {
			return false;
		}
		// Not yet due while now is earlier than the stored time moved on by one day.
		if (LocalDateTime.now(ZoneOffset.UTC).compareTo(existing.getTimeValue().plusDays(1L)) < 0) {
			// Example: a record timed 10:00 on one day still returns here at 09:00 the next day;
			// from 10:00 onward the offer is re-posted.
			return false;
		}


		// Re-posting stores a new record with the counter raised by one; the three counters that
		// SubscribeOfferUpdater's argument order shows as open-app, not-now and opened-by-user are
		// passed as 0.
		persistNotification(new Notification2(type, true, existing.getCounterValue() + 1, 0, 0, 0, null, 64, null));

		return true;
	}

	private final boolean isSyncError() {
		return hasSyncError();
	}

	/**
	 * A first record is stored and shown at once; after that the trial offer shows only while
	 * visible, with the open-app counter at least 1 and the counter at least 4. Example: open-app
	 * 1 and counter 4 pass; counter 3 fails.
	 */
	private final boolean checkTrialSubscription(Map<Notification2.NotificationType, Notification2> map) {

		Notification2.NotificationType type = Notification2.NotificationType.TRIAL_SUBSCRIPTION;

		Notification2 existing = map.get(type);
		if (existing == null) {
			persistNotification(new Notification2(type, true, 0, 0, 0, 0, null, 64, null));
			return true;
		}
		if (!existing.isVisibleState()) {
			return false;
		}

		LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);
		// The time since the notification was stored is computed but not used.
		Duration.between(existing.getTimeValue(), now).toNanos();
		if (existing.getOpenAppCounterValue() < 1 || existing.getCounterValue() < 4) {
			return false;
		}
		return true;
	}

	@Override
	public Flowable<Notification2.NotificationType> getPendingItems() {
		// Slow subscribers skip intermediate types and receive only the newest one.
		Flowable flowable = currentNotificationType.onBackpressureLatest();
		Intrinsics.checkNotNullExpressionValue(flowable, "currentNotificationType\n\u2026  .onBackpressureLatest()");
		return flowable;
	}

	@Override
	public void addPending(Notification2.NotificationType type) {
		Intrinsics.checkNotNullParameter(type, "type");
		// Only SUBSCRIBE_OFFER and SET_PIN_CODE rewrite their stored record; any other type goes
		// straight to the reset below.
		switch (type) {
			case SUBSCRIBE_OFFER:
				updatePending(Notification2.NotificationType.SUBSCRIBE_OFFER, new SubscribeOfferUpdater(type));
				break;
			case SET_PIN_CODE:
				updatePending(Notification2.NotificationType.SET_PIN_CODE, new SetPinCodeUpdater(type));
				break;
		}

		// Pushed at once, before the asynchronous rewrite finishes, so the shown type clears
		// immediately, and any later resolution that differs from NO_NOTIFICATION is pushed again.
		currentNotificationType.onNext(Notification2.NotificationType.NO_NOTIFICATION);
	}

	@Override
	public void updatePending(Notification2.NotificationType type, Function1<? super Notification2, Notification2> updater) {
		Intrinsics.checkNotNullParameter(type, "type");
		Intrinsics.checkNotNullParameter(updater, "updater");
		// Reads the stored record, maps it through the updater, then writes or deletes it. The
		// chain ends in Single.just(type) so NoOpConsumer has a value to discard, and errors,
		// including ones the updater throws, go to StackTraceErrorConsumer. This runs on io, not
		// on the executor.
		disposables.add(notificationsRepository.observeItems(type).flatMap(it -> {
			Intrinsics.checkNotNullParameter(it, "it");
			// A null result from the updater deletes the stored notification.
			Notification2 notification = (Notification2) updater.invoke(it.getValue());
			return (notification != null ? getNotificationsRepository(this).addItem(notification) : getNotificationsRepository(this).removeItem(type)).andThen(Single.just(type));
		}).subscribeOn(Schedulers.io()).subscribe(NoOpConsumer.INSTANCE, StackTraceErrorConsumer.INSTANCE));
	}

	@Override
	public void clearPending() {
		// Re-runs resolution on the cached list without reading the store; it is queued on the
		// executor so it never overlaps list handling.
		executor.execute(() -> {
			Notification2.NotificationType type = resolveNotificationType(this, getNotifications(this));
			if (type != null && (Notification2.NotificationType) getCurrentNotificationTypeSubject(this).getValue() != type) {
				getCurrentNotificationTypeSubject(this).onNext(type);
			}

		});
	}

	/**
	 * The static accessors below give the lambdas access to private state through the manager
	 * passed in.
	 */
	public static final BehaviorProcessor getCurrentNotificationTypeSubject(NotificationManagerImpl manager) {
		return manager.currentNotificationType;
	}

	public static final List getNotifications(NotificationManagerImpl manager) {
		return manager.notifications;
	}

	public static final FolderRepository getNotificationsRepository(NotificationManagerImpl manager) {
		return manager.notificationsRepository;
	}

	public static final Notification2.NotificationType resolveNotificationType(NotificationManagerImpl manager, List list) {
		return manager.resolveNotificationType(list);
	}

	public static final void setNotifications(NotificationManagerImpl manager, List notifications) {
		manager.notifications = notifications;
	}
}
