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
}
