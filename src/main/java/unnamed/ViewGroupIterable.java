/*
 * Wraps an ItemSequence so that each iterator() call starts a new ItemSequenceIterator over the
 * same shared source.
 */
package unnamed;

import java.util.Iterator;

/**
 * Iterable over an {@link ItemSequence}.
 */
public final class ViewGroupIterable implements Iterable, Rewindable {
  public final ItemSequence source;

  public ViewGroupIterable(ItemSequence source) {
    this.source = source;
  }

  @Override
  public Iterator iterator() {
    return new ItemSequenceIterator(source);
  }
}
