package com.planner.journal.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands for the device's PDF writer behind android.graphics.pdf.PdfDocument, which the host
 * (Robolectric) lacks: its native part is not in the host's runtime, so startPage would fail on a
 * null native canvas. Here each page's canvas draws into a bitmap of the page's size, and writeTo
 * writes one PDF page per finished page, that size, with its bitmap as the page's image, through
 * PDFBox (the pdfbox-android library the app already uses). The page rules the framework keeps
 * (one open page at a time, only the open page can be finished) stay. Used by the tests through
 * {@code @Config(shadows = PdfDocumentStandIn.class)}.
 */
@Implements(PdfDocument.class)
public class PdfDocumentStandIn {
    private final List<PdfDocument.PageInfo> finished = new ArrayList<>();
    private final List<Bitmap> images = new ArrayList<>();
    private PdfDocument.Page open;
    private Bitmap openImage;

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) throws Exception {
        if (open != null) {
            throw new IllegalStateException("current page not finished!");
        }
        openImage = Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888);
        Constructor<PdfDocument.Page> c = PdfDocument.Page.class.getDeclaredConstructor(Canvas.class, PdfDocument.PageInfo.class);
        c.setAccessible(true);
        open = c.newInstance(new Canvas(openImage), info);
        return open;
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
        if (page == null || page != open) {
            throw new IllegalStateException("invalid page");
        }
        finished.add(page.getInfo());
        images.add(openImage);
        open = null;
        openImage = null;
    }

    @Implementation
    protected List<PdfDocument.PageInfo> getPages() {
        return Collections.unmodifiableList(finished);
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        PDDocument doc = new PDDocument();
        try {
            for (int i = 0; i < finished.size(); i++) {
                float w = finished.get(i).getPageWidth();
                float h = finished.get(i).getPageHeight();
                PDPage page = new PDPage(new PDRectangle(w, h));
                doc.addPage(page);
                PDImageXObject image = LosslessFactory.createFromImage(doc, images.get(i));
                PDPageContentStream cs = new PDPageContentStream(doc, page);
                cs.drawImage(image, 0, 0, w, h);
                cs.close();
            }
            doc.save(out);
        } finally {
            doc.close();
        }
    }

    @Implementation
    protected void close() {
        open = null;
    }
}
