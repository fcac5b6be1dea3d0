package cloud.rendalia;

import app.model2.Optional;
import cloud.zalneren.notify.Notification;
import e.a.x;

import java.util.List;

/**
 * Items are keyed by Notification.Type: lookup and removal take a type, not an item.
 */
public interface FolderRepository {
    x<Optional<Notification>> observeItems(Notification.Type type);
    e.a.h_2<List<Notification>> listItems();
    e.a.b_2 clearAll();
    e.a.b_2 addItem(Notification folder);
    e.a.b_2 removeItem(Notification.Type type);
}
