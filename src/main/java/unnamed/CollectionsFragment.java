/*
 * Shows the pages of a multi-page planner template as a preview list, then prepares the chosen
 * pages, fonts and images and hands a page to the placement dialog of the PlannerEditorFragment
 * found in the host activity. onCreateView reads the arguments into fields. onViewCreated turns
 * them into the pages list, either from journalData for offline or re-edit runs or by parsing
 * multipleImagesObj in multipleImgSequence order, and attaches the preview adapter. A tap on a
 * preview goes through onItemClick to PagesFromBookDialog, and that dialog's selection comes back
 * through clearPageSelection. The load path runs loadFonts, then loadImages, then onImageReady or
 * onImageCounted; these count finished images in shared counter fields and end in openEditor on
 * success or in showError, the retry state from which the retry button restarts fetchTemplate.
 */
package unnamed;

import androidx.core.view.ViewCompat;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.DefaultRetryPolicy;
import com.planner.journal.R;
import com.ui.PlanWizApplication;
import com.ui.activity.PW_EditorActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.WeakHashMap;

import org.json.JSONObject;
import com.google.gson.Gson;
import com.bumptech.glide.Priority;

/**
 * Acts as its own click listener, activity callback and font load listener, so the buttons, the
 * preview adapter and FontConfigManager all call back into this one instance. Those callbacks
 * touch views that onDestroyView nulls, which is why most of them check the views and
 * AppUtils2.isContextAlive before doing anything.
 */
public final class CollectionsFragment extends BaseFragment3 implements View.OnClickListener, FontsDownloadListener, FontLoadListener {
    /**
     * Serves as preview position 0 and, written as DEFAULT_INDEX + 1, as the literal 1 for the
     * retry count, the cache flag and the layout manager arguments. Changing it changes all of
     * those values too.
     */
    public static final int DEFAULT_INDEX = 0;
    public BitmapPool imageLoader;
    public Activity activity;
    public LinearLayoutManager layoutManager;
    public LinearLayout retryButton;
    public ImageView closeButton, backButton;
    public LinearLayout loadingLayout;
    public View disableView, anchorView;
    public ProgressBar progressBar;
    /**
     * isOffline counts as set only when it equals 1. reEditId uses -1 for no re-edit, and any
     * other value sends loadImages straight to openEditor. successCount counts successful loads
     * for onImageCounted.
     */
    public int isFreeTemplate, isPortrait, isOffline, reEditId, isMyDesign, successCount = 0;
    /**
     * Created lazily by showProgress and reused by later calls for as long as this reference is
     * kept.
     */
    public ProgressDialog progressDialog = null;
    /**
     * Both listeners are invoked with an empty string by onClick, for the back and the close
     * button; when a listener is unset its button does nothing.
     */
    public ActionCallback4 onBackListener;
    public ActionCallback4 onCloseListener;

    /**
     * Raw list of PageTemplate objects that every later step reads and changes in place. Font
     * names and resource paths are rewritten on these same objects before openEditor stores them
     * in journalData.
     */
    public ArrayList pages;
    /**
     * Image names or paths collected for one load pass. loadImages and the second pass in
     * onImageReady run only while this list is non-null, and each pass clears and refills it.
     */
    public ArrayList imageUrls;
    /**
     * Two counter pairs share these fields: onImageReady compares loadedCount and processedCount,
     * and onImageCounted compares completedCount and successCount. Both pairs are checked against
     * totalImageCount, which is the size of imageUrls after collection, and each collection pass
     * resets all of them to 0.
     */
    public int loadedCount = 0, totalImageCount = 0, completedCount = 0, processedCount = 0;
    /**
     * pageId is set by onItemClick and later selects the one page that parsePageJson keeps.
     * cachePath is the directory that every image name is resolved against.
     */
    public String pageId, cachePath, jsonObj;

    /**
     * isFreshCard becomes true only when retry is tapped while online, and openEditor passes it
     * into the editor bundle.
     */
    public boolean isFreshCard, isFromMyDesign;
    public SampleAdapter previewAdapter;
    public RecyclerView previewRecycler;
    public FileManager fileCache;
    public String multipleImagesObj;
    public float oldCardWidth, oldCardHeight;
    /**
     * Page keys in display order. onViewCreated reads pages out of multipleImagesObj in exactly
     * this order and stores each key as that page's page id.
     */
    public ArrayList multipleImgSequence;
    /**
     * Holds the final page list. openEditor copies pages into it, and for offline or re-edit runs
     * onViewCreated reads pages back out of it.
     */
    public MultiPageJsonList journalData;
    public String templateDescription, templateName, catalogName;
    public int jsonId, journalType, catalogId;
    /**
     * Per-page preview paths gathered in onViewCreated; the list is filled only when it already
     * exists before the view is created.
     */
    public ArrayList savedFilePaths;
    /**
     * The last template request built by fetchTemplate; each call replaces it.
     */
    public ApiRequest pendingRequest;
    public String coverImg;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Keeps the context as an Activity for the loaders, requests and liveness checks. A host
        // that is not an Activity makes this cast throw ClassCastException.
        this.activity = (Activity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pw_fragment_book, container, false);
        // journalData is created before the arguments are read, so the journal type from the
        // bundle can be stored on it below.
        journalData = new MultiPageJsonList();
        imageLoader = new BitmapPool(activity, 10);

        fileCache = new FileManager(activity);
        // Every downloaded image is stored under this directory, which is the cache root plus the
        // app name without spaces. loadImages and onImageReady join it with each image name.
        cachePath = fileCache.getRootDirectory() + "/" + PlanWizApplication.appNameNoSpaces;
        closeButton = view.findViewById(R.id.btnClose);
        backButton = view.findViewById(R.id.btnBack);
        retryButton = view.findViewById(R.id.btnReTry);
        loadingLayout = view.findViewById(R.id.btnLoading);
        previewRecycler = view.findViewById(R.id.previewImgRecycler);
        progressBar = view.findViewById(R.id.progressBar);
        disableView = view.findViewById(R.id.layDisableView);
        anchorView = view.findViewById(R.id.anchorView);

