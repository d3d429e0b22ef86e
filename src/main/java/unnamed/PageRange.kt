package unnamed

import com.tom_roush.pdfbox.multipdf.Splitter

/**
 * The page range the PDF import's split step cuts a document into, one single-page document per
 * page (PdfSplitter): PDFBox's Splitter, whose first and last page the step sets as start and
 * end. The open bounds (Int.MIN_VALUE, Int.MAX_VALUE) are the splitter's own defaults and are
 * not passed on; any other value goes to the splitter, which rejects pages below one.
 */
class PageRange : Splitter() {
    var start: Int = Int.MIN_VALUE
        set(value) {
            field = value
            if (value != Int.MIN_VALUE) {
                setStartPage(value)
            }
        }

    var end: Int = Int.MAX_VALUE
        set(value) {
            field = value
            if (value != Int.MAX_VALUE) {
                setEndPage(value)
            }
        }
}
