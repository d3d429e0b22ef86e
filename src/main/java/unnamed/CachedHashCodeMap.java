/*
 * LockSet that memoizes hashCode. Every mutator shown resets the cache to 0 before delegating, so
 * the next hashCode recomputes. Because 0 also means not computed, a map whose real hash is 0 is
 * recomputed on every call.
 */
package unnamed;

public final class CachedHashCodeMap extends LockSet {
	public int cachedHashCode;

	@Override
	public final void clear() {
		this.cachedHashCode = 0;
		super.clear();
	}

	@Override
	public final void putAll(LockSet other) {
		this.cachedHashCode = 0;
		super.putAll(other);
	}

	@Override
	public final int hashCode() {
		if (this.cachedHashCode == 0) {
			this.cachedHashCode = super.hashCode();
		}
		return this.cachedHashCode;
	}

	@Override
	public final Object removeAt(int index) {
		this.cachedHashCode = 0;
		return super.removeAt(index);
	}

	@Override
	public final Object setValueAt(int index, Object value) {
		this.cachedHashCode = 0;
		return super.setValueAt(index, value);
	}

	@Override
	public final Object put(Object key, Object value) {
		this.cachedHashCode = 0;
		return super.put(key, value);
	}

	public CachedHashCodeMap(int capacity) {
		super(capacity);
	}
}
