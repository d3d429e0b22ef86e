/*
 * Listener that also reports its arity as an integer count.
 */
package unnamed;

public interface HasArity extends BaseListener {
    int getArity();
}
