/*
 * Holds Notification2 entries that are fetched and removed by NotificationType. Entries can be
 * added or all cleared, and observeAll streams the whole list.
 */
package app.files.store;

import c.f.b.w.c.notify.Notification2;

import io.reactivex.Flowable;

import java.util.List;

public interface FileStore {
    void add(Notification2 notification);

    void clear();

    Notification2 get(Notification2.NotificationType notificationType);

    Flowable<List<Notification2>> observeAll();

    void remove(Notification2.NotificationType notificationType);
}
