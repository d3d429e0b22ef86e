/*
 * A process-wide singleton that keeps the app's font catalog in step with the server and the
 * device. initialize must run first: it stores the context, opens the preferences AbstractOption
 * holds, and sets the folder paths the other methods read. The network calls are Volley requests
 * queued through MultiTypeWrapper, and their listeners call back into this object.
 * downloadPendingCatalogs, updateServerFontCounter and finishServerFontUpdate count catalog
 * fetches until a background job merges the results. downloadFontFiles and onFontDownloaded track
 * file downloads, and saveFontConfig writes downloaded fonts into the stored font list JSON.
 */
package unnamed;

import com.google.gson.GsonBuilder;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.planner.journal.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import com.google.gson.Gson;

public final class FontConfigManager implements BackgroundJob {
    /**
     * The folder font files are saved in and looked up from. It is empty until initialize derives
     * it from fontsDirectory.
     */
    public static String fontCacheFolder = "";
    /**
     * The single instance, created on the first getInstance call and returned by every later one.
     */
    public static FontConfigManager instance;
    public static String fontsDirectory = "";
    public FontsDownloadListener callback;
    public Context context;
    public FileManager fileStorage;
    public String fontListUrl;
    public String fontFamilyUrl;
    public String token;
    public String syncUrl;
    public String downloadUrl;
    public String baseUrl;
    public String apiVersion;
    public int pendingCount;
    /**
     * Number of catalog font fetches started by downloadPendingCatalogs. finishServerFontUpdate
     * compares it with completed catalogs plus the pending list.
     */
    public int expectedCatalogCount;
    /**
     * Catalogs whose CounterItem counter has reached its size in updateServerFontCounter.
     */
    public int completedCatalogCount;
    public Boolean isRefreshing;
    public Boolean isSyncing;
    public int currentCatalogId;
    public int fontSyncCount;
    public int fontDownloadCount;
    public int fontDownloadTotal;
    public boolean shouldCache;
    /**
     * Successful downloads in the current batch, compared with totalDownloads by onFontDownloaded.
     * updateServerFontCounter also raises it.
     */
    public int successCount;
    public int totalDownloads;
    /**
     * Finished downloads, successful or not. Reaching totalDownloads with fewer successes takes
     * the error path.
     */
    public int completedDownloads;
    public FontCatalog fontCatalog;
    public ArrayList<FontItem> fontsToDownload;
    /**
     * Fonts of the current batch found on disk; saveFontConfig merges these into the stored list.
     */
    public ArrayList<FontItem> downloadedFonts;
    public ArrayList<FontItem> hiddenFonts;
    public ArrayList<FontItem> serverFonts;

    /**
     * Maps a catalog id to a CounterItem whose counter rises once per counted font until it equals
     * size.
     */
    public HashMap<Integer, CounterItem> downloadCounters;
    /**
     * Its size counts towards finishServerFontUpdate's completion total, alongside
     * completedCatalogCount.
     */
    public ArrayList pendingFontList;
    public String errorMessage;
    public boolean initialized;
    public String syncTime;
    public boolean updateEnabled;
    public boolean serverFontsLoaded;
    public AssetManager assetManager;
    public Gson gson;
    /**
     * Cast to TokenReceiver when GuestLoginListener3 gets a new session token. The token is only
     * stored while this is set.
     */
    public Object listener;

    /**
     * The first call fills the instance with empty addresses and token, zero counters and empty
     * lists, with shouldCache and updateEnabled set true. Later calls return that same object with
     * whatever state it has gained.
     */
    public static FontConfigManager getInstance() {
        if (instance == null) {
            FontConfigManager manager = new FontConfigManager();
            manager.token = "";
            manager.fontListUrl = "";
            manager.fontFamilyUrl = "";
            manager.syncUrl = "";
            manager.downloadUrl = "";
            manager.baseUrl = "";
            manager.apiVersion = "";
            manager.pendingCount = 0;
            manager.isSyncing = manager.isRefreshing = Boolean.FALSE;
            manager.fontSyncCount = 0;
            manager.fontDownloadCount = 0;
            manager.fontDownloadTotal = 0;
            manager.shouldCache = true;
            manager.successCount = 0;
            manager.totalDownloads = 0;
            manager.completedDownloads = 0;
            manager.fontsToDownload = new ArrayList<>();
            manager.downloadedFonts = new ArrayList<>();
            manager.hiddenFonts = new ArrayList<>();
            manager.serverFonts = new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            manager.downloadCounters = new HashMap<>();
            manager.pendingFontList = new ArrayList<>();
            manager.errorMessage = "";
            manager.initialized = false;
            manager.syncTime = "";
            manager.updateEnabled = true;
            manager.serverFontsLoaded = false;
            instance = manager;
        }

        return instance;
    }

