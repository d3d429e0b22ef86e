/*
 * Abstract base that passes 0 to its superclass constructor for every subclass.
 */
package unnamed;

public abstract class IntKeyedTask extends AssetUtil {
    protected IntKeyedTask() {
        super(0);
    }
}
