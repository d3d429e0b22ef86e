package unnamed;

/**
 * Common supertype of the media contents (MediaContent); it declares no members of its own.
 */
public interface BaseContent {
}
