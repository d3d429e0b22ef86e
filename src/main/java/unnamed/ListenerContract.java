/*
 * Marker interface that adds no members to ViewBinder.
 */
package unnamed;

public interface ListenerContract extends ViewBinder {
}
