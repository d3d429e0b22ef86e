package com.shockwave.pdfium;

import android.os.ParcelFileDescriptor;

import com.tom_roush.pdfbox.pdmodel.PDDocument;

/**
 * Stand-in for pdfium-android's PdfDocument (see {@link PdfiumCore}): an open PDF as the app
 * passes it back to PdfiumCore; it holds the PDFBox document and the descriptor it came from.
 */
public class PdfDocument {
    PDDocument document;
    ParcelFileDescriptor parcelFileDescriptor;

    PdfDocument() {
    }

    /**
     * A link on a page: the web address it opens, or the page (0-based) it jumps to. Either may be
     * null.
     */
    public static class Link {
        private final Integer destPageIdx;
        private final String uri;

        public Link(Integer destPageIdx, String uri) {
            this.destPageIdx = destPageIdx;
            this.uri = uri;
        }

        public Integer getDestPageIdx() {
            return destPageIdx;
        }

        public String getUri() {
            return uri;
        }
    }
}
