/*
 * Enum with a single constant, VALUE, giving exactly one instance.
 */
package unnamed;

public enum SingleValueEnum {
    VALUE;
}
