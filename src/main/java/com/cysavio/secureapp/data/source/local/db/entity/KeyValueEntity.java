package com.cysavio.secureapp.data.source.local.db.entity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds one key and its value. Only key is passed to Intrinsics.checkNotNullParameter, so value is stored as given and may be
 * null.
 */
public final class KeyValueEntity {

    private final String key;

    private final String value;

    public KeyValueEntity(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
        this.value = value;
    }

    public final String getKey() {
        return key;
    }

    public final String getValue() {
        return value;
    }

}
