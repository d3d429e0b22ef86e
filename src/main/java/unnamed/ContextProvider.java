/*
 * Interface that extends BaseListener and adds no members of its own.
 */
package unnamed;

public interface ContextProvider extends BaseListener {
}
