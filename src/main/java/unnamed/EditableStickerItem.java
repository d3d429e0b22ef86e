package unnamed;

/**
 * Marks a sticker view that the editor re-selects for editing after a template is applied (the
 * page's selectSticker(1, view)). No running sticker view is known to carry it, so none does yet;
 * it declares no members because the editor calls none.
 */
public interface EditableStickerItem {
}
