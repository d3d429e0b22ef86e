/*
 * Combines a coroutine scope and a channel producer scope into one type.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.ProducerScope;

public interface ComposeHost extends CoroutineScope, ProducerScope {
}
