/*
 * Loads a journal template and prepares it for the editor. It reads the pages and options from the
 * launching intent, or fetches the journal by id from the server, signing in as a guest when there
 * is no session token. Each text sticker's font is then matched against the cached font catalog,
 * and missing fonts are downloaded before the pages' images and SVGs are saved into cacheDir.
 * Shared counters decide when a pass is complete. The image pass rewrites every asset field to a
 * local file URI, reloads those files, and then prepareAndDownloadSvgs starts the SVG preparation
 * task. openEditor later hands the page list to the editor activity, first asking for a week start
 * day when the design's journal type is 4.
 */
package unnamed;

import androidx.activity.ComponentDialog;
import com.bumptech.glide.Priority;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.PlanWizApplication;
import com.ui.activity.PW_EditorActivity;
import com.ui.view.FadingTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Implements LoadCallback3 so the font loader can report back to this presenter. onStart re-runs
 * font resolution and the download chain, onMessage handles a font that could not be fetched, and
 * onError does nothing.
 */
public final class JournalLoadPresenter implements LoadCallback3 {

    /**
     * Used when the intent carries no is_pro extra.
     */
    public static final int DEFAULT_VALUE = 0;

    public Activity activity;
    /**
     * The view that snackbars attach to; showSnackbar does nothing while it is null.
     */
    public View anchorView;

    public FileCache cacheManager;
    /**
     * Folder under the app files directory where downloaded assets are saved and later looked up
     * by file name; init sets it before any download runs.
     */
    public String cacheDir = "";

    /**
     * A value of 1 means the pages arrived in the intent and no server fetch is made; any other
     * value makes init fetch the journal by jsonId.
     */
    public int isOffline;
    public int jsonId;
    /**
     * Sent to the editor as "name". When onAssetDownloaded rewrites planner stickers, it
     * overwrites this with the SVG name of the last one it processes.
     */
    public String cardName;
    public String templateName;
    public String coverImg;
    public int journalType = 1;
    /**
     * Set to true only on the server fetch path. showDownloadDialog shows nothing while this is
     * false, and the editor receives it as is_fresh_card.
     */
    public boolean isFreshCard = false;

    public int isPro;
    public String isFrom = "";
    public String categoryName = "";
    public String searchText = "";

    public JournalTemplate journalData;
    /**
     * The working page list; it is parsed in init and then mutated in place by every later step
     * before it becomes journalData's page list.
     */
    public ArrayList<PageDesign> pages = new ArrayList<>();

    /**
     * A JSON object whose members are page objects, keyed by the strings in imageSequence; init
     * decodes them in that key order.
     */
    public String multipleImagesJson = "";
    public ArrayList<String> imageSequence = new ArrayList<>();

    public CachedJsonRequest request;
    public ImageLoader imageLoader;

    /**
     * The bottom sheet that shows download progress; prepareAndDownloadSvgs and
     * showConnectionError close it.
     */
    public BottomSheetDialog progressDialog;

    public LinearProgressIndicator progressBar;
    public TextView progressText;
    public FadingTextView subtitleView;
    /**
     * Running percentage shown in the dialog, advanced by progressStep for each asset already in
     * the cache; it is clamped at 100.
     */
    public float progressValue = 0;

    /**
     * Size of the current pass. onAssetDownloaded compares it with loadedCount and failedCount,
     * and onPageCounted compares it with completedCount and finishedCount.
     */
    public int totalDownloads = 0;
    public int completedCount = 0;
    /**
     * Local paths of the pages' saved files or sample images, one per page that has either,
     * collected in init.
     */
    public final ArrayList<String> localImagePaths = new ArrayList<>();


    /**
     * Names or URLs of the current download pass, without duplicates once a pass is built. Planner
     * SVG names carry a "|_|" suffix in the first pass only.
     */
    public final ArrayList<String> downloadUrls = new ArrayList<>();
    /**
     * Checked before each download is enqueued, so no new download starts once it is set;
     * showDownloadDialog resets it to false.
     */
    public boolean cancelled = false;


    public int loadedCount = 0;
    public int failedCount = 0;
    public int finishedCount = 0;
    /**
     * Percentage one asset adds to the progress; 100 divided by the pass size, so 4 assets give 25
     * each.
     */
    public float progressStep;
    /**
     * Id returned by the last enqueued download request.
     */
    public int downloadId;

