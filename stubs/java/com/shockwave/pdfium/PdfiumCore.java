package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.ParcelFileDescriptor;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Stand-in for pdfium-android's PdfiumCore (com.github.barteksc:pdfium-android), whose native
 * libjniPdfium can't load on this host. It holds only the members the app calls and hands each
 * on to the served Apache PDFBox (pdfbox-android): the descriptor's file is opened as a
 * PDDocument, pages are counted and measured from their crop boxes (in pixels at the screen's
 * density, as pdfium measures them), and a page is rendered by PDFBox's PDFRenderer into the
 * bitmap the caller hands in.
 */
public class PdfiumCore {
    private final int dpi;

    public PdfiumCore(Context context) {
        dpi = context.getResources().getDisplayMetrics().densityDpi;
        if (!PDFBoxResourceLoader.isReady()) {
            PDFBoxResourceLoader.init(context.getApplicationContext());
        }
    }

    /** Opens the PDF behind the descriptor (read from its start); the descriptor closes with the document. */
    public PdfDocument newDocument(ParcelFileDescriptor fd) throws IOException {
        FileChannel channel = new FileInputStream(fd.getFileDescriptor()).getChannel();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ByteBuffer buffer = ByteBuffer.allocate(64 * 1024);
        long position = 0;
        int read;
        while ((read = channel.read(buffer, position)) > 0) {
            bytes.write(buffer.array(), 0, read);
            position += read;
            buffer.clear();
        }
        PdfDocument document = new PdfDocument();
        document.document = PDDocument.load(bytes.toByteArray());
        document.parcelFileDescriptor = fd;
        return document;
    }

    public int getPageCount(PdfDocument doc) {
        return doc.document.getNumberOfPages();
    }

    /** pdfium loads the page here; PDFBox reads pages as they are asked for, so this only checks the index. */
    public long openPage(PdfDocument doc, int pageIndex) {
        doc.document.getPage(pageIndex);
        return pageIndex;
    }

    public int getPageWidth(PdfDocument doc, int index) {
        return (int) (pagePoints(doc, index, true) * dpi / 72);
    }

    public int getPageHeight(PdfDocument doc, int index) {
        return (int) (pagePoints(doc, index, false) * dpi / 72);
    }

    /**
     * Draws the page into the bitmap's rectangle (startX, startY, sizeX x sizeY), rendered by
     * PDFBox at that size; annotations are drawn when renderAnnot is set.
     */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        try {
            PDFRenderer renderer = new PDFRenderer(doc.document);
            float scale = drawSizeX / pagePoints(doc, pageIndex, true);
            Bitmap page = renderer.renderImage(pageIndex, scale);
            new Canvas(bitmap).drawBitmap(page, null,
                    new Rect(startX, startY, startX + drawSizeX, startY + drawSizeY), new Paint(Paint.FILTER_BITMAP_FLAG));
            page.recycle();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void closeDocument(PdfDocument doc) {
        try {
            doc.document.close();
            if (doc.parcelFileDescriptor != null) {
                doc.parcelFileDescriptor.close();
                doc.parcelFileDescriptor = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The page's shown width or height in points: its crop box, turned with the page's rotation. */
    private static float pagePoints(PdfDocument doc, int index, boolean width) {
        PDPage page = doc.document.getPage(index);
        PDRectangle box = page.getCropBox();
        boolean turned = page.getRotation() % 180 != 0;
        return width != turned ? box.getWidth() : box.getHeight();
    }
}
