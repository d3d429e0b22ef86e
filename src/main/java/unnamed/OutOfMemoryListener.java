package unnamed;

/**
 * Marks the screen that hosts a drawing view (PageFragment, StickerEditFragment); the drawing view
 * keeps it as its out-of-memory callback, and the editor card as the screen it may restart.
 */
public interface OutOfMemoryListener extends RestartCallback {
}
