/*
 * Manual order, or creation time, name or size in either direction.
 */
package app.cloud.entry;

public enum SortOrder {
  MANUAL, CREATION_TIME_ASC, CREATION_TIME_DESC, NAME_A_Z, NAME_Z_A, SIZE_ASC, SIZE_DESC;

  private SortOrder() {
  }
}
