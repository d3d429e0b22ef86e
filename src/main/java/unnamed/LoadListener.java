/*
 * BaseListener subtype that declares no methods of its own.
 */
package unnamed;

public interface LoadListener extends BaseListener {
}
