/*
 * Static helpers that build small mutable collections and transform lists, sets and maps through
 * the local Mapper and Predicate interfaces. Each map method allocates a target sized to its input
 * and hands it to its Into twin, which appends into any collection the caller gives and returns
 * that same object.
 */
package app.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class CollectionUtils {

	public interface Mapper<T, E> {
		E apply(T obj);
	}

	public interface Predicate<E> {
		boolean test(E obj);
	}

	public static <T> ArrayList<T> singletonArrayList(T item) {
		ArrayList<T> list = new ArrayList<>();
		list.add(item);
		return list;
	}

	@SafeVarargs
	public static <T> ArrayList<T> arrayListOf(T... items) {
		// Copying the fixed-size Arrays.asList view gives a list that can grow and shrink.
		return new ArrayList<>(Arrays.asList(items));
	}

	public static <T> Set<T> singletonSet(T item) {
		Set<T> set = new HashSet<>();
		set.add(item);
		return set;
	}

	/**
	 * Returns null both when nothing matches and when the first match is itself a null element.
	 */
	public static <E> E findFirst(List<E> list, Predicate<E> predicate) {
		for (E t : list) {
			if (predicate.test(t)) {
				return t;
			}
		}
		return null;
	}

	public static <T, E> List<E> mapList(List<T> list, Mapper<T, E> mapper) {
		List<E> target = new ArrayList<>(list.size());
		mapListInto(list, target, mapper);
		return target;
	}

	public static <T, E> List<E> mapListInto(List<T> list, List<E> target, Mapper<T, E> mapper) {
		for (T t : list) {
			target.add(mapper.apply(t));
		}

		return target;
	}

	public static <K, E, T> Map<K, T> mapValues(Map<K, E> map, Mapper<E, T> mapper) {
		Map<K, T> target = new HashMap<>(map.size());
		mapValuesInto(map, target, mapper);
		return target;
	}

	/**
	 * Keys already in target are overwritten and its other entries are kept.
	 */
	public static <K, E, T> Map<K, T> mapValuesInto(Map<K, E> map, Map<K, T> target, Mapper<E, T> mapper) {
		for (Map.Entry<K, E> entry : map.entrySet()) {
			target.put(entry.getKey(), mapper.apply(entry.getValue()));
		}

		return target;
	}

	/**
	 * The result can be smaller than the input when two elements map to equal values, e.g. {1, -1}
	 * mapped with x -> x * x yields {1}.
	 */
	public static <T, E> Set<E> mapSet(Set<T> set, Mapper<T, E> mapper) {
		Set<E> target = new HashSet<>(set.size());
		mapSetInto(set, target, mapper);
		return target;
	}

	public static <T, E> Set<E> mapSetInto(Set<T> set, Set<E> target, Mapper<T, E> mapper) {
		for (T t : set) {
			target.add(mapper.apply(t));
		}

		return target;
	}

	public static <T, E> Set<E> mapListToSet(List<T> list, Mapper<T, E> mapper) {
		Set<E> target = new HashSet<>(list.size());
		mapListToSetInto(list, target, mapper);
		return target;
	}

	public static <T, E> Set<E> mapListToSetInto(List<T> list, Set<E> target, Mapper<T, E> mapper) {
		for (T t : list) {
			target.add(mapper.apply(t));
		}

		return target;
	}

	/**
	 * Removes through the collection's own iterator, so the collection must support
	 * Iterator.remove. A null filter fails before any element is touched.
	 */
	public static <E> boolean removeIf(Collection<E> current, Predicate<? super E> filter) {
		Objects.requireNonNull(filter);
		boolean removed = false;
		final Iterator<E> each = current.iterator();
		while (each.hasNext()) {
			if (filter.test(each.next())) {
				each.remove();
				removed = true;
			}
		}
		return removed;
	}
}
