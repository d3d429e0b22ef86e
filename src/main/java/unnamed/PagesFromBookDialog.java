/*
 * Shows a full-screen bottom sheet listing the pages of one journal template and passes the chosen
 * page, or on re-edit the whole journal, to a host listener. A host creates it with newInstance
 * and sets the launch extras through setIntentData, and onViewCreated runs initData to take pages
 * from a saved design or from JSON extras. Loading runs in stages: showLoadingAndFetch requests
 * the template, loadFonts matches text fonts, collectImagesAndDownload caches images in
 * imageFolder, onImageDownloaded rewrites paths and preloads them, and preparePages numbers pages
 * and fetches planner SVGs. Counters on the instance tally each pass, and showContent shows the
 * retry view when a pass ends short.
 */
package unnamed;

import com.bumptech.glide.Priority;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.DefaultRetryPolicy;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.planner.journal.R;
import com.ui.PlanWizApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Implements View.OnClickListener for the close, back and retry buttons, and FontsDownloadListener
 * so that FontConfigManager reports font downloads back through onFontsDownloaded,
 * onFontDownloadFailed and onError.
 */
public class PagesFromBookDialog extends BaseBottomSheetFragment implements View.OnClickListener, FontsDownloadListener {
    public static final int MODE_DEFAULT = 0;
    /**
     * JSON object text whose keys are page ids; the parsers read one page per key, in the order
     * given by multipleImgSequence.
     */
    public String multipleImagesObj;
    public ArrayList<String> multipleImgSequence;

    /**
     * Launch flags handed on to SampleAdapter; both default to -1 when the extra is absent.
     */
    public int isFreeTemplate, isPortrait;
    public SampleAdapter adapter;
    /**
     * Receives the chosen page or journal in applySelectedPage, which calls it without a null
     * check, so it must be set before a page is chosen.
     */
    public PageChoiceListener callback;
    public ArrayList<PageTemplate> pages;
    /**
     * Preview paths built in onViewCreated, one for each page that has a saved file or a sample
     * image.
     */
    public ArrayList<String> filePaths;
    public FilePicker templateDb;
    public FileManager fileCache;
    public RowExistenceChecker fontManager;
    /**
     * imageFolder is the local directory for downloaded template images: the FileManager base
     * directory plus the app name, set in initData.
     */
    public String catalogName, templateName, imageFolder;
    public String jsonObj, coverImg;
    public MultiPageJsonList journalData;
    /**
     * Template parsed from the json_obj extra; only its catalog id is read, in applySelectedPage.
     */
    public PageTemplate journalJson;
    public Intent launchIntent;
    public BitmapPool imageLoader;
    public Context context;
    /**
     * Template id from the extras; it is 0 when the extra is absent, which onError treats as the
     * case for resolving fonts locally.
     */
    public int jsonId;
    /**
     * A value of 1 marks a template stored on the device, so pages come from journalData and the
     * image download is skipped.
     */
    public int isOffline;
    /**
     * A value of -1 means no saved design is being re-edited; any other value is the design id
     * loaded from templateDb.
     */
    public int reEditId;
    public boolean isFromMyDesign;
    public String templateDescription;
    public View disableView;
    public LinearLayout retryButton, loadingLayout;
    public ImageView backButton;
    public ImageView closeButton;
    public ProgressDialog progressDialog;
    /**
     * Optional host screens that show and dismiss the loading state in place of this dialog's own
     * ProgressDialog.
     */
    public CollectionsFragment pageFragment;
    public CollectionsFragment pageFragmentAlt;
    public ArrayList<String> imageUrls;
    /**
     * A value of -1 means no page was chosen, in which case applySelectedPage hands on the first
     * page.
     */
    public int selectedPageIndex;
    public boolean isReEdit;
    public RecyclerView previewRecycler;
    public ProgressBar progressBar;
    public ApiRequest jsonRequest;
    public int journalType;
    /**
     * Second choice of host for the loading dialog, used only when progressFragment is null.
     */
    public DialogHostFragment dialogFragment;
    /**
     * Number of distinct image entries in the current pass; the download pass and the preload pass
     * each reset it.
     */
    public int totalImages;
    /**
     * Successful preloads, counted in onImageCounted.
     */
    public int loadedPageCount;
    /**
     * Successful downloads, counted in onImageDownloaded.
     */
    public int downloadedCount;
    /**
     * Download results of either outcome; compared with totalImages to detect the end of a pass
     * that had failures.
     */
    public int processedCount;
    /**
     * Preload results of either outcome, the preload counterpart of processedCount.
     */
    public int imageCountProcessed;
    /**
     * First choice of host for the loading dialog and its dismissal; the other hosts are tried
     * only when it is null.
     */
    public ParentSearchFragment progressFragment;

    /**
     * Tallies one preload result for the dialog. When the successes reach totalImages the pages
     * are prepared; when every result is in but some failed, the failure view is shown instead.
     * Example with 3 images and one failure: loadedPageCount ends at 2 and imageCountProcessed
     * reaches 3; since 3 differs from 2, showContent runs and preparePages never does.
     */
    public static void onImageCounted(PagesFromBookDialog dialog, boolean z) {
        if (z) {
            dialog.loadedPageCount++;
            if (dialog.totalImages == dialog.loadedPageCount) {
                dialog.preparePages();
            }
        }

        dialog.imageCountProcessed++;
        if (dialog.imageCountProcessed == dialog.totalImages && dialog.totalImages != dialog.loadedPageCount) {
            dialog.showContent();
        }

    }

    /**
     * Rebuilds imageUrls from every page's background, sticker, SVG sticker, planner sticker,
     * frame and sample image names, and zeroes all pass counters. Planner SVG names are stored
     * with a "|_|" suffix so collectImagesAndDownload can tell them apart. Sample images are added
     * without a contains check, so it is the closing LinkedHashSet pass that leaves each entry
     * once, in first-seen order.
     */
    private void removeDuplicatesAndCollectImages() {
        imageUrls.clear();
        totalImages = 0;
        processedCount = 0;
        imageCountProcessed = 0;
        loadedPageCount = 0;
        downloadedCount = 0;

        if (pages != null && pages.size() > 0) {

            for (int i = 0; i < pages.size(); i++) {

                PageTemplate pageTemplate = pages.get(i);
                if (pageTemplate != null) {
                    if (pageTemplate.getBackgroundJson() != null && pageTemplate.getBackgroundJson().getBackgroundImage() != null && !pageTemplate.getBackgroundJson().getBackgroundImage().isEmpty()) {
                        if (!imageUrls.contains(pageTemplate.getBackgroundJson().getBackgroundImage())) {
                            imageUrls.add(pageTemplate.getBackgroundJson().getBackgroundImage());
                        }
                    }

                    //StickerCollage
                    if (pageTemplate.getStickerJson() != null) {
                        for (StickerJson stickerJson : pageTemplate.getStickerJson()) {
                            if (stickerJson.getStickerImage() != null && !stickerJson.getStickerImage().isEmpty()) {
                                if (!imageUrls.contains(stickerJson.getStickerImage())) {
                                    imageUrls.add(stickerJson.getStickerImage());
                                }
                            }
                        }
                    }

                    //Svg
                    if (pageTemplate.getSvgStickerJson() != null) {
                        for (SvgSticker sticker : pageTemplate.getSvgStickerJson()) {
                            // SVG stickers contribute their name only when they carry a layer
                            // index.
                            if (!sticker.getSvgName().isEmpty() && sticker.getLayer_index() != null) {
                                if (!imageUrls.contains(sticker.getSvgName())) {
                                    imageUrls.add(sticker.getSvgName());
                                }
                            }
                        }
                    }

                    //ThemeSticker
                    if (pageTemplate.getPlannerJson() != null) {
                        for (PlannerSticker plannerSticker : pageTemplate.getPlannerJson()) {
                            if (plannerSticker.getSvgName() != null && !plannerSticker.getSvgName().isEmpty()) {
                                if (!imageUrls.contains(plannerSticker.getSvgName())) {
                                    imageUrls.add(plannerSticker.getSvgName() + "|_|");
                                }
                            }
                        }
                    }

                    //FrameImage
                    if (pageTemplate.getFrameJson() != null && pageTemplate.getFrameJson().getFrameImage() != null && !pageTemplate.getFrameJson().getFrameImage().isEmpty()) {
                        if (!imageUrls.contains(pageTemplate.getFrameJson().getFrameImage())) {
                            imageUrls.add(pageTemplate.getFrameJson().getFrameImage());
                        }
                    }
                    // Sample image
                    if (pageTemplate.getSampleImg() != null && pageTemplate.getSampleImg() != null && !pageTemplate.getSampleImg().isEmpty()) {
                        imageUrls.add(pageTemplate.getSampleImg());
                    }
                }
            }
        }

        // Remove duplicates while keeping the order
        LinkedHashSet<String> uniqueImages = new LinkedHashSet<>(imageUrls);

        ArrayList<String> uniqueImageList = new ArrayList<>(uniqueImages);

        imageUrls.clear();
        imageUrls.addAll(uniqueImageList);
    }

