package unnamed;

/**
 * The page's second listener on its sticker view (PW_StickerView.stickerListener), which the page
 * attaches whenever its sticker view exists: every sticker event is handed to the page's own
 * handling of it (PageFragment is the sticker view's operation listener too).
 */
public final class StickerSelectListener implements EditorListener {

    public final PageFragment page;

    public StickerSelectListener(PageFragment page) {
        this.page = page;
    }

    @Override
    public void onItemSelected(StickerView sticker) {
        page.onItemSelected(sticker);
    }

    @Override
    public void onItemRemoved(StickerView sticker) {
        page.onItemRemoved(sticker);
    }

    @Override
    public void onItemResized(StickerView sticker) {
        page.onItemResized(sticker);
    }

    @Override
    public void onItemEdited(TextStickerView textSticker) {
        page.onItemEdited(textSticker);
    }

    @Override
    public void onItemMoved(StickerView sticker) {
        page.onItemMoved(sticker);
    }

    @Override
    public void onItemHighlighted(StickerView sticker) {
        page.onItemHighlighted(sticker);
    }

    @Override
    public void onItemDuplicated(StickerView sticker) {
        page.onItemDuplicated(sticker);
    }

    @Override
    public void onItemLayered(StickerView sticker) {
        page.onItemLayered(sticker);
    }

    @Override
    public void onLockChanged(boolean locked) {
        page.onLockChanged(locked);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        page.onVisibilityChanged(visible);
    }

    @Override
    public void onItemAdded(StickerView sticker) {
        page.onItemAdded(sticker);
    }
}
