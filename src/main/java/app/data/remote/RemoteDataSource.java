/*
 * Keeps payment cards in the local sync store as encrypted, signed container items and serves them
 * as Rx streams. Every write (saveCard, deleteCards, saveOrder) runs on the work scheduler and
 * holds this object's lock. Each write copies the store's item list, edits the copy, re-encrypts
 * any changed trash or order record through replaceMeta, and writes the whole list back with
 * writeItems. Every read goes through readCards, which checks each card item's signature, decrypts
 * it, parses its JSON with Gson, attaches the payment system matched from the catalog's number
 * ranges and sorts the cards by the order record. The observe streams join store changes with the
 * cached payment-system list, so they emit only after that list has arrived.
 */
package app.data.remote;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.catalog.Catalog;
import app.catalog.IinRange;
import app.catalog.PaymentSystem;
import app.cloud.entry.OrderingItem;
import app.cloud.entry.RemovedEntry;
import app.container.model.ContainerItem;
import app.crypt.ItemMetaCrypter;
import app.crypto.keys.SecureKeys;
import app.data.source.KeyVault;
import app.data.source.LocalSyncStore;
import app.files.util.FileUtils;
import app.util.StringMatchers;
import c.f.b.w.c.cardfield.CardFieldKind;
import c.f.b.w.c.vault.card.CardModel;
import c.f.b.w.c.vault.field.CustomField;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.cysavio.secureapp.data.crypt.CryptoProvider;
import com.cysavio.secureapp.data.crypt.ValueCrypter;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import kotlin.Pair;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;

/**
 * The card store. Each card is an ELEMENT item of the vault's container whose data is the card's
 * JSON, encrypted with the vault keys; a deleted card's id goes to the container's trash record and
 * the manual order is its order record, so sync merges cards like any other item. Results arrive on
 * the ui scheduler.
 */
public class RemoteDataSource {

    /**
     * Serializes cards to JSON in saveCard and parses them back in readCards; it is also handed to
     * the item meta crypter.
     */
    private final Gson gson;
    private final LocalSyncStore store;
    private final KeyVault keyVault;
    private final CryptoProvider crypto;
    /**
     * Encrypts the trash and order records (META items) and is passed to FileUtils.filterItems to
     * read them back; built from the same Gson and crypto provider as the card data.
     */
    private final ItemMetaCrypter metaCrypter;
    /**
     * Runs the store reads, the decryption and the writes.
     */
    private final Scheduler workScheduler;
    /**
     * Public results are switched to it before delivery, except in the null-id branch of
     * observeItem. The payment-system source also subscribes and unsubscribes on it, because
     * LiveData observers must be added and removed on the main thread.
     */
    private final Scheduler uiScheduler;
    /**
     * The catalog's payment systems, read once from its live data on the main thread.
     */
    private final Single<List<PaymentSystem>> paymentSystems;

    public RemoteDataSource(Gson gson, Catalog catalog, LocalSyncStore store, KeyVault keyVault,
                            CryptoProvider crypto, Scheduler workScheduler, Scheduler uiScheduler) {
        this.gson = gson;
        this.store = store;
        this.keyVault = keyVault;
        this.crypto = crypto;
        this.metaCrypter = new ItemMetaCrypter(gson, crypto);
        this.workScheduler = workScheduler;
        this.uiScheduler = uiScheduler;
        // firstOrError takes the first list the live data delivers and then disposes, which runs
        // the cancellable. cache then shares that one list with every later subscriber without
        // observing again. If the live data never gets a value, the streams that need the list
        // never emit.
        this.paymentSystems = Observable.<List<PaymentSystem>>create(emitter -> {
            LiveData<List<PaymentSystem>> data = catalog.getFolderData();
            Observer<List<PaymentSystem>> observer = emitter::onNext;
            data.observeForever(observer);
            // Removing the observer on cancel stops the live data from holding this emitter after
            // the first value or after a dispose.
            emitter.setCancellable(() -> data.removeObserver(observer));
        }).subscribeOn(uiScheduler).unsubscribeOn(uiScheduler).firstOrError().cache();
    }

    /**
     * Deletes the cards with these ids and puts the ids in the trash record.
     */
    public Completable removeItems(List<String> removed) {
        // Nothing is deleted until the Completable is subscribed. A failure in deleteCards, such
        // as the IllegalStateException from writeItems, reaches the subscriber as an error.
        return Completable.fromAction(() -> deleteCards(removed))
                .subscribeOn(workScheduler)
                .observeOn(uiScheduler);
    }

