/*
 * Append-only list whose items are later handed, in insertion order, to a Callback.
 */
package app.util.callback;

import java.util.LinkedList;
import java.util.List;

public class ForEachList<T> {

	private final List<T> items = new LinkedList<>();

	public void add(T item) {
		items.add(item);
	}

	public void forEach(Callback<T> consumer) {
		for (T item : items) {
			consumer.accept(item);
		}
	}
}