    public final void requestFontConfig(ArrayList pendingFonts, int actionType, int catalogId) {
        Logger2.logDebug("ObFontConfigManager", "API_TO_CALL: " + getInstance().fontListUrl + "\nRequest:" + "{}");
        // The font list call posts an empty JSON object with no headers. RequestFontConfigListener
        // receives actionType, catalogId and pendingFonts to act on the answer; the error listener
        // receives catalogId.
        Request request = new ApiRequest(getInstance().fontListUrl, "{}", DefaultResponse.class, null, new RequestFontConfigListener(
                this, actionType, catalogId, pendingFonts), new RequestFontConfigErrorListener(this, catalogId));
        // The request is only queued while the context's activity is alive; otherwise it is
        // dropped and neither listener runs.
        if (ActivityUtils.isActivityAlive(this.context)) {
            // Caching is off, so each call asks the server again. The retry policy gives a 60 s
            // initial timeout, one retry and backoff multiplier 1.
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
            MultiTypeWrapper.getInstance(this.context).addToRequestQueue(request);
        }

    }

    /**
     * Each call replaces the previous batch: both font lists are cleared, refilled from font, and
     * the callback is replaced.
     */
    public final void downloadFontFiles(ArrayList font, FontsDownloadListener callback) {
        boolean folderCreated;
        // The storage helper is created here if initialize has not set it.
        if (this.fileStorage == null) {
            this.fileStorage = new FileManager(this.context);
        }

        this.downloadedFonts.clear();
        fontsToDownload.clear();
        fontsToDownload.addAll(font);
        this.callback = callback;

        folderCreated = FileManager.createFolder(fontCacheFolder);
        Logger2.logInfo("ObFontConfigManager", "Font Cache Folder Path  : " + fontCacheFolder + " IS CREATE : " + folderCreated);
        if (fontsToDownload.size() > 0) {
            // Counters are reset before the loop because fonts already on disk call
            // onFontDownloaded inside it. With 3 fonts of which 1 is cached, successCount is 1
            // when the loop ends, and the two downloads complete the count.
            this.successCount = 0;
            this.completedDownloads = 0;
            this.totalDownloads = fontsToDownload.size();
            this.errorMessage = "";

            //loop each font item to be downloaded.
            for (FontItem fontItem : fontsToDownload) {
                String fontUrl = fontItem.getFontUrl();
                // Spaces in the URL are percent-encoded as %20 before the URL is used for the
                // download.
                fontUrl = fontUrl.replace(" ", "%20");

                String fileName = fontItem.getFontFile();

                // A file already in the cache folder counts as a finished, successful download and
                // is not fetched again.
                boolean isFIleExist = FileManager.fileExists(fontCacheFolder + "/" + fileName);
                Logger2.logInfo("ObFontConfigManager", "Font URL : " + fontUrl);
                Logger2.logInfo("ObFontConfigManager", "Font File Name : " + fileName);
                Logger2.logInfo("ObFontConfigManager", "Saved File Exist ? " + isFIleExist);


                if (!isFIleExist) {
                    // A missing file is downloaded into the cache folder under its own file name.
                    // The listener carries this manager, the file name, the item and the encoded
                    // URL.
                    DownloadRequest downloadRequest = ImageUtils.createRequestInfo(fontUrl, fontCacheFolder, fileName).build();
                    downloadRequest.downloadSpeedListener = new Pdf417Writer(0);
                    ReminderDialogBinding downloadListener = new ReminderDialogBinding();
                    downloadListener.manager = this;
                    downloadListener.fileName = fileName;
                    downloadListener.fontItem = fontItem;
                    downloadListener.fontUrl = fontUrl;
                    downloadRequest.enqueue(downloadListener);
                } else {
                    Logger2.logInfo("ObFontConfigManager", " Font Already Exist " + ActivityUtils.toFileUri(fontCacheFolder + "/" + fileName));
                    downloadedFonts.add(fontItem);
                    onFontDownloaded(true);
                }
            }

        } else if (this.callback != null) {
            Logger2.logInfo("ObFontConfigManager", "downloadJsonFont: onError");
            this.callback.onError("");
            this.callback.onError();
        }
    }

    public final FontConfig getFontConfig() {
        return this.parseFontConfig(AbstractOption.getInstance().getFontListJson());
    }

