/*
 * Two-argument callback that consumes a pair of values and returns nothing.
 */
package app.util.callback;

public interface BiCallback<T, P> {
    void accept(T t, P p);
}