    /**
     * Deletes one card.
     */
    public Completable findItem(String id) {
        // Takes the same path as removeItems with a one-element list, so the id also lands in the
        // trash record and is dropped from the order record.
        return removeItems(Collections.singletonList(id));
    }

    /**
     * Values typed into the stored cards, by field kind, for suggestions: bank, holder and company
     * names and the custom field values of each type. Each list holds a value once.
     */
    public Single<Map<CardFieldKind, List<String>>> loadCategories() {
        return Single.fromCallable(() -> {
            // The EnumMap keeps kinds in enum order; the LinkedHashSet values keep each value's
            // first-seen order and drop repeats.
            Map<CardFieldKind, Set<String>> values = new EnumMap<>(CardFieldKind.class);
            // An empty payment-system list is enough here because only text fields are read;
            // readCards then sets every card's system to UNKNOWN. Cards that fail the signature
            // check are left out.
            for (CardModel card : readCards(store.getItems(), Collections.emptyList())) {
                addValue(values, CardFieldKind.CARD_BANK_NAME, card.getBankName());
                addValue(values, CardFieldKind.CARD_CARDHOLDER_NAME, card.getCardHolderName());
                addValue(values, CardFieldKind.CARD_COMPANY_NAME, card.getCompanyName());
                for (CustomField field : card.getCustomFields()) {
                    // Switching on a null enum would throw NullPointerException, so fields without
                    // a type are skipped.
                    if (field.getType() == null) {
                        continue;
                    }
                    switch (field.getType()) {
                        case TEXT:
                            addValue(values, CardFieldKind.CUSTOM_FIELD_TEXT, field.getValue());
                            break;
                        case URL:
                            addValue(values, CardFieldKind.CUSTOM_FIELD_URL, field.getValue());
                            break;
                        case EMAIL:
                            addValue(values, CardFieldKind.CUSTOM_FIELD_EMAIL, field.getValue());
                            break;
                        case PHONE:
                            addValue(values, CardFieldKind.CUSTOM_FIELD_PHONE, field.getValue());
                            break;
                        // Other field types give no suggestions.
                        default:
                            break;
                    }
                }
            }
            // Kinds that collected no value are absent from the result rather than mapped to an
            // empty list.
            Map<CardFieldKind, List<String>> result = new EnumMap<>(CardFieldKind.class);
            for (Map.Entry<CardFieldKind, Set<String>> entry : values.entrySet()) {
                result.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
            return result;
        }).subscribeOn(workScheduler).observeOn(uiScheduler);
    }

    /**
     * The stored cards in list order, again on every change. A non-empty search text keeps the
     * cards whose title, description, bank, holder or company name holds it.
     */
    public Observable<List<CardModel>> observeItems(String id) {
        // The id argument is the search text. combineLatest waits for the first store list and the
        // payment systems. After that, every store emission re-decrypts, sorts and filters all
        // cards, while the cached system list arrives only once.
        return Flowable.combineLatest(
                store.observeItems().observeOn(workScheduler),
                paymentSystems.toFlowable().observeOn(workScheduler),
                (items, systems) -> filterCards(readCards(items, systems), id))
                .toObservable()
                .observeOn(uiScheduler);
    }

    /**
     * One card, again whenever it changes; completes once the card is gone. A null id gives a new
     * empty card.
     */
    public Flowable<CardModel> observeItem(String id) {
        // Emits one fresh CardModel and completes; nothing in the store is observed.
        if (id == null) {
            return Flowable.fromCallable(CardModel::new);
        }
        // takeWhile ends the stream on an empty list, which comes from a missing card or one whose
        // signature fails. If the card is absent from the start, the stream completes without
        // emitting.
        return Flowable.combineLatest(
                store.observeItems().observeOn(workScheduler)
                        .map(items -> {
                            // Narrows each store list to the matching ELEMENT item. With
                            // distinctUntilChanged, a change elsewhere in the store re-decrypts
                            // this card only when the one-item list differs from the last by
                            // List.equals.
                            ContainerItem item = findElement(items, id);
                            return item != null ? Collections.singletonList(item) : Collections.<ContainerItem>emptyList();
                        })
                        .distinctUntilChanged(),
                paymentSystems.toFlowable().observeOn(workScheduler),
                (items, systems) -> readCards(items, systems))
                .takeWhile(cards -> !cards.isEmpty())
                .map(cards -> cards.get(0))
                .observeOn(uiScheduler);
    }

    /**
     * The payment system whose prefix ranges hold every number starting with these digits, or
     * PaymentSystem.UNKNOWN.
     */
    public Single<PaymentSystem> loadChildren(String id) {
        // The id argument is the card number text; the match uses at most its first six digits.
        return paymentSystems.map(systems -> findPaymentSystem(systems, id))
                .observeOn(uiScheduler);
    }

    /**
     * Adds the card, or replaces the stored card with the same id. A new card gets its id and
     * creation time here.
     */
    public Completable saveItem(CardModel element) {
        // The card object passed in is not given the new id; the id goes only into the stored
        // JSON.
        return Completable.fromAction(() -> saveCard(element))
                .subscribeOn(workScheduler)
                .observeOn(uiScheduler);
    }

    /**
     * Keeps the cards in the given order (manual order).
     */
    public Completable keepOrder(List<String> ids) {
        // Ids are stored as given, with no check that cards exist for them; readCards places only
        // the cards it finds.
        return Completable.fromAction(() -> saveOrder(ids))
                .subscribeOn(workScheduler)
                .observeOn(uiScheduler);
    }

    private static void addValue(Map<CardFieldKind, Set<String>> values, CardFieldKind kind, String value) {
        // Values that StringMatchers.isEmpty rejects are not collected; the set for a kind is
        // created on its first value.
        if (StringMatchers.isEmpty(value)) {
            return;
        }
        Set<String> set = values.get(kind);
        if (set == null) {
            set = new LinkedHashSet<>();
            values.put(kind, set);
        }
        set.add(value);
    }

    private static ContainerItem findElement(List<ContainerItem> items, String id) {
        for (ContainerItem item : items) {
            // Only ELEMENT items count, so a META record sharing the id is never returned. The
            // first match wins, and null means none; id must be non-null.
            if (item.getType() == ContainerItem.ItemType.ELEMENT && id.equals(item.getId())) {
                return item;
            }
        }
        return null;
    }

    private static PaymentSystem findPaymentSystem(List<PaymentSystem> systems, String number) {
        // Non-digits such as spaces and dashes are dropped, so "12-34 56" becomes "123456".
        String digits = number == null ? "" : number.replaceAll("\\D", "");
        if (digits.isEmpty()) {
            return PaymentSystem.UNKNOWN;
        }
        // Only the first six digits count. A shorter prefix stands for every six-digit prefix it
        // could grow into: for "41", length is 2, the loop runs four times so span is 10000, low
        // is 410000 and high is 419999.
        int length = Math.min(6, digits.length());
        int span = 1;
        for (int i = length; i < 6; i++) {
            span *= 10;
        }
        int low = Integer.parseInt(digits.substring(0, length)) * span;
        int high = low + span - 1;
        // A system matches only when one of its ranges holds the whole low..high span, so a span
        // that only partly fits a range does not match it. The first matching system in list order
        // wins.
        for (PaymentSystem system : systems) {
            for (IinRange range : system.getIins()) {
                if (range.getLowerLimit() <= low && high <= range.getUpperLimit()) {
                    return system;
                }
            }
        }
        return PaymentSystem.UNKNOWN;
    }

    /**
     * Decrypts the card items whose signature holds, in list order: by the order record when it is
     * a manual one (cards it does not list first, newest first), else by creation time.
     */
    private List<CardModel> readCards(List<ContainerItem> items, List<PaymentSystem> systems) {
        // The keys are read once per call and used for every item.
        SecureKeys secureKeys = keyVault.getSecureKeyStore();
        List<CardModel> cards = new ArrayList<>();
        Map<String, LocalDateTime> creationTimes = new HashMap<>();
        for (ContainerItem item : items) {
            // META items, such as the order and trash records, are not cards.
            if (item.getType() != ContainerItem.ItemType.ELEMENT) {
                continue;
            }
            // Recomputes the item's signature with the MAC key. An item whose signature differs
            // from the stored one is dropped silently and never appears as a card.
            String signature = ValueCrypter.INSTANCE.encryptItem(item, secureKeys.getMacKey(), crypto);
            if (!StringMatchers.contentEquals(signature, item.getSignature())) {
                continue;
            }
            String json = ValueCrypter.INSTANCE.decryptValue(item.getData(), item.getKey(), secureKeys, crypto);
            CardModel card = gson.fromJson(json, CardModel.class);
            // The payment system is worked out on each read from the current catalog list,
            // replacing any value parsed from the JSON.
            card.setPaymentSystem(findPaymentSystem(systems, card.getNumber()));
            cards.add(card);
            // Keyed by the card's id from its JSON, which is where the comparator looks up
            // creation times.
            creationTimes.put(card.getIdValue(), item.getCreationTime());
        }

        // filterItems yields the ORDER meta record, cast to its type; null stands for no record
        // and gives the default sort with no ids.
        OrderingItem.OrderItem order = (OrderingItem.OrderItem) FileUtils.filterItems(items, OrderingItem.ItemType.ORDER, metaCrypter, secureKeys);
        OrderingItem.OrderItem.SortType sortType = order != null ? order.getOrderType() : OrderingItem.OrderItem.DEFAULT_SORT;
        List<String> orderIds = order != null && order.getIds() != null ? order.getIds() : Collections.emptyList();
        Collections.sort(cards, (left, right) -> {
            if (sortType == OrderingItem.OrderItem.SortType.MANUAL) {
                // Example: order ids [b, a] with cards a, b and c give indices 1, 0 and -1, so the
                // list becomes c, b, a. indexOf scans the id list on each comparison.
                int leftIndex = orderIds.indexOf(left.getIdValue());
                int rightIndex = orderIds.indexOf(right.getIdValue());
                // Not listed gives -1, so those come first.
                if (leftIndex != rightIndex) {
                    return Integer.compare(leftIndex, rightIndex);
                }
            }
            // Reached when both cards are unlisted or when the sort is not manual. The order is
            // ascending only for CREATION_TIME_ASC; every other type, including manual ties, puts
            // the newest card first.
            int byTime = creationTimes.get(left.getIdValue()).compareTo(creationTimes.get(right.getIdValue()));
            return sortType == OrderingItem.OrderItem.SortType.CREATION_TIME_ASC ? byTime : -byTime;
        });
        return cards;
    }

    private static List<CardModel> filterCards(List<CardModel> cards, String query) {
        // An empty query returns the same list object unfiltered.
        if (StringMatchers.isEmpty(query)) {
            return cards;
        }
        List<CardModel> result = new ArrayList<>();
        for (CardModel card : cards) {
            // Case-insensitive substring match on five text fields; the card number and custom
            // fields are not searched, and list order is kept.
            if (StringMatchers.containsIgnoreCase(card.getTitle(), query)
                    || StringMatchers.containsIgnoreCase(card.getDescription(), query)
                    || StringMatchers.containsIgnoreCase(card.getBankName(), query)
                    || StringMatchers.containsIgnoreCase(card.getCardHolderName(), query)
                    || StringMatchers.containsIgnoreCase(card.getCompanyName(), query)) {
                result.add(card);
            }
        }
        return result;
    }

    /**
     * Synchronized like deleteCards and saveOrder, so two writes through this object cannot read
     * the same store list and overwrite each other's change.
     */
    private synchronized void saveCard(CardModel card) {
        SecureKeys secureKeys = keyVault.getSecureKeyStore();
        // Works on a copy; the store sees the change only through writeItems.
        List<ContainerItem> items = new ArrayList<>(store.getItems());
        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);

        // A card without an id gets a random UUID.
        String id = card.getIdValue() != null ? card.getIdValue() : UUID.randomUUID().toString();
        ContainerItem stored = findElement(items, id);
        // An existing item keeps its creation time, so resaving does not move the card in a
        // creation-time sort.
        LocalDateTime creationTime = stored != null ? stored.getCreationTime() : now;

        JsonObject json = gson.toJsonTree(card).getAsJsonObject();
        json.addProperty("id", id);
        // A createTime already in the card's JSON is kept; only a missing or null one is filled
        // with the item's creation time. updateTime is always replaced with now.
        JsonElement createTime = json.get("createTime");
        if (createTime == null || createTime.isJsonNull()) {
            json.add("createTime", gson.toJsonTree(creationTime));
        }
        json.add("updateTime", gson.toJsonTree(now));

        Pair<String, String> encrypted = ValueCrypter.INSTANCE.encryptValueWithKeys(json.toString(), secureKeys, crypto);
        ContainerItem item = new ContainerItem(id, ContainerItem.ItemType.ELEMENT, creationTime, now,
                encrypted.getFirst(), encrypted.getSecond(), null);
        // The signature is computed after the item holds its final fields. readCards recomputes it
        // the same way and would drop the card on a mismatch.
        item.setSignature(ValueCrypter.INSTANCE.encryptItem(item, secureKeys.getMacKey(), crypto));

        // Replacing in place keeps the item's position in the store list; a new card is appended.
        if (stored != null) {
            items.set(items.indexOf(stored), item);
        } else {
            items.add(item);
        }
        writeItems(items);
    }

