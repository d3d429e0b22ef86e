/*
 * Abstract subclass of RectScaleUtils that declares no members of its own.
 */
package unnamed;

public abstract class PlannerBaseTask extends RectScaleUtils {
}
