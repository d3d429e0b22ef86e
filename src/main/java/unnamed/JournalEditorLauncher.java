/*
 * Turns a journal template into an open editor screen. init reads the launch Intent and builds the
 * page list from the embedded page JSON. Offline templates go straight to font checking; online
 * ones show a progress dialog and request the full template from the server. loadFonts matches
 * each text item's font against the font catalog and downloads the rest, then downloadImages makes
 * sure every referenced image file is in storageDir. onImageFinished and checkDownloadComplete
 * count results in shared public counters that downloadImages resets; once all images are present,
 * page references are rewritten to local paths and loaded into memory. onAllPagesReady numbers the
 * pages and prepares planner SVGs, and openEditor hands the pages to PW_EditorActivity, going
 * through a week-start sheet for journal type 4.
 */
package unnamed;

import com.android.volley.RetryPolicy;
import android.app.Dialog;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.gson.Gson;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.PlanWizApplication;
import com.ui.activity.PW_EditorActivity;
import com.ui.view.FadingTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Loads a journal template's pages, fonts and images and then opens it in the editor.
 */
public final class JournalEditorLauncher implements FontVerifyCallback {

    /**
     * Page index passed to the editor as "page_position", so the editor opens on the first page of
     * the list.
     */
    public static final int INITIAL = 0;
    public Activity activity;
    public View anchorView;
    /**
     * Page container handed to the editor. init creates it and copies type, cover, template name
     * and active id onto it, and onAllPagesReady later attaches journalObjects to it as its page
     * list.
     */
    public MultiPageJsonList journal;
    /**
     * JSON object text from the "multiple_images_obj" extra, keyed by page id; init parses one
     * page per entry of multipleImgSequence, in that sequence's order.
     */
    public String multipleImagesObj = "";
    public ArrayList<String> multipleImgSequence = new ArrayList<>();
    /**
     * Working page list. The later steps (font resolution, image collection, local path rewriting
     * and page numbering) all edit these same objects in place rather than copies.
     */
    public ArrayList<PageTemplate> journalObjects = new ArrayList<>();
    /**
     * Folder for downloaded assets: the FileManager root, then "/" and the app name without
     * spaces. Every cached file is looked up as storageDir + "/" + its stored name.
     */
    public String storageDir = "";

    /**
     * Percent added for each image already on disk, computed as 100 divided by totalImages; with 4
     * images each one found adds 25.
     */
    public float progressStep;

    public int jsonId;
    /**
     * Value 1 makes downloadImages skip every download and jump to 100%; any other value takes the
     * online path in init and downloads what is missing.
     */
    public int isOffline;
    public FileManager fileCache;
    /**
     * One entry per page: its saved file path, or else its sample image. Pages with neither add
     * nothing, so positions in this list need not match page positions.
     */
    public final ArrayList<String> saveFilePaths = new ArrayList<>();
    public String isFrom = "";

    public String categoryName = "";
    public String searchText = "";
    public ApiRequest2 pendingRequest;
    public BitmapPool imageLoader;
    /**
     * Deduplicated image references. The first pass holds raw names for downloading, with a "|_|"
     * suffix on planner SVG names; after all files are present it is rebuilt with the rewritten
     * local paths for loading.
     */
    public final ArrayList<String> imageUrls = new ArrayList<>();

    /**
     * Size of imageUrls after deduplication; every counter below is compared against this target.
     */
    public int totalImages = 0;
    /**
     * Successes counted by checkDownloadComplete. It is reset to 0 by downloadImages and by
     * onImageFinished before each pass starts.
     */
    public int downloadedCount = 0;
    public Dialog loadingDialog;
    /**
     * Successes counted by onImageFinished; together with imageAttemptCount it decides when the
     * connection error appears.
     */
    public int imageDoneCount = 0;
    public int imageAttemptCount = 0;
    public int attemptedCount = 0;
    /**
     * Id returned by the most recently queued download; each new enqueue in downloadImages
     * overwrites it.
     */
    public int downloadId;
    /**
     * Set true only on the online branch of init. showDownloadDialog does nothing while it is
     * false, and openEditor passes it to the editor as "is_fresh_card".
     */
    public boolean showProgress = false;
    /**
     * Last percentage shown for files found on disk, capped at 100 and carried over from one image
     * to the next.
     */
    public float progressValue = 0f;
    /**
     * Checked before each download is queued, and reset whenever the download dialog is shown.
     * The loaded-page count (checkDownloadComplete) reads it too.
     */
    public boolean cancelled = false;
    /**
     * Raw "is_pro" extra. openEditor sends the string "1" when it is 0 and "0" for any other
     * value.
     */
    public int isPro;

    public TextView progressText;
    public LinearProgressIndicator progressBar;
    /**
     * From the "journal_type" extra, default 1. In openEditor, 4 maps to "Dynamic_Planner", 1 to
     * "Pages", and any other value to "Planner".
     */
    public int journalType = 1;
    /**
     * From "template_name_active", with -1 standing for none. It is stored as null on the pages
     * and the journal but sent to the editor as -1.
     */
    public Integer templateActiveId;
    public String templateName;
    public String coverImg;
    /**
     * Name of the last planner SVG whose path onImageFinished rewrote; openEditor sends it to the
     * editor as "name".
     */
    public String svgName;
    public FadingTextView subtitleView;


