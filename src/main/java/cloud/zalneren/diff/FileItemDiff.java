package cloud.zalneren.diff;

import cloud.SyncEvents.ChangeField;
import app.photos.media.element.model.FolderElement;
import app.util.ObjectUtils;

import java.util.LinkedList;
import java.util.List;

public class FileItemDiff {

    /**
     * Must cover the same fields as diffFileItems, or equality and the diff disagree.
     */
    public static boolean isSameFileItem(FolderElement oldItem, FolderElement newItem) {
        return ObjectUtils.equal(oldItem.getTitle(), newItem.getTitle())
                && ObjectUtils.equal(oldItem.getColor(), newItem.getColor())
                && ObjectUtils.equal(oldItem.getType(), newItem.getType())
                && oldItem.getValue() == newItem.getValue();
    }

    public static List<Object> diffFileItems(FolderElement oldItem, FolderElement newItem) {
        List<Object> changes = new LinkedList<>();
        if (!ObjectUtils.equal(oldItem.getTitle(), newItem.getTitle())) {
            changes.add(ChangeField.TITLE);
        }
        if (oldItem.getValue() != newItem.getValue()) {
            changes.add(ChangeField.VALUE);
        }
        // Color and type changes both map to ID, and it is added at most once: if both changed,
        // the result is [ID].
        if (!ObjectUtils.equal(oldItem.getColor(), newItem.getColor()) ||
                !ObjectUtils.equal(oldItem.getType(), newItem.getType())) {
            changes.add(ChangeField.ID);
        }
        return changes;
    }
}