    private synchronized void deleteCards(Collection<String> ids) {
        SecureKeys secureKeys = keyVault.getSecureKeyStore();
        List<ContainerItem> items = new ArrayList<>(store.getItems());
        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);

        // Ids with no matching card are still added to the trash below.
        Iterator<ContainerItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            ContainerItem item = iterator.next();
            if (item.getType() == ContainerItem.ItemType.ELEMENT && ids.contains(item.getId())) {
                iterator.remove();
            }
        }

        OrderingItem.TrashItem trash = (OrderingItem.TrashItem) FileUtils.filterItems(items, OrderingItem.ItemType.TRASH, metaCrypter, secureKeys);
        Set<RemovedEntry> removed = new HashSet<>();
        // Every id gets the same removal time.
        for (String id : ids) {
            removed.add(new RemovedEntry(id, now));
        }
        OrderingItem.TrashItem newTrash;
        // When there is no trash record yet, a new one is made with a random id.
        if (trash == null) {
            newTrash = new OrderingItem.TrashItem(UUID.randomUUID().toString(), now, now, removed);
        } else {
            // Entries already in the trash keep their time.
            Set<RemovedEntry> elements = new HashSet<>(trash.getElements());
            elements.addAll(removed);
            // The record keeps its id and creation time; only its update time moves to now.
            newTrash = new OrderingItem.TrashItem(trash.getId(), trash.getCreationTime(), now, elements);
        }
        replaceMeta(items, trash, newTrash, secureKeys);

        // Read after the trash swap, from the list that has already been edited.
        OrderingItem.OrderItem order = (OrderingItem.OrderItem) FileUtils.filterItems(items, OrderingItem.ItemType.ORDER, metaCrypter, secureKeys);
        if (order != null && order.getIds() != null) {
            List<String> orderIds = new ArrayList<>(order.getIds());
            // removeAll reports whether any id was listed, and only then is the order record
            // rewritten. Deleting unlisted cards therefore leaves the record's update time alone.
            if (orderIds.removeAll(ids)) {
                replaceMeta(items, order, new OrderingItem.OrderItem(order.getId(), order.getCreationTime(), now, order.getOrderType(), orderIds), secureKeys);
            }
        }
        writeItems(items);
    }

    private synchronized void saveOrder(List<String> ids) {
        SecureKeys secureKeys = keyVault.getSecureKeyStore();
        List<ContainerItem> items = new ArrayList<>(store.getItems());
        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);

        OrderingItem.OrderItem order = (OrderingItem.OrderItem) FileUtils.filterItems(items, OrderingItem.ItemType.ORDER, metaCrypter, secureKeys);
        // An existing record keeps its id and creation time; otherwise a new record gets a random
        // id and the current time.
        String orderId = order != null ? order.getId() : UUID.randomUUID().toString();
        LocalDateTime creationTime = order != null ? order.getCreationTime() : now;
        // Any earlier sort type is replaced by MANUAL. The ids are copied, so later changes to the
        // caller's list do not reach the record.
        replaceMeta(items, order, new OrderingItem.OrderItem(orderId, creationTime, now,
                OrderingItem.OrderItem.SortType.MANUAL, new ArrayList<>(ids)), secureKeys);
        writeItems(items);
    }

    /**
     * Swaps the encrypted record of oldMeta (if any) for the one of newMeta.
     */
    private void replaceMeta(List<ContainerItem> items, OrderingItem oldMeta, OrderingItem newMeta, SecureKeys secureKeys) {
        // With a null oldMeta nothing is removed. Otherwise every META item with its id goes, and
        // the new record is appended at the end of the list.
        if (oldMeta != null) {
            Iterator<ContainerItem> iterator = items.iterator();
            while (iterator.hasNext()) {
                ContainerItem item = iterator.next();
                if (item.getType() == ContainerItem.ItemType.META && oldMeta.getId().equals(item.getId())) {
                    iterator.remove();
                }
            }
        }
        items.add(metaCrypter.encryptItemMeta(newMeta, secureKeys));
    }

    /**
     * The store writes container items only all together, with the file records.
     */
    private void writeItems(List<ContainerItem> items) {
        // The pending records are passed along as the store returns them. A false result throws
        // IllegalStateException, which Completable.fromAction delivers as the subscriber's error.
        if (!store.mergeRecords(items, store.getPendingRecords())) {
            throw new IllegalStateException("cards not saved");
        }
    }
}
