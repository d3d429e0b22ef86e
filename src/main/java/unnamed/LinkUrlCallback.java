package unnamed;

/**
 * The add-link sheet's URL callback (AddLinkFragment.mUrlCallback). The sheet only holds it; no
 * member of it is called.
 */
public interface LinkUrlCallback {
}
