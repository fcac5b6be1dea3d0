package app.notification.impl;

import app.files.store.FileStore;

import kotlin.jvm.c.j;
import kotlin.q;

/**
 * Calls FileStore.deleteAllData on the store given to the constructor and returns q.a as its
 * value.
 */
final class DeleteAllDataFunction extends j implements kotlin.jvm.b.a_2<q> {
	@Override
	public Object a() {
		callDeleteAllData();
		return q.a;
	}

	public final void callDeleteAllData() {
		((FileStore) b).deleteAllData();
	}

	DeleteAllDataFunction(FileStore dataSource) {
		// The 0 is the arity: deleteAllData takes no arguments.
		super(0, dataSource, FileStore.class, "deleteAllData", "deleteAllData()V", 0);
	}
}
