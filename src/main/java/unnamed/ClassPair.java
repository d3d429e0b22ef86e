/*
 * Holds a source class, a target class and the ResultTransformer paired with them; all three
 * fields are final and set once by the constructor.
 */
package unnamed;

public final class ClassPair {
    public final Class sourceClass;
    public final Class targetClass;
    public final ResultTransformer transformer;

    public ClassPair(Class sourceClass, Class targetClass, ResultTransformer resultTransformer) {
        this.sourceClass = sourceClass;
        this.targetClass = targetClass;
        this.transformer = resultTransformer;
    }
}
