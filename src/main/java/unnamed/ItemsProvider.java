package unnamed;

/**
 * The role ItemsHolder declares: a holder of an item array. Nothing calls a member through this
 * type (the callers read ItemsHolder's items field directly), so it declares none.
 */
public interface ItemsProvider {
}
