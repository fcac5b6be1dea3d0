/*
 * Encrypts and decrypts item-level metadata, either a trash list or an ordering with an explicit
 * id list, stored as a ContainerItem of type META. It uses the same envelope as FileMetaCrypter: a
 * JSON object with "meta_type" and "value", encrypted as a whole through ValueCrypter. Unlike
 * FileMetaCrypter, both public methods accept null and return null. Decryption also yields null
 * for an item without an id, or for an order whose type does not map to a sort type. Signing
 * happens last, on the finished ContainerItem, through ValueCrypter.encryptItem.
 */
package app.crypt;

import app.cloud.entry.OrderingItem;
import app.cloud.entry.RemovedEntry;
import app.cloud.trash.ContainerChange;
import app.container.model.ContainerItem;
import app.crypto.keys.SecureKeys;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.cysavio.secureapp.data.crypt.CryptoException;
import com.cysavio.secureapp.data.crypt.CryptoProvider;
import com.cysavio.secureapp.data.crypt.ValueCrypter;

import java.util.HashSet;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

/**
 * Holds only the serializer and crypto provider; keys are passed on each call, so one instance
 * serves items under different keys.
 */
public final class ItemMetaCrypter {

    /**
     * Сериализатор.
     */
    private final Gson gson;

    /**
     * Крипто провайдер.
     */
    private final CryptoProvider crypto;

    /**
     * @param gson Сериализатор/Десериализатор
     * @param crypto Шифровальщик
     */
    public ItemMetaCrypter(Gson gson, CryptoProvider crypto) {
        Intrinsics.checkNotNullParameter(gson, "gson");
        Intrinsics.checkNotNullParameter(crypto, "crypto");
        this.gson = gson;
        this.crypto = crypto;
    }

    /**
     * Преобразовать удалённый файл в элемент корзины для сериализации.
     * @param removedItem Удалённый файл.
     * @return Элемент корзины.
     */
    private ContainerChange.Trash.RemovedItem toRemovedItemDto(RemovedEntry removedItem) {
        String id = removedItem.getId();
        org.threeten.bp.LocalDateTime removeTime = removedItem.getRemoveTime();
        // A null remove time stops the conversion with an exception, so one such entry aborts
        // encryptItemMeta for the whole trash list.
        Intrinsics.checkNotNullExpressionValue(removeTime, "removedItem.removeTime");
        return new ContainerChange.Trash.RemovedItem(
                id,
                removeTime
        );
    }

    /**
     * Преобразовать десериализованный элемент корзины.
     * @param removedItem Перемещенный файл в корзине.
     * @return Доменное представление удаленного файла.
     */
    private RemovedEntry toRemovedItem(ContainerChange.Trash.RemovedItem removedItem) {
        return new RemovedEntry(
                removedItem.getId(),
                removedItem.getRemoveTime()
        );
    }

    /**
     * @param item Item with encrypted container data to decrypt, may be null.
     * @param secureKeys Keys to use during decryption.
     * @return Decrypted item meta data, or null.
     */
    public OrderingItem decryptItemMeta(ContainerItem item, SecureKeys secureKeys) throws CryptoException {
        Intrinsics.checkNotNullParameter(secureKeys, "secureKeys");

        // A null input is a normal case here: the caller receives null and nothing is decrypted.
        if (item == null) {
            return null;
        }

        String id = item.getId();
        // An item without an id cannot become an OrderingItem, so it returns null before any
        // decryption.
        if (id == null) {
            return null;
        }

        org.threeten.bp.LocalDateTime creationTime = item.getCreationTime();
        org.threeten.bp.LocalDateTime updateTime = item.getUpdateTime();
        String encryptedData = item.getData();
        String encryptedKey = item.getKey();

        // extract data
        String itemJson = ValueCrypter.INSTANCE.decryptValue(encryptedData, encryptedKey, secureKeys, crypto);

        // determine item type and extract item content from json data
        JsonParser jsonParser = new JsonParser();
        // The decrypted text must be a JSON object; the "value" subtree is turned back into text
        // below so Gson can bind it.
        JsonObject jsonObj = jsonParser.parse(itemJson).getAsJsonObject();
        String metaType = jsonObj.get("meta_type").getAsString();
        String value = jsonObj.get("value").toString();

        OrderingItem element;
        // Only "trash" and "order" are known; any other label throws IllegalStateException.
        switch (metaType) {
            case "trash":
                ContainerChange.Trash container = gson.fromJson(value, ContainerChange.Trash.class);
                Iterable<ContainerChange.Trash.RemovedItem> removedItemSet = container.getElements();
                // Removed entries that compare equal are kept once in this set.
                HashSet<RemovedEntry> domainSet = new HashSet<>();
                for (ContainerChange.Trash.RemovedItem removedItem : removedItemSet) {
                    domainSet.add(toRemovedItem(removedItem));
                }
                element = new OrderingItem.TrashItem(
                        id,
                        creationTime,
                        updateTime,
                        domainSet
                );
                break;
            case "order":
                ContainerChange.Order orderContainer = gson.fromJson(value, ContainerChange.Order.class);
                OrderingItem.OrderItem.SortType metaOrderType;
                // Two cases yield null here: an order type Gson could not bind, and one whose
                // getMetaOrderType has no match. Both make the whole result null rather than
                // falling back to a default order.
                ContainerChange.Order.OrderType inputOrderType = orderContainer.getOrderType();

                // unknown order type: nothing to return
                if (inputOrderType == null || (metaOrderType = inputOrderType.getMetaOrderType()) == null) {
                    return null;
                }

                List<String> inputIds = orderContainer.getIds();
                // CollectionsKt.toList puts the ids into a new list; a missing list stays null
                // rather than becoming empty.
                List<String> ids = inputIds != null ? CollectionsKt.toList(inputIds) : null;

                element = new OrderingItem.OrderItem(
                        id,
                        creationTime,
                        updateTime,
                        metaOrderType,
                        ids
                );
                break;
            default:
                throw new IllegalStateException("when item is " + metaType + ", no cases for him");
        }
        return element;
    }

