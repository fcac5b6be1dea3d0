/*
 * Routes VaultItem comparisons to the type-specific helpers: PhotoElement pairs go to
 * FolderItemDiff and FolderElement pairs to FileItemDiff, both for sameness checks and for change
 * payloads. A shared INSTANCE exists, but both methods are static.
 */
package cloud.zalneren.diff;

import app.photos.media.element.model.FolderElement;
import app.photos.media.element.model.PhotoElement;
import app.photos.media.element.model.VaultItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CloudItemDiff {
    public static final CloudItemDiff INSTANCE = new CloudItemDiff();

    private CloudItemDiff() {
    }

    public static final List<Object> getChangePayload(VaultItem oldItem, VaultItem newItem) {
        // A payload needs identical runtime classes, not only a shared supertype, and both items
        // must be non-null because getClass is called on each.
        if (Intrinsics.areEqual(oldItem.getClass(), newItem.getClass())) {
            if (oldItem instanceof PhotoElement) {
                return FolderItemDiff.diffFolderItems((PhotoElement) oldItem, (PhotoElement) newItem);
            }
            if (oldItem instanceof FolderElement) {
                return FileItemDiff.diffFileItems((FolderElement) oldItem, (FolderElement) newItem);
            }
        }
        // Null means no payload: the classes differ, or the type is neither PhotoElement nor
        // FolderElement.
        return null;
    }

    public static final boolean areSourcesTheSame(VaultItem oldItem, VaultItem newItem) {
        // Unlike getChangePayload this uses instanceof on both items, so subclasses still match,
        // while mixed types, other types or nulls give false.
        boolean folderItem = oldItem instanceof PhotoElement && newItem instanceof PhotoElement;
        if (folderItem) {
            return FolderItemDiff.isSameFolderItem((PhotoElement) oldItem, (PhotoElement) newItem);
        }
        boolean fileItem = oldItem instanceof FolderElement && newItem instanceof FolderElement;
        if (fileItem) {
            return FileItemDiff.isSameFileItem((FolderElement) oldItem, (FolderElement) newItem);
        }
        return false;
    }
}
