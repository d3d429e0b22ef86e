package unnamed

import java.io.File

/**
 * One page of an imported PDF (PdfSplitter, the PDF import's split step): the page's own
 * single-page PDF file, its size for the editor (the page scaled so its shorter side is at least
 * 1080) and its size in the document, its links, the page's link id ("planwiz://" and a UUID,
 * which other pages' internal links point to) and its rendered preview. The import listeners
 * (FolderEditCallbacks.onPdfImported) build a page holding one full-page PDF item from it.
 *
 * The split step names the document size width and height, and the page size comes first.
 */
class PdfPageInfo(
    file: File,
    pageWidth: Int,
    pageHeight: Int,
    hyperLinks: ArrayList<HyperLink>,
    hyperlinkId: String,
    width: Float,
    height: Float,
    sampleImagePath: String
) {
    @JvmField val file: File = file
    @JvmField val width: Float = pageWidth.toFloat()
    @JvmField val height: Float = pageHeight.toFloat()
    @JvmField val docWidth: Float = width
    @JvmField val docHeight: Float = height
    @JvmField val hyperLinks: ArrayList<HyperLink> = hyperLinks
    @JvmField val hyperlinkId: String = hyperlinkId
    @JvmField val sampleImg: String = sampleImagePath
}
