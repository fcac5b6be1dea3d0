package app.notification.impl;

import app.files.store.FileStore;
import app.core.main.domain.model.notify.Notification;
import cloud.rendalia.FolderRepository;

import e.a.b_2;
import e.a.h_2;
import e.a.x;

import java.util.List;

import app.model2.Optional;
import kotlin.jvm.c.k;
import kotlin.q;

/**
 * Adapts a FileStore to FolderRepository. Each write method only builds its result here; the store
 * is called from inside the lambda passed to b_2.q.
 */
public final class NotificationsRepositoryImpl implements FolderRepository {
	private final FileStore dataSource;

	public NotificationsRepositoryImpl(FileStore notificationsDataSource) {
		k.e(notificationsDataSource, "notificationsDataSource");
		dataSource = notificationsDataSource;
	}

	@Override
	public b_2 clearAll() {
		DeleteAllDataFunction deleteAllData = new DeleteAllDataFunction(dataSource);
		b_2 completable = b_2.q(new Function0Callable(deleteAllData));
		k.d(completable, "Completable.fromCallable\u2026ataSource::deleteAllData)");
		return completable;
	}

	@Override
	public b_2 addItem(Notification notification) {
		k.e(notification, "notification");
		// Returns q.a because the lambda must produce a value even though add has none.
		b_2 completable = b_2.q(() -> {
			dataSource.add(notification);
			return q.a;
		});
		k.d(completable, "Completable.fromCallable\u2026ication(notification)\n\t\t}");
		return completable;
	}

	@Override
	public x<Optional<Notification>> observeItems(Notification.Type type) {
		k.e(type, "type");
		// The store result is wrapped in Optional before it is returned.
		x single = x.n(() -> new Optional(dataSource.get(type)));
		k.d(single, "Single.fromCallable {\n  \u2026etNotification(type))\n\t\t}");
		return single;
	}

	@Override
	public b_2 removeItem(Notification.Type type) {
		k.e(type, "type");
		b_2 completable = b_2.q(() -> {
			dataSource.remove(type);
			return q.a;
		});
		k.d(completable, "Completable.fromCallable\u2026eteNotification(type)\n\t\t}");
		return completable;
	}

	@Override
	public h_2<List<Notification>> listItems() {
		// The store's stream is returned as is, with no threading applied here.
		return dataSource.observeAll();
	}
}
