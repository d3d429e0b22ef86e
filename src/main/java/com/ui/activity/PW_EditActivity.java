/*
 * Shows a template before it is edited, fetches the fonts and images its pages need into local
 * storage, and then starts PW_EditorActivity with the finished page list. onCreate reads the
 * intent extras and builds `pages` from one of several sources: the journal list, a sorted bundle
 * list, or JSON objects keyed by an image sequence. It then draws a single preview card or a
 * preview list, and wires the buttons. Choosing the template runs handleUseTemplate, which leads
 * either to a server request through fetchTemplateData or to loadFonts. loadFonts resolves or
 * downloads text fonts, then prepareDownloads downloads each unique image, downloadImages rewrites
 * page references to local file URIs and loads them, and checkLoadComplete calls showContent once
 * every load has reported. These stages share `pages`, `imageUrls`, `downloadTotal` and the done
 * counters, so they must run in this order and each phase resets the counters before it counts.
 */
package com.ui.activity;

import unnamed.ResultContract;
import unnamed.BitmapPool;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.PlanWizApplication;
import com.ui.view.FadingTextView;
import com.ui.view.PW_MyCardView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONObject;

import unnamed.AsyncResult;
import unnamed.ImageLoadCallback;
import com.google.gson.Gson;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.CoroutineUtils;
import unnamed.DelayedRunnable;
import unnamed.MultiRoleHandler;
import com.bumptech.glide.Priority;
import unnamed.MultiPageJsonList;
import unnamed.AppPreferences;
import unnamed.InsetsListener;
import unnamed.JsonUtils;
import unnamed.FontConfigManager;
import unnamed.AnimatorHandler;
import unnamed.TemplateSession;
import unnamed.ApiRequest;
import unnamed.TemplateResponseListener;
import unnamed.ConsumerTask;
import unnamed.ActionTask2;
import unnamed.ErrorListener;
import unnamed.SvgSticker;
import unnamed.SampleAdapter;
import unnamed.PagesLoadListener;
import unnamed.PageTemplate;
import unnamed.ErrorCallback2;
import unnamed.MultiTypeWrapper;
import unnamed.ClickHandler;
import unnamed.RatingListener;
import unnamed.StickerJson;
import unnamed.DownloadRequest;
import unnamed.NotificationHandler;
import unnamed.CatalogRequestBody;
import unnamed.DialogDismissUtils;
import unnamed.FontItem;
import unnamed.ProManager;
import unnamed.TemplateInfo;
import unnamed.FontsDownloadListener;
import unnamed.PlannerHost;
import unnamed.RatingDialogBuilder;
import unnamed.UiTaskRunnable;
import unnamed.FileManager;
import unnamed.ErrorHandler;
import unnamed.BundleUtils;
import unnamed.CallbackRouter;
import unnamed.RatingDialogType;
import unnamed.TouchListener2;
import unnamed.ApiResponse5;
import unnamed.CoverImagesResponse;
import unnamed.GsonProvider;
import unnamed.RatingPresenter;
import unnamed.ApiConstants;
import androidx.core.view.ViewCompat;
import unnamed.FileUtils;
import unnamed.DesignTemplate;
import unnamed.BaseActivity;
import unnamed.HopeRateConfig;
import unnamed.FontConfig;
import unnamed.SvgColor;
import unnamed.TextJson;
import unnamed.ImageUtils;
import unnamed.FontLoadListener;
import unnamed.ContinuationUtils;
import unnamed.PlannerSticker;
import unnamed.BundleUtils2;
import unnamed.AppUtils2;
import unnamed.TextElement;
import com.google.android.material.snackbar.Snackbar;
import unnamed.FilePicker;
import unnamed.Pdf417Writer;
import unnamed.FontCatalog;
import unnamed.FontUtils;
import unnamed.ProResponseListener;
import unnamed.ActionDispatcher2;
import unnamed.ComparatorFactory;
import unnamed.ErrorCallbackPro;
import unnamed.PreviewErrorListener;

/**
 * The screen is its own click listener for every button wired in onCreate, and its own font
 * listener, so font downloads report back into onFontsDownloaded and onFontDownloadFailed. Almost
 * every view field is checked for null before use, because onDestroy sets them to null and posted
 * or asynchronous callbacks can still arrive after that.
 */
public class PW_EditActivity extends BaseActivity implements View.OnClickListener, FontLoadListener, FontsDownloadListener {
    /**
     * Static, so every instance shares one value. This class only reads it, adding it to the
     * bottom padding in applyBottomPadding so the list and the button bar sit above the system
     * bar.
     */
    public static int bottomInset;
    public ShimmerFrameLayout shimmerContainer, templatePreviewShimmer;
    public ImageView frontCardImage, previewImage, closeButton, shareButton, favoriteButton;
    public CardView shimmerLayoutCard, templatePreviewCardView, pageCardView;
    public RelativeLayout bookLayout, proButton, proLabel;
    public LottieAnimationView animationView;
    public LinearLayout pageLayout, retryLayout, loadingLayout;
    public ProgressBar progressBar;
    public TextView templateNameView, templateDescriptionView, editText;
    public PW_MyCardView frontHostLayout;
    public RecyclerView previewRecycler;
    public ElasticCardView useTemplateButton;
    /**
     * Created in onCreate with a size argument of 10 and used for the preview loads and the
     * second-phase image loads. downloadImages creates a new one if this is null when loads start.
     */
    public BitmapPool downloadManager;
    public FileManager fileManager;
    public SampleAdapter previewAdapter;
    public PageTemplate templateJson;
    public View disableView;
    public FrameLayout bottomLayout;
    public MaterialCardView upgradeCard;
    public ConstraintLayout upgradeLayoutConstraint;
    /**
     * isFreshCard becomes true only when fetchTemplateData asks the server for a new template
     * (reEditId -1), and showDownloadDialog opens the progress dialog only in that case.
     * isDownloadCancelled is checked before each download is queued. isRequestSent is set when an
     * authenticated request goes out, and the retry button reads it for deep links.
     */
    public boolean isProUser = false, isFromDeepLink = false, isUpgradeVisible, isComeFromMyDesign, isImportedCard = false,
            isFreshCard = false, isDownloadCancelled = false, isRequestSent = false, isDeepLinkReady = false;
    /**
     * Raw lists. `pages` holds PageTemplate objects and is the single list that every stage reads
     * and rewrites in place: URLs are turned into file URIs and ids are assigned. favoriteJsons is
     * filled from the saved favorites in onCreate.
     */
    public ArrayList pages = new ArrayList<>(), favoriteJsons = new ArrayList<>();
    /**
     * For each page, its save-file path if it has one, otherwise its sample image. Pages with
     * neither add nothing, so indexes here need not match `pages`.
     */
    public ArrayList saveFilePaths = new ArrayList<>();
    /**
     * pageNumber is 1-based and becomes the 0-based "page_position" extra in openEditorActivity.
     * isOffline 1 makes the journal list the page source. proFlag comes from the "is_pro" extra
     * and is always sent on inverted, as 1 when it is 0.
     */
    public int pageNumber = 1, isOffline, proFlag;
    /**
     * progressStep is the share of 100 percent that one URL is worth, and progressAccum is the
     * running percentage shown for files that are already on disk.
     */
    public float oldCardWidth, oldCardHeight, progressStep, progressAccum = 0.0F;
    public String templateName, templateDescription, multipleImagesObj = "", bundleImagesObj = "", localDir = "",
            categoryName = "", coverImg;
    public String isFrom = "", searchText = "", jsonObj, previewWebpImg, baseUrl = "", lastSvgName, folderLinkId;
    public ApiRequest jsonRequest, proJsonRequest;

    /**
     * Pixel size of the preview image from the template JSON, 0 when unknown. journalType 1
     * selects the single-page layout, and any other value selects the book layout and the list
     * preview.
     */
    public int previewWidth, previewHeight, journalType = 1;
    /**
     * reEditId -1 means this is not a re-edit. downloadTotal is the number of unique URLs in the
     * current download or load phase, and the done counters are compared against it.
     */
    public int isPortrait, reEditId, jsonId, downloadTotal = 0;
    /**
     * Time of the last accepted click, on the elapsedRealtime clock, used by onClick to drop taps
     * that come within one second of it.
     */
    public long lastClickTime = 0L;
    /**
     * URLs or relative names to fetch, with duplicates removed before counting. Planner entries
     * carry a "|_|" suffix until prepareDownloads removes it.
     */
    public ArrayList imageUrls = new ArrayList<>();
    public ArrayList imageSequence = new ArrayList<>();
    /**
     * imageLoadDone counts files that finished downloading or were found on disk in phase one.
     * downloadDone counts reports passed with false. pageLoadDone and fontLoadDone are counted in
     * checkLoadComplete. isFreeTemplate defaults to -1, and only the value 0 turns on the pro
     * gating.
     */
    public int downloadDone = 0, fontLoadDone = 0, pageLoadDone = 0, imageLoadDone = 0, downloadProgressIndex,
            isFreeTemplate = -1, myDesignType;
    /**
     * From getIntExtra with a default of -1, so it is never null here. -1 is turned into null
     * whenever it is copied into template data.
     */
    public Integer templateNameActive;
    public ArrayList reviewTexts = new ArrayList<>();
    public String catalogName;
    /**
     * Created lazily the first time AppUtils2.isLimitReached needs it, and reused after that.
     */
    public FilePicker proChecker;
    /**
     * Created empty in onCreate, filled with template fields by updateJournalData and with the
     * page list by showContent. It is handed straight to the editor for imported cards.
     */
    public MultiPageJsonList journalData;
    /**
     * Exists only while a fresh template downloads. showContent and showConnectionError dismiss
     * it, and onDestroy dismisses it and releases it.
     */
    public Dialog downloadDialog;
    public LinearProgressIndicator progressIndicator;
    public TextView progressText;
    public FadingTextView downloadSubtitle;

    /**
     * Registered in field initializers, which run while the activity is being constructed. The
     * Activity Result API requires registration before the activity reaches the started state.
     */
    public final ActivityResultLauncher pickImageLauncher = registerForActivityResult(new ResultContract(3), new MultiRoleHandler(5));
    public final ActivityResultLauncher pickFileLauncher = registerForActivityResult(new ResultContract(3), new MultiRoleHandler(6));

