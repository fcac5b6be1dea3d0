package cloud.rendalia;

import cloud.zalneren.notify.Notification;

/**
 * Pending entries are identified by Notification.Type; clearPending drops them all.
 */
public interface PendingItemStore {
    e.a.h_2<Notification.Type> getPendingItems();
    void addPending(Notification.Type item);
    void clearPending();
    void updatePending(Notification.Type id, kotlin.jvm.b.l<? super Notification, Notification> folder);
}
