package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import java.util.List;

/**
 * Links in planner text: finds the link a text selection touches, and opens a web link in the
 * browser.
 */
public final class HyperLinkUtils {

    private HyperLinkUtils() {
    }

    /** The first link whose range overlaps [start, end), or null. */
    public static TextHighlight findHyperLink(List<TextHighlight> links, int start, int end) {
        if (links == null) {
            return null;
        }
        for (TextHighlight link : links) {
            if (link != null && link.startLocation < end && link.endLocation > start) {
                return link;
            }
        }
        return null;
    }

    /** Opens {@code url} in a browser; "http://" is added when it has no scheme. */
    public static void openLink(Context context, String url) {
        if (context == null || url == null || url.trim().isEmpty()) {
            return;
        }
        String target = url.startsWith("http://") || url.startsWith("https://") ? url : "http://" + url;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("HyperLinkUtils", "No app can open " + target, e);
        }
    }

    /** Whether any of the SVG sticker's links is marked as added, as PdfLinkHelper.hasAddedLink. */
    public static boolean hasHyperLink(SvgSticker sticker) {
        if (sticker == null || sticker.getHyperLinks() == null) {
            return false;
        }
        for (TextHighlight link : sticker.getHyperLinks()) {
            if (link != null && link.isAdded) {
                return true;
            }
        }
        return false;
    }

    /**
     * The link of a text that overlaps [start, end) as a HyperLink (the record findHyperLink
     * answers, which a text may hold under its base type), or null when there is none.
     */
    public static HyperLink find(List<TextHighlight> links, int start, int end) {
        TextHighlight found = findHyperLink(links, start, end);
        if (found == null || found instanceof HyperLink) {
            return (HyperLink) found;
        }
        HyperLink link = new HyperLink(found.id, found.uniqueId);
        link.startLocation = found.startLocation;
        link.endLocation = found.endLocation;
        return link;
    }
}
