/*
 * Marker interface that extends BaseListener and declares nothing of its own.
 */
package unnamed;

public interface ComponentRegistrar2 extends BaseListener {
}
