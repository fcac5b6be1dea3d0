/*
 * Encrypts folder-level metadata, either a trash list or a sort order, into a FileContainerItem
 * and decrypts it back into a ListEntry. encryptMeta maps the entry to an ItemChange body and
 * wraps it in a JSON object with "meta_type" and "value". It encrypts that text through
 * ValueCrypter, then signs the id, times, item type, wrapped key and ciphertext with the MAC key
 * through the ElementSerializer. decryptMeta runs the path backwards: it decrypts, parses the
 * wrapper, then picks the body class from "meta_type". The sort order is stored as a string, so
 * parseSortMode and sortModeToString must stay inverse to each other for stored records to read
 * back unchanged.
 */
package app.crypt;

import app.cloud.entry.ListEntry;
import app.cloud.entry.RemovedEntry;
import app.cloud.entry.SortOrder;
import app.cloud.trash.ItemChange;
import app.container.model.FileContainerItem;
import app.crypto.keys.SecureKeys;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.cysavio.secureapp.data.crypt.CryptoException;
import com.cysavio.secureapp.data.crypt.CryptoProvider;
import com.cysavio.secureapp.data.crypt.ValueCrypter;

import java.util.HashSet;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

/**
 * Шифрует и расшифровывает метаинформацию о файлах и папках.
 * Пример: сортировка папок, корзина.
 */
public final class FileMetaCrypter {

    /**
     * Сериализатор.
     */
    private final Gson gson;

    /**
     * Крипто провайдер.
     */
    private final CryptoProvider crypto;

    /**
     * Used only by encryptMeta, to compute the signature over the encrypted fields of the item it
     * returns.
     */
    private final ElementSerializer fileElementCrypter;

    /**
     * @param gson Сериализатор/Десериализатор
     * @param crypto Шифровальщик
     */
    public FileMetaCrypter(Gson gson, CryptoProvider crypto, ElementSerializer fileElementCrypter) {
        Intrinsics.checkNotNullParameter(gson, "gson");
        Intrinsics.checkNotNullParameter(crypto, "crypto");
        Intrinsics.checkNotNullParameter(fileElementCrypter, "fileElementCrypter");
        this.gson = gson;
        this.crypto = crypto;
        this.fileElementCrypter = fileElementCrypter;
    }

    /**
     * @param input Input string representation of sort order.
     * @return Internal representation of sort order enum value.
     */
    private SortOrder parseSortMode(String input) {
        // A missing value is read as "creation_time_desc", so a null input gives the same
        // CREATION_TIME_DESC as the fallback at the end.
        String sortModeString = input != null ? input : "creation_time_desc";

        switch (sortModeString) {
            case "manual":
                return SortOrder.MANUAL;
            case "creation_time_desc":
                return SortOrder.CREATION_TIME_DESC;
            case "name_asc":
                return SortOrder.NAME_A_Z;
            case "name_desc":
                return SortOrder.NAME_Z_A;
            case "creation_time_asc":
                return SortOrder.CREATION_TIME_ASC;
            case "size_asc":
                return SortOrder.SIZE_ASC;
            case "size_desc":
                return SortOrder.SIZE_DESC;
        }
        // Any string not listed above ends here. Examples are "date_asc" or a value in a different
        // case such as "Manual", because switch on a String compares with equals.
        return SortOrder.CREATION_TIME_DESC;
    }

    /**
     * Преобразовать удалённый файл в элемент корзины для сериализации.
     * @param removedItem Удалённый файл.
     * @return Элемент корзины.
     */
    private ItemChange.Trash.RemovedItem toRemovedItemDto(RemovedEntry removedItem) {
        return new ItemChange.Trash.RemovedItem(
                removedItem.getId(),
                removedItem.getRemoveTime()
        );
    }

    /**
     * Преобразовать десериализованный элемент корзины.
     * @param removedItem Перемещенный файл в корзине.
     * @return Доменное представление удаленного файла.
     */
    private RemovedEntry toRemovedItem(ItemChange.Trash.RemovedItem removedItem) {
        return new RemovedEntry(
                removedItem.getId(),
                removedItem.getRemoveTime()
        );
    }

