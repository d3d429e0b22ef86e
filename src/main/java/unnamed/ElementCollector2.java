/*
 * Flow collector that keeps one element. It stores the emitted value in the shared holder, then
 * throws AbortCollectException carrying itself, which ends collection after that element.
 */
package unnamed;

import kotlin.jvm.internal.Ref;

public final class ElementCollector2 implements FlowCollector2 {
    public final Ref.ObjectRef elementHolder;

    public ElementCollector2(Ref.ObjectRef elementRef) {
        this.elementHolder = elementRef;
    }

    @Override
    public final Object emit(Object obj, Continuation3 continuation) {
        this.elementHolder.element = obj;
        throw new AbortCollectException(this);
    }
}
