/*
 * Holds a task identifier with its SyncAction in two final fields that are only read back through
 * getters, so an instance never changes after construction.
 */
package com.cysavio.secureapp.data.source.local.db.entity;

import kotlin.jvm.internal.Intrinsics;

import app.billing.state.loading.model.SyncAction;

/**
 * Pairs a task id with its SyncAction. Both go through Intrinsics.checkNotNullParameter at construction.
 */
public final class TaskEntity {

    private final String id;
    private final SyncAction taskType;

    public TaskEntity(String id, SyncAction taskType) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(taskType, "taskType");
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
