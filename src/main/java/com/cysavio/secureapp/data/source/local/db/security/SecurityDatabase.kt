package com.cysavio.secureapp.data.source.local.db.security

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.cysavio.secureapp.data.source.local.db.security.dao.BurglarRecordsDao

/**
 * Version 1 is the first schema; raising it needs a Migration for existing installs.
 */
@Database(entities = [BurglarRecord::class],
          version = 1)
@TypeConverters(TypeConverter::class)
abstract class SecurityDatabase : RoomDatabase() {

    abstract fun getDao(): BurglarRecordsDao
}