    /**
     * Builds one PageTemplate per id, in the order of ids, from a JSON object whose keys are page
     * ids; empty json or an empty id list gives an empty list. Each page is prepared for the
     * editor: layer indexes are copied to sticker indexes, sticker lists are filtered by kind, SVG
     * sizes are scaled, colours converted, and the launcher's cover, template name and active id
     * are stamped on it. Any failure is logged and ends parsing, and the pages built so far are
     * returned.
     */
    public static ArrayList<PageTemplate> parseJournals(JournalEditorLauncher editorLauncher, String json, ArrayList<String> ids) {
        ArrayList<PageTemplate> result = new ArrayList<>();

        if(json == null || json.isEmpty()){
            return result;
        }

        if(ids.size() <= 0){
            return result;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
             for (String id : ids){
                 // org.json's getJSONObject throws instead of returning null when the key is
                 // absent or not an object, so a missing id jumps to the catch below and the
                 // remaining ids are not read.
                 JSONObject mainObj = jsonObject.getJSONObject(id);
                 if(mainObj != null){
                     Gson gson = JsonUtils.getGson();
                     PageTemplate jsonedObj = gson.fromJson(mainObj.toString(), PageTemplate.class);
                     if(jsonedObj.getTextJson() != null){
                         for (TextJson jsonObj : jsonedObj.getTextJson()){
                             // layer_index is copied to stickerIndex only when present, so text
                             // items without one keep the index Gson gave them.
                             if(jsonObj.getLayer_index() != null){
                                 jsonObj.setStickerIndex(jsonObj.getLayer_index());
                             }
                         }
                     }
                     if(jsonedObj.getStickerJson() != null){
                         // Only plain image stickers are kept here
                         ArrayList<StickerJson> tempCache = new ArrayList<>();
                         for (StickerJson itemoObj : jsonedObj.getStickerJson()){
                             // Stickers with no isSvg flag, or with isSvg equal to 1, are dropped,
                             // and so are planner SVG stickers; only stickers with another isSvg
                             // value survive, with their layer index copied.
                             if(itemoObj.getIsSvg() == null || itemoObj.getIsSvg().intValue() == 1){

                             } else {
                                 if(itemoObj.getPlannerSVG()){
                                     //Dummy SVG Planner URL string from journal.json
                                 } else {
                                     if(itemoObj.getLayer_index() != null){
                                         itemoObj.setStickerIndex(itemoObj.getLayer_index());
                                     }
                                     tempCache.add(itemoObj);
                                 }
                             }
                         }
                         // The page's list is replaced rather than edited, so dropped stickers are
                         // gone from the page for the rest of the flow.
                         jsonedObj.setStickerJson(tempCache);
                     }
                     if(jsonedObj.getSvgStickerJson() != null){
                         ArrayList<SvgSticker> preloadedSvgItems = new ArrayList<>();
                         for (SvgSticker svgSticker : jsonedObj.getSvgStickerJson()){
                             // Planner SVG entries are dropped from this list; the planner list
                             // further down keeps exactly those entries instead.
                             if(svgSticker.getPlannerSVG()){
                                 //Dummy SVG Planner URL string from journal.json
                             } else {
                                 if(svgSticker.getLayer_index() != null){
                                     svgSticker.setStickerIndex(svgSticker.getLayer_index());
                                 }
                                 // The size is scaled only when width, height, scaleX and scaleY
                                 // are all set and non-zero. Example: width 200 with scaleX 1.5
                                 // becomes 300; a zero or missing scale leaves the size unchanged.
                                 if(svgSticker.getWidth() != null && svgSticker.getHeight() != null && svgSticker.getWidth() != 0 && svgSticker.getHeight() != 0) {
                                     if(svgSticker.getScaleX() != null && svgSticker.getScaleY() != null && svgSticker.getScaleX() != 0 && svgSticker.getScaleY() != 0) {
                                         svgSticker.setWidth(svgSticker.getWidth() * svgSticker.getScaleX());
                                         svgSticker.setHeight(svgSticker.getHeight() * svgSticker.getScaleY());
                                     }
                                 }
                                 if(svgSticker.getOpacity() != null){
                                     // The stored opacity becomes the integer part of the old
                                     // value times 100; an opacity of 1 becomes 100.
                                     svgSticker.setOpacity(svgSticker.getOpacity().intValue() * 100);
                                 }
                                 // A fresh colour list replaces the old one, so after parsing
                                 // svgColors is never null, only possibly empty; each colour is
                                 // converted with AppUtils2.hexToARGB in place.
                                 ArrayList<SvgColor> subProperties = new ArrayList<>();
                                 if(svgSticker.getSvgColors() != null && !svgSticker.getSvgColors().isEmpty()) {
                                     for (SvgColor subItem : svgSticker.getSvgColors()) {
                                         subItem.setOldColor(AppUtils2.hexToARGB(subItem.getOldColor()));
                                         subItem.setColor(AppUtils2.hexToARGB(subItem.getColor()));
                                         subProperties.add(subItem);
                                     }
                                 }
                                 svgSticker.setSvgColors(subProperties);
                                 preloadedSvgItems.add(svgSticker);
                             }
                         }
                         jsonedObj.setSvgStickerJson(preloadedSvgItems);
                     }
                     if(jsonedObj.getPlannerJson() != null){
                         ArrayList<PlannerSticker> preloadedPlannerItems = new ArrayList<>();
                         for (PlannerSticker plannerObj : jsonedObj.getPlannerJson()){
                             // Opposite filter to the SVG sticker list: only planner SVG entries
                             // stay here, and they get the same index, size scaling, opacity and
                             // colour steps as above.
                             if(plannerObj.isPlannerSvg()){
                                 if(plannerObj.getLayerIndex() != null){
                                     plannerObj.setStickerIndex(plannerObj.getLayerIndex());
                                 }
                                 if(plannerObj.getWidth() != null && plannerObj.getHeight() != null && plannerObj.getWidth() != 0 && plannerObj.getHeight() != 0) {
                                     if(plannerObj.getScaleX() != null && plannerObj.getScaleY() != null && plannerObj.getScaleX() != 0 && plannerObj.getScaleY() != 0) {
                                         plannerObj.setWidth(plannerObj.getWidth() * plannerObj.getScaleX());
                                         plannerObj.setHeight(plannerObj.getHeight() * plannerObj.getScaleY());
                                     }
                                 }
                                 if(plannerObj.getOpacity() != null){
                                     plannerObj.setOpacity(plannerObj.getOpacity().intValue() * 100);
                                 }
                                 ArrayList<SvgColor> plannerColors = new ArrayList<>();
                                 if(plannerObj.getSvgColors() != null && !plannerObj.getSvgColors().isEmpty()) {
                                     for (SvgColor cObj : plannerObj.getSvgColors()) {
                                         cObj.setOldColor(AppUtils2.hexToARGB(cObj.getOldColor()));
                                         cObj.setColor(AppUtils2.hexToARGB(cObj.getColor()));
                                         plannerColors.add(cObj);
                                     }
                                 }
                                 plannerObj.setSvgColors(plannerColors);
                                 preloadedPlannerItems.add(plannerObj);
                             }
                         }
                         jsonedObj.setPlannerJson(preloadedPlannerItems);
                     }

                     jsonedObj.setCoverImg(editorLauncher.coverImg);
                     jsonedObj.setTemplateName(editorLauncher.templateName);
                     // -1, the init default for a missing extra, is stored as null on each page.
                     jsonedObj.setTemplateNameActive(editorLauncher.templateActiveId == -1 ? null : editorLauncher.templateActiveId);
                     jsonedObj.setSizeInPx(true);
                     result.add(jsonedObj);
                 }
             }
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }

        return result;
    }
    /**
     * Same counting scheme as onImageFinished, but on downloadedCount and attemptedCount. Example
     * with 3 files and one failure: two successes leave 2 downloaded and 2 attempted, and the
     * failure brings attempts to 3. That equals totalImages while downloads do not, so the
     * connection error shows. The final success goes straight to onAllPagesReady without counting
     * an attempt.
     * Once the download dialog is cancelled nothing is counted, so no editor opens.
     */
    public static void checkDownloadComplete(JournalEditorLauncher editorLauncher, boolean isSuccess) {
        if (editorLauncher.cancelled) {
            return;
        }
        if(isSuccess) {
            editorLauncher.downloadedCount++;
            if (editorLauncher.totalImages == editorLauncher.downloadedCount) {
                editorLauncher.onAllPagesReady();
                return;
            }
        }

        editorLauncher.attemptedCount++;
        if(editorLauncher.attemptedCount == editorLauncher.totalImages && editorLauncher.totalImages != editorLauncher.downloadedCount) {
            editorLauncher.showConnectionError();
        }

    }

