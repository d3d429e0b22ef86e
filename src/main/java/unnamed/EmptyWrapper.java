/*
 * Declares a final Wrapper subtype with no members of its own.
 */
package unnamed;

public final class EmptyWrapper extends Wrapper {
}
