/*
 * Marker interface that adds no members beyond those inherited from BaseListener.
 */
package unnamed;

public interface ComponentProvider2 extends BaseListener {
}
