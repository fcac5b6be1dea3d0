/*
 * Supplier-style interface whose call method produces a value from no arguments.
 */
package app.util.callback;

public interface Producer<T> {

	T call();

}
