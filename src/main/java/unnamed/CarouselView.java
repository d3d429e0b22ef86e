package unnamed;

/**
 * The PDF layer of a PdfStickerView (its carouselView) as ZoomDispatcher.onZoomEnd reaches it
 * when the zoom has moved by 1.0 or more since the last refresh: contentView is the sticker,
 * whose refresh redraws the PDF pages, and update redraws the sticker itself.
 */
public final class CarouselView {
    public final PdfStickerView contentView;

    public CarouselView(PdfStickerView contentView) {
        this.contentView = contentView;
    }

    /** Redraws the sticker after its PDF pages were refreshed. */
    public void update() {
        contentView.invalidate();
    }
}
