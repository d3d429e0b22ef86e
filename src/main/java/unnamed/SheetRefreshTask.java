package unnamed;

/**
 * The refresh task a purchase sheet holds in its refreshTask field. Nothing in the code builds one or reads more from it, so it has no members.
 */
public abstract class SheetRefreshTask {
}
