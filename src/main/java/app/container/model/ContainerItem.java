/*
 * Describes one entry of a container: an id, a kind that is either metadata or element, creation
 * and update timestamps, and three string slots named key, data and signature, all mapped to JSON
 * names through Gson annotations. Only the creation time is checked for null at construction;
 * every other field may be null. Key, data and signature can be replaced through setters, while
 * id, type and the timestamps have no setter.
 */
package app.container.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.LocalDateTime;

public final class ContainerItem {
   @SerializedName("id")
   private final String id;
   @SerializedName("type")
   private ContainerItem.ItemType type;
   @SerializedName("creation_time")
   private LocalDateTime creationTime;
   @SerializedName("update_time")
   private LocalDateTime updateTime;
   @SerializedName("key")
   private String key;
   @SerializedName("data")
   private String data;
   @SerializedName("signature")
   private String signature;

   public ContainerItem(String id, ContainerItem.ItemType type, LocalDateTime creationTime, LocalDateTime updateTime, String key, String data, String signature) {
      Intrinsics.checkNotNullParameter(creationTime, "creationTime");
      this.id = id;
      this.type = type;
      this.creationTime = creationTime;
      this.updateTime = updateTime;
      this.key = key;
      this.data = data;
      this.signature = signature;
   }

   public final LocalDateTime getCreationTime() {
      return this.creationTime;
   }

   public final String getData() {
      return this.data;
   }

   public final String getId() {
      return this.id;
   }

   public final String getKey() {
      return this.key;
   }

   public final String getSignature() {
      return this.signature;
   }

   public final ContainerItem.ItemType getType() {
      return this.type;
   }

   public final LocalDateTime getUpdateTime() {
      return this.updateTime;
   }

   /**
    * Each setter changes its one field alone; none of them touches updateTime or the other string
    * fields.
    */
   public final void setData(String data) {
      this.data = data;
   }

   public final void setKey(String key) {
      this.key = key;
   }

   public final void setSignature(String signature) {
      this.signature = signature;
   }

   /**
    * All seven fields take part, so two items with the same id but a different key, data or
    * signature are unequal.
    */
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ContainerItem) {
            ContainerItem item = (ContainerItem)other;
            if (Intrinsics.areEqual(this.id, item.id) && Intrinsics.areEqual(this.type, item.type) && Intrinsics.areEqual(this.creationTime, item.creationTime) && Intrinsics.areEqual(this.updateTime, item.updateTime) && Intrinsics.areEqual(this.key, item.key) && Intrinsics.areEqual(this.data, item.data) && Intrinsics.areEqual(this.signature, item.signature)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   /**
    * Follows the same field order as equals, and a null field adds 0. For example, an item whose
    * fields are all null except the creation time c hashes to c.hashCode() times 31 to the fourth
    * power.
    */
   public int hashCode() {
      String id = this.id;
      int result = (id != null ? id.hashCode() : 0) * 31;
      ContainerItem.ItemType type = this.type;
      result = (result + (type != null ? type.hashCode() : 0)) * 31;
      LocalDateTime creationTime = this.creationTime;
      result = (result + (creationTime != null ? creationTime.hashCode() : 0)) * 31;
      LocalDateTime updateTime = this.updateTime;
      result = (result + (updateTime != null ? updateTime.hashCode() : 0)) * 31;
      String key = this.key;
      result = (result + (key != null ? key.hashCode() : 0)) * 31;
      String data = this.data;
      result = (result + (data != null ? data.hashCode() : 0)) * 31;
      String signature = this.signature;
      return result + (signature != null ? signature.hashCode() : 0);
   }

   public String toString() {
      return "ContainerItem(id=" + this.id + ", type=" + this.type + ", creationTime=" + this.creationTime + ", updateTime=" + this.updateTime + ", key=" + this.key + ", data=" + this.data + ", signature=" + this.signature + ")";
   }

   /**
    * Gson writes each constant as its SerializedName string, so stored JSON holds "meta" and
    * "element" rather than the constant names. Renaming a constant leaves the JSON unchanged, but
    * changing one of these strings stops existing data from matching it.
    */
   public static enum ItemType {
      @SerializedName("meta")
      META,
      @SerializedName("element")
      ELEMENT;
   }
}