    /**
     * Entry point. It must run first, because it sets the activity, the cache folder, the intent
     * options and the pages that every later method reads; it then starts either the offline chain
     * or the server fetch.
     */
    public final void init(
            Activity activity,
            Intent intent,
            View anchorView
    ) {
        this.activity = activity;
        this.context = activity;
        this.anchorView = anchorView;

        journalData = new JournalTemplate();

        cacheManager = new FileCache(this.activity);
        // Every asset path in this class is built by joining this folder, a slash and a file name.
        cacheDir = cacheManager.getFilesDirPath() + "/" + PlanWizApplication.appFolderName;

        // Missing int extras fall back to 0 (1 for journal_type), and missing string extras come
        // back as null; later steps check for null before using the strings.
        jsonId = intent.getIntExtra("json_id", 0);
        isOffline = intent.getIntExtra("is_offline", 0);

        multipleImagesJson = intent.getStringExtra("multiple_images_obj");
        imageSequence = intent.getStringArrayListExtra("multiple_img_sequence");

        float card_width = intent.getFloatExtra("old_card_width", -1);
        float card_height = intent.getFloatExtra("old_card_height", -1);

        String description = intent.getStringExtra("template_description");
        templateName = intent.getStringExtra("template_name");

        journalType = intent.getIntExtra("journal_type", 1);
        coverImg = intent.getStringExtra("cover_img");

        categoryName = intent.getStringExtra("category_name");
        isFrom = intent.getStringExtra("is_from");
        searchText = intent.getStringExtra("search_text");
        isPro = intent.getIntExtra("is_pro", DEFAULT_VALUE);

        if (journalData != null) {
            journalData.setJournalType(journalType);
            journalData.setCoverImg(coverImg);
            journalData.setTemplateName(templateName);
        }

        Objects.toString(imageSequence);
        ArrayList<PageDesign> list = new ArrayList<>();
        // Pages come only from the intent here. If either the JSON or the key order is missing or
        // empty, pages stays an empty list.
        if (multipleImagesJson != null && !multipleImagesJson.isEmpty()
                && imageSequence != null && !imageSequence.isEmpty()) {
            try {
                JSONObject jsonObjectAll = new JSONObject(multipleImagesJson);
                for (String key : imageSequence) {
                    // The key is trimmed before lookup. A missing key throws, which ends the loop,
                    // but pages decoded before it are kept in list.
                    JSONObject objPage = jsonObjectAll.getJSONObject(key.trim());
                    list.add(GsonProvider.getGson().fromJson(objPage.toString(), PageDesign.class));
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        // pages is replaced even when decoding produced nothing, so an online card starts with an
        // empty list until the server's pages arrive.
        pages = list;
        if (!list.isEmpty() && pages != null) {
            if (localImagePaths != null) {
                localImagePaths.clear();
                if (pages != null && !pages.isEmpty()) {
                    localImagePaths.clear();
                    for (PageDesign design : pages) {
                        if (design != null) {
                            String localPath = "";
                            // A page's saved file path takes precedence over its sample image. A
                            // page with neither contributes no entry, so the list can be shorter
                            // than pages.
                            if (design.getSaveFilePath() != null && !design.getSaveFilePath().isEmpty()) {
                                localPath = design.getSaveFilePath();
                            } else if (design.getSampleImg() != null && !design.getSampleImg().isEmpty()) {
                                localPath = design.getSampleImg();
                            }
                            if (localPath != null && !localPath.isEmpty()) {
                                localImagePaths.add(localPath);
                            }
                        }
                    }
                }
            }
        }
        // Without a network nothing is loaded; only the "unable to connect" snackbar with its
        // Retry action appears.
        if (AppUtils2.isNetworkAvailable(this.activity)) {
            // Check If Card Is Already Downloaded
            if (isOffline == 1) {
                if (journalData != null) {
                    showDownloadDialog();
                    loadFontsThenDownload();
                }
            } else {
                // isFreshCard must be set before showDownloadDialog, which returns early while it
                // is false.
                isFreshCard = true;
                showDownloadDialog();
                requestJournalJson(jsonId);
            }
        } else {
            String message = this.activity.getString(R.string.err_no_unable_to_connect);
            showSnackbar(message);
        }
    }


    /**
     * Decodes the server's pages in key order and normalises each one for the editor. Layer
     * indexes are copied to sticker indexes, and only non-planner stickers and planner SVGs are
     * kept. SVG sizes are multiplied by their scale, opacity is multiplied by 100, and colours are
     * turned from hex into ARGB. Each page is stamped with the presenter's cover image and
     * template name.
     */
    public static ArrayList<PageDesign> buildTemplates(JournalLoadPresenter presenter, String json,
                                                       ArrayList<String> keys) {
        ArrayList<PageDesign> result = new ArrayList<>();

        // Empty JSON or an empty key list gives an empty list. Unlike init, keys are used
        // untrimmed.
        if (json == null || json.isEmpty() || keys.size() <= 0) {
            return result;
        }

        // Any exception, including a key missing from the JSON, ends the loop; pages added before
        // it are still returned.
        try {
            JSONObject jsonObjectAll = new JSONObject(json);
            for (String key : keys) {
                JSONObject objPage = jsonObjectAll.getJSONObject(key);

                if (objPage != null) {
                    PageDesign tempData = GsonProvider.getGson().fromJson(objPage.toString(), PageDesign.class);
                    if (tempData.getTextJson() != null) {
                        for (TextSticker fontStickerJson : tempData.getTextJson()) {
                            if (fontStickerJson.getLayer_index() != null) {
                                // The sticker index is overwritten only when the layer index is
                                // present; otherwise the decoded value stays.
                                fontStickerJson.setStickerIndex(fontStickerJson.getLayer_index());
                            }
                        }
                    }
                    if (tempData.getStickerJson() != null) {
                        ArrayList<Sticker2> list = new ArrayList<>();
                        for (Sticker2 stickersJson : tempData.getStickerJson()) {
                            // A sticker stays only when isSvg is present and not 1 and it is not a
                            // planner SVG; one with a null isSvg is dropped as well.
                            if (stickersJson.getIsSvg() != null && stickersJson.getIsSvg() != 1 && !stickersJson.getPlannerSVG()) {
                                if (stickersJson.getLayer_index() != null) {
                                    stickersJson.setStickerIndex(stickersJson.getLayer_index());
                                }
                                list.add(stickersJson);
                            }
                        }
                        tempData.setStickerJson(list);
                    }
                    if (tempData.getSvgStickerJson() != null) {
                        ArrayList<SvgStickerJson> list = new ArrayList<>();
                        for (SvgStickerJson svgStickerJson : tempData.getSvgStickerJson()) {
                            // Planner SVGs are dropped from the SVG sticker list; they are kept
                            // only through the planner list below.
                            if (!svgStickerJson.getPlannerSVG()) {
                                if (svgStickerJson.getLayer_index() != null) {
                                    svgStickerJson.setStickerIndex(svgStickerJson.getLayer_index());
                                }
                                // The size is scaled only when width, height and both scales are
                                // present and non-zero. For example, width 200 with scaleX 1.5
                                // becomes 300; a zero or missing value leaves the size as decoded.
                                if (svgStickerJson.getWidth() != null && svgStickerJson.getHeight() != null &&
                                        svgStickerJson.getWidth() != 0 && svgStickerJson.getHeight() != 0 &&
                                        svgStickerJson.getScaleX() != null && svgStickerJson.getScaleY() != null &&
                                        svgStickerJson.getScaleX() != 0 && svgStickerJson.getScaleY() != 0
                                ) {
                                    svgStickerJson.setWidth(svgStickerJson.getWidth() * svgStickerJson.getScaleX());
                                    svgStickerJson.setHeight(svgStickerJson.getHeight() * svgStickerJson.getScaleY());
                                }
                                if (svgStickerJson.getOpacity() != null) {
                                    // The opacity is truncated to an int before it is scaled, so 1
                                    // becomes 100.
                                    svgStickerJson.setOpacity(svgStickerJson.getOpacity().intValue() * 100);
                                }
                                ArrayList<SvgColor> listColor = new ArrayList<>();
                                if (svgStickerJson.getSvgColors() != null && svgStickerJson.getSvgColors().size() > 0) {
                                    for (SvgColor colorModel : svgStickerJson.getSvgColors()) {
                                        // Each colour pair is converted in place with
                                        // AppUtils2.hexToARGB, and an empty list replaces a null
                                        // or empty colour list.
                                        colorModel.setOldColor(AppUtils2.hexToARGB(colorModel.getOldColor()));
                                        colorModel.setColor(AppUtils2.hexToARGB(colorModel.getColor()));
                                        listColor.add(colorModel);
                                    }
                                }
                                svgStickerJson.setSvgColors(listColor);

                                list.add(svgStickerJson);
                            }
                        }
                        tempData.setSvgStickerJson(list);
                    }
                    if (tempData.getPlannerJson() != null) {
                        ArrayList<PlannerJson> listPlanner = new ArrayList<>();
                        for (PlannerJson PlannerJson : tempData.getPlannerJson()) {
                            // Only entries flagged as planner SVGs survive, and they get the same
                            // index, size, opacity and colour handling as the SVG stickers above.
                            if (PlannerJson.isPlannerSvg()) {
                                if (PlannerJson.getLayerIndex() != null) {
                                    PlannerJson.setStickerIndex(PlannerJson.getLayerIndex());
                                }
                                if (PlannerJson.getWidth() != null && PlannerJson.getHeight() != null &&
                                        PlannerJson.getWidth() != 0 && PlannerJson.getHeight() != 0 &&
                                        PlannerJson.getScaleX() != null && PlannerJson.getScaleY() != null &&
                                        PlannerJson.getScaleX() != 0 && PlannerJson.getScaleY() != 0) {
                                    PlannerJson.setWidth(PlannerJson.getWidth() * PlannerJson.getScaleX());
                                    PlannerJson.setHeight(PlannerJson.getHeight() * PlannerJson.getScaleY());
                                }
                                if (PlannerJson.getOpacity() != null) {
                                    PlannerJson.setOpacity(PlannerJson.getOpacity().intValue() * 100);
                                }
                                ArrayList<SvgColor> listColor = new ArrayList<>();
                                if (PlannerJson.getSvgColors() != null && PlannerJson.getSvgColors().size() > 0) {
                                    for (SvgColor colorModel : PlannerJson.getSvgColors()) {
                                        colorModel.setOldColor(AppUtils2.hexToARGB(colorModel.getOldColor()));
                                        colorModel.setColor(AppUtils2.hexToARGB(colorModel.getColor()));
                                        listColor.add(colorModel);
                                    }
                                }
                                PlannerJson.setSvgColors(listColor);

                                listPlanner.add(PlannerJson);
                            }
                        }
                        tempData.setPlannerJson(listPlanner);
                    }
                    tempData.setCoverImg(presenter.coverImg);
                    tempData.setTemplateName(presenter.templateName);

                    // Marks the page's measurements as pixel values, after the scaling above.
                    tempData.setSizeInPx(true);

                    result.add(tempData);
                }
            }

        } catch (Throwable th) {
            th.printStackTrace();
        }

        return result;
    }


    /**
     * Counts one finished item of the pass sized by totalDownloads. The success that brings
     * completedCount up to the total starts prepareAndDownloadSvgs and returns at once. Every
     * other call, success or failure, increments finishedCount.
     */
    public static void onPageCounted(JournalLoadPresenter presenter, boolean success) {
        if (success) {
            presenter.completedCount++;
            if (presenter.totalDownloads == presenter.completedCount) {
                presenter.prepareAndDownloadSvgs();
                return;
            }
        }
        // Counts every finished page, successful or not
        presenter.finishedCount++;
        int finished = presenter.finishedCount;
        int size = presenter.totalDownloads;
        // With 3 items reported as success, failure, success, the calls give completed 1 and
        // finished 1, then finished 2, then completed 2 and finished 3. Since 3 equals the total
        // but completed is 2, the error is shown. With three successes, the third call reaches
        // completed 3 and proceeds without ever raising finishedCount to 3.
        if (finished == size && size != presenter.completedCount) {
            presenter.showConnectionError();
        }
    }

    @Override
    public final void onStart() {
        // Runs when the font loader reports back. loadFontsThenDownload then re-resolves every
        // text sticker, so the new fonts are picked up before the images are downloaded.
        if (AppUtils2.isContextAlive(activity)) {
            loadFontsThenDownload();
        }
    }

    /**
     * Points a text sticker at a font from a downloaded catalog, matched by file name. If no match
     * is found, the font is queued in unresolvedFonts for download from the font base URL, and the
     * sticker's name is left unchanged.
     */
    public static void resolveFontUrl(TextSticker text, ArrayList<FontCatalog> verifiedFonts, ArrayList<FontItem> unresolvedFonts) {
        if (text == null || text.getFontName() == null || text.getFontName().isEmpty()) return;
        // Only the part after the last slash is compared. It is rebuilt from the name before the
        // last dot and the lower-cased extension, so "fonts/Roboto.TTF" is matched as Roboto with
        // extension ttf.
        String rawFontName = text.getFontName().substring(text.getFontName().lastIndexOf("/") + 1);
        String fontExt = rawFontName.substring(rawFontName.lastIndexOf(".") + 1);
        String fontNameOnly = rawFontName;
        if (rawFontName.length() > 0 && rawFontName.contains(".")) {
            fontNameOnly = rawFontName.substring(0, rawFontName.lastIndexOf("."));
        }
        if (fontExt != null && !fontExt.isEmpty() && fontNameOnly != null && !fontNameOnly.isEmpty()) {
            rawFontName = AppUtils.builderOf(fontNameOnly, ".").append(fontExt.toLowerCase()).toString();
        }
        String fontNameSanitized = text.getFontName();
        Iterator<FontCatalog> it = verifiedFonts.iterator();
        while (it.hasNext()) {
            FontCatalog verifiedCatalog = it.next();
            String catalogName = verifiedCatalog.getName();
            // Catalogs not marked as successfully downloaded are skipped, so their fonts never
            // satisfy a match here.
            if (verifiedCatalog.getSuccessfullyDownloaded()) {
                for (FontItem verifiedFont : verifiedCatalog.getFontList()) {
                    // The first matching file in catalog order wins, and the sticker's font name
                    // becomes that font's URL.
                    if (verifiedFont != null && verifiedFont.getFontFile() != null && verifiedFont.getFontFile().equals(rawFontName)) {
                        String verifiedUrl = verifiedFont.getFontUrl();
                        text.setFontName(verifiedFont.getFontUrl());
                        return;
                    }
                }
            } else {
                continue;
            }
        }
        // The queued item gets the font base URL plus the normalised file name, and the fixed
        // display name "Text".
        FontItem requestedFont = new FontItem();
        requestedFont.setFontUrl(AppConstants.fontBaseUrl + rawFontName);
        requestedFont.setFontFile(rawFontName);
        requestedFont.setFontName("Text");
        unresolvedFonts.add(requestedFont);
    }

    /**
     * Removes duplicates by font file and keeps the first item for each file in the original
     * order. Items whose font file is null are all kept, because a null file never counts as a
     * match.
     */
    public static ArrayList<FontItem> uniqueFonts(ArrayList<FontItem> list) {
        ArrayList<FontItem> result = new ArrayList<>();
        for (FontItem ff : list) {
            String file = ff.getFontFile();
            boolean exists = false;
            for (FontItem r : result) {
                if (r != null && r.getFontFile() != null && r.getFontFile().equals(file)) {
                    exists = true;
                    break;
                }
            }
            if (!exists) result.add(ff);
        }
        return result;
    }

    /**
     * Shows a non-draggable, fully expanded sheet for choosing the first day of the week for a
     * planner template. The preselection comes from remote config. Every way the sheet closes
     * reports onCancelled to the callback, and the option handlers receive the template and the
     * dialog.
     */
    public static void showWeekStartDialog(Activity act,
                                           JournalTemplate template,
                                           WeekStartCallback callback) {

        // With a dead activity, no template or no default page list, the callback is told
        // onCancelled at once and no sheet is shown.
        if (!AppUtils2.isActivityAlive(act) || template == null || template.getDefaultJloList() == null || template.getDefaultJloList().isEmpty()) {
            callback.onCancelled();
            return;
        }
        // Inflate layout
        View sheetView = act.getLayoutInflater().inflate(R.layout.pw_bottom_sheet_week_start_day_selection, null);

        BottomSheetDialog dialog = new BottomSheetDialog(act,
                R.style.AppBottomSheetDialogTheme_WeekStartDay);
        dialog.setContentView(sheetView);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Above API 30 both bars are transparent and the window draws without layout limits.
            // Otherwise the status bar is transparent, the navigation bar is white, and the layout
            // extends under both bars.
            if (Build.VERSION.SDK_INT > 30) {
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.TRANSPARENT);
                window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            } else {
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.WHITE);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            }
            // From API 29 the system's contrast scrim behind the navigation bar is turned off.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                PlatformCompat.disableNavigationBarContrast(window);
            }
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            // Inset handling
            if (window.getDecorView() != null) {
                View decorView = window.getDecorView();
                DecorViewWrapper decorViewWrapper = new DecorViewWrapper(decorView);

                // Select controller by API level
                DimensionUtils2 controller;
                // Each API range gets its own controller; in every case the status bar gets dark
                // icons and the navigation bar gets light icons.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {   // API 35+
                    controller = new InsetsControllerApi35(window, decorViewWrapper);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {  // API 30+
                    controller = new SystemBarsController(window, decorViewWrapper);
                } else {  // API < 30
                    controller = new LegacyWindowInsetsController(window, decorViewWrapper);
                }

                // Use controller
                controller.setLightNavigationBars(false);
                controller.setLightStatusBars(true);
            }
        }
        // The sheet opens expanded and cannot be dragged down, so it closes only through its
        // buttons or by dismissal; outside taps are disabled right after show.
        BottomSheetBehavior<FrameLayout> behavior = dialog.getBehavior();

