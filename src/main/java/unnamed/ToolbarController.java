package unnamed;

/**
 * The toolbar controller the editor page (PageFragment) holds in its toolbarController field and
 * drops on release. Nothing in the code builds one or reads more from it, so it has no members.
 */
public abstract class ToolbarController {
}
