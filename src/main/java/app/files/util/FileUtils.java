package app.files.util;

import app.cloud.entry.ListEntry;
import app.cloud.entry.OrderingItem;
import app.container.model.ContainerItem;
import app.container.model.FileContainerItem;
import app.crypt.FileMetaCrypter;
import app.crypt.ItemMetaCrypter;
import app.crypto.keys.SecureKeys;

import java.util.List;

/**
 * Finds the trash or order record among a container's meta records.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Decrypts the meta records in turn and returns the first one of the given type, or null when
     * the list holds none.
     */
    public static OrderingItem filterItems(List<ContainerItem> items, OrderingItem.ItemType type,
                                           ItemMetaCrypter crypter, SecureKeys secureKeys) {
        if (items == null) {
            return null;
        }
        for (ContainerItem item : items) {
            if (item.getType() != ContainerItem.ItemType.META) {
                continue;
            }
            OrderingItem meta = crypter.decryptItemMeta(item, secureKeys);
            if (meta != null && meta.getType() == type) {
                return meta;
            }
        }
        return null;
    }

    /**
     * Same as filterItems, for the file records.
     */
    public static ListEntry filterEntries(List<FileContainerItem> items, ListEntry.Kind kind,
                                          FileMetaCrypter crypter, SecureKeys secureKeys) {
        if (items == null) {
            return null;
        }
        for (FileContainerItem item : items) {
            if (item.getType() != FileContainerItem.ItemType.META) {
                continue;
            }
            ListEntry entry = crypter.decryptMeta(item, secureKeys);
            if (entry != null && entry.getType() == kind) {
                return entry;
            }
        }
        return null;
    }
}
