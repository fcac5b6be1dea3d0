package cloud.rendalia;

import io.reactivex.Flowable;
import kotlin.jvm.functions.Function1;
import cloud.zalneren.notify.Notification;

/**
 * Pending entries are identified by Notification.Type; clearPending drops them all.
 */
public interface PendingItemStore {
    Flowable<Notification.Type> getPendingItems();
    void addPending(Notification.Type item);
    void clearPending();
    void updatePending(Notification.Type id, Function1<? super Notification, Notification> folder);
}
