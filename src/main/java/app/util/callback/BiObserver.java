/*
 * Two-argument consumer, shaped like BiCallback but a separate type.
 */
package app.util.callback;

public interface BiObserver<T, P> {
    void accept(T t, P p);
}
