/*
 * Wraps BurglarRecordsDao with null checks and passes each call straight through. clear empties
 * the table, delete removes a record by its id, observeRecords exposes the live newest-first list,
 * and insertRecord stores a file name stamped with the current time.
 */
package com.cysavio.secureapp.data.source.local.db.security.dao;

import io.reactivex.Observable;

import com.cysavio.secureapp.data.source.local.db.security.entities.FileEntry;

import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import security.burglar.BurglarInfo;

/**
 * Provides access to the burglar records stored in the local database.
 */
public final class BurglarRecordsRepository {

	private final BurglarRecordsDao dao;

	public BurglarRecordsRepository(BurglarRecordsDao burglarRecordsDao) {
		Intrinsics.checkNotNullParameter(burglarRecordsDao, "burglarRecordsDao");
		this.dao = burglarRecordsDao;
	}

	public final void clear() {
		dao.deleteAll();
	}

	public final void delete(BurglarInfo info) {
		Intrinsics.checkNotNullParameter(info, "info");
		// Only the id is used to find the row, so the other BurglarInfo fields play no part in the
		// delete.
		dao.deleteById(info.getId());
	}

	public final Observable<List<BurglarInfo>> observeRecords() {
		return dao.getAllRecords();
	}

	public final void insertRecord(String fileName) {
		Intrinsics.checkNotNullParameter(fileName, "fileName");
		// id 0 lets the database assign one
		dao.insert(new FileEntry(0L, fileName, new Date()));
	}

}
