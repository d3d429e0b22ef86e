package unnamed;

/**
 * The tooltip the editor page (PageFragment) holds in its tooltip field. Nothing in the code
 * builds one or reads more from it, so it has no members.
 */
public abstract class Tooltip {
}
