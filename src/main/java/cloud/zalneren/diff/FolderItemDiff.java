/*
 * Compares two PhotoElement values by title alone, as an equality test or a change list.
 */
package cloud.zalneren.diff;

import com.cysavio.secureapp.domain.SyncEvents.ChangeField;
import app.photos.media.element.model.PhotoElement;
import app.util.ObjectUtils;

import java.util.LinkedList;
import java.util.List;

public class FolderItemDiff {

    public static boolean isSameFolderItem(PhotoElement oldItem, PhotoElement newItem) {
        // Only the title counts, so this matches diffFolderItems returning an empty list.
        return ObjectUtils.equal(oldItem.getTitle(), newItem.getTitle());
    }

    /**
     * The result is either empty or exactly [NAME].
     */
    public static List<Object> diffFolderItems(PhotoElement oldItem, PhotoElement newItem) {
        List<Object> changes = new LinkedList<>();
        if (!ObjectUtils.equal(oldItem.getTitle(), newItem.getTitle())) {
            changes.add(ChangeField.NAME);
        }
        return changes;
    }
}
