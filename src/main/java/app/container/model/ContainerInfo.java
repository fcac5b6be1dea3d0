/*
 * Holds a container's version number, creation time and optional update time, mapped to JSON names
 * through Gson's SerializedName. The defaults path gives version 42 and the current UTC time for
 * both timestamps. Only the update time can change after construction, through its setter.
 * Equality and hashing cover all three fields, so moving the update time changes the hash of an
 * instance already stored in a hash-based collection.
 */
package app.container.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;

public final class ContainerInfo {
   @SerializedName("version")
   private final int version;
   @SerializedName("creation_time")
   private final LocalDateTime creationTime;
   @SerializedName("update_time")
   private LocalDateTime updateTime;

   public ContainerInfo(int version, LocalDateTime creationTime, LocalDateTime updateTime) {
      // Only creationTime is required; updateTime may be null here and later through the setter.
      Intrinsics.checkNotNullParameter(creationTime, "creationTime");
      this.version = version;
      this.creationTime = creationTime;
      this.updateTime = updateTime;
   }

   public final LocalDateTime getCreationTime() {
      return this.creationTime;
   }

   public final LocalDateTime getUpdateTime() {
      return this.updateTime;
   }

   public final int getVersion() {
      return this.version;
   }

   public final void setUpdateTime(LocalDateTime updateTime) {
      this.updateTime = updateTime;
   }

   // Bits of mask select the defaults: 1 version, 2 creation time, 4 update time (same as creation time).
   public ContainerInfo(int version, LocalDateTime creationTime, LocalDateTime updateTime, int mask, DefaultConstructorMarker marker) {
      // With mask 7, as the no-argument constructor passes, version becomes 42 and creation time
      // becomes nowUtc(). The private step below then copies that resolved instant into update
      // time, so both timestamps are equal.
      this((mask & 1) != 0 ? 42 : version, (mask & 2) != 0 ? nowUtc() : creationTime, updateTime, mask);
   }

   /**
    * Kept as a second step so that the update-time default can use the creation time already
    * resolved by the caller. Inside the single call above, creationTime is still the raw argument,
    * which is null on the defaults path.
    */
   private ContainerInfo(int version, LocalDateTime creationTime, LocalDateTime updateTime, int mask) {
      this(version, creationTime, (mask & 4) != 0 ? creationTime : updateTime);
   }

   /**
    * Reads the wall-clock time at offset zero; the returned LocalDateTime keeps no zone or offset.
    */
   private static LocalDateTime nowUtc() {
      LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);
      Intrinsics.checkNotNullExpressionValue(now, "LocalDateTime.now(ZoneOffset.UTC)");
      return now;
   }

   /**
    * All three default bits are set, so the 0 and the two nulls passed here are ignored.
    */
   public ContainerInfo() {
      this(0, (LocalDateTime)null, (LocalDateTime)null, 7, (DefaultConstructorMarker)null);
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ContainerInfo) {
            ContainerInfo info = (ContainerInfo)other;
            if (this.version == info.version && Intrinsics.areEqual(this.creationTime, info.creationTime) && Intrinsics.areEqual(this.updateTime, info.updateTime)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public int hashCode() {
      int result = this.version * 31;
      LocalDateTime creationTime = this.creationTime;
      result = (result + (creationTime != null ? creationTime.hashCode() : 0)) * 31;
      LocalDateTime updateTime = this.updateTime;
      return result + (updateTime != null ? updateTime.hashCode() : 0);
   }

   public String toString() {
      return "ContainerInfo(version=" + this.version + ", creationTime=" + this.creationTime + ", updateTime=" + this.updateTime + ")";
   }
}
