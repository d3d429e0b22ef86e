package unnamed;

/**
 * The sticker view's listener as the page reads it for layer events: a layer it moved (an
 * alignment step) or a layer it restored into the view. The sticker view's EditorListener is
 * one, handing these on to its own moved and added callbacks.
 */
public interface LayerListener {
    void onLayerChanged(StickerView layer);

    void onLayerAdded(StickerView layer);

    /** A layer an edge handle dragged was updated: it is a moved layer (onLayerChanged). */
    default void onLayerUpdated(StickerView layer) {
        onLayerChanged(layer);
    }
}
