/*
 * A single-method contract that turns a TransformSource into a result of any type.
 */
package unnamed;

public interface Transformer2 {
    Object transform(TransformSource source);
}
