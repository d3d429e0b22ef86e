/*
 * Wraps one ActivityRef and bases equality and hashing on it alone. Two holders are equal when
 * their wrapped refs are equal, even if the holders are different subclasses. The no-arg
 * constructor creates a fresh ActivityRef.
 */
package unnamed;

public abstract class BaseModelHolder implements DictionaryHolder {
    private final ActivityRef wrapped;

    public BaseModelHolder() {
        this.wrapped = new ActivityRef();
    }

    public BaseModelHolder(ActivityRef obj) {
        this.wrapped = obj;
    }

    @Override
    public ActivityRef getRef() {
        return this.wrapped;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BaseModelHolder)) {
            return false;
        }
        // Only the wrapped references are compared, so equals stays consistent with hashCode
        // below.
        return this.wrapped.equals((((BaseModelHolder)obj)).wrapped);
    }

    @Override
    public int hashCode() {
        return this.wrapped.hashCode();
    }
}
