package unnamed;

/**
 * The background image manager the editor page (PageFragment) holds in its backgroundImageManager
 * field. Nothing in the code builds one or reads more from it, so it has no members.
 */
public abstract class BackgroundImageManager {
}
