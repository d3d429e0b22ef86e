package unnamed

import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageTree
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import java.io.OutputStream

/*
 * The PDF import's split step (PdfSplitter) names PDFBox's documents, page trees, pages and
 * rectangles by these calls; each is the served PDFBox member of the same meaning.
 */

/** The number of pages (getNumberOfPages). */
internal fun PDDocument.pageCount(): Int = numberOfPages

/** The document's page tree (getPages). */
internal fun PDDocument.pageTree(): PDPageTree = pages

/** Writes the document to the stream (save). */
internal fun PDDocument.write(out: OutputStream) = save(out)

/** The page tree itself, whose pages are read by index. */
internal fun PDPageTree.root(): PDPageTree = this

/** The page at the index (get). */
internal fun PDPageTree.pageAt(index: Int): PDPage = get(index)

/** The page's media box (getMediaBox). */
internal fun PDPage.mediaBox(): PDRectangle = mediaBox

internal fun PDRectangle.width(): Float = width

internal fun PDRectangle.height(): Float = height
