/*
 * Adds no behaviour of its own and relies entirely on BaseMoveHandler.
 */
package unnamed;

public final class DefaultPageMoveCallback extends BaseMoveHandler {}
