/*
 * Combines Flow and ValueEmitter into a single type and adds no methods of its own.
 */
package unnamed;

public interface DualSourceListener extends Flow, ValueEmitter {
}
