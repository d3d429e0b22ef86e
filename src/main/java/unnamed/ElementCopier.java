/*
 * Callback taking a Unit and a ContextElement. It stores each element into the shared elements
 * array at the slot held by the counter in index, then advances that counter.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ElementCopier implements Function2 {

    public final CoroutineContext[] elements;

    public final ElementWrapper index;

    public ElementCopier(CoroutineContext[] coroutineContexts, ElementWrapper elementWrapper) {
        this.elements = coroutineContexts;
        this.index = elementWrapper;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = (Unit) obj;
        ContextElement element = (ContextElement) obj2;
        Preconditions.checkNotNullParameter(unit, "<unused var>");
        Preconditions.checkNotNullParameter(element, "element");
        CoroutineContext[] target = this.elements;
        ElementWrapper counter = this.index;
        // elements needs a free slot for each call, since slot is used unchecked.
        int slot = counter.element;
        counter.element = slot + 1;
        target[slot] = element;
        return Unit.INSTANCE;
    }
}
