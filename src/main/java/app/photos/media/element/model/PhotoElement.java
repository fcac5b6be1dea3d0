/*
 * Holds one stored photo or video entry as a VaultItem: its place under a parent, title,
 * timestamps, thumbnail, format, size, document and media kinds, favourite flag, custom fields and
 * extra properties. The constructor takes every field at once. After that, only title, parentId
 * and modifyTime can change, through setters. getUpdateTime returns modifyTime, so setModifyTime
 * changes what VaultItem callers see. Equality and hashing use only id and title.
 */
package app.photos.media.element.model;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.threeten.bp.LocalDateTime;

import c.f.b.w.c.vault.field.CustomField;

public final class PhotoElement implements VaultItem {
    private LocalDateTime createTime;
    private List<? extends CustomField> customFields;
    private final DocumentType imageType;
    private boolean isFavorite;
    private final MediaType mediaType;
    private LocalDateTime modifyTime;
    private final long size;
    private final String thumbnail;
    private String title;
    private final String format;
    private String id;
    private String parentId;
    private String key;
    private final Map<String, String> properties;
    private long weight;

    /**
     * Stores the list and map references as passed, without copying, so later changes the caller
     * makes to those collections show through this element.
     */
    public PhotoElement(String id, String parentId, String title, String key, LocalDateTime createTime, LocalDateTime modifyTime, long weight, String thumbnail, String format, long size, DocumentType imageType, MediaType mediaType, boolean isFavorite, List<? extends CustomField> customFields, Map<String, String> properties) {
        this.id = id;
        this.parentId = parentId;
        this.title = title;
        this.key = key;
        this.createTime = createTime;
        this.modifyTime = modifyTime;
        this.weight = weight;
        this.thumbnail = thumbnail;
        this.format = format;
        this.size = size;
        this.imageType = imageType;
        this.mediaType = mediaType;
        this.isFavorite = isFavorite;
        this.customFields = customFields;
        this.properties = properties;
    }

    @Override
    public LocalDateTime getUpdateTime() {
        return this.modifyTime;
    }

    public final LocalDateTime getCreateTime() {
        return this.createTime;
    }

    /**
     * Unchecked cast of the stored wildcard list; the same list object is returned, not a copy.
     */
    public final List<CustomField> getCustomFields() {
        return (List<CustomField>) this.customFields;
    }

    public final String getFormat() {
        return this.format;
    }

    public final String getId() {
        return this.id;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The doubled negation reduces to an exact class match. Only id and title are then
        // compared, null-safely, so two elements with equal id and title but different size or
        // times are equal.
        if (obj != null && !(!Objects.equals(PhotoElement.class, obj.getClass()))) {
            PhotoElement photoElement = (PhotoElement) obj;
            return !(!Objects.equals(this.id, photoElement.id)) && Objects.equals(this.title, photoElement.title);
        }
        return false;
    }

    public final DocumentType getImageType() {
        return this.imageType;
    }

    public final String getKey() {
        return this.key;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    public final MediaType getMediaType() {
        return this.mediaType;
    }

    @Override
    public int hashCode() {
        // Needs id and title to be non-null, or it throws NullPointerException. Example: an id
        // hashing to 2 and a title hashing to 3 give 2*31+3 = 65.
        return (this.id.hashCode() * 31) + this.title.hashCode();
    }

    /**
     * Returns the same field as getUpdateTime.
     */
    public final LocalDateTime getModifyTime() {
        return this.modifyTime;
    }

    @Override
    public String id() {
        return this.id;
    }

    public final String getParentId() {
        return this.parentId;
    }

    public final Map<String, String> getProperties() {
        return this.properties;
    }

    public final long getSize() {
        return this.size;
    }

    public final String getThumbnail() {
        return this.thumbnail;
    }

    public final long getWeight() {
        return this.weight;
    }

    public final boolean isFavorite() {
        return this.isFavorite;
    }

    public final void setModifyTime(LocalDateTime modifyTime) {
        this.modifyTime = modifyTime;
    }

    public final void setParentId(String str) {
        this.parentId = str;
    }

    /**
     * Title takes part in equals and hashCode, so renaming an element that is already a key in a
     * hash-based collection leaves it filed under its old hash.
     */
    public final void setTitle(String str) {
        this.title = str;
    }

    @Override
    public String toString() {
        // Lists every field, including customFields and properties through their own toString.
        return "PhotoElement(id=" + this.id + ", parentId=" + this.parentId + ", title=" + this.title + ", key=" + this.key + ", createTime=" + this.createTime + ", modifyTime=" + this.modifyTime + ", weight=" + this.weight + ", thumbnail=" + this.thumbnail + ", format=" + this.format + ", size=" + this.size + ", imageType=" + this.imageType + ", mediaType=" + this.mediaType + ", isFavorite=" + this.isFavorite + ", customFields=" + this.customFields + ", properties=" + this.properties + ")";
    }
}
