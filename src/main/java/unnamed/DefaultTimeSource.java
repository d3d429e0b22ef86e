/*
 * Concrete TimeSource that adds nothing to what it inherits.
 */
package unnamed;

public final class DefaultTimeSource extends TimeSource {}
