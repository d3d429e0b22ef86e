/*
 * Receives a font-list response from a Volley request and turns it into cached font files for one
 * catalogue. The requested fonts are matched by id against the server's list, and the manager's
 * counters and lists are reset for the batch. Each matched font is then counted as already
 * present, moved in from the older font cache folder, or downloaded through an enqueued
 * DownloadRequest whose AssetLoader carries the batch. Outcomes reported here go to
 * ObFontConfigManager.updateServerFontCounter, with the listener's own catalogId as the index.
 */
package unnamed;

import com.android.volley.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class FontListResponseListener2 implements Response.Listener {
    public final ObFontConfigManager fontConfigManager;
    /**
     * Used as the counter key and log index for the whole batch; it can differ from each font's
     * own catalogue id, which picks the save folder.
     */
    public final int catalogId;

    public FontListResponseListener2(int i, ObFontConfigManager fontConfigManager, ArrayList arrayList) {
        this.fontConfigManager = fontConfigManager;
        this.requestedFonts = arrayList;
        this.catalogId = i;
    }

    public final ArrayList requestedFonts;

    @Override
    public final void onResponse(Object obj2) {
        FontResponse2 fontResponse = (FontResponse2) obj2;
        Logger2.logDebug("ObFontConfigManager", "Response: ******************** ");
        // Nothing happens, not even the counter reset, when the manager's context is gone or the
        // response has no data.
        if (ViewUtils.isActivityAlive(fontConfigManager.context) && fontResponse.getData() != null) {
            String fontUrl;
            List<FontItem> fontList = fontResponse.getData().getFontList();
            // Keyed by font id; if the server lists an id twice, the later item wins.
            HashMap map = new HashMap<>();
            for (FontItem item : fontList) {
                map.put(item.getFontId(), item);
            }

            ArrayList<FontItem> newFontList = new ArrayList<>();
            ArrayList<FontItem> requestedFonts = this.requestedFonts;
            // Keeps the request order but takes the server's item, so the server's URL and file
            // name are used; requested ids the server omits are dropped. Example: requested ids 3,
            // 7, 9 with server ids 9, 3 give the list 3, 9.
            for (FontItem item1 : requestedFonts) {
                if (map.containsKey(item1.getFontId())) {
                    newFontList.add((FontItem) map.get(item1.getFontId()));
                }
            }
            ArrayList<FontItem> newFontList1 = new ArrayList<>(newFontList);
            ItemInfo itemInfo = new ItemInfo();
            itemInfo.id = catalogId;
            itemInfo.size = newFontList1.size();
            // Records the batch size under catalogId before any font is processed.
            fontConfigManager.serverCounter.put(catalogId, itemInfo);
            ArrayList failedDownloadFonts = fontConfigManager.failedFonts;
            ArrayList spareList = fontConfigManager.spareList;
            if (spareList != null) {
                spareList.addAll(newFontList1);
            }
            // The reset comes before the loop because the loop itself already reports fonts that
            // are present or moved.
            failedDownloadFonts.clear();
            fontConfigManager.fontsProcessed = 0;
            fontConfigManager.downloadCounter = 0;
            fontConfigManager.fontsCount = newFontList1.size();

            for (FontItem item3 : newFontList1) {
                int catalogId3 = item3.getCatalogId();
                String fontUrl1 = item3.getFontUrl();
                String fontFile = item3.getFontFile();
                int index = catalogId;
                Logger2.logVerbose("ObFontConfigManager", "<<< downloadFontServerFont >>> : catalogId -> " + index);
                // With no cache, the font is skipped without any counter update.
                if (fontConfigManager.cache != null) {
                    // Only spaces are percent-encoded; other characters in the URL pass through
                    // unchanged.
                    fontUrl = fontUrl1.replace(" ", "%20");

                    String savePath = ObFontConfigManager.fontsDir + "/" + catalogId3;
                    // Rejects file names that would resolve outside the catalogue folder and
                    // counts that font as a failure.
                    if (!isInsideDir(savePath, fontFile)) {
                        Logger2.logWarning("ObFontConfigManager", "Invalid Font File Name : " + fontFile);
                        fontConfigManager.updateServerFontCounter(index, newFontList1, false);
                        continue;
                    }
                    // These getClass() calls only throw if cache is null; the FileCache methods
                    // themselves are called statically.
                    fontConfigManager.cache.getClass();
                    boolean isSuccess = FileCache.createDirectory(savePath);
                    FileCache localFileCache = fontConfigManager.cache;
                    localFileCache.getClass();
                    String str = savePath + "/" + fontFile;
                    boolean isExists = FileCache.exists2(str);
                    Logger2.logWarning("ObFontConfigManager", "Font Cache Folder Path  : " + savePath + " IS CREATE : " + isSuccess);
                    Logger2.logWarning("ObFontConfigManager", "Font URL : " + fontUrl);
                    Logger2.logWarning("ObFontConfigManager", "Font File Name : " + fontFile);
                    Logger2.logWarning("ObFontConfigManager", "Saved File Exist ? " + isExists);

                    // A missing file is first looked for in the older cache folder. Only if it is
                    // not there, or the move leaves nothing at the new path, does the code fall
                    // through to a download.
                    if (!isExists) {
                        fontConfigManager.cache.getClass();
                        boolean isMiscDirExists = new File(ObFontConfigManager.fontCacheDir).exists();
                        Logger2.logVerbose("ObFontConfigManager", "<<< downloadFontServerFont >>> : isMiscDirectoryExists -> " + isMiscDirExists);
                            if (isMiscDirExists) {
                                FileCache fileCacheHelper = fontConfigManager.cache;
                                String str2 = ObFontConfigManager.fontCacheDir + "/" + fontFile;
                                fileCacheHelper.getClass();
                                boolean isMovedFileExits2 = FileCache.exists2(str2);
                                if (isMovedFileExits2) {
                                    FileCache fileCacheHelper2 = fontConfigManager.cache;
                                    String previousPath = (new StringBuilder(String.valueOf(ObFontConfigManager.fontCacheDir))).append("/").append(fontFile).toString();
                                    String currentPath = savePath + "/" + fontFile;
                                    fileCacheHelper2.getClass();
                                    FileCache.moveFile(previousPath, currentPath);
                                    fontConfigManager.cache.getClass();
                                    boolean isMovedFileExists = FileCache.exists2(savePath + "/" + fontFile);
                                    if (isMovedFileExists) {
                                        Logger2.logWarning("ObFontConfigManager", "Moved File Exist ? " + isMovedFileExists);
                                        fontConfigManager.updateServerFontCounter(index, newFontList1, true);
                                        // The URI added is built from the former cache path, not
                                        // from the new location.
                                        failedDownloadFonts.add(ViewUtils.toFileUri((new StringBuilder(String.valueOf(ObFontConfigManager.fontCacheDir))).append("/").append(fontFile).toString()));
                                        continue;
                                    } else {
                                        Logger2.logWarning("ObFontConfigManager", "Moved File Exist ? " + isMovedFileExists);
                                    }
                            }
                        }

                        // The request saves into savePath under fontFile. AssetLoader receives the
                        // manager, the target folder, the file name, the matched list and both
                        // catalogue ids.
                        DownloadRequest request = ImageUtils.createRequestInfo(fontUrl, savePath, fontFile).build();
                        StartupManager startupManager = new StartupManager(26);
                        request.responseInfo = startupManager;

                        StartupManager startupManager2 = new StartupManager(25);
                        request.callbackInfo = startupManager2;

                        StartupManager startupManager3 = new StartupManager(24);
                        request.extraInfo = startupManager3;

                        StartupManager startupManager4 = new StartupManager(23);
                        request.requestInfo = startupManager4;

                        AssetLoader assetLoader = new AssetLoader(fontConfigManager, savePath, fontFile, newFontList1, index, catalogId3);
                        request.enqueue(assetLoader);
                    } else {
                        Logger2.logWarning("ObFontConfigManager", " Font Already Exist " + ViewUtils.toFileUri((new StringBuilder(String.valueOf(savePath))).append("/").append(fontFile).toString()));
                        // An existing file counts as a success without any network request.
                        fontConfigManager.updateServerFontCounter(index, newFontList1, true);
                    }
                }
            }
            return;
        }
    }

    /**
     * Tells whether dir/name, after canonicalising, lies strictly inside dir. Example: dir
     * /fonts/5 with a.ttf gives /fonts/5/a.ttf, which starts with /fonts/5/ and passes. ../6/a.ttf
     * resolves to /fonts/6/a.ttf and fails. A name of . resolves to /fonts/5 itself, which lacks
     * the trailing separator, and fails. A null or empty name and an IOException also give false.
     */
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
