package cloud.rendalia;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import app.model2.Optional;
import cloud.zalneren.notify.Notification;
import io.reactivex.Single;

import java.util.List;

/**
 * Items are keyed by Notification.Type: lookup and removal take a type, not an item.
 */
public interface FolderRepository {
    Single<Optional<Notification>> observeItems(Notification.Type type);
    Flowable<List<Notification>> listItems();
    Completable clearAll();
    Completable addItem(Notification folder);
    Completable removeItem(Notification.Type type);
}
