package unnamed;

import com.shockwave.pdfium.PdfDocument;

/** A tap on a link of a PDF page: the link that was hit, handed to a LinkClickListener. */
public final class LinkClickEvent {
    public final PdfDocument.Link link;

    public LinkClickEvent(PdfDocument.Link link) {
        this.link = link;
    }
}
