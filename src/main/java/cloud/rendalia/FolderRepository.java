package cloud.rendalia;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import app.model2.Optional;
import c.f.b.w.c.notify.Notification2;
import io.reactivex.Single;

import java.util.List;

/**
 * Items are keyed by Notification2.NotificationType: lookup and removal take a type, not an item.
 */
public interface FolderRepository {
    Single<Optional<Notification2>> observeItems(Notification2.NotificationType type);
    Flowable<List<Notification2>> listItems();
    Completable clearAll();
    Completable addItem(Notification2 folder);
    Completable removeItem(Notification2.NotificationType type);
}
