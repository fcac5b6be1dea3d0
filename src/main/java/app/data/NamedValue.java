/*
 * Wraps one immutable string value and exposes it through getValue.
 */
package app.data;

public class NamedValue {

  private final String value;

  public NamedValue(String value, boolean isReadOnly) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }
}
