/*
 * Declares conversion operations over continuation, value-source, updater and combiner arguments,
 * plus a store accessor.
 */
package unnamed;

public interface Converter {
    Object parse(ContinuationBase string);
    Object serialize(ValueSource obj);
    Object merge(UpdateFunction updater, ContinuationBase filter);
    Object apply(CombineFunction combiner, ContinuationBase filter);
    ValueFlow getStore();
}
