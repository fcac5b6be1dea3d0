/*
 * Declares the burglar_records operations: a live list of records, an insert, and deletes of all
 * rows or of one row by id.
 */
package com.cysavio.secureapp.data.source.local.db.security.dao;

import io.reactivex.Observable;

import com.cysavio.secureapp.data.source.local.db.security.entities.FileEntry;

import java.util.List;

import security.burglar.BurglarInfo;

public interface BurglarRecordsDao {

	Observable<List<BurglarInfo>> getAllRecords();

	void insert(FileEntry fileEntry);

	void deleteAll();

	void deleteById(long id);
}
