/*
 * Two-argument function interface that maps a pair of values to a result.
 */
package app.util.callback;

public interface BiFunction<T, P, L> {
    L apply(T t, P p);
}
