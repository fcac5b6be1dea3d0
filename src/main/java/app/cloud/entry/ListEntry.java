/*
 * Models list entries as Gson-mapped objects that share an id, a creation time, an update time and
 * a kind tag. There are two concrete forms: an order entry holding a sort order, and a trash entry
 * holding a set of removed entries. Each subclass constructor passes its own fixed Kind up to the
 * base, so the serialized "type" field always matches the subclass. Only the update time and the
 * order type can change after construction.
 */
package app.cloud.entry;

import com.google.gson.annotations.SerializedName;

import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.LocalDateTime;

public abstract class ListEntry {

  public static enum Kind {
    /**
     * The serialized names make Gson write and read these constants as "order" and "trash" rather
     * than by their Java names.
     */
    @SerializedName("order")
    ORDER, @SerializedName("trash")
    TRASH;

    private Kind() {
    }
  }

  public static final class OrderEntry extends ListEntry {

    @SerializedName("order_type")
    private SortOrder orderType;

    public final SortOrder getOrderType() {
      return this.orderType;
    }

    public final void setOrderType(SortOrder orderType) {
      // Null is rejected here with an exception, so orderType stays non-null after construction
      // and after every set.
      Intrinsics.checkNotNullParameter(orderType, "<set-?>");
      this.orderType = orderType;
    }

    public OrderEntry(String id, LocalDateTime creationTime, LocalDateTime updateTime,
        SortOrder orderType) {
      // The update time is not checked, so an entry may be built without one; id, creation time
      // and order type must be non-null.
      super(id, creationTime, updateTime, Kind.ORDER, null);
      Intrinsics.checkNotNullParameter(id, "id");
      Intrinsics.checkNotNullParameter(creationTime, "creationTime");
      Intrinsics.checkNotNullParameter(orderType, "orderType");
      this.orderType = orderType;
    }
  }

  public static final class TrashEntry extends ListEntry {

    @SerializedName("elements")
    private Set<? extends RemovedEntry> elements;

    public final Set<RemovedEntry> getElements() {
      // Returns the stored set itself, not a copy, viewed through an unchecked cast from the
      // wildcard type.
      return (Set<RemovedEntry>) this.elements;
    }

    public TrashEntry(String id, LocalDateTime creationTime, LocalDateTime updateTime,
        Set<? extends RemovedEntry> elements) {
      super(id, creationTime, updateTime, Kind.TRASH, null);
      Intrinsics.checkNotNullParameter(id, "id");
      Intrinsics.checkNotNullParameter(creationTime, "creationTime");
      Intrinsics.checkNotNullParameter(elements, "elements");
      this.elements = elements;
    }
  }

  @SerializedName("id")
  private final String id;

  @SerializedName("creation_time")
  private final LocalDateTime creationTime;

  @SerializedName("update_time")
  private LocalDateTime updateTime;

  @SerializedName("type")
  private final Kind type;

  /**
   * This constructor performs no null checks; the subclass constructors check id and creation time
   * after this call returns.
   */
  private ListEntry(String id, LocalDateTime creationTime, LocalDateTime updateTime,
      Kind type) {
    this.id = id;
    this.creationTime = creationTime;
    this.updateTime = updateTime;
    this.type = type;
  }

  // Constructor used by the subclasses; the marker argument is always null.
  public ListEntry(String id, LocalDateTime creationTime, LocalDateTime updateTime, Kind type,
      DefaultConstructorMarker marker) {
    this(id, creationTime, updateTime, type);
  }

  public final LocalDateTime getCreationTime() {
    return this.creationTime;
  }

  public final String getId() {
    return this.id;
  }

  public final Kind getType() {
    return this.type;
  }

  public final LocalDateTime getUpdateTime() {
    return this.updateTime;
  }

  /**
   * Accepts null, unlike the order type setter.
   */
  public final void setUpdateTime(LocalDateTime updateTime) {
    this.updateTime = updateTime;
  }
}
