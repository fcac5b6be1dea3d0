/*
 * Room database at schema version 1 holding FileEntry rows, reached through burglarRecordsDao; no
 * builder or migration is declared here.
 */
package com.cysavio.secureapp.data.source.local.db.security

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.cysavio.secureapp.data.source.local.db.converters.DateConverters
import com.cysavio.secureapp.data.source.local.db.security.dao.BurglarRecordsDao
import com.cysavio.secureapp.data.source.local.db.security.entities.FileEntry

@Database(entities = [FileEntry::class],
          version = 1)
@TypeConverters(DateConverters::class)
abstract class SecurityDatabase : RoomDatabase() {

    abstract fun burglarRecordsDao(): BurglarRecordsDao
}
