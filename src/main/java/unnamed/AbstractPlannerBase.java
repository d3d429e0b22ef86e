/*
 * Declares an abstract, empty subtype of ImageUtils that adds no members.
 */
package unnamed;

public abstract class AbstractPlannerBase extends ImageUtils {
}
