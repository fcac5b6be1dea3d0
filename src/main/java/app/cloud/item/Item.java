/*
 * Describes two kinds of stored item, a document and a folder, as Gson-mapped values. Every field
 * carries @Expose, so the fields still serialize under a Gson that excludes fields without that
 * annotation. Both subclasses go through the marker constructor, since the base's no-argument
 * constructor is private. Each subclass defines equality over all its fields. Its hashCode is
 * built from the same fields in the same order with multiplier 31, and its toString lists those
 * fields.
 */
package app.cloud.item;

import app.cloud.entry.SortOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Item {

  private Item() {
  }

  // Constructor used by the subclasses; the marker argument is always null.
  public Item(DefaultConstructorMarker marker) {
    this();
  }

  public static final class Document extends Item {

    /**
     * Holds the document's type string, which is serialized as "type" even though the constructor
     * parameter is named imageType.
     */
    public static final class DocumentData {

      @Expose
      @SerializedName("type")
      private final String type;

      public DocumentData(String imageType) {
        Intrinsics.checkNotNullParameter(imageType, "imageType");
        this.type = imageType;
      }

      public final String getType() {
        return this.type;
      }

      /**
       * Equal when the other object is a DocumentData with an equal type string;
       * Intrinsics.areEqual treats two nulls as equal.
       */
      public boolean equals(Object other) {
        if (this != other) {
          if (other instanceof DocumentData) {
            DocumentData that = (DocumentData) other;
            if (Intrinsics.areEqual(this.type, that.type)) {
              return true;
            }
          }

          return false;
        } else {
          return true;
        }
      }

      public int hashCode() {
        String value = this.type;
        return value != null ? value.hashCode() : 0;
      }

      public String toString() {
        // Labels the value imageType, matching the constructor parameter rather than the field or
        // its serialized name.
        return "DocumentData(imageType=" + type + ")";
      }
    }

    @Expose
    @SerializedName("name")
    private final String fileName;

    @Expose
    @SerializedName("key")
    private final String key;

    @Expose
    @SerializedName("size")
    private final long size;

    @Expose
    @SerializedName("thumbnail")
    private final String thumbnail;

    @Expose
    @SerializedName("format")
    private final String format;

    /**
     * Filled from the constructor parameter named type, serialized as "mediaType", and printed
     * under the label type by toString.
     */
    @Expose
    @SerializedName("mediaType")
    private final String mediaType;

    @Expose
    @SerializedName("data")
    private final DocumentData data;

    @Expose
    @SerializedName("custom_fields")
    private final List<ElementCustomField> customFields;

    @Expose
    @SerializedName("properties")
    private final Map<String, String> properties;

    /**
     * fileName, key and type must be non-null or the constructor throws. Thumbnail, format, data,
     * custom fields and properties may be null, and size is stored as given with no range check.
     */
    public Document(
        String fileName,
        String key,
        long size,
        String thumbnail,
        String format,
        String type,
        DocumentData data,
        List<ElementCustomField> customFields,
        Map<String, String> properties
        ) {
      super(null);
      Intrinsics.checkNotNullParameter(fileName, "fileName");
      Intrinsics.checkNotNullParameter(key, "key");
      Intrinsics.checkNotNullParameter(type, "type");
      this.fileName = fileName;
      this.key = key;
      this.size = size;
      this.thumbnail = thumbnail;
      this.format = format;
      this.mediaType = type;
      this.data = data;
      this.customFields = customFields;
      this.properties = properties;
    }

    public final List<ElementCustomField> getCustomFields() {
      return this.customFields;
    }

    public final DocumentData getData() {
      return this.data;
    }

    public final String getFileName() {
      return this.fileName;
    }

    public final String getFormat() {
      return this.format;
    }

    public final String getKey() {
      return this.key;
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

    public final String getMediaType() {
      return this.mediaType;
    }

    /**
     * Two documents are equal only when all nine fields match, with nulls matching nulls. hashCode
     * uses the same fields, so equal documents hash alike.
     */
    public boolean equals(Object other) {
      if (this != other) {
        if (other instanceof Document) {
          Document that = (Document) other;
          if (Intrinsics.areEqual(this.fileName, that.fileName) && Intrinsics.areEqual(this.key, that.key)
              && size == that.size && Intrinsics.areEqual(this.thumbnail, that.thumbnail) && Intrinsics.areEqual(this.format, that.format)
              && Intrinsics.areEqual(this.mediaType, that.mediaType) && Intrinsics.areEqual(this.data, that.data) && Intrinsics.areEqual(this.customFields, that.customFields)
              && Intrinsics.areEqual(this.properties, that.properties)) {
            return true;
          }
        }

        return false;
      } else {
        return true;
      }
    }

    /**
     * Computes ((fileName*31 + key)*31 + sizeHash)*31 and continues the same way through
     * properties, counting each null field as 0.
     */
    public int hashCode() {
      String text = this.fileName;
      int emptyHash = 0;
      int result = (text != null ? text.hashCode() : 0) * 31;
      text = this.key;
      // The long size is folded to an int by XOR of its high and low 32 bits, as Long.hashCode
      // does. For size 4294967297 (2^32+1), XOR with 1 gives 2^32, whose int cast is 0.
      result = ((result + (text != null ? text.hashCode() : 0)) * 31 + (int) (this.size ^ this.size >>> 32))
          * 31;
      text = this.thumbnail;
      result = (result + (text != null ? text.hashCode() : 0)) * 31;
      text = this.format;
      result = (result + (text != null ? text.hashCode() : 0)) * 31;
      text = this.mediaType;
      result = (result + (text != null ? text.hashCode() : 0)) * 31;
      DocumentData documentData = this.data;
      result = (result + (documentData != null ? documentData.hashCode() : 0)) * 31;
      List fields = this.customFields;
      result = (result + (fields != null ? fields.hashCode() : 0)) * 31;
      Map props = this.properties;
      return result + (props != null ? props.hashCode() : emptyHash);
    }

    public String toString() {
      // Prints mediaType under the label type, and prints data through DocumentData's own
      // toString.
      return "Document(fileName=" + this.fileName + ", key=" + this.key + ", size=" + this.size
          + ", thumbnail=" + this.thumbnail + ", format=" + this.format + ", type=" + this.mediaType
          + ", data=" + this.data + ", customFields=" + this.customFields + ", properties=" + this.properties
          + ")";
    }
  }

  /**
   * Holds a folder's name, color, background, icon, folder type string, sort order and custom
   * fields.
   */
  public static final class Folder extends Item {

    @Expose
    @SerializedName("name")
    private final String name;

    @Expose
    @SerializedName("color")
    private final String color;

    @Expose
    @SerializedName("background")
    private final String background;

    @Expose
    @SerializedName("icon")
    private final String icon;

    @Expose
    @SerializedName("folder_type")
    private final String folderType;

    @Expose
    @SerializedName("order_type")
    private SortOrder orderType;

    @Expose
    @SerializedName("custom_fields")
    private final List<ElementCustomField> customFields;

    /**
     * name, color and folderType must be non-null. background, icon, orderType and customFields
     * may be null, so a folder can be built with no sort order.
     */
    public Folder(
        String name,
        String color,
        String background,
        String icon,
        String folderType,
        SortOrder orderType,
        List<ElementCustomField> customFields
        ) {
      super(null);
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(color, "color");
      Intrinsics.checkNotNullParameter(folderType, "folderType");
      this.name = name;
      this.color = color;
      this.background = background;
      this.icon = icon;
      this.folderType = folderType;
      this.orderType = orderType;
      this.customFields = customFields;
    }

    public final String getBackground() {
      return this.background;
    }

    public final String getColor() {
      return this.color;
    }

    public final List<ElementCustomField> getCustomFields() {
      return this.customFields;
    }

    public final String getFolderType() {
      return this.folderType;
    }

    public final String getIcon() {
      return this.icon;
    }

    public final String getName() {
      return this.name;
    }

    public final SortOrder getOrderType() {
      return this.orderType;
    }

    /**
     * Equal when all seven fields match; orderType is an enum, so areEqual matches only the same
     * constant.
     */
    public boolean equals(Object other) {
      if (this != other) {
        if (other instanceof Folder) {
          Folder that = (Folder) other;
          if (Intrinsics.areEqual(this.name, that.name) && Intrinsics.areEqual(this.color, that.color)
              && Intrinsics.areEqual(this.background, that.background) && Intrinsics.areEqual(this.icon, that.icon) && Intrinsics.areEqual(this.folderType, that.folderType)
              && Intrinsics.areEqual(this.orderType, that.orderType) && Intrinsics.areEqual(this.customFields, that.customFields)) {
            return true;
          }
        }

        return false;
      } else {
        return true;
      }
    }

    /**
     * Combines the seven fields in the order equals checks them, with multiplier 31 and 0 for each
     * null field. Enum hashCode is identity-based, so this value can differ between JVM runs even
     * for equal folders.
     */
    public int hashCode() {
      int emptyHash = 0;
      String text = this.name;
      int result = (text != null ? text.hashCode() : 0) * 31;
      text = this.color;
      result = (result + (text != null ? text.hashCode() : 0)) * 31;
      text = this.background;
      result = (result + (text != null ? text.hashCode() : 0)) * 31;
      text = this.icon;
      result = (result + (text != null ? text.hashCode() : 0)) * 31;
      text = this.folderType;
      result = (result + (text != null ? text.hashCode() : 0)) * 31;
      SortOrder order = this.orderType;
      result = (result + (order != null ? order.hashCode() : 0)) * 31;
      List fields = this.customFields;
      return result + (fields != null ? fields.hashCode() : emptyHash);
    }

    public String toString() {
      return "Folder(name=" + this.name + ", color=" + this.color + ", background=" + this.background
          + ", icon=" + this.icon + ", folderType=" + this.folderType + ", orderType=" + this.orderType
          + ", customFields=" + this.customFields + ")";
    }
  }
}
