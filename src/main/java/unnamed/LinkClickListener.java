package unnamed;

/**
 * What a PDF page's view calls when a link on the page is tapped (LinkClickHandler opens its web
 * address or moves the PdfView to its page).
 */
public interface LinkClickListener {
    void onLinkClick(LinkClickEvent linkClickEvent);
}
