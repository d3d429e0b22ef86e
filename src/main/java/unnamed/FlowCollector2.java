package unnamed;

/**
 * A flow's collector (kotlinx's FlowCollector) under the name the code uses: emit takes one value
 * and may suspend through the given continuation.
 */
public interface FlowCollector2 {
    Object emit(Object value, Continuation3 continuation);
}
