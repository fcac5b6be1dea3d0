/*
 * Merges a local and a remote ordering record, either of which may be null, into the one to keep.
 * Each result is either the remote record itself or a fresh record with a random UUID, current UTC
 * times for both timestamps, a sort type and an id list. A fresh record carries ids only when its
 * sort type is manual; any other sort type gets an empty list.
 */
package app.session;

import app.cloud.entry.OrderingItem;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;

public class SessionFactory {
    private static OrderingItem.OrderItem createEmpty(OrderingItem.OrderItem.SortType order) {
        return create(new LinkedHashSet<>(), order);
    }

    /**
     * Copying the set keeps its insertion order, and its duplicates are already removed.
     */
    private static OrderingItem.OrderItem create(
            LinkedHashSet<String> elements, OrderingItem.OrderItem.SortType order) {
        return new OrderingItem.OrderItem(
                UUID.randomUUID().toString(),
                LocalDateTime.now(ZoneOffset.UTC),
                LocalDateTime.now(ZoneOffset.UTC),
                order,
                new ArrayList<>(elements));
    }

    private static OrderingItem.OrderItem createManual(List<String> manuallyOrdered) {
        return new OrderingItem.OrderItem(
                UUID.randomUUID().toString(),
                LocalDateTime.now(ZoneOffset.UTC),
                LocalDateTime.now(ZoneOffset.UTC),
                OrderingItem.OrderItem.SortType.MANUAL,
                manuallyOrdered);
    }

    public static OrderingItem.OrderItem merge(
            OrderingItem.OrderItem _local, OrderingItem.OrderItem _remote) {
        // With no remote record, only the local sort type counts: a manual local keeps its ids,
        // and anything else starts empty.
        if (_remote == null) {
            //means no remote exist
            if (_local == null) {
                //no already created, currect constraction is empty.
                return createEmpty(OrderingItem.OrderItem.DEFAULT_SORT);
            } else {
                if (_local.getOrderType() == OrderingItem.OrderItem.SortType.MANUAL) {
                    List<String> ids = _local.getIds();
                    if (ids != null) {
                        return SessionFactory.createManual(ids);
                    } else {
                        return createEmpty(OrderingItem.OrderItem.DEFAULT_SORT);
                    }
                } else {
                    return createEmpty(_local.getOrderType());
                }
            }
        } else if (_remote.getOrderType() == OrderingItem.OrderItem.SortType.MANUAL) {
          //remote is manual, lets merge with any local changes
            if (_local == null) {
                return _remote;
            }

            // Null id lists count as empty, so the merge below needs no null checks.
            List<String> localIds = _local.getIds();
            if (localIds == null) {
                localIds = new LinkedList<>();
            }

            List<String> remoteIds = _remote.getIds();
            if (remoteIds == null) {
                remoteIds = new LinkedList<>();
            }

            if (_local.getOrderType() == OrderingItem.OrderItem.SortType.MANUAL) {
              //copy remote one as base
                List<String> baseIds = new ArrayList<>(remoteIds);
                List<String> notFoundIds = new LinkedList<>();

              //take local ids and try to find chunks missing remote ones
                for (String localId : localIds) {
                    // Ids already in the remote list keep their remote position; contains scans
                    // the list, so this loop costs local size times remote size.
                    if (!baseIds.contains(localId)) {
                        notFoundIds.add(localId);
                    }
                }
            /*
              here we have notFoundIds as the local ids missing from the remote ordering,
              lets place them at the beginning.
             */
                baseIds.addAll(0, notFoundIds);
                // Example: remote [b, c] and local [a, b, d] give notFoundIds [a, d], so the
                // result is [a, d, b, c].
                return SessionFactory.createManual(baseIds);
            } else {
                // A non-manual local sort does not override a manual remote.
                return _remote;
            }
        } else {
            // A non-manual remote drops any local ids and keeps its own sort type.
            return createEmpty(_remote.getOrderType());
        }
    }
}
