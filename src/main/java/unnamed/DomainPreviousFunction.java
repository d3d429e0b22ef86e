package unnamed;

/**
 * Steps backward through a domain set and returns null at the set's first element, which is read
 * once in the constructor, so iteration stops at the lower end.
 */
public final class DomainPreviousFunction extends StepIterator {
    public final DomainSet domain;
    public final Comparable lowerBound;

    public DomainPreviousFunction(DomainSet domain, Comparable comparable) {
        super(comparable);
        this.domain = domain;
        this.lowerBound = domain.first();
    }

    @Override
    public final Comparable previous(Object obj) {
        Comparable comparable = (Comparable) obj;
        return DomainSet.equalsValue(comparable, lowerBound) ? null : domain.domain.previous(comparable);
    }
}
