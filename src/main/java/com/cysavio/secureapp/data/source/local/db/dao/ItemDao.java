package com.cysavio.secureapp.data.source.local.db.dao;

import app.container.model.ContainerItem;
import com.cysavio.secureapp.data.source.local.db.entity.FileContainerItemRecord;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Room DAO over the items table (the container's element and meta records).
 */
public interface ItemDao {
    Flowable<List<FileContainerItemRecord>> observeAll();

    List<FileContainerItemRecord> getAll();

    void insertAll(List<FileContainerItemRecord> items);

    void deleteAll();

    int countByType(ContainerItem.ItemType type);
}
