/*
 * Stores each emitted value in the holder, then throws EarlyExitException carrying this sink to
 * stop the emitting flow.
 */
package unnamed;

public final class ElementSink implements ValueEmitter {
 public final ValueHolder2 holder;

 public ElementSink(ValueHolder2 holder) {
  this.holder = holder;
 }

 @Override
 public final Object emit(Object value, Continuation4 continuation) {
  holder.element = value;
  throw new EarlyExitException(this);
 }
}
