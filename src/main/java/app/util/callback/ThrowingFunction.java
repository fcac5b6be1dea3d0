/*
 * Function from one value to another whose apply may throw checked exceptions.
 */
package app.util.callback;

public interface ThrowingFunction<E, T> {
	T apply(E source) throws Exception;
}
