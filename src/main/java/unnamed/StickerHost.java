package unnamed;

/**
 * Marks a page that hosts stickers; callers reach it through its own type.
 */
public interface StickerHost {
}
