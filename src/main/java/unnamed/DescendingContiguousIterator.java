/*
 * Lazy iterator over an owner's range set. rangeIterator walks the reversed set, and
 * currentIterator holds one range's descending values over owner.domain; computeNext refills it
 * each time it runs out.
 */
package unnamed;

/** Walks the ranges from last to first and yields each range's values in descending order. */
public final class DescendingContiguousIterator extends IteratorBase {

  public final SortedRanges.RangeSetOwner owner;
  public final RangeIterator rangeIterator;
  public RangeIterator currentIterator;

  public DescendingContiguousIterator(SortedRanges.RangeSetOwner owner) {
    super();
    this.owner = owner;
    this.rangeIterator = owner.parent.rangeSet.reverse().iterator();
    this.currentIterator = EmptyIterators.EMPTY;
  }

  @Override
  public final Object computeNext() {
    // Loops rather than testing once, so ranges that yield no values are passed over.
    while (!currentIterator.hasNext()) {
      if (rangeIterator.hasNext()) {
        currentIterator =
            ContiguousValueSet.create((ValueRange) rangeIterator.next(), owner.domain).descendingIterator();
      } else {
        state = IteratorState.DONE;
        return null;
      }
    }
    return currentIterator.next();
  }
}
