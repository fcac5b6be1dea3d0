package app.files.store;

import app.photos.media.notify.Notification;

import io.reactivex.Flowable;

import java.util.List;

public interface FileStore {
    void add(Notification notification);

    void clear();

    /**
     * Lookup and removal are keyed by notification type, not by instance.
     */
    Notification get(Notification.NotificationType notificationType);

    Flowable<List<Notification>> observeAll();

    void remove(Notification.NotificationType notificationType);
}
