/*
 * Sub-interface of ScopedObserver that adds no methods.
 */
package unnamed;

public interface ExtendedMarker extends ScopedObserver {
}
