/*
 * Walks a ContiguousRange from a given first value, asking the range's domain for each following
 * value and stopping after the range's last value.
 */
package unnamed;

public final class DomainSuccessor extends SuccessorIterator {
    public final ContiguousRange range;
    public final Comparable last;

    public DomainSuccessor(ContiguousRange range, Comparable first) {
        super(first);
        this.range = range;
        this.last = range.last();
    }

    @Override
    public final Comparable computeNext(Object obj) {
        Comparable value = (Comparable) obj;
        // Null is returned once the current value equals last, rather than asking the domain to
        // step past the end of the range.
        return ContiguousRange.valuesEqual(value, this.last) ? null : this.range.domain.next(value);
    }
}
