package unnamed

import com.tom_roush.pdfbox.pdmodel.PDPage

/**
 * Two steps of PdfExportJob's drawing pass (inside the new content stream's use block) that R8
 * had inlined from PDFBox's page content stream: they name a contentStream member the served
 * PDPage does not have and no public PDFBox call does the same. Moved here unchanged; this file
 * stays on left-out.txt.
 */
internal object PdfExportJobCopies {
    fun prepareContentStream(importedPage: PDPage) {
        importedPage.contentStream.prepare()
        importedPage.contentStream.finish()
    }
}
