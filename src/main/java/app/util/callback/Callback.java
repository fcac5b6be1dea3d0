/*
 * Single-argument callback that consumes one value and returns nothing.
 */
package app.util.callback;

public interface Callback<T> {

	void accept(T value);

}
