/*
 * Deletes a batch of files named in a list, converting each name with toScfName before asking the
 * data source to delete it.
 */
package app.data.local.store.file;

import app.data.source.FileDataSource2;
import app.files.util.FileNamesKt;
import app.task.contract.TaskBatchRunner;

import io.reactivex.Completable;
import io.reactivex.functions.Action;

import java.util.Iterator;
import java.util.List;

public final class FileRemover implements TaskBatchRunner<String> {
	private final FileDataSource2 fileDataSource;

	public FileRemover(FileDataSource2 fileDataSource) {
		this.fileDataSource = fileDataSource;
	}

	@Override
	public Completable startAll(List<? extends String> files) {
		Completable completable = Completable.fromAction(
				new Action() {
					@Override
					public final void run() {
						// The loop runs only when the Completable is subscribed, and the list is
						// read at that time. An exception from deleteFile stops the remaining
						// deletions and ends the Completable with an error.
						Iterator<? extends String> iterator = files.iterator();
						while (iterator.hasNext()) {
							String name = FileNamesKt.toScfName(iterator.next());

							fileDataSource.deleteFile(name);
						}
					}
				}
		);
		return completable;
	}
}
