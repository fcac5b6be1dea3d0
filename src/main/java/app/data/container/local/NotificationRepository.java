/*
 * Stores app notifications in a local database and returns them as models, using DeviceMapper to
 * convert between Notification2 models and RateAppState rows. Writes are mapped first, and a model
 * that maps to null is dropped without an insert. Reads look rows up by NotificationType.
 * observeAll turns each list of rows the DAO stream emits into a list of models, skipping rows the
 * mapper cannot convert. The database handle is obtained in the constructor and kept for the life
 * of the repository.
 */
package app.data.container.local;

import android.content.Context;

import com.cysavio.secureapp.data.source.local.db.NotificationsDatabase;
import com.cysavio.secureapp.data.source.local.db.entity.RateAppState;

import app.data.mapper.DeviceMapper;
import app.files.store.FileStore;
import c.f.b.w.c.notify.Notification2;
import c.f.b.w.c.notify.Notification2.NotificationType;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public final class NotificationRepository implements FileStore {
	private final DeviceMapper mapper;
	private final NotificationsDatabase database;

	public NotificationRepository(Context appContext, DeviceMapper mapper) {
		this.mapper = mapper;
		database = NotificationsDatabase.Companion.create(appContext);
	}

	@Override
	public void clear() {
		// clearAllTables empties every table of this database, not only the notification rows.
		database.clearAllTables();
	}

	@Override
	public void add(Notification2 notification) {
		RateAppState dbNotification = mapper.toEntity(notification);
		// A notification the mapper cannot turn into a row is silently not stored.
		if (dbNotification != null) {
			database.getNotificationDao().insert(dbNotification);
		}
	}

	@Override
	public Notification2 get(NotificationType type) {
		RateAppState dbNotification = database.getNotificationDao().findByType(type);
		return mapper.toModel(dbNotification);
	}

	@Override
	public void remove(NotificationType type) {
		database.getNotificationDao().deleteByType(type);
	}

	@Override
	public Flowable<List<Notification2>> observeAll() {
		// The mapping runs once for every list the DAO stream emits, so each emission yields a new
		// model list.
		Flowable<List<Notification2>> result = database.getNotificationDao().observeAll().map(
				new Function<List<RateAppState>, List<Notification2>>() {
					@Override
					public final List<Notification2> apply(List<RateAppState> notificationEntities) {
						ArrayList<Notification2> notifications = new ArrayList<>();

						for (RateAppState entity : notificationEntities) {
							Notification2 notification = mapper.toModel(entity);
							// Rows that map to null are left out, so the result can be shorter
							// than the row list.
							if (notification != null) {
								notifications.add(notification);
							}
						}

						return notifications;
					}
				}
		);
		return result;
	}
}
