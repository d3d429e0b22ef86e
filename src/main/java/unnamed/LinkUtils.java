package unnamed;

import android.content.Context;

/**
 * Opens a tapped web link of a drawn item (DrawingStickerItem's attachments): the same as a PDF
 * layer's link tap, through PdfLinkHelper.openUrl (an address without a scheme gets "http://").
 */
public final class LinkUtils {
    private LinkUtils() {
    }

    public static void openLink(Context context, String url) {
        PdfLinkHelper.openUrl(context, url);
    }
}
