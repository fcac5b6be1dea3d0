/*
 * Carries one file-container item as a plain value: an id, an optional parent id, an item type,
 * creation and update times, a weight, key, data and signature strings, and a favorite flag. The
 * constructor rejects nulls in the required fields through Kotlin's Intrinsics checks, and the
 * getters return the stored values unchanged. equals, hashCode and toString all cover the same ten
 * fields, so two instances with equal field values are interchangeable as keys in hash-based
 * collections.
 */
package com.cysavio.secureapp.data.source.local.db.entity;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.LocalDateTime;

import app.container.model.FileContainerItem;

public final class FileContainerItemEntity {

    /**
     * This field and parentId are final. The other fields are not final, but no method in this
     * class assigns them after the constructor.
     */
    private final String id;

    private final String parentId;

    private FileContainerItem.ItemType type;

    private LocalDateTime creationTime;

    private LocalDateTime updateTime;

    private long weight;

    private String key;

    private String data;

    private String signature;

    private boolean isFavorite;

    /**
     * Unlike FileContainerItemRecord, key and data also go through Intrinsics.checkNotNullParameter here. parentId and
     * updateTime may be null, so a top-level item can have no parent.
     */
    public FileContainerItemEntity(String id,
                                   String parentId,
                                   FileContainerItem.ItemType type,
                                   LocalDateTime creationTime,
                                   LocalDateTime updateTime,
                                   long weight,
                                   String key,
                                   String data,
                                   String signature,
                                   boolean isFavorite) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(creationTime, "creationTime");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(signature, "signature");
        this.id = id;
        this.parentId = parentId;
        this.type = type;
        this.creationTime = creationTime;
        this.updateTime = updateTime;
        this.weight = weight;
        this.key = key;
        this.data = data;
        this.signature = signature;
        this.isFavorite = isFavorite;
    }

    public final LocalDateTime getCreationTime() {
        return creationTime;
    }

    public final String getData() {
        return data;
    }

    public final String getId() {
        return id;
    }

    public final String getKey() {
        return key;
    }

    public final String getParentId() {
        return parentId;
    }

    public final String getSignature() {
        return signature;
    }

    public final FileContainerItem.ItemType getType() {
        return type;
    }

    public final LocalDateTime getUpdateTime() {
        return updateTime;
    }

    public final long getWeight() {
        return weight;
    }

    public final boolean isFavorite() {
        return isFavorite;
    }

    /**
     * Compares all ten fields. Intrinsics.areEqual treats two nulls as equal, so two entities that
     * both lack a parentId or an updateTime can still match. weight and isFavorite are primitives
     * and are compared with ==. A field added to the class must also be added here and in
     * hashCode, or equal entities could hash differently.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof FileContainerItemEntity
            && Intrinsics.areEqual(id, ((FileContainerItemEntity)obj).id)
            && Intrinsics.areEqual(parentId, ((FileContainerItemEntity)obj).parentId)
            && Intrinsics.areEqual(type, ((FileContainerItemEntity)obj).type)
            && Intrinsics.areEqual(creationTime, ((FileContainerItemEntity)obj).creationTime)
            && Intrinsics.areEqual(updateTime, ((FileContainerItemEntity)obj).updateTime)
            && weight == ((FileContainerItemEntity)obj).weight
            && Intrinsics.areEqual(key, ((FileContainerItemEntity)obj).key)
            && Intrinsics.areEqual(data, ((FileContainerItemEntity)obj).data)
            && Intrinsics.areEqual(signature, ((FileContainerItemEntity)obj).signature)
            && isFavorite == ((FileContainerItemEntity)obj).isFavorite;
    }

    @Override
    public int hashCode() {
        // Uses a 31-multiplier chain over the same fields, in the same order, as equals. A null
        // field contributes 0.
        int result = id == null ? 0 : id.hashCode();
        result = 31 * result + (parentId == null ? 0 : parentId.hashCode());
        result = 31 * result + (type == null ? 0 : type.hashCode());
        result = 31 * result + (creationTime == null ? 0 : creationTime.hashCode());
        result = 31 * result + (updateTime == null ? 0 : updateTime.hashCode());
        // Folds the long's upper 32 bits into its lower ones, as Long.hashCode does. For weight =
        // 2^32 + 1, weight >>> 32 is 1, the XOR gives 2^32, and the int cast keeps 0.
        result = 31 * result + (int)(weight ^ (weight >>> 32));
        result = 31 * result + (key == null ? 0 : key.hashCode());
        result = 31 * result + (data == null ? 0 : data.hashCode());
        result = 31 * result + (signature == null ? 0 : signature.hashCode());
        // Adds 1 for a favorite and 0 otherwise, rather than the 1231/1237 that Boolean.hashCode
        // would give.
        result = 31 * result + (isFavorite ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FileContainerItemEntity(id=" + id + ", parentId=" + parentId + ", type=" + type +
                ", creationTime=" + creationTime + ", updateTime=" + updateTime + ", weight=" +
                weight + ", key=" + key + ", data=" + data + ", signature=" + signature +
                ", isFavorite=" + isFavorite + ")";
    }

}
