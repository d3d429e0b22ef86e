package unnamed;

public final class ElementCollector2 implements FlowCollector2 {
    public final ElementRef elementHolder;

    public ElementCollector2(ElementRef elementRef) {
        this.elementHolder = elementRef;
    }

    @Override
    public final Object emit(Object obj, Continuation3 continuation) {
        this.elementHolder.element = obj;
        throw new AbortCollectException(this);
    }
}
