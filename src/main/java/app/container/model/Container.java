/*
 * Holds a container's key material, its version and timestamp record, its item list and its file
 * item list, with value equality over all four. The constructor rejects null for each of them
 * through Kotlin's parameter checks, so the getters never return null. The lists are stored as the
 * references passed in, so any later change made through those references shows up here and in
 * equals and hashCode.
 */
package app.container.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Container {
   private final ContainerKeys keys;
   private final ContainerInfo info;
   private final List<ContainerItem> items;
   private final List<FileContainerItem> fileItems;

   public Container(ContainerKeys keys, ContainerInfo info, List<ContainerItem> items, List<FileContainerItem> fileItems) {
      Intrinsics.checkNotNullParameter(keys, "keys");
      Intrinsics.checkNotNullParameter(info, "info");
      Intrinsics.checkNotNullParameter(items, "items");
      Intrinsics.checkNotNullParameter(fileItems, "fileItems");
      this.keys = keys;
      this.info = info;
      this.items = items;
      this.fileItems = fileItems;
   }

   public final List<FileContainerItem> getFileItems() {
      return this.fileItems;
   }

   public final ContainerInfo getInfo() {
      return this.info;
   }

   public final List<ContainerItem> getItems() {
      return this.items;
   }

   public final ContainerKeys getKeys() {
      return this.keys;
   }

   /**
    * Fields are compared in declaration order and the first mismatch ends the check; list
    * comparison relies on List.equals, which compares elements pairwise in order.
    */
   public boolean equals(Object other) {
      return this != other
            ? other instanceof Container
               && Intrinsics.areEqual(this.keys, ((Container)other).keys)
               && Intrinsics.areEqual(this.info, ((Container)other).info)
               && Intrinsics.areEqual(this.items, ((Container)other).items)
               && Intrinsics.areEqual(this.fileItems, ((Container)other).fileItems)
            : true;
   }

   /**
    * Uses multiplier 31 over keys, info, items and fileItems in the same order that equals
    * compares them; the null branches never fire because the constructor forbids nulls. With part
    * hashes k, i, t and f the result is ((k*31+i)*31+t)*31+f, and int overflow wraps silently.
    */
   public int hashCode() {
      ContainerKeys keys = this.keys;
      int result = (keys != null ? keys.hashCode() : 0) * 31;
      ContainerInfo info = this.info;
      result = (result + (info != null ? info.hashCode() : 0)) * 31;
      List<ContainerItem> items = this.items;
      result = (result + (items != null ? items.hashCode() : 0)) * 31;
      List<FileContainerItem> fileItems = this.fileItems;
      return result + (fileItems != null ? fileItems.hashCode() : 0);
   }

   public String toString() {
      return "Container(keys=" + this.keys + ", info=" + this.info + ", items=" + this.items + ", fileItems=" + this.fileItems + ")";
   }
}