    /**
     * With a token, this posts the catalog id as JSON with a bearer Authorization header; the
     * success and error listeners both get categoryId and catalogFonts. Without a token, it falls
     * back to requestFontConfig with action 2 for the same catalog.
     */
    public final void fetchFontsForCatalog(int categoryId, final ArrayList catalogFonts) {
        String url = getInstance().fontFamilyUrl;
        String authToken = getInstance().token;
        // Only "***" or null is logged in place of the token.
        Logger2.logDebug("ObFontConfigManager", "<<< getAllFonts >>> : token -> " + (authToken == null ? null : "***"));
        if (authToken != null && authToken.length() != 0) {
            CatalogQuery query = new CatalogQuery();
            query.setCatalogId(categoryId);
            String queryJson = getInstance().getGson().toJson(query, CatalogQuery.class);
            Logger2.logDebug("ObFontConfigManager", "API_TO_CALL: " + url + "\tRequest: \n" + queryJson);
            Logger2.logDebug("ObFontConfigManager", "TOKEN: ***");
            HashMap headers = new HashMap();
            headers.put("Authorization", "Bearer " + authToken);
            Request request = new ApiRequest(url, queryJson, FontDownloadResponse.class, headers,
                    new CatalogFontsListener(categoryId,this, catalogFonts), 
                    new CatalogFontsErrorListener(categoryId, this, catalogFonts));
            if (ActivityUtils.isActivityAlive(this.context)) {
                request.setShouldCache(false);
                request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
                MultiTypeWrapper.getInstance(this.context.getApplicationContext()).addToRequestQueue(request);
            }

        } else {
            this.requestFontConfig(catalogFonts, 2, categoryId);
        }
    }

    /**
     * The asset manager of the first context passed is cached and returned for every later
     * context.
     */
    public final AssetManager getAssetManager(Context context) {
        if (this.assetManager == null) {
            this.assetManager = context.getAssets();
        }

        return this.assetManager;
    }

    public final Gson getGson() {
        if (this.gson == null) {
            GsonBuilder builder = new GsonBuilder();
            // Only @Expose-annotated fields are read or written, and NaN or infinite floats are
            // written rather than rejected. The Gson is built on first use and then reused.
            builder.excludeFieldsWithoutExposeAnnotation();
            builder.serializeSpecialFloatingPointValues();
            this.gson = builder.create();
        }

        return this.gson;
    }

    public final FontConfig parseFontConfig(String json) {
        FontConfig response =  (FontConfig)GsonProvider.fromJson(this.getGson(), FontConfig.class, json);
        return response;
    }

