/*
 * Shows the pairs in a flat array of alternating key and value slots as an immutable set of map
 * entries. Entry i takes its key from slot 2*i+keyOffset and its value from the partner slot
 * 2*i+(keyOffset^1); with keyOffset 1, entry 2 reads its key from [5] and its value from [4].
 * Iteration and copying go through asList, which builds a new entry on each get.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import java.util.AbstractMap;
import java.util.Map;
import java.util.Objects;
import com.google.common.collect.ImmutableSet;

public class RegularImmutableMapEntrySet extends ImmutableSet {



	public final transient n82 map;
	public final transient Object[] entries;
	public final transient int keyOffset;
	public final transient int entryCount;


	public RegularImmutableMapEntrySet(n82 map, Object[] entries, int keyOffset, int entryCount) {
		this.map = map;
		this.entries = entries;
		this.keyOffset = keyOffset;
		this.entryCount = entryCount;
	}


	@Override
	public boolean contains(Object object) {
		// Looks up the entry's key in the backing map and compares the values, so a non-entry or
		// an entry with a null value is never contained.
		if (object instanceof Map.Entry) {
			Map.Entry<?, ?> entry = (Map.Entry) object;
			Object key = entry.getKey();
			Object value = entry.getValue();
			if (value != null && value.equals(map.get(key))) {
				return true;
			}
		}

		return false;
	}



	@Override
	public int copyIntoArray(Object[] dst, int offset) {
		return this.asList().copyIntoArray(dst, offset);
	}


	@Override
	public ImmutableList createAsList() {
		return new ImmutableList() {
			@Override
			public Map.Entry<Object, Object> get(int index) {
				// The index is checked against entryCount, not the array length, so slots past the
				// last entry stay out of reach.
				Checks.checkIndex(index, RegularImmutableMapEntrySet.this.entryCount);
				Object key = RegularImmutableMapEntrySet.this.entries[2 * index + RegularImmutableMapEntrySet.this.keyOffset];
				Objects.requireNonNull(key);
				Object value = RegularImmutableMapEntrySet.this.entries[2 * index + (RegularImmutableMapEntrySet.this.keyOffset ^ 1)];
				Objects.requireNonNull(value);
				return new AbstractMap.SimpleImmutableEntry<>(key, value);
			}

			@Override
			public boolean isPartialView() {
				return true;
			}

			@Override
			public int size() {
				return RegularImmutableMapEntrySet.this.entryCount;
			}

			@Override
			public Object writeReplace() {
				return super.writeReplace();
			}
		};
	}

	@Override
	public boolean isPartialView() {
		return true;
	}

	@Override
	public int size() {
		return this.entryCount;
	}
	@Override
	public Object writeReplace() {
		return super.writeReplace();
	}
	@Override
	public EntryIterator iterator() {
		return this.asList().iterator();
	}
}