    /**
     * Returns string representation of sort order, as it is serialized.
     * @param sortOrder Internal representation.
     * @return String representation.
     */
    private String sortModeToString(SortOrder sortOrder) {
        String sortModeString;
        // Each of the seven orders maps to the exact string that parseSortMode accepts. For
        // example, NAME_Z_A becomes "name_desc" and reads back as NAME_Z_A.
        switch (sortOrder) {
            case MANUAL:
                sortModeString = "manual";
                break;
            case CREATION_TIME_DESC:
                sortModeString = "creation_time_desc";
                break;
            case NAME_A_Z:
                sortModeString = "name_asc";
                break;
            case NAME_Z_A:
                sortModeString = "name_desc";
                break;
            case CREATION_TIME_ASC:
                sortModeString = "creation_time_asc";
                break;
            case SIZE_ASC:
                sortModeString = "size_asc";
                break;
            case SIZE_DESC:
                sortModeString = "size_desc";
                break;
            // Reached only for a SortOrder constant not listed here. A new constant needs a case
            // in both methods; without them, writing fails here and reading falls back to
            // CREATION_TIME_DESC.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return sortModeString;
    }

    /**
     * @param item Item with encrypted container data to decrypt
     * @param secureKeys Keys to use during decryption.
     * @return Дешифрованная метаинформация о файле.
     */
    public ListEntry decryptMeta(FileContainerItem item, SecureKeys secureKeys) throws CryptoException {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(secureKeys, "secureKeys");
        String id = item.getId();
        org.threeten.bp.LocalDateTime creationTime = item.getCreationTime();
        org.threeten.bp.LocalDateTime updateTime = item.getUpdateTime();
        String encryptedData = item.getData();
        String encryptedKey = item.getKey();

        // extract data
        String itemJson = ValueCrypter.INSTANCE.decryptValue(encryptedData, encryptedKey, secureKeys, crypto);

        // determine item type and extract item content from json data
        JsonParser jsonParser = new JsonParser();
        // The decrypted text must be a JSON object; a plain string or array makes getAsJsonObject
        // throw.
        JsonObject jsonObj = jsonParser.parse(itemJson).getAsJsonObject();
        String metaType = jsonObj.get("meta_type").getAsString();
        // toString turns the "value" subtree back into JSON text, so Gson can bind it to the class
        // chosen by meta_type below. getAsString would fail on an object.
        String value = jsonObj.get("value").toString();

        ListEntry element;

        // These two labels are the ones encryptMeta writes. Any other meta_type throws
        // IllegalStateException rather than returning null.
        switch (metaType) {
            case "trash":
                ItemChange.Trash container = gson.fromJson(value, ItemChange.Trash.class);
                Iterable<ItemChange.Trash.RemovedItem> removedItemSet = container.getElements();
                // The entries are collected into a set, so removed entries that compare equal are
                // kept once.
                HashSet<RemovedEntry> domainSet = new HashSet<>();
                for (ItemChange.Trash.RemovedItem removedItem : removedItemSet) {
                    domainSet.add(toRemovedItem(removedItem));
                }
                element = new ListEntry.TrashEntry(
                        id,
                        creationTime,
                        updateTime,
                        domainSet
                );
                break;
            case "order":
                ItemChange.Order orderContainer = gson.fromJson(value, ItemChange.Order.class);
                // The stored order string is parsed leniently, so an unknown or absent order type
                // yields CREATION_TIME_DESC rather than an error.
                element = new ListEntry.OrderEntry(
                        id,
                        creationTime,
                        updateTime,
                        parseSortMode(orderContainer.getOrderType())
                );
                break;
            default:
                throw new IllegalStateException("when item is " + metaType + ", no cases for him");
        }
        return element;
    }

    /**
     * Зашифровать элемент метаинформации о файлах и сериализовать в json.
     * @param fileMeta Информация для зашифрованного хранения {@link ListEntry}
     * @param secureKeys Key to use during encryption.
     * @return Зашифрованное хранилище значения метаинформации о папке
     */
    public FileContainerItem encryptMeta(ListEntry fileMeta, SecureKeys secureKeys) throws CryptoException {
        ItemChange body;
        String metaType;

        Intrinsics.checkNotNullParameter(fileMeta, "fileMeta");
        Intrinsics.checkNotNullParameter(secureKeys, "secureKeys");

        // Only TrashEntry and OrderEntry are handled; any other ListEntry subtype throws
        // NoWhenBranchMatchedException before anything is encrypted.
        if (fileMeta instanceof ListEntry.TrashEntry) {
            metaType = "trash";
            Iterable<RemovedEntry> removedEntrySet = ((ListEntry.TrashEntry) fileMeta).getElements();
            HashSet<ItemChange.Trash.RemovedItem> itemSet = new HashSet<>();
            for (RemovedEntry removedItem : removedEntrySet) {
                itemSet.add(toRemovedItemDto(removedItem));
            }
            body = new ItemChange.Trash(itemSet);
        } else if (fileMeta instanceof ListEntry.OrderEntry) {
            metaType = "order";
            ItemChange.Order orderMeta = new ItemChange.Order(sortModeToString(((ListEntry.OrderEntry) fileMeta).getOrderType()));
            body = orderMeta;
        } else {
            throw new NoWhenBranchMatchedException();
        }

        // serialize value to json
        JsonElement jsonContent = gson.toJsonTree(body);

        // add meta type
        JsonObject finalObj  = new JsonObject();
        // The wrapper layout must match what decryptMeta reads: "meta_type" holds the label and
        // "value" holds the body as a nested object, e.g. {"meta_type":"trash","value":{...}}.
        finalObj.addProperty("meta_type", metaType);
        finalObj.add("value", jsonContent);

        // The whole wrapper, label included, is encrypted, so the meta type cannot be read from
        // the stored item without the keys.
        String itemJson = finalObj.toString();

        // encrypt data:
        Pair<String, String> encryptedResult = ValueCrypter.INSTANCE.encryptValueWithKeys(itemJson, secureKeys, crypto);

        // The first pair element is the wrapped key and the second is the ciphertext. decryptMeta
        // passes them back to decryptValue as data first, then key.
        String key = encryptedResult.component1();
        String data = encryptedResult.component2();

        // generate signature
        String id = fileMeta.getId();
        org.threeten.bp.LocalDateTime creationTime = fileMeta.getCreationTime();
        org.threeten.bp.LocalDateTime updateTime = fileMeta.getUpdateTime();
        FileContainerItem.ItemType itemType = FileContainerItem.ItemType.META;
        // The MAC is computed after encryption because it covers the encrypted key and data as
        // stored, together with the id, both times and the META type.
        String signature = fileElementCrypter.computeMac(
                id,
                creationTime,
                updateTime,
                itemType,
                key,
                data,
                secureKeys.getMacKey(),
                crypto
        );

        // The stored id, times, type, key and data are the same values that went into the MAC.
        // Changing any of them afterwards calls for a new signature.
        return new FileContainerItem(
                id,
                null,
                itemType,
                creationTime,
                updateTime,
                0,
                key,
                data,
                signature,
                false,
                0
        );
    }
}
