/*
 * Translates between two sort-order enums that share the same seven constant names, one used for
 * cloud entries and one for media elements, mapping each constant to its same-named partner. The
 * two methods mirror each other exactly, so a value mapped one way and back returns unchanged for
 * every constant and for null. A constant added to either enum needs a matching case in the method
 * that reads it.
 */
package app.crypt;

import app.cloud.entry.SortOrder;

import kotlin.NoWhenBranchMatchedException;

public final class SortOrderMapper {
   // A null sort order maps to null.
   public static final app.photos.media.element.model.SortOrder fromEntrySortOrder(final SortOrder sortOrder) {
      final app.photos.media.element.model.SortOrder result;
      if (sortOrder == null) {
         result = null;
      } else {
         // The null test above is needed because a switch on a null enum reference throws
         // NullPointerException.
         switch (sortOrder) {
            case MANUAL:
               result = app.photos.media.element.model.SortOrder.MANUAL;
               break;
            case CREATION_TIME_DESC:
               result = app.photos.media.element.model.SortOrder.CREATION_TIME_DESC;
               break;
            case CREATION_TIME_ASC:
               result = app.photos.media.element.model.SortOrder.CREATION_TIME_ASC;
               break;
            case NAME_A_Z:
               result = app.photos.media.element.model.SortOrder.NAME_A_Z;
               break;
            case NAME_Z_A:
               result = app.photos.media.element.model.SortOrder.NAME_Z_A;
               break;
            case SIZE_ASC:
               result = app.photos.media.element.model.SortOrder.SIZE_ASC;
               break;
            case SIZE_DESC:
               result = app.photos.media.element.model.SortOrder.SIZE_DESC;
               break;
            // A constant added to the cloud enum without a case here throws
            // NoWhenBranchMatchedException rather than returning null, so a null result always
            // means null input.
            default:
               throw new NoWhenBranchMatchedException();
         }
      }

      return result;
   }

   // A null sort order maps to null.
   public static final SortOrder toEntrySortOrder(final app.photos.media.element.model.SortOrder sortOrder) {
      final SortOrder result;
      if (sortOrder == null) {
         result = null;
      } else {
         switch (sortOrder) {
            case MANUAL:
               result = SortOrder.MANUAL;
               break;
            case CREATION_TIME_DESC:
               result = SortOrder.CREATION_TIME_DESC;
               break;
            case CREATION_TIME_ASC:
               result = SortOrder.CREATION_TIME_ASC;
               break;
            case NAME_A_Z:
               result = SortOrder.NAME_A_Z;
               break;
            case NAME_Z_A:
               result = SortOrder.NAME_Z_A;
               break;
            case SIZE_ASC:
               result = SortOrder.SIZE_ASC;
               break;
            case SIZE_DESC:
               result = SortOrder.SIZE_DESC;
               break;
            // Same rule as fromEntrySortOrder: a constant added without a case throws here, and null comes
            // back only for null input.
            default:
               throw new NoWhenBranchMatchedException();
         }
      }

      return result;
   }
}
