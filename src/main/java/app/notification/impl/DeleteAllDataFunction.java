package app.notification.impl;

import app.files.store.FileStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Calls FileStore.clear on the store given to the constructor and returns Unit.INSTANCE as its
 * value.
 */
final class DeleteAllDataFunction extends FunctionReferenceImpl implements Function0 {
	@Override
	public Unit invoke() {
		callDeleteAllData();
		return Unit.INSTANCE;
	}

	public final void callDeleteAllData() {
		((FileStore) receiver).clear();
	}

	DeleteAllDataFunction(FileStore dataSource) {
		// The 0 is the arity: clear takes no arguments.
		super(0, dataSource, FileStore.class, "clear", "clear()V", 0);
	}
}
