/*
 * Used by getTaskResult with the same rule as the local filter: records pass when their file id
 * equals the given id, or always when the id is null.
 */
package sync.storage;

import app.files.model.FileLoadingInfo;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class RemoteFileIdFilter<T> implements Predicate<FileLoadingInfo> {
    final String fileId;

    RemoteFileIdFilter(String fileId) {
        this.fileId = fileId;
    }

    @Override
    public final boolean test(FileLoadingInfo fileLoadingInfo) {
        return fileId == null || Intrinsics.areEqual(fileLoadingInfo.getFileId(), fileId);
    }
}
