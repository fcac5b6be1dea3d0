package com.cysavio.secureapp.data.source.local.db.converters;

import androidx.room.TypeConverter;

import c.f.b.w.c.notify.Notification2.NotificationType;

/**
 * Room converters for the notification type column, where null stays null.
 */
public final class NullableEnumConverters {

    @TypeConverter
    public String fromNullableEnum(NotificationType type) {
        return type == null ? null : type.name();
    }

    @TypeConverter
    public NotificationType toNullableEnum(String value) {
        return value == null ? null : NotificationType.valueOf(value);
    }
}
