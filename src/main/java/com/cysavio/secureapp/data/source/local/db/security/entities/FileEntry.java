/*
 * Holds one immutable file record: a numeric id, a file name and a creation time, read back only
 * through getters. The main constructor rejects a null name or time, and the five-argument form
 * lets a caller leave the id out.
 */
package com.cysavio.secureapp.data.source.local.db.security.entities;

import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FileEntry {
    private final long id;
    private final String fileName;
    private final Date createTime;

    /**
     * A null fileName or createTime throws here; the id is stored as given, with no range check.
     */
    public FileEntry(long id, String fileName, Date createTime) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(createTime, "createTime");
        this.id = id;
        this.fileName = fileName;
        this.createTime = createTime;
    }

    // Default-argument constructor: bit 0 of the mask makes the id fall back to 0
    public FileEntry(long id, String fileName, Date createTime, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0L : id, fileName, createTime);
    }

    public final Date getCreateTime() {
        return this.createTime;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final long getId() {
        return this.id;
    }
}
