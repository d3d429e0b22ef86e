/*
 * Presents the pages of a multi-page journal template as a vertical preview list and, on request,
 * readies those pages for the editor. onCreateView reads the launch arguments, onViewCreated turns
 * the JSON page map and its name sequence into journalPages and binds them to a
 * SamplePreviewAdapter, and tapping a page either shows a pro bottom sheet or opens
 * PagesFromBookBottomDialog. Editor preparation runs loadFonts, then preloadImages, which counts
 * files in cacheDir through prepareImageUrls; its second pass hands the rewritten file URIs to the
 * image loader. onImageCheckDone counts ready and failed checks and ends in openEditor or
 * showErrorState. imageUrls and the counters are shared by these steps and are reset at the start
 * of each pass.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.DefaultRetryPolicy;
import com.google.gson.Gson;
import com.planner.journal.R;
import com.ui.PlanWizApplication;
import com.ui.activity.PW_EditorActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

/**
 * The fragment is the click listener for the close, back and retry views, the pendingPayload of
 * the preview adapter, the listener given to ObFontConfigManager.downloadFonts, and the
 * pageFragment of PagesFromBookBottomDialog.
 */
public final class BookPreviewFragment extends ProgressFragment
        implements View.OnClickListener, CategoryNameListener, LoadCallback3 {

    public static final int defaultIndex = 0;


    /**
     * Set in onAttach from the attaching Context; many methods check it with
     * AppUtils2.isContextAlive before touching views or queuing work.
     */
    public Activity hostActivity;
    /**
     * Created lazily by showProgress and reused afterwards; dismissed by dismissProgress and
     * dropped in onDestroyView.
     */
    public ProgressDialog progressDialog2;
    /**
     * Each is invoked with an empty string when its view is tapped; when null, the tap does
     * nothing.
     */
    public ActionCallback4 onCloseCallback, onBackCallback;
    public ImageView closeButton, backButton;
    public LinearLayout retryLayout, loadingLayout;
    public RecyclerView previewRecycler;
    public View disableView;
    public View anchorView;
    public ProgressBar progressBar;
    /**
     * Template id from the json_id argument, default 0; requestJsonById sends it, and onMessage
     * takes its font fallback path only when it is 0.
     */
    public int jsonId;
    /**
     * A value of 1 makes onViewCreated take pages from journalData instead of the JSON map, and
     * makes preloadImages skip downloading and open the editor at once.
     */
    public int isOffline;
    /**
     * Image references gathered for the current pass; preloadImages rebuilds it from the server
     * names, and the second pass of prepareImageUrls rebuilds it again from the file URIs.
     */
    public ArrayList imageUrls = new ArrayList();
    /**
     * finishedCount and processedCount count results of the disk pass against totalImageCount,
     * while successCount and callbackCount count image checks in onImageCheckDone; totalImageCount
     * is reassigned when the second pass starts.
     */
    public int processedCount, totalImageCount, finishedCount, callbackCount, successCount;
    /**
     * Cache folder built in onCreateView from the FileCache base dir and the app folder name;
     * downloads are written here and file URIs are resolved against it.
     */
    public String cacheDir;
    public ArrayList journalPages;
    public FileCache fileCache;
    /**
     * -1 means not a re-edit; any other value makes onViewCreated take pages from journalData and
     * preloadImages open the editor without downloading.
     */
    public int reEditId;
    public SamplePreviewAdapter previewAdapter;
    public LinearLayoutManager linearLayoutManager;
    public int isMyDesign;
    public boolean isFromMyDesign;
    public String multipleImagesObj;
    public ArrayList multipleImgSequence;
    /**
     * 0 marks a template that needs billing, which onItemClick gates behind the pro sheet unless
     * billing is enabled; -1 when the argument is absent.
     */
    public int isFreeTemplate;
    public String templateDescription;
    public String templateName;
    public String coverImage;
    public int journalType;
    public String jsonObjString;
    /**
     * Holds the last request built by requestJsonById.
     */
    public CachedJsonRequest templateRequest;
    public int catalogId;
    public String catalogName;
    public ImageLoader imageLoader;
    /**
     * Created in onCreateView and nulled in onDestroyView; openEditor stores journalPages into it
     * before building the editor bundle.
     */
    public JournalTemplate journalData;
    /**
     * Read from the arguments with a default of -1 and sent to the editor bundle only on the
     * my-design branch of openEditor.
     */
    public float oldCardWidth, oldCardHeight;
    /**
     * Id of the most recently tapped preview page; parseTemplateJson keeps only the JSON entry
     * whose key equals it, ignoring case.
     */
    public String selectedPageId;
    public int isPortrait;
    /**
     * onViewCreated fills this list only when it is already non-null, so while it is null no paths
     * are collected.
     */
    public ArrayList savedFilePaths;
    /**
     * Set to true by a retry tap and passed to the editor bundle as is_fresh_card.
     */
    public boolean isFreshCard;

    /**
     * Clears the page's main UUID and page id, then hands it to the PlannerEditorFragment
     * registered under its class name. The hand-off needs a live activity, an added fragment and
     * an existing editor fragment; otherwise the page is only cleared. A null page does nothing.
     */
    public static void sendPageToFragment(final BookPreviewFragment fragment, final PageDesign page) {
        if (page != null) {
            page.setMainUUID(null);
            page.setPageId(null);
            // The checks are nested so the fragment manager is only read while the activity is
            // alive and this fragment is added.
            if (AppUtils2.isContextAlive(fragment.getActivity())) {
                if (fragment.isAdded()) {
                    final FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                    if (fragmentManager != null) {
                        final PlannerEditorFragment paperFragment = (PlannerEditorFragment) fragmentManager.findFragmentByTag(PlannerEditorFragment.class.getName());
                        if (paperFragment != null) {
                            paperFragment.applyPage(page);
                        }
                    }
                }
            }
        }
    }

    /**
     * Parses the template JSON object and returns a list with at most one PageDesign, built from
     * the first key in keys that matches selectedPageId ignoring case. Null or empty json, or an
     * empty key list, gives an empty list, as does a key list with no match.
     */
    public static ArrayList parseTemplateJson(final BookPreviewFragment fragment, final String json, final ArrayList keys) {
        final ArrayList jsonObjList = new ArrayList();
        if (json != null && !json.isEmpty() && keys.size() > 0) {
            try {
                final JSONObject obj = new JSONObject(json);
                for (final String key : (ArrayList<String>) keys) {
                    if (key.equalsIgnoreCase(fragment.selectedPageId)) {
                        final JSONObject object = obj.getJSONObject(key);
                        if (object != null) {
                            // Gson builds a fresh PageDesign from the entry's text, so the edits
                            // below change only this new object, not the pages already in
                            // journalPages.
                            final PageDesign journalTemplate = GsonProvider.getGson().fromJson(object.toString(), PageDesign.class);
                            if (journalTemplate.getStickerJson() != null) {
                                final ArrayList sticker = new ArrayList();
                                for (Sticker2 sticker1 : journalTemplate.getStickerJson()) {
                                    // Keeps only stickers whose isSvg is present and not 1 and
                                    // that are not planner SVGs; a sticker with a null isSvg is
                                    // dropped.
                                    if (sticker1.getIsSvg() != null && sticker1.getIsSvg() != 1 && !sticker1.getPlannerSVG()) {
                                        sticker.add(sticker1);
                                    }
                                }
                                journalTemplate.setStickerJson(sticker);
                            }
                            if (journalTemplate.getSvgStickerJson() != null) {
                                final ArrayList<SvgStickerJson> svgStickerList = new ArrayList<>();
                                for (SvgStickerJson svgSticker : journalTemplate.getSvgStickerJson()) {
                                    if (!svgSticker.getPlannerSVG()) {
                                        // The scale is baked into the size only when width, height
                                        // and both scales are present and non-zero, so width 100
                                        // with scaleX 1.5 becomes 150; otherwise the stored size
                                        // is kept.
                                        if (svgSticker.getWidth() != null && svgSticker.getHeight() != null &&
                                                svgSticker.getWidth() != 0 && svgSticker.getHeight() != 0 &&
                                                svgSticker.getScaleX() != null && svgSticker.getScaleY() != null &&
                                                svgSticker.getScaleX() != 0 && svgSticker.getScaleY() != 0) {
                                            svgSticker.setWidth(svgSticker.getWidth() * svgSticker.getScaleX());
                                            svgSticker.setHeight(svgSticker.getHeight() * svgSticker.getScaleY());
                                        }
                                        if (svgSticker.getOpacity() != null) {
                                            // The opacity is replaced by its integer part times
                                            // 100, so a stored 1 becomes 100.
                                            svgSticker.setOpacity(svgSticker.getOpacity().intValue() * 100);
                                        }
                                        // Colors are rebuilt into a fresh list with both the old
                                        // and the new color passed through AppUtils2.hexToARGB; a
                                        // missing or empty color list ends up as an empty list
                                        // rather than null.
                                        final ArrayList<SvgColor> svgColors = new ArrayList<>();
                                        if (svgSticker.getSvgColors() != null && !svgSticker.getSvgColors().isEmpty()) {
                                            for (SvgColor svgColor : svgSticker.getSvgColors()) {
                                                svgColor.setOldColor(AppUtils2.hexToARGB(svgColor.getOldColor()));
                                                svgColor.setColor(AppUtils2.hexToARGB(svgColor.getColor()));
                                                svgColors.add(svgColor);
                                            }
                                        }
                                        svgSticker.setSvgColors(svgColors);
                                        svgStickerList.add(svgSticker);
                                    }
                                }
                                journalTemplate.setSvgStickerJson(svgStickerList);
                            }
                            if (journalTemplate.getPlannerJson() != null) {
                                final ArrayList<PlannerJson> plannerSvgList = new ArrayList<>();
                                for (PlannerJson planner : journalTemplate.getPlannerJson()) {
                                    // Unlike the SVG sticker loop, this one keeps only entries
                                    // that are planner SVGs; the same size, opacity and color
                                    // conversion is applied to them.
                                    if (planner.isPlannerSvg()) {
                                        if (planner.getWidth() != null && planner.getHeight() != null &&
                                                planner.getWidth() != 0 && planner.getHeight() != 0 &&
                                                planner.getScaleX() != null && planner.getScaleY() != null &&
                                                planner.getScaleX() != 0 && planner.getScaleY() != 0) {
                                            planner.setWidth(planner.getWidth() * planner.getScaleX());
                                            planner.setHeight(planner.getHeight() * planner.getScaleY());
                                        }
                                        if (planner.getOpacity() != null) {
                                            planner.setOpacity(planner.getOpacity().intValue() * 100);
                                        }
                                        final ArrayList<SvgColor> svgColors = new ArrayList<>();
                                        if (planner.getSvgColors() != null && !planner.getSvgColors().isEmpty()) {
                                            for (SvgColor svgColor : planner.getSvgColors()) {
                                                svgColor.setOldColor(AppUtils2.hexToARGB(svgColor.getOldColor()));
                                                svgColor.setColor(AppUtils2.hexToARGB(svgColor.getColor()));
                                                svgColors.add(svgColor);
                                            }
                                        }
                                        planner.setSvgColors(svgColors);
                                        plannerSvgList.add(planner);
                                    }
                                }
                                journalTemplate.setPlannerJson(plannerSvgList);
                            }
                            // Cover image and template name come from the fragment's arguments,
                            // not from the JSON, and the page is flagged as sized in pixels.
                            journalTemplate.setCoverImg(fragment.coverImage);
                            journalTemplate.setTemplateName(fragment.templateName);
                            journalTemplate.setSizeInPx(true);
                            jsonObjList.add(journalTemplate);
                        }
                        // Stops at the first matching key, so a key list holding two spellings of
                        // the same id still yields one page.
                        break;
                    }
                }
            } catch (Throwable ignored) {
                ignored.printStackTrace();
            }
        }
        return jsonObjList;
    }

    /**
     * Counts one image check result. A ready result raises successCount and opens the editor when
     * it reaches totalImageCount; every result raises callbackCount. Example: with 4 images and 3
     * ready, the fourth call leaves callbackCount 4 and successCount 3, so showErrorState runs and
     * openEditor is not called.
     */
    public static void onImageCheckDone(final BookPreviewFragment fragment, final boolean readyImage) {
        final boolean b;
        b = readyImage;
        if (b) {
            fragment.successCount += 1;
            if (fragment.totalImageCount == fragment.successCount) {
                fragment.openEditor();
            }
        }

        fragment.callbackCount += 1;
        int n = fragment.callbackCount;
        int n1 = fragment.totalImageCount;
        // totalImageCount here is the value set by the second pass of prepareImageUrls, the number
        // of loads it started.
        if (n == n1 && n1 != fragment.successCount) {
            fragment.showErrorState();

        }


    }

    /**
     * Remove FontItem entries that reference the same fontFile (case-sensitive).
     * Keeps first occurrence and preserves original order.
     */
    public static ArrayList dedupeFontsByFile(ArrayList input) {
        // For each input item the kept items are scanned again, so the cost grows with the square
        // of the list size. An item whose font file is null is always kept, since equals never
        // reports a match for it.
        ArrayList result = new ArrayList<>();

        outerLoop:
        for (FontItem these : (ArrayList<FontItem>) input) {
            String file = these.getFontFile();


            for (FontItem existing : (ArrayList<FontItem>) result) {
                if (existing != null && existing.getFontFile() != null) {
                    if (existing.getFontFile().equals(file)) {
                        continue outerLoop;
                    }
                }
            }


            result.add(these);
        }
        return result;
    }

    /**
     * Reruns loadFonts while hostActivity is alive; that pass matches the fonts against the cached
     * catalog again and either downloads what is still missing or moves on to preloadImages.
     */
    public void onSuccess() {
        if (AppUtils2.isContextAlive(hostActivity)) {
            loadFonts();
        }

    }

    /**
     * Used by requestJsonById when no session token is stored: posts an empty JSON body to the
     * guest login URL, expecting a CoverImagesResponse, and hands the template id to
     * FetchTemplateListener. The request is queued only while hostActivity is alive; an exception
     * while building it is printed and dropped.
     */
    public void requestTemplate(final int id) {
        try {
            final CachedJsonRequest request = new CachedJsonRequest(AppConstants.doLoginForGuestUrl, "{}",
                    CoverImagesResponse.class, null,
                    new FetchTemplateListener(this, id),
                    new FetchTemplateErrorListener(this));
            if (AppUtils2.isContextAlive(hostActivity)) {
                // HTTP caching is off, and one retry is allowed at the shared timeout with backoff
                // multiplier 1.
                request.setShouldCache(false);
                final MultiTypeWrapper instance = MultiTypeWrapper.getInstance(hostActivity);
                request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis, 1, 1.0f));
                instance.addRequest(request);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * First pass of image preparation: gathers every image reference from journalPages, then for
     * each either queues a download into cacheDir or, when the file is already there, counts it at
     * once through prepareImageUrls(true). Offline and re-edit sessions, and pages with no images,
     * go straight to openEditor.
     */
    public void preloadImages() {
        // If offline or re-editing, skip image preload and open editor.
        if (isOffline == 1 || reEditId != -1) {
            openEditor();
            return;
        }

        final ArrayList<PageDesign> pages = this.journalPages;

        // The counters are zeroed before collecting, so results left from an earlier run cannot
        // complete the new count.
        if (imageUrls != null) {
            // Initialize / reset local trackers
            imageUrls.clear();
            totalImageCount = 0;
            processedCount = 0;
            callbackCount = 0;
            successCount = 0;
            finishedCount = 0;

            // Collect all image URLs from journalPages
            if (pages != null && pages.size() > 0) {
                for (PageDesign page : pages) {
                    if (page != null) {
                        // Background images
                        if (page.getBackgroundJson() != null &&
                                page.getBackgroundJson().getBackgroundImage() != null &&
                                !page.getBackgroundJson().getBackgroundImage().equals("")) {
                            imageUrls.add(page.getBackgroundJson().getBackgroundImage());
                        }

                        // Stickers
                        if (page.getStickerJson() != null) {
                            for (Sticker2 sticker : page.getStickerJson()) {
                                if (sticker.getStickerImage() != null && !sticker.getStickerImage().equals("")) {
                                    imageUrls.add(sticker.getStickerImage());
                                }
                            }
                        }

                        // SVG stickers
                        if (page.getSvgStickerJson() != null) {
                            for (SvgStickerJson svgSticker : page.getSvgStickerJson()) {
                                // Only SVG stickers with a layer index are fetched, by their
                                // svgName; svgName must be non-null here because it is compared
                                // without a null check.
                                if (!svgSticker.getSvgName().equals("") &&
                                        svgSticker.getLayer_index() != null) {
                                    imageUrls.add(svgSticker.getSvgName());
                                }
                            }
                        }

                        // Frames
                        if (page.getFrameJson() != null) {
                            if (page.getFrameJson().getFrameImage() != null && !page.getFrameJson().getFrameImage().equals("")) {
                                imageUrls.add(page.getFrameJson().getFrameImage());
                            }
                        }


                        // Sample image
                        if (page.getSampleImg() != null && page.getSampleImg() != null && !page.getSampleImg().equals("")) {
                            imageUrls.add(page.getSampleImg());
                        }

                        // Planner SVGs
                        if (page.getPlannerJson() != null) {
                            for (PlannerJson svgSticker : page.getPlannerJson()) {
                                if (svgSticker.getSvgUrl() != null && !svgSticker.getSvgUrl().isEmpty()) {
                                    // Planner SVGs are listed by svgName, but only when they carry
                                    // an svgUrl, and they are the only kind checked for
                                    // duplicates: two stickers with the same image count twice,
                                    // while two planner SVGs with one name count once.
                                    if (!imageUrls.contains(svgSticker.getSvgName())) {
                                        imageUrls.add(svgSticker.getSvgName());
                                    }
                                }
                            }
                        }

                    }
                }
            }

            // Check cached files and download missing ones
            totalImageCount = imageUrls.size();
            if (totalImageCount == 0) {
                openEditor();
                return;
            }

            // Walks a copy because, when the last file is already cached, prepareImageUrls clears
            // and refills imageUrls while this loop is still running; iterating the live list
            // would then throw ConcurrentModificationException.
            for (String url : new ArrayList<String>((ArrayList<String>) imageUrls)) {
                // Each URL is looked up only when fileCache exists and resourceBaseUrl is
                // non-empty.
                if (fileCache != null && AppConstants.resourceBaseUrl != null && !AppConstants.resourceBaseUrl.isEmpty()) {
                    String downloadUrl, targetName;
                    // An https URL is downloaded as is and cached under its last path segment; a
                    // relative name is appended to resourceBaseUrl with spaces escaped and cached
                    // under the name itself, so "bg/a b.png" is fetched as resourceBaseUrl +
                    // "bg/a%20b.png" and stored at cacheDir/bg/a b.png.
                    if (url.startsWith("https://")) {
                        targetName = url.substring(url.lastIndexOf('/') + 1);
                        downloadUrl = url;
                    } else {
                        String fullByIdUrl = AppConstants.resourceBaseUrl+url;
                        downloadUrl = fullByIdUrl.replace(" ", "%20");
                        targetName = url;
                    }
                    // The cache folder is created before each lookup so a download always has its
                    // target directory.
                    FileCache.createDirectory(cacheDir);

                    // A missing file is queued for download with ActionDispatcher(this, 8) passed
                    // to enqueue; a file already on disk counts as finished straight away.
                    if (!FileCache.exists2(this.cacheDir + "/" + targetName)) {
                        DownloadRequest info = ImageUtils.createRequestInfo(downloadUrl, cacheDir, targetName).build();
                        info.requestInfo = new ErrorLogListener(18);
                        info.enqueue(new ActionDispatcher(this, 8));
                    } else {
                        FileUtils.toFileUri(this.cacheDir + "/" + targetName);
                        prepareImageUrls(true);
                    }
                }
            }
        }
    }

    /**
     * Matches every text sticker's font against the cached font catalog, points matched stickers
     * at the catalog's font URL, and collects unmatched ones as download entries under
     * fontBaseUrl. Missing fonts are deduplicated and downloaded with this fragment as the
     * listener; with none missing, the flow goes on to preloadImages. No pages at all shows the
     * error state.
     */
    public void loadFonts() {
        // --- Load cached fonts ---
        FontResponse cachedFonts = ObFontConfigManager.getInstance().loadCachedFontJson();

        ArrayList allFonts = new ArrayList<>();
        // The cached catalog is used only when it has a family list with a positive count;
        // otherwise allFonts stays empty and every font counts as missing.
        if (cachedFonts != null
                && cachedFonts.getData() != null
                && cachedFonts.getData().getFontFamily() != null
                && BundleFactory.getFontFamilyCount(cachedFonts) > 0) {

            allFonts.addAll(cachedFonts.getData().getFontFamily());
        }

        // --- Find missing fonts ---
        ArrayList missingFonts = new ArrayList<>();
        if (journalPages != null && journalPages.size() > 0) {
            ArrayList<TextSticker> textStickerList = new ArrayList<>();
            for (PageDesign journalTemplate : (ArrayList<PageDesign>) journalPages) {
                if (journalTemplate != null && journalTemplate.getTextJson() != null) {
                    textStickerList.addAll(journalTemplate.getTextJson());
                }
            }

            if (textStickerList.size() > 0) {
                for (TextSticker textSticker : textStickerList) {
                    if (textSticker != null && textSticker.getFontName() != null && !textSticker.getFontName().isEmpty()) {
                        // fontFile is the last path segment of the stored name, so
                        // "fonts/Roboto-Bold.TTF" gives "Roboto-Bold.TTF".
                        String fontFile = textSticker.getFontName().substring(textSticker.getFontName().lastIndexOf("/") + 1);
                        // ext is everything after the last dot, "TTF" here; with no dot,
                        // lastIndexOf gives -1, so ext becomes the whole file name.
                        String ext = fontFile.substring(fontFile.lastIndexOf(".") + 1);
                        // name drops the extension, "Roboto-Bold" here, and stays the whole file
                        // name when there is no dot.
                        String name = (fontFile.length() > 0 && fontFile.contains(".")) ? fontFile.substring(0, fontFile.lastIndexOf(".")) : fontFile;

                        // The lookup key is AppUtils.formatAmount(name, ".") followed by the
                        // lowercased extension; when either part is empty, as for "Roboto." whose
                        // extension is empty, the raw file name is used instead.
                        String fileName = (ext != null && !ext.isEmpty() && name != null && !name.isEmpty())
                                ? AppUtils.formatAmount(name, ".").append(ext.toLowerCase()).toString()
                                : fontFile;

                        boolean found = false;
                        String fontUrl = textSticker.getFontName();

                        // Search in cached fonts
                        outer: for (FontCatalog plannerFont : (ArrayList<FontCatalog>) allFonts) {
                            String category = plannerFont.getName();
                            for (FontItem font : plannerFont.getFontList()) {
                                // Cached entries are compared by exact, case-sensitive file name,
                                // and the first match across all families wins.
                                if (font != null && font.getFontFile() != null && font.getFontFile().equals(fileName)) {
                                    fontUrl = font.getFontUrl();
                                    // A match rewrites the sticker to the cached font URL, so
                                    // later steps read that URL instead of the template's path.
                                    textSticker.setFontName(font.getFontUrl());
                                    found = true;
                                    break outer;
                                }
                            }
                        }

                        // An unmatched font becomes a download entry under fontBaseUrl, named by
                        // the same key and given the display name Text.
                        if (!found) {
                            FontItem fontItem = new FontItem();
                            fontItem.setFontUrl(AppConstants.fontBaseUrl + fileName);
                            fontItem.setFontFile(fileName);
                            fontItem.setFontName("Text");
                            missingFonts.add(fontItem);
                        }
                    }
                }
            }

            // --- Download missing fonts or proceed directly to preloadImages ---
            if (missingFonts.size() > 0) {
                int totalFonts = missingFonts.size();

                // Several stickers using one font would otherwise request the same file once per
                // sticker.
                missingFonts = dedupeFontsByFile(missingFonts);
                ObFontConfigManager.getInstance().downloadFonts(missingFonts, this);
            } else {
                // No missing fonts -> proceed with image preloading
                preloadImages();
            }
        } else {
            // With no pages there is nothing to prepare, so the retry state is shown.
            showErrorState();
        }
    }


    // Requests the template json by id, or requestTemplate when no session token is stored
    public void requestJsonById(final int id) {
        // A non-empty session token selects the authenticated request; otherwise the guest path in
        // requestTemplate runs with the same id.
        final AppPreferences prefs = AppPreferences.getInstance();
        final String token = prefs.getSessionToken();

        if (token != null && token.length() != 0) {
            // build request body
            final CatalogInfo2 catalogInfo = new CatalogInfo2();
            catalogInfo.setJsonId(id);

            // The cache flag in the body follows the stored API-caching preference, and is 1 when
            // no preferences instance exists.
            if (AppPreferences.getInstance() != null) {
                final AppPreferences prefs2 = AppPreferences.getInstance();
                catalogInfo.setIsCacheEnable(prefs2.isApiCachingEnabled() ? 1 : 0);
            } else {
                catalogInfo.setIsCacheEnable(1);
            }

            final Gson gson = GsonProvider.getGson();
            final String jsonString = gson.toJson(catalogInfo, CatalogInfo2.class);

            final String url = AppConstants.jsonByIdUrl;
            final HashMap<String, String> headers = new HashMap<>();
            // The session token is sent as a Bearer Authorization header.
            headers.put("Authorization", "Bearer " + token);

            TemplateResponseListener listener = new TemplateResponseListener(this, jsonString, url);
            JsonByIdErrorListener errorListener = new JsonByIdErrorListener(this, id);

            // Built like requestTemplate's request, with HTTP caching off and one retry at the
            // shared timeout, but queued without checking that hostActivity is alive.
            templateRequest = new CachedJsonRequest(url, jsonString, DesignTemplate.class, headers, listener, errorListener);
            templateRequest.setShouldCache(false);

            final DefaultRetryPolicy policy = new DefaultRetryPolicy(AppConstants.timeoutMillis, 1, 1.0f);
            templateRequest.setRetryPolicy(policy);
            final MultiTypeWrapper instance = MultiTypeWrapper.getInstance(hostActivity);
            instance.addRequest(templateRequest);


        } else {
            requestTemplate(id);
        }
    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    public void dismissProgress() {
        if (progressDialog2 != null && progressDialog2.isShowing()) {
            progressDialog2.dismiss();
        }
    }

    /**
     * Last step of preparation: hides the spinner, loading, overlay and retry views, stores
     * journalPages in journalData, builds the editor bundle, and applies the first page, with its
     * background removed, to the PlannerEditorFragment found by class-name tag. Nothing happens
     * unless hostActivity is alive and all four status views exist.
     */
    public void openEditor() {
        if (AppUtils2.isContextAlive(hostActivity)) {

            if (progressBar != null && disableView != null && retryLayout != null && loadingLayout != null) {
                progressBar.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                disableView.setVisibility(View.GONE);
                retryLayout.setVisibility(View.GONE);


                if (journalData != null) {
                    if (journalPages != null && journalPages.size() > 0) {
                        journalData.setJsonListObjArrayList(journalPages);
                        if (journalData != null && journalData.getJsonListObjArrayList() != null && journalData.getJsonListObjArrayList().size() > 0) {
                            int pageSize = AppConstants.pageSize;
                            int arraySize = journalData.getJsonListObjArrayList().size();
                            PageDesign pageItem = journalData.getJsonListObjArrayList().get(0);
                            String stickerJsonLength = pageItem.getStickerJson() != null ? pageItem.getStickerJson().size() + "" : "null";
                            String svgStikerJsonLength = pageItem.getSvgStickerJson() != null ? pageItem.getSvgStickerJson().size() + "" : "null";
                            String textStickerJson = pageItem.getTextJson() != null ? pageItem.getTextJson().size() + "" : "null";
                            String plannerSVGJson = pageItem.getPlannerJson() != null ? pageItem.getPlannerJson().size() + "" : "null";



                            if (AppUtils2.isActivityAlive(hostActivity)) {

                                if (hostActivity != null) {
                                    // A normal launch puts the whole journalData in the bundle; a
                                    // launch from my designs sends the old card width and height
                                    // instead and leaves journalData out.
                                    if (!isFromMyDesign) {
                                        final Intent intent = new Intent(hostActivity, PW_EditorActivity.class);
                                        final Bundle bundle = BundleFactory.createBundle(pageSize, "orientation");
                                        bundle.putInt("re_edit_id", reEditId);
                                        bundle.putBoolean("is_fresh_card", isFreshCard);
                                        bundle.putSerializable("multiple_page_json_obj", journalData);
                                        bundle.putBoolean("is_come_from_my_design", isFromMyDesign);
                                        bundle.putInt("is_my_design", isMyDesign);
                                        bundle.putInt("journal_type", journalType);
                                        bundle.putString("cover_img", coverImage);
                                        bundle.putString("template_name", templateName);
                                        intent.putExtra("bundle", bundle);

                                    } else {
                                        Intent intent = new Intent(hostActivity, PW_EditorActivity.class);
                                        final Bundle bundle = BundleFactory.createBundle(pageSize, "orientation");

                                        bundle.putInt("re_edit_id", reEditId);
                                        bundle.putBoolean("is_fresh_card", isFreshCard);
                                        bundle.putBoolean("is_come_from_my_design", isFromMyDesign);
                                        bundle.putFloat("old_card_width", oldCardWidth);
                                        bundle.putFloat("old_card_height", oldCardHeight);
                                        bundle.putInt("is_my_design", isMyDesign);
                                        bundle.putInt("journal_type", journalType);
                                        bundle.putString("cover_img", coverImage);
                                        bundle.putString("template_name", templateName);
                                        intent.putExtra("bundle", bundle);

                                    }
                                    // The editor fragment lookup needs the activity alive and this
                                    // fragment added, as in sendPageToFragment.
                                    if (AppUtils2.isContextAlive(getActivity())) {
                                        if (isAdded()) {
                                            final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                            if (fragmentManager != null) {
                                                final PlannerEditorFragment editorFragment = (PlannerEditorFragment) fragmentManager.findFragmentByTag(PlannerEditorFragment.class.getName());
                                                if (editorFragment != null) {
                                                    // Only the first page is applied, and its background
                                                    // is set to null on the page object taken from
                                                    // journalData before the hand-off.
                                                    PageDesign item = journalData.getJsonListObjArrayList().get(0);
                                                    item.setBackgroundJson(null);
                                                    editorFragment.applyPage(item);
                                                }

                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Runs whenever the status views exist, even when journalData or journalPages is
                // empty.
                dismissProgress();
            }
        }
    }

    /**
     * Switches to the retry state: the overlay and retry views are shown, the spinner and loading
     * view hidden, and the progress dialog dismissed. Needs a live hostActivity and all four
     * views; otherwise it does nothing.
     */
    public void showErrorState() {
        if (AppUtils2.isContextAlive(hostActivity)) {
            if (progressBar != null && disableView != null && retryLayout != null && loadingLayout != null) {
                progressBar.setVisibility(View.GONE);
                disableView.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                retryLayout.setVisibility(View.VISIBLE);
                dismissProgress();
            }
        }
    }

    /**
     * Shows a non-cancelable, indeterminate spinner dialog, creating it on first use and showing
     * the same instance again later. It checks and builds on activity, not hostActivity; any
     * exception is printed and ignored.
     */
    public void showProgress() {
        try {
            if (AppUtils2.isContextAlive(activity)) {
                if (progressDialog2 == null) {
                    progressDialog2 = new ProgressDialog(activity, R.style.RoundedProgressDialog);
                    progressDialog2.setMessage(getString(R.string.please_wait));
                    progressDialog2.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog2.setIndeterminate(true);
                    progressDialog2.setCancelable(false);
                    progressDialog2.show();
                } else {
                    if (!progressDialog2.isShowing()) {
                        progressDialog2.show();
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onError() {
        // Not used
    }

    public void onStatusText(String message) {
        // Not used
    }

    /**
     * hostActivity is set here, before onCreateView builds the loader and cache from it; the cast
     * requires the host Context to be an Activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = (Activity) context;
    }

    /**
     * Counts one result of the disk pass. A true result raises finishedCount; when that reaches
     * totalImageCount, every page's image fields are rewritten to file URIs in cacheDir, the
     * counters are reset, and a second pass loads each rewritten URI through the image loader.
     * Every other call, a false one or an earlier true one, raises processedCount.
     */
    public void prepareImageUrls(final boolean isDownloaded) {

        if (isDownloaded) {
            finishedCount++;

            // If all expected images are now present on disk
            if (totalImageCount == finishedCount) {
                if (journalPages != null && journalPages.size() > 0) {
                    for (PageDesign journalTemplate : (ArrayList<PageDesign>) journalPages) {
                        if (journalTemplate != null) {

                            if (journalTemplate.getBackgroundJson() != null && journalTemplate.getBackgroundJson().getBackgroundImage() != null && !journalTemplate.getBackgroundJson().getBackgroundImage().equals("")) {
                                String url = journalTemplate.getBackgroundJson().getBackgroundImage();
                                // Every stored name is resolved against the same cacheDir that
                                // preloadImages wrote into, so the cached file name must match the
                                // name kept in the page data, or its last path segment for an
                                // absolute https URL.
                                String file = cacheDir + "/" + (url.startsWith("https://") ? url.substring(url.lastIndexOf('/') + 1) : url);
                                String path = FileUtils.toFileUri(file);
                                journalTemplate.getBackgroundJson().setBackgroundImage(path);
                            }

                            if (journalTemplate.getStickerJson() != null) {
                                for (Sticker2 sticker : journalTemplate.getStickerJson()) {
                                    if (sticker.getStickerImage() != null && !sticker.getStickerImage().equals("")) {
                                        String url = sticker.getStickerImage();
                                        // The file URI replaces the relative name in the page, so
                                        // the second pass reads local paths instead of server
                                        // names.
                                        String file = cacheDir + "/" + url;
                                        String path = FileUtils.toFileUri(file);
                                        sticker.setStickerImage(path);
                                    }
                                }
                            }

                            if (journalTemplate.getSvgStickerJson() != null) {
                                for (SvgStickerJson svgSticker : journalTemplate.getSvgStickerJson()) {
                                    if (svgSticker.getSvgName() != null && !svgSticker.getSvgName().equals("")) {
                                        String url = svgSticker.getSvgName();
                                        String file = cacheDir + "/" + url;
                                        String path = FileUtils.toFileUri(file);
                                        // The URI goes into the sticker's image field while
                                        // svgName keeps the relative name, which is why the second
                                        // pass reads getStickerImage for SVG stickers.
                                        svgSticker.setStickerImage(path);
                                    }
                                }
                            }

                            if (journalTemplate.getFrameJson() != null) {
                                if (journalTemplate.getFrameJson().getFrameImage() != null && !journalTemplate.getFrameJson().getFrameImage().equals("")) {

                                    String url = journalTemplate.getFrameJson().getFrameImage();
                                    String file = cacheDir + "/" + url;
                                    String path = FileUtils.toFileUri(file);
                                    journalTemplate.getFrameJson().setFrameImage(path);
                                }
                            }

                            if (journalTemplate.getSampleImg() != null && !journalTemplate.getSampleImg().equals("")) {
                                String url = journalTemplate.getSampleImg();
                                String file = cacheDir + "/" + url;
                                String path = FileUtils.toFileUri(file);
                                journalTemplate.setSampleImg(path);
                            }

                            // Update file-backed PlannerSVG paths (svgUrl)
                            if (journalTemplate.getPlannerJson() != null) {
                                for (PlannerJson svgSticker : journalTemplate.getPlannerJson()) {
                                    if (svgSticker.getSvgName() != null && !svgSticker.getSvgName().equals("")) {
                                        String url = svgSticker.getSvgName();
                                        String file = cacheDir + "/" + url;
                                        String path = FileUtils.toFileUri(file);
                                        // For planner SVGs the URI goes into svgUrl, which the
                                        // second pass collects; svgName stays relative.
                                        svgSticker.setSvgUrl(path);
                                    }
                                }
                            }
                        }
                    }

                    final ArrayList<PageDesign> pages = this.journalPages;
                    if (imageUrls != null) {
                        // The counters are zeroed again so the second pass counts only its own
                        // loads, which is why it starts only after every first-pass result is in.
                        imageUrls.clear();
                        totalImageCount = 0;
                        processedCount = 0;
                        callbackCount = 0;
                        successCount = 0;
                        finishedCount = 0;
                        if (pages != null && pages.size() > 0) {
                            for (PageDesign page : pages) {
                                if (page != null) {
                                    // Background images
                                    if (page.getBackgroundJson() != null &&
                                            page.getBackgroundJson().getBackgroundImage() != null &&
                                            !page.getBackgroundJson().getBackgroundImage().equals("")) {
                                        imageUrls.add(page.getBackgroundJson().getBackgroundImage());
                                    }

                                    // Stickers
                                    if (page.getStickerJson() != null) {
                                        for (Sticker2 sticker : page.getStickerJson()) {
                                            if (sticker.getStickerImage() != null && !sticker.getStickerImage().equals("")) {
                                                imageUrls.add(sticker.getStickerImage());
                                            }
                                        }
                                    }

                                    // SVG stickers
                                    if (page.getSvgStickerJson() != null) {
                                        for (SvgStickerJson svgSticker : page.getSvgStickerJson()) {
                                            if (!svgSticker.getSvgName().equals("") &&
                                                    svgSticker.getLayer_index() != null) {
                                                // Reads the image field set above, not svgName, so
                                                // this entry is the file URI.
                                                imageUrls.add(svgSticker.getStickerImage());
                                            }
                                        }
                                    }

                                    // Frames
                                    if (page.getFrameJson() != null) {
                                        if (page.getFrameJson().getFrameImage() != null && !page.getFrameJson().getFrameImage().equals("")) {
                                            imageUrls.add(page.getFrameJson().getFrameImage());
                                        }
                                    }

                                    // Sample image
                                    if (page.getSampleImg() != null && page.getSampleImg() != null && !page.getSampleImg().equals("")) {
                                        imageUrls.add(page.getSampleImg());
                                    }

                                    // Planner SVGs
                                    if (page.getPlannerJson() != null) {
                                        for (PlannerJson svgSticker : page.getPlannerJson()) {
                                            if (svgSticker.getSvgUrl() != null && !svgSticker.getSvgUrl().equals("")) {
                                                // Each planner SVG with an svgUrl is added here,
                                                // without the duplicate check the first pass
                                                // applies.
                                                imageUrls.add(svgSticker.getSvgUrl());
                                            }
                                        }
                                    }

                                }
                            }
                        }

                        // From here totalImageCount means the number of loads started in this
                        // pass, the figure onImageCheckDone compares against.
                        totalImageCount = imageUrls.size();

                        for (String url : (ArrayList<String>) imageUrls) {
                            // A loader is created on demand because onDestroy sets imageLoader to
                            // null.
                            if (imageLoader == null) {
                                imageLoader = new ImageLoader(hostActivity);
                            }

                            // Each URI loads at IMMEDIATE priority, with ImageLoadCallback3(this,
                            // 9) for success and ImageErrorCallback(this, 5) for failure.
                            imageLoader.loadWithFadeTarget(
                                    url,
                                    new ImageLoadCallback3(this, 9),
                                    new ImageErrorCallback(this, 5),
                                    true,
                                    Priority.IMMEDIATE
                            );


                        }
                    }

                }
                // The call that starts the second pass is not counted against it.
                return;
            }
        }

        // Example with 3 images where the second fails: true gives finished 1 and processed 1,
        // false gives processed 2, true gives finished 2 and processed 3, which equals 3 while
        // finished is 2, so showErrorState runs. With all 3 true, the third call starts the second
        // pass and returns, leaving processed at 2.
        processedCount++;

        // Show the error state once all callbacks are in and some images failed, a single image included
        if (processedCount == totalImageCount && totalImageCount != finishedCount) {
            showErrorState();
        }
    }

    /**
     * Handles a font failure report. A non-empty message is logged with jsonId and the reported
     * URL. With jsonId 0, each text sticker is matched against the cached catalog again, and
     * stickers with no match are pointed at a bundled font path. Any other jsonId, or an empty
     * message, ends in the error state.
     */
    @Override
    public void onMessage(String s) {

        // Returns before s is read once the host activity is gone; s must be non-null past this
        // check.
        if (!AppUtils2.isContextAlive(hostActivity)) return;

        if (!s.isEmpty()) {
            String message = "Font Not Found : Json_id : " + jsonId + " URL : " + s;
            AppUtils2.buildErrorLog("EditSActivity Screen ", "fontVerifySuccessfully()", "Font-onError() ", message, -1, "InvitationMaker ", "Font Not Found");
            if (jsonId == 0) {

                // --- Load cached fonts ---
                FontResponse cachedFonts = ObFontConfigManager.getInstance().loadCachedFontJson();
                ArrayList allFonts = new ArrayList<>();
                if (cachedFonts != null
                        && cachedFonts.getData() != null
                        && cachedFonts.getData().getFontFamily() != null
                        && BundleFactory.getFontFamilyCount(cachedFonts) > 0) {

                    allFonts.addAll(cachedFonts.getData().getFontFamily());
                }

                // --- Find missing fonts ---
                ArrayList missingFonts = new ArrayList<>();
                if (journalPages != null && journalPages.size() > 0) {
                    ArrayList<TextSticker> textStickerList = new ArrayList<>();
                    for (PageDesign journalTemplate : (ArrayList<PageDesign>) journalPages) {
                        if (journalTemplate != null && journalTemplate.getTextJson() != null) {
                            textStickerList.addAll(journalTemplate.getTextJson());
                        }
                    }

                    if (textStickerList.size() > 0) {
                        for (TextSticker textSticker : textStickerList) {
                            if (textSticker.getFontName() != null && !textSticker.getFontName().isEmpty()) {
                                String fontFile = textSticker.getFontName().substring(textSticker.getFontName().lastIndexOf("/") + 1);
                                String ext = fontFile.substring(fontFile.lastIndexOf(".") + 1);
                                String name = (fontFile.length() > 0 && fontFile.contains(".")) ? fontFile.substring(0, fontFile.lastIndexOf(".")) : fontFile;

                                String fileName = (ext != null && !ext.isEmpty() && name != null && !name.isEmpty())
                                        ? AppUtils.formatAmount(name, ".").append(ext.toLowerCase()).toString()
                                        : fontFile;

                                boolean found = false;
                                String fontUrl = textSticker.getFontName();

                                // Search in cached fonts
                                outer:
                                for (FontCatalog plannerFont : (ArrayList<FontCatalog>) allFonts) {
                                    String category = plannerFont.getName();
                                    for (FontItem font : plannerFont.getFontList()) {
                                        if (font.getFontFile().equals(fileName)) {
                                            fontUrl = font.getFontUrl();
                                            textSticker.setFontName(font.getFontUrl());
                                            found = true;
                                            break outer;
                                        }
                                    }
                                }


                                if (!found) {
                                    // An unmatched font is given this fixed path instead of a
                                    // download entry; nothing is added to missingFonts in this
                                    // branch, so the flow goes on to preloadImages.
                                    String fontTemp = "fonts/Open Sans Regular.ttf";
                                    textSticker.setFontName(fontTemp);
                                }
                            }
                        }
                    }

                    // --- Download missing fonts or proceed directly to preloadImages ---
                    if (missingFonts.size() > 0) {
                        missingFonts = dedupeFontsByFile(missingFonts);
                        ObFontConfigManager.getInstance().downloadFonts(missingFonts,this);
                    } else {
                        // No missing fonts -> proceed with image preloading
                        preloadImages();
                    }
                } else {
                    // No pages falls back to the retry state, as in loadFonts.
                    showErrorState();
                }

            } else {
                if (AppUtils2.isContextAlive(hostActivity)) {
                    showErrorState();
                }
            }

        } else {
            if (AppUtils2.isContextAlive(hostActivity)) {
                showErrorState();
            }
        }
    }

    // Back and close are delegated to the callbacks; retry reloads the template
    @Override
    public void onClick(final View v) {
        final int id = v.getId();
        if (id == R.id.btnBack) {
            if (onBackCallback != null) {
                onBackCallback.accept("");
            }
        } else if (id == R.id.btnClose) {
            if (onCloseCallback != null) {
                onCloseCallback.accept("");
            }
        } else if (id == R.id.btnReTry) {
            // With a network, the screen switches to the loading view with the overlay on and the
            // retry view hidden, and the progress dialog shows before the template is requested
            // again; without a network the request is still made, but the views stay in the retry
            // state.
            if (AppUtils2.isNetworkAvailable(hostActivity)) {
                // Marks the next editor launch as a fresh card, which also makes the isFreshCard
                // check below pass.
                isFreshCard = true;
                if (AppUtils2.isContextAlive(hostActivity)) {
                    if (progressBar != null && loadingLayout != null && disableView != null && retryLayout != null) {
                        progressBar.setVisibility(View.GONE);
                        loadingLayout.setVisibility(View.VISIBLE);
                        disableView.setVisibility(View.VISIBLE);
                        retryLayout.setVisibility(View.GONE);

                        if (AppUtils2.isNetworkAvailable(hostActivity)) {
                            if (isFreshCard) {
                                showProgress();
                            }
                        }

                    }
                }

                requestJsonById(jsonId);
            } else {
                requestJsonById(jsonId);
            }
        }

    }

    /**
     * Builds the per-view helpers and reads every launch argument. The defaults mean an online
     * session (is_offline 0), not a re-edit (re_edit_id -1), journal type 1 and an unknown old
     * card size (-1).
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle bundle) {
        final View view = inflater.inflate(R.layout.pw_fragment_book, container, false);

        journalData = new JournalTemplate();
        imageLoader = new ImageLoader(hostActivity);
        fileCache = new FileCache(hostActivity);
        // preloadImages downloads into this folder and prepareImageUrls resolves names against it,
        // so both read this one field.
        this.cacheDir = fileCache.getBaseDir() + "/" + PlanWizApplication.appFolderName;

        closeButton = (ImageView) view.findViewById(R.id.btnClose);
        backButton = (ImageView) view.findViewById(R.id.btnBack);
        retryLayout = (LinearLayout) view.findViewById(R.id.btnReTry);
        loadingLayout = (LinearLayout) view.findViewById(R.id.btnLoading);
        previewRecycler = (RecyclerView) view.findViewById(R.id.previewImgRecycler);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        disableView = view.findViewById(R.id.layDisableView);
        anchorView = view.findViewById(R.id.anchorView);


        final Bundle arguments = this.getArguments();

        // read arguments if provided
        if (arguments != null) {
            jsonId = arguments.getInt("json_id", 0);
            isOffline = arguments.getInt("is_offline", 0);
            reEditId = arguments.getInt("re_edit_id", -1);
            isMyDesign = arguments.getInt("is_my_design", 0);
            isFromMyDesign = arguments.getBoolean("is_come_from_my_design", false);
            multipleImagesObj = arguments.getString("multiple_images_obj");
            multipleImgSequence = arguments.getStringArrayList("multiple_img_sequence");
            isFreeTemplate = arguments.getInt("is_free_template", -1);
            oldCardWidth = arguments.getFloat("old_card_width", -1);
            oldCardHeight = arguments.getFloat("old_card_height", -1);
            templateDescription = arguments.getString("template_description");
            templateName = arguments.getString("template_name");
            isPortrait = arguments.getInt("is_portrait", -1);
            journalType = arguments.getInt("journal_type", 1);
            coverImage = arguments.getString("cover_img");
            arguments.getInt("is_custom_design");
            catalogId = arguments.getInt("catalog_id", 0);
            catalogName = arguments.getString("catalog_name");
            // journalData was created just above, so the journal type is recorded whenever
            // arguments exist.
            if (journalData != null) {
                journalData.setJournalType(journalType);
            }

            jsonObjString = arguments.getString("json_obj");

            Objects.toString(multipleImgSequence);
        }

        // recycler config
        if (previewRecycler != null) {
            previewRecycler.setClipToPadding(false);
            ViewUtils.configureRecycler(previewRecycler);
        }

        // window insets handling for the close bar on tablets
        if (AppUtils2.isActivityAlive(hostActivity)) {
            // On tablets the close bar gets window-inset padding through
            // WindowInsetsPaddingListener2.
            if (AppUtils2.isTablet(hostActivity)) {
                View mView = view.findViewById(R.id.lay_close);
                if (mView != null) {
                    WindowInsetsPaddingListener2 windowInsetsPaddingListener = new WindowInsetsPaddingListener2(mView, 1);
                    ViewCompatHelper.setPaddingListener(mView, windowInsetsPaddingListener);
                }
            }
        }

        return view;
    }

    /**
     * Drops the helpers and clears the page, sequence, URL and path lists, so callbacks arriving
     * later find these fields null. It also clears the listener and font lists of the
     * ObFontConfigManager singleton, which is shared by every caller of getInstance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (imageLoader != null) {
            imageLoader = null;
        }

        if (fileCache != null) {
            fileCache = null;
        }

        if (previewAdapter != null) previewAdapter = null;



        if (cacheDir != null) cacheDir = null;
        if (imageUrls != null) {
            imageUrls.clear();
            imageUrls = null;
        }
        if (multipleImgSequence != null) {
            multipleImgSequence.clear();
            multipleImgSequence = null;
        }
        if (journalPages != null) {
            journalPages.clear();
            journalPages = null;
        }

        if (savedFilePaths != null) {
            savedFilePaths.clear();
            savedFilePaths = null;
        }


        // clear font manager listener and lists
        final ObFontConfigManager fm = ObFontConfigManager.getInstance();
        if (fm.fontListener != null) fm.fontListener = null;
        if (fm.requestedFonts != null) fm.requestedFonts.clear();
        if (fm.downloadedFonts != null) fm.downloadedFonts.clear();

    }

    /**
     * Releases view references and their listeners so the fragment keeps nothing from the
     * destroyed view. The dialog is dismissed before it is dropped, and journalData is discarded
     * here and rebuilt by the next onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }

        if (backButton != null) {
            backButton.setOnClickListener(null);
            backButton = null;
        }

        if (retryLayout != null) {
            retryLayout.setOnClickListener(null);
            retryLayout = null;
        }

        if (loadingLayout != null) {
            loadingLayout.setOnClickListener(null);
            loadingLayout = null;
        }

        if (previewRecycler != null) {
            // Removing the adapter means it no longer holds the recycler.
            previewRecycler.removeAllViews();
            previewRecycler.setAdapter(null);
            previewRecycler = null;
        }

        if (linearLayoutManager != null) {
            linearLayoutManager = null;
        }

        if (disableView != null) disableView = null;
        if (progressBar != null) progressBar = null;

        if (progressDialog2 != null) {
            dismissProgress();
            progressDialog2 = null;
        }

        if (journalData != null) journalData = null;




    }

    @Override
    public void onItemClick(final int flag, final String json) {
        // Not used here
    }

    // called by preview adapter when user taps a page
    @Override
    public void onItemClick(final int flag, final Object data) {
        // Handles a tap on a preview page. A paid template (isFreeTemplate 0) without billing
        // opens the pro bottom sheet. Otherwise, with a network, the page is serialized with the
        // template's metadata into an Intent for PagesFromBookBottomDialog, which then loads the
        // template's pages by jsonId. Without a network a snackbar anchored to anchorView is
        // shown. Taps with any other data type are ignored.
        if (data instanceof PageDesign) {
            final PageDesign pageItem = (PageDesign) data;
            // Recorded before either gate, so parseTemplateJson later picks this page's entry even
            // when the tap ends at the paywall.
            selectedPageId = pageItem.getPageId();

            int index = flag;

            if (isFreeTemplate == 0 && !AppPreferences.getInstance().isBillingEnabled()) {
                if (AppUtils2.isContextAlive(getActivity())) {
                    final Bundle bundle = BundleFactory.bundleOf("template_type", "Planner", "come_from", "pro_planner");
                    BottomSheetManager.getInstance().showSheetWithoutCallback(getActivity(), bundle);
                }
            } else {
                try {
                    if (AppUtils2.isContextAlive(hostActivity)) {
                        if (!AppUtils2.isNetworkAvailable(hostActivity)) {

                            View view = getView() != null ? getView().getRootView() : null;
                            AppUtils2.showAnchoredSnackbar(hostActivity, view, anchorView, getString(R.string.err_no_unable_to_connect));

                        } else {

                            // The flag is shifted down by one to the dialog's index, with 0 kept
                            // at 0, so flags 0 and 1 both select index 0 and flag 3 selects 2.
                            if (index > 0) {
                                index = index - 1;
                            }

                            final Intent intent = new Intent();
                            int orientation = AppConstants.pageSize;
                            String jsonString = GsonProvider.getGson().toJson(pageItem);

                            intent.putExtra("orientation", orientation);
                            intent.putExtra("json_obj", jsonString);
                            intent.putExtra("is_offline", isOffline);
                            intent.putExtra("is_custom_ratio", 0);
                            intent.putExtra("is_my_design", 0);
                            intent.putExtra("json_id", jsonId);
                            intent.putExtra("sample_img", pageItem.getSampleImg());
                            intent.putExtra("sample_width", pageItem.getWidth());
                            intent.putExtra("sample_height", pageItem.getHeight());
                            intent.putExtra("multiple_images_obj", multipleImagesObj);
                            intent.putExtra("multiple_img_sequence", multipleImgSequence);
                            intent.putExtra("is_free_template", isFreeTemplate);
                            intent.putExtra("template_description", templateDescription);
                            intent.putExtra("template_name", templateName);
                            intent.putExtra("is_portrait", isPortrait);
                            intent.putExtra("journal_type", journalType);
                            intent.putExtra("cover_img", coverImage);
                            intent.putExtra("catalog_id", catalogId);
                            intent.putExtra("catalog_name", catalogName);

                            final PagesFromBookBottomDialog dialog = PagesFromBookBottomDialog.newInstance(hostActivity);

                            // Set fragment references
                            dialog.progressFragment = null;
                            // The dialog gets this fragment as pageFragment and no
                            // progressFragment.
                            dialog.pageFragment = this;

                            // UI behavior
                            dialog.setCancelable(true);

                            // Pass required data
                            dialog.setIntent(intent);
                            dialog.selectedIndex = index;
                            dialog.initData(false);

                            // Load pages for the template
                            dialog.fetchPageData(jsonId);

                            dialog.callback = new CallbackHandler(this, 1);

                        }
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
    }

    public void onDataReceived(Object data) {

    }

    public void onViewAction(View view, Object data) {

    }

    // Bind views and wire state
    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        // Chooses the page source and binds the preview. Offline and re-edit sessions copy
        // journalData's page list into an existing journalPages; a normal session parses
        // multipleImagesObj and takes its pages in the order of multipleImgSequence, tagging each
        // with its key as page id. The layout manager and click listeners are set afterwards in
        // every case.
        super.onViewCreated(view, bundle);

        if (jsonObjString != null && !jsonObjString.isEmpty()) {
            final Gson gson = GsonProvider.getGson();
            PageDesign journalTemplate = gson.fromJson(jsonObjString, PageDesign.class);
        }

        // The copy happens only when journalPages already exists, since this branch does not
        // create the list.
        if (isOffline == 1 && journalData != null) {
            if (journalPages != null && journalData.getJsonListObjArrayList() != null) {
                journalPages.clear();
                journalPages.addAll(journalData.getJsonListObjArrayList());
            }
        } else {

            if (reEditId != -1 && journalData != null) {
                if (journalPages != null && journalData.getJsonListObjArrayList() != null) {
                    journalPages.clear();
                    journalPages.addAll(journalData.getJsonListObjArrayList());
                }
            } else {
                // build journal pages from multipleImagesObj sequence
                ArrayList<PageDesign> tempPageItemList = new ArrayList<>();
                if (multipleImagesObj != null && !multipleImagesObj.isEmpty() && multipleImgSequence != null && multipleImgSequence.size() > 0) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(multipleImagesObj);
                        // The sequence decides which entries are used and in what order; a missing
                        // key throws from getJSONObject, which ends parsing but keeps the pages
                        // read before it.
                        for (String name : (ArrayList<String>) multipleImgSequence) {
                            final JSONObject pageJson = jsonObject.getJSONObject(name);
                            PageDesign pageItem = GsonProvider.getGson().fromJson(pageJson.toString(), PageDesign.class);
                            pageItem.setPageId(name);
                            tempPageItemList.add(pageItem);
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }

                // journalPages is replaced even when parsing failed, so a bad map gives an empty
                // list and no adapter.
                journalPages = tempPageItemList;
            }
        }

        if (journalPages != null && !journalPages.isEmpty()) {

            // collect saved file paths of the pages
            if (journalPages != null && savedFilePaths != null) {
                savedFilePaths.clear();
                if (journalPages != null && journalPages.size() > 0) {
                    if (savedFilePaths != null) {
                        savedFilePaths.clear();

                        for (PageDesign journalTemplate : (ArrayList<PageDesign>) journalPages) {
                            if (journalTemplate != null) {
                                String savedFilePath = "";
                                // Each page contributes its save path, or its sample image when it
                                // has none; pages with neither are left out, so savedFilePaths can
                                // be shorter than journalPages.
                                if (journalTemplate.getSaveFilePath() != null && !journalTemplate.getSaveFilePath().isEmpty()) {
                                    savedFilePath = journalTemplate.getSaveFilePath();
                                } else if (journalTemplate.getSampleImg() != null && !journalTemplate.getSampleImg().isEmpty()) {
                                    savedFilePath = journalTemplate.getSampleImg();
                                }

                                if (savedFilePath != null && !savedFilePath.isEmpty()) {
                                    savedFilePaths.add(savedFilePath);
                                }
                            }
                        }
                    }
                }
            }



            // create adapter and set it on recycler
            if (previewRecycler != null) {
                // The adapter gets its own ImageLoader, not the fragment's imageLoader.
                previewAdapter = new SamplePreviewAdapter(
                        hostActivity,
                        previewRecycler,
                        new ImageLoader(hostActivity),
                        journalPages,
                        isFreeTemplate,
                        templateName,
                        templateDescription,
                        isPortrait);

                previewAdapter.pendingPayload = this;
                previewRecycler.setAdapter(previewAdapter);
                // The recycler is scrolled to the top; on a first creation linearLayoutManager is
                // still null here, since it is created below.
                previewRecycler.scrollToPosition(0);
                if (linearLayoutManager != null) linearLayoutManager.scrollToPosition(0);

            }
        }

        // Tablets get a one-column vertical StaggeredGridLayoutManager, phones a vertical
        // LinearLayoutManager; only the phone case is kept in linearLayoutManager.
        if (AppUtils2.isTablet(activity)) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            previewRecycler.setLayoutManager(staggeredGridLayoutManager);
        } else {
            linearLayoutManager = new LinearLayoutManager(activity, 1, false);
            previewRecycler.setLayoutManager(linearLayoutManager);

        }

        // Listeners are attached last, and onDestroyView removes them again.
        if (closeButton != null) closeButton.setOnClickListener(this);
        if (backButton != null) backButton.setOnClickListener(this);
        if (retryLayout != null) retryLayout.setOnClickListener(this);
    }

    /**
     * Scrolls back to the first page after state restore, so the preview reopens at the top.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (previewRecycler != null) {
            previewRecycler.scrollToPosition(0);
        }
        if (linearLayoutManager != null) {
            linearLayoutManager.scrollToPosition(0);
        }
    }

}
