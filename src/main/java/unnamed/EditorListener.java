package unnamed;

/**
 * Sticker editor callbacks. Implementers need not override onStart, onEnd and onItemFlipped, which
 * default to no-ops.
 */
public interface EditorListener extends LayerListener {
    default void onStart() {}
    void onItemSelected(StickerView sticker);
    void onItemRemoved(StickerView sticker);
    void onItemResized(StickerView sticker);
    default void onItemFlipped(StickerView sticker) {}
    /**
     * Takes the text sticker type, unlike the other item callbacks.
     */
    void onItemEdited(TextStickerView textSticker);
    void onItemMoved(StickerView sticker);
    void onItemHighlighted(StickerView sticker);
    void onItemDuplicated(StickerView sticker);
    void onItemLayered(StickerView sticker);
    void onLockChanged(boolean locked);
    void onVisibilityChanged(boolean visible);
    void onItemAdded(StickerView sticker);
    default void onEnd() {}

    /** The drawing layer's strokes changed (drawn, erased or cleared). */
    default void onDrawingChanged() {}

    /** Whether the drawing layer can now undo and redo a stroke. */
    default void onUndoRedoStateChanged(boolean canUndo, boolean canRedo) {}

    /** A sticker view reports itself selected (the PDF sticker's name): the same as onItemSelected. */
    default void onStickerSelected(StickerView sticker) {
        onItemSelected(sticker);
    }

    /** A planner sticker gave up its selection; like onStart and onEnd, implementers need not react. */
    default void onStickerDeselected(StickerView sticker) {}

    /** A planner sticker was let go after a tap; like onStart and onEnd, implementers need not react. */
    default void onStickerReleased(StickerView sticker) {}

    /** A layer the page moved (alignment) is reported as a moved item. */
    @Override
    default void onLayerChanged(StickerView layer) {
        onItemMoved(layer);
    }

    /** A layer the page restored into the sticker view is reported as an added item. */
    @Override
    default void onLayerAdded(StickerView layer) {
        onItemAdded(layer);
    }


    /** A layer took the focus (the PDF layer's name when tapped): reported like a selection. */
    default void onStickerFocused(StickerView sticker) {
        onStickerSelected(sticker);
    }


    /** A layer was deleted (the page's delete action): reported as a removed item. */
    default void onStickerDeleted(StickerView sticker) {
        onItemRemoved(sticker);
    }
}
