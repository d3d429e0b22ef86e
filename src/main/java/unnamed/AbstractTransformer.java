/*
 * Empty abstract base; concrete subclasses must supply the methods of Disposable3.
 */
package unnamed;

public abstract class AbstractTransformer implements Disposable3 {
}
