package com.cysavio.secureapp.data.source.local.db.dao;

import app.container.model.FileContainerItem;
import com.cysavio.secureapp.data.source.local.db.entity.FileContainerItemEntity;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.List;

/**
 * Room DAO over the files table (photos and folders of the vault).
 */
public interface FileDao {
    List<FileContainerItemEntity> getAll();

    void deleteAll();

    Flowable<List<FileContainerItemEntity>> observeAll();

    void insert(FileContainerItemEntity fileContainerItem);

    void delete(String id);

    /**
     * The children of the given parent id.
     */
    List<FileContainerItemEntity> findByType(String parentId);

    int getChildrenCount(String parentId);

    Observable<List<FileContainerItemEntity>> getItemObservable(String id);

    /**
     * The children of the given parent id, or the root items for a null id.
     */
    Observable<List<FileContainerItemEntity>> observeByTypeSingle(String parentId);

    void insertAll(List<FileContainerItemEntity> fileContainerItems);

    List<FileContainerItemEntity> findByNotificationType(FileContainerItem.ItemType type);

    Observable<List<FileContainerItemEntity>> observeByNotificationType(FileContainerItem.ItemType type);

    int count2();

    Maybe<FileContainerItemEntity> getItemEntity(String id);
}
