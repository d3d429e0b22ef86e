package unnamed;

import java.util.ArrayList;

/**
 * Keeps the page template a page loads and the drawing stickers (hand-drawn strokes) of it, which
 * the page registers before it builds their views, so they are known even when a view fails.
 */
public final class Tracker {

    /** The page template loaded last. */
    public PageTemplate template;

    /** The drawing stickers of that template, in the order the page registered them. */
    public final ArrayList<StickerJson> drawingStickers = new ArrayList<>();

    /** A new template is loaded: it is kept, and the drawing stickers of the previous one are dropped. */
    public void addTemplate(PageTemplate template) {
        this.template = template;
        drawingStickers.clear();
    }

    /** A drawing sticker of the loaded template is registered. */
    public void addSticker(StickerJson sticker) {
        drawingStickers.add(sticker);
    }
}
