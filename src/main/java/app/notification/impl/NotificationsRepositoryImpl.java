/*
 * Gives the notification manager its storage calls over one FileStore: clearing the whole store,
 * per-type add, lookup and removal, and the live list stream. Lookups wrap the store's result in
 * Optional before a Single emits it.
 */
package app.notification.impl;

import app.files.store.FileStore;
import c.f.b.w.c.notify.Notification2;
import cloud.rendalia.FolderRepository;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

import app.model2.Optional;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a FileStore to FolderRepository. Each write method only builds its result here; the store
 * is called from inside the lambda passed to Completable.fromCallable.
 */
public final class NotificationsRepositoryImpl implements FolderRepository {
	private final FileStore dataSource;

	public NotificationsRepositoryImpl(FileStore notificationsDataSource) {
		Intrinsics.checkNotNullParameter(notificationsDataSource, "notificationsDataSource");
		dataSource = notificationsDataSource;
	}

	@Override
	public Completable clearAll() {
		// The store's clear is reached through DeleteAllDataFunction wrapped in Function0Callable,
		// so nothing is removed until the returned Completable is subscribed.
		DeleteAllDataFunction deleteAllData = new DeleteAllDataFunction(dataSource);
		Completable completable = Completable.fromCallable(new Function0Callable(deleteAllData));
		Intrinsics.checkNotNullExpressionValue(completable, "Completable.fromCallable\u2026ataSource::deleteAllData)");
		return completable;
	}

	@Override
	public Completable addItem(Notification2 notification) {
		Intrinsics.checkNotNullParameter(notification, "notification");
		// Returns Unit.INSTANCE because the lambda must produce a value even though add has none.
		Completable completable = Completable.fromCallable(() -> {
			dataSource.add(notification);
			return Unit.INSTANCE;
		});
		Intrinsics.checkNotNullExpressionValue(completable, "Completable.fromCallable\u2026ication(notification)\n\t\t}");
		return completable;
	}

	@Override
	public Single<Optional<Notification2>> observeItems(Notification2.NotificationType type) {
		Intrinsics.checkNotNullParameter(type, "type");
		// The store is read on each subscription, so a Single reused later returns the current
		// record rather than the one present when it was built.
		Single single = Single.fromCallable(() -> new Optional(dataSource.get(type)));
		Intrinsics.checkNotNullExpressionValue(single, "Single.fromCallable {\n  \u2026etNotification(type))\n\t\t}");
		return single;
	}

	@Override
	public Completable removeItem(Notification2.NotificationType type) {
		Intrinsics.checkNotNullParameter(type, "type");
		Completable completable = Completable.fromCallable(() -> {
			dataSource.remove(type);
			return Unit.INSTANCE;
		});
		Intrinsics.checkNotNullExpressionValue(completable, "Completable.fromCallable\u2026eteNotification(type)\n\t\t}");
		return completable;
	}

	@Override
	public Flowable<List<Notification2>> listItems() {
		// Passed through unchanged; NotificationManagerImpl subscribes once and resolves again for
		// each list it emits.
		return dataSource.observeAll();
	}
}