    /**
     * Starts the image stage. Offline and re-edit templates skip downloading and go straight to
     * preparePages, because their pages come from a saved design. For any other template, each
     * entry of imageUrls is either found in imageFolder and counted at once, or queued as a
     * download whose result goes to an ActionDispatcher bound to this dialog.
     */
    public void collectImagesAndDownload() {
        if (isOffline == 1 || reEditId != -1) {
            preparePages();
        } else if (imageUrls != null) {
            removeDuplicatesAndCollectImages();

            // totalImages fixes how many results the download pass waits for before
            // onImageDownloaded acts on them.
            totalImages = imageUrls.size();
            // A template whose pages name no image (a coloured page with text) has nothing to
            // fetch: its pages are prepared at once, as when the last image has come.
            if (totalImages == 0) {
                preparePages();
                return;
            }
            int progressIncrement = 80 / totalImages;
            // Iterates over a copy because a cached file is counted synchronously, and the call
            // that completes the pass clears and refills imageUrls while this loop is still
            // running.
            for (String imageUrl : new ArrayList<>(imageUrls)) {
                // Entries are skipped entirely when there is no file cache or resource base URL,
                // so nothing is counted for them.
                if (fileCache != null && ApiConstants.RESOURCE_BASE_URL != null && !ApiConstants.RESOURCE_BASE_URL.isEmpty()) {
                    // Planner SVGs carry a "|_|" marker and are stored under a "_v2" file name
                    boolean isSvg = imageUrl.contains("|_|");
                    String cleanedUrl = isSvg ? imageUrl.replace("|_|", "") : imageUrl;
                    // Relative names are joined to the resource base URL with spaces escaped as
                    // %20, while full https addresses are used unchanged. Example: "img/a b.png"
                    // becomes the base URL followed by "img/a%20b.png".
                    String downloadUrl = cleanedUrl.startsWith("https://")
                            ? cleanedUrl
                            : (ApiConstants.RESOURCE_BASE_URL + cleanedUrl).replace(" ", "%20");

                    // A full https address is saved under its last path segment, so an address
                    // ending in /x/p.png is saved as p.png; a relative name is used as the file
                    // name unchanged.
                    String filename = cleanedUrl.startsWith("https://")
                            ? cleanedUrl.substring(cleanedUrl.lastIndexOf('/') + 1)
                            : cleanedUrl;

                    // Example: the planner entry "leaf.svg|_|" is fetched as leaf.svg and saved as
                    // leaf_v2.svg, the same name onImageDownloaded later points planner stickers
                    // at.
                    filename = isSvg ? filename.replace(".svg", "_v2.svg") : filename;

                    // The folder is created before the existence check, so the check and any
                    // download both work in the same place.
                    FileManager.createDir(imageFolder);
                    boolean res = FileManager.exists(imageFolder + "/" + filename);
                    if (!res) {
                        // The missing file is downloaded under the computed name, with its
                        // progress listener and completion handler attached before start.
                        DownloadRequest task = ImageUtils.createRequestInfo(downloadUrl, imageFolder, filename).build();
                        task.progressListener = new Pdf417Writer(13);
                        task.start(new ActionDispatcher(this, 19));
                    } else {
                        // An existing file counts as a successful download straight away; this
                        // call can complete the pass and start the preload before the loop ends.
                        FileUtils.toFileUri(imageFolder + "/" + filename);
                        onImageDownloaded(true);
                    }
                }
            }
        }
    }

    /**
     * Keeps the first FontItem for each font file name, in input order, by scanning the list of
     * kept items for every incoming item. Example: files a.ttf, b.ttf, a.ttf give a.ttf, b.ttf. An
     * item whose file name is null matches nothing, so every such item is kept.
     */
    public static ArrayList removeDuplicateFonts(ArrayList<FontItem> fontItemList) {
        ArrayList<FontItem> uniqueFonts = new ArrayList<>();
        outer:
        for (FontItem current : fontItemList) {
            String currentFontName = current.getFontFile();

            for (FontItem existing : uniqueFonts) {
                if (existing != null && existing.getFontFile() != null) {
                    if (existing.getFontFile().equals(currentFontName)) {
                        continue outer;
                    }
                }
            }

            uniqueFonts.add(current);
        }
        return uniqueFonts;
    }

    /**
     * Reads the launch extras and decides where the pages come from. An offline template, or a
     * re-edit with a loaded design, copies the design's pages into pages; every other case parses
     * the pages from multiple_images_obj. Extras are read only when launchIntent is set, so
     * setIntentData has to run first for them to apply.
     */
    public void initData(boolean isReEdit) {
        this.isReEdit = isReEdit;
        journalData = new MultiPageJsonList();
        // Creates new helpers on each call, bound to the current context.
        imageLoader = new BitmapPool(context, 10);
        fileCache = new FileManager(context);
        fontManager = new RowExistenceChecker(context);
        templateDb = new FilePicker(context);

        imageFolder = fileCache.getBaseDir() + "/" + PlanWizApplication.appNameNoSpaces;
        if (this.launchIntent != null) {
            jsonId = launchIntent.getIntExtra("json_id", 0);
            isOffline = launchIntent.getIntExtra("is_offline", 0);
            // A value of -1 means "not a re-edit" throughout the class.
            reEditId = launchIntent.getIntExtra("re_edit_id", -1);
            int is_my_design = launchIntent.getIntExtra("is_my_design", 0);
            isFromMyDesign = launchIntent.getBooleanExtra("is_come_from_my_design", false);
            multipleImagesObj = launchIntent.getStringExtra("multiple_images_obj");
            multipleImgSequence = launchIntent.getStringArrayListExtra("multiple_img_sequence");
            isFreeTemplate = launchIntent.getIntExtra("is_free_template", -1);
            float oldCardWidth = launchIntent.getFloatExtra("old_card_width", -1.0f);
            float oldCardHeight = launchIntent.getFloatExtra("old_card_height", -1.0f);
            templateDescription = launchIntent.getStringExtra("template_description");
            templateName = launchIntent.getStringExtra("template_name");
            isPortrait = launchIntent.getIntExtra("is_portrait", -1);

            journalType = launchIntent.getIntExtra("journal_type", 1);
            coverImg = launchIntent.getStringExtra("cover_img");

            if (journalData != null) {
                journalData.setJournalType(journalType);
                journalData.setCoverImg(coverImg);
                journalData.setTemplateName(templateName);
            }

            jsonObj = launchIntent.getStringExtra("json_obj");
            Objects.toString(multipleImgSequence);

            // A design opened from the user's own list is loaded by its re-edit id; without that
            // id journalData becomes null, which sends the steps below to the JSON parse.
            if (isFromMyDesign) {
                if (templateDb != null && reEditId != -1) {
                    journalData = templateDb.loadDesignById(reEditId, true);
                } else {
                    journalData = null;
                }

            }
        }


        // Of this parsed template, only the catalog id is used later.
        if (jsonObj != null && !jsonObj.isEmpty()) {
            journalJson = (PageTemplate) GsonProvider.fromJson(GsonProvider.getGson(), PageTemplate.class, jsonObj);
        }

        // Offline pages replace the contents of the existing list rather than the list itself.
        if (isOffline == 1 && journalData != null) {

            if (pages != null && journalData.getJsonListObjArrayList() != null) {
                pages.clear();
                pages.addAll(journalData.getJsonListObjArrayList());
            }

        } else if (reEditId != -1) {
            if (journalData != null) {
                if (pages != null && journalData.getJsonListObjArrayList() != null) {
                    pages.clear();
                    pages.addAll(journalData.getJsonListObjArrayList());
                }
            } else {
                pages = parsePagesFromJson();
            }

        } else {
            pages = parsePagesFromJson();
        }


    }

