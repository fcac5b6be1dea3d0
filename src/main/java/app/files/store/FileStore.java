package app.files.store;

import app.photos.media.notify.Notification;

import e.a.h_2;

import java.util.List;

public interface FileStore {
    void add(Notification notification);

    void clear();

    /**
     * Lookup and removal are keyed by notification type, not by instance.
     */
    Notification get(Notification.NotificationType notificationType);

    h_2<List<Notification>> observeAll();

    void remove(Notification.NotificationType notificationType);
}
