/*
 * Declares the stored rate-app state rows keyed by notification type: a live stream of all rows,
 * an insert, and a delete and a lookup by type.
 */
package com.cysavio.secureapp.data.source.local.db.dao;

import com.cysavio.secureapp.data.source.local.db.entity.RateAppState;

import c.f.b.w.c.notify.Notification2.NotificationType;

import io.reactivex.Flowable;

import java.util.List;

public interface NotificationDao {
    Flowable<List<RateAppState>> observeAll();

    void insert(RateAppState notification);

    void deleteByType(NotificationType type);

    RateAppState findByType(NotificationType type);
}