    /**
     * Wires the screen, then chooses where the pages come from, in this order: the journal list
     * for offline or re-edit, the bundle list when bundle_images_obj is set, otherwise one JSON
     * object per key of multiple_img_sequence. It then starts either the deep-link fetch or the
     * preview, and finally handles the favorite state, the rating dialog and the one-time tooltip.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pw_activity_edit);

        // Must exist before updateJournalData, which is called while the extras are read and
        // writes the template fields into it.
        journalData = new MultiPageJsonList();

        downloadManager = new BitmapPool(this, 10);
        fileManager = new FileManager(this);
        // A snapshot of the same flag the pro checks below use. onResume compares against it to
        // find out whether pro status changed while the user was away.
        isProUser = AppPreferences.getInstance().isBillingSupported();
        baseUrl = AppPreferences.getInstance().getPrefixUrl();
        // Every downloaded file is stored under this directory. prepareDownloads checks it for
        // cached copies, and downloadImages builds file URIs from it.
        localDir = fileManager.getBaseDir() + "/" + PlanWizApplication.appNameNoSpaces;
        closeButton = findViewById(R.id.btnClose);
        favoriteButton = findViewById(R.id.btnFavorite);
        shareButton = findViewById(R.id.btnShare);
        animationView = findViewById(R.id.animation_view);
        proButton = findViewById(R.id.btnPro);
        bookLayout = findViewById(R.id.layBook);
        pageLayout = findViewById(R.id.layPage);
        shimmerContainer = findViewById(R.id.shimmer_view_container);
        shimmerLayoutCard = findViewById(R.id.layShimmer);
        frontHostLayout = findViewById(R.id.layoutFHostFront);
        proLabel = findViewById(R.id.proLabel);
        frontCardImage = findViewById(R.id.frontCard);
        previewImage = findViewById(R.id.templatePreviewImage);
        templatePreviewCardView = findViewById(R.id.templatePreviewCard);
        templatePreviewShimmer = findViewById(R.id.templatePreviewShimmer);
        templateNameView = findViewById(R.id.template_name);
        templateDescriptionView = findViewById(R.id.template_description);
        pageCardView = findViewById(R.id.pageCard);
        retryLayout = findViewById(R.id.btnReTry);
        loadingLayout = findViewById(R.id.btnLoading);
        previewRecycler = findViewById(R.id.previewImgRecycler);
        useTemplateButton = findViewById(R.id.btnUseTemplate);
        editText = findViewById(R.id.txtEdit);
        progressBar = findViewById(R.id.progressBar);
        disableView = findViewById(R.id.layDisableView);
        upgradeCard = findViewById(R.id.containerUpgradeNow);
        upgradeLayoutConstraint = findViewById(R.id.mainLayoutUpgradeNow);
        bottomLayout = findViewById(R.id.layBottom);


        Intent intent = getIntent();

        // Missing extras fall back to their defaults: json_id 0, re_edit_id -1, is_free_template
        // -1, journal_type 1, and -1 for the portrait flag and the old card sizes. String extras
        // may be null, which is why they are null-checked later.
        if (intent != null) {
            jsonId = intent.getIntExtra("json_id", 0);
            isOffline = intent.getIntExtra("is_offline", 0);
            reEditId = intent.getIntExtra("re_edit_id", -1);
            myDesignType = intent.getIntExtra("is_my_design", 0);
            isComeFromMyDesign = intent.getBooleanExtra("is_come_from_my_design", false);
            multipleImagesObj = intent.getStringExtra("multiple_images_obj");
            bundleImagesObj = intent.getStringExtra("bundle_images_obj");
            imageSequence = intent.getStringArrayListExtra("multiple_img_sequence");
            isFreeTemplate = intent.getIntExtra("is_free_template", -1);
            oldCardWidth = intent.getFloatExtra("old_card_width", -1f);
            oldCardHeight = intent.getFloatExtra("old_card_height", -1f);
            templateDescription = intent.getStringExtra("template_description");
            templateName = intent.getStringExtra("template_name");
            isPortrait = intent.getIntExtra("is_portrait", -1);
            journalType = intent.getIntExtra("journal_type", 1);
            coverImg = intent.getStringExtra("cover_img");
            folderLinkId = intent.getStringExtra("folder_link_id");
            isImportedCard = intent.getBooleanExtra("is_imported_card", false);
            templateNameActive = intent.getIntExtra("template_name_active", -1);
            categoryName = intent.getStringExtra("category_name");
            isFrom = intent.getStringExtra("is_from");
            searchText = intent.getStringExtra("search_text");
            proFlag = intent.getIntExtra("is_pro", 0);
            jsonObj = intent.getStringExtra("json_obj");
            isFromDeepLink = intent.getBooleanExtra("is_from_deep_link", false);
            catalogName = intent.getStringExtra("catalog_name");
            // Reads journalType, coverImg, templateNameActive and templateName, so it has to run
            // after those extras are read.
            updateJournalData();
            Objects.toString(imageSequence);

            if (proButton != null) {
                if (isProUser) {
                    proButton.setVisibility(View.GONE);
                } else {
                    proButton.setVisibility(View.VISIBLE);
                }
            }

            // Depends on bundleImagesObj and journalType, both read just above.
            updateBeginButton();
        }

        // Pro users always get the use button and never the upgrade card. Other users are routed
        // through updateProVisibility, which decides by the usage limit.
        if (AppPreferences.getInstance().isBillingSupported()) {
            isUpgradeVisible = false;
            if (upgradeLayoutConstraint != null) upgradeLayoutConstraint.setVisibility(View.GONE);
            if (useTemplateButton != null) useTemplateButton.setVisibility(View.VISIBLE);
        } else {
            updateProVisibility();
        }
        // Runs after isUpgradeVisible has been settled, because the list's bottom padding (130 dp
        // or 60 dp) depends on it.
        applyBottomPadding();

        // templateJson stays null when json_obj is missing or empty. Everything later that touches
        // favorites, category or the preview size checks it first.
        if (jsonObj != null && !jsonObj.isEmpty()) {
            templateJson = (PageTemplate) GsonProvider.fromJson(JsonUtils.getGson(), PageTemplate.class, jsonObj);
        }

        if (templateJson != null) {
            previewWebpImg = templateJson.getPreviewWebpImg();
            // A null or non-positive preview size falls back to the original preview size. For
            // example, a width of 0 with an original width of 720 gives previewWidth 720, and 0
            // stays 0 if both are missing.
            previewWidth = templateJson.getPreviewImgWidth() != null ? templateJson.getPreviewImgWidth() : 0;
            previewHeight = templateJson.getPreviewImgHeight() != null ? templateJson.getPreviewImgHeight() : 0;

            if (previewWidth <= 0) {
                previewWidth = templateJson.getOriginalPreviewImgWidth() != null ? templateJson.getOriginalPreviewImgWidth() : 0;
            }
            if (previewHeight <= 0) {
                previewHeight = templateJson.getOriginalPreviewImgHeight() != null ? templateJson.getOriginalPreviewImgHeight() : 0;
            }
        }

        // The saved favorites string is parsed only when it is present and not empty. Otherwise
        // favoriteJsons stays the empty list created in the field initializer.
        String arrList = AppPreferences.getInstance().convertFavoritesToMultiPage();

        if (arrList != null && !arrList.isEmpty()) {
            Type listType = new EntryListTypeToken().type;

            Gson gson = JsonUtils.getGson();

            favoriteJsons = (ArrayList) gson.fromJson(arrList, listType);
        }

        // Offline and re-edit both copy the journal's list into `pages`. At this point journalData
        // was just created, so it supplies only what its own constructor or updateJournalData put
        // into it.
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
            // Bundle pages carry only name, webp name, width and height. The rest of each page's
            // content must come later from the server through fetchTemplateData.
            if (bundleImagesObj != null && !bundleImagesObj.isEmpty()) {
                Type itemListType = new ItemListTypeToken().type;
                ArrayList<TemplateInfo> templateis = (ArrayList<TemplateInfo>) JsonUtils.getGson().fromJson(bundleImagesObj, itemListType);
                ArrayList bundlePages;
                if (templateis == null) {
                    bundlePages = null;
                } else {
                    // Sorting comes before the conversion, so the order of `pages` follows the
                    // comparator and not the order of the JSON array.
                    templateis.sort(Comparator.comparingInt(new ComparatorFactory(1)));

                    bundlePages = new ArrayList<>();
                    for (TemplateInfo templateList : templateis) {
                        templateList.getIndex();
                        PageTemplate jsonListObj = new PageTemplate();
                        jsonListObj.setName(templateList.getName());
                        jsonListObj.setWebpName(templateList.getWebpName());
                        jsonListObj.setWidth(templateList.getWidth());
                        jsonListObj.setHeight(templateList.getHeight());
                        bundlePages.add(jsonListObj);
                    }
                    FontUtils.toJsonSafe(bundlePages);
                }
                // If the bundle JSON parses to null, `pages` becomes null. Later code checks for
                // that before every use.
                pages = bundlePages;
            } else {
                pages = new ArrayList<>();
                // Each key in imageSequence is looked up in the JSON object in sequence order, and
                // that order becomes the page order. A missing key or a parse error ends the loop,
                // leaving the pages read so far.
                if (multipleImagesObj != null && !multipleImagesObj.isEmpty() && imageSequence != null && !imageSequence.isEmpty()) {
                    try {
                        JSONObject multipleImagesObject = new JSONObject(multipleImagesObj);
                        for (Object imageKey : imageSequence) {
                            JSONObject imageObject = multipleImagesObject.getJSONObject((String) imageKey);

                            Gson gson = GsonProvider.getGson();
                            pages.add((PageTemplate) gson.fromJson(imageObject.toString(), new AsyncResult<>(PageTemplate.class)));
                        }
                    } catch (Throwable ignored) {
                        ignored.printStackTrace();
                    }
                }
            }
        }

        // Fills saveFilePaths only when there are pages. The two identical checks simply clear the
        // list twice before it is filled.
        if (pages != null && !pages.isEmpty() && pages != null && saveFilePaths != null) {
            saveFilePaths.clear();

            if (pages != null && !pages.isEmpty() && saveFilePaths != null) {
                saveFilePaths.clear();
                for (Object obj : pages) {
                    if (obj != null) {
                        PageTemplate jsonListObj = (PageTemplate) obj;
                        String frontImg = "";

                        // A saved render wins over the sample image. A page with save path "a.png"
                        // and sample "b.webp" adds "a.png", and a page with neither adds nothing.
                        if (jsonListObj.getSaveFilePath() != null && !jsonListObj.getSaveFilePath().isEmpty()) {

                            frontImg = jsonListObj.getSaveFilePath();
                        } else if (jsonListObj.getSampleImg() != null && !jsonListObj.getSampleImg().isEmpty()) {
                            frontImg = jsonListObj.getSampleImg();
                        }

                        if (frontImg != null && !frontImg.isEmpty()) {
                            saveFilePaths.add(frontImg);
                        }
                    }
                }
            }
        }

        // A deep link has no local page data, so it goes straight to the server fetch. Every other
        // entry shows the preview from the data it already has.
        if (isFromDeepLink) {
            fetchTemplateData();
        } else {
            showTemplatePreview();
        }

        // Tablets get a three-column staggered grid and the wider use-button margins. Phones get a
        // single vertical list (orientation 1 is VERTICAL).
        if (AppUtils2.isTablet(this)) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            if (previewRecycler != null) {
                previewRecycler.setLayoutManager(staggeredGridLayoutManager);
            }
            applyUseTemplateMargins();
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
            if (previewRecycler != null) {
                previewRecycler.setLayoutManager(linearLayoutManager);
            }
        }

        if (closeButton != null) closeButton.setOnClickListener(this);
        if (pageCardView != null) pageCardView.setOnClickListener(this);
        // Favoriting needs the parsed template, so on deep links the button is hidden and never
        // wired.
        if (favoriteButton != null) {
            if (!isFromDeepLink) {
                favoriteButton.setOnClickListener(this);
            } else {
                favoriteButton.setVisibility(View.GONE);
            }
        }
        if (shareButton != null) shareButton.setOnClickListener(this);
        if (proButton != null) proButton.setOnClickListener(this);
        if (useTemplateButton != null) useTemplateButton.setOnClickListener(this);
        if (retryLayout != null) retryLayout.setOnClickListener(this);
        if (upgradeCard != null) upgradeCard.setOnClickListener(this);

        boolean isExist = false;

        // Marks the template as a favorite when any saved favorite has the same json id. The first
        // match stops the search, shows the filled icon and sets the template's favorite flag.
        if (templateJson != null && templateJson.getJsonId() != null) {
            if (favoriteJsons != null && favoriteJsons.size() > 0) {
                PageTemplate jsonListObj = templateJson;

                if (favoriteJsons != null && favoriteJsons.size() != 0) {
                    for (int j = 0; j < favoriteJsons.size(); j++) {
                        if (favoriteJsons.get(j) == null || ((PageTemplate) favoriteJsons.get(j)).getJsonId() == null)
                            continue;
                        ((PageTemplate) favoriteJsons.get(j)).getJsonId();

                        if (jsonListObj.getJsonId().equals(((PageTemplate) favoriteJsons.get(j)).getJsonId())) {
                            if (animationView != null) animationView.setVisibility(View.GONE);
                            if (favoriteButton != null) {
                                favoriteButton.setVisibility(View.VISIBLE);
                                favoriteButton.setImageResource(R.drawable.ic_edit_favorite);
                            }
                            templateJson.setFavorite(true);
                            isExist = true;
                            break;
                        }
                    }
                }
            }
            // No match, or an empty favorites list, leaves the template explicitly unfavorited, so
            // the click handler in onClick sees a definite state.
            if (!isExist) {
                if (favoriteButton != null) favoriteButton.setImageResource(R.drawable.ic_unfavorite);
                templateJson.setFavorite(false);
            }
        } else {
            if (favoriteButton != null) favoriteButton.setImageResource(R.drawable.ic_unfavorite);
        }

        // Counts how many times this screen has opened. The count is written with apply, which is
        // asynchronous, but the read below still sees the new value through the same preferences
        // object.
        AppPreferences preferences = AppPreferences.getInstance();
        int openCount = AppPreferences.getInstance().preferences.getInt("edit_screen_open_count", 0) + 1;
        ((SharedPreferences.Editor) preferences.editor).putInt("edit_screen_open_count", openCount);
        ((SharedPreferences.Editor) preferences.editor).apply();

        // The rating prompt is considered only from the second opening on, when the preferences
        // allow it and a star rating has not been recorded.
        if (AppPreferences.getInstance().preferences.getInt("edit_screen_open_count", 0) > 1
                && AppPreferences.getInstance().shouldShowHopeRating()
                && !AppPreferences.getInstance().preferences.getBoolean("rating_given_star_count", false)) {
            try {
                PlannerHost plannerHost = PlannerHost.getInstance();
                CallbackRouter remoteConfig = (CallbackRouter) plannerHost.target;
                String isHope_rate_enable;
                // An empty remote value is treated like a missing one. The config then stays null
                // and every setting below takes its default.
                if (remoteConfig != null) {
                    remoteConfig.getString("get_hoperate_config");
                    if (!((CallbackRouter) plannerHost.target).getString("get_hoperate_config").isEmpty()) {
                        isHope_rate_enable = ((CallbackRouter) plannerHost.target).getString("get_hoperate_config");
                    } else {
                        isHope_rate_enable = null;
                    }
                } else {
                    isHope_rate_enable = null;
                }

                Gson gibHope_rate_json = JsonUtils.getGson();
                HopeRateConfig getJsonHope_rate = (HopeRateConfig) gibHope_rate_json.fromJson(isHope_rate_enable, new AsyncResult<>(HopeRateConfig.class));

                // Defaults when the config is absent or its values are non-positive: dialog type
                // 1, four-star option on, no close icon, the bundled question string, back press
                // closes the dialog, and a startup threshold of 1.
                int rateType = (getJsonHope_rate != null && getJsonHope_rate.getHope_rate_dialog_type() > 0)
                        ? getJsonHope_rate.getHope_rate_dialog_type() : 1;

                boolean isFourStarVisible = getJsonHope_rate == null || getJsonHope_rate.get_is_4_star_rating_enable() != 0;
                boolean isShowCloseIcon = getJsonHope_rate != null && getJsonHope_rate.get_is_show_close_icon() == 1;
                String questionText = (getJsonHope_rate != null && getJsonHope_rate.getHope_rate_dialog_question() != null && !getJsonHope_rate.getHope_rate_dialog_question().isEmpty()) ? getJsonHope_rate.getHope_rate_dialog_question() : getResources().getString(R.string.obrateus_hope_bsd_title);
                boolean isParcelBackpressClose = getJsonHope_rate == null || getJsonHope_rate.getIs_backpress_close_enable() != 0;
                int startupThreshold = (getJsonHope_rate != null && getJsonHope_rate.getApp_startup_threshold() > 0)
                        ? getJsonHope_rate.getApp_startup_threshold() : 1;

                // Falls back to the bundled review string. The hard-coded list below is used only
                // when that string is empty too.
                String completeList = (getJsonHope_rate != null && getJsonHope_rate.getUser_review_list() != null && !getJsonHope_rate.getUser_review_list().isEmpty())
                        ? getJsonHope_rate.getUser_review_list()
                        : getResources().getString(R.string.hope_rate_review);

                reviewTexts.clear();

                // Splits on commas with no trimming, so "Great, Easy" gives "Great" and " Easy"
                // with a leading space.
                if (completeList != null && !completeList.isEmpty()) {
                    String[] splitCompleteList = completeList.split(",");
                    reviewTexts = new ArrayList<>(Arrays.asList(splitCompleteList));
                } else {
                    reviewTexts.add("I love this app \uD83D\uDE18");
                    reviewTexts.add("Good \uD83D\uDC4D");
                    reviewTexts.add("Very helpfull");
                    reviewTexts.add("It's easy to use");
                    reviewTexts.add("Nice and User Friendly");
                    reviewTexts.add("Great app");
                    reviewTexts.add("Best app for invitation \uD83D\uDCAF\uD83C\uDF89");
                    reviewTexts.add("Lot of option and category to design");
                }

                // Shows the dialog only after the app has been opened at least startupThreshold
                // times. It records the number of showings and today's date before it shows.
                if (AppPreferences.getInstance().getAppOpenCount() >= startupThreshold) {
                    int shownCount = AppPreferences.getInstance().preferences.getInt("hope_rating_shown_count", 0) + 1;
                    AppPreferences shownPreferences = AppPreferences.getInstance();
                    ((SharedPreferences.Editor) shownPreferences.editor).putInt("hope_rating_shown_count", shownCount);
                    ((SharedPreferences.Editor) shownPreferences.editor).apply();

                    AppPreferences datePreferences = AppPreferences.getInstance();
                    String today = AppUtils2.currentDate();
                    ((SharedPreferences.Editor) datePreferences.editor).putString("last_hope_rating_shown_date", today);
                    ((SharedPreferences.Editor) datePreferences.editor).apply();

                    // Assembled field by field and shown through RatingPresenter as the
                    // hope-rating dialog, with "edit_screen" as the source and a one-second exit
                    // delay.
                    RatingDialogBuilder builder = new RatingDialogBuilder(this);

                    builder.title = getString(R.string.app_name);
                    builder.isEnabled = Boolean.TRUE;
                    builder.reviewList = reviewTexts;
                    builder.showCloseIcon = isShowCloseIcon;
                    builder.questionText = questionText;
                    builder.backPressClose = isParcelBackpressClose;
                    builder.ratingType = rateType;
                    builder.fourStarEnabled = isFourStarVisible;
                    builder.exitDelayMillis = 1000L;
                    builder.setTablet(AppUtils2.isTablet(this));
                    builder.showRatingBar = false;
                    builder.showFeedback = true;
                    builder.source = "edit_screen";
                    builder.storeUrl = "http://play.google.com/store/apps/details?id=" + getPackageName();
                    builder.ratingListener = new RatingListener(this, 1);
                    new RatingPresenter(builder.context, builder).show(RatingDialogType.HOPE_RATING);
                }
            } catch (Throwable ignored) {
                ignored.printStackTrace();
            }
        }

        // The page card gets a touch listener as well as a click listener. The click path goes
        // through onClick's pageCard case.
        if (pageCardView != null) {
            pageCardView.setOnTouchListener(new TouchListener2(this, 2));
        }

        View useBtn = useTemplateButton;

        // The use-button tooltip is shown at most once: the preference flag is set as soon as it
        // is scheduled. onResume repeats this check for the case where the button was hidden
        // during onCreate.
        if (useBtn != null && useBtn.getVisibility() == View.VISIBLE
                && !AppPreferences.getInstance().preferences.getBoolean("is_btn_use_tooltip", false)) {
            try {
                final View anchorView = useTemplateButton;

                AppUtils2.popupController = null;
                if (anchorView != null) {
                    // Posting defers the tooltip until the view has been attached and laid out, so
                    // it can be anchored to the button's real position.
                    anchorView.post(new ActionTask2(7, this, anchorView));
                }
                AppPreferences tooltipPreferences = AppPreferences.getInstance();
                ((SharedPreferences.Editor) tooltipPreferences.editor).putBoolean("is_btn_use_tooltip", true);
                ((SharedPreferences.Editor) tooltipPreferences.editor).apply();
            } catch (Throwable ignored) {
                ignored.printStackTrace();
            }
        }
    }

    /**
     * Chooses the data source. Offline or re-edit pages already exist locally and go straight to
     * loadFonts. A new template sets isFreshCard, which turns on the progress dialog, and asks the
     * server: the edit endpoint for deep links, the preview endpoint otherwise.
     */
    public final void fetchTemplateData() {

        if (isOffline == 1) {
            if (journalData != null) {
                showDownloadDialog();
                loadFonts();
            }
        } else {
            if (reEditId == -1) {
                isFreshCard = true;
                showDownloadDialog();
                if (isFromDeepLink) {
                    requestEditTemplate(jsonId);
                } else {
                    requestPreviewTemplate(jsonId);
                }
            } else {
                if (journalData != null) {
                    showDownloadDialog();
                    loadFonts();
                }
            }
        }

    }

