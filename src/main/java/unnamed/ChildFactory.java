/*
 * A Flow that can build another Flow from a coroutine context, an int and a BufferOverflow policy.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;

public interface ChildFactory extends Flow {

    Flow createChild(CoroutineContext coroutineContext, int i, BufferOverflow childRequest);
}
