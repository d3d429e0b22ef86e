package unnamed;

/**
 * Told by the PDF loader (PdfLoader) once the PDF layer's document is open: the layer is redrawn
 * so its link areas show over the first rendered page.
 */
public final class PdfStickerRenderListener {

    /** The PDF layer whose document was loaded. */
    public final PdfStickerView sticker;

    public PdfStickerRenderListener(PdfStickerView sticker) {
        this.sticker = sticker;
    }

    /** The document is open with pageCount pages: the layer draws itself and its links again. */
    public void onInitiallyRendered(int pageCount) {
        sticker.invalidate();
    }
}
