/*
 * Declares a subtype of BaseContent that adds no members of its own.
 */
package unnamed;

public interface MediaContent extends BaseContent {
}