        // Start fully expanded
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        // Disable swipe to collapse
        behavior.setDraggable(false);

        dialog.show();      // Then show dialog
        dialog.setCanceledOnTouchOutside(false);
        ViewUtils.setupView(sheetView.findViewById(R.id.linearInternal));

        ElasticCardView laySunday = sheetView.findViewById(R.id.laySunday);
        ElasticCardView layMonday = sheetView.findViewById(R.id.layMonday);

        ImageView imgClose = sheetView.findViewById(R.id.btnClose);
        LinearLayout llSunday = sheetView.findViewById(R.id.llSunday);
        LinearLayout llMonday = sheetView.findViewById(R.id.llMonday);
        TextView txtSunday = sheetView.findViewById(R.id.txtSunday);
        TextView txtMonday = sheetView.findViewById(R.id.txtMonday);


        if (imgClose != null) {
            imgClose.setOnClickListener(v -> dialog.dismiss());
        }

        // The config value is parsed as an integer. Without the config wrapper the value 2 is
        // used, which takes the Monday branch.
        CallbackRouter configWrapper = RemoteConfigManager.getInstance().remoteConfig;
        int defaultWeekStartDay = configWrapper != null
                ? Integer.parseInt(configWrapper
                .getString("android_planwiz_all_in_one_planner_week_start_day"))
                : 2;

