/*
 * Holds an input class, an output class and a ModelTransformer together in final fields that are
 * set once in the constructor.
 */
package unnamed;

public final class ConverterRegistryEntry {
    public final Class inputClass;
    public final Class outputClass;
    public final ModelTransformer converter;

    public ConverterRegistryEntry(Class inputClass, Class outputClass, ModelTransformer converter) {
        this.inputClass = inputClass;
        this.outputClass = outputClass;
        this.converter = converter;
    }
}
