package unnamed;

import com.android.volley.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The answer to one catalog's font request (FontConfigManager.fetchFontsForCatalog), as its twin
 * on ObFontConfigManager (FontListResponseListener2) handles it: the requested fonts the server
 * returned are kept in request order, the catalog's counter (downloadCounters) is set to their
 * number, and each font file is then counted at once when it is already saved under
 * fontsDirectory/<its catalog id>, or downloaded there and counted when the download ends
 * (updateServerFontCounter, true on success, false on failure).
 */
public final class CatalogFontsListener implements Response.Listener {
    public final int catalogId;
    public final FontConfigManager manager;
    public final ArrayList requestedFonts;

    public CatalogFontsListener(int catalogId, FontConfigManager manager, ArrayList requestedFonts) {
        this.catalogId = catalogId;
        this.manager = manager;
        this.requestedFonts = requestedFonts;
    }

    @Override
    public void onResponse(Object response) {
        FontDownloadResponse fontResponse = (FontDownloadResponse) response;
        Logger2.logDebug("ObFontConfigManager", "Response: ******************** ");
        if (!ActivityUtils.isActivityAlive(manager.context) || fontResponse == null || fontResponse.getData() == null
                || fontResponse.getData().getFontList() == null) {
            return;
        }
        // Keyed by font id; a duplicate id keeps the last item.
        HashMap<Integer, FontItem> returned = new HashMap<>();
        for (FontItem item : fontResponse.getData().getFontList()) {
            returned.put(item.getFontId(), item);
        }
        ArrayList<FontItem> kept = new ArrayList<>();
        if (requestedFonts != null) {
            for (Object requested : requestedFonts) {
                FontItem item = (FontItem) requested;
                if (returned.containsKey(item.getFontId())) {
                    kept.add(returned.get(item.getFontId()));
                }
            }
        }
        CounterItem counter = new CounterItem();
        counter.id = catalogId;
        counter.size = kept.size();
        manager.downloadCounters.put(catalogId, counter);

        for (FontItem font : kept) {
            String savePath = FontConfigManager.fontsDirectory + "/" + font.getCatalogId();
            String fontFile = font.getFontFile();
            // A name that is empty or resolves outside savePath, such as "../x.ttf", is skipped
            // and counted as failed.
            if (!isInsideDir(savePath, fontFile)) {
                Logger2.logWarning("ObFontConfigManager", "Invalid Font File Name : " + fontFile);
                manager.updateServerFontCounter(catalogId, kept, false);
                continue;
            }
            FileManager.createFolder(savePath);
            if (FileManager.fileExists(savePath + "/" + fontFile)) {
                manager.updateServerFontCounter(catalogId, kept, true);
                continue;
            }
            // Only spaces are encoded, as the manager's other downloads do.
            String fontUrl = font.getFontUrl().replace(" ", "%20");
            DownloadRequest request = ImageUtils.createRequestInfo(fontUrl, savePath, fontFile).build();
            request.enqueue(new Observer() {
                @Override
                public void onComplete() {
                    manager.updateServerFontCounter(catalogId, kept, true);
                }

                @Override
                public void onStateChanged(NetworkResult networkResult) {
                    manager.updateServerFontCounter(catalogId, kept, false);
                }
            });
        }
    }

    /** Whether name resolves to a file inside dir (canonical paths; an IOException counts as outside). */
    private static boolean isInsideDir(String dir, String name) {
        if (name == null || name.isEmpty()) {
            return false;
        }
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(dir, name).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
