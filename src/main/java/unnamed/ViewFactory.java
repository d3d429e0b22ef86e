/*
 * Creates a ValueStream from a parent coroutine context, flags and buffer mode.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface ViewFactory extends ValueStream {
    ValueStream createView(CoroutineContext parent, int flags,
                    BufferMode ops);
}
