/*
 * Builds the Room SecurityDatabase stored under the name security_database, using the application
 * context passed in. Every call builds a new database instance, so callers need to keep one and
 * reuse it.
 */
package com.cysavio.secureapp.data.source.local.db.security;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class SecurityDatabaseBuilder {

    public static final SecurityDatabase build(Context appContext) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        final RoomDatabase build = Room
            .databaseBuilder(appContext, SecurityDatabase.class, "security_database")
            .build();
        Intrinsics.checkNotNullExpressionValue(build, "Room.databaseBuilder(app\u2026se\")\n            .build()");
        return (SecurityDatabase) build;
    }

}
