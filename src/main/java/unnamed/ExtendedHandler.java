/*
 * Extends ViewBinder under another name and adds no methods.
 */
package unnamed;

public interface ExtendedHandler extends ViewBinder {
}
