package unnamed;

import java.util.List;

/**
 * Told the outcome of a PDF import started through PdfLinkHelper.startExtraction, on the main
 * thread: the imported pages (each split into its own PDF file, PdfSplitter) with the document's
 * title, or null when the import failed. A cancelled or failed split gives an empty page list.
 * The import screens' callbacks (FolderEditCallbacks, PdfImportHandler) implement it.
 */
public interface LinkExtractionListener {
    void onPdfImported(kotlin.Pair<List<PdfPageInfo>, String> result);
}
