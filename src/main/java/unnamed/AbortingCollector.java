package unnamed;

/**
 * A collector that stores the emitted value and then aborts the collection.
 */
public final class AbortingCollector implements ValueEmitter {
  public final ValueHolder2 holder;
  
  public AbortingCollector(ValueHolder2 holder) {
    this.holder = holder;
  }
  
  @Override
  public final Object emit(Object value, Continuation4 continuation) {
    holder.element = value;
    throw new CollectionAbortedException(this);
  }
}