    /**
     * Resolves one text item's font. The file name after the last "/" is normalized and looked up
     * in catalogs marked as downloaded; a match replaces the item's font name with that font's
     * URL. Otherwise a FontItem pointing at FONT_BASE_URL plus the file name is appended to
     * missingFonts and the item keeps its font name. Null items and null or empty font names are
     * ignored.
     */
    public static void collectMissingFont(TextJson item, ArrayList<FontCatalog> onlineFonts, ArrayList<FontItem> missingFonts) {
        if(item == null){
            return;
        }
        if(item.getFontName() == null){
            return;
        }
        if(item.getFontName().isEmpty()){
            return;
        }

        String fileName = item.getFontName().substring(item.getFontName().lastIndexOf("/") + 1);
        FontItem itemObj;

        // File name with its extension in lower case
        String extension = fileName.substring(fileName.lastIndexOf(".") + 1);
        String name = fileName.length() > 0 && fileName.contains(".") ? fileName.substring(0, fileName.lastIndexOf(".")) : fileName;
        if (extension != null && !extension.isEmpty() && name != null && !name.isEmpty()) {
            // Example: "fonts/Lato-Bold.TTF" becomes "Lato-Bold.ttf". A name ending in "." has an
            // empty extension and is left as it was.
            fileName = new StringBuilder(name).append(".").append(extension.toLowerCase()).toString();
        }

        String previousFile = item.getFontName();

        for (FontCatalog font : onlineFonts) {
            String fontFamilyName = font.getName();
            // Catalogs not marked as successfully downloaded are skipped, so a font found only
            // there is treated as missing.
            if (font.getSuccessfullyDownloaded()) {
                for (FontItem font_item : font.getFontList()) {
                    if (font_item != null && font_item.getFontFile() != null) {
                        // The comparison is exact and case-sensitive against the normalized name,
                        // and the first matching font file wins.
                        if (font_item.getFontFile().equals(fileName)) {
                            String font_url = font_item.getFontUrl();
                            item.setFontName(font_item.getFontUrl());
                            return;
                        }
                    }
                }
            }

        }

        // Not among the downloaded fonts: queue it for download
        itemObj = new FontItem();
        // missingFonts may receive the same file once per text item using it; callers pass the
        // list through dedupeFontFiles before downloading.
        itemObj.setFontUrl(ApiConstants.FONT_BASE_URL + fileName);
        itemObj.setFontFile(fileName);
        itemObj.setFontName("Text");
        missingFonts.add(itemObj);
    }

    /**
     * Keeps the first FontItem for each font file name, preserving input order, by scanning the
     * items already kept. An item whose file name is null never matches a kept item, so each such
     * item is kept.
     */
    public static ArrayList<FontItem> dedupeFontFiles(ArrayList<FontItem> fonts) {
        ArrayList<FontItem> unique = new ArrayList<>();
        for (FontItem item : fonts) {
            final String fileName = item.getFontFile();
            boolean exists = false;
            for (FontItem ite : unique) {
                if (ite != null && ite.getFontFile() != null) {
                    if (ite.getFontFile().equals(fileName)) {
                        exists = true;
                        break;
                    }
                }
            }
            if (!exists) {
                unique.add(item);
            }
        }
        return unique;
    }

    /**
     * Asks which day a planner week starts on before the editor opens. With a dead activity, a
     * null item or no default page list it calls onComplete at once and shows nothing. Otherwise
     * it shows a bottom sheet, highlights the stored choice, and hands the sheet's dismissal to
     * DismissAdapter together with the callback.
     */
    public static void showWeekStartDialog(Activity activity, MultiPageJsonList item, OpenCallback weekStartDayCallback) {
        if (!AppUtils2.isActivityAlive(activity) || item == null || item.getDefaultJloList() == null || item.getDefaultJloList().isEmpty()) {
            weekStartDayCallback.onComplete();
            return;
        }

        View dialogView = activity.getLayoutInflater().inflate(R.layout.pw_bottom_sheet_week_start_day_selection, null);
        BottomSheetDialog weekDialog = new BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme_WeekStartDay);
        weekDialog.setContentView(dialogView);
        Window window = weekDialog.getWindow();

        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // API 31 and above draw under transparent system bars with no layout limits; older
            // versions keep a white navigation bar and use the layout-stable, hide-navigation and
            // fullscreen layout flags instead.
            int sdkVersion = Build.VERSION.SDK_INT;

                if (sdkVersion > 30) {
                    // API 31+ : New system UI handling
                    window.setStatusBarColor(Color.TRANSPARENT);
                    window.setNavigationBarColor(Color.TRANSPARENT);
                    window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                } else {
                    // API 30 and below : Legacy system UI handling
                    window.setStatusBarColor(Color.TRANSPARENT);
                    window.setNavigationBarColor(Color.WHITE);

                    int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    window.getDecorView().setSystemUiVisibility(flags);
                }

                // Android 10+ (API 29)
                if (Build.VERSION.SDK_INT >= 29) {
                    WindowUtils.configureWindow(window);
                }

