/*
 * Represents two kinds of item change: a trash change carrying a set of removed items with their
 * removal times, and an order change carrying a sort order as a plain string. Subclasses reach the
 * private base constructor through the marker constructor. Both kinds define equals, hashCode and
 * toString over their fields.
 */
package app.cloud.trash;

import com.google.gson.annotations.SerializedName;

import java.util.HashSet;
import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.LocalDateTime;

public abstract class ItemChange {

  private ItemChange() {
  }

  // Constructor used by the subclasses; the marker argument is always null.
  public ItemChange(DefaultConstructorMarker marker) {
    this();
  }

  public static final class Trash extends ItemChange {

    /**
     * Unlike RemovedEntry, equality here covers both id and removeTime, so the same id removed at
     * two different times gives two distinct set elements.
     */
    public static final class RemovedItem {

      @SerializedName("id")
      private final String id;

      @SerializedName("remove_time")
      private final LocalDateTime removeTime;

      /**
       * Neither argument is null-checked; equals and hashCode handle null fields.
       */
      public RemovedItem(String id, LocalDateTime removeTime) {
        this.id = id;
        this.removeTime = removeTime;
      }

      public final String getId() {
        return this.id;
      }

      public final LocalDateTime getRemoveTime() {
        return this.removeTime;
      }

      public boolean equals(Object other) {
        if (this != other) {
          if (other instanceof RemovedItem) {
            RemovedItem that = (RemovedItem) other;
            if (Intrinsics.areEqual(this.id, that.id) && Intrinsics.areEqual(this.removeTime, that.removeTime)) {
              return true;
            }
          }

          return false;
        } else {
          return true;
        }
      }

      /**
       * Computes id*31 + removeTime, with 0 for either part when it is null.
       */
      public int hashCode() {
        String itemId = this.id;
        int result = (itemId != null ? itemId.hashCode() : 0) * 31;
        LocalDateTime time = this.removeTime;
        return result + (time != null ? time.hashCode() : 0);
      }

      public String toString() {
        return "RemovedItem(id=" + this.id + ", removeTime=" + this.removeTime + ")";
      }
    }

    @SerializedName("elements")
    private final Set<RemovedItem> elements;

    // Default-argument constructor: bit 0 of the mask selects an empty set.
    public Trash(Set elements, int defaults, DefaultConstructorMarker marker) {
      // Any odd mask discards the passed set even when it is non-null. Mask 0 passes the set
      // through, and a null set then fails the check in the main constructor.
      this((defaults & 1) != 0 ? new HashSet() : elements);
    }

    public final Set<RemovedItem> getElements() {
      // Returns the stored set itself, not a copy.
      return this.elements;
    }

    public Trash(Set<RemovedItem> elements) {
      super(null);
      Intrinsics.checkNotNullParameter(elements, "elements");
      this.elements = elements;
    }

    /**
     * Mask 1 takes the default branch, so a new Trash starts with its own empty HashSet, which
     * callers can fill through getElements.
     */
    public Trash() {
      this(null, 1, null);
    }

    public boolean equals(Object other) {
      if (this != other) {
        if (other instanceof Trash) {
          Trash that = (Trash) other;
          if (Intrinsics.areEqual(this.elements, that.elements)) {
            return true;
          }
        }

        return false;
      } else {
        return true;
      }
    }

    public int hashCode() {
      Set set = this.elements;
      return set != null ? set.hashCode() : 0;
    }

    public String toString() {
      return "Trash(elements=" + this.elements + ")";
    }
  }

  public static final class Order extends ItemChange {

    /**
     * Kept as a string, unlike the SortOrder enum in the entry model; null is accepted and hashes
     * to 0.
     */
    @SerializedName("order_type")
    private String orderType;

    public final String getOrderType() {
      return this.orderType;
    }

    public Order(String orderType) {
      super(null);
      this.orderType = orderType;
    }

    public boolean equals(Object other) {
      if (this != other) {
        if (other instanceof Order) {
          Order that = (Order) other;
          if (Intrinsics.areEqual(this.orderType, that.orderType)) {
            return true;
          }
        }

        return false;
      } else {
        return true;
      }
    }

    public int hashCode() {
      String value = this.orderType;
      return value != null ? value.hashCode() : 0;
    }

    public String toString() {
      return "Order(orderType=" + this.orderType + ")";
    }
  }
}
