package unnamed;

/**
 * The PDF view's page-part loader: PdfStickerView builds one for its PdfView and hands it to the
 * view (PdfView.tileManager). It knows the view whose pages it loads; the view itself draws
 * nothing beyond its current page number, so this loader keeps no tiles of its own yet.
 */
public final class TileManager {

    /** The PDF view whose pages this loader serves. */
    public final PdfView view;

    public TileManager(PdfView view) {
        this.view = view;
    }
}
