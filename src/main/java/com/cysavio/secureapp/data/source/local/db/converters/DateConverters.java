package com.cysavio.secureapp.data.source.local.db.converters;

import androidx.room.TypeConverter;

import com.cysavio.secureapp.data.util.LocalDateTimeUtil;

import java.util.Date;

import org.threeten.bp.LocalDateTime;

/**
 * Room converters for dates. LocalDateTime is stored as text in the pattern of LocalDateTimeUtil
 * (the one the item signatures use), Date as epoch milliseconds.
 */
public final class DateConverters {

    @TypeConverter
    public String fromDateTime(LocalDateTime dateTime) {
        return LocalDateTimeUtil.INSTANCE.format(dateTime);
    }

    @TypeConverter
    public LocalDateTime toDateTime(String value) {
        return LocalDateTimeUtil.INSTANCE.parse(value);
    }

    @TypeConverter
    public long toTimestamp(Date date) {
        return date.getTime();
    }

    @TypeConverter
    public Date toDate(long timestamp) {
        return new Date(timestamp);
    }
}
