package unnamed;

/**
 * A PDF document: the low-level document (version, trailer, objects), its information dictionary
 * and the resource cache its pages share. The page splitter reads a source document through it and
 * builds each part as a new one.
 */
public final class ImageExporter {
    /** The low-level document holding the version and the trailer. */
    public final PdfDocument2 document;
    /** The information dictionary; read from the trailer's Info entry on first use. */
    public DictionaryWrapper information;
    /** Resource cache handed to each page read from this document; none unless one is set. */
    public Object option;

    /**
     * Starts an empty document stored as the memory setting says: its trailer's Root is a catalog
     * over a page tree with no kids yet.
     */
    public ImageExporter(CtrDecryptor memorySetting) {
        document = new PdfDocument2(new PdfInput(memorySetting));
        ActivityRef pages = new ActivityRef();
        pages.put(PdfNames.KEY_TYPE, PdfNames.valueOf("Pages"));
        pages.put(PdfNames.KIDS, new PdfXrefStream());
        pages.setInt(PdfNames.COUNT, 0);
        ActivityRef catalog = new ActivityRef();
        catalog.put(PdfNames.KEY_TYPE, PdfNames.valueOf("Catalog"));
        catalog.put(PdfNames.valueOf("Pages"), pages);
        document.trailer = new ActivityRef();
        document.trailer.put(PdfNames.FIRST, catalog);
    }

    /** The information dictionary, or null when the trailer has no Info dictionary. */
    public DictionaryWrapper getInformation() {
        if (information == null && document.trailer != null) {
            ActivityRef info = document.trailer.getObject(PdfNames.SECOND);
            if (info != null) {
                information = new DictionaryWrapper(info, 1);
            }
        }
        return information;
    }
}