        // Each key has an explicit default: reEditId -1 and isFreeTemplate -1 mean unset,
        // journalType defaults to 1, and the numeric ids default to 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            jsonId = bundle.getInt("json_id", 0);
            isOffline = bundle.getInt("is_offline", 0);
            reEditId = bundle.getInt("re_edit_id", -1);
            isMyDesign = bundle.getInt("is_my_design", 0);
            isFromMyDesign = bundle.getBoolean("is_come_from_my_design", false);
            multipleImagesObj = bundle.getString("multiple_images_obj");
            multipleImgSequence = bundle.getStringArrayList("multiple_img_sequence");
            isFreeTemplate = bundle.getInt("is_free_template", -1);
            oldCardWidth = bundle.getFloat("old_card_width", -1);
            oldCardHeight = bundle.getFloat("old_card_height", -1);
            templateDescription = bundle.getString("template_description");
            templateName = bundle.getString("template_name");
            isPortrait = bundle.getInt("is_portrait", -1);
            journalType = bundle.getInt("journal_type", 1);
            coverImg = bundle.getString("cover_img");
            bundle.getInt("is_custom_design");
            catalogId = bundle.getInt("catalog_id", 0);
            catalogName = bundle.getString("catalog_name");
            if (journalData != null) {
                journalData.setJournalType(journalType);
            }
            // json_obj holds one serialized page, and onViewCreated parses it when it is
            // non-empty.
            jsonObj = bundle.getString("json_obj");
            Objects.toString(multipleImgSequence);
        }
        if (previewRecycler != null) {
            // With clipping to padding turned off, items can draw into the recycler's padding area
            // while scrolling.
            previewRecycler.setClipToPadding(false);
            ViewUtils.configureRecycler(previewRecycler);
        }
        // Only on tablets is an insets listener attached to the close-button container. The
        // live-activity check comes first, so a finishing activity is skipped.
        if (AppUtils2.isActivityAlive(activity) && AppUtils2.isTablet(activity)) {
            View layBookCoverClose = view.findViewById(R.id.lay_close);
            if (layBookCoverClose != null) {
                InsetsListener2 insetsListener = new InsetsListener2(layBookCoverClose, 1);
                ViewCompat.setOnApplyWindowInsetsListener(layBookCoverClose, insetsListener);
            }
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // Drops references the fragment owns and empties its lists. By this point onDestroyView
        // has already released the views.
        super.onDestroy();

        if (imageLoader != null) {
            imageLoader = null;
        }
        if (fileCache != null) {
            fileCache = null;
        }
        if (previewAdapter != null) {
            previewAdapter = null;
        }
        if (cachePath != null) {
            cachePath = null;
        }
        if (imageUrls != null) {
            imageUrls.clear();
            imageUrls = null;
        }
        if (multipleImgSequence != null) {
            multipleImgSequence.clear();
            multipleImgSequence = null;
        }

        if (pages != null) {
            pages.clear();
            pages = null;
        }
        if (savedFilePaths != null) {
            savedFilePaths.clear();
            savedFilePaths = null;
        }
        // FontConfigManager is shared through getInstance. Clearing its callback stops this
        // fragment from being the font callback, and clearing its pending and downloaded font
        // lists empties them for every user of that instance.
        FontConfigManager fontManager = FontConfigManager.getInstance();

        if (fontManager.callback != null) {
            fontManager.callback = null;
        }
        if (fontManager.fontsToDownload != null) {
            fontManager.fontsToDownload.clear();
        }
        if (fontManager.downloadedFonts != null) {
            fontManager.downloadedFonts.clear();
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches this fragment as click listener and drops view references so the destroyed view
        // tree is not held. onCreateView and onViewCreated rebuild all of them if the view is
        // created again.
        super.onDestroyView();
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
        if (previewRecycler != null) {
            // Removing the views and the adapter lets the recycler release the item views bound by
            // previewAdapter.
            previewRecycler.removeAllViews();
            previewRecycler.setAdapter(null);
            previewRecycler = null;
        }

        if (layoutManager != null) {
            layoutManager = null;
        }

        if (disableView != null) {
            disableView = null;
        }
        if (progressBar != null) {
            progressBar = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        // journalData is released together with the view. onCreateView creates a fresh one, so a
        // page list stored by openEditor does not survive a view rebuild.
        if (journalData != null) {
            journalData = null;
        }
    }

    /**
     * Shows one non-cancelable spinner dialog on baseActivity, creating it on the first call and
     * only re-showing it on later calls. Any failure while creating or showing it is printed and
     * ignored.
     */
    public void showProgress() {
        try {
            if (AppUtils2.isContextAlive(baseActivity)) {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(baseActivity, R.style.RoundedProgressDialog);
                    progressDialog.setMessage(getString(R.string.please_wait));
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                } else {
                    if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public void dismissProgress() {
        // Hides the dialog only while it is showing, so the repeated calls from openEditor and
        // showError have no further effect.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    @Override
    public void onClick(View view) {
        // Dispatches on the view id because one listener serves the close, back and retry buttons.
        int id = view.getId();
        if (id == R.id.btnClose) {
            if (onCloseListener != null) {
                onCloseListener.accept("");
            }

        } else if (id == R.id.btnReTry) {
            // When online, retry marks the card as fresh and switches the screen from the retry
            // state to the loading state before refetching. When offline it refetches directly,
            // with no loading UI.
            if (AppUtils2.isNetworkAvailable(activity)) {
                isFreshCard = true;
                if (AppUtils2.isContextAlive(activity) && progressBar != null && loadingLayout != null && disableView != null && retryButton != null) {
                    progressBar.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.VISIBLE);
                    disableView.setVisibility(View.VISIBLE);
                    retryButton.setVisibility(View.GONE);
                    if (AppUtils2.isNetworkAvailable(activity) && isFreshCard) {
                        showProgress();
                    }
                }
                // The fetch uses the template id from the arguments, so a retry always reloads the
                // same template.
                fetchTemplate(jsonId);
            } else {
                fetchTemplate(jsonId);
            }

        } else if (id == R.id.btnBack) {
            if (onBackListener != null) {
                onBackListener.accept("");
            }
        }
    }

    @Override
    public void onFontsDownloaded() {
        // Font loading starts here. The alive check keeps loadFonts from touching views after the
        // activity is gone.
        if (AppUtils2.isContextAlive(activity)) {
            loadFonts();
        }
    }

    @Override
    public void onFontDownloadFailed(String fontUrl) {
    }

    @Override
    public void onError(String errorMessage) {
        if (AppUtils2.isContextAlive(activity)) {
            if (!errorMessage.isEmpty()) {
                AppUtils2.buildErrorDetails(
                        "EditSActivity Screen ",
                        "fontVerifySuccessfully()",
                        "Font-onError() ",
                        "Font Not Found : Json_id : " + jsonId + " URL : " + errorMessage,
                        -1,
                        "InvitationMaker ",
                        "Font Not Found"
                );
                // With jsonId 0 the pages are still loaded. Every text font is matched against the
                // known families as in loadFonts, and any font without a match is set to the
                // bundled Open Sans Regular path instead of being downloaded, so loading continues
                // with loadImages.
                if (jsonId == 0) {
                    FontConfig fontData = FontConfigManager.getInstance().getFontConfig();
                    ArrayList allFontFamilies = new ArrayList<>();
                    if (fontData != null && fontData.getData() != null && fontData.getData().getFontFamily() != null
                            && BundleUtils.getFontFamilyCount(fontData) > 0) {
                        allFontFamilies.addAll(fontData.getData().getFontFamily());
                    }
                    // Stays empty here: fonts that are not found fall back to the default font
                    ArrayList<FontItem> fontsToDownload = new ArrayList<>();
                    if ((pages != null) && (pages.size() > 0)) {
                        ArrayList<TextJson> allTextJsons = new ArrayList<>();
                        for (PageTemplate pageJson : (ArrayList<PageTemplate>) pages) {
                            if (pageJson != null && pageJson.getTextJson() != null) {
                                allTextJsons.addAll(pageJson.getTextJson());
                            }
                        }

                        if (allTextJsons.size() > 0) {
                            OUTER:
                            for (TextJson textJson : allTextJsons) {
                                if (textJson.getFontName() != null && !textJson.getFontName().isEmpty()) {
                                    // Fonts are matched by file name only: the part after the last
                                    // slash, with its extension lower-cased. A name like
                                    // fonts/Lato-Bold.TTF is therefore looked up as Lato-Bold.ttf.
                                    String fontFileName = textJson.getFontName().substring(textJson.getFontName().lastIndexOf("/") + 1);
                                    String ext = fontFileName.substring(fontFileName.lastIndexOf(".") + 1);

                                    String fileNameWithoutExt;
                                    if (fontFileName.length() > 0 && fontFileName.contains(".")) {
                                        fileNameWithoutExt = fontFileName.substring(0, fontFileName.lastIndexOf("."));
                                    } else {
                                        fileNameWithoutExt = fontFileName;
                                    }
                                    if (ext != null && !ext.isEmpty() && fileNameWithoutExt != null && !fileNameWithoutExt.isEmpty()) {
                                        fontFileName = fileNameWithoutExt + "." + ext.toLowerCase();
                                    }

                                    textJson.getFontName();
                                    for (FontCatalog fontFamily : (ArrayList<FontCatalog>) allFontFamilies) {
                                        fontFamily.getName();
                                        for (FontItem fontItem : fontFamily.getFontList()) {
                                            if (fontItem.getFontFile().equals(fontFileName)) {
                                                fontItem.getFontUrl();
                                                textJson.setFontName(fontItem.getFontUrl());
                                                // A match replaces the font name with that font's
                                                // URL and jumps to the next text element, so the
                                                // fallback below runs only when no family contains
                                                // the file.
                                                continue OUTER;
                                            }
                                        }
                                    }
                                    textJson.setFontName("fonts/Open Sans Regular.ttf");
                                }
                            }
                        }
                        if (fontsToDownload.size() > 0) {
                            FontConfigManager.getInstance().downloadFontFiles(removeDuplicateFonts(fontsToDownload), this);
                            return;
                        }
                        loadImages();
                        return;
                    }
                    // With no pages there is nothing to load, so the retry state is shown.
                    showError();
                    return;
                }
                // Any other template id shows the retry state without loading anything.
                if (AppUtils2.isContextAlive(activity)) {
                    showError();
                }
            } else {
                if (AppUtils2.isContextAlive(activity)) {
                    showError();
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (jsonObj != null && !jsonObj.isEmpty()) {
            PageTemplate pageTemplate = (PageTemplate) GsonProvider.parseJson(GsonProvider.getGson(), PageTemplate.class, jsonObj);
        }
        // Offline and re-edit runs reuse the pages stored in journalData, and the copy happens
        // only when pages already exists. Every other run parses the pages from multipleImagesObj.
        if (isOffline == 1 && journalData != null) {
            if (pages != null && journalData.getJsonListObjArrayList() != null) {
                pages.clear();
                pages.addAll(journalData.getJsonListObjArrayList());
            }
        } else if (reEditId != -1 && journalData != null) {
            if (pages != null && journalData.getJsonListObjArrayList() != null) {
                pages.clear();
                pages.addAll(journalData.getJsonListObjArrayList());
            }
        } else {
            // Each key in multipleImgSequence names one page object in multipleImagesObj; that
            // page is deserialized and tagged with its key as page id. A missing key or bad JSON
            // ends the loop through the catch and keeps the pages parsed so far. pages is replaced
            // even when nothing was parsed.
            ArrayList parsedPages = new ArrayList<>();
            if (multipleImagesObj != null && !multipleImagesObj.isEmpty()
                    && multipleImgSequence != null && multipleImgSequence.size() > 0) {
                try {
                    JSONObject jsonJournalData = new JSONObject(multipleImagesObj);
                    for (String key : (ArrayList<String>) multipleImgSequence) {
                        JSONObject pageObj = jsonJournalData.getJSONObject(key);
                        Gson gson = JsonUtils.getGson();
                        String jsonString = pageObj.toString();
                        PageTemplate json = gson.fromJson(jsonString, PageTemplate.class);
                        json.setPageId(key);
                        parsedPages.add(json);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
            pages = parsedPages;
        }

        if (pages != null && !pages.isEmpty()) {
            if (pages != null && savedFilePaths != null) {
                savedFilePaths.clear();
                if (pages != null && (pages.size() > 0)) {
                    if (savedFilePaths != null) {
                        savedFilePaths.clear();
                        for (PageTemplate json : (ArrayList<PageTemplate>) pages) {
                            if (json != null) {
                                String objSavePath;
                                // Preview paths are chosen in order: the saved file path first,
                                // then the sample image. Pages with neither are left out, so
                                // savedFilePaths can be shorter than pages.
                                if (json.getSaveFilePath() != null && !json.getSaveFilePath().isEmpty()) {
                                    objSavePath = json.getSaveFilePath();
                                } else if (json.getSampleImg() != null && !json.getSampleImg().isEmpty()) {
                                    objSavePath = json.getSampleImg();
                                } else {
                                    objSavePath = "";
                                }
                                if (objSavePath != null && !objSavePath.isEmpty()) {
                                    savedFilePaths.add(objSavePath);
                                }
                            }
                        }
                    }
                }
            }

            if (previewRecycler != null) {
                // The adapter gets its own BitmapPool and this fragment as click listener, so a tap
                // on a preview lands in onItemClick(int, Object).
                previewAdapter = new SampleAdapter(activity, previewRecycler, new BitmapPool(activity, 10), pages, isFreeTemplate, templateName, templateDescription, isPortrait);
                previewAdapter.pendingTag = this;
                previewRecycler.setAdapter(previewAdapter);
                previewRecycler.scrollToPosition(DEFAULT_INDEX);
                if (layoutManager != null) {
                    layoutManager.scrollToPosition(DEFAULT_INDEX);
                }
            }
        }
        // Tablets get a staggered grid and phones a linear layout manager. Only the linear one is
        // kept in layoutManager, so the position calls on layoutManager apply to phones only.
        // DEFAULT_INDEX + 1 supplies the argument 1 in both branches.
        if (AppUtils2.isTablet(baseActivity)) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(DEFAULT_INDEX + 1, StaggeredGridLayoutManager.VERTICAL);
            previewRecycler.setLayoutManager(staggeredGridLayoutManager);
        } else {
            layoutManager = new LinearLayoutManager(getContext(), DEFAULT_INDEX + 1, false);
            previewRecycler.setLayoutManager(layoutManager);
        }
        // Button listeners are attached last, after the pages and the adapter exist.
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
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        // Repeats, with DEFAULT_INDEX, the two position calls made when the adapter was attached
        // in onViewCreated.
        super.onViewStateRestored(savedInstanceState);
        if (previewRecycler != null) {
            previewRecycler.scrollToPosition(DEFAULT_INDEX);
        }
        if (layoutManager != null) {
            layoutManager.scrollToPosition(DEFAULT_INDEX);
        }
    }

    /**
     * Requests the template detail for resId, sending the stored session token as a bearer header;
     * without a token it calls fetchPageJson instead. The response goes to
     * TemplateResponseListener, which is given the request body and URL, and failures go to
     * TemplateErrorListener with the same resId.
     */
    public void fetchTemplate(int resId) {
        String sessionToken = AppPreferences.getInstance().getSessionToken();
        if (sessionToken != null && !sessionToken.isEmpty()) {
            CatalogRequestBody catalogRequestBody = new CatalogRequestBody();
            catalogRequestBody.setJsonId(resId);
            // The cache flag is 1 when API caching is enabled, 0 when it is disabled, and 1 when
            // no preferences instance is available.
            catalogRequestBody.setIsCacheEnable(AppPreferences.getInstance() != null ? (AppPreferences.getInstance().isApiCachingEnabled() ? DEFAULT_INDEX + 1 : DEFAULT_INDEX) : DEFAULT_INDEX + 1);
            Gson gson = JsonUtils.getGson();
            String reqBody = gson.toJson(catalogRequestBody, CatalogRequestBody.class);
            String url = ApiConstants.TEMPLATE_DETAIL_URL;

            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + sessionToken);

            pendingRequest = new ApiRequest(
                    url,
                    reqBody,
                    ApiResponse5.class,
                    headers,
                    new TemplateResponseListener(this, reqBody, url),
                    new TemplateErrorListener(this, resId)
            );
            // Volley's own response cache is turned off, and the retry policy allows one retry
            // (DEFAULT_INDEX + 1), so a timed-out request is sent at most twice.
            pendingRequest.setShouldCache(false);
            pendingRequest.setRetryPolicy(new DefaultRetryPolicy(
                    ApiConstants.TIMEOUT_MS,
                    DEFAULT_INDEX + 1,
                    1.0f));
            MultiTypeWrapper.getInstance(activity).addToRequestQueue(pendingRequest);
        } else {
            // Without a session token, a guest request is made first and resId is carried along
            // with it.
            fetchPageJson(resId);
        }
    }

    /**
     * Posts an empty JSON body to the guest login URL with no headers and hands resourceId to
     * PageJsonResponseListener. The request is queued only while the activity is alive, and any
     * exception while building it is printed and ignored.
     */
    public void fetchPageJson(int resourceId) {
        try {
            String url = ApiConstants.LOGIN_GUEST_URL;
            ApiRequest stringRequest = new ApiRequest(url, "{}", CoverImagesResponse.class, null,
                    new PageJsonResponseListener(this, resourceId), new MultiTypeListView(this));

            if (AppUtils2.isContextAlive(activity)) {
                stringRequest.setShouldCache(false);
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT_MS, 1, 1.0f));
                MultiTypeWrapper.getInstance(activity).addToRequestQueue(stringRequest);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Returns a list holding only the page whose key matches collectionsFragment.pageId, prepared
     * for the editor. The list is empty when data is null or empty, jsonList is empty, no key
     * matches, or parsing throws.
     */
    public static ArrayList parsePageJson(CollectionsFragment collectionsFragment, String data, ArrayList jsonList) {
        ArrayList json = new ArrayList<>();
        if (data != null && !data.isEmpty() && jsonList.size() > 0) {
            try {
                JSONObject jsonObj = new JSONObject(data);
                String resString = null;

                // Only the page that was selected is parsed
                for (Object obj : jsonList) {
                    String key = (String) obj;
                    // Keys are compared ignoring case and the first match wins: with keys [page1,
                    // PAGE1] and pageId page1, the first key is used. The JSON lookup then uses
                    // that key exactly as written in jsonList.
                    if (key.equalsIgnoreCase(collectionsFragment.pageId)) {
                        resString = key;
                        break;
                    }
                }
                if (resString == null) {
                    return json;
                }

                JSONObject jsonAsObj = jsonObj.getJSONObject(resString);
                if (jsonAsObj != null) {
                    Gson gson = JsonUtils.getGson();
                    String jsonString = jsonAsObj.toString();
                    PageTemplate pageTemplate = gson.fromJson(jsonString, PageTemplate.class);

                    // Keep only non-SVG, non-planner stickers
                    if (pageTemplate.getStickerJson() != null) {
                        ArrayList<StickerJson> newStickerList = new ArrayList<>();
                        for (int j = 0; j < pageTemplate.getStickerJson().size(); j++) {
                            StickerJson json2 = pageTemplate.getStickerJson().get(j);
                            // A plain sticker is kept only when isSvg is present and not 1 and the
                            // sticker is not a planner SVG. For example, isSvg 0 with plannerSVG
                            // false is kept, while isSvg null is dropped.
                            if ((json2.getIsSvg() == null) || (json2.getIsSvg() == 1) || json2.getPlannerSVG()) {
                                continue;
                            }
                            newStickerList.add(json2);
                        }
                        pageTemplate.setStickerJson(newStickerList);
                    }
                    if (pageTemplate.getSvgStickerJson() != null) {
                        ArrayList<SvgSticker> svgStickerList = new ArrayList<>();
                        for (int j = 0; j < pageTemplate.getSvgStickerJson().size(); j++) {
                            SvgSticker json3 = pageTemplate.getSvgStickerJson().get(j);
                            // Planner SVG entries are left out of the SVG sticker list.
                            if (json3.getPlannerSVG()) {
                                continue;
                            }

                            // Size is multiplied by scale only when width, height, scaleX and
                            // scaleY are all non-null and non-zero. For example, width 100 with
                            // scaleX 1.5 becomes 150.
                            if (json3.getWidth() != null && json3.getHeight() != null && json3.getWidth() != 0 && json3.getHeight() != 0 && json3.getScaleX() != null && json3.getScaleY() != null && json3.getScaleX() != 0 && json3.getScaleY() != 0) {
                                json3.setWidth(json3.getWidth() * json3.getScaleX());
                                json3.setHeight(json3.getHeight() * json3.getScaleY());
                            }
                            // Opacity becomes its integer part times 100, so an opacity of 1
                            // becomes 100.
                            if (json3.getOpacity() != null) {
                                json3.setOpacity(json3.getOpacity().intValue() * 100);
                            }
                            // Both the old and the new color are converted from hex strings with
                            // AppUtils2.hexToArgb. A missing color list is replaced by an empty
                            // list rather than left null.
                            ArrayList<SvgColor> svgColorsList = new ArrayList<>();
                            if ((json3.getSvgColors() != null) && (!json3.getSvgColors().isEmpty())) {
                                for (SvgColor color : json3.getSvgColors()) {
                                    color.setOldColor(AppUtils2.hexToARGB(color.getOldColor()));
                                    color.setColor(AppUtils2.hexToARGB(color.getColor()));
                                    svgColorsList.add(color);
                                }
                            }
                            json3.setSvgColors(svgColorsList);
                            svgStickerList.add(json3);
                        }
                        pageTemplate.setSvgStickerJson(svgStickerList);
                    }

                    if (pageTemplate.getPlannerJson() != null) {
                        ArrayList<PlannerSticker> plannerStickerList = new ArrayList<>();
                        for (int j = 0; j < pageTemplate.getPlannerJson().size(); j++) {
                            PlannerSticker json4 = pageTemplate.getPlannerJson().get(j);
                            // Only planner SVG entries remain in the planner list, and they get
                            // the same size, opacity and color conversion as SVG stickers.
                            if (json4.isPlannerSvg()) {
                                if (json4.getWidth() != null && json4.getHeight() != null && json4.getWidth() != 0 && json4.getHeight() != 0 && json4.getScaleX() != null && json4.getScaleY() != null && json4.getScaleX() != 0 && json4.getScaleY() != 0) {
                                    json4.setWidth(json4.getWidth() * json4.getScaleX());
                                    json4.setHeight(json4.getHeight() * json4.getScaleY());
                                }
                                if (json4.getOpacity() != null) {
                                    json4.setOpacity(json4.getOpacity().intValue() * 100);
                                }
                                ArrayList<SvgColor> svgColorsList = new ArrayList<>();
                                if ((json4.getSvgColors() != null) && (!json4.getSvgColors().isEmpty())) {
                                    for (SvgColor color : json4.getSvgColors()) {
                                        color.setOldColor(AppUtils2.hexToARGB(color.getOldColor()));
                                        color.setColor(AppUtils2.hexToARGB(color.getColor()));
                                        svgColorsList.add(color);
                                    }
                                }
                                json4.setSvgColors(svgColorsList);
                                plannerStickerList.add(json4);
                            }
                        }
                        pageTemplate.setPlannerJson(plannerStickerList);
                    }
                    // The page also carries the fragment's cover image and template name, and it
                    // is flagged with setSizeInPx(true) before being returned as the single entry.
                    pageTemplate.setCoverImg(collectionsFragment.coverImg);
                    pageTemplate.setTemplateName(collectionsFragment.templateName);
                    pageTemplate.setSizeInPx(true);
                    json.add(pageTemplate);
                    return json;
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return json;
    }

    /**
     * Counts one finished image. A success opens the editor once successCount reaches
     * totalImageCount; once completedCount reaches totalImageCount with fewer successes, the retry
     * state is shown instead. With 3 images, three successes open the editor on the third, while
     * success, failure, success ends at completedCount 3 and successCount 2 and calls showError.
     */
    public static void onImageCounted(CollectionsFragment collectionsFragment, boolean isLoaded) {
        if (isLoaded) {
            collectionsFragment.successCount++;
            if (collectionsFragment.totalImageCount == collectionsFragment.successCount) {
                collectionsFragment.openEditor();
            }
        }
        collectionsFragment.completedCount++;
        if ((collectionsFragment.completedCount == collectionsFragment.totalImageCount)
                && (collectionsFragment.totalImageCount != collectionsFragment.successCount)) {
            collectionsFragment.showError();
        }
    }

    /**
     * Keeps the first FontItem for each font file name and preserves order, comparing each
     * candidate with every item kept so far; [a.ttf, b.ttf, a.ttf] becomes [a.ttf, b.ttf]. Items
     * whose file name is null never count as duplicates, so all of them are kept.
     */
    public static ArrayList removeDuplicateFonts(ArrayList fontsList) {
        ArrayList uniqueFonts = new ArrayList<>();
        OUTER:
        for (FontItem font : (ArrayList<FontItem>) fontsList) {
            String fileName = font.getFontFile();
            for (FontItem existingFont : (ArrayList<FontItem>) uniqueFonts) {
                if (existingFont != null && existingFont.getFontFile() != null && existingFont.getFontFile().equals(fileName)) {
                    continue OUTER;
                }
            }
            uniqueFonts.add(font);
        }
        return uniqueFonts;
    }

    /**
     * Resolves the font of every text element across all pages. A font file known to the loaded
     * font config replaces the element's font name with that font's URL, and an unknown file is
     * queued for download from FONT_BASE_URL. Queued downloads go to FontConfigManager with this
     * fragment as listener and the method returns; with nothing to download loadImages runs at
     * once, and with no pages the retry state is shown.
     */
    public void loadFonts() {
        // Load all fonts and set their paths in the json
        FontConfig fontData = FontConfigManager.getInstance().getFontConfig();
        ArrayList allFontFamilies = new ArrayList<>();
        if (fontData != null && fontData.getData() != null && fontData.getData().getFontFamily() != null
                && BundleUtils.getFontFamilyCount(fontData) > DEFAULT_INDEX) {
            allFontFamilies.addAll(fontData.getData().getFontFamily());
        }
        ArrayList<FontItem> fontsToDownload = new ArrayList<>();
        if ((pages != null) && (pages.size() > DEFAULT_INDEX)) {
            ArrayList<TextJson> allTextJsons = new ArrayList<>();
            for (PageTemplate pageJson : (ArrayList<PageTemplate>) pages) {
                if (pageJson != null && pageJson.getTextJson() != null) {
                    allTextJsons.addAll(pageJson.getTextJson());
                }
            }

            if (allTextJsons.size() > DEFAULT_INDEX) {
                OUTER:
                for (TextJson textJson : allTextJsons) {
                    if (textJson != null && textJson.getFontName() != null && !textJson.getFontName().isEmpty()) {
                        // The lookup key is the file part of the name with a lower-cased
                        // extension. It must equal FontItem.getFontFile exactly, including the
                        // case of the base name.
                        String fontFileName = textJson.getFontName().substring(textJson.getFontName().lastIndexOf("/") + 1);
                        String ext = fontFileName.substring(fontFileName.lastIndexOf(".") + 1);

                        String fileNameWithoutExt;
                        if (fontFileName.length() > 0 && fontFileName.contains(".")) {
                            fileNameWithoutExt = fontFileName.substring(0, fontFileName.lastIndexOf("."));
                        } else {
                            fileNameWithoutExt = fontFileName;
                        }
                        if (ext != null && !ext.isEmpty() && fileNameWithoutExt != null && !fileNameWithoutExt.isEmpty()) {
                            fontFileName = fileNameWithoutExt + "." + ext.toLowerCase();
                        }

                        textJson.getFontName();
                        for (FontCatalog fontFamily : (ArrayList<FontCatalog>) allFontFamilies) {
                            fontFamily.getName();
                            for (FontItem fontItem : fontFamily.getFontList()) {
                                if (fontItem != null && fontItem.getFontFile() != null && fontItem.getFontFile().equals(fontFileName)) {
                                    fontItem.getFontUrl();
                                    textJson.setFontName(fontItem.getFontUrl());
                                    continue OUTER;
                                }
                            }
                        }

                        // Font not found locally, queue it for download
                        FontItem fontItem = new FontItem();
                        fontItem.setFontUrl(ApiConstants.FONT_BASE_URL + fontFileName);
                        fontItem.setFontFile(fontFileName);
                        fontItem.setFontName("Text");
                        fontsToDownload.add(fontItem);
                    }
                }
            }

            if (fontsToDownload.size() > DEFAULT_INDEX) {
                fontsToDownload.size();
                FontConfigManager.getInstance().downloadFontFiles(removeDuplicateFonts(fontsToDownload), this);
                return;
            }
            loadImages();
            return;
        }
        showError();
    }

    /**
     * Counts image results for the first download pass. When loadedCount reaches totalImageCount,
     * every page resource is pointed at its file under cachePath, the counters are reset, and the
     * local paths are loaded again through imageLoader. processedCount counts the other calls, and
     * the retry state is shown once all calls are in and not all succeeded.
     */
    public void onImageReady(boolean isLoaded) {
        if (isLoaded) {
            loadedCount++;
            if (totalImageCount == loadedCount) {
                if ((pages != null) && (pages.size() > DEFAULT_INDEX)) {
                    // Point every resource to its downloaded local file
                    for (PageTemplate json : (ArrayList<PageTemplate>) pages) {
                        if (json != null) {
                            if (json.getBackgroundJson() != null && json.getBackgroundJson().getBackgroundImage() != null
                                    && !json.getBackgroundJson().getBackgroundImage().equals("")) {
                                // Each stored name becomes cachePath plus the name, passed through
                                // FileUtils.resolvePath, so stickers/a.png becomes the resolved
                                // form of cachePath/stickers/a.png. SVG stickers keep their svg
                                // name and receive the path as their sticker image, and planner
                                // stickers keep their svg name and receive the path as their svg
                                // URL.
                                String urlNewPath = json.getBackgroundJson().getBackgroundImage();
                                if (urlNewPath.startsWith("https://")) {
                                    urlNewPath = urlNewPath.substring(urlNewPath.lastIndexOf('/') + 1);
                                }
                                json.getBackgroundJson().setBackgroundImage(FileUtils.toFileUri(cachePath + "/" + urlNewPath));
                            }
                            if (json.getStickerJson() != null) {
                                for (StickerJson json2 : json.getStickerJson()) {
                                    if (json2.getStickerImage() != null && !json2.getStickerImage().equals("")) {
                                        String urlNewPath = json2.getStickerImage();
                                        urlNewPath = FileUtils.cacheFileName(urlNewPath);
                                        json2.setStickerImage(FileUtils.toFileUri(cachePath + "/" + urlNewPath));
                                    }
                                }
                            }
                            if (json.getSvgStickerJson() != null) {
                                for (SvgSticker json3 : json.getSvgStickerJson()) {
                                    if (json3.getSvgName() != null && !json3.getSvgName().equals("")) {
                                        String urlNewPath = json3.getSvgName();
                                        urlNewPath = FileUtils.cacheFileName(urlNewPath);
                                        json3.setStickerImage(FileUtils.toFileUri(cachePath + "/" + urlNewPath));
                                    }
                                }
                            }
                            if (json.getFrameJson() != null && json.getFrameJson().getFrameImage() != null && !json.getFrameJson().getFrameImage().equals("")) {
                                String urlNewPath = json.getFrameJson().getFrameImage();
                                urlNewPath = FileUtils.cacheFileName(urlNewPath);
                                json.getFrameJson().setFrameImage(FileUtils.toFileUri(cachePath + "/" + urlNewPath));
                            }
                            if (json.getSampleImg() != null && !json.getSampleImg().equals("")) {
                                String urlNewPath = json.getSampleImg();
                                urlNewPath = FileUtils.cacheFileName(urlNewPath);
                                json.setSampleImg(FileUtils.toFileUri(cachePath + "/" + urlNewPath));
                            }

                            if (json.getPlannerJson() != null) {
                                for (PlannerSticker json4 : json.getPlannerJson()) {
                                    if (json4.getSvgName() != null && !json4.getSvgName().equals("")) {
                                        String urlNewPath = json4.getSvgName();
                                        urlNewPath = FileUtils.cacheFileName(urlNewPath);
                                        json4.setSvgUrl(FileUtils.toFileUri(cachePath + "/" + urlNewPath));
                                    }
                                }
                            }
                        }
                    }
                    // The second pass collects the rewritten local paths instead of the original
                    // names, and its results are reported through ImageLoadCallback2 and
                    // ErrorHandler, both built with this fragment.
                    ArrayList multiPageData = pages;
                    // Load all images again from their local paths
                    if (imageUrls != null) {
                        imageUrls.clear();
                        // The counters are reset before the new list is built, so the second pass
                        // counts from zero against the new totalImageCount.
                        totalImageCount = DEFAULT_INDEX;
                        processedCount = DEFAULT_INDEX;
                        completedCount = DEFAULT_INDEX;
                        successCount = 0;
                        loadedCount = DEFAULT_INDEX;
                        if ((multiPageData != null) && (multiPageData.size() > DEFAULT_INDEX)) {
                            for (PageTemplate json : (ArrayList<PageTemplate>) multiPageData) {
                                if (json != null) {
                                    if (json.getBackgroundJson() != null
                                            && json.getBackgroundJson().getBackgroundImage() != null
                                            && !json.getBackgroundJson().getBackgroundImage().equals("")) {
                                        imageUrls.add(json.getBackgroundJson().getBackgroundImage());
                                    }
                                    if (json.getStickerJson() != null) {
                                        for (StickerJson json2 : json.getStickerJson()) {
                                            if (json2.getStickerImage() != null && !json2.getStickerImage().equals("")) {
                                                imageUrls.add(json2.getStickerImage());
                                            }
                                        }
                                    }
                                    if (json.getSvgStickerJson() != null) {
                                        for (SvgSticker json3 : json.getSvgStickerJson()) {
                                            if (!json3.getSvgName().equals("") && json3.getLayer_index() != null) {
                                                imageUrls.add(json3.getStickerImage());
                                            }
                                        }
                                    }
                                    if (json.getFrameJson() != null && json.getFrameJson().getFrameImage() != null
                                            && !json.getFrameJson().getFrameImage().equals("")) {
                                        imageUrls.add(json.getFrameJson().getFrameImage());
                                    }
                                    if (json.getSampleImg() != null && !json.getSampleImg().equals("")) {
                                        imageUrls.add(json.getSampleImg());
                                    }
                                    if (json.getPlannerJson() != null) {
                                        for (PlannerSticker json4 : json.getPlannerJson()) {
                                            if (json4.getSvgUrl() != null && !json4.getSvgUrl().equals("")) {
                                                imageUrls.add(json4.getSvgUrl());
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        totalImageCount = imageUrls.size();
                        for (String url : (ArrayList<String>) imageUrls) {
                            // An BitmapPool is created again if imageLoader is null at this point.
                            if (imageLoader == null) {
                                imageLoader = new BitmapPool(activity, 10);
                            }
                            imageLoader.loadWithTransitions(url, new ImageLoadCallback2(this, 9), new ErrorHandler(this, 5), true, Priority.IMMEDIATE);
                        }
                    }
                }
                // The call that loaded the last image is not counted against the second pass.
                return;
            }
        }
        processedCount++;
        // The error check needs every call counted and at least one failure, a single image
        // included. With 4 images and one failed call, processedCount 4
        // against loadedCount 3 shows the retry state.
        if ((processedCount == totalImageCount) && (totalImageCount != loadedCount)) {
            showError();
        }
    }

    /**
     * Finishes a load. It hides all loading and retry views, stores pages in journalData and,
     * while the activity is alive, prepares the editor bundle and passes the first page to the
     * placement dialog of PlannerEditorFragment. All of this, including dismissing the progress
     * dialog, is skipped when the activity is gone or any of the four views is already null.
     */
    public void openEditor() {
        if (AppUtils2.isContextAlive(activity) && progressBar != null && disableView != null && retryButton != null && loadingLayout != null) {
            progressBar.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            disableView.setVisibility(View.GONE);
            retryButton.setVisibility(View.GONE);

            if (journalData != null) {
                if (pages != null && pages.size() > DEFAULT_INDEX) {
                    journalData.setJsonListObjArrayList(pages);
                    if (journalData != null && journalData.getJsonListObjArrayList() != null && journalData.getJsonListObjArrayList().size() > DEFAULT_INDEX) {
                        // The orientation passed on is ApiConstants.MIN_COUNT, the same value
                        // onItemClick uses.
                        int selectedOrientation = ApiConstants.MIN_COUNT;
                        journalData.getJsonListObjArrayList().size();
                        PageTemplate json = journalData.getJsonListObjArrayList().get(DEFAULT_INDEX);
                        String stickerCount = json.getStickerJson() != null ? String.valueOf(json.getStickerJson().size()) : "null";
                        String svgStickerCount = json.getSvgStickerJson() != null ? String.valueOf(json.getSvgStickerJson().size()) : "null";
                        String textCount = json.getTextJson() != null ? String.valueOf(json.getTextJson().size()) : "null";
                        String plannerCount = json.getPlannerJson() != null ? String.valueOf(json.getPlannerJson().size()) : "null";

                        if (AppUtils2.isActivityAlive(activity)) {
                            if (activity != null) {
                                // Designs opened from My Design carry the old card width and
                                // height, while other runs carry the whole journalData serialized
                                // under multiple_page_json_obj. Both carry the re-edit id, the
                                // fresh-card flag, the journal type, the cover image and the
                                // template name.
                                if (isFromMyDesign) {
                                    Intent intent = new Intent(activity, PW_EditorActivity.class);
                                    Bundle bundle = BundleUtils.createBundle(selectedOrientation, "orientation");
                                    bundle.putInt("re_edit_id", reEditId);
                                    bundle.putBoolean("is_fresh_card", isFreshCard);
                                    bundle.putBoolean("is_come_from_my_design", isFromMyDesign);
                                    bundle.putFloat("old_card_width", oldCardWidth);
                                    bundle.putFloat("old_card_height", oldCardHeight);
                                    bundle.putInt("is_my_design", isMyDesign);
                                    bundle.putInt("journal_type", journalType);
                                    bundle.putString("cover_img", coverImg);
                                    bundle.putString("template_name", templateName);
                                    intent.putExtra("bundle", bundle);
                                } else {
                                    Intent intent = new Intent(activity, PW_EditorActivity.class);
                                    Bundle bundle = BundleUtils.createBundle(selectedOrientation, "orientation");
                                    bundle.putInt("re_edit_id", reEditId);
                                    bundle.putBoolean("is_fresh_card", isFreshCard);
                                    bundle.putSerializable("multiple_page_json_obj", journalData);
                                    bundle.putBoolean("is_come_from_my_design", isFromMyDesign);
                                    bundle.putInt("is_my_design", isMyDesign);
                                    bundle.putInt("journal_type", journalType);
                                    bundle.putString("cover_img", coverImg);
                                    bundle.putString("template_name", templateName);
                                    intent.putExtra("bundle", bundle);
                                }

                                // Show the selected page in the parent editor fragment
                                if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
                                    FragmentManager parentFm = getActivity().getSupportFragmentManager();
                                    if (parentFm != null) {
                                        PlannerEditorFragment bgDialogFragment = (PlannerEditorFragment) parentFm.findFragmentByTag(PlannerEditorFragment.class.getName());
                                        if (bgDialogFragment != null) {
                                            PageTemplate selected = journalData.getJsonListObjArrayList().get(0);
                                            selected.setBackgroundJson(null);
                                            bgDialogFragment.showPlacementDialog(selected);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            dismissProgress();
        }
    }

    /**
     * Puts the screen into the retry state: the disable overlay stays visible, the loading layout
     * and progress bar hide, and the retry button appears; the retry branch of onClick reverses
     * this. Like openEditor, it does nothing once the activity is gone or a view reference is
     * null.
     */
    public void showError() {
        if (AppUtils2.isContextAlive(activity) && progressBar != null && disableView != null && retryButton != null && loadingLayout != null) {
            progressBar.setVisibility(View.GONE);
            disableView.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            retryButton.setVisibility(View.VISIBLE);
            dismissProgress();
        }
    }

    @Override
    public void onItemClick(int position, Object item) {
        if (item instanceof PageTemplate) {
            PageTemplate sample = (PageTemplate) item;
            pageId = sample.getPageId();
            // isFreeTemplate 0 marks a paid template; the unset value -1 counts as free here.
            if ((isFreeTemplate == 0) && !AppPreferences.getInstance().isBillingSupported()) {
                if (AppUtils2.isContextAlive(getActivity())) {
                    Bundle bundle = BundleUtils.createBundle("template_type", "Planner", "come_from", "pro_planner");
                    ProManager.getInstance().openProScreen(getActivity(), bundle);
                }

            } else {
                try {
                    if (AppUtils2.isContextAlive(activity)) {
                        if (!AppUtils2.isNetworkAvailable(activity)) {
                            AppUtils2.showAnchoredSnackbar(activity, getView() != null ? getView().getRootView() : null, anchorView, getString(R.string.err_no_unable_to_connect));
                        } else {
                            // The adapter position is shifted down by one except at 0: position 3
                            // gives 2, while 0 and 1 both give 0.
                            int selectedPosition = position > 0 ? position - 1 : position;

                            // The intent is not started here; it only carries data to
                            // PagesFromBookDialog through setIntentData, with the sample page
                            // itself sent as JSON under json_obj.
                            Intent intent = new Intent();
                            intent.putExtra("orientation", ApiConstants.MIN_COUNT);
                            intent.putExtra("json_obj", GsonProvider.getGson().toJson(sample));
                            intent.putExtra("is_offline", isOffline);
                            intent.putExtra("is_custom_ratio", 0);
                            intent.putExtra("is_my_design", 0);
                            intent.putExtra("json_id", jsonId);
                            intent.putExtra("sample_img", sample.getSampleImg());
                            intent.putExtra("sample_width", sample.getWidth());
                            intent.putExtra("sample_height", sample.getHeight());
                            intent.putExtra("multiple_images_obj", multipleImagesObj);
                            intent.putExtra("multiple_img_sequence", multipleImgSequence);
                            intent.putExtra("is_free_template", isFreeTemplate);
                            intent.putExtra("template_description", templateDescription);
                            intent.putExtra("template_name", templateName);
                            intent.putExtra("is_portrait", isPortrait);
                            intent.putExtra("journal_type", journalType);
                            intent.putExtra("cover_img", coverImg);
                            intent.putExtra("catalog_id", catalogId);
                            intent.putExtra("catalog_name", catalogName);

                            // The dialog receives this fragment, the selected position and the
                            // intent before initData and showLoadingAndFetch run, and its page
                            // selection is routed to clearPageSelection.
                            PagesFromBookDialog pagesFromBookDialog = PagesFromBookDialog.newInstance(activity);
                            pagesFromBookDialog.onBackListener = null;
                            pagesFromBookDialog.pageFragment = this;
                            pagesFromBookDialog.setCancelable(true);
                            pagesFromBookDialog.setIntentData(intent);
                            pagesFromBookDialog.selectedPageIndex = selectedPosition;
                            pagesFromBookDialog.initData(false);
                            pagesFromBookDialog.showLoadingAndFetch(jsonId);
                            pagesFromBookDialog.pageSelectionListener = page -> clearPageSelection(this, (PageTemplate) page);
                        }
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
    }

    /**
     * Receives the page chosen in PagesFromBookDialog, clears its main UUID and page id, and hands
     * it to the PlannerEditorFragment placement dialog found by class-name tag. Nothing happens
     * for a null page, a dead activity or a fragment that is no longer added.
     */
    public static void clearPageSelection(CollectionsFragment collectionsFragment, PageTemplate pageTemplate) {
        if (pageTemplate != null) {
            pageTemplate.setMainUUID(null);
            pageTemplate.setPageId(null);
            if (AppUtils2.isContextAlive(collectionsFragment.getActivity())) {
                if (collectionsFragment.isAdded()) {
                    FragmentManager parentFm = collectionsFragment.getActivity().getSupportFragmentManager();
                    if (parentFm != null) {
                        PlannerEditorFragment bgDialogFragment = (PlannerEditorFragment) parentFm.findFragmentByTag(PlannerEditorFragment.class.getName());
                        if (bgDialogFragment != null) {
                            bgDialogFragment.showPlacementDialog(pageTemplate);
                        }
                    }
                }
            }
        }
    }

    /**
     * This callback and the three below are required by the implemented interfaces and take no
     * action; preview taps arrive through onItemClick(int, Object) instead.
     */
    public void onResultReceived(Object result) {
    }

    @Override
    public void onError() {

    }

    @Override
    public void onItemClick(int position, String value) {

    }

    public void onItemBound(View itemView, Object item) {

    }

    /**
     * Finds or downloads every image the pages use before the editor opens. Offline and re-edit
     * runs skip this and open the editor directly. Otherwise, image names are collected into
     * imageUrls, the counters are reset, and each name is checked in cachePath: a file already
     * there counts at once through onImageReady(true), and a missing one gets a download request.
     */
    public void loadImages() {
        if (isOffline == 1 || reEditId != -1) {
            openEditor();
            return;
        }
        ArrayList multiPageData = pages;

        // Collect every image the pages need
        if (imageUrls != null) {
            imageUrls.clear();

            totalImageCount = DEFAULT_INDEX;
            processedCount = DEFAULT_INDEX;
            completedCount = DEFAULT_INDEX;
            successCount = 0;
            loadedCount = DEFAULT_INDEX;
            if ((multiPageData != null) && (multiPageData.size() > DEFAULT_INDEX)) {
                for (PageTemplate json : (ArrayList<PageTemplate>) multiPageData) {
                    if (json != null) {
                        if (json.getBackgroundJson() != null && json.getBackgroundJson().getBackgroundImage() != null
                                && !json.getBackgroundJson().getBackgroundImage().equals("")) {
                            imageUrls.add(json.getBackgroundJson().getBackgroundImage());
                        }

                        if (json.getStickerJson() != null) {
                            for (StickerJson json2 : json.getStickerJson()) {
                                if (json2.getStickerImage() != null && !json2.getStickerImage().equals("")) {
                                    imageUrls.add(json2.getStickerImage());
                                }
                            }
                        }

                        if (json.getSvgStickerJson() != null) {
                            for (SvgSticker json3 : json.getSvgStickerJson()) {
                                // SVG stickers are collected by svg name, and only when they have
                                // a layer index.
                                if (!json3.getSvgName().equals("") && json3.getLayer_index() != null) {
                                    imageUrls.add(json3.getSvgName());
                                }
                            }
                        }

                        if (json.getFrameJson() != null && json.getFrameJson().getFrameImage() != null
                                && !json.getFrameJson().getFrameImage().equals("")) {
                            imageUrls.add(json.getFrameJson().getFrameImage());
                        }

                        if (json.getSampleImg() != null && !json.getSampleImg().equals("")) {
                            imageUrls.add(json.getSampleImg());
                        }

                        if (json.getPlannerJson() != null) {
                            for (PlannerSticker json4 : json.getPlannerJson()) {
                                // A planner sticker needs a non-empty svg URL, and its svg name is
                                // added only once across all pages.
                                if (json4.getSvgUrl() != null && !json4.getSvgUrl().isEmpty() && !imageUrls.contains(json4.getSvgName())) {
                                    imageUrls.add(json4.getSvgName());
                                }
                            }
                        }
                    }
                }
            }
            totalImageCount = imageUrls.size();
            for (String url : new ArrayList<>((ArrayList<String>) imageUrls)) {
                // Names are handled only when fileCache exists and RESOURCE_BASE_URL is non-empty;
                // otherwise they are neither counted nor downloaded.
                if (fileCache != null) {
                    String resourceBaseUrl = ApiConstants.RESOURCE_BASE_URL;
                    if (resourceBaseUrl != null && !resourceBaseUrl.isEmpty()) {
                        String fileName = url;
                        String downloadUrl;
                        // An absolute https name is downloaded as given and cached under its last
                        // path segment. A relative name is appended to RESOURCE_BASE_URL with
                        // spaces encoded, so bg/a b.png is fetched as RESOURCE_BASE_URL plus
                        // bg/a%20b.png and cached as cachePath/bg/a b.png.
                        if (fileName.startsWith("https://")) {
                            downloadUrl = fileName;
                            fileName = fileName.substring(fileName.lastIndexOf('/') + 1);
                        } else {
                            downloadUrl = (ApiConstants.RESOURCE_BASE_URL + fileName).replace(" ", "%20");
                        }

                        // The cache directory is ensured before the existence check, so the check
                        // and any download both work against an existing directory.
                        fileCache.ensureDirectory(cachePath);
                        boolean fileExists = fileCache.fileExists(cachePath + "/" + fileName);
                        if (!fileExists) {
                            // A missing file is downloaded: setCallback enqueues the request, whose
                            // completion callback counts the name through onImageReady. The continue
                            // skips onImageReady, so this name is not counted in this loop.
                            DownloadRequest imageRequest = ImageUtils.createRequestInfo(downloadUrl, cachePath, fileName).build();
                            imageRequest.onProgressListener = new WidgetTooltipHelper(7);
                            imageRequest.setCallback(new ActionRouter(this, 4));
                            continue;
                        }
                        // An existing file counts as loaded at once. When every file is already
                        // cached, onImageReady reaches totalImageCount on the last name and starts
                        // the second pass.
                        FileUtils.toFileUri(cachePath + "/" + fileName);
                        onImageReady(true);
                    }
                }
            }
        }
    }

    /*
     * The element sheet's collection state, which it sets on the collections screen it builds:
     * its title, category and search query, the base, selected and filtered types, the loaded
     * element collections, the selected and scroll positions, the page index, whether it searches,
     * the screen type, and its category and type listeners.
     */
    public String title;
    public ArrayList baseTypes;
    public int selectedPosition;
    public ArrayList selectedTypes;
    public ArrayList filteredTypes;
    public String category;
    public ArrayList elementCollections;
    public int selectedCategoryPosition;
    public int selectedTypePosition;
    public int scrollPosition;
    public int scrollOffset;
    public int pageIndex;
    public boolean isSearchMode;
    public int fragmentType;
    public String searchQuery;
    public CollectionSelectionHandler categoryListener;
    public CollectionSelectionHandler typeListener;

    /** The loading dialog, under the name PagesFromBookDialog calls it by (showProgress). */
    public void showProgressDialog() {
        showProgress();
    }

    /** Closes the loading dialog, under the name PagesFromBookDialog calls it by (dismissProgress). */
    public void dismissProgressDialog() {
        dismissProgress();
    }

    /**
     * Asks again for the template with this id once a guest session token is stored
     * (SessionTokenListener), as fetchPageJson's own listener does with fetchTemplate.
     */
    public void retryRequest(int templateId) {
        fetchTemplate(templateId);
    }
}
