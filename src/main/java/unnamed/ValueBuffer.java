/*
 * Holds two arrays of the same given length, one for values and one for their handlers, with every
 * slot starting null.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ValueBuffer {
  public final Object[] values;
  public final ResultHandler[] handlers;

  public ValueBuffer(int size, CoroutineContext context) {
    values = new Object[size];
    handlers = new ResultHandler[size];
  }
}