    /**
     * Gives each page a main UUID of the current time in milliseconds plus its index. With a base
     * of 1000 and three pages the ids are "1000", "1001" and "1002". indexOf returns the first
     * match, so one page object listed twice gets the same id both times.
     */
    public final void assignMainUuids() {

        long baseMainUuid = System.currentTimeMillis();

        if (journalData != null && journalData.getJsonListObjArrayList() != null && !journalData.getJsonListObjArrayList().isEmpty()) {

            for (PageTemplate jsonListObj : journalData.getJsonListObjArrayList()) {

                if (jsonListObj != null) {

                    int isMain_ImageIndex = journalData.getJsonListObjArrayList().indexOf(jsonListObj);

                    long mainUuid = baseMainUuid + isMain_ImageIndex;

                    String mainUuidString = String.valueOf(mainUuid);

                    jsonListObj.setMainUUID(mainUuidString);

                }

            }

        }

    }

    /**
     * Numbers pages from 1 by their position in `pages`. Like assignMainUuids, it uses indexOf, so
     * the same object listed twice gets the first position's number.
     */
    public final void assignPageIds() {
        int isPage_ImageIndex;

        for (PageTemplate jsonListObj : (ArrayList<PageTemplate>) pages) {

            if (jsonListObj != null) {

                isPage_ImageIndex = pages.indexOf(jsonListObj);
                jsonListObj.setUniquePageId((isPage_ImageIndex + 1));
            }
        }
    }

