/*
 * Adds no members to ValueSource and only gives that contract another type name.
 */
package unnamed;

public interface ThemedDialogContract extends ValueSource {
}
