package cloud.rendalia;

import io.reactivex.Flowable;
import kotlin.jvm.functions.Function1;
import c.f.b.w.c.notify.Notification2;

/**
 * Pending entries are identified by Notification2.NotificationType; clearPending drops them all.
 */
public interface PendingItemStore {
    Flowable<Notification2.NotificationType> getPendingItems();
    void addPending(Notification2.NotificationType item);
    void clearPending();
    void updatePending(Notification2.NotificationType id, Function1<? super Notification2, Notification2> folder);
}
