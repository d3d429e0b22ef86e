/*
 * A MultiMap that memoizes its hashCode in cachedHash, where 0 means not yet computed. The
 * overridden mutators (clear, put, removeAt, setValueAt and putAll2) zero the cache before
 * delegating, so the next hashCode call recomputes it through super.hashCode.
 */
package unnamed;

public final class CachedHashArrayMap extends MultiMap {
    public int cachedHash;

    public CachedHashArrayMap(int size) {
        super(size);
    }

    @Override
    public final void clear() {
        this.cachedHash = 0;
        super.clear();
    }

    @Override
    public final Object put(Object k, Object v) {
        this.cachedHash = 0;
        return super.put(k, v);
    }

    @Override
    public final int hashCode() {
        // A map whose real hash is 0 is recomputed on every call, because 0 doubles as the
        // not-computed marker.
        if (this.cachedHash == 0) {
            this.cachedHash = super.hashCode();
        }
        return this.cachedHash;
    }

    @Override
    public final Object removeAt(int index) {
        this.cachedHash = 0;
        return super.removeAt(index);
    }

    @Override
    public final Object setValueAt(int index, Object value) {
        this.cachedHash = 0;
        return super.setValueAt(index, value);
    }

    @Override
    public final void putAll2(MultiMap map) {
        this.cachedHash = 0;
        super.putAll2(map);
    }
}
