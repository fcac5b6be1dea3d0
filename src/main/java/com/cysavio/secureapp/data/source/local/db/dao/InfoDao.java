package com.cysavio.secureapp.data.source.local.db.dao;

import com.cysavio.secureapp.data.source.local.db.entity.KeyValueEntity;

import java.util.List;

/**
 * Key/value rows of the info table. findByKey returns null when no row has the key.
 */
public interface InfoDao {
    KeyValueEntity findByKey(String key);

    List<KeyValueEntity> findByKeys(List<String> keys);

    void insert(KeyValueEntity entity);

    void deleteByKey(String key);
}
