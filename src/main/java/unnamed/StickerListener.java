package unnamed;

/**
 * Marks the editor parts that take sticker events; callers reach them through their own type.
 */
public interface StickerListener {
}
