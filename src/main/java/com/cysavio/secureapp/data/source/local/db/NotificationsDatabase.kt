/*
 * Room database kept in the file "notifications" at schema version 3, with one entity,
 * RateAppState, and one DAO. create lazily builds and caches a single instance, and its two
 * migrations add counter and flag columns to the notifications table so that data from versions 1
 * and 2 survives the upgrade.
 */
package com.cysavio.secureapp.data.source.local.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.cysavio.secureapp.data.source.local.db.converters.DateConverters
import com.cysavio.secureapp.data.source.local.db.converters.NullableEnumConverters
import com.cysavio.secureapp.data.source.local.db.dao.NotificationDao
import com.cysavio.secureapp.data.source.local.db.entity.RateAppState

@Database(entities = [RateAppState::class], version = 3)
@TypeConverters(DateConverters::class, NullableEnumConverters::class)
abstract class NotificationsDatabase : RoomDatabase() {

    abstract fun getNotificationDao(): NotificationDao

    companion object {
        private var instance: NotificationsDatabase? = null

        fun create(appContext: Context): NotificationsDatabase {
            // Later calls return the cached instance whatever context they pass.
            if (instance == null) {

                instance = Room.databaseBuilder(appContext, NotificationsDatabase::class.java, "notifications")
                    .addMigrations(migration1To2, migration2To3)
                    .build()
            }

            return instance!!
        }

        /**
         * SQLite accepts ADD COLUMN with NOT NULL only when a default is given, so every existing
         * row gets 0 for both openAppCounter and notNowCounter.
         */
        private val migration1To2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                val alterSql1 = "ALTER TABLE notifications ADD COLUMN openAppCounter INTEGER NOT NULL DEFAULT 0;"
                database.execSQL(alterSql1)
                val alterSql2 = "ALTER TABLE notifications ADD COLUMN notNowCounter INTEGER NOT NULL DEFAULT 0;"
                database.execSQL(alterSql2)
            }
        }

        /**
         * Adds openByUser as an integer column, set to 0 for every row that existed at version 2.
         */
        private val migration2To3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                val alterSql1 = "ALTER TABLE notifications ADD COLUMN openByUser INTEGER NOT NULL DEFAULT 0;"
                database.execSQL(alterSql1)
            }
        }
    }
}
