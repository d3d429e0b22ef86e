/*
 * Abstract holder type that adds nothing to Checks.
 */
package unnamed;

public abstract class BaseHolder extends Checks {}
