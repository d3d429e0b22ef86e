package unnamed;

/**
 * The product record the editor page (PageFragment) holds in its product field. Nothing in the
 * code builds one or reads more from it, so it has no members.
 */
public abstract class ProductJson {
}
