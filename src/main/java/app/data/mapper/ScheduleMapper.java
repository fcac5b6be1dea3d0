/*
 * Maps a ContainerItem model to a FileContainerItemRecord entity and back. toEntity requires id,
 * type and signature to be present and stores a fixed 0L in the one record slot the model lacks.
 * toModel drops that slot again, so a round trip keeps the other seven values.
 */
package app.data.mapper;

import app.container.model.ContainerItem;
import com.cysavio.secureapp.data.source.local.db.entity.FileContainerItemRecord;
import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.LocalDateTime;

public final class ScheduleMapper {

    public final FileContainerItemRecord toEntity(ContainerItem dest) {
        LocalDateTime creationTime = dest.getCreationTime();
        LocalDateTime updateTime = dest.getUpdateTime();
        String itemId = dest.getId();
        // Intrinsics.checkNotNull throws NullPointerException here when the id is null, before any
        // record is built; the same holds for type and signature below, while key, data and both
        // times may stay null.
        Intrinsics.checkNotNull(itemId);
        ContainerItem.ItemType typeValue = dest.getType();
        Intrinsics.checkNotNull(typeValue);
        String key = dest.getKey();
        String data = dest.getData();
        String signature = dest.getSignature();
        Intrinsics.checkNotNull(signature);

        return new FileContainerItemRecord(itemId, typeValue, creationTime, updateTime, 0L,
                key, data, signature);
    }

    public final ContainerItem toModel(FileContainerItemRecord src) {
        LocalDateTime creationTime = src.getCreationTime();
        LocalDateTime updateTime = src.getUpdateTime();

        return new ContainerItem(
                src.getId(),
                src.getType(),
                creationTime,
                updateTime,
                src.getKey(),
                src.getData(),
                src.getSignature());
    }
}
