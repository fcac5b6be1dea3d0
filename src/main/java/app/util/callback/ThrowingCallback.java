/*
 * Single-value consumer whose accept method may throw any checked exception.
 */
package app.util.callback;

public interface ThrowingCallback<T> {
	void accept(T value) throws Exception;
}
