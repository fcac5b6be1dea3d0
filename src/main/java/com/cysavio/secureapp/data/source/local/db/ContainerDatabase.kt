/*
 * Room database kept in the file "container" at schema version 3, holding four entity tables and
 * four DAO accessors that Room implements. One process-wide instance is built lazily inside
 * create, which getDatabase simply forwards to, and callers get their DAOs from that instance.
 */
package com.cysavio.secureapp.data.source.local.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.cysavio.secureapp.data.source.local.db.converters.DateConverters
import com.cysavio.secureapp.data.source.local.db.converters.EnumConverters
import com.cysavio.secureapp.data.source.local.db.dao.FileDao
import com.cysavio.secureapp.data.source.local.db.dao.InfoDao
import com.cysavio.secureapp.data.source.local.db.dao.ItemDao
import com.cysavio.secureapp.data.source.local.db.dao.filetask.FileTaskDao
import com.cysavio.secureapp.data.source.local.db.entity.FileContainerItemEntity
import com.cysavio.secureapp.data.source.local.db.entity.FileContainerItemRecord
import com.cysavio.secureapp.data.source.local.db.entity.KeyValueEntity
import com.cysavio.secureapp.data.source.local.db.entity.TaskEntity

/**
 * Raising the version past 3 needs a matching migration added in create, because the builder sets
 * no destructive fallback and Room refuses an upgrade it cannot migrate.
 */
@Database(entities = [FileContainerItemRecord::class, KeyValueEntity::class, FileContainerItemEntity::class, TaskEntity::class],
          version = 3)
@TypeConverters(DateConverters::class, EnumConverters::class)
abstract class ContainerDatabase : RoomDatabase() {

    abstract fun getKeyDao(): ItemDao

    abstract fun getItemDao(): FileDao

    abstract fun fileTaskDao(): FileTaskDao

    abstract fun getCacheDao(): InfoDao

    companion object {
        /**
         * Volatile so that a thread reading the field sees the instance written inside the lock.
         */
        @Volatile
        private var instance: ContainerDatabase? = null

        @JvmStatic
        fun getDatabase(context: Context): ContainerDatabase {
            return create(context)
        }

        fun create(appContext: Context): ContainerDatabase {
            synchronized(this) {
                // Only the first call builds the database; later calls return the cached instance
                // and ignore their context argument.
                if (instance == null) {
                    instance = Room.databaseBuilder(appContext, ContainerDatabase::class.java, "container")
                                   .addMigrations(DatabaseMigrations.migration1To2, DatabaseMigrations.migration2To3)
                                   .build()
                }

                return instance!!
            }
        }
    }
}