        // A value of 1 highlights Sunday and sets the first day of week to 1 on every planner, in
        // both the working and the default page lists. Any other value only highlights Monday and
        // leaves the planners unchanged.
        if (defaultWeekStartDay == 1) {

            if (llSunday != null) {
                llSunday.setBackgroundResource(R.drawable.bg_cyo_img_option_selected);
                if (txtSunday != null) {
                    txtSunday.setBackgroundResource(R.drawable.bg_cyo_txt_option_selected);
                    txtSunday.setTextColor(act.getResources().getColor(R.color.white));
                }
            }
            for (PageDesign pageDesign : template.getJsonListObjArrayList()) {
                if (pageDesign.getPlannerJson() == null) continue;
                for (PlannerJson plannerJson : pageDesign.getPlannerJson()) {
                    plannerJson.setFirstDayOfWeek(1);
                }
            }
            for (PageDesign pageDesign : template.getDefaultJloList()) {
                if (pageDesign.getPlannerJson() == null) continue;
                for (PlannerJson plannerJson : pageDesign.getPlannerJson()) {
                    plannerJson.setFirstDayOfWeek(1);
                }
            }
        } else {
            if (llMonday != null) {
                llMonday.setBackgroundResource(R.drawable.bg_cyo_img_option_selected);
            }
            if (txtMonday != null) {
                txtMonday.setBackgroundResource(R.drawable.bg_cyo_txt_option_selected);
                txtMonday.setTextColor(act.getResources().getColor(R.color.white));
            }
        }

        if (llSunday != null) {
            // Each option gets a click handler built with the other option's views, and an elastic
            // finish handler built with the template, the dialog and its index (0 for Sunday, 1
            // for Monday).
            llSunday.setOnClickListener(new CardClickListener(llMonday, txtMonday, act, llSunday, txtSunday, laySunday, 0));
        }
        if (laySunday != null) {
            laySunday.setOnFinishListener(new ElasticFinishListener(template, dialog, 0));
        }
        if (llMonday != null) {
            llMonday.setOnClickListener(new CardClickListener(llSunday, txtSunday, act, llMonday, txtMonday, layMonday, 1));
        }
        if (layMonday != null) {
            layMonday.setOnFinishListener(new ElasticFinishListener(template, dialog, 1));
        }

