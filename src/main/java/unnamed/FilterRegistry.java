/*
 * Maps each FilterType to a Filter instance and hands them out through get. The map is filled in
 * the instance initializer, so every FilterRegistry, including the shared INSTANCE, gets its own
 * full set. Most types have an alias key that maps to the same object, and a lookup of an unmapped
 * type fails with an IOException.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

final public class FilterRegistry {

	public static final FilterRegistry INSTANCE = new FilterRegistry();

	/**
	 * Keys are FilterType values, and two keys can share one Filter object.
	 */
	public final HashMap<FilterType, Filter> filters = new HashMap<>();

	{
		// An instance initializer runs before the constructor body, so the map is complete before
		// get can be called.
		final Filter filter5 = new IndexedFilter(5);
		final Filter filter4 = new IndexedFilter(4);
		final Filter filter2 = new IndexedFilter(2);
		final Filter filter6 = new IndexedFilter(6);
		final Filter filter0 = new IndexedFilter(0);
		final Filter filter1 = new IndexedFilter(1);
		final Filter filter7 = new IndexedFilter(7);
		final Filter filter3 = new IndexedFilter(3);
		final Filter aNoneFilter = new NoOpFilter();

		// An alias returns the very same instance, so state kept in a filter is shared between
		// both keys.
		filters.put(FilterType.FILTER_5, filter5);
		filters.put(FilterType.FILTER_5_ALIAS, filter5);

		filters.put(FilterType.FILTER_4, filter4);
		filters.put(FilterType.FILTER_4_ALIAS, filter4);

		filters.put(FilterType.FILTER_2, filter2);
		filters.put(FilterType.FILTER_2_ALIAS, filter2);

		filters.put(FilterType.FILTER_6, filter6);
		filters.put(FilterType.FILTER_6_ALIAS, filter6);

		filters.put(FilterType.FILTER_0, filter0);
		filters.put(FilterType.FILTER_0_ALIAS, filter0);

		filters.put(FilterType.FILTER_1, filter1);
		filters.put(FilterType.FILTER_1_ALIAS, filter1);

		filters.put(FilterType.FILTER_7, filter7);
		filters.put(FilterType.FILTER_7_ALIAS, filter7);

		// FILTER_3 has no alias key, so looking up an alias for it falls through to the exception
		// in get.
		filters.put(FilterType.FILTER_3, filter3);

		filters.put(FilterType.NO_OP_FILTER, aNoneFilter);
	}

	public FilterRegistry() {
	}

	/**
	 * Never returns null: a type with no entry, or a null type, throws instead.
	 */
	public final Filter get(FilterType type) {
		final Filter filter = filters.get(type);
		if (filter == null) {
			// IOException is thrown without being declared
			throw sneakyThrow(new IOException("Invalid filter: " + type));
		}
		return filter;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