    public final void initialize(Context context) {
        Logger2.logInfo("ObFontConfigManager", "initFontConfigManager: ");
        this.context = context;
        AbstractOption workResult = AbstractOption.getInstance();
        // The font preferences file is named by a string resource and opened in mode 0 (private).
        // AbstractOption keeps the preferences in first and an editor in second; the font list
        // getters and setters used here go through these.
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.ob_font_content_provider), 0);
        workResult.first = sharedPreferences;
        workResult.second = sharedPreferences.edit();
        this.getAssetManager(this.context);
        this.getGson();
        MultiTypeWrapper.getInstance(this.context);
        PermissionChecks.appContext = context;
        // The same context under the name the network check reads (DateFormatter.isNetworkConnected).
        DateFormatter.appContext = context;
        MediaUtils.initDownloader();
        this.fileStorage = new FileManager(this.context);
        // fontsDirectory is the storage path plus "/fonts". fontCacheFolder is built from it and
        // "/17122018" by BundleUtils.append; the same number is the catalog id saveFontConfig
        // files downloaded fonts under.
        fontsDirectory = this.fileStorage.getStoragePath() + "/fonts";
        StringBuilder pathBuilder = new StringBuilder();
        fontCacheFolder = BundleUtils.append(fontsDirectory, "/17122018", pathBuilder);
        Logger2.logDebug("ObFontConfigManager", "loadHideFontsJson: Add hide font json in session.");
        // The bundled hide list is only read while the activity is alive.
        if (ActivityUtils.isActivityAlive(this.context)) {
            Preconditions2.loadAssetJson(this.context, "ob_font_hide_json.json", new EventDispatcher(0));
        }

    }

    public final void finishServerFontUpdate() {
        // Runs once completed catalogs plus the pending list cover every fetch started. With 3
        // expected, 2 completed and 1 pending, the background job starts and the list is flagged
        // for refresh.
        if (this.completedCatalogCount + this.pendingFontList.size() == this.expectedCatalogCount) {
            Logger2.logDebug("ObFontConfigManager", "<<< updateFontFamilyJsonNServerFont >>> : METHOD CALL -> *****");
            BackgroundWorker worker = new BackgroundWorker();
            worker.taskCallback = new TaskCallback(this, 1);
            worker.resultCallback = new UiTask(0);
            worker.startWorker();
            AbstractOption.getInstance().setRefreshListStatus(true);
        }

    }

    public final void downloadPendingCatalogs() {
        FontConfig fontConfig;
        // Nothing happens when the stored list is missing, unparsable or has no font families.
        if ((fontConfig = this.parseFontConfig(AbstractOption.getInstance().getFontListJson())) != null && fontConfig.getData() != null && fontConfig.getData().getFontFamily() != null && !fontConfig.getData().getFontFamily().isEmpty()) {
            for (int i = 0; i < BundleUtils.getFontFamilyCount(fontConfig); ++i) {
                // Catalog id 0 and families already marked downloaded are skipped.
                // expectedCatalogCount is raised before each fetch, so the total is in place
                // before any answer is counted.
                if (((FontCatalog) BundleUtils.getFontFamilyAt(fontConfig, i)).getCatalogId() != 0 && !((FontCatalog) BundleUtils.getFontFamilyAt(fontConfig, i)).getSuccessfullyDownloaded()) {
                    ++this.expectedCatalogCount;
                    fetchFontsForCatalog(
                            ((FontCatalog) BundleUtils.getFontFamilyAt(fontConfig, i)).getCatalogId(),
                            ((FontCatalog) BundleUtils.getFontFamilyAt(fontConfig, i)).getFontList());
                }
            }
        }

    }

    /**
     * Asks for fonts deleted since the sync time stored under "ob_deleted_font_sync_time", or "0"
     * if none is stored. Without a token nothing is sent and no listener runs.
     */
    public final void syncDeletedFonts() {
        String url = getInstance().syncUrl;
        String authToken = getInstance().token;
        if (authToken != null && authToken.length() != 0) {


            CatalogQuery query = new CatalogQuery();
            query.setLastSyncTime(((SharedPreferences) AbstractOption.getInstance().first).getString("ob_deleted_font_sync_time", "0"));
            String queryJson = this.getGson().toJson(query, CatalogQuery.class);
            Logger2.logDebug("ObFontConfigManager", "API_TO_CALL: " + url + "\tRequest: \n" + queryJson);
            Logger2.logDebug("ObFontConfigManager", "TOKEN: ***");
            HashMap headers = new HashMap();
            headers.put("Authorization", "Bearer " + authToken);
            Request request = new ApiRequest(url, queryJson, ServerFontResponse.class, headers, new DeletedFontsListener(this), new DeletedFontsErrorListener(this));
            if (ActivityUtils.isActivityAlive(this.context)) {
                request.setShouldCache(false);
                request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
                MultiTypeWrapper.getInstance(this.context.getApplicationContext()).addToRequestQueue(request);
            }

        }
    }

    /**
     * Called once per font in the batch with its result. With 3 downloads, 2 successes and 1
     * failure, the third call finds completedDownloads 3 and successCount 2 and takes the error
     * path. Both paths save the config, so the fonts that did arrive are merged.
     */
    public final void onFontDownloaded(boolean status) {
        if (status) {
            ++this.successCount;
            if (this.totalDownloads == this.successCount) {
                Logger2.logDebug("ObFontConfigManager", "FontFamily Downloading Completed.");
                this.saveFontConfig();
                if (this.callback != null) {
                    this.callback.onFontsDownloaded();
                }
            }
        }

        ++this.completedDownloads;
        if (this.completedDownloads == this.totalDownloads && this.totalDownloads != this.successCount && this.callback != null) {
            Logger2.logDebug("ObFontConfigManager", "updateDownloadCounter: onError");
            this.saveFontConfig();
            this.callback.onError(this.errorMessage);
            this.callback.onError();
        }

    }

    /**
     * The counter is used only when status is true, an entry exists for categoryId, and its id
     * matches the first font's catalog id; fonts must then be non-empty, since element 0 is read.
     * successCount rises on any true status. finishServerFontUpdate is checked after every call,
     * failures included.
     */
    public final void updateServerFontCounter(int categoryId, ArrayList fonts, boolean status) {
        HashMap counters = this.downloadCounters;
        Logger2.logDebug("ObFontConfigManager", "<<< TEST updateDownloadCounterForServerFont >>> :  -> ");
        if (status && counters != null && counters.get(categoryId) != null) {
            this.currentCatalogId = ((CounterItem) counters.get(categoryId)).id;
            if (this.currentCatalogId == ((FontItem) fonts.get(0)).getCatalogId()) {
                CounterItem counterItem;
                if ((counterItem = (CounterItem) counters.get(categoryId)) != null) {
                    counterItem.counter++;
                    counters.put(this.currentCatalogId, counterItem);
                    // When the counter reaches the catalog's size, for example the 5th of 5 fonts,
                    // the catalog counts as completed.
                    if (counterItem.counter == counterItem.size) {
                        ++this.completedCatalogCount;
                    }
                }
            }

            ++this.successCount;
        }

        this.finishServerFontUpdate();
    }

    /**
     * Fonts without a URL are left out. The rest have their URL replaced in place by a file URI to
     * the cached file, so those FontItem objects change too.
     */
    public final void saveFontConfig() {
        FontConfig mainFontConfig = this.parseFontConfig(AbstractOption.getInstance().getFontListJson());
        if (mainFontConfig != null && mainFontConfig.getData() != null && mainFontConfig.getData().getFontFamily() != null && BundleUtils.getFontFamilyCount(mainFontConfig) > 0) {
            ArrayList<FontItem> downloaded = new ArrayList<>();
            if (this.downloadedFonts != null && this.downloadedFonts.size() > 0) {
                ArrayList<FontItem> enabledJsonFonts = this.downloadedFonts;
                for (FontItem font : enabledJsonFonts) {
                    if(font.getFontUrl() == null || font.getFontUrl().equals("")){
                        continue;
                    }
                    String fileName = font.getFontFile();
                    font.setFontUrl(ActivityUtils.toFileUri(fontCacheFolder + "/" + fileName));
                    downloaded.add(font);
                }
            }

            boolean found = false;

            FontCatalog family;
            Iterator iterator = mainFontConfig.getData().getFontFamily().iterator();

            // 17122018 is the catalog id of the family that holds the downloaded fonts
            while (iterator.hasNext()) {
                // Only the first family with catalog id 17122018 receives the fonts.
                if ((family = (FontCatalog) iterator.next()).getCatalogId() != 17122018) {
                    continue;
                }

                found = true;
                for (FontItem test : downloaded) {
                    boolean flag = false;

                    for (FontItem item : family.getFontList()) {
                        // Fonts are matched by file name, and new ones go to the front of the
                        // family list. The JSON is stored after each insert and once more at the
                        // end.
                        if (test.getFontFile().equals(item.getFontFile())) {
                            flag = true;
                            break;
                        }
                    }

                    if (!flag) {
                        family.getFontList().add(0, test);
                        AbstractOption.getInstance().setFontListJson(this.getGson().toJson(mainFontConfig));
                    }
                }
                break;
            }

            // With no such family yet, a free, non-offline "Text" family marked as downloaded is
            // appended, holding all the downloaded fonts.
            if (!found) {
                family = new FontCatalog();
                family.setCatalogId(17122018);
                family.setName("Text");
                family.setIsFree(1);
                family.setIsOffline(0);
                family.setSuccessfullyDownloaded(true);
                family.setFontList(downloaded);
                mainFontConfig.getData().getFontFamily().add(family);
            }

            AbstractOption.getInstance().setFontListJson(this.getGson().toJson(mainFontConfig));
        }
    }

    /** The font list JSON read into a FontConfig (parseFontConfig). */
    public final FontConfig parseConfig(String json) {
        return parseFontConfig(json);
    }



    /**
     * Whether full-screen editor screens (EdgeToEdgeActivity) draw dark status and navigation bar
     * icons for a light background; read there when the system bars are styled.
     */
    public boolean lightStatusBars;
    public boolean lightNavigationBars;

    /** The font family whose download state updateFontCatalog is writing back. */
    public FontCatalog fontFamily;

    /**
     * The hidden font families' JSON FontListFragment parses: the bundled hide list, which
     * initialize reads (EventDispatcher kind 0); null until it has been read.
     */
    public String pendingJson;

    /**
     * Address of the font tag list the font search pages through (FontSearchFragment.loadTags);
     * set with the other addresses at the application's start (PlanWizApplication.initFontManager).
     */
    public String tagListUrl;

    /**
     * The font update's background job (finishServerFontUpdate runs it through TaskCallback kind
     * 1 on a BackgroundWorker, off the main thread): the downloaded fonts are merged into the
     * stored font list (saveFontConfig).
     */
    @Override
    public void execute() {
        saveFontConfig();
    }
}
