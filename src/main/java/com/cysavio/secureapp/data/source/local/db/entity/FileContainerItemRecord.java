/*
 * Holds one container item's stored fields: id, ContainerItem type, creation and update times,
 * weight, key, data and signature. Compared with FileContainerItemEntity, it has no parent id or
 * favorite flag, and it uses ContainerItem.ItemType instead of FileContainerItem.ItemType. It
 * overrides neither equals nor hashCode, so two records are equal only when they are the same
 * object.
 */
package com.cysavio.secureapp.data.source.local.db.entity;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.LocalDateTime;

import app.container.model.ContainerItem;

public final class FileContainerItemRecord {

    private final String id;

    /**
     * This is the only non-final field, but nothing in the class reassigns it, so type stays as it
     * was passed to the constructor.
     */
    private ContainerItem.ItemType type;

    private final LocalDateTime creationTime;

    private final LocalDateTime updateTime;

    /**
     * Has no range check, so zero and negative weights are kept as given.
     */
    private final long weight;

    private final String key;

    private final String data;

    private final String signature;

    /**
     * Only id, type, creationTime and signature go through Intrinsics.checkNotNullParameter. updateTime, key and data are
     * stored as given, so readers must allow them to be null.
     */
    public FileContainerItemRecord(String id,
                                   ContainerItem.ItemType type,
                                   LocalDateTime creationTime,
                                   LocalDateTime updateTime,
                                   long weight,
                                   String key,
                                   String data,
                                   String signature) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(creationTime, "creationTime");
        Intrinsics.checkNotNullParameter(signature, "signature");
        this.id = id;
        this.type = type;
        this.creationTime = creationTime;
        this.updateTime = updateTime;
        this.weight = weight;
        this.key = key;
        this.data = data;
        this.signature = signature;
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

    public final String getSignature() {
        return signature;
    }

    public final ContainerItem.ItemType getType() {
        return type;
    }

    public final LocalDateTime getUpdateTime() {
        return updateTime;
    }

    public final long getWeight() {
        return weight;
    }
}
