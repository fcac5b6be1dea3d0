package com.cysavio.secureapp.data.source.local.db.entity;

import kotlin.jvm.c.k;

import app.billing.state.loading.model.SyncAction;

/**
 * Pairs a task id with its SyncAction. Both go through k.e at construction.
 */
public final class TaskEntity {

    private final String id;
    private final SyncAction taskType;

    public TaskEntity(String id, SyncAction taskType) {
        k.e(id, "id");
        k.e(taskType, "taskType");
        this.id = id;
        this.taskType = taskType;
    }

    public final String getId() {
        return id;
    }

    public final SyncAction getTaskType() {
        return taskType;
    }

}
