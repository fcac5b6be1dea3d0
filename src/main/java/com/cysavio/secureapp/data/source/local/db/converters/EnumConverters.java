/*
 * Converts the three enum types stored in Room columns to and from their constant names, passing
 * null through unchanged in both directions.
 */
package com.cysavio.secureapp.data.source.local.db.converters;

import androidx.room.TypeConverter;

import app.billing.state.loading.model.SyncAction;
import app.container.model.ContainerItem;
import app.container.model.FileContainerItem;

/**
 * Room converters for the enum columns: each value is stored as its constant name.
 */
public final class EnumConverters {

    @TypeConverter
    public String fromItemType(FileContainerItem.ItemType type) {
        // Storing name() ties each row to the constant's spelling, not its ordinal, so reordering
        // constants does not change stored rows.
        return type == null ? null : type.name();
    }

    @TypeConverter
    public FileContainerItem.ItemType toItemType(String value) {
        // valueOf throws IllegalArgumentException when the stored text is not a constant of the
        // enum, so a renamed or removed constant makes existing rows unreadable.
        return value == null ? null : FileContainerItem.ItemType.valueOf(value);
    }

    @TypeConverter
    public String fromContainerItemType(ContainerItem.ItemType type) {
        return type == null ? null : type.name();
    }

    @TypeConverter
    public ContainerItem.ItemType toContainerItemType(String value) {
        return value == null ? null : ContainerItem.ItemType.valueOf(value);
    }

    @TypeConverter
    public String fromFileType(SyncAction type) {
        return type == null ? null : type.name();
    }

    @TypeConverter
    public SyncAction toFileType(String value) {
        return value == null ? null : SyncAction.valueOf(value);
    }
}
