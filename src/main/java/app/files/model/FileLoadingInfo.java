/*
 * Holds an immutable pairing of a file id with its LoadingInfo. The constructor rejects null for
 * either field. equals, hashCode and toString are all derived from both fields, so two instances
 * with equal ids and equal loading info match as map or set keys.
 */
package app.files.model;

import app.billing.state.loading.model.LoadingInfo;

import kotlin.jvm.internal.Intrinsics;

public final class FileLoadingInfo {
    private final String fileId;
    private final LoadingInfo loadingInfo;

    public FileLoadingInfo(String fileId, LoadingInfo loadingInfo) {
        Intrinsics.checkNotNullParameter(fileId, "fileId");
        Intrinsics.checkNotNullParameter(loadingInfo, "loadingInfo");
        this.fileId = fileId;
        this.loadingInfo = loadingInfo;
    }

    public final String getFileId() {
        return this.fileId;
    }

    public final LoadingInfo getLoadingInfo() {
        return this.loadingInfo;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference returns true at once, and an object of any other type returns false.
        if (this != obj) {
            if (obj instanceof FileLoadingInfo) {
                FileLoadingInfo fileLoadingInfo = (FileLoadingInfo) obj;
                if (!Intrinsics.areEqual(this.fileId, fileLoadingInfo.fileId) || !Intrinsics.areEqual(this.loadingInfo, fileLoadingInfo.loadingInfo)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.fileId;
        int i = 0;
        // The hash is 31 times the fileId hash plus the loadingInfo hash. For example, hashes 2
        // and 5 give 67. A null field counts as 0.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        LoadingInfo info = this.loadingInfo;
        if (info != null) {
            i = info.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "FileLoadingInfo(fileId=" + this.fileId + ", loadingInfo=" + this.loadingInfo + ")";
    }
}
