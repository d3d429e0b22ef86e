package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface ChildFactory extends Flow {

    /**
     * Builds a child flow from the given context and request.
     */
    Flow createChild(CoroutineContext coroutineContext, int i, ChildRequest childRequest);
}