    /**
     * @param orderingItem Item meta data to encrypt into container, may be null.
     * @param secureKeys Keys for encryption.
     * @return Item with encrypted meta-data, or null.
     */
    public ContainerItem encryptItemMeta(OrderingItem orderingItem, SecureKeys secureKeys) throws CryptoException {
        Intrinsics.checkNotNullParameter(secureKeys, "secureKeys");

        // Null in gives null out, with no encryption or signing.
        if (orderingItem == null) {
            return null;
        }

        ContainerChange container;
        String metaType;

        if (orderingItem instanceof OrderingItem.OrderItem) {
            OrderingItem.OrderItem orderItem = (OrderingItem.OrderItem) orderingItem;
            metaType = "order";
            // find must invert getMetaOrderType. A sort type that does not map back is
            // read as null on decryption.
            container = new ContainerChange.Order(
                    ContainerChange.Order.OrderType.Companion.find(orderItem.getOrderType()),
                    orderItem.getIds()
            );
        } else if (orderingItem instanceof OrderingItem.TrashItem) {
            metaType = "trash";

            // Each entry passes through toRemovedItemDto, so every remove time must be non-null
            // here.
            Iterable<RemovedEntry> removedEntrySet = ((OrderingItem.TrashItem) orderingItem).getElements();
            HashSet<ContainerChange.Trash.RemovedItem> dtoSet = new HashSet<>();
            for (RemovedEntry removedItem : removedEntrySet) {
                dtoSet.add(toRemovedItemDto(removedItem));
            }
            container = new ContainerChange.Trash(dtoSet);
        } else {
            // Any OrderingItem subtype other than OrderItem and TrashItem throws before
            // encryption.
            throw new NoWhenBranchMatchedException();
        }

        // serialize value to json
        JsonElement jsonContent = gson.toJsonTree(container);

        // add meta type
        JsonObject finalObj  = new JsonObject();
        // The labels and layout must match what decryptItemMeta reads: "meta_type" plus a nested
        // "value" object.
        finalObj.addProperty("meta_type", metaType);
        finalObj.add("value", jsonContent);

        String itemJson = finalObj.toString();

        // encrypt data:
        Pair<String, String> encryptedResult = ValueCrypter.INSTANCE.encryptValueWithKeys(itemJson, secureKeys, crypto);

        // getFirst is the wrapped key and getSecond is the ciphertext, stored in the matching key
        // and data fields.
        String key = encryptedResult.getFirst();
        String data = encryptedResult.getSecond();

        org.threeten.bp.LocalDateTime creationTime = orderingItem.getCreationTime();
        org.threeten.bp.LocalDateTime updateTime = orderingItem.getUpdateTime();

        // The item is built before signing, with the last field left null, because encryptItem
        // works on the finished item.
        ContainerItem itemMeta = new ContainerItem(
                orderingItem.getId(),
                ContainerItem.ItemType.META,
                creationTime,
                updateTime,
                key,
                data,
                null
        );
        // generate signature in the end, after data has been changed
        String signature = ValueCrypter.INSTANCE.encryptItem(itemMeta, secureKeys.getMacKey(), crypto);

        // The signature covers the key and data set above, so any later change to them calls for a
        // new signature.
        itemMeta.setSignature(signature);

        return itemMeta;
    }
}
