/*
 * Copies file container items field by field between the FileContainerItem model and the
 * FileContainerItemEntity database entity, all through static methods, so callers do not need
 * INSTANCE to use them.
 */
package app.data.mapper;

import app.container.model.FileContainerItem;
import com.cysavio.secureapp.data.source.local.db.entity.FileContainerItemEntity;

public final class ProfileMapper {

    public static final ProfileMapper INSTANCE = new ProfileMapper();

    private ProfileMapper() {
    }

    /**
     * Weight comes after the update time in both the entity and the model constructor. Keep both
     * orders in step when fields change.
     */
    public static final FileContainerItemEntity toEntity(FileContainerItem src) {
        // As in mapToItem, a null src fails with NullPointerException at the first getter, before
        // any entity is built.
        return new FileContainerItemEntity(
                src.getId(),
                src.getParentId(),
                src.getType(),
                src.getCreationTime(),
                src.getUpdateTime(),
                src.getWeight(),
                src.getKey(),
                src.getData(),
                src.getSignature(),
                src.getFavorite());
    }

    /**
     * A null src throws NullPointerException at the first getter. The trailing argument is always
     * 0, so that model value is never restored from the entity, and the entity's favorite flag is
     * read through isFavorite.
     */
    public static final FileContainerItem mapToItem(FileContainerItemEntity src) {
        return new FileContainerItem(
                src.getId(),
                src.getParentId(),
                src.getType(),
                src.getCreationTime(),
                src.getUpdateTime(),
                src.getWeight(),
                src.getKey(),
                src.getData(),
                src.getSignature(),
                src.isFavorite(),
                0);
    }
}
