package com.cysavio.secureapp.data.source.local.db.entity;

import kotlin.jvm.c.k;

import org.threeten.bp.f_2;

import app.container.model.ContainerItem;

/**
 * Record form of a container item, with no parent link and no favorite flag.
 */
public final class FileContainerItemRecord {

    private final String id;

    private ContainerItem.ItemType type;

    private final f_2 creationTime;

    private final f_2 updateTime;

    private final long weight;

    private final String key;

    private final String data;

    private final String signature;

    /**
     * Only id, type, creationTime and signature go through k.e. updateTime, key and data are
     * stored as given, so readers must allow them to be null.
     */
    public FileContainerItemRecord(String id,
                                   ContainerItem.ItemType type,
                                   f_2 creationTime,
                                   f_2 updateTime,
                                   long weight,
                                   String key,
                                   String data,
                                   String signature) {
        k.e(id, "id");
        k.e(type, "type");
        k.e(creationTime, "creationTime");
        k.e(signature, "signature");
        this.id = id;
        this.type = type;
        this.creationTime = creationTime;
        this.updateTime = updateTime;
        this.weight = weight;
        this.key = key;
        this.data = data;
        this.signature = signature;
    }

    public final f_2 getCreationTime() {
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

    public final f_2 getUpdateTime() {
        return updateTime;
    }

    public final long getWeight() {
        return weight;
    }
}
