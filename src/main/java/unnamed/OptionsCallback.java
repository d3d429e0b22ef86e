/*
 * Declares no members of its own and only extends BaseListener.
 */
package unnamed;

public interface OptionsCallback extends BaseListener {
}
