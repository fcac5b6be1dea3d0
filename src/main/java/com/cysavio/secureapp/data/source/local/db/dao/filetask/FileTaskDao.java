/*
 * Declares storage for queued file tasks, each pairing a file id with a SyncAction, with insert,
 * several deletes, lookup, count and a live stream.
 */
package com.cysavio.secureapp.data.source.local.db.dao.filetask;

import com.cysavio.secureapp.data.source.local.db.entity.TaskEntity;

import app.billing.state.loading.model.SyncAction;

import io.reactivex.Observable;

import java.util.List;

public interface FileTaskDao {
    Observable<SyncAction[]> observeTypesById(String id);

    void insertAll(List<TaskEntity> statuses);

    void deleteByIds(List<String> ids);

    void deleteById(String id);

    List<String> getIdsByType(SyncAction type);

    void deleteAll();

    int count();
}
