package app.ui;

/**
 * Callback that receives a single value.
 */
public interface ResultCallback<T> {
  /**
   * A single abstract method, so a lambda can implement it.
   */
  void onResult(T t);
}
