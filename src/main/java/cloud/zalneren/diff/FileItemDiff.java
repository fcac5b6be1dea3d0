/*
 * Compares two FolderElement values by title, color, background and count, either as one equality
 * test or as a list of ChangeField markers naming what differs.
 */
package cloud.zalneren.diff;

import com.cysavio.secureapp.domain.SyncEvents.ChangeField;
import app.photos.media.element.model.FolderElement;
import app.util.ObjectUtils;

import java.util.LinkedList;
import java.util.List;

public class FileItemDiff {

    public static boolean isSameFileItem(FolderElement oldItem, FolderElement newItem) {
        // Uses the same four comparisons as diffFileItems, so this is true exactly when that
        // method would return an empty list.
        return ObjectUtils.equal(oldItem.getTitle(), newItem.getTitle())
                && ObjectUtils.equal(oldItem.getColor(), newItem.getColor())
                && ObjectUtils.equal(oldItem.getBackground(), newItem.getBackground())
                && oldItem.getCount() == newItem.getCount();
    }

    public static List<Object> diffFileItems(FolderElement oldItem, FolderElement newItem) {
        // Entries follow check order NAME, CHILDREN_COUNT, COLOR; with title A to B and count 3 to
        // 4 the result is [NAME, CHILDREN_COUNT].
        List<Object> changes = new LinkedList<>();
        if (!ObjectUtils.equal(oldItem.getTitle(), newItem.getTitle())) {
            changes.add(ChangeField.NAME);
        }
        if (oldItem.getCount() != newItem.getCount()) {
            changes.add(ChangeField.CHILDREN_COUNT);
        }
        // Color and pattern changes both map to COLOR, and it is added at most once: if both
        // changed, the result is [COLOR].
        if (!ObjectUtils.equal(oldItem.getColor(), newItem.getColor()) ||
                !ObjectUtils.equal(oldItem.getBackground(), newItem.getBackground())) {
            changes.add(ChangeField.COLOR);
        }
        return changes;
    }
}
