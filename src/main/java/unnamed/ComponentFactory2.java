/*
 * Contract for building a ListMerger from an input, its options and a context.
 */
package unnamed;

public interface ComponentFactory2 {
    ListMerger create(FactoryInput input, FactoryOptions options, FactoryContext context);
}
