/*
 * RxJava mapping function used by observeRecordsByState. It converts each emitted list of file
 * item entities to FileContainerItem models in the same order through ProfileMapper.mapToItem. One
 * stateless INSTANCE serves every subscriber.
 */
package app.data.container.local;

import app.container.model.FileContainerItem;
import app.data.mapper.ProfileMapper;
import com.cysavio.secureapp.data.source.local.db.entity.FileContainerItemEntity;
import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

final class ListToItemsMapper implements Function<List<FileContainerItemEntity>, List<FileContainerItem>> {
    static final ListToItemsMapper INSTANCE = new ListToItemsMapper();

    ListToItemsMapper() {
        super();
    }

    @Override
    public final List<FileContainerItem> apply(List<FileContainerItemEntity> list) {
        // A null list throws NullPointerException, while an empty list gives an empty result.
        Intrinsics.checkNotNullParameter(list, "list");

        // Presized to the input size, so adding the mapped items does not grow the array.
        List<FileContainerItem> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<FileContainerItemEntity> iterator = list.iterator();

        while (iterator.hasNext()) {
            items.add(ProfileMapper.mapToItem(iterator.next()));
        }

        return items;
    }
}