                // FLAG_FULLSCREEN is cleared after the flags above so the status bar remains
                // shown, and the resize soft-input mode is set again.
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                View decorView = window.getDecorView();
                if (decorView != null) {
                    InsetsControllerHelper controller = new InsetsControllerHelper(decorView);
                    EdgeToEdgeHelper controller2;
                    // Picks the insets helper by API level: 35 and above, 30 to 34, then anything
                    // older.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                        controller2 = new WindowInsetsControllerApi35(window, controller);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        controller2 = new WindowInsetsControllerApi30(window, controller);
                    } else {
                        controller2 = new WindowInsetsControllerLegacy(window, controller);
                    }
                    controller2.setAppearanceLightStatusBars(false);
                    controller2.setAppearanceLightNavigationBars(true);
                }
            }

        BottomSheetBehavior<?> bottomSheetBehavior = weekDialog.getBehavior();
        // The sheet opens fully expanded, cannot be dragged, and after showing ignores touches
        // outside it.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetBehavior.setDraggable(false);
        weekDialog.show();
        weekDialog.setCanceledOnTouchOutside(false);
        ContinuationUtils.setupLayout(dialogView.findViewById(R.id.linearInternal));

        ElasticCardView laySundayOption = dialogView.findViewById(R.id.laySunday);
        ElasticCardView layMondayOption = dialogView.findViewById(R.id.layMonday);
        ImageView imgBack = dialogView.findViewById(R.id.btnClose);
        LinearLayout llSunday = dialogView.findViewById(R.id.llSunday);
        LinearLayout llMonday = dialogView.findViewById(R.id.llMonday);
        TextView txtSunday = dialogView.findViewById(R.id.txtSunday);
        TextView txtMonday = dialogView.findViewById(R.id.txtMonday);

        if(imgBack != null){
            imgBack.setOnClickListener(new DialogDismissListener(weekDialog, 1));
        }

        DialogDismissUtils.dismissDialog(weekDialog, new DialogDismissRunnable(weekDialog, 1));

        CallbackRouter plannerPreferences = (CallbackRouter) PlannerHost.getInstance().target;
        // The stored preference string is parsed as an int. With no preferences object the value
        // is 2, which like any value other than 1 takes the Monday branch.
        int plwStartDay = plannerPreferences != null ? Integer.parseInt(plannerPreferences.getString("android_planwiz_all_in_one_planner_week_start_day")) : 2;
        if(plwStartDay == 1) {
            if (llSunday != null) {
                llSunday.setBackgroundResource(R.drawable.bg_cyo_img_option_selected);
                if (txtSunday != null) {
                    txtSunday.setBackgroundResource(R.drawable.bg_cyo_txt_option_selected);
                    txtSunday.setTextColor(activity.getResources().getColor(R.color.white));
                }
            }

            // Choosing Sunday sets firstDayOfWeek to 1 on every planner sticker of both the page
            // list and the default page list; the Monday branch changes no stickers.
            for (PageTemplate templatePage : item.getJsonListObjArrayList()) {
                ArrayList<PlannerSticker> plannerItems = templatePage.getPlannerJson();
                if (plannerItems == null) continue;
                for (PlannerSticker data : plannerItems) {
                    data.setFirstDayOfWeek(1);
                }
            }
            for (PageTemplate templatePage : item.getDefaultJloList()) {
                ArrayList<PlannerSticker> plannerItems = templatePage.getPlannerJson();
                if (plannerItems == null) continue;
                for (PlannerSticker data : plannerItems) {
                    data.setFirstDayOfWeek(1);
                }
            }
        } else {
            if (llMonday != null) {
                llMonday.setBackgroundResource(R.drawable.bg_cyo_img_option_selected);
            }
            if (txtMonday != null) {
                txtMonday.setBackgroundResource(R.drawable.bg_cyo_txt_option_selected);
                txtMonday.setTextColor(activity.getResources().getColor(R.color.white));
            }
        }

        if(llSunday != null){
            // Each row listener receives the opposite option's views first and its own views next,
            // with 0 for the Sunday row and 1 for the Monday row.
            llSunday.setOnClickListener(new ToggleClickListener(llMonday, txtMonday, activity, llSunday, txtSunday, laySundayOption, 0));
        }

        if(laySundayOption != null){
            // WeekStartSelection runs when the card's press animation finishes, with the same 0 or
            // 1 index as the row listener.
            laySundayOption.setOnFinishListener(new WeekStartSelection(item, weekDialog, 0));
        }

        if(llMonday != null){
            llMonday.setOnClickListener(new ToggleClickListener(llSunday, txtSunday, activity, llMonday, txtMonday, layMondayOption, 1));
        }

        if(layMondayOption != null){
            layMondayOption.setOnFinishListener(new WeekStartSelection(item, weekDialog, 1));
        }

        weekDialog.setOnDismissListener(new DismissAdapter(weekStartDayCallback, 3));
    }

    /**
     * Request used when there is no session token: it posts an empty JSON object to the guest
     * login URL expecting a CoverImagesResponse, with FetchJournalListener carrying the journal id
     * and LoggingErrorListener for failures. The request is queued only while the activity is
     * alive, without caching and with at most one retry; any exception is logged and swallowed.
     */
    public final void fetchJournal(int id){
        try {
            String postData = "{}";
            ApiRequest2 request = new ApiRequest2(ApiConstants.LOGIN_GUEST_URL, postData, CoverImagesResponse.class, null, new FetchJournalListener(this, id), new LoggingErrorListener(this));
            if(AppUtils2.isContextAlive(activity)) {
                request.setShouldCache(false);
                request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT_MS.intValue(), 1, 1.0f));
                // The request queue is obtained from the application context rather than the
                // activity.
                MultiTypeWrapper.getInstance(activity.getApplicationContext()).addToRequestQueue(request);
            }
        } catch (Throwable ignore){
            ignore.printStackTrace();
        }
    }

    /**
     * Makes sure every image the pages reference is in storageDir. Offline mode shows 100% and
     * goes to onAllPagesReady without touching the network. Otherwise it resets all counters,
     * gathers background, sticker, SVG sticker, planner SVG, frame and sample images, removes
     * repeats, and for each name either queues a download or, when the file already exists, counts
     * it as done through onImageFinished(true). With nothing to fetch it goes straight to
     * onAllPagesReady.
     */
    public final void downloadImages() {
        if(isOffline == 1){
            if (progressBar != null) {
                progressBar.setProgress(100);
            }
            if (progressText != null) {
                progressText.setText("100%");
            }
            onAllPagesReady();
            return;
        }


        FontUtils.toJsonSafe(this.journalObjects);
        if (imageUrls != null) {
            imageUrls.clear();
            totalImages = 0;
            imageAttemptCount = 0;
            attemptedCount = 0;
            downloadedCount = 0;
            imageDoneCount = 0;

            if (this.journalObjects != null && this.journalObjects.size() > 0) {
                for (PageTemplate item : this.journalObjects) {
                    if (item != null) {
                        if(item.getBackgroundJson() != null && item.getBackgroundJson().getBackgroundImage() != null && !item.getBackgroundJson().getBackgroundImage().isEmpty()){
                            if (!imageUrls.contains(item.getBackgroundJson().getBackgroundImage())) {
                                imageUrls.add(item.getBackgroundJson().getBackgroundImage());
                            }
                        }

                        if(item.getStickerJson() != null) {
                            for (StickerJson stickerItemObj : item.getStickerJson()) {
                                if (stickerItemObj.getStickerImage() != null && !stickerItemObj.getStickerImage().isEmpty()) {
                                    // Collection also stores the remote URL on each sticker as
                                    // uploadedImg, built from RESOURCE_BASE_URL and the sticker
                                    // image name.
                                    stickerItemObj.setUploadedImg(ApiConstants.RESOURCE_BASE_URL + stickerItemObj.getStickerImage());
                                    if (!imageUrls.contains(stickerItemObj.getStickerImage())) {
                                        imageUrls.add(stickerItemObj.getStickerImage());
                                    }
                                }
                            }
                        }

                        if(item.getSvgStickerJson() != null) {
                            for (SvgSticker svgItem : item.getSvgStickerJson()) {
                                // SVG stickers are collected only with a non-empty name and a
                                // layer index; the remote URL is stored on them as well.
                                if (!svgItem.getSvgName().isEmpty() && svgItem.getLayer_index() != null) {
                                    svgItem.setUploadedImg(ApiConstants.RESOURCE_BASE_URL + svgItem.getSvgName());
                                    if (!imageUrls.contains(svgItem.getSvgName())) {
                                        imageUrls.add(svgItem.getSvgName());
                                    }
                                }
                            }
                        }

                        if(item.getPlannerJson() != null) {
                            for (PlannerSticker plannerItem : item.getPlannerJson()) {
                                if (plannerItem.getSvgName() != null && !plannerItem.getSvgName().isEmpty()) {
                                    // "|_|" marks planner SVGs that are stored under their "_v3" name
                                    final String v3Name = plannerItem.getSvgName() + "|_|";
                                    if (!imageUrls.contains(v3Name)) imageUrls.add(v3Name);
                                }
                            }
                        }
                        if(item.getFrameJson() != null) {
                            if (item.getFrameJson().getFrameImage() != null && !item.getFrameJson().getFrameImage().isEmpty()) {
                                if (!imageUrls.contains(item.getFrameJson().getFrameImage())) {
                                    imageUrls.add(item.getFrameJson().getFrameImage());
                                }
                            }
                        }

                        if(item.getSampleImg() != null){
                            if(item.getSampleImg() != null && !item.getSampleImg().isEmpty()) {
                                // Sample images are added without the contains check; the
                                // LinkedHashSet pass below removes any repeats.
                                imageUrls.add(item.getSampleImg());
                            }
                        }
                    }
                }
            }

            //Copy to Linked Hash Set to remove Duplicates and we will copy back this filtered items;
            ArrayList<String> filteredUrls = new ArrayList<>(new LinkedHashSet<>(imageUrls));
            imageUrls.clear();
            imageUrls.addAll(filteredUrls);

            totalImages = imageUrls.size();
            // Returning here also keeps progressStep from being computed as 100 divided by 0.
            if (totalImages == 0) {
                onAllPagesReady();
                return;
            }


            progressStep = 100f / totalImages;

            for (String url : imageUrls) {
                // A url is handled only when fileCache exists and RESOURCE_BASE_URL is non-empty;
                // otherwise it is neither downloaded nor counted.
                if (fileCache != null && ApiConstants.RESOURCE_BASE_URL != null && !ApiConstants.RESOURCE_BASE_URL.isEmpty()) {
                    boolean isNewV3 = false;
                    if (url.contains("|_|")) {
                        // The marker is removed from this loop's copy only; imageUrls itself still
                        // holds the suffixed name.
                        url = url.replace("|_|", "");
                        isNewV3 = true;
                    }
                    String downLoadUrl = "";
                    String storedImageName = "";
                    if (url.startsWith("https://")) {
                        int idx = url.lastIndexOf('/');
                        storedImageName = url.substring(idx + 1);
                        downLoadUrl = url;
                    } else {
                        downLoadUrl = (ApiConstants.RESOURCE_BASE_URL + url).replace(" ", "%20");
                        storedImageName = url;
                    }
                    if (isNewV3) {
                        // Example: "cal.svg" is stored as "cal_v3.svg", the same name
                        // onImageFinished later builds the local planner path from.
                        storedImageName = storedImageName.replace(".svg", "_v3.svg");
                    }
                    fileCache.ensureDir(storageDir);
                    boolean img_exists = fileCache.exists(storageDir + "/" + storedImageName);
                    if (!img_exists) {
                        if (!cancelled) {
                            ActionCallback7 retryPolicy = new DownloadStartListener(7);
                            DownloadRequest imageRequest = ImageUtils.createRequestInfo(downLoadUrl, storageDir, storedImageName)
                                    .build();
                            imageRequest.responseInfo = retryPolicy;
                            // Completion of each download is handed to ResultCallback6 with this
                            // launcher; only the latest request id stays in downloadId.
                            downloadId = imageRequest.enqueue(new ResultCallback6(JournalEditorLauncher.this, 18));
                        }

                    } else {
                        PathResolver.resolvePath(storageDir + "/" + storedImageName);
                        // Example with 4 images: progressStep is 25, so files found on disk show
                        // 25, 50, 75, 100; the cap stops float rounding from showing more than
                        // 100.
                        final float tickUpdated = progressValue + progressStep;
                        final float PROGRESS_CAP = 100f;
                        final float finalPr = (tickUpdated > PROGRESS_CAP) ? PROGRESS_CAP : tickUpdated;

                        final int pr = (int) finalPr;
                        final String percentText = String.valueOf(pr);

                        if (progressBar != null) {
                            progressBar.setProgress(pr);
                        }
                        if (progressText != null) {
                            progressText.setText(percentText + "%");
                        }

                        progressValue = finalPr;

                        // Files already on disk are counted through onImageFinished directly, not
                        // through checkDownloadComplete.
                        onImageFinished(true);
                    }
                }
            }
        }
    }

    /**
     * Requests the full template for a journal id. Without a session token it falls back to
     * fetchJournal. Otherwise it posts a CatalogRequestBody with the id and a cache flag, 1 unless
     * AppPreferences reports API caching off, to JOURNAL_REQUEST_URL with a Bearer header.
     * ProjectLoadListener receives the response along with the body and URL, and
     * RetryErrorListener gets the id; the request is kept in pendingRequest and sent uncached with
     * at most one retry.
     */
    public final void requestJournal(int id){
        String jwtToken = AppPreferences.getInstance().getSessionToken();
        int resolvedCacheEnable = 1; // default

        if (jwtToken == null || jwtToken.length() == 0) {
            fetchJournal(id);
            return;
        }

        CatalogRequestBody catalogRequestBody = new CatalogRequestBody();
        catalogRequestBody.setJsonId(id);

        if (AppPreferences.getInstance() != null) {
            resolvedCacheEnable = AppPreferences.getInstance().isApiCachingEnabled() ? 1 : 0;
        }
        catalogRequestBody.setIsCacheEnable(resolvedCacheEnable);

        String jsonBody = JsonUtils.getGson().toJson(catalogRequestBody, CatalogRequestBody.class);
        final String LOGIN_GUEST_TOKEN_URL = ApiConstants.JOURNAL_REQUEST_URL;
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + jwtToken);

        ApiRequest2 request = new ApiRequest2(LOGIN_GUEST_TOKEN_URL, jsonBody,
                                                  ApiResponse5.class, headers, new ProjectLoadListener(this, jsonBody, LOGIN_GUEST_TOKEN_URL), new RetryErrorListener(this, id));

            pendingRequest = request;
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT_MS.intValue(), 1, 1.0f));
            MultiTypeWrapper.getInstance(activity).addToRequestQueue(request);

    }

    @Override
    public final void onFontsReady() {
        if (!AppUtils2.isContextAlive(activity)) {
            return;
        }
        loadFonts();
    }

    /**
     * Gives every page of the journal field a main UUID string of the current millisecond time
     * plus the page's index. Example: with clock value T, the page at index 2 gets T+2. A missing
     * or empty page list is left alone.
     */
    public final void assignMainUuids() {
        final long id = System.currentTimeMillis();
        if (journal == null || journal.getJsonListObjArrayList() == null || journal.getJsonListObjArrayList().isEmpty()) {
            return;
        }
        for (final PageTemplate item : journal.getJsonListObjArrayList()) {
            if (item != null) {
                item.setMainUUID(String.valueOf(id + journal.getJsonListObjArrayList().indexOf(item)));
            }
        }
    }

    /**
     * Starts PW_EditorActivity for a non-empty page list while the activity is alive. The pages
     * travel through ActionDispatcher2.setDesignCopy, and the Bundle stored under "bundle" carries
     * settings such as orientation, type, cover, names, template id and search fields. Type-4
     * journals first go through showWeekStartDialog with an Analytics2 object holding the journal,
     * intent and launcher as its callback; all others start at once with request code 111. Any
     * exception is logged and the editor is not opened.
     */
    public final void openEditor(final MultiPageJsonList item) {
        try {
            if (item != null && item.getJsonListObjArrayList() != null && !item.getJsonListObjArrayList().isEmpty()) {
                final int defaultRotation = ApiConstants.DEFAULT_ORIENTATION;
                if (!AppUtils2.isActivityAlive(activity) || activity == null) {
                    return;
                }

                // Starting the session may change the template name, so it is read back and
                // written to the item before the bundle is built.
                TemplateSession.getInstance().start(templateName, false);
                templateName = (String) TemplateSession.getInstance().templateName;
                item.setTemplateName(templateName);
                // assignMainUuids numbers the pages of the journal field, which are item's pages
                // only when item is that journal.
                assignMainUuids();
                final Intent intent = new Intent(activity, PW_EditorActivity.class);
                final Bundle bundle = new Bundle();
                bundle.putInt("orientation", defaultRotation);
                bundle.putBoolean("is_fresh_card", showProgress);
                bundle.putInt("journal_type", journalType);
                bundle.putString("cover_img", coverImg);
                bundle.putString("template_name", templateName);
                // Unboxes templateActiveId, which init sets with -1 as the value for a missing
                // extra.
                bundle.putInt("template_name_active", templateActiveId);
                bundle.putString("name", svgName);
                bundle.putInt("page_position", INITIAL);

                ActionDispatcher2 transfer = ActionDispatcher2.getInstance();
                transfer.setDesignCopy(item);
                if (!AppUtils2.isContextAlive(activity)) {
                    return;
                }


                if (isFrom != null && !isFrom.isEmpty()) {
                    bundle.putString("is_from", isFrom);
                }
                bundle.putString("template_id", String.valueOf(jsonId));

                if (templateName != null && !templateName.isEmpty()) {
                    bundle.putString("template_name", templateName);
                }
                if (categoryName != null && !categoryName.isEmpty()) {
                    bundle.putString("category_name", categoryName);
                }
                // isPro 0 becomes "1"; any other value becomes "0".
                bundle.putString("is_pro", "" + (isPro == 0 ? 1 : 0));

                if (searchText != null && !searchText.isEmpty()) {
                    bundle.putString("search_text", searchText);
                }
                // The type string comes from the journalType field, while the week-start branch
                // below checks item.getJournalType().
                if(journalType == 4) {
                    bundle.putString("template_type", "Dynamic_Planner");
                } else if(journalType == 1){
                    bundle.putString("template_type", "Pages");
                } else {
                    bundle.putString("template_type", "Planner");
                }

                intent.putExtra("bundle", bundle);

                if(item.getJournalType() == 4){
                    Analytics2 tracker = new Analytics2();
                    tracker.journal = item;
                    tracker.intent = intent;
                    tracker.launcher = this;
                    showWeekStartDialog(activity, item, tracker);
                } else {
                    activity.startActivityForResult(intent, 111);
                }
            }
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Step after all images are present: makes sure journal exists, numbers pages 1, 2, 3 and so
     * on as uniquePageId, gives each a random pageId, attaches journalObjects to journal, and
     * starts SVG preparation for the distinct planner SVG URLs with SvgDownloadCallback. With no
     * pages nothing is prepared. The loading dialog is dismissed whenever the activity check
     * passes.
     */
    public final void onAllPagesReady() {
        if (!AppUtils2.isContextAlive(activity)) {
            return;
        }
        if (journal == null) {
            journal = new MultiPageJsonList();
        }
        if (journal != null) {
            if (journalObjects != null && journalObjects.size() > 0) {

                for (PageTemplate temp_page : journalObjects) {
                    if (temp_page != null) {
                        // indexOf returns the first equal page, so the number matches the page's
                        // position as long as no two pages are equal.
                        temp_page.setUniquePageId(journalObjects.indexOf(temp_page) + 1);
                    }
                }

                for (PageTemplate temp_page : journalObjects) {
                    if (temp_page != null) {
                        temp_page.setPageId(UUID.randomUUID().toString());
                    }
                }

                journal.setJsonListObjArrayList(journalObjects);

                ArrayList<String> svgUrls = new ArrayList<>();
                for (PageTemplate mainItem : journalObjects) {
                    if(mainItem.getPlannerJson() != null) {
                        for (PlannerSticker subItem : mainItem.getPlannerJson()) {
                            // URLs may repeat or be null; the HashSet below removes repeats but
                            // does not keep page order.
                            svgUrls.add(subItem.getSvgUrl());
                        }
                    }
                }
                HashSet<String> uniqueSvgUrls = new HashSet<>(svgUrls);
                SvgPlannerUtils.startPrepareTask(activity, new ArrayList<>(uniqueSvgUrls), new SvgDownloadCallback(this, 0));

            }
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public final void onError(String error) {
        if (!AppUtils2.isContextAlive(activity)) {
            return;
        }
        if (error.isEmpty()) {
            if (AppUtils2.isContextAlive(activity)) {
                showConnectionError();
            }
            return;
        }
        AppUtils2.logError("EditSActivity Screen ", "fontVerifySuccessfully()", "Font-onError() ",
                "Font Not Found : Json_id : " + jsonId + " URL : " + error, -1, "InvitationMaker ", "Font Not Found");
        if (jsonId == 0) {
            FontConfig fontList = FontConfigManager.getInstance().getFontConfig();
            ArrayList<FontCatalog> onlineFonts = new ArrayList<>();
            if (fontList != null && fontList.getData() != null && fontList.getData().getFontFamily() != null
                    && BundleUtils.getFontFamilyCount(fontList) > 0) {
                onlineFonts.addAll(fontList.getData().getFontFamily());
            }
            ArrayList<FontItem> missingFonts = new ArrayList<>();
            if (journalObjects != null && journalObjects.size() > 0) {
                ArrayList<TextJson> textJsonList = new ArrayList<>();
                for (PageTemplate pageItem : journalObjects) {
                    if (pageItem != null && pageItem.getTextJson() != null) {
                        textJsonList.addAll(pageItem.getTextJson());
                    }
                }
                if (textJsonList.size() > 0) {
                    textLoop:
                    for (TextJson item : textJsonList) {
                        if (item.getFontName() != null && !item.getFontName().isEmpty()) {
                            String fileName = item.getFontName().substring(item.getFontName().lastIndexOf("/") + 1);
                            String extension = fileName.substring(fileName.lastIndexOf(".") + 1);
                            String name = fileName.length() > 0 && fileName.contains(".") ? fileName.substring(0, fileName.lastIndexOf(".")) : fileName;
                            if (extension != null && !extension.isEmpty() && name != null && !name.isEmpty()) {
                                fileName = new StringBuilder(name).append(".").append(extension.toLowerCase()).toString();
                            }
                            String previousFile = item.getFontName();
                            for (FontCatalog font : onlineFonts) {
                                String fontFamilyName = font.getName();
                                for (FontItem font_item : font.getFontList()) {
                                    if (font_item.getFontFile().equals(fileName)) {
                                        String font_url = font_item.getFontUrl();
                                        item.setFontName(font_item.getFontUrl());
                                        // The labelled continue moves to the next text item on the
                                        // first match, skipping the fallback assignment below.
                                        continue textLoop;
                                    }
                                }
                            }
                            // Fall back to the bundled default font
                            item.setFontName("fonts/Open Sans Regular.ttf");
                        }
                    }
                }
                if (missingFonts.size() > 0) {
                    FontConfigManager.getInstance().downloadFontFiles(dedupeFontFiles(missingFonts), this);
                    return;
                }
                downloadImages();
                return;
            }
            // With no pages to fix there is nothing to continue with, so the connection error is
            // shown.
            showConnectionError();
            return;
        }
        if (AppUtils2.isContextAlive(activity)) {
            showConnectionError();
        }
    }

    /**
     * Shows the unable-to-connect message with its Retry action and closes the loading dialog;
     * does nothing once the activity is gone.
     */
    public final void showConnectionError() {
        if (!AppUtils2.isContextAlive(activity)) {
            return;
        }
        showSnackbar(activity.getString(R.string.err_no_unable_to_connect));
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Long Snackbar on anchorView whose Retry action is handled by ActionClickListener and drawn
     * in white. A missing anchor, dead activity or empty text shows nothing. The action button is
     * reached by casting the snackbar's first child to SnackbarContentLayout; any exception there
     * is logged and no snackbar appears.
     */
    public final void showSnackbar(String text) {
        try {
            if (anchorView == null) {
                return;
            }
            if (!AppUtils2.isActivityAlive(activity)) {
                return;
            }
            if (text == null || text.isEmpty()) {
                return;
            }

            Snackbar snackbar = Snackbar.make(anchorView, text, Snackbar.LENGTH_LONG);
            int snackbarColor = ColorResources.getColor(activity, R.color.white);
            ViewGroup snackbarView = (ViewGroup) snackbar.getView();
            SnackbarContentLayout contentLayout = (SnackbarContentLayout) snackbarView.getChildAt(0);
            Button actionButton = contentLayout.getActionView();
            actionButton.setTextColor(snackbarColor);

            snackbar.setAction("Retry", new ActionClickListener(2, this, snackbar));
            snackbar.show();
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Stores the activity and anchor, prepares the asset folder, copies launch extras into fields
     * and onto journal, parses the embedded pages and records their preview paths, then picks a
     * path by connectivity. Offline templates go straight to loadFonts, online ones show the
     * progress dialog and request the template, and with no network only the connection message is
     * shown.
     */
    public final void init(final Activity activily, final Intent intent, final View view) {
        this.activity = activily;
        this.anchorView = view;


        this.journal = new MultiPageJsonList();

        fileCache = new FileManager(activity);
        storageDir = fileCache.getRootDir() + "/" + PlanWizApplication.appNameNoSpaces;

        jsonId = intent.getIntExtra("json_id", 0);
        isOffline = intent.getIntExtra("is_offline", 0);
        multipleImagesObj = intent.getStringExtra("multiple_images_obj");
        multipleImgSequence = intent.getStringArrayListExtra("multiple_img_sequence");
        intent.getFloatExtra("old_card_width", -1.0f);
        intent.getFloatExtra("old_card_height", -1.0f);
        intent.getStringExtra("template_description");
        templateName = intent.getStringExtra("template_name");
        journalType = intent.getIntExtra("journal_type", 1);
        coverImg = intent.getStringExtra("cover_img");
        // getIntExtra returns -1 when the extra is absent, which later code treats as no active
        // template.
        templateActiveId = intent.getIntExtra("template_name_active", -1);
        categoryName = intent.getStringExtra("category_name");
        isFrom = intent.getStringExtra("is_from");
        searchText = intent.getStringExtra("search_text");
        isPro = intent.getIntExtra("is_pro", 0);

        if (journal != null) {
            journal.setJournalType(journalType);
            journal.setCoverImg(coverImg);
            journal.setTemplateNameActive(templateActiveId == -1 ? null : templateActiveId);
            journal.setTemplateName(templateName);
        }


        // Pages are read in the order of multipleImgSequence, trimming each id; a parse failure is
        // logged and keeps the pages read before it.
        final ArrayList<PageTemplate> obj = new ArrayList<>();
        if (multipleImagesObj != null && !multipleImagesObj.isEmpty() && multipleImgSequence != null && !multipleImgSequence.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(multipleImagesObj);
                for (String id : multipleImgSequence) {
                    JSONObject mainObj = jsonObject.getJSONObject(id.trim());
                    Gson gson = JsonUtils.getGson();
                    PageTemplate jsonedObj = gson.fromJson(mainObj.toString(), PageTemplate.class);
                    obj.add(jsonedObj);
                }
            } catch (Throwable ignore) {
                ignore.printStackTrace();
            }
        }
        // The list is replaced, so pages from an earlier init on this object are dropped.
        journalObjects = obj;

        if (!journalObjects.isEmpty() && journalObjects != null && saveFilePaths != null) {
            saveFilePaths.clear();
            if (journalObjects != null && !journalObjects.isEmpty()) {
                saveFilePaths.clear();
                for (final PageTemplate pagesObj : journalObjects) {
                    if (pagesObj != null) {
                        String loadingReplacer = "";
                        if (pagesObj.getSaveFilePath() != null && !pagesObj.getSaveFilePath().isEmpty()) {
                            loadingReplacer = pagesObj.getSaveFilePath();
                        }
                        // Without a saved file path the sample image is used
                        else if (pagesObj.getSampleImg() != null && !pagesObj.getSampleImg().isEmpty()) {
                            loadingReplacer = pagesObj.getSampleImg();
                        }

                        if (loadingReplacer != null && !loadingReplacer.isEmpty()) {
                            saveFilePaths.add(loadingReplacer);
                        }
                    }
                }
            }
        }


        // A network connection is required even for offline templates; without one nothing loads.
        if (AppUtils2.isNetworkAvailable(activity)) {
            if (isOffline == 1) {
                if (journal != null) {
                    // showProgress is set only on the online branch, so here the dialog appears
                    // only if an earlier run on this object set it.
                    showDownloadDialog();
                    loadFonts();
                }
            } else {
                showProgress = true;
                showDownloadDialog();
                requestJournal(jsonId);
            }
        } else {
            showSnackbar(activity.getString(R.string.err_no_unable_to_connect));
        }
    }

    /**
     * Builds and shows the non-cancelable progress dialog and stores its progress bar, percent
     * text and subtitle in fields that downloadImages updates. It does nothing without a live
     * activity, a network connection or showProgress. Each call creates a new dialog and clears
     * cancelled.
     */
    public final void showDownloadDialog() {

        if (!AppUtils2.isContextAlive(activity) || !AppUtils2.isNetworkAvailable(activity) || !showProgress) {
            return;
        }

        try {

            if (!AppUtils2.isContextAlive(activity)) {
                return;
            }

            cancelled = false;

            final LayoutInflater inflater = LayoutInflater.from(activity);
            final View dialogView = inflater.inflate(R.layout.dialog_download, null);

            TextView cancelTxt = dialogView.findViewById(R.id.txtCancel);
            progressBar = dialogView.findViewById(R.id.progressBar);
            progressText = dialogView.findViewById(R.id.txtProgress);
            subtitleView = dialogView.findViewById(R.id.txtDownloadSubtitle);
            TextView txtDownloadTitle = dialogView.findViewById(R.id.txtDownloadTitle);
            TextView txtMainTitle = dialogView.findViewById(R.id.txtMainTitle);

            // Tablets get larger text: 17sp for subtitle and download title, 22sp for main title,
            // cancel text and percentage.
            if(AppUtils2.isTablet(activity)){
                if(subtitleView != null) {
                    subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                }
                if (txtDownloadTitle != null) {
                    txtDownloadTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                }
                if(txtMainTitle != null) {
                    txtMainTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                }
                if(cancelTxt != null){
                    cancelTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                }
                if(progressText != null) {
                    progressText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                }
            }

            if(progressBar != null) progressBar.setMax(100);
            // The content view and transparent background are applied only when the dialog has a
            // window.
            loadingDialog = new androidx.activity.ComponentDialog(activity, android.R.style.Theme_Material_Dialog_NoActionBar_MinWidth);
            if (loadingDialog.getWindow() != null) {
                loadingDialog.setContentView(dialogView);
                loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            if (loadingDialog != null) {

                // Back presses do not close the dialog; the cancel text is wired to ClickHandler
                // with this launcher instead.
                loadingDialog.setCancelable(false);
                DecelerateInterpolator animation = DialogDismissUtils.interpolator;
                DialogDismissUtils.dismissDialogWithFlag(loadingDialog, false, new ErrorRunnable(10));

                if (cancelTxt != null) {
                    cancelTxt.setOnClickListener(new ClickHandler(this, 2));
                }

                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }

        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }

    }

    /**
     * Counts finished images. When successes reach totalImages it rewrites every page reference to
     * its file under storageDir, rebuilds imageUrls from the rewritten values, resets all
     * counters, and loads each through BitmapPool at immediate priority with ImageLoadCallback2
     * and ErrorHandler. A failure, or a success that does not complete the set, counts one attempt
     * toward the error check at the end.
     */
    public final void onImageFinished(boolean successStatus) {
        if (successStatus) {
            imageDoneCount++;
            if (totalImages == imageDoneCount) {
                if (journalObjects != null && journalObjects.size() > 0) {
                    for (PageTemplate temp_page : journalObjects) {
                        if (temp_page != null) {
                            if (temp_page.getBackgroundJson() != null && temp_page.getBackgroundJson().getBackgroundImage() != null && !temp_page.getBackgroundJson().getBackgroundImage().equals("")) {
                                String imageName = temp_page.getBackgroundJson().getBackgroundImage();
                                // Background names pass through FileUtils.cacheFileName before the
                                // path is built; the other kinds use their raw names.
                                imageName = FileUtils.cacheFileName(imageName);
                                temp_page.getBackgroundJson().setBackgroundImage(PathResolver.resolvePath(storageDir + "/" + imageName));
                            }
                            if (temp_page.getStickerJson() != null) {
                                for (StickerJson tempSticker : temp_page.getStickerJson()) {
                                    if (tempSticker.getStickerImage() != null && !tempSticker.getStickerImage().equals("")) {
                                        String imageName = tempSticker.getStickerImage();
                                        tempSticker.setStickerImage(PathResolver.resolvePath(storageDir + "/" + imageName));
                                    }
                                }
                            }

                            if (temp_page.getSvgStickerJson() != null) {
                                for (SvgSticker tempSticker : temp_page.getSvgStickerJson()) {
                                    if (tempSticker.getSvgName() != null && !tempSticker.getSvgName().equals("")) {
                                        String imageName = tempSticker.getSvgName();
                                        // SVG stickers get the local path in stickerImage and keep
                                        // svgName; the rebuild below collects stickerImage for
                                        // them.
                                        tempSticker.setStickerImage(PathResolver.resolvePath(storageDir + "/" + imageName));
                                    }
                                }
                            }
                            if(temp_page.getFrameJson() != null) {
                                if (temp_page.getFrameJson().getFrameImage() != null && !temp_page.getFrameJson().getFrameImage().equals("")) {
                                    String imageName = temp_page.getFrameJson().getFrameImage();
                                    temp_page.getFrameJson().setFrameImage(PathResolver.resolvePath(storageDir + "/" + imageName));

                                }
                            }

                            if (temp_page.getSampleImg() != null && !temp_page.getSampleImg().equals("")) {
                                String imageName = temp_page.getSampleImg();
                                temp_page.setSampleImg(PathResolver.resolvePath(storageDir + "/" + imageName));
                            }
                            if(temp_page.getPlannerJson() != null) {
                                for (PlannerSticker  svgObjet : temp_page.getPlannerJson()) {
                                    if (svgObjet.getSvgName() != null && !svgObjet.getSvgName().equals("")) {
                                        // Matches the name downloadImages stored: "cal.svg"
                                        // resolves to storageDir + "/cal_v3.svg".
                                        String imageName = svgObjet.getSvgName().replace(".svg", "_v3.svg");
                                        svgName = svgObjet.getSvgName();
                                        svgObjet.setSvgUrl(PathResolver.resolvePath(storageDir + "/" + imageName));
                                    }
                                }
                            }
                        }
                    }

                    final ArrayList<PageTemplate> item = journalObjects;
                    if (imageUrls != null) {
                        // Counters restart at 0 so the loading pass counts against the new
                        // totalImages from scratch.
                        imageUrls.clear();
                        totalImages = 0;
                        imageAttemptCount = 0;
                        attemptedCount = 0;
                        downloadedCount = 0;
                        imageDoneCount = 0;

                        if (item != null && item.size() > 0) {
                            for (PageTemplate temp_page : item) {
                                if (temp_page != null) {
                                    if(temp_page.getBackgroundJson() != null && temp_page.getBackgroundJson().getBackgroundImage() != null && !temp_page.getBackgroundJson().getBackgroundImage().isEmpty()){
                                        if (!imageUrls.contains(temp_page.getBackgroundJson().getBackgroundImage())) {
                                            imageUrls.add(temp_page.getBackgroundJson().getBackgroundImage());
                                        }
                                    }

                                    if(temp_page.getStickerJson() != null) {
                                        for (StickerJson stickerItem : temp_page.getStickerJson()) {
                                            if (stickerItem.getStickerImage() != null && !stickerItem.getStickerImage().isEmpty() && !imageUrls.contains(stickerItem.getStickerImage())) {
                                                imageUrls.add(stickerItem.getStickerImage());
                                            }
                                        }
                                    }

                                    if(temp_page.getSvgStickerJson() != null) {
                                        for (SvgSticker svgItem : temp_page.getSvgStickerJson()) {
                                            if (!svgItem.getSvgName().isEmpty() && svgItem.getLayer_index() != null) {
                                                if (!imageUrls.contains(svgItem.getStickerImage())) {
                                                    imageUrls.add(svgItem.getStickerImage());
                                                }
                                            }
                                        }
                                    }

                                    if(temp_page.getPlannerJson() != null) {
                                        for (PlannerSticker plannerItem : temp_page.getPlannerJson()) {
                                            if (plannerItem.getSvgUrl() != null && !plannerItem.getSvgUrl().isEmpty()) {
                                                if (!imageUrls.contains(plannerItem.getSvgUrl()))
                                                    imageUrls.add(plannerItem.getSvgUrl());
                                            }
                                        }
                                    }

                                    if(temp_page.getFrameJson() != null) {
                                        if (temp_page.getFrameJson().getFrameImage() != null && !temp_page.getFrameJson().getFrameImage().isEmpty()) {
                                            if (!imageUrls.contains(temp_page.getFrameJson().getFrameImage()))
                                                imageUrls.add(temp_page.getFrameJson().getFrameImage());
                                        }
                                    }

                                    if(temp_page.getSampleImg() != null){
                                        if(temp_page.getSampleImg() != null && !temp_page.getSampleImg().isEmpty()) {
                                            imageUrls.add(temp_page.getSampleImg());
                                        }
                                    }
                                }
                            }
                        }

                        //Copy to Linked Hash Set to remove Duplicates and we will copy back this filtered items
                        ArrayList<String> filteredUrls = new ArrayList<>(new LinkedHashSet<>(imageUrls));
                        imageUrls.clear();
                        imageUrls.addAll(filteredUrls);

                        totalImages = imageUrls.size();
                        for (String url : imageUrls) {
                            // One BitmapPool is created on first use and reused for later loads.
                            if(imageLoader == null) {
                                imageLoader = new BitmapPool(activity, 10);
                            }
                            imageLoader.loadWithTransitions(url,new ImageLoadCallback2(this,0), new ErrorHandler(this, 0),false, com.bumptech.glide.Priority.IMMEDIATE);
                        }
                        // Returning here means starting the loads is not counted as an attempt.
                        return;
                    }

                }
                // With no pages, completion stops here: nothing is loaded and no attempt is
                // counted.
                return;
            }
        }
        imageAttemptCount++;
        // Example with 3 files, two successes then a failure: imageDoneCount ends at 2 and
        // imageAttemptCount at 3, so the error shows. With a totalImages of 1, a single failure
        // shows it too.
        if (imageAttemptCount == totalImages && totalImages != imageDoneCount) {
            showConnectionError();
        }
    }

    /**
     * Checks the fonts of every text item before images are fetched. Catalog families come from
     * FontConfigManager when present; each text item goes through collectMissingFont, and fonts
     * not found are deduplicated and downloaded with this object as FontVerifyCallback, whose
     * onFontsReady reruns this method. When every font is found it moves on to downloadImages;
     * with no pages it shows the connection error.
     */
    public final void loadFonts() {
        FontConfig fontList = FontConfigManager.getInstance().getFontConfig();

        ArrayList<FontCatalog> onlineFonts = new ArrayList<>();
        if (fontList != null) {
            if (fontList.getData() != null) {
                if (fontList.getData().getFontFamily() != null) {
                    int totalFonts = BundleUtils.getFontFamilyCount(fontList);
                    if (totalFonts > 0) {
                        onlineFonts.addAll(fontList.getData().getFontFamily());
                    }
                }
            }
        }

        ArrayList<FontItem> missingFonts = new ArrayList<>();

        if (journalObjects != null && journalObjects.size() > 0) {
            ArrayList<TextJson> textJsonList = new ArrayList<>();
            for (PageTemplate pageItem : journalObjects) {
                if (pageItem != null && pageItem.getTextJson() != null) {
                    textJsonList.addAll(pageItem.getTextJson());
                }
            }
            if (textJsonList.size() > 0) {
                for (TextJson item : textJsonList) {
                    collectMissingFont(item, onlineFonts, missingFonts);
                }
            }
            if (missingFonts.size() > 0) {
                final int downloadCount = missingFonts.size();
                final ArrayList<FontItem> toDownload = dedupeFontFiles(missingFonts);
                FontConfigManager.getInstance().downloadFontFiles(toDownload, this);
            } else {
                downloadImages();
            }
        } else {
            showConnectionError();
        }
    }

    @Override
    public final void onError() {}

    /** init under the name the marketplace screen and the planner list call: loads the template and opens the editor. */
    public final void launch(Activity activity, Intent intent, View view) {
        // All work, including the network check and dialog, happens inside init; nothing is
        // returned or kept here.
        init(activity, intent, view);
    }
}