    /**
     * Returns one PageTemplate per id in multipleImgSequence, read from the multipleImagesObj JSON
     * in that order. A missing key or a parse failure throws from org.json or Gson, is printed,
     * and ends the loop, so the list holds only the pages parsed before it. Empty or absent input
     * gives an empty list.
     */
    public ArrayList parsePagesFromJson() {
        ArrayList resultList = new ArrayList();

        if (multipleImagesObj != null && !multipleImagesObj.isEmpty() && multipleImgSequence != null && multipleImgSequence.size() > 0) {
            try {
                JSONObject obj = new JSONObject(multipleImagesObj);
                ArrayList sequence = multipleImgSequence;
                if (sequence != null && sequence.size() > 0) {
                    for (int i = 0; i < sequence.size(); i++) {
                        JSONObject object = obj.getJSONObject((String) sequence.get(i));
                        PageTemplate pageTemplate = (PageTemplate) JsonUtils.getGson().fromJson(object.toString(), new AsyncResult<>(PageTemplate.class));
                        resultList.add(pageTemplate);
                    }
                }

            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return resultList;
    }

    /**
     * Font stage of the load. Every text layer of every page is matched against the font families
     * in FontConfigManager's config, and matched layers take the catalog font URL. Unmatched fonts
     * are downloaded, deduplicated by file, with this dialog as the listener; only when none are
     * missing does the load move on to collectImagesAndDownload. When there are no pages at all,
     * the failure view is shown.
     */
    public void loadFonts() {
        FontConfig fontConfig = FontConfigManager.getInstance().getFontConfig();
        ArrayList<FontCatalog> fontFamilyList = new ArrayList<>();

        if (fontConfig != null && fontConfig.getData() != null) {
            if (fontConfig.getData().getFontFamily() != null) {
                // Families are copied only when the config reports at least one.
                if (BundleUtils.getFontFamilyCount(fontConfig) > 0) {
                    fontFamilyList.addAll(fontConfig.getData().getFontFamily());
                }
            }
        }

        ArrayList<FontItem> fontFileList = new ArrayList<>();

        if (pages != null && pages.size() > 0) {
            ArrayList stickerViewArrayList = new ArrayList();
            for (PageTemplate element : pages) {
                if (element != null) {
                    if (element.getTextJson() != null) {
                        stickerViewArrayList.addAll(element.getTextJson());
                    }
                }
            }

            if (stickerViewArrayList.size() > 0) {
                for (Object obj : stickerViewArrayList) {
                    TextJson ub = (TextJson) obj;
                    resolveFontName(ub, fontFamilyList, fontFileList);
                }
            }

            if (fontFileList.size() > 0) {
                // Deduplication matters because several text layers can share one missing font.
                ArrayList<FontItem> uniqueFontFileList = removeDuplicateFonts(fontFileList);
                FontConfigManager.getInstance().downloadFontFiles(uniqueFontFileList, this);
            } else {
                collectImagesAndDownload();
            }

        } else {
            showContent();
        }

    }

    /**
     * Trims one text layer's font name to its file name, lower-cases the extension, and looks it
     * up by file name across all families, stopping at the first match. Example:
     * "fonts/Roboto.TTF" is trimmed to "Roboto.TTF", giving title "Roboto" and extension "ttf". A
     * match sets the layer's font name to the item's URL. No match adds a FontItem with
     * FONT_BASE_URL plus the file name and leaves the layer unchanged. Null layers and empty names
     * do nothing.
     */
    public static void resolveFontName(TextJson textJson, ArrayList<FontCatalog> fontFamilyList, ArrayList<FontItem> fontFileList) {
        if (textJson == null) return;
        if (textJson.getFontName() != null && !textJson.getFontName().isEmpty()) {
            String fontName = textJson.getFontName().substring(textJson.getFontName().lastIndexOf("/") + 1);
            String extension = fontName.substring(fontName.lastIndexOf(".") + 1);

            String title = fontName.length() > 0 && fontName.contains(".") ? fontName.substring(0, fontName.lastIndexOf(".")) : fontName;

            if (extension != null && !extension.isEmpty() && title != null && !title.isEmpty()) {
                fontName = BundleUtils2.builderOf(title, ".").append(extension.toLowerCase()).toString();
            }

            boolean fontFound = false;
            String name = textJson.getFontName();

            // fontFound serves as a labeled break: the inner break leaves the item loop, and the
            // check after it leaves the family loop.
            for (FontCatalog fontFamily : fontFamilyList) {
                String familyName = fontFamily.getName();
                for (FontItem item : fontFamily.getFontList()) {
                    if (item != null && item.getFontFile() != null) {
                        if (item.getFontFile().equals(fontName)) {
                            fontFound = true;
                            String file = item.getFontUrl();
                            textJson.setFontName(item.getFontUrl());
                            break;
                        }
                    }
                }

                if (fontFound) {
                    break;
                }
            }
            if (!fontFound) {
                FontItem fontItem = new FontItem();
                fontItem.setFontUrl(ApiConstants.FONT_BASE_URL + fontName);
                fontItem.setFontFile(fontName);
                fontItem.setFontName("Text");
                fontFileList.add(fontItem);
            }
        }
    }

    /**
     * Shows a loading dialog on the first host that is set, in the order progressFragment,
     * dialogFragment, pageFragment, pageFragmentAlt, and otherwise on this dialog's own
     * ProgressDialog; it then requests the template by id. An existing dialog is shown again
     * rather than recreated. Without a stored session token, the guest login request in
     * fetchTemplate is sent instead and the template request is not made here.
     */
    public void showLoadingAndFetch(int catId) {
        if (progressFragment != null) {
            try {
                if (AppUtils2.isContextAlive(progressFragment.baseActivity)) {
                    if (progressFragment.progressDialog == null) {
                        // A new dialog is an indeterminate spinner (style 0 is
                        // ProgressDialog.STYLE_SPINNER) and is not cancelable, so only code such
                        // as showContent or applySelectedPage dismisses it.
                        progressFragment.progressDialog = new ProgressDialog(progressFragment.baseActivity, R.style.RoundedProgressDialog);
                        progressFragment.progressDialog.setMessage(progressFragment.getString(R.string.loading));
                        progressFragment.progressDialog.setProgressStyle(0);
                        progressFragment.progressDialog.setIndeterminate(true);
                        progressFragment.progressDialog.setCancelable(false);
                        progressFragment.progressDialog.show();
                    } else if (!progressFragment.progressDialog.isShowing()) {
                        progressFragment.progressDialog.setMessage(progressFragment.getString(R.string.loading));
                        progressFragment.progressDialog.show();
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }

        } else if (dialogFragment != null) {
            try {
                if (AppUtils2.isContextAlive(dialogFragment.baseActivity)) {
                    if (dialogFragment.progressDialog == null) {
                        dialogFragment.progressDialog = new ProgressDialog(dialogFragment.baseActivity, R.style.RoundedProgressDialog);
                        dialogFragment.progressDialog.setMessage(dialogFragment.getString(R.string.loading));
                        dialogFragment.progressDialog.setProgressStyle(0);
                        dialogFragment.progressDialog.setIndeterminate(true);
                        dialogFragment.progressDialog.setCancelable(false);
                        dialogFragment.progressDialog.show();
                    } else if (!dialogFragment.progressDialog.isShowing()) {
                        dialogFragment.progressDialog.setMessage(dialogFragment.getString(R.string.loading));
                        dialogFragment.progressDialog.show();
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }

        } else if (pageFragment != null) {
            pageFragment.showProgress();
        } else if (pageFragmentAlt != null) {
            pageFragmentAlt.showProgressDialog();
        } else {
            try {
                if (AppUtils2.isContextAlive(context)) {
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(context, R.style.RoundedProgressDialog);
                        progressDialog.setMessage(context.getString(R.string.loading));
                        progressDialog.setProgressStyle(0);
                        progressDialog.setIndeterminate(true);
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                    } else if (!progressDialog.isShowing()) {
                        progressDialog.setMessage(context.getString(R.string.loading));
                        progressDialog.show();
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }

        }

        // An empty token is treated the same as a missing one.
        String sessionToken = AppPreferences.getInstance().getSessionToken();
        if (sessionToken == null || sessionToken.length() == 0) {
            fetchTemplate(catId);
            return;
        }


        CatalogRequestBody requestBody = new CatalogRequestBody();
        requestBody.setJsonId(catId);
        // The cache flag, 1 or 0, travels in the request body, while Volley's own response cache
        // is switched off below.
        if (AppPreferences.getInstance() != null) {
            requestBody.setIsCacheEnable(AppPreferences.getInstance().isApiCachingEnabled() ? 1 : 0);
        } else {
            requestBody.setIsCacheEnable(1);
        }
        String jsonString = JsonUtils.getGson().toJson(requestBody, CatalogRequestBody.class);

        String requestURL = ApiConstants.GET_JSON_BY_ID_URL;

        HashMap headers = new HashMap();
        // The session token is sent as a Bearer token.
        headers.put("Authorization", "Bearer " + sessionToken);

        // Success goes to a VolleyCallback given the body and URL, and failure goes to an
        // ErrorHandler given the id; both are bound to this dialog.
        jsonRequest = new ApiRequest(requestURL, jsonString, ApiResponse5.class, headers,
                new VolleyCallback(this, jsonString, requestURL),
                new ErrorHandler(this, catId));
        jsonRequest.setShouldCache(false);
        // Allows one retry after ApiConstants.TIMEOUT_MS, with Volley's default backoff
        // multiplier.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT_MS, 1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MultiTypeWrapper.getInstance(context).addToRequestQueue(jsonRequest);
    }

    /**
     * Sends an empty JSON body to the guest login URL. The response goes to an ImageCountCallback
     * given this dialog and the template id, and failures go to a BootErrorHandler. The request is
     * queued only while the context, taken as an Activity, is alive; any exception is printed and
     * dropped.
     */
    public void fetchTemplate(int i) {
        try {
            ApiRequest request = new ApiRequest(ApiConstants.LOGIN_GUEST_URL,
                    "{}", CoverImagesResponse.class, null,
                    new ImageCountCallback(this, i),
                    new BootErrorHandler(this));
            if (AppUtils2.isContextAlive((Activity) context)) {
                request.setShouldCache(false);
                request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT_MS, 1,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                MultiTypeWrapper.getInstance(context).addToRequestQueue(request);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Tallies one download result. When the successes reach totalImages, every image field of
     * every page is pointed at its file in imageFolder, imageUrls is rebuilt from those local
     * paths, and the counters are reset. Each path is then preloaded at IMMEDIATE priority, with
     * results going to ImageLoadCallback2 and ImageErrorHandler, both bound to this dialog.
     */
    public void onImageDownloaded(boolean z) {
        if (z) {
            downloadedCount++;
            if (totalImages == downloadedCount) {
                ArrayList<PageTemplate> pageList = pages;
                if (pageList != null && pageList.size() > 0) {

                    for (int i = 0; i < pageList.size(); i++) {
                        PageTemplate pageTemplate = pageList.get(i);
                        if (pageTemplate != null) {

                            if (pageTemplate.getBackgroundJson() != null && pageTemplate.getBackgroundJson().getBackgroundImage() != null && !pageTemplate.getBackgroundJson().getBackgroundImage().equals("")) {
                                String backgroundImage = pageTemplate.getBackgroundJson().getBackgroundImage();
                                // The local path is imageFolder plus FileUtils.cacheFileName of
                                // the stored name, made into a URI by FileUtils.toFileUri.
                                String path = FileUtils.toFileUri(imageFolder + "/" + FileUtils.cacheFileName(backgroundImage));
                                pageTemplate.getBackgroundJson().setBackgroundImage(path);
                            }

                            if (pageTemplate.getStickerJson() != null) {
                                for (StickerJson sticker : pageTemplate.getStickerJson()) {
                                    if (sticker.getStickerImage() != null && !sticker.getStickerImage().equals("")) {
                                        String imageName = sticker.getStickerImage();
                                        String path = FileUtils.toFileUri(imageFolder + "/" + FileUtils.cacheFileName(imageName));
                                        sticker.setStickerImage(path);
                                    }
                                }
                            }

                            if (pageTemplate.getSvgStickerJson() != null) {
                                for (SvgSticker sticker : pageTemplate.getSvgStickerJson()) {
                                    if (sticker.getSvgName() != null && !sticker.getSvgName().equals("")) {
                                        String imageName = sticker.getSvgName();
                                        String path = FileUtils.toFileUri(imageFolder + "/" + FileUtils.cacheFileName(imageName));
                                        // An SVG sticker's local path goes into its sticker image
                                        // and leaves the SVG name as it was; the preload pass
                                        // below reads that sticker image.
                                        sticker.setStickerImage(path);
                                    }
                                }
                            }

                            if (pageTemplate.getFrameJson() != null && pageTemplate.getFrameJson().getFrameImage() != null && !pageTemplate.getFrameJson().getFrameImage().equals("")) {
                                String frameImage = pageTemplate.getFrameJson().getFrameImage();
                                String path = FileUtils.toFileUri(imageFolder + "/" + FileUtils.cacheFileName(frameImage));
                                pageTemplate.getFrameJson().setFrameImage(path);
                            }

                            if (pageTemplate.getSampleImg() != null && !(pageTemplate.getSampleImg()).equals("")) {
                                String sampleImg = pageTemplate.getSampleImg();
                                String path = FileUtils.toFileUri(imageFolder + "/" + FileUtils.cacheFileName(sampleImg));
                                pageTemplate.setSampleImg(path);
                            }

                            if (pageTemplate.getPlannerJson() != null) {
                                for (PlannerSticker plannerStickers : pageTemplate.getPlannerJson()) {
                                    if (plannerStickers.getSvgName() != null && !(plannerStickers.getSvgName()).equals("")) {
                                        // Planner stickers get the _v2 file name used when
                                        // collectImagesAndDownload saved them, and the path is
                                        // stored in svgUrl, which preparePages and the preload
                                        // pass read.
                                        String path = FileUtils.cacheFileName(plannerStickers.getSvgName()).replace(".svg", "_v2.svg");
                                        String path1 = plannerStickers.getSvgName();
                                        path = FileUtils.toFileUri(imageFolder + "/" + path);
                                        plannerStickers.setSvgUrl(path);
                                    }
                                }
                            }

                        }
                    }

                    // Collect the local paths and preload them
                    if (imageUrls != null) {
                        imageUrls.clear();
                        // Counters restart at zero so the preload pass, tallied in onImageCounted,
                        // starts clean.
                        totalImages = 0;
                        processedCount = 0;
                        imageCountProcessed = 0;
                        loadedPageCount = 0;
                        downloadedCount = 0;

                        if (pageList != null && pageList.size() > 0) {
                            for (int i = 0; i < pageList.size(); i++) {
                                PageTemplate pageTemplate = pageList.get(i);
                                if (pageTemplate != null) {
                                    if (pageTemplate.getBackgroundJson() != null && pageTemplate.getBackgroundJson().getBackgroundImage() != null && !pageTemplate.getBackgroundJson().getBackgroundImage().isEmpty()) {
                                        if (!imageUrls.contains(pageTemplate.getBackgroundJson().getBackgroundImage())) {
                                            imageUrls.add(pageTemplate.getBackgroundJson().getBackgroundImage());
                                        }
                                    }

                                    if (pageTemplate.getStickerJson() != null) {
                                        for (StickerJson stickerJson : pageTemplate.getStickerJson()) {
                                            if (stickerJson.getStickerImage() != null && !stickerJson.getStickerImage().isEmpty() && !imageUrls.contains(stickerJson.getStickerImage())) {
                                                imageUrls.add(stickerJson.getStickerImage());
                                            }
                                        }
                                    }

                                    if (pageTemplate.getSvgStickerJson() != null) {
                                        for (SvgSticker sticker : pageTemplate.getSvgStickerJson()) {
                                            // SVG stickers contribute the local path written into
                                            // their sticker image above.
                                            if (!sticker.getSvgName().isEmpty() && sticker.getLayer_index() != null && !imageUrls.contains(sticker.getStickerImage())) {
                                                imageUrls.add(sticker.getStickerImage());
                                            }
                                        }
                                    }

                                    if (pageTemplate.getPlannerJson() != null) {
                                        for (PlannerSticker plannerSticker : pageTemplate.getPlannerJson()) {
                                            if (plannerSticker.getSvgUrl() != null && !plannerSticker.getSvgUrl().isEmpty() && !imageUrls.contains(plannerSticker.getSvgUrl())) {
                                                imageUrls.add(plannerSticker.getSvgUrl());
                                            }
                                        }
                                    }

                                    if (pageTemplate.getFrameJson() != null && pageTemplate.getFrameJson().getFrameImage() != null && !pageTemplate.getFrameJson().getFrameImage().isEmpty()) {
                                        if (!imageUrls.contains(pageTemplate.getFrameJson().getFrameImage())) {
                                            imageUrls.add(pageTemplate.getFrameJson().getFrameImage());
                                        }
                                    }

                                    if (pageTemplate.getSampleImg() != null && pageTemplate.getSampleImg() != null && !pageTemplate.getSampleImg().isEmpty()) {
                                        imageUrls.add(pageTemplate.getSampleImg());
                                    }
                                }
                            }
                        }

                        // Same order-keeping deduplication as the download pass; totalImages
                        // becomes the number of preloads to wait for.
                        LinkedHashSet<String> uniqueImages = new LinkedHashSet<>(imageUrls);
                        ArrayList<String> uniqueImageList = new ArrayList<>(uniqueImages);
                        imageUrls.clear();
                        imageUrls.addAll(uniqueImageList);
                        totalImages = imageUrls.size();

                        for (String imageUrl : imageUrls) {
                            if (imageLoader == null) {
                                // The loader is recreated if it has been cleared.
                                imageLoader = new BitmapPool(context, 10);
                            }
                            imageLoader.loadImage(imageUrl, new ImageLoadCallback2(this, 19), new ImageErrorHandler(this, 7), true, Priority.IMMEDIATE);
                        }
                        // Returning skips the failure check below for the call that completed the
                        // pass.
                        return;
                    }
                }

            }
        }

        // Every download result lands here, success or not. The call that finished the last
        // download has already returned above after starting the preload pass, so this count
        // belongs to the download pass only.
        processedCount++;
        // The failure view appears once every result is in and some failed. Example: with 4 images
        // and one failure, processedCount reaches 4 while downloadedCount is 3, so showContent
        // runs.
        if (processedCount == totalImages && totalImages != downloadedCount) {
            if (totalImages > 0) {
                showContent();
            }
        }

    }

    /**
     * Final stage before the pages are listed. It hides the loading and retry views, numbers the
     * pages, gives each a random page id and a time-based main id, and stores them in journalData.
     * It then fetches every planner SVG, with the result going to a ConsumerTask bound to this
     * dialog. Nothing happens once the context is gone, and nothing past the view changes happens
     * when pages is empty.
     */
    public void preparePages() {
        if (AppUtils2.isContextAlive(context)) {
            if (progressBar != null && disableView != null && retryButton != null && loadingLayout != null) {
                progressBar.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                disableView.setVisibility(View.GONE);
                retryButton.setVisibility(View.GONE);
            }
            if (journalData == null) {
                journalData = new MultiPageJsonList();
            }

            if (journalData != null && pages != null && pages.size() > 0) {

                for (PageTemplate pageTemplate : pages) {
                    if (pageTemplate != null) {
                        // uniquePageId is the 1-based position found by indexOf, so the third page
                        // gets 3.
                        pageTemplate.setUniquePageId((pages.indexOf(pageTemplate) + 1));
                    }
                }

                for (PageTemplate pageTemplate : pages) {
                    if (pageTemplate != null) {
                        // A fresh random id is assigned each time preparePages runs.
                        pageTemplate.setPageId(UUID.randomUUID().toString());
                    }
                }
                journalData.setJsonListObjArrayList(pages);

                long currentTimeMillis = System.currentTimeMillis();
                if (journalData != null && journalData.getJsonListObjArrayList() != null && !journalData.getJsonListObjArrayList().isEmpty()) {
                    for (PageTemplate element : journalData.getJsonListObjArrayList()) {
                        if (element != null) {
                            // Main ids count up from the current time: at time 1000 the pages get
                            // "1000", "1001" and "1002".
                            element.setMainUUID(String.valueOf(currentTimeMillis + journalData.getJsonListObjArrayList().indexOf(element)));

                        }
                    }
                }



                //ThemeSticker
                ArrayList<String> svgPathList = new ArrayList<>();

                // Planner svgUrl values are set in onImageDownloaded on the download path.
                for (PageTemplate page : pages) {
                    if (page.getPlannerJson() != null) {
                        for (PlannerSticker plannerSticker : page.getPlannerJson()) {
                            svgPathList.add(plannerSticker.getSvgUrl());
                        }
                    }
                }

                int size = svgPathList.size();

                // A HashSet drops repeated paths, so the list passed on is not in page order.
                ContinuationUtils.fetchSvgFiles(context, new ArrayList<>(new HashSet<>(svgPathList)), new ConsumerTask(this, 6));

            }
        }

    }

    /**
     * Creates the dialog with empty lists and the -1 markers for selection and free template. The
     * context is stored at once so that data work can start before onAttach.
     */
    public static PagesFromBookDialog newInstance(Context context) {
        PagesFromBookDialog fragment = new PagesFromBookDialog();
        fragment.multipleImagesObj = "";
        fragment.multipleImgSequence = new ArrayList<>();
        fragment.isFreeTemplate = -1;
        fragment.pages = new ArrayList<>();
        fragment.filePaths = new ArrayList<>();
        fragment.imageFolder = "";
        fragment.launchIntent = null;
        fragment.progressFragment = null;
        fragment.pageFragment = null;
        fragment.pageFragmentAlt = null;
        fragment.dialogFragment = null;
        fragment.imageUrls = new ArrayList<>();
        fragment.totalImages = 0;
        fragment.loadedPageCount = 0;
        fragment.downloadedCount = 0;
        fragment.processedCount = 0;
        fragment.imageCountProcessed = 0;
        fragment.journalType = 1;
        fragment.selectedPageIndex = -1;
        fragment.isReEdit = false;
        fragment.progressDialog = null;

        fragment.context = context;
        return fragment;
    }

    @Override
    public void onFontsDownloaded() {
        if (AppUtils2.isContextAlive(context)) {
            loadFonts();
        }
    }

    public void onInitViews() {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BSDStyle);
        setFullScreen(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pw_fragment_pages_from_book_bottom_dialog, container, false);
        View mainLayout = rootView.findViewById(R.id.mainLayout);
        View recyclerView = rootView.findViewById(R.id.previewImgRecycler);

        ContinuationUtils.applyWindowInsets(mainLayout, recyclerView);

        closeButton = rootView.findViewById(R.id.btnClose);
        backButton = rootView.findViewById(R.id.btnBack);
        retryButton = rootView.findViewById(R.id.btnReTry);
        loadingLayout = rootView.findViewById(R.id.btnLoading);
        previewRecycler = rootView.findViewById(R.id.previewImgRecycler);
        progressBar = rootView.findViewById(R.id.progressBar);
        disableView = rootView.findViewById(R.id.layDisableView);

        return rootView;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getDialog() != null) {
            if (getDialog() instanceof BottomSheetDialog) {
                FrameLayout frameLayout = (FrameLayout) ((BottomSheetDialog) getDialog()).findViewById(R.id.design_bottom_sheet);
                if (frameLayout != null) {
                    // The value 3 is BottomSheetBehavior.STATE_EXPANDED; with collapsing skipped,
                    // a downward drag hides the sheet directly.
                    BottomSheetBehavior behavior = BundleUtils2.expandBottomSheet(frameLayout, 3, frameLayout);
                    behavior.setSkipCollapsed(true);
                    BottomSheetBehavior.from(frameLayout).setHideable(true);
                }
            }
        }

        initData(isReEdit);

        if (pages != null && !pages.isEmpty()) {
            if (pages != null && filePaths != null) {
                filePaths.clear();
                if (pages != null && pages.size() > 0) {
                    if (filePaths != null) {
                        filePaths.clear();
                        for (PageTemplate item : pages) {
                            if (item != null) {
                                String filePath = "";
                                // A saved file path takes precedence over the sample image. Pages
                                // with neither add no entry, so filePaths can be shorter than
                                // pages.
                                if (item.getSaveFilePath() != null && !item.getSaveFilePath().isEmpty()) {
                                    filePath = item.getSaveFilePath();
                                } else {
                                    if (item.getSampleImg() != null && !item.getSampleImg().isEmpty()) {
                                        filePath = item.getSampleImg();
                                    }
                                }

                                if (filePath != null && !filePath.isEmpty()) {
                                    filePaths.add(filePath);
                                }
                            }
                        }
                    }
                }
            }
            if (previewRecycler != null) {
                adapter = new SampleAdapter((Activity) context, previewRecycler,
                        new BitmapPool(context, 10), pages,
                        isFreeTemplate, templateName, templateDescription, isPortrait);
                previewRecycler.setAdapter(adapter);
                // Adapter actions are routed through a PlannerActionHandler bound to this dialog.
                adapter.holder = new PlannerActionHandler(this, 18);
            }
        }

        if (AppUtils2.isTablet(getActivity())) {
            // Tablets show three columns in a staggered grid; phones show a single vertical list.
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            previewRecycler.setLayoutManager(staggeredGridLayoutManager);
        } else {
            LinearLayoutManager llm = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            previewRecycler.setLayoutManager(llm);
        }


        // All three buttons share onClick, which tells them apart by view id.
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }

        if (backButton != null) {
            backButton.setOnClickListener(this);
        }

        if (retryButton != null) {
            retryButton.setOnClickListener(this);
        }
    }

    @Override
    public void onError(String error) {
        if (AppUtils2.isContextAlive(context)) {
            if (!error.isEmpty()) {
                String className = "EditSActivity Screen ";
                String label = "fontVerifySuccessfully()";
                String eventId = "Font-onError() ";
                String pos = "Font Not Found : Json_id : " + jsonId + " URL : " + error;
                String currentVal = "InvitationMaker ";
                String msg = "Font Not Found";

                AppUtils2.buildErrorDetails(className, label, eventId, pos, -1, currentVal, msg);
                if (jsonId == 0) {
                    FontConfig fontConfig = FontConfigManager.getInstance().getFontConfig();
                    ArrayList<FontCatalog> fontFamilyList = new ArrayList<>();

                    if (fontConfig != null && fontConfig.getData() != null) {
                        if (fontConfig.getData().getFontFamily() != null) {
                            if (BundleUtils.getFontFamilyCount(fontConfig) > 0) {
                                fontFamilyList.addAll(fontConfig.getData().getFontFamily());
                            }
                        }
                    }

                    ArrayList<FontItem> fontFileList = new ArrayList<>();

                    if (pages != null && pages.size() > 0) {

                        ArrayList stickerViewArrayList = new ArrayList();

                        for (PageTemplate element : pages) {

                            if (element != null) {
                                if (element.getTextJson() != null) {
                                    stickerViewArrayList.addAll(element.getTextJson());
                                }

                            }
                        }


                        if (stickerViewArrayList.size() > 0) {

                            for (Object next : stickerViewArrayList) {
                                TextJson ub = (TextJson) next;

                                if (ub.getFontName() != null && !ub.getFontName().isEmpty()) {

                                    String fontName = ub.getFontName().substring(ub.getFontName().lastIndexOf("/") + 1);

                                    String extension = fontName.substring(fontName.lastIndexOf(".") + 1);

                                    String title = fontName.length() > 0 && fontName.contains(".") ? fontName.substring(0, fontName.lastIndexOf(".")) : fontName;

                                    if (extension != null && !extension.isEmpty() && title != null && !title.isEmpty()) {
                                        fontName = BundleUtils2.builderOf(title, ".").append(extension.toLowerCase()).toString();
                                    }

                                    boolean fontFound = false;
                                    String name = ub.getFontName();

                                    for (FontCatalog fontFamily : fontFamilyList) {
                                        String familyName = fontFamily.getName();
                                        for (FontItem item : fontFamily.getFontList()) {
                                            if (item.getFontFile().equals(fontName)) {
                                                fontFound = true;
                                                String file = item.getFontUrl();
                                                ub.setFontName(item.getFontUrl());
                                                break;
                                            }
                                        }

                                        if (fontFound) {
                                            break;
                                        }
                                    }

                                    if (!fontFound) {
                                        ub.setFontName("fonts/Open Sans Regular.ttf");
                                    }
                                }
                            }
                        }


                        if (fontFileList.size() > 0) {
                            ArrayList<FontItem> uniqueFontFileList = removeDuplicateFonts(fontFileList);
                            FontConfigManager.getInstance().downloadFontFiles(uniqueFontFileList, this);
                        } else {
                            collectImagesAndDownload();
                        }

                    } else {
                        showContent();
                    }

                    return;
                } else {
                    if (AppUtils2.isContextAlive(context)) {
                        showContent();
                        return;
                    } else {
                        return;
                    }
                }
            } else {
                if (AppUtils2.isContextAlive(context)) {
                    showContent();
                    return;
                }

                return;
            }
        }
    }

    @Override
    public void onError() {

    }

    /**
     * Puts up the failure state. It hides the spinner and the loading row, shows the blocking view
     * and the retry button, and dismisses whichever loading dialog the host order selects.
     * Page-fragment hosts are also told of the error, and this dialog's own reference is cleared
     * so the next load builds a new dialog.
     */
    public void showContent() {
        if (AppUtils2.isContextAlive(context)) {
            if (progressBar != null && disableView != null && retryButton != null && loadingLayout != null) {
                progressBar.setVisibility(View.GONE);
                disableView.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                retryButton.setVisibility(View.VISIBLE);
            }

            if (progressFragment != null) {
                if (progressFragment.progressDialog != null) {
                    progressFragment.progressDialog.dismiss();
                }
            } else if (dialogFragment != null) {
                if (dialogFragment.progressDialog != null) {
                    dialogFragment.progressDialog.dismiss();
                }
            } else {
                if (pageFragment != null) {
                    pageFragment.dismissProgress();
                    pageFragment.onError();
                } else if (pageFragmentAlt != null) {
                    pageFragmentAlt.dismissProgressDialog();
                    pageFragmentAlt.onError();
                } else {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                }
            }
        }
    }

    /**
     * Loading state used when a retry starts: shows the loading row and the blocking view, and
     * hides the spinner and the retry button.
     */
    public void showRetry() {
        if (AppUtils2.isContextAlive(context) && progressBar != null && loadingLayout != null && disableView != null && retryButton != null) {
            progressBar.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            disableView.setVisibility(View.VISIBLE);
            retryButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (previewRecycler != null) {
            previewRecycler.removeAllViews();
            previewRecycler.setAdapter(null);
            previewRecycler = null;
        }

        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }

        if (backButton != null) {
            backButton.setOnClickListener(null);
            backButton = null;
        }

        if (retryButton != null) {
            retryButton.setOnClickListener(null);
            retryButton = null;
        }

        if (loadingLayout != null) {
            loadingLayout.setOnClickListener(null);
            loadingLayout = null;
        }

        if (progressBar != null) {
            progressBar = null;
        }

        if (disableView != null) {
            disableView = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (multipleImgSequence != null) {
            multipleImgSequence.clear();
            multipleImgSequence = null;
        }

        if (pages != null) {
            pages.clear();
            pages = null;
        }

        if (filePaths != null) {
            filePaths.clear();
            filePaths = null;
        }

        if (imageUrls != null) {
            imageUrls.clear();
            imageUrls = null;
        }

        if (adapter != null) {
            adapter = null;
        }

        if (fontManager != null) {
            fontManager = null;
        }

        if (templateDb != null) {
            templateDb = null;
        }

        if (fileCache != null) {
            fileCache = null;
        }

        if (imageLoader != null) {
            imageLoader = null;
        }

        if (pageFragment != null) {
            pageFragment = null;
        }

        if (pageFragmentAlt != null) {
            pageFragmentAlt = null;
        }

    }

    /**
     * Static builder that reads one page per sequence id from the objects JSON and prepares it for
     * the editor. Layer indexes are copied to sticker indexes. Plain stickers are kept only when
     * isSvg is set but is not 1 and they are not planner SVGs. Non-planner SVG stickers are
     * resized by their scale and recoloured, and planner stickers are kept only when marked as
     * planner SVGs. Each page also takes _self's cover image and template name and is flagged as
     * sized in pixels. A failure on any id stops the loop and returns the pages built so far.
     */
    public static ArrayList buildPagesFromJson(PagesFromBookDialog _self, String objects, ArrayList sequence) {
        ArrayList pages = new ArrayList();
        if (objects != null && !objects.isEmpty()) {
            if (sequence.size() > 0) {
                try {
                    JSONObject object = new JSONObject(objects);
                    for (Object id : sequence) {
                        JSONObject object2 = object.getJSONObject((String) id);
                        if (object2 != null) {
                            PageTemplate pageTemplate = (PageTemplate) JsonUtils.getGson().fromJson(object2.toString(), new AsyncResult<>(PageTemplate.class));

                            if (pageTemplate.getTextJson() != null) {
                                for (TextJson textJson : pageTemplate.getTextJson()) {
                                    if (textJson.getLayer_index() != null) {

                                        textJson.setStickerIndex(textJson.getLayer_index());
                                    }
                                }
                            }

                            if (pageTemplate.getStickerJson() != null) {
                                ArrayList<StickerJson> stickerArrayList = new ArrayList<>();
                                for (StickerJson stickerJson : pageTemplate.getStickerJson()) {
                                    if (stickerJson.getIsSvg() != null && stickerJson.getIsSvg().intValue() != 1 && !stickerJson.getPlannerSVG()) {
                                        if (stickerJson.getLayer_index() != null) {
                                            stickerJson.setStickerIndex(stickerJson.getLayer_index());
                                        }
                                        stickerArrayList.add(stickerJson);
                                    }
                                }
                                pageTemplate.setStickerJson(stickerArrayList);
                            }

                            if (pageTemplate.getSvgStickerJson() != null) {
                                ArrayList<SvgSticker> svgStickerArrayList = new ArrayList<>();
                                for (SvgSticker svgSticker : pageTemplate.getSvgStickerJson()) {
                                    if (!svgSticker.getPlannerSVG()) {

                                        if (svgSticker.getLayer_index() != null) {
                                            svgSticker.setStickerIndex(svgSticker.getLayer_index());
                                        }

                                        // Width and height absorb the scale only when all four
                                        // values are present and non-zero. Example: width 100 with
                                        // scaleX 1.5 becomes 150.
                                        if (svgSticker.getWidth() != null && svgSticker.getHeight() != null && svgSticker.getWidth().floatValue() != 0 && svgSticker.getHeight().floatValue() != 0 &&
                                                svgSticker.getScaleX() != null && svgSticker.getScaleY() != null && svgSticker.getScaleX().floatValue() != 0 && svgSticker.getScaleY().floatValue() != 0) {
                                            svgSticker.setWidth((svgSticker.getWidth() * svgSticker.getScaleX()));
                                            svgSticker.setHeight((svgSticker.getHeight() * svgSticker.getScaleY()));
                                        }

                                        if (svgSticker.getOpacity() != null) {
                                            // Opacity is scaled by 100, so 1 becomes 100.
                                            int opacity = svgSticker.getOpacity().intValue() * 100;
                                            svgSticker.setOpacity(opacity);
                                        }
                                        ArrayList<SvgColor> svgColorArrayList = new ArrayList<SvgColor>();
                                        if (svgSticker.getSvgColors() != null && !svgSticker.getSvgColors().isEmpty()) {
                                            for (SvgColor svgColor : svgSticker.getSvgColors()) {
                                                // Both the old and the new colour are converted from
                                                // hex strings by AppUtils2.hexToARGB.
                                                svgColor.setOldColor(AppUtils2.hexToARGB(svgColor.getOldColor()));
                                                svgColor.setColor(AppUtils2.hexToARGB(svgColor.getColor()));
                                                svgColorArrayList.add(svgColor);
                                            }
                                        }

                                        // The colour list is always replaced, and becomes empty
                                        // when the sticker had no colours.
                                        svgSticker.setSvgColors(svgColorArrayList);
                                        svgStickerArrayList.add(svgSticker);
                                    }
                                }
                                pageTemplate.setSvgStickerJson(svgStickerArrayList);
                            }

                            if (pageTemplate.getPlannerJson() != null) {
                                ArrayList<PlannerSticker> plannerStickerArrayList = new ArrayList<>();

                                for (PlannerSticker plannerSticker : pageTemplate.getPlannerJson()) {
                                    // Only stickers marked as planner SVGs stay in the planner
                                    // list, and they get the same resizing, opacity and colour
                                    // handling.
                                    if (plannerSticker.isPlannerSvg()) {

                                        if (plannerSticker.getLayerIndex() != null) {
                                            plannerSticker.setStickerIndex(plannerSticker.getLayerIndex());
                                        }

                                        if (plannerSticker.getWidth() != null && plannerSticker.getHeight() != null && plannerSticker.getWidth().floatValue() != 0 && plannerSticker.getHeight().floatValue() != 0 &&
                                                plannerSticker.getScaleX() != null && plannerSticker.getScaleY() != null && plannerSticker.getScaleX().floatValue() != 0 && plannerSticker.getScaleY().floatValue() != 0) {
                                            plannerSticker.setWidth((plannerSticker.getWidth() * plannerSticker.getScaleX()));
                                            plannerSticker.setHeight((plannerSticker.getHeight() * plannerSticker.getScaleY()));
                                        }
                                        if (plannerSticker.getOpacity() != null) {
                                            int opacity = plannerSticker.getOpacity().intValue() * 100;
                                            plannerSticker.setOpacity(opacity);
                                        }

                                        ArrayList<SvgColor> svgColorArrayList = new ArrayList<SvgColor>();

                                        if (plannerSticker.getSvgColors() != null && !plannerSticker.getSvgColors().isEmpty()) {
                                            for (SvgColor svgColor : plannerSticker.getSvgColors()) {
                                                svgColor.setOldColor(AppUtils2.hexToARGB(svgColor.getOldColor()));
                                                svgColor.setColor(AppUtils2.hexToARGB(svgColor.getColor()));
                                                svgColorArrayList.add(svgColor);
                                            }
                                        }
                                        plannerSticker.setSvgColors(svgColorArrayList);
                                        plannerStickerArrayList.add(plannerSticker);

                                    }
                                }
                                pageTemplate.setPlannerJson(plannerStickerArrayList);
                            }

                            pageTemplate.setCoverImg(_self.coverImg);
                            pageTemplate.setTemplateName(_self.templateName);
                            pageTemplate.setSizeInPx(true);

                            pages.add(pageTemplate);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        return pages;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBack || id == R.id.btnClose) {
            try {
                if (isAdded()) {
                    // dismissAllowingStateLoss lets the dismissal go ahead even after the host's
                    // state has been saved.
                    dismissAllowingStateLoss();
                    onDestroy();
                }
            } catch (Throwable th) {
                th.printStackTrace();
                return;
            }
        }

        if (id == R.id.btnReTry) {
            if (!AppUtils2.isNetworkAvailable((Activity) context) && isOffline != 1 && reEditId == -1) {
                showLoadingAndFetch(jsonId);
            } else {
                if (isOffline == 1) {
                    if (journalData != null) {
                        showRetry();
                        loadFonts();
                    }

                } else if (reEditId == -1) {
                    showRetry();
                    showLoadingAndFetch(jsonId);
                } else {
                    if (journalData != null) {
                        showRetry();
                        loadFonts();
                    }
                }
            }
        }

    }

    public void checkPlannerPreview(MultiPageJsonList multiPageJsonList) {

        if (pages.size() == 1) {
            applySelectedPage(multiPageJsonList);
        } else {
            if (AppUtils2.isContextAlive(context) && pages.get(0) != null && pages.get(0).getPlannerJson() != null
                    && !pages.get(0).getPlannerJson().isEmpty() && pages.get(0).getPlannerJson().get(0) != null) {
                Context ctx = context;
                PlannerSticker plannerSticker = pages.get(0).getPlannerJson().get(0);
                PlannerPreviewCallback callback = new PlannerPreviewCallback(0, this, multiPageJsonList);

                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new BackgroundTask(plannerSticker, 24, ctx, callback));
                executor.shutdown();
            } else {
                applySelectedPage(multiPageJsonList);
            }

        }
    }

    /**
     * Dismisses the loading dialog using the same host order as showLoadingAndFetch, stores the
     * selected catalog id, and hands the result to callback. A re-edit sends the whole journal
     * under a fresh template name from TemplateSession. Any other case sends the page at
     * selectedPageIndex, or the first page when it is -1. A null or empty list does nothing.
     */
    public void applySelectedPage(MultiPageJsonList multiPageJsonList) {
        if (multiPageJsonList != null && multiPageJsonList.getJsonListObjArrayList() != null && !multiPageJsonList.getJsonListObjArrayList().isEmpty()) {

            if (progressFragment != null) {
                if (progressFragment.progressDialog != null) {
                    progressFragment.progressDialog.dismiss();
                }
            } else if (dialogFragment != null) {
                if (dialogFragment.progressDialog != null) {
                    dialogFragment.progressDialog.dismiss();
                }
            } else {
                if (pageFragment != null) {
                    pageFragment.dismissProgress();
                } else if (pageFragmentAlt != null) {
                    pageFragmentAlt.dismissProgressDialog();
                } else {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                }
            }

            Integer categoryId = -1;

            if (journalJson != null) {
                categoryId = journalJson.getCatalogId();
            }

            // Fall back to the id stored for the catalog name
            Integer catalogId = categoryId == null || categoryId.intValue() == -1
                    ? AppPreferences.getInstance().getCatalogIdByName(catalogName) : categoryId;
            // Example: a template with catalog id 12 stores 12; a template with no catalog id, or
            // -1, stores the id saved for catalogName.
            AppPreferences.getInstance().setSelectedCatalogId(catalogId);

            if (isReEdit) {
                multiPageJsonList.setReEdit_Id(reEditId);
                // generateTemplateName fills TemplateSession.lastTemplateName, which the next line
                // reads and also keeps in templateName.
                TemplateSession.getInstance().generateTemplateName(templateName, false);
                multiPageJsonList.setTemplateName(templateName = (String) TemplateSession.getInstance().lastTemplateName);
                multiPageJsonList.setCoverImg(coverImg);
                multiPageJsonList.setJournalType(journalType);
                callback.onJournalSelected(multiPageJsonList);
                return;
            }
            if (selectedPageIndex != -1) {
                callback.onPageSelected(multiPageJsonList.getJsonListObjArrayList().get(selectedPageIndex));
                return;
            }

            callback.onPageSelected(multiPageJsonList.getJsonListObjArrayList().get(0));
            return;
        }

    }

    public void setIntentData(Intent intent) {
        // Stores the extras for initData and reads the catalog name at once, so the intent must
        // not be null.
        launchIntent = intent;
        catalogName = intent.getStringExtra("catalog_name");
    }

    /**
     * One font of the template could not be had: handled as the font check's named failure
     * (onError with the font's address).
     */
    @Override
    public void onFontDownloadFailed(String fontUrl) {
        onError(fontUrl);
    }

    /**
     * The page choice receiver CollectionsFragment sets (it clears its own page selection with the
     * chosen page); the screens that open the dialog for a result set callback instead.
     */
    public java.util.function.Consumer<Object> pageSelectionListener;

    /** The back action a host may hand the dialog (CollectionsFragment clears it); none is read here. */
    public ActionCallback4 onBackListener;

    /** The launching extras under the name the page screen hands them by (setIntentData). */
    public void setData(Intent intent) {
        setIntentData(intent);
    }

    /**
     * The page screen's start for a page template without a cover (it shows no dialog): the data
     * is prepared as initData prepares it, the flag being its re-edit argument.
     */
    public void setShowOptions(boolean isReEdit) {
        initData(isReEdit);
    }

    /** The page screen's fetch of the template's pages by json id (showLoadingAndFetch). */
    public void loadPages(int jsonId) {
        showLoadingAndFetch(jsonId);
    }
}
