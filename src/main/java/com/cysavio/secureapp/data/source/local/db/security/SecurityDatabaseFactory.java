package com.cysavio.secureapp.data.source.local.db.security;

import android.content.Context;

import androidx.room.h_2;
import androidx.room.i_2;

import kotlin.jvm.c.k;

public final class SecurityDatabaseFactory {

    /**
     * The name security_database must stay the same, or records stored under the old name are no
     * longer opened.
     */
    public static final SecurityDatabase buildDatabase(Context appContext) {
        k.e(appContext, "appContext");
        final i_2 build = h_2
            .a(appContext, SecurityDatabase.class, "security_database")
            .b();
        k.d(build, "Room.databaseBuilder(app\u2026se\")\n            .build()");
        return (SecurityDatabase) build;
    }

}
