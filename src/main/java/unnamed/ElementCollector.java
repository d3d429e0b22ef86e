/*
 * Fills an array with one element per call, using a shared counter as the write position, and
 * always returns EmptyResult.INSTANCE.
 */
package unnamed;

public final class ElementCollector implements BinaryFunction {

    public final CallerContext[] elements;

    public final IntCounter index;

    public ElementCollector(CallerContext[] callerContextArr, IntCounter intRef) {
        this.elements = callerContextArr;
        this.index = intRef;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Preconditions2.checkNotNullParameter((EmptyResult) obj, "<unused var>");
        Preconditions2.checkNotNullParameter((ContextElement) obj2, "element");
        CallerContext[] callerContextArr = this.elements;
        // Post-increment: with the counter at 0 the element lands in slot 0 and the counter
        // becomes 1; the array must have room for every call, or the write throws
        // ArrayIndexOutOfBoundsException.
        int i = this.index.element;
        this.index.element = i + 1;
        callerContextArr[i] = (ContextElement) obj2;
        return EmptyResult.INSTANCE;
    }
}
