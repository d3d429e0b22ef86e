/*
 * Process-wide font configuration: it holds the API URLs, bearer token and counters, downloads
 * font files into a cache folder, and keeps the font list JSON in the AbstractOption store in step
 * with them. init must run first, because it sets the context, the preferences behind
 * AbstractOption and the static cache paths. downloadFonts starts one download per uncached font,
 * and onFontDownloaded counts finished fonts and merges them into the local catalog once all are
 * accounted for. fetchAllCatalogFonts sends one request per pending catalog.
 * updateServerFontCounter and finishFontFamilyUpdate then re-check a gate that starts a background
 * update once queued plus completed catalogs equal the requested count.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import com.android.volley.DefaultRetryPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class ObFontConfigManager {
    /**
     * This is static, so every instance shares it. init sets it to fontsDir plus "/17122018", and
     * downloads and merges build file paths under it.
     */
    public static String fontCacheDir = "";
    public static String fontsDir = "";
    /**
     * Filled on the first getInstance call; instances made by withContext are never stored here.
     */
    public static ObFontConfigManager instance;
    /**
     * Sent as a Bearer header. When it is null or empty, fetchCatalogFonts falls back to
     * requestFontFamilies and fetchDeletedFonts sends nothing. BgImageErrorListener replaces it
     * when a 401 carries a cause.
     */
    public String authToken;
    public FileCache cache;
    public String catalogFontsUrl;
    /**
     * counter counts every finished font attempt in a downloadFonts batch, internalCounter counts
     * only the successes, and fontsCount is the batch size. onFontDownloaded compares all three.
     */
    public int counter;
    public String deleteFontUrl;
    public String fallbackUrl;
    public int fontActionType;
    public LoadCallback3 fontListener;
    public int fontsCount;
    public int fontsProcessed;
    public Gson gson;
    /**
     * Shared with updateServerFontCounter, which also adds one on each successful call for a known
     * catalog key.
     */
    public int internalCounter;
    /**
     * Maps a catalog key to an ItemInfo; when that ItemInfo's counter reaches its size, the
     * catalog counts as completed.
     */
    public HashMap serverCounter;
    public ArrayList serverFonts;
    public Boolean synced;
    public Boolean fontsUpdated;
    public boolean initialized;
    public String localFontJson;
    public AssetManager manager;
    public boolean success;
    public boolean enabled;
    public String catalogsUrl;
    public Context context;
    public Object owner;
    /**
     * Fonts in the current batch that finished or were already cached. mergeDownloadedFonts
     * rewrites their URLs to local file URIs.
     */
    public ArrayList downloadedFonts;
    public String errorMessage;
    public boolean flag;
    public int requestedCount;
    public int loadingLimit;
    public ArrayList requestedFonts;
    public ArrayList failedFonts;
    public String pendingUrl;
    public ArrayList processQueue;
    public String stepId;
    public int currentCatalogId;
    /**
     * catalogRequestCount grows once per request in fetchAllCatalogFonts. completedCatalogCount
     * grows when a catalog's ItemInfo count reaches its size. Together with processQueue's size
     * they form the gate in updateFontFamilyJsonNServerFont.
     */
    public int catalogRequestCount;
    public int completedCatalogCount;
    public FontCatalog selectedCatalog;

    /**
     * Lazily builds the singleton with empty strings, zero counters, new lists and an empty map;
     * every later call returns the same object. context, cache, gson and manager stay null until
     * init or their getters fill them.
     */
    public static ObFontConfigManager getInstance() {
        if (instance == null) {
            ObFontConfigManager created = new ObFontConfigManager();
            created.authToken = "";
            created.catalogsUrl = "";
            created.catalogFontsUrl = "";
            created.deleteFontUrl = "";
            created.fallbackUrl = "";
            created.stepId = "";
            created.pendingUrl = "";
            created.fontActionType = 0;
            created.synced = Boolean.FALSE;
            created.fontsUpdated = Boolean.FALSE;
            created.fontsProcessed = 0;
            created.requestedCount = 0;
            created.loadingLimit = 0;
            created.enabled = true;
            created.internalCounter = 0;
            created.fontsCount = 0;
            created.counter = 0;
            created.serverFonts = new ArrayList();
            created.downloadedFonts = new ArrayList();
            created.failedFonts = new ArrayList();
            created.requestedFonts = new ArrayList();
            new ArrayList();
            new ArrayList();
            created.serverCounter = new HashMap();
            created.processQueue = new ArrayList();
            created.errorMessage = "";
            created.initialized = false;
            created.localFontJson = "";
            created.success = true;
            created.flag = false;
            instance = created;
        }
        return instance;
    }

    /**
     * Posts an empty JSON object to catalogsUrl without an auth header. The success listener
     * receives requestType, catalogId and fonts so the answer can be matched to its catalog. If
     * the context is no longer valid, the request is dropped and no listener runs.
     */
    public final void requestFontFamilies(ArrayList fonts, int requestType, int catalogId) {
        String apiUrl = getInstance().catalogsUrl;
        String tag = "ObFontConfigManager";
        String payload = "{}";
        Logger2.logVerbose(tag, "API_TO_CALL: " + apiUrl + "\nRequest:" + payload);
        CachedJsonRequest req = new CachedJsonRequest(apiUrl, payload, FontFamilyListResponse.class, null, new FontFamilySuccessListener(this, requestType, catalogId, fonts), new FontConfigErrorListener2(this, catalogId));
        if (EditorState.isContextValid(this.context)) {
            // Volley's response cache is off, so each call reaches the server.
            req.setShouldCache(false);
            int socketTimeout = 60000;
            // Volley waits 60 s, then retries once with the timeout grown by timeout × 1.0, so the
            // retry waits 120 s.
            req.setRetryPolicy(new DefaultRetryPolicy(socketTimeout, 1, 1.0f));
            MultiTypeWrapper.getInstance(this.context).addToRequestQueue(req);
        }
    }

    /**
     * Starts a new batch: both lists are cleared, the given fonts become serverFonts, and
     * iFontCallBack becomes the listener that onFontDownloaded reports to. A cache is created here
     * if none exists yet.
     */
    public final void downloadFonts(ArrayList list, LoadCallback3 iFontCallBack) {
        ArrayList downloadedFamilies = this.downloadedFonts;
        ArrayList serverFontList = this.serverFonts;
        if (this.cache == null) {
            this.cache = new FileCache(this.context);
        }
        downloadedFamilies.clear();
        serverFontList.clear();
        serverFontList.addAll(list);
        this.fontListener = iFontCallBack;
        FileCache fileCache = this.cache;
        String fontPackPath = fontCacheDir;
        fileCache.getClass();
        String tag = "ObFontConfigManager";
        // FileCache.createDirectory runs inside this log message, so this line is also what
        // creates the cache folder before any download writes to it.
        Logger2.logWarning(tag, "Font Cache Folder Path  : " + fontCacheDir + " IS CREATE : " + FileCache.createDirectory(fontPackPath));
        if (serverFontList.size() > 0) {
            // Counters are reset per batch, and fontsCount becomes the target that
            // onFontDownloaded checks both counters against.
            this.internalCounter = 0;
            this.counter = 0;
            this.fontsCount = serverFontList.size();
            this.errorMessage = "";
            Iterator it = serverFontList.iterator();
            while (it.hasNext()) {
                FontItem serverFontObject = (FontItem) it.next();
                String repFontUrl = serverFontObject.getFontUrl();
                // Only spaces are escaped; every other character reaches the download unchanged.
                repFontUrl = repFontUrl.replace(" ", "%20");
                String fontFileName = serverFontObject.getFontFile();
                FileCache fileCache2 = this.cache;
                StringBuilder cacheFilePath = new StringBuilder();
                cacheFilePath.append(fontCacheDir);
                cacheFilePath.append("/");
                cacheFilePath.append(fontFileName);
                fileCache2.getClass();
                boolean isFontDownloaded = FileCache.exists2(cacheFilePath.toString());
                Logger2.logWarning(tag, "Font URL : " + repFontUrl);
                Logger2.logWarning(tag, "Font File Name : " + fontFileName);
                Logger2.logWarning(tag, "Saved File Exist ? " + isFontDownloaded);
                if (!isFontDownloaded) {
                    // Saves the file as fontCacheDir/fontFileName, and hands the ImageLoader this
                    // manager, the file name, the font and its URL.
                    DownloadRequest request = ImageUtils.createRequestInfo(repFontUrl, fontCacheDir, fontFileName).build();
                    request.requestInfo = new StartupManager(29);
                    request.start(new ImageLoader(this, fontFileName, serverFontObject, repFontUrl));
                } else {
                    StringBuilder fontExistLog = new StringBuilder(" Font Already Exist ");
                    fontExistLog.append(ViewUtils.toFileUri(fontCacheDir + "/" + fontFileName));
                    Logger2.logWarning(tag, fontExistLog.toString());
                    // An already cached font counts as a success at once, so when every font is
                    // cached the whole batch finishes and merges inside this loop.
                    downloadedFamilies.add(serverFontObject);
                    onFontDownloaded(true);
                }
            }
        } else if (this.fontListener != null) {
            Logger2.logWarning("ObFontConfigManager", "downloadJsonFont: onError");
            this.fontListener.onMessage("");
            this.fontListener.onError();
        }
    }

    /**
     * Parses the stored font list JSON; Gson returns null when that string is null, so callers
     * must check the result.
     */
    public final FontResponse loadCachedFontJson() {
        AbstractOption storage = AbstractOption.getInstance();
        String json = storage.getFontListJson();
        Gson gson = getGson();
        return gson.fromJson(json, FontResponse.class);
    }

    /**
     * With a token, it posts a CatalogInfo carrying fontMasterId to catalogFontsUrl with a Bearer
     * header, and both listeners get the id and the fonts. Without a token, it falls back to
     * requestFontFamilies with type 2 and the same id.
     */
    public final void fetchCatalogFonts(int fontMasterId, ArrayList fonts) {
        String fontUrl = getInstance().catalogFontsUrl;
        String authToken = getInstance().authToken;
        StringBuilder logMessage = new StringBuilder();
        logMessage.append("<<< getAllFonts >>> : token -> ");
        // The token itself never reaches the log.
        logMessage.append("<hidden>");
        String tag = "ObFontConfigManager";
        Logger2.logVerbose(tag, logMessage.toString());
        if (authToken != null && authToken.length() != 0) {
            CatalogInfo catalogInfoRequest = new CatalogInfo();
            catalogInfoRequest.setCatalogId(fontMasterId);
            Gson gson = getInstance().getGson();
            String requestBody = gson.toJson(catalogInfoRequest, CatalogInfo.class);
            StringBuilder verboseLog = new StringBuilder("API_TO_CALL: ");
            verboseLog.append(fontUrl);
            verboseLog.append("\tRequest: \n");
            verboseLog.append(requestBody);
            Logger2.logVerbose(tag, verboseLog.toString());
            StringBuilder tokenLog = new StringBuilder("TOKEN: ");
            tokenLog.append("<hidden>");
            Logger2.logVerbose(tag, tokenLog.toString());
            HashMap<String, String> headers = new HashMap<String, String>();
            headers.put("Authorization", "Bearer " + authToken);
            CachedJsonRequest jsonRequest = new CachedJsonRequest(fontUrl, requestBody, FontResponse2.class, headers, new FontListResponseListener2(fontMasterId, this, fonts), new FontConfigErrorListener3(fontMasterId, this, fonts));
            if (EditorState.isContextValid(this.context)) {
                jsonRequest.setShouldCache(false);
                int socketTimeout = 60000;
                jsonRequest.setRetryPolicy(new DefaultRetryPolicy(socketTimeout, 1, 1.0f));
                MultiTypeWrapper.getInstance(this.context.getApplicationContext()).addToRequestQueue(jsonRequest);
            }
        } else {
            requestFontFamilies(fonts, 2, fontMasterId);
        }
    }

    /**
     * Keeps the first context's AssetManager; contexts passed on later calls are ignored.
     */
    public final AssetManager getAssetManager(Context context) {
        if (this.manager == null) {
            this.manager = context.getAssets();
        }
        return this.manager;
    }

    public final Gson getGson() {
        if (this.gson == null) {
            this.gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().serializeSpecialFloatingPointValues().create();
        }
        return this.gson;
    }

    /**
     * Must run before the other methods. It stores the context, points AbstractOption at the named
     * preferences file and its editor, warms the asset manager, Gson, request queue and
     * downloader, and derives the static folders. For example, a cache root R gives fontsDir
     * R/fonts and fontCacheDir R/fonts/17122018, the same number mergeDownloadedFonts uses as the
     * local catalog id.
     */
    public final void init(Context context) {
        String tag = "ObFontConfigManager";
        Logger2.logWarning(tag, "initFontConfigManager: ");
        this.context = context;
        AbstractOption options = AbstractOption.getInstance();
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(com.planner.journal.R.string.ob_font_content_provider), 0);
        options.first = sharedPreferences;
        options.second = sharedPreferences.edit();
        getAssetManager(context);
        getGson();
        MultiTypeWrapper.getInstance(context);
        DateFormatter.appContext = context;
        ImageUtils.initDownloader();
        // Replaces any earlier cache, so the folders below come from this context's root.
        this.cache = new FileCache(context);
        StringBuilder fontsDirPath = new StringBuilder();
        fontsDirPath.append(this.cache.getRootDir());
        fontsDirPath.append("/fonts");
        fontsDir = fontsDirPath.toString();
        StringBuilder cacheDirPath = new StringBuilder();
        cacheDirPath.append(fontsDir);
        cacheDirPath.append("/17122018");
        fontCacheDir = cacheDirPath.toString();
        Logger2.logVerbose(tag, "loadHideFontsJson: Add hide font json in session.");
        if (EditorState.isContextValid(this.context)) {
            String hideFontData = "ob_font_hide_json.json";
            // Runs only while the context is valid; the asset named here is handed to a background
            // task.
            ImageUtils.runInBackground(this.context, hideFontData, new StartupManager(28));
        }
    }

    /**
     * Gate for the end of a catalog sync: it fires only when queued plus completed catalogs equal
     * catalogRequestCount exactly. For example, 3 requested with 1 completed and 2 queued starts
     * the worker, while 1 completed and 1 queued waits. After starting the worker, it sets the
     * refresh-list flag in AbstractOption.
     */
    public final void updateFontFamilyJsonNServerFont() {
        int processedCount = this.completedCatalogCount;
        if (this.processQueue.size() + processedCount == this.catalogRequestCount) {
            Logger2.logVerbose("ObFontConfigManager", "<<< updateFontFamilyJsonNServerFont >>> : METHOD CALL -> *****");
            MultiTypeWrapper callback = new MultiTypeWrapper(this, 24);
            StartupManager task = new StartupManager(27);
            BackgroundWorker updateTask = new BackgroundWorker();
            updateTask.resultCallback = callback;
            updateTask.taskCallback = task;
            updateTask.startWorker();
            AbstractOption.getInstance().setRefreshListStatus(true);
        }
    }

    /**
     * Reads the stored font list and requests fonts for each catalog with a nonzero id that is not
     * yet marked downloaded. Nothing is requested when the JSON is missing or has no font
     * families.
     */
    public final void fetchAllCatalogFonts() {
        String jsonString = AbstractOption.getInstance().getFontListJson();
        Gson gson = getGson();
        FontResponse fontResponse = gson.fromJson(jsonString, FontResponse.class);
        if (fontResponse != null && fontResponse.getData() != null && fontResponse.getData().getFontFamily() != null && !fontResponse.getData().getFontFamily().isEmpty()) {
            int catalogCount = BundleFactory.getFontFamilyCount(fontResponse);
            for (int index = 0; index < catalogCount; index++) {
                FontCatalog fontFamily = (FontCatalog) BundleFactory.getFontFamilyAt(fontResponse, index);
                if (fontFamily.getCatalogId().intValue() != 0 && !fontFamily.getSuccessfullyDownloaded()) {
                    // This count is only ever raised here, never reset, so each call raises the
                    // target that the gate compares against.
                    this.catalogRequestCount++;
                    int fontMasterId = fontFamily.getCatalogId().intValue();
                    ArrayList fonts = fontFamily.getFontList();
                    fetchCatalogFonts(fontMasterId, fonts);
                }
            }
        }
    }

    /**
     * Posts the stored last sync time (key ob_deleted_font_sync_time, "0" when unset) to
     * deleteFontUrl with a Bearer header. Without a token nothing is sent and no listener runs.
     * init must have run, because options.first is cast to the SharedPreferences that init stores
     * there.
     */
    public final void fetchDeletedFonts() {
        String fontUrl = getInstance().deleteFontUrl;
        String authToken = getInstance().authToken;
        if (authToken != null && authToken.length() != 0) {
            CatalogInfo catalogInfoRequest = new CatalogInfo();
            AbstractOption options = AbstractOption.getInstance();
            String lastSyncTime = ((SharedPreferences) options.first).getString("ob_deleted_font_sync_time", "0");
            catalogInfoRequest.setLastSyncTime(lastSyncTime);
            Gson gson = getGson();
            String requestBody = gson.toJson(catalogInfoRequest, CatalogInfo.class);
            String tag = "ObFontConfigManager";
            StringBuilder verboseLog = new StringBuilder("API_TO_CALL: ");
            verboseLog.append(fontUrl);
            verboseLog.append("\tRequest: \n");
            verboseLog.append(requestBody);
            Logger2.logVerbose(tag, verboseLog.toString());
            StringBuilder tokenLog = new StringBuilder("TOKEN: ");
            tokenLog.append("<hidden>");
            Logger2.logVerbose(tag, tokenLog.toString());
            HashMap<String, String> headers = new HashMap<String, String>();
            headers.put("Authorization", "Bearer " + authToken);
            CachedJsonRequest jsonRequest = new CachedJsonRequest(fontUrl, requestBody, SyncResponse.class, headers, new FontDeleteListener(this), new FontConfigErrorListener(this));
            if (EditorState.isContextValid(this.context)) {
                jsonRequest.setShouldCache(false);
                int socketTimeout = 60000;
                jsonRequest.setRetryPolicy(new DefaultRetryPolicy(socketTimeout, 1, 1.0f));
                MultiTypeWrapper.getInstance(this.context.getApplicationContext()).addToRequestQueue(jsonRequest);
            }
        }
    }

    /**
     * Called once per font in a batch with its outcome. With fontsCount 3, three successes bring
     * internalCounter to 3, which merges and calls onStart, and the error branch is then skipped.
     * Two successes and one failure leave internalCounter at 2 when counter reaches 3, which
     * merges, passes errorMessage and calls onError.
     */
    public final void onFontDownloaded(boolean success) {
        if (success) {
            this.internalCounter++;
            if (this.fontsCount == this.internalCounter) {
                Logger2.logVerbose("ObFontConfigManager", "FontFamily Downloading Completed.");
                mergeDownloadedFonts();
                LoadCallback3 downloadedFamilies = this.fontListener;
                if (downloadedFamilies != null) {
                    downloadedFamilies.onStart();
                }
            }
        }
        this.counter++;
        int fontsCount = this.fontsCount;
        if (this.counter == fontsCount && fontsCount != this.internalCounter && this.fontListener != null) {
            Logger2.logVerbose("ObFontConfigManager", "updateDownloadCounter: onError");
            mergeDownloadedFonts();
            LoadCallback3 downloadedFamilies = this.fontListener;
            downloadedFamilies.onMessage(this.errorMessage);
            this.fontListener.onError();
        }
    }

    /**
     * On success for a key present in serverCounter, it adds one to that catalog's ItemInfo count
     * when the ItemInfo id matches the first font's catalog id. It counts the catalog as completed
     * when the count reaches size, so size 2 completes on the second call. fonts must not be empty
     * on success, because its first element is read. The gate is re-checked on every call,
     * failures included.
     */
    public final void updateServerFontCounter(int catalogKey, ArrayList fonts, boolean success) {
        HashMap countMap = this.serverCounter;
        Logger2.logVerbose("ObFontConfigManager", "<<< TEST updateDownloadCounterForServerFont >>> :  -> ");
        if (success && countMap != null && countMap.get(catalogKey) != null) {
            this.currentCatalogId = ((ItemInfo) countMap.get(catalogKey)).id;
            FontItem firstFont = (FontItem) fonts.get(0);
            int firstFontCatalogId = firstFont.getCatalogId().intValue();
            if (this.currentCatalogId == firstFontCatalogId) {
                ItemInfo targetItemInfo = (ItemInfo) countMap.get(catalogKey);
                if (targetItemInfo != null) {
                    targetItemInfo.counter++;
                    // Stored back under the ItemInfo's id, which the check above has made equal to
                    // the first font's catalog id.
                    countMap.put(this.currentCatalogId, targetItemInfo);
                    int downloadedCount = targetItemInfo.counter;
                    int totalCount = targetItemInfo.size;
                    if (downloadedCount == totalCount) {
                        this.completedCatalogCount++;
                    }
                }
            }
            this.internalCounter++;
        }
        updateFontFamilyJsonNServerFont();
    }

    /**
     * Folds this batch's fonts into the stored font list under catalog 17122018, creating that
     * catalog if it is absent, then saves the JSON. Returns without saving when the stored list
     * has no families.
     */
    public final void mergeDownloadedFonts() {
        String jsonString = AbstractOption.getInstance().getFontListJson();
        Gson gson = getGson();
        FontResponse fontResponse = gson.fromJson(jsonString, FontResponse.class);
        if (fontResponse == null || fontResponse.getData() == null || fontResponse.getData().getFontFamily() == null || BundleFactory.getFontFamilyCount(fontResponse) <= 0) {
            return;
        }
        ArrayList<FontItem> downloadedFontFamily = new ArrayList<>();
        ArrayList downloadedFontsList = this.downloadedFonts;
        if (downloadedFontsList != null && downloadedFontsList.size() > 0) {
            Iterator it = downloadedFontsList.iterator();
            while (it.hasNext()) {
                FontItem fontItem = (FontItem) it.next();
                String fontUrl = fontItem.getFontUrl();
                // Fonts without a URL are left out. Kept fonts get their URL replaced by the local
                // file URI, which also changes the FontItem objects held in downloadedFonts.
                if (fontUrl != null && !fontUrl.equals("")) {
                    String fontFileName = fontItem.getFontFile();
                    StringBuilder pathBuilder = new StringBuilder();
                    pathBuilder.append(fontCacheDir);
                    pathBuilder.append("/");
                    pathBuilder.append(fontFileName);
                    String fontPath = ViewUtils.toFileUri(pathBuilder.toString());
                    fontItem.setFontUrl(fontPath);
                    downloadedFontFamily.add(fontItem);
                }
            }
        }
        Iterator it2 = fontResponse.getData().getFontFamily().iterator();
        while (true) {
            // Reached only when no catalog 17122018 exists: a new catalog named Text, with isFree
            // 1, isOffline 0, marked downloaded and holding every kept font, is appended.
            if (!it2.hasNext()) {
                FontCatalog localCatalog = new FontCatalog();
                localCatalog.setCatalogId(17122018);
                getInstance().getClass();
                localCatalog.setName("Text");
                localCatalog.setIsFree(1);
                localCatalog.setIsOffline(0);
                localCatalog.setSuccessfullyDownloaded(Boolean.TRUE);
                localCatalog.setFontList(downloadedFontFamily);
                fontResponse.getData().getFontFamily().add(localCatalog);
                break;
            }

            FontCatalog catalog = (FontCatalog) it2.next();
            if (catalog.getCatalogId().intValue() == 17122018) {

                // Only fonts not yet listed in the local catalog are prepended.
                nextFont:
                for (FontItem downloadedFont : downloadedFontFamily) {

                    for (FontItem existingFont : catalog.getFontList()) {
                        if (downloadedFont.getFontFile().equals(existingFont.getFontFile())) {
                            continue nextFont;
                        }
                    }
                    // Each insert goes to the front, so the order reverses: downloading A then B
                    // into [C] gives [B, A, C]. The JSON is saved after each insert as well as at
                    // the end.
                    catalog.getFontList().add(0, downloadedFont);
                    String json = getGson().toJson(fontResponse);
                    AbstractOption.getInstance().setFontListJson(json);
                }
                break;
            }
        }
        // Saved on both paths, so a newly appended local catalog is stored too.
        String fontJson = getGson().toJson(fontResponse);
        AbstractOption.getInstance().setFontListJson(fontJson);
    }

    /**
     * Whether the font picker's bottom sheets draw light navigation-bar icons (BaseBottomSheetDialog
     * reads it when it starts). Nothing in the tree sets it, so the sheets keep dark icons.
     */
    public boolean ready;

    /** The same for the status-bar icons of those sheets. */
    public boolean isDownloading;

    /*
     * The font screens read these three, but nothing in this tree sets them: they are only
     * declared, with their type's plain default, until the code that fills
     * them is found.
     */
    /** Read by the font category screens as the sub-category id of their requests. */
    public int syncCount;
    /** Read by ObFontCustomFragment while the fonts load. */
    public boolean isLoading;
    /** The font-family JSON the download screens parse. */
    public String pendingJson;

    /**
     * A manager holding only context, for work that reads the shared font store through it (the
     * running FontConfigManager's deleted-fonts reply, DeletedFontsListener); the singleton and
     * its counters are left alone.
     */
    public static ObFontConfigManager withContext(Context context) {
        // Unlike getInstance, strings and lists stay null and counters stay zero, so this object
        // suits only work that needs just the context.
        ObFontConfigManager manager = new ObFontConfigManager();
        manager.context = context;
        return manager;
    }

    /**
     * Fonts a catalog's font list answer (FontListResponseListener2) adds to, when a caller has
     * set a list here; null until then, and the listener skips it while null.
     */
    public ArrayList spareList;

    /**
     * The per-batch download count FontListResponseListener2 restarts at 0 with fontsProcessed
     * when a catalog's font list arrives.
     */
    public int downloadCounter;

    /**
     * Ends one catalog's font request after a failure (FontConfigErrorListener3), as
     * FontConfigManager.finishServerFontUpdate does for its twin: the merge runs once every
     * requested catalog is queued or completed (updateFontFamilyJsonNServerFont).
     */
    public final void finishFontFamilyUpdate() {
        // Adds to no counter itself; it only re-checks the gate.
        updateFontFamilyJsonNServerFont();
    }
}
