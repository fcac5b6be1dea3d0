/*
 * Holds a versioned sync snapshot: creation and update times plus two lists of container items.
 * The Gson SerializedName keys fix the JSON field names. The fields are set once in the
 * constructor. The getters return the stored list references, so a caller that changes a list
 * changes the snapshot.
 */
package app.sync.model;

import app.container.model.ContainerItem;
import app.container.model.FileContainerItem;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.threeten.bp.LocalDateTime;

public final class Snapshot {

    /**
     * The JSON keys come from these annotations, so renaming a Java field does not change the
     * serialized form.
     */
    @SerializedName("version") private final int version;
    @SerializedName("creation_time") private final LocalDateTime creationTime;
    @SerializedName("update_time") private final LocalDateTime updateTime;
    @SerializedName("items") private final List<ContainerItem> items;
    @SerializedName("file_items") private final List<FileContainerItem> fileItems;

    public Snapshot(int version, LocalDateTime creationTime, LocalDateTime updateTime, List<ContainerItem> items, List<FileContainerItem> fileItems) {
        this.version = version;
        this.creationTime = creationTime;
        this.updateTime = updateTime;
        this.items = items;
        this.fileItems = fileItems;
    }

    public final LocalDateTime getCreationTime() {
        return this.creationTime;
    }

    public final List<FileContainerItem> getFileItems() {
        return this.fileItems;
    }

    public final List<ContainerItem> getItems() {
        return this.items;
    }

    public final LocalDateTime getUpdateTime() {
        return this.updateTime;
    }

    public final int getVersion() {
        return this.version;
    }
}
