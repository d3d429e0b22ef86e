package unnamed;

/**
 * The layer controller the editor page (PageFragment) holds in its layerController field and drops
 * on release. Nothing in the code builds one or reads more from it, so it has no members.
 */
public abstract class LayerController {
}
