/*
 * Handles taps on PDF links in a PdfView. A link with a non-empty URI is opened through an
 * ACTION_VIEW intent. Otherwise, a link with a destination page index makes the view jump to that
 * page.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.shockwave.pdfium.PdfDocument;

public final class LinkClickHandler implements LinkClickListener {
    public PdfView pdfView;

    @Override
    public final void onLinkClick(LinkClickEvent linkClickEvent) {
        PdfView pdfView = this.pdfView;
        PdfDocument.Link link = linkClickEvent.link;
        String uri = link.getUri();
        Integer destination = link.getDestPageIdx();

        if (uri != null && !uri.isEmpty()) {
            Uri uriParsed = Uri.parse(uri);
            Intent intent = new Intent("android.intent.action.VIEW", uriParsed);
            Context context = pdfView.getContext();
            // The intent starts only when some activity resolves it; otherwise the tap does
            // nothing.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
        } else if (destination != null) {
            pdfView.jumpToPage(destination);
        }
    }
}