        // Fires on any dismissal, including the close button, so the callback hears onCancelled
        // whenever the sheet goes away.
        dialog.setOnDismissListener(dialog1 -> callback.onCancelled());
    }


    /**
     * Starts the editor for a design with at least one page. It makes the template name unique
     * through DesignNameStore, stamps the page UUIDs and packs the options into a bundle. Planner
     * designs of journal type 4 first go through the week-start sheet, and others start the editor
     * directly. Any exception is printed and swallowed.
     */
    public final void openEditor(JournalTemplate design) {
        try {
            if (design != null && design.getJsonListObjArrayList() != null && !design.getJsonListObjArrayList().isEmpty()) {
                int size = AppConstants.pageSize;
                // Returns without doing anything if the activity is gone.
                if (!AppUtils2.isActivityAlive(activity) || activity == null) {
                    return;
                }

                DesignNameStore actionHandler = DesignNameStore.getInstance();
                // The name is registered with the store, and the store's extra value becomes the
                // template name used on the design and in the bundle.
                actionHandler.addUniqueName(templateName, false);
                templateName = (String) DesignNameStore.getInstance().extra;
                design.setTemplateName(templateName);

                // Gives the pages in journalData, not in the design argument, their main UUIDs.
                assignMainUuids();

                Intent intent = new Intent(activity, PW_EditorActivity.class);

                Bundle bundle = new Bundle();
                bundle.putInt("orientation", size);
                bundle.putBoolean("is_fresh_card", isFreshCard);
                bundle.putInt("journal_type", journalType);
                bundle.putString("cover_img", coverImg);
                bundle.putString("template_name", templateName);
                bundle.putString("name", cardName);
                bundle.putInt("page_position", 0);

                // Done before the intent is sent, so whatever PlannerActionHandler holds for the
                // design is in place when the editor starts.
                PlannerActionHandler.getInstance().assignCloneToPrimary(design);

                if (!AppUtils2.isContextAlive(activity)) return;
                if (isFrom != null && !isFrom.isEmpty())
                    bundle.putString("is_from", isFrom);
                // Later puts replace earlier ones: template_name is written again only when it is
                // non-empty, while template_id is always the json id as text.
                bundle.putString("template_id", jsonId + "");
                if (templateName != null && !templateName.isEmpty())
                    bundle.putString("template_name", templateName);

                if (categoryName != null && !categoryName.isEmpty())
                    bundle.putString("category_name", categoryName);

                // The flag is inverted on the way out: an isPro of 0 is sent as "1", and any other
                // value is sent as "0".
                bundle.putString("is_pro", isPro == 0 ? "1" : "0");
                if (searchText != null && !searchText.isEmpty())
                    bundle.putString("search_text", searchText);

                // journalType 4 gives Dynamic_Planner and 1 gives Pages; every other value gives
                // Planner.
                if (journalType == 4)
                    bundle.putString("template_type", "Dynamic_Planner");
                else if (journalType == 1)
                    bundle.putString("template_type", "Pages");
                else
                    bundle.putString("template_type", "Planner");

                intent.putExtra("bundle", bundle);

                // This choice reads the design's own journal type, while the bundle's
                // template_type above reads this presenter's field.
                if (design.getJournalType() == 4) {
                    // The intent goes to the Analytics callback, which receives it along with the
                    // design and the presenter.
                    showWeekStartDialog(activity, design, new Analytics(this, design, intent, 13, false));
                } else {
                    // Request code 111 identifies the editor's result in the calling activity.
                    activity.startActivityForResult(intent, 111);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }


    /**
     * Finishes loading once the assets are in. It numbers the pages, gives each a fresh page id,
     * stores the list in journalData and starts the planner SVG preparation with the pages' SVG
     * URLs. The progress dialog is closed either way.
     */
    public final void prepareAndDownloadSvgs() {
        // With a dead activity nothing changes and the dialog stays as it is.
        if (!AppUtils2.isContextAlive(activity)) return;
        if (journalData == null) {
            journalData = new JournalTemplate();
        }
        if (journalData != null) {
            if (pages != null && pages.size() > 0) {
                for (PageDesign mainDesignJson : pages) {
                    if (mainDesignJson != null) {
                        // uniquePageId is the 1-based position from indexOf, so the first page
                        // gets 1 and the third gets 3.
                        mainDesignJson.setUniquePageId(pages.indexOf(mainDesignJson) + 1);
                    }
                }
                for (PageDesign mainDesignJson : pages) {
                    if (mainDesignJson != null) {
                        // A new random id is assigned on every call, so calling this twice gives
                        // the pages different ids.
                        mainDesignJson.setPageId(UUID.randomUUID().toString());
                    }
                }
                journalData.setJsonListObjArrayList(pages);
                ArrayList<String> urlList = new ArrayList<>();
                // When onAssetDownloaded has run, these svgUrl values are local file URIs in
                // cacheDir.
                for (PageDesign page : pages) {
                    if (page.getPlannerJson() != null) {
                        for (PlannerJson plannerJson : page.getPlannerJson()) {
                            urlList.add(plannerJson.getSvgUrl());
                        }
                    }
                }
                urlList.size();
                // Duplicates are removed through a HashSet, so the URL order passed to the task is
                // not the page order.
                SvgPlannerUtils.startPrepareTask(activity, new ArrayList<>(new HashSet<>(urlList)), new PrepareCallback(this, 0));
            }
            // The dialog is closed even when there are no pages and no task was started.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

    }

    /**
     * First download pass. Offline cards jump to prepareAndDownloadSvgs with the progress at 100.
     * Otherwise the pass collects every background, sticker, SVG, planner, frame and sample image
     * name, downloads the ones missing from cacheDir and reports each cached file to
     * onAssetDownloaded at once.
     */
    public final void downloadImages() {
        if (isOffline == 1) {
            if (progressBar != null) {
                progressBar.setProgress(100);
            }
            if (progressText != null) {
                progressText.setText("100%");
            }
            prepareAndDownloadSvgs();
        } else {
            ArrayList<PageDesign> allPages = pages;
            // The pages' JSON text is taken for the log before their asset fields are read.
            JsonUtils.sanitize(allPages);

            // All counters go back to 0, so a rebuilt pass is never counted together with an
            // earlier one.
            if (downloadUrls != null) {
                downloadUrls.clear();
                totalDownloads = 0;
                failedCount = 0;
                finishedCount = 0;
                completedCount = 0;
                loadedCount = 0;
                if (allPages != null && allPages.size() > 0) {
                    for (PageDesign page : allPages) {
                        if (page != null) {
                            if (page.getBackgroundJson() != null && page.getBackgroundJson().getBackgroundImage() != null && !page.getBackgroundJson().getBackgroundImage().isEmpty()) {
                                if (!downloadUrls.contains(page.getBackgroundJson().getBackgroundImage())) {
                                    downloadUrls.add(page.getBackgroundJson().getBackgroundImage());
                                }
                            }
                            if (page.getStickerJson() != null) {

                                for (Sticker2 stickerData : page.getStickerJson()) {
                                    if (stickerData.getStickerImage() != null && !stickerData.getStickerImage().isEmpty()) {

                                        // The sticker's uploaded image is set to the resource base
                                        // URL plus its name, while the bare name is what gets
                                        // downloaded.
                                        stickerData.setUploadedImg(AppConstants.resourceBaseUrl + stickerData.getStickerImage());
                                        if (!downloadUrls.contains(stickerData.getStickerImage())) {
                                            downloadUrls.add(stickerData.getStickerImage());
                                        }
                                    }
                                }

                            }
                            if (page.getSvgStickerJson() != null) {

                                for (SvgStickerJson vectorStickerJson : page.getSvgStickerJson()) {
                                    // The SVG name is used without a null check, and only stickers
                                    // with a layer index are downloaded.
                                    if (!vectorStickerJson.getSvgName().isEmpty() && vectorStickerJson.getLayer_index() != null) {
                                        vectorStickerJson.setUploadedImg(AppConstants.resourceBaseUrl + vectorStickerJson.getSvgName());
                                        if (!downloadUrls.contains(vectorStickerJson.getSvgName())) {
                                            downloadUrls.add(vectorStickerJson.getSvgName());
                                        }
                                    }
                                }

                            }
                            if (page.getPlannerJson() != null) {
                                for (PlannerJson plannerSticker : page.getPlannerJson()) {
                                    if (plannerSticker.getSvgName() != null && !plannerSticker.getSvgName().isEmpty()) {
                                        // Planner SVG names get the "|_|" suffix so the download
                                        // loop below can tell them apart and store them under the
                                        // _v3 name.
                                        String url = plannerSticker.getSvgName() + "|_|";
                                        if (!downloadUrls.contains(url)) {
                                            downloadUrls.add(url);
                                        }
                                    }
                                }
                            }
                            if (page.getFrameJson() != null && page.getFrameJson().getFrameImage() != null && !page.getFrameJson().getFrameImage().isEmpty()) {
                                if (!downloadUrls.contains(page.getFrameJson().getFrameImage())) {
                                    downloadUrls.add(page.getFrameJson().getFrameImage());
                                }
                            }
                            // Sample images are added without the contains check; the
                            // LinkedHashSet below removes those duplicates and keeps first-seen
                            // order.
                            if (page.getSampleImg() != null && page.getSampleImg() != null && !page.getSampleImg().isEmpty()) {
                                downloadUrls.add(page.getSampleImg());
                            }

                        }
                    }
                }
                LinkedHashSet<String> set = new LinkedHashSet<>(downloadUrls);

                ArrayList<String> listWithoutDuplicates = new ArrayList<>(set);

                downloadUrls.clear();
                downloadUrls.addAll(listWithoutDuplicates);

                // The total is taken after deduplication. With 4 unique assets, each cached file
                // adds 25 to the progress.
                totalDownloads = downloadUrls.size();
                progressStep = 100.0F / totalDownloads;
                for (String model : downloadUrls) {
                    // Without a cache manager or a resource base URL, no entry is downloaded or
                    // counted, so the pass never completes.
                    if (cacheManager != null && AppConstants.resourceBaseUrl != null && !AppConstants.resourceBaseUrl.isEmpty()) {
                        // Planner SVGs are marked with "|_|" and stored under their "_v3" name
                        boolean isSvg = false;
                        // "cal.svg|_|" becomes "cal.svg" and is fetched under that name, but it is
                        // stored as "cal_v3.svg". The list entry itself keeps its suffix, because
                        // only the loop variable is changed.
                        if (model.contains("|_|")) {
                            model = model.replace("|_|", "");
                            isSvg = true;
                        }
                        String fileName = model;
                        String url = null;
                        // A full https URL is fetched as it is and stored under its last path
                        // segment. A bare name is fetched from the resource base URL, with spaces
                        // encoded as %20.
                        if (fileName.startsWith("https://")) {
                            url = model;
                            fileName = fileName.substring(fileName.lastIndexOf('/') + 1);
                        } else {
                            url = (AppConstants.resourceBaseUrl + model).replace(" ", "%20");
                        }
                        if (isSvg)
                            fileName = fileName.replace(".svg", "_v3.svg");

                        FileCache.createDirectory(cacheDir);

                        // A file already in cacheDir is never fetched again; it only advances the
                        // progress and counts as a success.
                        if (!FileCache.exists2(cacheDir + "/" + fileName)) {
                            if (!cancelled) {
                                DownloadRequest downloadRequest = ImageUtils.createRequestInfo(url, cacheDir, fileName).build();
                                downloadRequest.progressListener = new AdManager(6);
                                // CacheHelper receives this presenter as the download's completion
                                // handler, and the returned id replaces downloadId.
                                int id = downloadRequest.enqueue(new CacheHelper(this, 16));
                                downloadId = id;
                            }
                        } else {
                            String resolvedPath = FileUtils.toFileUri(cacheDir + "/" + fileName);
                            // For example, from 75 with a step of 25 the progress becomes 100.
                            // Anything above 100 is clamped before it is shown and stored.
                            float newProgress = progressValue + progressStep;
                            if (newProgress > 100) {
                                newProgress = 100;
                            }
                            int progress = (int) newProgress;
                            String progressVal = String.valueOf(progress);
                            if (progressBar != null) {
                                progressBar.setProgress(progress);
                            }
                            if (progressText != null) {
                                progressText.setText(progressVal + "%");
                            }
                            progressValue = newProgress;
                            onAssetDownloaded(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the verified catalog list from the cached font JSON and resolves every text sticker's
     * font against it. Fonts still missing are downloaded with this presenter as the callback,
     * whose onStart calls this method again. When nothing is missing, the image pass starts.
     */
    public final void loadFontsThenDownload() {
        FontResponse localJson = ObFontConfigManager.getInstance().loadCachedFontJson();
        ArrayList<FontCatalog> verifiedFonts = new ArrayList<>();
        // Without a cached font JSON or a non-empty family list, no catalog can match, and every
        // font is queued for download.
        if (localJson != null && localJson.getData() != null && localJson.getData().getFontFamily() != null) {
            if (BundleFactory.getFontFamilyCount(localJson) > 0)
                verifiedFonts.addAll(localJson.getData().getFontFamily());
        }
        ArrayList<FontItem> unresolvedFonts = new ArrayList<>();
        if (pages != null && pages.size() > 0) {
            // Collect the text stickers of all pages
            ArrayList<TextSticker> allFontList = new ArrayList<>();
            for (PageDesign page : pages) {
                if (page != null && page.getTextJson() != null) {
                    allFontList.addAll(page.getTextJson());
                }
            }
            if (allFontList.size() > 0) {
                for (TextSticker text : allFontList) {
                    resolveFontUrl(text, verifiedFonts, unresolvedFonts);
                }
            }
            // Only one item per file name is downloaded, even when many stickers share a font.
            if (unresolvedFonts.size() > 0) {
                unresolvedFonts.size();
                ArrayList<FontItem> distinctFonts = uniqueFonts(unresolvedFonts);
                ObFontConfigManager.getInstance().downloadFonts(distinctFonts, this);
            } else {
                downloadImages();
            }
        } else {
            // A card with no pages never reaches the download steps; it only shows the connection
            // error.
            showConnectionError();
        }
    }

    @Override
    public final void onMessage(String fontUrl) {
        if ((AppUtils2.isContextAlive(activity))) {
            if (!fontUrl.isEmpty()) {
                String msg = "Font Not Found : Json_id : " + jsonId + " URL : " + fontUrl;
                AppUtils2.buildErrorLog("EditSActivity Screen ", "fontVerifySuccessfully()", "Font-onError() ", msg, -1, "InvitationMaker ", "Font Not Found");
                if (jsonId == 0) {
                    FontResponse fontModel = ObFontConfigManager.getInstance().loadCachedFontJson();
                    ArrayList<FontCatalog> finalFontFamilies = new ArrayList<>();
                    if (fontModel != null && fontModel.getData() != null && fontModel.getData().getFontFamily() != null) {
                        if (BundleFactory.getFontFamilyCount(fontModel) > 0)
                            finalFontFamilies.addAll(fontModel.getData().getFontFamily());
                    }
                    ArrayList<FontItem> missingFonts = new ArrayList<>();
                    ArrayList<TextSticker> allFontList;
                    if (pages != null && pages.size() > 0) {
                        // Collect the text stickers of all pages
                        allFontList = new ArrayList<>();
                        for (PageDesign page : pages) {
                            if (page != null && page.getTextJson() != null) {
                                allFontList.addAll(page.getTextJson());
                            }
                        }
                        if (allFontList.size() > 0) {
                            for (TextSticker text : allFontList) {
                                // The name normalisation is the same as in resolveFontUrl: last
                                // path segment, name before the last dot, extension lower-cased.
                                if (text.getFontName() != null && !text.getFontName().isEmpty()) {

                                    String rawFontName = text.getFontName().substring(text.getFontName().lastIndexOf("/") + 1);
                                    String fontExt = rawFontName.substring(rawFontName.lastIndexOf(".") + 1);
                                    String fontNameOnly = rawFontName;

                                    if (rawFontName.length() > 0 && rawFontName.contains(".")) {
                                        fontNameOnly = rawFontName.substring(0, rawFontName.lastIndexOf("."));
                                    }
                                    if (fontExt != null && !fontExt.isEmpty() && fontNameOnly != null && !fontNameOnly.isEmpty()) {
                                        fontExt = fontExt.toLowerCase();
                                        rawFontName = AppUtils.builderOf(fontNameOnly, ".").append(fontExt).toString();
                                    }
                                    text.getFontName();
                                    boolean matchedFromCatalog = false;

                                    // Unlike resolveFontUrl, every catalog is searched here,
                                    // whether or not it was marked as downloaded, and the first
                                    // match ends the search.
                                    for (FontCatalog verifiedCatalog : finalFontFamilies) {
                                        String catalogName = verifiedCatalog.getName();
                                        for (FontItem verifiedFont : verifiedCatalog.getFontList()) {
                                            if (verifiedFont.getFontFile().equals(rawFontName)) {
                                                String verifiedUrl = verifiedFont.getFontUrl();
                                                text.setFontName(verifiedFont.getFontUrl());
                                                matchedFromCatalog = true;
                                                break;
                                            }
                                        }
                                        if (matchedFromCatalog) break;
                                    }
                                    // A font with no match in any catalog is replaced by the
                                    // bundled default, so no sticker is left pointing at an
                                    // unknown font.
                                    if (!matchedFromCatalog) {
                                        // Not found in any catalog → fall back to the default font
                                        text.setFontName("fonts/Open Sans Regular.ttf");
                                    }
                                }
                            }
                        }
                        // When this list is empty the image pass starts, and when it holds fonts
                        // they are downloaded, once per file name.
                        if (missingFonts.size() > 0) {
                            // Retry download for missing fonts only
                            ArrayList<FontItem> uniqueMissing = uniqueFonts(missingFonts);
                            ObFontConfigManager.getInstance().downloadFonts(uniqueMissing, this);
                        } else {
                            // All fonts are available → continue
                            downloadImages();
                        }
                    } else {
                        showConnectionError();
                    }
                } else {
                    if ((AppUtils2.isContextAlive(activity))) {
                        showConnectionError();
                    }
                }
            } else {
                if ((AppUtils2.isContextAlive(activity))) {
                    showConnectionError();
                }
            }
        }
    }

    @Override
    public final void onError() {

    }


    /**
     * Signs in as a guest with an empty JSON body. The success listener receives the json id it is
     * meant to load, and the error listener receives this presenter.
     */
    public final void loginAsGuest(final int jsonId) {
        try {
            Request request = new CachedJsonRequest(AppConstants.doLoginForGuestUrl, "{}", GuestLoginResponse.class, null, new FetchNoAuthSuccessListener(this, jsonId), new FetchNoAuthErrorListener(this));

            // The request is built first but queued only if the activity is still alive.
            if (AppUtils2.isContextAlive(activity)) {

                request.setShouldCache(false);
                // The Volley policy uses the app timeout and allows one retry, and the response is
                // not cached.
                request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis,
                        1, //max no of retries
                        1.0f));
                MultiTypeWrapper.getInstance(activity.getApplicationContext()).addRequest(request);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }


    /**
     * Asks the server for the journal with the session token as a Bearer header. The body holds
     * the json id and a cache flag from the preferences. Without a token it falls back to
     * loginAsGuest.
     */
    public final void requestJournalJson(final int jsonId) {
        String token = AppPreferences.getInstance().getSessionToken();
        if (token != null && token.length() != 0) {
            CatalogInfo2 reqData = new CatalogInfo2();
            reqData.setJsonId(jsonId);
            if (AppPreferences.getInstance() != null) {
                // The cache flag is 1 when API caching is enabled in the preferences and 0
                // otherwise.
                reqData.setIsCacheEnable(AppPreferences.getInstance().isApiCachingEnabled() ? 1 : 0);
            } else {
                reqData.setIsCacheEnable(1);
            }

            String jsonBody = GsonProvider.getGson().toJson(reqData, CatalogInfo2.class);

            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer ".concat(token));

            // The response listener receives the exact body and URL that were sent, and the error
            // listener receives the json id.
            request = new CachedJsonRequest(
                    AppConstants.journalWithAuthUrl,
                    jsonBody,
                    DesignTemplate.class,
                    headers,
                    new DataResponseListener(this, jsonBody, AppConstants.journalWithAuthUrl),
                    new ApiErrorListener3(this, jsonId));

            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis, 1, 1.0f));
            MultiTypeWrapper.getInstance(activity).addRequest(request);
        } else {
            loginAsGuest(jsonId);
        }
    }


    /**
     * Gives each page in journalData a main UUID made of the current time in milliseconds plus the
     * page's position. For example, with 1000 ms and three pages the UUIDs are "1000", "1001" and
     * "1002", so they are distinct within one call.
     */
    public final void assignMainUuids() {
        long millis = System.currentTimeMillis();
        if (journalData != null && journalData.getJsonListObjArrayList() != null && !journalData.getJsonListObjArrayList().isEmpty()) {
            for (PageDesign pageData : journalData.getJsonListObjArrayList()) {
                if (pageData != null) {
                    int pos = journalData.getJsonListObjArrayList().indexOf(pageData);
                    pageData.setMainUUID(String.valueOf(millis + pos));
                }
            }
        }
    }


    /**
     * Reports a failed load: shows the "unable to connect" snackbar with its Retry action and
     * closes the progress dialog, but only while the activity is alive.
     */
    public final void showConnectionError() {
        if ((AppUtils2.isContextAlive(activity))) {
            String message = activity.getString(R.string.err_no_unable_to_connect);
            showSnackbar(message);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Shows a long snackbar with a white Retry action on the anchor view. It returns silently when
     * there is no anchor, the activity is gone or the message is empty, and any exception is
     * printed.
     */
    public final void showSnackbar(String message) {
        try {
            if (anchorView == null || !AppUtils2.isActivityAlive(activity) || message == null || message.isEmpty())
                return;
            int length = Snackbar.LENGTH_LONG;
            Snackbar snackbar = Snackbar.make(anchorView, message, length);
            if (snackbar == null) {
                return;
            }
            snackbar.setActionTextColor(ColorUtils.getColor(activity, R.color.white));
            // The Retry click goes to DispatchingClickListener, which holds this presenter and the
            // snackbar.
            snackbar.setAction("Retry", new DispatchingClickListener(2, this, snackbar));
            snackbar.show();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Shows the download progress sheet, but only for a fresh card while the activity is alive and
     * online. The sheet cannot be cancelled, and the progress bar runs to 100. The back press goes
     * to a callback on the dialog's own dispatcher, and the cancel text goes to ClickHandler with
     * this presenter.
     */
    public final void showDownloadDialog() {
        if (!(AppUtils2.isContextAlive(activity)) || !AppUtils2.isNetworkAvailable(activity)) return;
        if (!isFreshCard) return;
        try {
            if (!AppUtils2.isContextAlive(activity)) return;
            // Clears any earlier cancel, so a new dialog allows downloads to be enqueued again.
            cancelled = false;
            LayoutInflater dialogLayoutInflater = LayoutInflater.from(activity);
            View dialogProgressView = dialogLayoutInflater.inflate(R.layout.dialog_download, null);

            TextView txtCancel = dialogProgressView.findViewById(R.id.txtCancel);


            progressBar = dialogProgressView.findViewById(R.id.progressBar);
            progressText = dialogProgressView.findViewById(R.id.txtProgress);
            subtitleView = dialogProgressView.findViewById(R.id.txtDownloadSubtitle);
            TextView txtPercent = dialogProgressView.findViewById(R.id.txtDownloadTitle);
            TextView txtDownLoading = dialogProgressView.findViewById(R.id.txtMainTitle);
            // In landscape the subtitle and title are set to 17sp, and the main title, cancel and
            // percentage texts to 22sp.
            if (AppUtils2.isLandscape(activity)) {
                if (subtitleView != null) {
                    subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                }
                if (txtPercent != null) {
                    txtPercent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                }
                if (txtDownLoading != null) {
                    txtDownLoading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                }
                if (txtCancel != null) {
                    txtCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                }
                if (progressText != null) {
                    progressText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                }

            }

            if (progressBar != null) {
                progressBar.setMax(100);
            }
            // The dialog is created with a platform Material theme, and a transparent window
            // background lets the layout's own background show.
            progressDialog = new BottomSheetDialog(activity, android.R.style.Theme_Material_Dialog_NoActionBar_MinWidth);

            if (progressDialog.getWindow() != null) {
                progressDialog.setContentView(dialogProgressView);
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            if (progressDialog != null) {
                progressDialog.setCancelable(false);
                ComponentDialog owner = progressDialog;
                DelayedTask2 backPressTask = new DelayedTask2(11);
                Objects.toString(Thread.currentThread().getStackTrace()[3]);
                // Registered with the dialog as lifecycle owner, so the back-press callback lives
                // only as long as the dialog.
                owner.getOnBackPressedDispatcher().addCallback(owner, new BackPressCallback2(backPressTask, 0));

                if (txtCancel != null) {
                    txtCancel.setOnClickListener(new ClickHandler(this, 1));
                }
                // Shown only if not already showing.
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }


    /**
     * Counts one finished asset of the current pass. The success that brings loadedCount up to
     * totalDownloads rewrites every asset field of every page to its local file URI. It then
     * rebuilds downloadUrls from the rewritten fields, resets the counters and loads each file
     * through the image loader. All other calls fall through to the failure count below.
     */
    public final void onAssetDownloaded(boolean isSuccess) {
        if (isSuccess) {
            loadedCount++;
            // Only the call that completes the pass does the rewrite, because the rewrite replaces
            // server names with local paths and must not run on partial results.
            if (totalDownloads == loadedCount) {
                if (pages != null && pages.size() > 0) {
                    for (PageDesign page : pages) {
                        if (page != null) {
                            if (page.getBackgroundJson() != null && page.getBackgroundJson().getBackgroundImage() != null && !page.getBackgroundJson().getBackgroundImage().equals("")) {
                                String path = page.getBackgroundJson().getBackgroundImage();
                                // The name, or an https URL's last segment, becomes a path under
                                // cacheDir; after this the field no longer holds a server name,
                                // which is why the rewrite must run only once.
                                path = FileUtils.toFileUri(cacheDir + "/" + FileUtils.cacheFileName(path));

                                page.getBackgroundJson().setBackgroundImage(path);
                            }
                            if (page.getStickerJson() != null) {

                                for (Sticker2 stickerData : page.getStickerJson()) {
                                    if (stickerData.getStickerImage() != null && !stickerData.getStickerImage().equals("")) {
                                        String path = stickerData.getStickerImage();
                                        path = FileUtils.toFileUri(cacheDir + "/" + FileUtils.cacheFileName(path));
                                        stickerData.setStickerImage(path);
                                    }
                                }

                            }
                            if (page.getSvgStickerJson() != null) {

                                for (SvgStickerJson vectorStickerJson : page.getSvgStickerJson()) {
                                    if (vectorStickerJson.getSvgName() != null && !vectorStickerJson.getSvgName().equals("")) {
                                        String path = vectorStickerJson.getSvgName();
                                        path = FileUtils.toFileUri(cacheDir + "/" + FileUtils.cacheFileName(path));
                                        // The local path of an SVG sticker is stored in its
                                        // sticker image, while its svg name keeps the server name.
                                        vectorStickerJson.setStickerImage(path);
                                    }
                                }

                            }
                            if (page.getFrameJson() != null && page.getFrameJson().getFrameImage() != null && !page.getFrameJson().getFrameImage().equals("")) {
                                String path = page.getFrameJson().getFrameImage();
                                path = FileUtils.toFileUri(cacheDir + "/" + FileUtils.cacheFileName(path));
                                page.getFrameJson().setFrameImage(path);
                            }
                            if (page.getSampleImg() != null && !page.getSampleImg().equals("")) {
                                String path = page.getSampleImg();
                                path = FileUtils.toFileUri(cacheDir + "/" + FileUtils.cacheFileName(path));
                                page.setSampleImg(path);
                            }
                            if (page.getPlannerJson() != null) {
                                for (PlannerJson plannerJson : page.getPlannerJson()) {
                                    if (plannerJson.getSvgName() != null && !plannerJson.getSvgName().equals("")) {
                                        String fileName = plannerJson.getSvgName();
                                        // Planner SVGs are looked up under their _v3 name,
                                        // matching how the first pass saved them, so "cal.svg"
                                        // becomes a URI for cacheDir/cal_v3.svg.
                                        String version = FileUtils.cacheFileName(fileName).replace(".svg", "_v3.svg");
                                        fileName = version;
                                        cardName = plannerJson.getSvgName();
                                        fileName = FileUtils.toFileUri(cacheDir + "/" + fileName);
                                        plannerJson.setSvgUrl(fileName);
                                    }
                                }
                            }
                        }
                    }
                    // Second pass over the rewritten pages. The same counters are reset to 0 here,
                    // and onPageCounted compares against the same totalDownloads, completedCount
                    // and finishedCount.
                    ArrayList<PageDesign> allPages = pages;
                    if (downloadUrls != null) {
                        downloadUrls.clear();
                        totalDownloads = 0;
                        failedCount = 0;
                        finishedCount = 0;
                        completedCount = 0;
                        loadedCount = 0;
                        if (allPages != null && allPages.size() > 0) {
                            for (PageDesign page : allPages) {
                                if (page != null) {
                                    if (page.getBackgroundJson() != null && page.getBackgroundJson().getBackgroundImage() != null && !page.getBackgroundJson().getBackgroundImage().isEmpty()) {
                                        if (!downloadUrls.contains(page.getBackgroundJson().getBackgroundImage())) {
                                            downloadUrls.add(page.getBackgroundJson().getBackgroundImage());
                                        }
                                    }
                                    if (page.getStickerJson() != null) {

                                        for (Sticker2 stickerData : page.getStickerJson()) {
                                            // As in the first pass, a sticker with a null image is
                                            // skipped.
                                            if (stickerData.getStickerImage() != null && !stickerData.getStickerImage().isEmpty() && !downloadUrls.contains(stickerData.getStickerImage())) {
                                                downloadUrls.add(stickerData.getStickerImage());
                                            }
                                        }

                                    }
                                    if (page.getSvgStickerJson() != null) {

                                        for (SvgStickerJson vectorStickerJson : page.getSvgStickerJson()) {
                                            // SVG stickers and planners now contribute their local
                                            // sticker image and svgUrl, so this pass loads only
                                            // files already in cacheDir.
                                            if (!vectorStickerJson.getSvgName().isEmpty() && vectorStickerJson.getLayer_index() != null && !downloadUrls.contains(vectorStickerJson.getStickerImage())) {
                                                downloadUrls.add(vectorStickerJson.getStickerImage());
                                            }
                                        }

                                    }
                                    if (page.getPlannerJson() != null) {
                                        for (PlannerJson plannerJson : page.getPlannerJson()) {
                                            if (plannerJson.getSvgUrl() != null && !plannerJson.getSvgUrl().isEmpty() && !downloadUrls.contains(plannerJson.getSvgUrl())) {
                                                downloadUrls.add(plannerJson.getSvgUrl());
                                            }
                                        }
                                    }
                                    if (page.getFrameJson() != null && page.getFrameJson().getFrameImage() != null && !page.getFrameJson().getFrameImage().isEmpty()) {
                                        if (!downloadUrls.contains(page.getFrameJson().getFrameImage())) {
                                            downloadUrls.add(page.getFrameJson().getFrameImage());
                                        }
                                    }
                                    if (page.getSampleImg() != null && page.getSampleImg() != null && !page.getSampleImg().isEmpty()) {
                                        downloadUrls.add(page.getSampleImg());
                                    }
                                }
                            }
                        }
                        LinkedHashSet<String> set = new LinkedHashSet<>(downloadUrls);

                        ArrayList<String> listWithoutDuplicates = new ArrayList<>(set);

                        downloadUrls.clear();
                        downloadUrls.addAll(listWithoutDuplicates);

                        // progressStep is not recomputed for this pass; only the total changes.
                        totalDownloads = downloadUrls.size();
                        for (String model : downloadUrls) {
                            if (imageLoader == null) {
                                imageLoader = new ImageLoader(activity);
                            }
                            // Each file is loaded at immediate priority, and both the success and
                            // the error callbacks receive this presenter.
                            imageLoader.loadWithFadeTarget(
                                    model,
                                    new ImageLoadCallback3(this, 0),
                                    new ImageLoadErrorHandler(this, 0),
                                    false,
                                    Priority.IMMEDIATE);
                        }
                        // Returning here skips the failure count below, so the completing success
                        // is never counted as a failure.
                        return;
                    }
                }
                return;
            }
        }
        // Counts every finished download, successful or not
        failedCount++;
        // A failure is reported once every download in the pass has been counted and not all of
        // them loaded, a single failed download included.
        if (failedCount == totalDownloads && totalDownloads != loadedCount) {
            showConnectionError();
        }

    }

    /** The screen the presenter works for, as activity; the server's answer checks it is alive. */
    public Activity context;

    /** The pages as the server sends them, in the given key order; as buildTemplates. */
    public static ArrayList<PageDesign> buildPages(JournalLoadPresenter presenter, String json, ArrayList<String> keys) {
        // The presenter supplies the cover image and template name stamped on every page.
        return buildTemplates(presenter, json, keys);
    }

    /**
     * The server's pages are in: their fonts and then their images are fetched next, as for a
     * card already on the device.
     */
    public final void onPagesLoaded() {
        if (AppUtils2.isContextAlive(activity)) {
            // If the screen has gone away in the meantime, nothing happens.
            loadFontsThenDownload();
        }
    }

    /** One asset is saved (true) or failed (false); as onAssetDownloaded. */
    public final void onAssetReady(boolean isSuccess) {
        // This uses the loadedCount and failedCount bookkeeping of the first pass, not the
        // counters of onPageCounted.
        onAssetDownloaded(isSuccess);
    }

    /** Fetches the journal by its json id again, as the retry snackbar asks: {@link #requestJournalJson}. */
    public final void fetchJournal(int jsonId) {
        // Repeats the token check, so a user without a session goes through the guest login again.
        requestJournalJson(jsonId);
    }
}
