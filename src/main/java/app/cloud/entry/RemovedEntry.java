/*
 * Records one removed entry by id and removal time, with identity based on the id alone.
 */
package app.cloud.entry;

import com.google.gson.annotations.SerializedName;

import org.threeten.bp.LocalDateTime;

public class RemovedEntry {

  @SerializedName("id")
  private String id;

  @SerializedName("remove_time")
  private LocalDateTime removeTime;

  public RemovedEntry(String id, LocalDateTime removeTime) {
    this.id = id;
    this.removeTime = removeTime;
  }

  public String getId() {
    return id;
  }

  public LocalDateTime getRemoveTime() {
    return removeTime;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;

    // Comparing exact classes means a subclass instance never equals a RemovedEntry. Because
    // removeTime is ignored, two removals of the same id are equal, and a set keeps only the
    // first.
    if (obj != null && RemovedEntry.class == obj.getClass()) {
      RemovedEntry that = (RemovedEntry) obj;
      return this.id.equals(that.id);
    }

    return false;
  }

  @Override
  public int hashCode() {
    // Hashes only the id to stay consistent with equals; a null id makes this method and equals
    // throw NullPointerException.
    return this.id.hashCode();
  }
}