    /**
     * Starts the editor first. It then disables the use button so a second tap cannot launch it
     * again, and schedules a follow-up task on the main thread 500 ms later.
     */
    public final void saveAndOpenEditor(MultiPageJsonList result) {
        openEditorActivity(result);


        if (useTemplateButton != null) {
            useTemplateButton.setEnabled(false);
        }
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedRunnable(this, 0), 500L);
    }

    /**
     * The end of the load pipeline. It clears the loading state, gives every page a 1-based number
     * and a new random page id, stores the list in journalData, hands the unique planner SVG URLs
     * to ContinuationUtils.fetchAll, closes the dialog, and records a category score.
     */
    public final void showContent() {

        if (AppUtils2.isActivityValid(this)) {
            // All five views are needed. After onDestroy they are null, so a late callback returns
            // here without touching anything.
            if (progressBar == null || disableView == null || retryLayout == null || useTemplateButton == null || loadingLayout == null) {
                return;
            }

            progressBar.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            disableView.setVisibility(View.GONE);
            retryLayout.setVisibility(View.GONE);
            useTemplateButton.setEnabled(true);

            if (journalData == null) {
                journalData = new MultiPageJsonList();
            }
            if (journalData != null) {
                if (pages != null && pages.size() > 0) {
                    assignPageIds();

                    for (PageTemplate jsonListObj : (ArrayList<PageTemplate>) pages) {
                        if (jsonListObj != null) {
                            // A new UUID is drawn on every call, so running showContent a second
                            // time gives the same pages different ids.
                            String newPageId = UUID.randomUUID().toString();
                            jsonListObj.setPageId(newPageId);
                        }
                    }

                    journalData.setJsonListObjArrayList(pages);

                    // Collect the planner svg urls and fetch each one once
                    ArrayList svgArrayList = new ArrayList();

                    for (PageTemplate jsonListObj : (ArrayList<PageTemplate>) pages) {
                        if (jsonListObj.getPlannerJson() != null) {
                            for (PlannerSticker stickerObj : jsonListObj.getPlannerJson()) {
                                String planner_sticker_url = stickerObj.getSvgUrl();
                                svgArrayList.add(planner_sticker_url);
                            }
                        }
                    }
                    // Counted before duplicates are removed. Three stickers sharing one URL give
                    // totalRequests 3 but only one fetch.
                    int totalRequests = svgArrayList.size();

                    // The HashSet drops duplicates but not order guarantees, so the fetch order is
                    // not the page order. A sticker with no URL adds a null entry, which survives
                    // the deduplication.
                    HashSet<String> uniqueUrls = new HashSet<>(svgArrayList);
                    ArrayList cleanedSvgArrayList = new ArrayList<>(uniqueUrls);

                    ContinuationUtils.fetchAll(this, cleanedSvgArrayList, new ConsumerTask(this, 3));
                }
            }

            if (downloadDialog != null && downloadDialog.isShowing()) downloadDialog.dismiss();

            // Uses the template's catalog id. When there is none (no template JSON, a null id or
            // -1), the id is looked up by catalogName.
            Integer isCategoryId = -1;

            if (templateJson != null) {
                isCategoryId = templateJson.getCatalogId();
            }
            Integer categoryId = isCategoryId == null || isCategoryId == -1
                    ? AppPreferences.getInstance().getCategoryId(catalogName) : isCategoryId;
            AppPreferences.getInstance().recordCategoryScore(categoryId);
        }
    }

    /**
     * Sets the bottom padding for the current upgrade state and system-bar inset, then installs an
     * insets listener for later changes. It has to be called again whenever isUpgradeVisible
     * changes, because the listener receives the flag's value at the moment it is installed.
     */
    public final void applyBottomPadding() {
        if (previewRecycler != null) {
            if (isUpgradeVisible) {
                // 130 dp leaves room for the upgrade card and 60 dp for the use button alone.
                // bottomInset is added in both cases.
                previewRecycler.setPadding(
                        previewRecycler.getPaddingLeft(),
                        previewRecycler.getPaddingTop(),
                        previewRecycler.getPaddingRight(),
                        CoroutineUtils.dpToPx(130.0F) + bottomInset
                );
            } else {
                previewRecycler.setPadding(
                        previewRecycler.getPaddingLeft(),
                        previewRecycler.getPaddingTop(),
                        previewRecycler.getPaddingRight(),
                        CoroutineUtils.dpToPx(60.0F) + bottomInset
                );
            }
        }

        if (bottomLayout != null) {
            bottomLayout.setPadding(
                    bottomLayout.getPaddingLeft(),
                    bottomLayout.getPaddingTop(),
                    bottomLayout.getPaddingRight(),
                    bottomInset
            );
        }

        View rootView = this.findViewById(R.id.rootView);
        View recyclerView = findViewById(R.id.previewImgRecycler);
        View buttonLayout = findViewById(R.id.layBottom);
        boolean showUpgradeNow = isUpgradeVisible;
        if (rootView != null) {
            // The listener keeps the recycler, the button layout and a copy of showUpgradeNow, so
            // a listener installed earlier is replaced by each call.
            ViewCompat.setOnApplyWindowInsetsListener(
                    rootView,
                    new InsetsListener(rootView, recyclerView, showUpgradeNow, buttonLayout, 0)
            );
        }
    }

    /**
     * Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. Landscape gets 70 dp side margins and
     * portrait gets 40 dp, with 20 dp at the bottom in both.
     */
    public final void applyUseTemplateMargins() {

        int padding_margin = (getResources().getConfiguration().orientation == 2) ? CoroutineUtils.dpToPx(70.0F) : CoroutineUtils.dpToPx(40.0F);

        if (useTemplateButton != null) {

            // The cast requires the use button to sit directly inside a FrameLayout. Any other
            // parent would throw a ClassCastException here.
            FrameLayout.LayoutParams firstParam = (FrameLayout.LayoutParams) useTemplateButton.getLayoutParams();
            firstParam.setMargins(padding_margin, 0, padding_margin, CoroutineUtils.dpToPx(20.0F));
            useTemplateButton.setLayoutParams(firstParam);

        }
    }

    /**
     * Bundle templates and non-page journals (journalType other than 1) show the book layout with
     * the "begin new book" text. Single-page templates show the page layout with "use this
     * template".
     */
    public final void updateBeginButton() {

        if (bundleImagesObj != null && !bundleImagesObj.isEmpty()) {

            if (pageLayout != null) pageLayout.setVisibility(View.GONE);
            if (bookLayout != null) bookLayout.setVisibility(View.VISIBLE);
            if (editText != null) editText.setText(getString(R.string.begin_new_book));
        } else {

            if (journalType == 1) {

                if (pageLayout != null) pageLayout.setVisibility(View.VISIBLE);
                if (bookLayout != null) bookLayout.setVisibility(View.GONE);
                if (editText != null) editText.setText(getString(R.string.use_this_template));
            } else {

                if (pageLayout != null) pageLayout.setVisibility(View.GONE);
                if (bookLayout != null) bookLayout.setVisibility(View.VISIBLE);
                if (editText != null) editText.setText(getString(R.string.begin_new_book));
            }
        }
    }

    /**
     * Bundle templates with pages, and every non-page journal, get the list preview. Otherwise the
     * first page is drawn as a card sized to that page's aspect ratio, with an optional full-width
     * preview image above it.
     */
    public final void showTemplatePreview() {

        if (bundleImagesObj != null && !bundleImagesObj.isEmpty() && pages != null && !pages.isEmpty()) {
            setupPreviewAdapter();
            return;
        }
        if (journalType != 1) {
            setupPreviewAdapter();
            return;
        }
        if (pages != null && pages.size() > 0) {
            PageTemplate jsonListObj = (PageTemplate) pages.get(0);

            if (jsonListObj != null) {
                // A float division, so a page height of 0 gives infinity instead of throwing an
                // exception.
                float cardWidth = jsonListObj.getWidth();
                float cardHeight = jsonListObj.getHeight();

                if (frontHostLayout != null) {

                    frontHostLayout.setAspectRatio(cardWidth / cardHeight, cardWidth, cardHeight);
                }

                if ((previewImage != null) && (previewWebpImg != null && !previewWebpImg.isEmpty())) {

                    if (templatePreviewCardView != null) templatePreviewCardView.setVisibility(View.VISIBLE);

                    // Scales the image to the content width while keeping its aspect ratio. With,
                    // say, a 1080 px screen, dim_10 at 30 px and dim_5 at 15 px, the content width
                    // is 1080 - 60 - 30 = 990, and an 800x1200 preview becomes round(1200*990/800)
                    // = 1485 px tall.
                    if (previewWidth > 0 && previewHeight > 0) {

                        int fullWidth = getResources().getDisplayMetrics().widthPixels;
                        int horizontalPadding = getResources().getDimensionPixelSize(R.dimen.dim_10) * 2;
                        int frameMargin = getResources().getDimensionPixelSize(R.dimen.dim_5) * 2;
                        int contentWidth = fullWidth - horizontalPadding - frameMargin;
                        previewImage.getLayoutParams().height = Math.round((float) (previewHeight * contentWidth) / previewWidth);
                        previewImage.requestLayout();
                    }

                    if (templatePreviewCardView != null && previewImage != null && previewWebpImg != null && !previewWebpImg.isEmpty()) {
                        if (templatePreviewShimmer != null) {
                            templatePreviewShimmer.setVisibility(View.VISIBLE);
                            templatePreviewShimmer.startShimmer();
                        }
                        // INVISIBLE rather than GONE, so the image keeps its measured space while
                        // the shimmer is drawn over it.
                        previewImage.setVisibility(View.INVISIBLE);
                        try {
                            downloadManager.loadImageWithFade(
                                    previewImage,
                                    previewWebpImg,
                                    new ImageLoadCallback(this, 2),
                                    false,
                                    Priority.IMMEDIATE
                            );
                        } catch (Throwable e) {
                            // If starting the load throws, the shimmer stops and the whole preview
                            // card is hidden, instead of being left shimmering.
                            hidePreviewShimmer(false);
                        }
                    } else {
                        if (templatePreviewCardView != null)
                            templatePreviewCardView.setVisibility(View.GONE);
                    }

                } else if (previewImage != null) {
                    if (templatePreviewCardView != null)
                        templatePreviewCardView.setVisibility(View.GONE);
                }
                // The pro label appears only for a pro template (isFreeTemplate 0), for a user
                // without pro, when the first page is also marked as not free (isFree 0).
                if (isFreeTemplate == 0 && (AppPreferences.getInstance() == null || !AppPreferences.getInstance().isBillingSupported())) {
                    if (proLabel != null && jsonListObj.getIsFree() != null && jsonListObj.getIsFree() == 0)
                        proLabel.setVisibility(View.VISIBLE);
                } else {
                    if (proLabel != null) proLabel.setVisibility(View.GONE);
                }

                if ((templateName != null && !templateName.isEmpty()) && templateNameView != null) {
                    templateNameView.setText(templateName);
                }
                if ((templateDescription != null && !templateDescription.isEmpty()) && templateDescriptionView != null) {
                    templateDescriptionView.setText(templateDescription);
                }

                // Offline pages use only their sample image. Online pages fall back to baseUrl +
                // "webp_original/" + the webp name. If neither is available the URL stays empty
                // and only the progress bar is hidden.
                String imageUrl = "";
                if (jsonListObj.getIsOffline() == 1) {
                    imageUrl = (jsonListObj.getSampleImg() != null && !jsonListObj.getSampleImg().isEmpty()) ? jsonListObj.getSampleImg() : "";
                } else {
                    imageUrl = (jsonListObj.getSampleImg() != null && !jsonListObj.getSampleImg().isEmpty())
                            ? jsonListObj.getSampleImg()
                            : (baseUrl != null && !baseUrl.isEmpty() && jsonListObj.getWebpName() != null && !jsonListObj.getWebpName().isEmpty() ? baseUrl + "webp_original/" + jsonListObj.getWebpName() : "");
                }
                if (imageUrl != null && !imageUrl.isEmpty()) {

                    try {
                        if (shimmerContainer != null) {
                            shimmerContainer.startShimmer();
                            shimmerContainer.setVisibility(View.VISIBLE);
                        }
                        if (shimmerLayoutCard != null)
                            shimmerLayoutCard.setVisibility(View.VISIBLE);
                        // The card stays invisible while the shimmer runs. The load callback
                        // passed here is given the job of revealing it.
                        if (pageCardView != null)
                            pageCardView.setVisibility(View.INVISIBLE);

                        downloadManager.loadImageWithFade(
                                frontCardImage,
                                imageUrl,
                                new ImageLoadCallback(this, 1),
                                false,
                                Priority.IMMEDIATE
                        );
                    } catch (Throwable e) {
                        if (progressBar != null) progressBar.setVisibility(View.GONE);
                    }
                } else {
                    if (progressBar != null) progressBar.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Builds the list adapter over `pages`. When a preview image exists, it puts a header item at
     * position 0 that shows that image.
     */
    public final void setupPreviewAdapter() {

        if (previewRecycler != null) {

            previewAdapter = new SampleAdapter(this,
                    previewRecycler, new BitmapPool(this, 10), pages, isFreeTemplate, templateName, templateDescription, isPortrait);

            String sampleImg = previewWebpImg;
            int sampleImgwidth = previewWidth;
            int sampleImgheight = previewHeight;

            // The hasHeader check keeps a second call on the same adapter from adding the header
            // twice.
            if (sampleImg != null && !sampleImg.isEmpty() && !previewAdapter.hasHeader) {
                PageTemplate headerTemplate = new PageTemplate();
                headerTemplate.setSampleImg(sampleImg);
                headerTemplate.setIsOffline(0);
                // A missing size falls back to 1, so the header never has a zero width or height.
                headerTemplate.setWidth(sampleImgwidth > 0 ? sampleImgwidth : 1f);
                headerTemplate.setHeight(sampleImgheight > 0 ? sampleImgheight : 1f);
                previewAdapter.items.add(0, headerTemplate);
                previewAdapter.hasHeader = true;
                previewAdapter.notifyDataSetChanged();
            }

            previewAdapter.pendingTag = this;
            previewRecycler.setAdapter(previewAdapter);
        }

    }

    /**
     * Copies the template-level fields into journalData. A templateNameActive of -1 is stored as
     * null.
     */
    public final void updateJournalData() {

        if (journalData != null) {
            journalData.setJournalType(journalType);
            journalData.setCoverImg(coverImg);
            journalData.setTemplateNameActive(templateNameActive == -1 ? null : templateNameActive);
            journalData.setTemplateName(templateName);
        }
    }

    /**
     * Switches to the retry state: the overlay and the retry button are visible, the use button is
     * disabled, a connection message is shown and any progress dialog is closed.
     */
    public final void showConnectionError() {

        if (AppUtils2.isActivityValid(this)) {
            if (progressBar == null || disableView == null || retryLayout == null || useTemplateButton == null || loadingLayout == null) {
                return;
            }
            progressBar.setVisibility(View.GONE);
            disableView.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            retryLayout.setVisibility(View.VISIBLE);
            showSnackbar(getString(R.string.err_no_unable_to_connect));

            useTemplateButton.setEnabled(false);

            if (downloadDialog != null && downloadDialog.isShowing()) {
                downloadDialog.dismiss();
            }
        }
    }

    /**
     * Anchored to the use button. It does nothing when the button is gone, the activity is no
     * longer valid or the message is empty. A duration of 0 is Snackbar.LENGTH_LONG.
     */
    public final void showSnackbar(String message) {
        try {
            if (useTemplateButton == null || !AppUtils2.isActivityValid(this) || message == null || message.isEmpty())
                return;
            Snackbar.make(useTemplateButton, message, 0).show();
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Always shows the inline loading state and disables the use button. The modal progress dialog
     * is added only when the network is up and the template is being fetched new (isFreshCard).
     */
    public final void showDownloadDialog() {

        if (AppUtils2.isActivityValid(this)) {
            if (progressBar == null || loadingLayout == null || disableView == null || retryLayout == null || useTemplateButton == null) {
                return;
            }
            progressBar.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            disableView.setVisibility(View.VISIBLE);
            retryLayout.setVisibility(View.GONE);
            useTemplateButton.setEnabled(false);

            if (AppUtils2.isNetworkAvailable(this) && isFreshCard) {

                try {
                    if (!AppUtils2.isActivityValid(this)) {
                        return;
                    }

                    // Cleared each time the dialog opens, so a cancel from an earlier attempt does
                    // not stop the new downloads.
                    isDownloadCancelled = false;
                    LayoutInflater inflater = LayoutInflater.from(this);
                    View view = inflater.inflate(R.layout.dialog_download, null);
                    TextView txtCancel = view.findViewById(R.id.txtCancel);

                    progressIndicator = view.findViewById(R.id.progressBar);
                    progressText = view.findViewById(R.id.txtProgress);
                    downloadSubtitle = view.findViewById(R.id.txtDownloadSubtitle);
                    TextView txtDownload = view.findViewById(R.id.txtDownloadTitle);
                    TextView txtMainTitle = view.findViewById(R.id.txtMainTitle);

                    // Tablets get larger text sizes in the dialog: 17 sp for the subtitles and 22
                    // sp for the title, the cancel button and the percentage.
                    if (AppUtils2.isTablet(this)) {

                        if (downloadSubtitle != null) {
                            downloadSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                        }
                        if (txtDownload != null) {
                            txtDownload.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                        }
                        if (txtMainTitle != null) {
                            txtMainTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                        }
                        if (txtCancel != null) {
                            txtCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                        }
                        if (progressText != null) {
                            progressText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                        }
                    }


                    // The bar runs from 0 to 100, matching the percentages prepareDownloads
                    // computes.
                    if (progressIndicator != null) progressIndicator.setMax(100);

                    downloadDialog = new androidx.activity.ComponentDialog(this, android.R.style.Theme_Material_Dialog_NoActionBar_MinWidth);

                    if (downloadDialog.getWindow() != null) {
                        downloadDialog.setContentView(view);
                        downloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }

                    if ((downloadDialog != null)) {
                        // Not cancelable, so the user can leave the download only through the
                        // cancel text, which has its own handler.
                        downloadDialog.setCancelable(false);
                        DialogDismissUtils.dismissDialogWithFlag(downloadDialog, false, new UiTaskRunnable(4));

                        if (txtCancel != null) {
                            txtCancel.setOnClickListener(new ClickHandler(this, 10));
                        }

                        if (downloadDialog != null && !downloadDialog.isShowing()) {
                            downloadDialog.show();
                        }
                    }

                } catch (Throwable e){
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Imported cards skip every download and go straight to the editor with fresh ids. Offline and
     * re-edit pages are shown at 100% right away. A new template's unique image URLs are either
     * downloaded into localDir or counted as done when the file is already there.
     */
    public final void prepareDownloads() {
        // Imported cards get the same numbering and new page ids that showContent gives, because
        // they reach the editor without passing through it.
        if (isImportedCard) {
            assignPageIds();
            for (PageTemplate jsonListObj : (ArrayList<PageTemplate>) pages) {
                if (jsonListObj != null) {
                    String newPageId = UUID.randomUUID().toString();
                    jsonListObj.setPageId(newPageId);
                }
            }

            openEditorActivity(journalData);
        } else {

            if (isOffline == 1 || reEditId != -1) {
                if (progressIndicator != null) {
                    progressIndicator.setProgress(100);
                }
                if (progressText != null) {
                    progressText.setText("100%");
                }
                showContent();
            } else {

                FontUtils.toJsonSafe(pages);
                // Resets every counter before the new phase, so counts left from an earlier
                // attempt cannot complete or fail this one.
                if (imageUrls != null) {
                    imageUrls.clear();
                    downloadTotal = 0;
                    downloadDone = 0;
                    fontLoadDone = 0;
                    pageLoadDone = 0;
                    imageLoadDone = 0;

                    if (pages != null && pages.size() > 0) {
                        for (Object obj : pages) {
                            if (obj != null) {
                                PageTemplate jsonListObj = (PageTemplate) obj;
                                if (jsonListObj.getBackgroundJson() != null && jsonListObj.getBackgroundJson().getBackgroundImage() != null && !jsonListObj.getBackgroundJson().getBackgroundImage().isEmpty()) {
                                    if (!imageUrls.contains(jsonListObj.getBackgroundJson().getBackgroundImage())) {
                                        imageUrls.add(jsonListObj.getBackgroundJson().getBackgroundImage());
                                    }
                                }
                                if (jsonListObj.getStickerJson() != null) {
                                    for (StickerJson stickerJson : jsonListObj.getStickerJson()) {

                                        if (stickerJson.getStickerImage() != null && !stickerJson.getStickerImage().isEmpty()) {
                                            String stickerImage = stickerJson.getStickerImage();
                                            // Keeps the full remote URL on the sticker. The short
                                            // name itself stays in stickerImage so downloadImages
                                            // can map it to a local file later.
                                            stickerJson.setUploadedImg(ApiConstants.RESOURCE_BASE_URL + stickerImage);
                                            if (!imageUrls.contains(stickerJson.getStickerImage())) {
                                                imageUrls.add(stickerJson.getStickerImage());
                                            }
                                        }
                                    }
                                }
                                if (jsonListObj.getSvgStickerJson() != null) {
                                    for (SvgSticker svgSticker : jsonListObj.getSvgStickerJson()) {
                                        if (!svgSticker.getSvgName().isEmpty() && svgSticker.getLayer_index() != null) {
                                            String svgImage = svgSticker.getSvgName();
                                            svgSticker.setUploadedImg(ApiConstants.RESOURCE_BASE_URL + svgImage);
                                            if (!imageUrls.contains(svgSticker.getSvgName())) {
                                                imageUrls.add(svgSticker.getSvgName());
                                            }
                                        }
                                    }
                                }
                                if (jsonListObj.getPlannerJson() != null) {
                                    for (PlannerSticker plannerSticker : jsonListObj.getPlannerJson()) {
                                        if (plannerSticker.getSvgName() != null && !plannerSticker.getSvgName().isEmpty()) {
                                            // Planner svgs are marked so they are stored under their _v3 name
                                            String plannerImage = plannerSticker.getSvgName() + "|_|";
                                            if (!imageUrls.contains(plannerImage)) {
                                                imageUrls.add(plannerImage);
                                            }
                                        }
                                    }
                                }
                                if (jsonListObj.getFrameJson() != null && jsonListObj.getFrameJson().getFrameImage() != null && !jsonListObj.getFrameJson().getFrameImage().isEmpty()) {
                                    if (!imageUrls.contains(jsonListObj.getFrameJson().getFrameImage())) {
                                        imageUrls.add(jsonListObj.getFrameJson().getFrameImage());
                                    }
                                }
                                // Added without a contains check. The LinkedHashSet below removes
                                // any duplicate.
                                if ((jsonListObj.getSampleImg() != null) && (jsonListObj.getSampleImg() != null && !jsonListObj.getSampleImg().isEmpty())) {
                                    imageUrls.add(jsonListObj.getSampleImg());
                                }
                            }
                        }
                    }
                    // Removes duplicates while keeping the order in which URLs were first seen, so
                    // downloads start in page order.
                    LinkedHashSet cleanedUrlHash = new LinkedHashSet<>(imageUrls);
                    ArrayList cleanedUrlSet = new ArrayList<>(cleanedUrlHash);
                    imageUrls.clear();
                    imageUrls.addAll(cleanedUrlSet);
                    downloadTotal = imageUrls.size();
                    // With 4 URLs each one is worth 25 percent. With none, the float division
                    // gives infinity, but the loop below then has nothing to count.
                    progressStep = 100f / downloadTotal;

                    for (Object url : imageUrls) {
                        if (fileManager != null) {
                            if (ApiConstants.RESOURCE_BASE_URL != null && !ApiConstants.RESOURCE_BASE_URL.isEmpty()) {
                                boolean isSvg = false;
                                String temp = (String) url;
                                // The suffix marks a planner SVG. It is removed before the URL is
                                // built and switches on the "_v3.svg" local name.
                                if (temp.contains("|_|")) {
                                    temp = temp.replace("|_|", "");
                                    isSvg = true;
                                }
                                String fullUrl = temp;
                                // Relative names get the resource base URL, with spaces encoded as
                                // %20: "a b.png" becomes RESOURCE_BASE_URL + "a%20b.png". For a
                                // full https URL, only the last path segment is used as the local
                                // file name.
                                if (!temp.startsWith("https://")) {
                                    fullUrl = (ApiConstants.RESOURCE_BASE_URL + temp);
                                    fullUrl = fullUrl.replace(" ", "%20");
                                } else {
                                    String getFileNameFromUrl = fullUrl;
                                    temp = getFileNameFromUrl.substring(getFileNameFromUrl.lastIndexOf('/') + 1);
                                }
                                if (isSvg) {
                                    temp = temp.replace(".svg", "_v3.svg");
                                }

                                // Ensures the directory exists before each check or download.
                                fileManager.ensureDirectory(localDir);

                                // A file that already exists is never downloaded again. It counts
                                // as finished right away, and the progress bar advances by one
                                // share.
                                if (!fileManager.fileExists(localDir + "/" + temp)) {

                                    // After a cancel, the remaining URLs are neither queued nor
                                    // counted, so imageLoadDone never reaches downloadTotal and
                                    // the pipeline stops here.
                                    if (!isDownloadCancelled) {
                                        DownloadRequest request = ImageUtils.createRequestInfo(fullUrl, localDir, temp).build();
                                        request.progressListener = new Pdf417Writer(8);
                                        // Only the value returned by the last queued request is
                                        // kept in downloadProgressIndex.
                                        downloadProgressIndex = request.load(new NotificationHandler(this, 13));
                                    }
                                } else {
                                    FileUtils.toFileUri(localDir + "/" + temp);

                                    // Clamped so rounding can never push past 100. With 3 files
                                    // the step is 33.33…, so three cached files show 33, 66 and 99
                                    // or 100, depending on float rounding.
                                    float progressValue = progressStep + progressAccum;

                                    if (progressValue > 100) {
                                        progressValue = 100;
                                    }

                                    int progressVal = (int) progressValue;
                                    String progressValString = String.valueOf(progressVal);
                                    if (progressIndicator != null) {
                                        progressIndicator.setProgress(progressVal);
                                    }
                                    if (progressText != null) {
                                        progressText.setText(progressValString + "%");
                                    }
                                    progressAccum = progressValue;
                                    downloadImages(true);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * With true, it counts one finished file, and when the last one arrives it rewrites every page
     * reference to a local file URI and starts loading those URIs. With false, it counts a
     * failure, and it shows the connection error once every file has reported and at least one has
     * failed.
     */
    public final void downloadImages(boolean fromDownload) {
        if (fromDownload) {
            // Only the call that brings imageLoadDone up to downloadTotal moves on, so with 5
            // files the first four true calls only count.
            imageLoadDone++;
            if (downloadTotal == imageLoadDone) {
                if (pages != null && pages.size() > 0) {
                    for (Object obj : pages) {
                        if (obj != null) {
                            PageTemplate jsonListObj = (PageTemplate) obj;
                            // Turns each stored name into a file URI under localDir. The names
                            // must match the local names prepareDownloads used, or the loads below
                            // point at missing files.
                            if (jsonListObj.getBackgroundJson() != null && jsonListObj.getBackgroundJson().getBackgroundImage() != null && !jsonListObj.getBackgroundJson().getBackgroundImage().equals("")) {
                                String backgroundImage = jsonListObj.getBackgroundJson().getBackgroundImage();
                                jsonListObj.getBackgroundJson().setBackgroundImage(FileUtils.toFileUri(localDir + "/" + backgroundImage));
                            }
                            if (jsonListObj.getStickerJson() != null) {
                                for (StickerJson stickerJson : jsonListObj.getStickerJson()) {
                                    if (stickerJson.getStickerImage() != null && !stickerJson.getStickerImage().equals("")) {
                                        String stickerImage = stickerJson.getStickerImage();
                                        stickerJson.setStickerImage(FileUtils.toFileUri(localDir + "/" + stickerImage));
                                    }
                                }
                            }
                            if (jsonListObj.getSvgStickerJson() != null) {
                                for (SvgSticker svgSticker : jsonListObj.getSvgStickerJson()) {
                                    if (svgSticker.getSvgName() != null && !svgSticker.getSvgName().equals("")) {
                                        String svgImage = svgSticker.getSvgName();
                                        svgSticker.setStickerImage(FileUtils.toFileUri(localDir + "/" + svgImage));
                                    }
                                }
                            }
                            if (jsonListObj.getFrameJson() != null && jsonListObj.getFrameJson().getFrameImage() != null && !jsonListObj.getFrameJson().getFrameImage().equals("")) {
                                String frameImage = jsonListObj.getFrameJson().getFrameImage();
                                jsonListObj.getFrameJson().setFrameImage(FileUtils.toFileUri(localDir + "/" + frameImage));
                            }
                            if (jsonListObj.getSampleImg() != null && !jsonListObj.getSampleImg().equals("")) {
                                String temp = jsonListObj.getSampleImg();
                                jsonListObj.setSampleImg(FileUtils.toFileUri(localDir + "/" + temp));
                            }
                            if (jsonListObj.getPlannerJson() != null) {
                                for (PlannerSticker plannerSticker : jsonListObj.getPlannerJson()) {
                                    if (plannerSticker.getSvgName() != null && !plannerSticker.getSvgName().equals("")) {
                                        // Planner SVGs were saved under the "_v3.svg" name, so the
                                        // same rename is applied here. lastSvgName keeps the
                                        // original name of the last planner SVG, and
                                        // openEditorActivity passes it on as "name".
                                        String svgImage = plannerSticker.getSvgName().replace(".svg", "_v3.svg");
                                        lastSvgName = plannerSticker.getSvgName();
                                        plannerSticker.setSvgUrl(FileUtils.toFileUri(localDir + "/" + svgImage));
                                    }
                                }
                            }
                        }
                    }
                    // Second phase: the now-local references are collected again and loaded, and
                    // checkLoadComplete counts the results against the new downloadTotal.
                    ArrayList resolvedPages = pages;
                    if (imageUrls != null) {
                        imageUrls.clear();
                        downloadTotal = 0;
                        downloadDone = 0;
                        fontLoadDone = 0;
                        pageLoadDone = 0;
                        imageLoadDone = 0;

                        if (resolvedPages != null && resolvedPages.size() > 0) {
                            for (Object obj : resolvedPages) {
                                if (obj != null) {
                                    PageTemplate jsonListObj = (PageTemplate) obj;
                                    if (jsonListObj.getBackgroundJson() != null && jsonListObj.getBackgroundJson().getBackgroundImage() != null && !jsonListObj.getBackgroundJson().getBackgroundImage().isEmpty()) {
                                        if (!imageUrls.contains(jsonListObj.getBackgroundJson().getBackgroundImage())) {
                                            imageUrls.add(jsonListObj.getBackgroundJson().getBackgroundImage());
                                        }
                                    }
                                    if (jsonListObj.getStickerJson() != null) {
                                        for (StickerJson stickerJson : jsonListObj.getStickerJson()) {
                                            if (stickerJson.getStickerImage() != null && !stickerJson.getStickerImage().isEmpty()) {
                                                if (!imageUrls.contains(stickerJson.getStickerImage())) imageUrls.add(stickerJson.getStickerImage());
                                            }
                                        }
                                    }
                                    if (jsonListObj.getSvgStickerJson() != null) {
                                        for (SvgSticker svgSticker : jsonListObj.getSvgStickerJson()) {
                                            // Reads stickerImage here, which now holds the file
                                            // URI set above, instead of the svg name used in phase
                                            // one.
                                            if (!svgSticker.getSvgName().isEmpty() && svgSticker.getLayer_index() != null) {
                                                if (!imageUrls.contains(svgSticker.getStickerImage())) imageUrls.add(svgSticker.getStickerImage());
                                            }
                                        }
                                    }
                                    if (jsonListObj.getPlannerJson() != null) {
                                        for (PlannerSticker plannerSticker : jsonListObj.getPlannerJson()) {
                                            if (plannerSticker.getSvgUrl() != null && !plannerSticker.getSvgUrl().isEmpty()) {
                                                if (!imageUrls.contains(plannerSticker.getSvgUrl()))
                                                    imageUrls.add(plannerSticker.getSvgUrl());
                                            }
                                        }
                                    }
                                    if (jsonListObj.getFrameJson() != null && jsonListObj.getFrameJson().getFrameImage() != null && !jsonListObj.getFrameJson().getFrameImage().isEmpty()) {
                                        if (!imageUrls.contains(jsonListObj.getFrameJson().getFrameImage())) {
                                            imageUrls.add(jsonListObj.getFrameJson().getFrameImage());
                                        }
                                    }
                                    if ((jsonListObj.getSampleImg() != null) && (jsonListObj.getSampleImg() != null && !jsonListObj.getSampleImg().isEmpty())) {
                                        imageUrls.add(jsonListObj.getSampleImg());
                                    }
                                }
                            }
                        }
                        LinkedHashSet cleanedUrlHash = new LinkedHashSet<>(imageUrls);
                        ArrayList cleanedUrlSet = new ArrayList<>(cleanedUrlHash);
                        imageUrls.clear();
                        imageUrls.addAll(cleanedUrlSet);
                        // downloadTotal now counts the local URIs to load, so the loads' results
                        // are compared against this number.
                        downloadTotal = imageUrls.size();

                        for (Object url : imageUrls) {

                            if (downloadManager == null) {
                                downloadManager = new BitmapPool(this, 10);
                            }

                            // Every URI is started at once with immediate priority. Each one
                            // reports through the success or error callback given here.
                            downloadManager.loadWithTransitions(
                                    (String) url,
                                    new ImageLoadCallback(this, 0),
                                    new ErrorHandler(this, 6),
                                    false, Priority.IMMEDIATE
                            );
                        }
                        return;
                    }
                }
                return;
            }
        }
        // Counts a report passed with false. Only when every file has reported (downloadDone
        // equals downloadTotal) and not all succeeded does the error view appear.
        downloadDone++;
        // With downloadTotal 1, a single false call leaves downloadDone at 1 and shows the
        // error.
        if (downloadDone == downloadTotal && downloadTotal != imageLoadDone) {
            showConnectionError();
        }
    }

    /**
     * Matches every text layer's font against the fonts already downloaded. Missing fonts are
     * handed to FontConfigManager, which reports back through onFontsDownloaded, and that runs
     * this method again. Once nothing is missing it goes on to prepareDownloads, and with no pages
     * it shows the connection error.
     */
    public final void loadFonts() {
        FontConfig tc = FontConfigManager.getInstance().getFontConfig();
        ArrayList fontFamilies = new ArrayList();

        if (tc != null && tc.getData() != null && tc.getData().getFontFamily() != null && BundleUtils.getFontFamilyCount(tc) > 0) {
            fontFamilies.addAll(tc.getData().getFontFamily());
        }

        ArrayList fontsToDownload = new ArrayList();

        if (pages != null && pages.size() > 0) {

            ArrayList templateJsons = new ArrayList();
            for (Object obj : pages) {
                if (obj != null) {
                    PageTemplate jsonListObj = (PageTemplate) obj;
                    if (jsonListObj.getTextJson() != null) {
                        templateJsons.addAll(jsonListObj.getTextJson());
                    }
                }
            }
            if (templateJsons.size() > 0) {
                for (TextJson textJson :
                        (ArrayList<TextJson>) templateJsons) {
                    // Each call may rewrite that text's font name to the matched font's URL, or
                    // add an entry to fontsToDownload.
                    resolveTextFont(textJson, fontFamilies, fontsToDownload);
                }

            }
            if (fontsToDownload.size() > 0) {

                fontsToDownload.size();

                // Duplicates are removed by file name, so several layers using one font cause a
                // single download.
                FontConfigManager.getInstance().downloadFontFiles(removeDuplicateFonts(fontsToDownload), this);
            } else {
                prepareDownloads();
            }
        } else {
            showConnectionError();
        }
    }

    /**
     * Runs loadFonts again so the new fonts are matched. A second pass that still finds nothing
     * missing moves on to prepareDownloads.
     */
    @Override
    public final void onFontsDownloaded() {
        if (AppUtils2.isActivityValid(this)) {
            loadFonts();
        }
    }

    /**
     * A failed font download does nothing here, so the pipeline moves on only through
     * onFontsDownloaded.
     */
    @Override
    public final void onFontDownloadFailed(String fontName) {
    }

    /**
     * Keeps the first item for each font file name and preserves the input order. Items whose file
     * is null never match, so each of them is kept.
     */
    public static ArrayList removeDuplicateFonts(ArrayList duplicateFonts) {
        ArrayList list = new ArrayList();

        boolean isDuplicate = false;
        for (FontItem fontItem : (ArrayList<FontItem>) duplicateFonts) {
            String file = fontItem.getFontFile();

            isDuplicate = false;
            for (FontItem downloadedFont :
                    (ArrayList<FontItem>) list) {
                if (downloadedFont != null && downloadedFont.getFontFile() != null) {
                    if (downloadedFont.getFontFile().equals(file)) {
                        isDuplicate = true;
                        break;
                    }
                }
            }
            if (!isDuplicate) {
                list.add(fontItem);
            }
        }
        return list;
    }

    /**
     * Counts one result of a second-phase load. The call that makes pageLoadDone equal
     * downloadTotal shows the content. Otherwise it falls through and also counts fontLoadDone, so
     * fontLoadDone counts every result except a final success. With 3 loads, success, success,
     * failure gives pageLoadDone 2 and fontLoadDone 3, which shows the error.
     */
    public static void checkLoadComplete(PW_EditActivity activity, boolean isImageLoad) {
        if (isImageLoad) {
            activity.pageLoadDone++;
            if (activity.downloadTotal == activity.pageLoadDone) {
                activity.showContent();
                return;
            }
        }

        // Reached by failures and by every success except the last, which is what lets the check
        // below know that all results are in.
        activity.fontLoadDone++;
        if (activity.fontLoadDone == activity.downloadTotal && activity.downloadTotal != activity.pageLoadDone) {
            activity.showConnectionError();
        }
    }

    /**
     * Matches a text layer's font file against the downloaded font families. On a match, the
     * layer's font name is replaced with that font's URL. Otherwise a download entry is queued
     * with FONT_BASE_URL + the file name and the name "Text".
     */
    public static void resolveTextFont(TextJson textJson, ArrayList fontFamilies, ArrayList fontsToDownload) {
        if (textJson != null && textJson.getFontName() != null && !textJson.getFontName().isEmpty()) {
            // Uses only the last path segment, so "fonts/Roboto-Bold.TTF" gives "Roboto-Bold.TTF".
            // The name is then rebuilt with the extension lower-cased ("TTF" becomes "ttf") so it
            // can be compared with the catalog's file names.
            String fullFileName = textJson.getFontName().substring(textJson.getFontName().lastIndexOf("/") + 1);
            String fileExtension = fullFileName.substring(fullFileName.lastIndexOf(".") + 1);
            String fileNameNoExt = (fullFileName.length() > 0 && fullFileName.contains(".")) ? fullFileName.substring(0, fullFileName.lastIndexOf(".")) : fullFileName;
            if (fileExtension != null && !fileExtension.isEmpty()) {
                if (fileNameNoExt != null && !fileNameNoExt.isEmpty()) {
                    fullFileName = BundleUtils2.builderOf(fileNameNoExt, ".").append(fileExtension.toLowerCase()).toString();
                }
            }
            boolean fontFound = false;

            String fontFamilyname = textJson.getFontName();
            for (FontCatalog fontFamilyJson : (ArrayList<FontCatalog>) fontFamilies) {
                String fontName = fontFamilyJson.getName();
                // Only families marked as successfully downloaded are searched, so a font whose
                // family is in the catalog but not on disk is still queued for download.
                if (fontFamilyJson.getSuccessfullyDownloaded()) {

                    for (FontItem fontItem : fontFamilyJson.getFontList()) {
                        if (fontItem != null && fontItem.getFontFile() != null && fontItem.getFontFile().equals(fullFileName)) {
                            String fontFileURI = fontItem.getFontUrl();
                            textJson.setFontName(fontItem.getFontUrl());
                            fontFound = true;
                            break;
                        }
                    }
                }

                if (fontFound) {
                    break;
                }
            }

            // Font not available locally: queue it for download
            if (!fontFound) {
                FontItem defaultFont = new FontItem();
                defaultFont.setFontUrl(ApiConstants.FONT_BASE_URL + fullFileName);
                defaultFont.setFontFile(fullFileName);
                defaultFont.setFontName("Text");
                fontsToDownload.add(defaultFont);
            }
        }
    }

    /**
     * Same matching as resolveTextFont, but for sticker text elements, and it searches every
     * family whether or not it has been downloaded.
     */
    public static void resolveStickerFont(TextElement textElement, ArrayList fontFamilies, ArrayList fontsToDownload) {
        if (textElement != null && textElement.getFontName() != null && !textElement.getFontName().isEmpty()) {
            String fullFileName = textElement.getFontName().substring(textElement.getFontName().lastIndexOf("/") + 1);
            String fileExtension = fullFileName.substring(fullFileName.lastIndexOf(".") + 1);
            String fileNameNoExt = (fullFileName.length() > 0 && fullFileName.contains(".")) ? fullFileName.substring(0, fullFileName.lastIndexOf(".")) : fullFileName;
            if (fileExtension != null && !fileExtension.isEmpty()) {
                if (fileNameNoExt != null && !fileNameNoExt.isEmpty()) {
                    fullFileName = BundleUtils2.builderOf(fileNameNoExt, ".").append(fileExtension.toLowerCase()).toString();
                }
            }
            boolean fontFound = false;

            String fontFamilyname = textElement.getFontName();
            for (FontCatalog fontFamilyJson : (ArrayList<FontCatalog>) fontFamilies) {
                String fontName = fontFamilyJson.getName();

                for (FontItem fontItem : fontFamilyJson.getFontList()) {
                    if (fontItem != null && fontItem.getFontFile() != null && fontItem.getFontFile().equals(fullFileName)) {
                        String fontFileURI = fontItem.getFontUrl();
                        textElement.setFontName(fontItem.getFontUrl());
                        fontFound = true;
                        break;
                    }
                }
                if (fontFound) {
                    break;
                }
            }

            // Font not available locally: queue it for download
            if (!fontFound) {
                FontItem defaultFont = new FontItem();
                defaultFont.setFontUrl(ApiConstants.FONT_BASE_URL + fullFileName);
                defaultFont.setFontFile(fullFileName);
                defaultFont.setFontName("Text");
                fontsToDownload.add(defaultFont);
            }
        }
    }

    /**
     * Builds one PageTemplate for each name in jsonNewList, in list order, from the matching
     * object in jsonStr. It normalizes layer indexes, removes stickers of the wrong kind from each
     * list, bakes the scale into the sizes, and stamps the activity's cover and name on each page.
     * Empty input returns an empty list.
     */
    public static ArrayList parseTemplateJson(PW_EditActivity activity, String jsonStr, ArrayList jsonNewList) {
        ArrayList updatedJsonList = new ArrayList<>();
        if (jsonStr != null && !jsonStr.isEmpty() && jsonNewList.size() > 0) {
            try {

                JSONObject jsonObject = new JSONObject(jsonStr);
                for (String name :
                        (ArrayList<String>) jsonNewList) {
                    // getJSONObject throws for a missing or non-object name. The catch below then
                    // returns only the pages built so far.
                    JSONObject singleJson = jsonObject.getJSONObject(name);
                    if (singleJson != null) {

                        Gson nb = GsonProvider.getGson();

                        PageTemplate jsonListObj = (PageTemplate) nb.fromJson(singleJson.toString(), new AsyncResult<>(PageTemplate.class));

                        if (jsonListObj.getTextJson() != null) {

                            for (Object textJsonObj :
                                    jsonListObj.getTextJson()) {
                                TextJson textJson = ((TextJson) textJsonObj);

                                // Copies layer_index into stickerIndex when it is present. Layers
                                // without one keep whatever stickerIndex they already had.
                                if (textJson.getLayer_index() != null) {

                                    textJson.setStickerIndex(textJson.getLayer_index());
                                }
                            }
                        }

                        if (jsonListObj.getStickerJson() != null) {
                            ArrayList filterNotSvg = new ArrayList();
                            for (Object tStickerJsonObj :
                                    jsonListObj.getStickerJson()) {
                                StickerJson tStickerJson = (StickerJson) tStickerJsonObj;
                                // The image sticker list keeps only entries whose isSvg is set and
                                // not 1 and that are not planner SVGs. An entry with a null isSvg
                                // is dropped.
                                if (tStickerJson.getIsSvg() != null && tStickerJson.getIsSvg() != 1 && !tStickerJson.getPlannerSVG()) {

                                    if (tStickerJson.getLayer_index() != null) {
                                        tStickerJson.setStickerIndex(tStickerJson.getLayer_index());
                                    }
                                    filterNotSvg.add(tStickerJson);
                                }
                            }
                            jsonListObj.setStickerJson(filterNotSvg);
                        }

                        if (jsonListObj.getSvgStickerJson() != null) {

                            ArrayList filterSvg = new ArrayList();

                            for (Object stickerSvg :
                                    jsonListObj.getSvgStickerJson()) {

                                SvgSticker svgStickerJson = (SvgSticker) stickerSvg;
                                // Planner SVGs are removed from this list. The planner list below
                                // keeps only those entries, so each SVG ends up in exactly one
                                // list.
                                if (!svgStickerJson.getPlannerSVG()) {

                                    if (svgStickerJson.getLayer_index() != null) {
                                        svgStickerJson.setStickerIndex(svgStickerJson.getLayer_index());
                                    }

                                    // Scale is folded into the size only when width, height and
                                    // both scale values are present and nonzero. Width 100 with
                                    // scaleX 1.5 becomes 150.
                                    if (svgStickerJson.getWidth() != null &&
                                            svgStickerJson.getHeight() != null &&
                                            svgStickerJson.getWidth() != 0 &&
                                            svgStickerJson.getHeight() != 0
                                            && svgStickerJson.getScaleX() != null && svgStickerJson.getScaleY() != null &&
                                            svgStickerJson.getScaleX() != 0 &&
                                            svgStickerJson.getScaleY() != 0) {
                                        svgStickerJson.setWidth(svgStickerJson.getWidth() * svgStickerJson.getScaleX());
                                        svgStickerJson.setHeight(svgStickerJson.getHeight() * svgStickerJson.getScaleY());
                                    }

                                    if (svgStickerJson.getOpacity() != null) {
                                        // The value's whole part is multiplied by 100, so an
                                        // opacity of 1 becomes 100.
                                        int opacity = svgStickerJson.getOpacity().intValue() * 100;
                                        svgStickerJson.setOpacity(opacity);
                                    }

                                    ArrayList colorList = new ArrayList();

                                    if (svgStickerJson.getSvgColors() != null && !svgStickerJson.getSvgColors().isEmpty()) {
                                        for (Object svgColor :
                                                svgStickerJson.getSvgColors()) {
                                            SvgColor tempSvgColor = (SvgColor) svgColor;

                                            // Both colors of each pair are converted from hex to
                                            // ARGB in place.
                                            tempSvgColor.setOldColor(AppUtils2.hexToARGB(tempSvgColor.getOldColor()));
                                            tempSvgColor.setColor(AppUtils2.hexToARGB(tempSvgColor.getColor()));

                                            colorList.add(tempSvgColor);
                                        }
                                    }

                                    // Always sets a list, an empty one when there were no colors,
                                    // so later code never finds null here.
                                    svgStickerJson.setSvgColors(colorList);

                                    filterSvg.add(svgStickerJson);
                                }
                            }
                            jsonListObj.setSvgStickerJson(filterSvg);
                        }
                        if (jsonListObj.getPlannerJson() != null) {

                            ArrayList filterPlanner = new ArrayList();

                            for (Object plannerSvg :
                                    jsonListObj.getPlannerJson()) {

                                PlannerSticker plannerJson = (PlannerSticker) plannerSvg;
                                // Only entries flagged as planner SVGs stay in the planner list,
                                // and they get the same index, scale, opacity and color handling
                                // as the SVG stickers above.
                                if (plannerJson.isPlannerSvg()) {

                                    if (plannerJson.getLayerIndex() != null) {
                                        plannerJson.setStickerIndex(plannerJson.getLayerIndex());
                                    }

                                    if (plannerJson.getWidth() != null &&
                                            plannerJson.getHeight() != null &&
                                            plannerJson.getWidth() != 0 &&
                                            plannerJson.getHeight() != 0
                                            && plannerJson.getScaleX() != null && plannerJson.getScaleY() != null &&
                                            plannerJson.getScaleX() != 0 &&
                                            plannerJson.getScaleY() != 0) {
                                        plannerJson.setWidth(plannerJson.getWidth() * plannerJson.getScaleX());
                                        plannerJson.setHeight(plannerJson.getHeight() * plannerJson.getScaleY());
                                    }

                                    if (plannerJson.getOpacity() != null) {
                                        int opacity = plannerJson.getOpacity().intValue() * 100;
                                        plannerJson.setOpacity(opacity);
                                    }

                                    ArrayList colorList = new ArrayList();

                                    if (plannerJson.getSvgColors() != null && !plannerJson.getSvgColors().isEmpty()) {
                                        for (Object svgColor :
                                                plannerJson.getSvgColors()) {
                                            SvgColor tempSvgColor = (SvgColor) svgColor;

                                            tempSvgColor.setOldColor(AppUtils2.hexToARGB(tempSvgColor.getOldColor()));
                                            tempSvgColor.setColor(AppUtils2.hexToARGB(tempSvgColor.getColor()));

                                            colorList.add(tempSvgColor);
                                        }
                                    }

                                    plannerJson.setSvgColors(colorList);

                                    filterPlanner.add(plannerJson);
                                }
                            }
                            jsonListObj.setPlannerJson(filterPlanner);
                        }

                        // A templateNameActive of -1 becomes null, as in updateJournalData.
                        // setSizeInPx(true) marks the sizes as pixel values.
                        jsonListObj.setCoverImg(activity.coverImg);
                        jsonListObj.setTemplateName(activity.templateName);
                        jsonListObj.setTemplateNameActive(activity.templateNameActive == -1 ? null : activity.templateNameActive);
                        jsonListObj.setSizeInPx(true);
                        updatedJsonList.add(jsonListObj);
                    }
                }
            } catch (Throwable ignored) {
                ignored.printStackTrace();
            }
        }
        return updatedJsonList;
    }

    /**
     * Handles every wired button. Each tap goes through a one-second debounce first.
     */
    @Override
    public void onClick(View v) {
        // elapsedRealtime is not affected by wall-clock changes. An accepted tap at 5000 ms blocks
        // taps until 6000 ms, and a tap at 5600 ms is dropped without updating the time.
        if (SystemClock.elapsedRealtime() - lastClickTime >= 1000L) {
            lastClickTime = SystemClock.elapsedRealtime();
            switch (v.getId()) {
                case R.id.containerUpgradeNow: {
                    if (AppUtils2.isActivityValid(this)) {
                        // Opens the pro screen with the context of the reached limit. The template
                        // type and source change with journalType.
                        Bundle bundle = BundleUtils.bundleOf("come_from", "limit_reached");

                        if (journalType == 1) {
                            bundle.putString("template_type", "Pages");
                            bundle.putString("is_from", "template_edit_page");
                        } else {
                            bundle.putString("template_type", "Planner");
                            bundle.putString("is_from", "template_edit_planner");
                        }

                        BundleUtils2.putIntValue(new StringBuilder(""), jsonId, bundle, "template_id");
                        if (templateName != null && !templateName.isEmpty()) {
                            bundle.putString("template_name", templateName);
                        }
                        if (categoryName != null && !categoryName.isEmpty()) {
                            bundle.putString("category_name", categoryName);
                        }
                        // Sends the inverse of proFlag: a proFlag of 0 is sent as 1, and any other
                        // value as 0.
                        BundleUtils2.putIntValue(new StringBuilder(""), proFlag == 0 ? 1 : 0, bundle, "is_pro");
                        if (searchText != null && !searchText.isEmpty()) {
                            bundle.putString("search_text", searchText);
                        }

                        ProManager.getInstance().openProScreen(this, bundle);
                    }
                    return;
                }
                case R.id.btnClose: {
                    finish();
                    return;
                }
                case R.id.btnFavorite: {

                    if (templateJson != null) {

                        // Removing a favorite can go through a confirmation dialog when the
                        // preference asks for one. In that case the dialog owns the change and
                        // this method returns.
                        if (templateJson.getFavorite()) {
                            if (AppPreferences.getInstance().isRemoveFavoriteDialogShown()) {
                                AppUtils2.showRemoveFavoriteDialog(this, templateJson, favoriteButton);
                                return;
                            }
                            if (favoriteButton != null) favoriteButton.setImageResource(R.drawable.ic_unfavorite);

                            templateJson.setFavorite(Boolean.valueOf(false));
                            AppPreferences.getInstance().updateFavorite(templateJson, false);

                        } else {
                            // Adding a favorite plays the one-shot animation. The listener given
                            // here handles the end of the animation.
                            if (favoriteButton != null && animationView != null) {
                                animationView.setVisibility(View.VISIBLE);
                                animationView.setAnimation("FavouriteAnimation.json");

                                animationView.loop(false);
                                animationView.playAnimation();
                                templateJson.setFavorite(true);
                                animationView.addAnimatorListener(new AnimatorHandler(this, 0));
                            }
                            AppPreferences.getInstance().updateFavorite(templateJson, true);

                        }

                    }

                    return;
                }
                case R.id.btnPro: {
                    if (AppUtils2.isActivityValid(this)) {

                        Bundle bundle = BundleUtils.bundleOf("come_from", "header", "is_from", "template_preview");

                        ProManager.getInstance().openProScreen(this, bundle);
                    }
                    return;
                }
                case R.id.btnShare: {
                    // Share needs a positive json id. A partial template is built from the
                    // screen's fields, with the first page's cover and sample image as fallbacks,
                    // and it is used only when there is no parsed templateJson.
                    if (AppUtils2.isActivityValid(this) && jsonId > 0) {
                        PageTemplate templateJsonListObj = new PageTemplate();
                        templateJsonListObj.setJsonId(jsonId);
                        templateJsonListObj.setTemplateName(templateName);
                        templateJsonListObj.setTemplateDescription(templateDescription);
                        templateJsonListObj.setCoverImg(coverImg);
                        templateJsonListObj.setIsOffline((isOffline == 1) ? 1 : 0);

                        if (pages != null && !pages.isEmpty() && pages.get(0) != null) {
                            PageTemplate samplePage = (PageTemplate) pages.get(0);

                            if ((templateJsonListObj.getCoverImg() == null || templateJsonListObj.getCoverImg().isEmpty()) && (samplePage.getCoverImg() != null && !samplePage.getCoverImg().isEmpty())) {
                                templateJsonListObj.setCoverImg(samplePage.getCoverImg());
                            }

                            if (samplePage.getSampleImg() != null && !samplePage.getSampleImg().isEmpty()) {
                                templateJsonListObj.setSampleImg(samplePage.getSampleImg());
                            }
                        }

                        AppUtils2.shareTemplate(this, templateJson != null ? templateJson : templateJsonListObj, isFrom, searchText, categoryName);
                    }
                    return;
                }
                case R.id.btnUseTemplate: {
                    int page_no = 1;
                    handleUseTemplate(page_no);
                    return;
                }
                case R.id.templatePreviewCard:
                case R.id.pageCard: {
                    // Users without pro who have reached the usage limit are sent to the pro
                    // screen. Everyone else opens the first page (page number 1).
                    if (!AppPreferences.getInstance().isBillingSupported()) {
                        if (proChecker == null) {
                            proChecker = new FilePicker(this);
                        }
                        if (AppUtils2.isLimitReached(proChecker)) {
                            if (AppUtils2.isActivityValid(this)) {
                                Bundle bundle = new Bundle();

                                String comeFrom;

                                if (journalType == 1) {
                                    bundle.putString("template_type", "Pages");
                                    comeFrom = "pro_page";

                                } else {
                                    bundle.putString("template_type", "Planner");
                                    comeFrom = "pro_planner";
                                }
                                if (isFrom != null && !isFrom.isEmpty()) {
                                    bundle.putString("is_from", isFrom);
                                }
                                BundleUtils2.putIntValue(new StringBuilder(""), jsonId, bundle, "template_id");
                                if (templateName != null && !templateName.isEmpty()) {
                                    bundle.putString("template_name", templateName);
                                }
                                if (categoryName != null && !categoryName.isEmpty()) {
                                    bundle.putString("category_name", categoryName);
                                }
                                BundleUtils2.putIntValue(new StringBuilder(""), proFlag == 0 ? 1 : 0, bundle, "is_pro");
                                if (searchText != null && !searchText.isEmpty()) {
                                    bundle.putString("search_text", searchText);
                                }

                                if (!comeFrom.isEmpty()) {
                                    bundle.putString("come_from", comeFrom);
                                }

                                ProManager.getInstance().openProScreen(this, bundle);
                            }
                        } else {

                            int page_no = 1;
                            handleUseTemplate(page_no);
                        }
                    } else {
                        int page_no = 1;
                        handleUseTemplate(page_no);
                    }
                    return;
                }
                case R.id.btnReTry: {
                    // For deep links the request is sent again only while isRequestSent is false.
                    // Other templates run the whole fetch again, but only when the network is
                    // available.
                    if (isFromDeepLink) {
                        if (!isRequestSent) {
                            requestEditTemplate(jsonId);
                        }
                    } else {
                        if (AppUtils2.isNetworkAvailable(this)) {
                            fetchTemplateData();
                        } else {
                            showSnackbar(getString(R.string.err_no_unable_to_connect));
                        }
                    }
                    return;
                }
                default:
                    break;
            }
        }
    }

    /**
     * The request used when there is no session token: an empty JSON body is posted to the
     * template URL. The listener receives requestType (1 for preview, 2 for edit) and the json id.
     */
    public final void requestTemplateJson(int requestType, int templateJsonId) {

        try {
            String url = ApiConstants.templateRequestUrl;

            String requestBody = "{}";
            Request templateRequest = new ApiRequest(
                    url, requestBody,
                    CoverImagesResponse.class, null, new TemplateResponseListener(this, requestType, templateJsonId), new ErrorListener());

            if (AppUtils2.isActivityValid(this)) {
                templateRequest.setShouldCache(false);
                // DefaultRetryPolicy takes the initial timeout, the number of retries and a
                // backoff multiplier. Here that is the configured timeout, one retry and no
                // growth.
                templateRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT_MS.intValue(), 1, 1.0f));
                MultiTypeWrapper.getInstance(getApplicationContext()).addToRequestQueue(templateRequest);
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Without a session token it falls back to requestTemplateJson with type 1. With a token it
     * posts the json id and the caching preference to the preview URL, using a Bearer
     * authorization header.
     */
    public final void requestPreviewTemplate(int jsonId) {
        String sessionToken = AppPreferences.getInstance().getSessionToken();

        if (sessionToken == null || sessionToken.length() == 0) {
            requestTemplateJson(1, jsonId);
        } else {
            // Set before the request is queued. The deep-link retry in onClick reads it.
            isRequestSent = true;

            CatalogRequestBody catalogRequestBody = new CatalogRequestBody();

            catalogRequestBody.setJsonId(jsonId);

            if (AppPreferences.getInstance() != null) {
                // Caching defaults to on (1) when no preferences instance is available.
                catalogRequestBody.setIsCacheEnable(AppPreferences.getInstance().isApiCachingEnabled() ? 1 : 0);
            } else {
                catalogRequestBody.setIsCacheEnable(1);
            }
            Gson catalogJsonBody = GsonProvider.getGson();
            String jsonObj = catalogJsonBody.toJson(catalogRequestBody, CatalogRequestBody.class);

            String url = ApiConstants.previewTemplateUrl;

            HashMap<String, String> headerParams = new HashMap<>();
            headerParams.put("Authorization", "Bearer ".concat(sessionToken));

            jsonRequest = new ApiRequest(
                    url, jsonObj, ApiResponse5.class, headerParams,
                    new PagesLoadListener(this, jsonObj, url),
                    new PreviewErrorListener(this, jsonObj, jsonId)
            );

            (jsonRequest).setShouldCache(false);
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT_MS.intValue(), 1, 1.0f));
            MultiTypeWrapper.getInstance(this).addToRequestQueue(jsonRequest);
        }
    }

    /**
     * Same as requestPreviewTemplate, but for the edit URL and the DesignTemplate response type.
     * It falls back to type 2 without a token and keeps the request in proJsonRequest.
     */
    public final void requestEditTemplate(int jsonId) {
        String sessionToken = AppPreferences.getInstance().getSessionToken();

        if (sessionToken == null || sessionToken.length() == 0) {
            requestTemplateJson(2, jsonId);
        } else {

            isRequestSent = true;

            CatalogRequestBody catalogRequestBody = new CatalogRequestBody();

            catalogRequestBody.setJsonId(jsonId);

            if (AppPreferences.getInstance() != null) {
                catalogRequestBody.setIsCacheEnable(AppPreferences.getInstance().isApiCachingEnabled() ? 1 : 0);
            } else {
                catalogRequestBody.setIsCacheEnable(1);
            }

            Gson catalogJsonBody = GsonProvider.getGson();
            String jsonObj = catalogJsonBody.toJson(catalogRequestBody, CatalogRequestBody.class);

            String url = ApiConstants.editTemplateUrl;

            HashMap<String, String> headerParams = new HashMap<>();
            headerParams.put("Authorization", "Bearer ".concat(sessionToken));

            proJsonRequest = new ApiRequest(
                    url, jsonObj, DesignTemplate.class, headerParams,
                    new ProResponseListener(this, jsonId, jsonObj, url),
                    new ErrorCallbackPro(this, jsonObj, jsonId)
            );

            (proJsonRequest).setShouldCache(false);
            proJsonRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT_MS.intValue(), 1, 1.0f));
            MultiTypeWrapper.getInstance(this).addToRequestQueue(proJsonRequest);
        }
    }

    /**
     * Stores the chosen page and decides what happens next. A pro template for a user without pro
     * gets one free run, and after that the pro screen. Otherwise it either fetches the template
     * from the server or starts the font and image pipeline on the pages already loaded.
     */
    public final void handleUseTemplate(int page_no) {

        AppUtils2.stopPopupController();
        pageNumber = page_no;

        if (isFreeTemplate == 0 && !AppPreferences.getInstance().isBillingSupported()) {

            // The first-time flag is cleared before anything else, so this free pass is used up
            // even if the fetch that follows fails.
            if (AppPreferences.getInstance().preferences.getBoolean("is_first_time_pro_template_edit_activity", true)) {
                AppPreferences preferences = AppPreferences.getInstance();
                ((SharedPreferences.Editor) preferences.editor).putBoolean("is_first_time_pro_template_edit_activity", false);
                ((SharedPreferences.Editor) preferences.editor).apply();

                // Unless isDeepLinkReady has been set, the pages are fetched again from the server
                // instead of being used as they are.
                if (isFromDeepLink || !isDeepLinkReady) {
                    fetchTemplateData();
                    return;
                }
                if (pages != null && pages.size() > 0) {
                    for (int j = 0; j < pages.size(); j++) {
                        if (pages.get(j) != null && ((PageTemplate) pages.get(j)).getSampleImg() != null && !((PageTemplate) pages.get(j)).getSampleImg().isEmpty()) {
                            String previousJson = ((PageTemplate) pages.get(j)).getSampleImg();
                            // Removes the base URL so the sample image is a relative name again.
                            // prepareDownloads then adds the base back and stores the file under
                            // the relative name: RESOURCE_BASE_URL + "a/b.webp" becomes
                            // "a/b.webp".
                            previousJson = previousJson.replace(ApiConstants.RESOURCE_BASE_URL, "");
                            ((PageTemplate) pages.get(j)).setSampleImg(previousJson);
                        }
                    }

                    loadFonts();
                }
            } else if (AppUtils2.isActivityValid(this)) {
                Bundle bundle = new Bundle();

                String comeFrom;

                if (journalType == 1) {
                    bundle.putString("template_type", "Pages");
                    comeFrom = "pro_page";

                } else {
                    bundle.putString("template_type", "Planner");
                    comeFrom = "pro_planner";
                }
                if (isFrom != null && !isFrom.isEmpty()) {
                    bundle.putString("is_from", isFrom);
                }
                BundleUtils2.putIntValue(new StringBuilder(""), jsonId, bundle, "template_id");
                if (templateName != null && !templateName.isEmpty()) {
                    bundle.putString("template_name", templateName);
                }
                if (categoryName != null && !categoryName.isEmpty()) {
                    bundle.putString("category_name", categoryName);
                }
                BundleUtils2.putIntValue(new StringBuilder(""), proFlag == 0 ? 1 : 0, bundle, "is_pro");
                if (searchText != null && !searchText.isEmpty()) {
                    bundle.putString("search_text", searchText);
                }

                if (!comeFrom.isEmpty()) {
                    bundle.putString("come_from", comeFrom);
                }

                ProManager.getInstance().openProScreen(this, bundle);
            }
        } else {

            // Same routing as the pro branch above, for free templates and pro users.
            if (isFromDeepLink || !isDeepLinkReady) {
                fetchTemplateData();
                return;
            }

            if (pages != null && pages.size() > 0) {
                for (int j = 0; j < pages.size(); j++) {
                    if (pages.get(j) != null && ((PageTemplate) pages.get(j)).getSampleImg() != null && !((PageTemplate) pages.get(j)).getSampleImg().isEmpty()) {
                        String previousJson = ((PageTemplate) pages.get(j)).getSampleImg();
                        previousJson = previousJson.replace(ApiConstants.RESOURCE_BASE_URL, "");
                        ((PageTemplate) pages.get(j)).setSampleImg(previousJson);
                    }
                }
                loadFonts();
            }
        }

    }

    /**
     * Updates everything that depends on pro status when the screen comes back, for example after
     * the pro screen. Pro users lose the upgrade card, the pro button and the label.
     */
    @Override
    public final void onResume() {
        super.onResume();

        AppPreferences.getInstance().isBillingSupported();

        if (!AppPreferences.getInstance().isBillingSupported()) {
            updateProVisibility();
            if (proButton != null) proButton.setVisibility(View.VISIBLE);
            // Restores the pro label only for a template marked not free (isFree 0).
            if (proLabel != null && templateJson != null && (templateJson.getIsFree() != null && templateJson.getIsFree() == 0)) {
                proLabel.setVisibility(View.VISIBLE);
            }
        } else {
            isUpgradeVisible = false;
            if (upgradeLayoutConstraint != null) upgradeLayoutConstraint.setVisibility(View.GONE);
            if (proButton != null) proButton.setVisibility(View.GONE);
            if (proLabel != null) proLabel.setVisibility(View.GONE);
            if (useTemplateButton != null) useTemplateButton.setVisibility(View.VISIBLE);
        }

        // Runs after the visibility changes, so the padding and the insets listener match the new
        // isUpgradeVisible.
        applyBottomPadding();

        View useBtn = useTemplateButton;
        // Repeats the tooltip check from onCreate, so the tooltip can still appear once after the
        // button becomes visible.
        if (useBtn != null && useBtn.getVisibility() == View.VISIBLE
                && !AppPreferences.getInstance().preferences.getBoolean("is_btn_use_tooltip", false)) {
            try {
                final View anchorView = useTemplateButton;
                AppUtils2.popupController = null;
                if (anchorView != null) {
                    anchorView.post(new ActionTask2(7, this, anchorView));
                }
                AppPreferences tooltipPreferences = AppPreferences.getInstance();
                ((SharedPreferences.Editor) tooltipPreferences.editor).putBoolean("is_btn_use_tooltip", true);
                ((SharedPreferences.Editor) tooltipPreferences.editor).apply();
            } catch (Throwable ignored) {
                ignored.printStackTrace();
            }
        }

        // Refreshes the preview list only when pro status changed since the last check, so locked
        // items are redrawn.
        if (isProUser != AppPreferences.getInstance().isBillingSupported()) {
            isProUser = AppPreferences.getInstance().isBillingSupported();
            if (previewAdapter != null) {
                previewAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Needs a non-empty page list and a screen that can still open activities. Any exception
     * inside is caught, and no editor is started.
     */
    public final void openEditorActivity(MultiPageJsonList resultJson) {

        try {

            if (resultJson != null && resultJson.getJsonListObjArrayList() != null && !resultJson.getJsonListObjArrayList().isEmpty()) {
                int orientation = ApiConstants.defaultOrientation;

                if (AppUtils2.canOpenActivity(this)) {

                    // New designs get their name from TemplateSession, which replaces templateName
                    // and the result's name before the extras are built.
                    if (!isComeFromMyDesign) {
                        TemplateSession.getInstance().save(templateName, false);
                        templateName = (String) TemplateSession.getInstance().sessionName;
                        resultJson.setTemplateName(templateName);
                    }
                    ApiConstants.editorLaunchFlag = true;

                    // Designs reopened from My Designs skip the main UUIDs, the stored design copy
                    // and the analytics extras. Instead they pass the old card size so the editor
                    // can fit the saved layout.
                    if (isComeFromMyDesign) {
                        Intent intent = new Intent(this, PW_EditorActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("orientation", orientation);
                        bundle.putInt("re_edit_id", reEditId);
                        bundle.putBoolean("is_fresh_card", isFreshCard);
                        bundle.putBoolean("is_come_from_my_design", isComeFromMyDesign);
                        bundle.putFloat("old_card_width", oldCardWidth);
                        bundle.putFloat("old_card_height", oldCardHeight);
                        bundle.putInt("is_my_design", myDesignType);
                        bundle.putInt("journal_type", journalType);
                        bundle.putString("cover_img", coverImg);
                        // templateNameActive is unboxed here. It comes from getIntExtra in
                        // onCreate with a default of -1, so it is not null.
                        bundle.putInt("template_name_active", templateNameActive);
                        bundle.putString("template_name", templateName);
                        bundle.putString("name", lastSvgName);
                        bundle.putString("folder_link_id", folderLinkId);
                        intent.putExtra("bundle", bundle);
                        startActivity(intent);
                        finish();
                        return;
                    }

                    // New designs get fresh main UUIDs just before they are handed over, so each
                    // launch has its own ids.
                    assignMainUuids();

                    Intent intent = new Intent(this, PW_EditorActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putInt("orientation", orientation);
                    bundle.putInt("re_edit_id", reEditId);
                    bundle.putBoolean("is_fresh_card", isFreshCard);
                    bundle.putBoolean("is_come_from_my_design", isComeFromMyDesign);
                    bundle.putInt("is_my_design", myDesignType);
                    bundle.putInt("journal_type", journalType);
                    bundle.putString("cover_img", coverImg);
                    bundle.putInt("template_name_active", templateNameActive);
                    bundle.putString("template_name", templateName);
                    bundle.putString("name", lastSvgName);
                    bundle.putString("folder_link_id", folderLinkId);

                    // Converts the 1-based pageNumber to the editor's 0-based position: page 3 is
                    // sent as 2. Bundle templates send no position.
                    if (bundleImagesObj == null || bundleImagesObj.isEmpty()) bundle.putInt("page_position", pageNumber - 1);

                    // The editor gets the page data through ActionDispatcher2 and not through the
                    // intent. Only the extras travel in the bundle.
                    ActionDispatcher2.getInstance().setDesignCopy(resultJson);

                    if (AppUtils2.isActivityValid(this)) {
                        if (isFrom != null && !isFrom.isEmpty()) {
                            bundle.putString("is_from", isFrom);
                        }
                        bundle.putString("template_id", "" + jsonId);
                        if (templateName != null && !templateName.isEmpty()) {
                            bundle.putString("template_name", templateName);
                        }
                        if (categoryName != null && !categoryName.isEmpty()) {
                            bundle.putString("category_name", categoryName);
                        }
                        bundle.putString("is_pro", "" + (proFlag == 0 ? 1 : 0));
                        if (searchText != null && !searchText.isEmpty()) {
                            bundle.putString("search_text", searchText);
                        }

                        if (journalType == 1) {
                            bundle.putString("template_type", "Pages");
                        } else {
                            bundle.putString("template_type", "Planner");
                        }
                    }

                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                    // This screen closes once the editor starts, so going back skips it.
                    finish();
                }
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Detaches listeners, dismisses the dialog, clears the lists and drops the view references, so
     * late callbacks find null fields and return. It also clears the callback and both font lists
     * on the FontConfigManager singleton, which outlives this activity.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
        if (favoriteButton != null) {
            favoriteButton.setOnClickListener(null);
            favoriteButton = null;
        }
        if (shareButton != null) shareButton = null;
        if (proButton != null) {
            proButton.setOnClickListener(null);
            proButton = null;
        }
        if (pageCardView != null) {
            pageCardView.setOnClickListener(null);
            pageCardView = null;
        }
        if (templatePreviewCardView != null) {
            templatePreviewCardView.setOnClickListener(null);
            templatePreviewCardView = null;
        }
        if (retryLayout != null) {
            retryLayout.setOnClickListener(null);
            retryLayout = null;
        }
        if (useTemplateButton != null) useTemplateButton = null;
        if (loadingLayout != null) {
            loadingLayout.removeAllViews();
            loadingLayout = null;
        }
        if (disableView != null) disableView = null;
        if (progressBar != null) progressBar = null;
        if (pageLayout != null) {
            pageLayout.removeAllViews();
            pageLayout = null;
        }
        if (bookLayout != null) {
            bookLayout.removeAllViews();
            bookLayout = null;
        }
        if (previewRecycler != null) {
            previewRecycler.removeAllViews();
            previewRecycler = null;
        }
        if (editText != null) editText = null;

        if (downloadDialog != null) {
            if (downloadDialog.isShowing()) downloadDialog.dismiss();
            downloadDialog = null;
        }

        if (previewAdapter != null) previewAdapter = null;
        if (progressIndicator != null) progressIndicator = null;
        if (progressText != null) progressText = null;

        if (animationView != null) {
            animationView.clearAnimation();
            animationView = null;
        }

        if (upgradeCard != null) {
            upgradeCard.removeAllViews();
            upgradeCard = null;
        }

        if (upgradeLayoutConstraint != null) {
            upgradeLayoutConstraint.removeAllViews();
            upgradeLayoutConstraint = null;
        }

        if (shimmerContainer != null) {
            shimmerContainer.removeAllViews();
            shimmerContainer = null;
        }
        if (proLabel != null) proLabel = null;
        if (frontCardImage != null) frontCardImage = null;
        if (previewImage != null) previewImage = null;
        if (templatePreviewCardView != null) templatePreviewCardView = null;
        if (templatePreviewShimmer != null) {
            templatePreviewShimmer.stopShimmer();
            templatePreviewShimmer.removeAllViews();
            templatePreviewShimmer = null;
        }
        if (frontHostLayout != null) {
            frontHostLayout.removeAllViews();
            frontHostLayout = null;
        }
        if (templateNameView != null) templateNameView = null;
        if (templateDescriptionView != null) templateDescriptionView = null;
        if (shimmerLayoutCard != null) {
            shimmerLayoutCard.clearAnimation();
            shimmerLayoutCard = null;
        }

        if (downloadManager != null) downloadManager = null;

        if (fileManager != null) fileManager = null;

        if (localDir != null) localDir = null;

        if (imageUrls != null) {
            imageUrls.clear();
            imageUrls = null;
        }

        if (imageSequence != null) {
            imageSequence.clear();
            imageSequence = null;
        }

        if (pages != null) {
            pages.clear();
            pages = null;
        }

        if (saveFilePaths != null) {
            saveFilePaths.clear();
            saveFilePaths = null;
        }

        if (favoriteJsons != null) {
            favoriteJsons.clear();
            favoriteJsons = null;
        }

        FontConfigManager fontManager = FontConfigManager.getInstance();

        if (fontManager.callback != null) fontManager.callback = null;

        if (fontManager.fontsToDownload != null) fontManager.fontsToDownload.clear();

        if (fontManager.downloadedFonts != null) fontManager.downloadedFonts.clear();

        // Resets the flags as well, so callbacks that still arrive find no pending request or
        // cancel state.
        isComeFromMyDesign = false;
        isFreshCard = false;
        isDownloadCancelled = false;
        isUpgradeVisible = false;
        isRequestSent = false;
        isFromDeepLink = false;
        isDeepLinkReady = false;
    }

    /**
     * For users without pro, the upgrade card replaces the use button once
     * AppUtils2.isLimitReached says the limit is hit. Otherwise the button is shown. It always
     * finishes by updating the padding to match.
     */
    public final void updateProVisibility() {

        if (!AppPreferences.getInstance().isBillingSupported()) {
            if (proChecker == null) {
                proChecker = new FilePicker(this);
            }
            if (AppUtils2.isLimitReached(proChecker)) {
                isUpgradeVisible = true;
                if (upgradeLayoutConstraint != null) upgradeLayoutConstraint.setVisibility(View.VISIBLE);
                if (useTemplateButton != null) useTemplateButton.setVisibility(View.GONE);
            } else {
                isUpgradeVisible = false;
                if (upgradeLayoutConstraint != null) upgradeLayoutConstraint.setVisibility(View.GONE);
                if (useTemplateButton != null) useTemplateButton.setVisibility(View.VISIBLE);
            }
        } else {
            isUpgradeVisible = false;
            if (upgradeLayoutConstraint != null) upgradeLayoutConstraint.setVisibility(View.GONE);
            if (useTemplateButton != null) useTemplateButton.setVisibility(View.VISIBLE);
        }
        applyBottomPadding();
    }

    /**
     * With showImage false, the whole preview card is hidden, not just the image, so no empty
     * frame is left behind.
     */
    public final void hidePreviewShimmer(boolean showImage) {

        if (templatePreviewShimmer != null) {
            templatePreviewShimmer.stopShimmer();
            templatePreviewShimmer.setVisibility(View.GONE);
        }

        if (previewImage != null) {
            previewImage.setVisibility(showImage ? View.VISIBLE : View.GONE);
        }


        if (!showImage && templatePreviewCardView != null) {
            templatePreviewCardView.setVisibility(View.GONE);
        }

    }

    /**
     * Closes any open popup before the layout changes, then runs a follow-up task 50 ms later on
     * the main thread.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        AppUtils2.stopPopupController();
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedRunnable(this, 1), 50L);
    }

    @Override
    public final void onError() {
    }

    @Override
    public final void onItemClick(int position, String value) {
    }

    public final void onDataChanged(Object item) {
    }

    public final void onViewClick(View view, Object item) {
    }

    /**
     * Ignored unless the activity is still valid. With a non-empty message and a json id of 0, it
     * maps each text font to a catalog font, falling back to a bundled font, and carries on with
     * prepareDownloads. Any other case shows the connection error.
     */
    @Override
    public final void onError(String message) {
        if (AppUtils2.isActivityValid(this)) {
            if (!message.isEmpty()) {
                if (jsonId == 0) {
                    FontConfig tc = FontConfigManager.getInstance().getFontConfig();
                    ArrayList fontFamilies = new ArrayList();

                    if (tc != null && tc.getData() != null && tc.getData().getFontFamily() != null && BundleUtils.getFontFamilyCount(tc) > 0) {
                        fontFamilies.addAll(tc.getData().getFontFamily());
                    }

                    ArrayList fontsToDownload = new ArrayList();

                    if (pages != null && pages.size() > 0) {
                        ArrayList templateJsons = new ArrayList();
                        for (Object obj : pages) {
                            if (obj != null) {
                                PageTemplate jsonListObj = (PageTemplate) obj;
                                if (jsonListObj.getTextJson() != null) {
                                    templateJsons.addAll(jsonListObj.getTextJson());
                                }
                            }
                        }
                        if (templateJsons.size() > 0) {
                            textLoop:
                            for (TextJson textJson : (ArrayList<TextJson>) templateJsons) {
                                if (textJson.getFontName() != null && !textJson.getFontName().isEmpty()) {
                                    String fullFileName = textJson.getFontName().substring(textJson.getFontName().lastIndexOf("/") + 1);
                                    String fileExtension = fullFileName.substring(fullFileName.lastIndexOf(".") + 1);
                                    String fileNameNoExt = (fullFileName.length() > 0 && fullFileName.contains(".")) ? fullFileName.substring(0, fullFileName.lastIndexOf(".")) : fullFileName;
                                    if (fileExtension != null && !fileExtension.isEmpty() && fileNameNoExt != null && !fileNameNoExt.isEmpty()) {
                                        fullFileName = BundleUtils2.builderOf(fileNameNoExt, ".").append(fileExtension.toLowerCase()).toString();
                                    }
                                    textJson.getFontName();
                                    for (FontCatalog fontFamilyJson : (ArrayList<FontCatalog>) fontFamilies) {
                                        fontFamilyJson.getName();
                                        for (FontItem fontItem : fontFamilyJson.getFontList()) {
                                            // Unlike resolveTextFont, this match does not check
                                            // whether the family has been downloaded, and the file
                                            // name is compared directly.
                                            if (fontItem.getFontFile().equals(fullFileName)) {
                                                fontItem.getFontUrl();
                                                textJson.setFontName(fontItem.getFontUrl());
                                                continue textLoop;
                                            }
                                        }
                                    }
                                    // No matching font: use the bundled default
                                    textJson.setFontName("fonts/Open Sans Regular.ttf");
                                }
                            }
                        }
                        if (fontsToDownload.size() > 0) {
                            FontConfigManager.getInstance().downloadFontFiles(removeDuplicateFonts(fontsToDownload), this);
                            return;
                        }
                        prepareDownloads();
                        return;
                    }
                    showConnectionError();
                    return;
                }
                if (AppUtils2.isActivityValid(this)) {
                    showConnectionError();
                }
            } else if (AppUtils2.isActivityValid(this)) {
                showConnectionError();
            }
        }
    }

    /**
     * Handles a tap on a preview list item, with the same usage-limit gate as the page card. The
     * tapped position becomes the page number, so position 3 opens with page_position 2.
     */
    @Override
    public final void onItemClick(int position, Object item) {
        if (!AppPreferences.getInstance().isBillingSupported()) {
            if (proChecker == null) {
                proChecker = new FilePicker(this);
            }
            if (AppUtils2.isLimitReached(proChecker)) {
                if (AppUtils2.isActivityValid(this)) {
                    Bundle bundle = new Bundle();

                    String comeFrom;

                    if (journalType == 1) {
                        bundle.putString("template_type", "Pages");
                        comeFrom = "pro_page";
                    } else {
                        bundle.putString("template_type", "Planner");
                        comeFrom = "pro_planner";
                    }
                    if (isFrom != null && !isFrom.isEmpty()) {
                        bundle.putString("is_from", isFrom);
                    }
                    BundleUtils2.putIntValue(new StringBuilder(""), jsonId, bundle, "template_id");
                    if (templateName != null && !templateName.isEmpty()) {
                        bundle.putString("template_name", templateName);
                    }
                    if (categoryName != null && !categoryName.isEmpty()) {
                        bundle.putString("category_name", categoryName);
                    }
                    BundleUtils2.putIntValue(new StringBuilder(""), proFlag != 0 ? 0 : 1, bundle, "is_pro");
                    if (searchText != null && !searchText.isEmpty()) {
                        bundle.putString("search_text", searchText);
                    }

                    if (!comeFrom.isEmpty()) {
                        bundle.putString("come_from", comeFrom);
                    }

                    ProManager.getInstance().openProScreen(this, bundle);
                }
                return;
            }
            handleUseTemplate(position);
            return;
        }
        handleUseTemplate(position);
    }



    /**
     * A companion value the pages listeners read (into an unused local) before handling a
     * response; nothing assigns it, so it stays 0.
     */
    public static int INIT_TRIGGER;

    /**
     * Another such value: a posted UI task and the font-list reply read it into an unused local
     * before their work; nothing assigns it, so it stays 0.
     */
    public static int editState;


    /**
     * Shows or hides the inline loading state (loadingLayout) the page loads run under: shown while
     * the template's pages and images come in (showDownloadDialog), hidden when they are done
     * (showContent).
     */
    public void setLoadingVisible(boolean visible) {
        // Does nothing once onDestroy has cleared loadingLayout, so calling it late has no effect.
        if (loadingLayout != null) {
            loadingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Another such value: the guest-login error listener reads it into an unused local before
     * logging; nothing assigns it, so it stays 0.
     */
    public static int requestCode;
}
