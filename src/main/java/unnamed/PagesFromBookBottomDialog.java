/*
 * Shows a bottom sheet of page previews for a multi-page template and turns those pages into a
 * finished JournalTemplate that goes back through callback. Pages come from the launching Intent:
 * either the stored journal (offline or re-edit) or a JSON object whose entries are picked and
 * ordered by a key list. Each onStart runs verifyFonts, then downloadImages, whose first pass is
 * counted by onImageDownloaded and whose second pass of image loads is counted by onImageLoaded,
 * then prepareJournal; checkPlannerThenFinish and finishWithJournal deliver the result. The int
 * counters and imageUrls are shared by both image passes and reset when each pass starts.
 * setIntent has to run before the view is created, because onViewCreated reads every extra from
 * the stored Intent.
 */
package unnamed;

import com.bumptech.glide.Priority;
import android.app.Activity;
import android.app.Dialog;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.android.material.bottomsheet.BottomSheetDialog;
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
 * Bottom sheet fragment that also acts as its own click listener for the close, back and retry
 * buttons. It passes itself to ObFontConfigManager.downloadFonts, and font results come back
 * through the overridden onMessage and onError.
 */
public final class PagesFromBookBottomDialog extends BaseBottomSheetFragment implements View.OnClickListener, LoadCallback3 {
    public static final int DEFAULT_INT;
    /**
     * Ordered keys from the "multiple_img_sequence" extra. They pick which entries of
     * multipleImagesObj become pages and in what order.
     */
    public ArrayList imageSequence;
    public DataCallbacks callback;
    public RecyclerView previewRecycler;
    /**
     * Pages every step works on. The stored-journal branches refill this list in place (clear plus
     * addAll), while parseCachedPages swaps in a new list. onDestroy clears it and sets it to
     * null, so later callers check for null first.
     */
    public ArrayList pages;
    /**
     * One preview path per page, taking saveFilePath over sampleImg. Pages that have neither are
     * skipped, so positions here need not match positions in pages.
     */
    public ArrayList savedFilePaths;
    public Intent intent;
    public JournalDataAccess journalDb;
    public FileCache fileManager;
    public DateFormats imageCache;
    public ImageLoader imageLoader;
    /**
     * Folder that holds downloaded resources, built as a base directory plus "/" plus
     * PlanWizApplication.folderName. Each download, each existence check and each local file URI
     * is resolved under it.
     */
    public String downloadDir;
    public ImageView closeButton;
    public ImageView backButton;
    /**
     * Retry row. hideLoading makes it visible and showRetry hides it.
     */
    public LinearLayout btnReTry;
    /**
     * Loading row. showRetry makes it visible; it gets no click listener.
     */
    public LinearLayout btnLoading;
    /**
     * fetchPageData, hideLoading and finishWithJournal use only the first non-null of these hosts,
     * checked in this order, then fall back to the sheet's own progressDialog.
     */
    public BlankPageSheet progressFragment;
    public BookPreviewFragment pageFragment;
    public SampleImageListFragment templateFragment;
    public Context context;
    public SheetCallback loadingFragment;
    public ProgressBar progressBar;
    public View disableView;
    /**
     * Unique image names or URLs for the current pass, kept in first-seen order. In the first
     * pass, planner SVG names carry the "|_|" marker.
     */
    public ArrayList imageUrls;
    public CachedJsonRequest pageRequest;
    /**
     * Number of unique entries in the current pass. Both passes compare their counters against it
     * to decide when the pass is complete.
     */
    public int imageCount;
    /**
     * Successful loads in the second pass, counted by onImageLoaded. prepareJournal runs when this
     * reaches imageCount.
     */
    public int downloadCount;
    /**
     * Successful results in the first pass. When this reaches imageCount, paths are rewritten and
     * the second pass starts.
     */
    public int successCount;
    public int doneCount;
    /**
     * Every result, good or failed, in the second pass, counted by onImageLoaded.
     */
    public int finishedCount;
    /**
     * Template id sent to the server by fetchPageData. When it is 0, onMessage re-resolves fonts
     * instead of stopping at the retry state.
     */
    public int jsonId;
    /**
     * 1 means the pages come from the stored journal, so downloadImages skips downloading and goes
     * straight to prepareJournal.
     */
    public int isOffline;
    /**
     * Stored design id for a re-edit, read with a default of -1. Until an intent is read it keeps
     * Java's default of 0.
     */
    public int reEditId;
    public int isPortrait;
    public int isFreeTemplate;
    public int journalType;
    /**
     * Index of the page that finishWithJournal hands back. At -1 the first page is used.
     */
    public int selectedIndex;
    public String coverImage;
    public String jsonObj;
    public String templateDescription;
    /**
     * JSON object text whose members, named by imageSequence keys, each describe one page.
     */
    public String multipleImagesObj;
    public String catalogName;
    public String templateName;
    public boolean isReEdit;
    public boolean isFromMyDesign;
    public ProgressDialog progressDialog;
    public SamplePreviewAdapter adapter;
    public JournalTemplate journal;
    /**
     * Parsed from the "json_obj" extra. Only its catalog id is read, in finishWithJournal.
     */
    public PageDesign templateJson;

    static {
        DEFAULT_INT = 0;
    }

    /**
     * Sets every list to an empty instance so later code can add to them before any intent is
     * read. The context is stored here so initData can run before onAttach; onAttach later
     * replaces it with the attached host.
     */
    public static PagesFromBookBottomDialog newInstance(Context context) {
        PagesFromBookBottomDialog dialog = new PagesFromBookBottomDialog();
        dialog.multipleImagesObj = "";
        dialog.imageSequence = new ArrayList<>();
        dialog.isFreeTemplate = -1;
        dialog.pages = new ArrayList<>();
        dialog.savedFilePaths = new ArrayList<>();
        dialog.downloadDir = "";
        dialog.intent = null;
        dialog.progressFragment = null;
        dialog.pageFragment = null;
        dialog.templateFragment = null;
        dialog.loadingFragment = null;
        dialog.imageUrls = new ArrayList<>();
        dialog.imageCount = 0;
        dialog.downloadCount = 0;
        dialog.successCount = 0;
        dialog.doneCount = 0;
        dialog.finishedCount = 0;
        dialog.journalType = 1;
        dialog.selectedIndex = -1;
        dialog.isReEdit = false;
        dialog.progressDialog = null;
        dialog.context = context;
        return dialog;
    }

    /**
     * Must be called before onViewCreated: with a null intent the whole extras block there is
     * skipped and pages come only from parseCachedPages. catalogName later serves as the fallback
     * key for the category lookup in finishWithJournal.
     */
    public final void setIntent(Intent intent) {
        this.intent = intent;
        this.catalogName = intent.getStringExtra("catalog_name");
    }

    /**
     * Reads the same extras as onViewCreated and fills pages ahead of view creation. The flag is
     * stored for finishWithJournal, which on a re-edit returns the whole journal instead of a
     * single page.
     */
    public final void initData(boolean isReEdit) {
        this.isReEdit = isReEdit;
        this.journal = new JournalTemplate();
        this.imageLoader = new ImageLoader(this.context);
        this.fileManager = new FileCache(this.context);
        this.imageCache = new DateFormats(this.context);
        this.journalDb = new JournalDataAccess(this.context);
        // onViewCreated builds this path again from getBaseDir, and the later value is the one the
        // download code uses.
        this.downloadDir = this.fileManager.getFilesDirPath() + "/" + PlanWizApplication.folderName;
        if (this.intent != null) {
            this.jsonId = this.intent.getIntExtra("json_id", 0);
            this.isOffline = this.intent.getIntExtra("is_offline", 0);
            this.reEditId = this.intent.getIntExtra("re_edit_id", -1);
            this.intent.getIntExtra("is_my_design", 0);
            this.isFromMyDesign = this.intent.getBooleanExtra("is_come_from_my_design", false);
            this.multipleImagesObj = this.intent.getStringExtra("multiple_images_obj");
            this.imageSequence = this.intent.getStringArrayListExtra("multiple_img_sequence");
            this.isFreeTemplate = this.intent.getIntExtra("is_free_template", -1);
            this.intent.getFloatExtra("old_card_width", -1.0F);
            this.intent.getFloatExtra("old_card_height", -1.0F);
            this.templateDescription = this.intent.getStringExtra("template_description");
            this.templateName = this.intent.getStringExtra("template_name");
            this.isPortrait = this.intent.getIntExtra("is_portrait", -1);
            this.journalType = this.intent.getIntExtra("journal_type", 1);
            this.coverImage = this.intent.getStringExtra("cover_img");
            if (this.journal != null) {
                this.journal.setJournalType(this.journalType);
                this.journal.setCoverImg(this.coverImage);
                this.journal.setTemplateName(this.templateName);
            }

            this.jsonObj = this.intent.getStringExtra("json_obj");
            Objects.toString(this.imageSequence);
            // For a design opened from saved designs, the new journal is replaced by the stored
            // one. If reEditId is -1 or there is no data access object, journal becomes null, and
            // the branches below fall through to parseCachedPages.
            if (this.isFromMyDesign) {
                JournalTemplate savedJournal = null;
                if (this.journalDb != null && this.reEditId != -1) {
                    savedJournal = this.journalDb.getDesignById(this.reEditId, true);
                }
                this.journal = savedJournal;
            }
        }

        if (this.jsonObj != null && !this.jsonObj.isEmpty()) {
            this.templateJson = GsonProvider.getGson().fromJson(this.jsonObj, PageDesign.class);
        }

        // Both stored-journal branches copy the journal's pages into the existing list and return
        // early, so parseCachedPages runs only for a fresh template.
        if (this.isOffline == 1 && this.journal != null) {
            if (this.pages != null && this.journal.getJsonListObjArrayList() != null) {
                this.pages.clear();
                this.pages.addAll(this.journal.getJsonListObjArrayList());
            }
            return;
        }
        if (this.reEditId != -1 && this.journal != null) {
            if (this.pages != null && this.journal.getJsonListObjArrayList() != null) {
                this.pages.clear();
                this.pages.addAll(this.journal.getJsonListObjArrayList());
            }
            return;
        }
        this.pages = this.parseCachedPages();
    }

    /**
     * Walks imageSequence in order and converts each named member of multipleImagesObj to a
     * PageDesign with Gson. For example, the keys ["b","a"] give page b first and then page a. A
     * missing key makes getJSONObject throw, which ends the loop; the pages parsed so far are
     * kept. Null or empty input gives an empty list, never null.
     */
    public final ArrayList parseCachedPages() {
        ArrayList result = new ArrayList<>();
        if (this.multipleImagesObj != null && !this.multipleImagesObj.isEmpty() && this.imageSequence != null && this.imageSequence.size() > 0) {
            try {
                JSONObject root = new JSONObject(this.multipleImagesObj);
                for (String key : (ArrayList<String>) this.imageSequence) {
                    JSONObject pageObject = root.getJSONObject(key);
                    result.add(GsonProvider.getGson().fromJson(pageObject.toString(), PageDesign.class));
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // setStyle runs before super returns the dialog, so the BSDStyle theme applies to the
        // sheet this fragment creates.
        super.onCreate(bundle);
        this.setStyle(0, com.planner.journal.R.style.BSDStyle);
        this.setupSheet(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // The view is inflated without attaching it to the container. Inset handling is applied to
        // the main layout and the preview list.
        View view = inflater.inflate(com.planner.journal.R.layout.pw_fragment_pages_from_book_bottom_dialog, group, false);
        ViewUtils.setupInsets(view.findViewById(com.planner.journal.R.id.mainLayout), view.findViewById(com.planner.journal.R.id.previewImgRecycler));
        // These view fields are set to null again in onDestroyView, which is why every UI method
        // checks them for null first.
        this.closeButton = (ImageView) view.findViewById(com.planner.journal.R.id.btnClose);
        this.backButton = (ImageView) view.findViewById(com.planner.journal.R.id.btnBack);
        this.btnReTry = (LinearLayout) view.findViewById(com.planner.journal.R.id.btnReTry);
        this.btnLoading = (LinearLayout) view.findViewById(com.planner.journal.R.id.btnLoading);
        this.previewRecycler = (RecyclerView) view.findViewById(com.planner.journal.R.id.previewImgRecycler);
        this.progressBar = (ProgressBar) view.findViewById(com.planner.journal.R.id.progressBar);
        this.disableView = view.findViewById(com.planner.journal.R.id.layDisableView);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The sheet container is found inside the BottomSheetDialog and set up to be hideable, so
        // it can be dragged away.
        if (this.getDialog() != null && this.getDialog() instanceof BottomSheetDialog) {
            FrameLayout sheet = (FrameLayout) ((BottomSheetDialog) this.getDialog()).findViewById(com.planner.journal.R.id.design_bottom_sheet);
            if (sheet != null) {
                AppUtils.configureBottomSheets(sheet, 3, sheet, true, sheet).setHideable(true);
            }
        }

        // Repeats initData's setup, so pages are rebuilt from the intent each time the view is
        // created, whether or not initData ran.
        this.journal = new JournalTemplate();
        this.imageLoader = new ImageLoader(this.context);
        this.fileManager = new FileCache(this.context);
        this.imageCache = new DateFormats(this.context);
        this.journalDb = new JournalDataAccess(this.context);
        this.downloadDir = this.fileManager.getBaseDir() + "/" + PlanWizApplication.folderName;
        if (this.intent != null) {
            this.jsonId = this.intent.getIntExtra("json_id", 0);
            this.isOffline = this.intent.getIntExtra("is_offline", 0);
            this.reEditId = this.intent.getIntExtra("re_edit_id", -1);
            this.intent.getIntExtra("is_my_design", 0);
            this.isFromMyDesign = this.intent.getBooleanExtra("is_come_from_my_design", false);
            this.multipleImagesObj = this.intent.getStringExtra("multiple_images_obj");
            this.imageSequence = this.intent.getStringArrayListExtra("multiple_img_sequence");
            this.isFreeTemplate = this.intent.getIntExtra("is_free_template", -1);
            this.intent.getFloatExtra("old_card_width", -1.0F);
            this.intent.getFloatExtra("old_card_height", -1.0F);
            this.templateDescription = this.intent.getStringExtra("template_description");
            this.templateName = this.intent.getStringExtra("template_name");
            this.isPortrait = this.intent.getIntExtra("is_portrait", -1);
            this.journalType = this.intent.getIntExtra("journal_type", 1);
            this.coverImage = this.intent.getStringExtra("cover_img");
            if (this.journal != null) {
                this.journal.setJournalType(this.journalType);
                this.journal.setCoverImg(this.coverImage);
                this.journal.setTemplateName(this.templateName);
            }

            this.jsonObj = this.intent.getStringExtra("json_obj");
            Objects.toString(this.imageSequence);
            if (this.isFromMyDesign) {
                JournalTemplate savedJournal = null;
                if (this.journalDb != null && this.reEditId != -1) {
                    savedJournal = this.journalDb.getDesignById(this.reEditId, true);
                }
                this.journal = savedJournal;
            }
        }

        if (this.jsonObj != null && !this.jsonObj.isEmpty()) {
            this.templateJson = GsonProvider.getGson().fromJson(this.jsonObj, PageDesign.class);
        }

        // Unlike initData, a re-edit without a stored journal here falls back to parsing
        // multipleImagesObj instead of keeping the previous pages.
        if (this.isOffline == 1 && this.journal != null) {
            if (this.pages != null && this.journal.getJsonListObjArrayList() != null) {
                this.pages.clear();
                this.pages.addAll(this.journal.getJsonListObjArrayList());
            }
        } else if (this.reEditId != -1) {
            if (this.journal != null) {
                if (this.pages != null && this.journal.getJsonListObjArrayList() != null) {
                    this.pages.clear();
                    this.pages.addAll(this.journal.getJsonListObjArrayList());
                }
            } else {
                this.pages = this.parseCachedPages();
            }
        } else {
            this.pages = this.parseCachedPages();
        }

        // Example: three pages where the second has neither a saveFilePath nor a sampleImg give
        // only two savedFilePaths, so the second entry belongs to the third page.
        if (this.pages != null && !this.pages.isEmpty()) {
            if (this.pages != null && this.savedFilePaths != null) {
                this.savedFilePaths.clear();
                if (this.pages != null && this.pages.size() > 0 && this.savedFilePaths != null) {
                    this.savedFilePaths.clear();
                    for (PageDesign page : (ArrayList<PageDesign>) this.pages) {
                        if (page != null) {
                            String saveFilePath;
                            if (page.getSaveFilePath() != null && !page.getSaveFilePath().isEmpty()) {
                                saveFilePath = page.getSaveFilePath();
                            } else if (page.getSampleImg() != null && !page.getSampleImg().isEmpty()) {
                                saveFilePath = page.getSampleImg();
                            } else {
                                saveFilePath = "";
                            }

                            if (saveFilePath != null && !saveFilePath.isEmpty()) {
                                this.savedFilePaths.add(saveFilePath);
                            }
                        }
                    }
                }
            }

            // The adapter is created only when there are pages, so an empty template leaves the
            // list without an adapter while the layout manager below is still set.
            if (this.previewRecycler != null) {
                Activity activity = (Activity) this.context;
                ImageLoader loader = new ImageLoader(this.context);
                this.adapter = new SamplePreviewAdapter(activity, this.previewRecycler, loader, this.pages, this.isFreeTemplate, this.templateName, this.templateDescription, this.isPortrait);
                this.previewRecycler.setAdapter(this.adapter);
                this.adapter.loadingListener = new CallbackDispatcher(this, 27);
            }
        }

        // Tablets get a three-column staggered grid and phones a single linear list. Both scroll
        // vertically, since 1 is the VERTICAL orientation for both managers.
        if (AppUtils2.isTablet(this.getActivity())) {
            StaggeredGridLayoutManager gridManager = new StaggeredGridLayoutManager(3, 1);
            this.previewRecycler.setLayoutManager(gridManager);
        } else {
            LinearLayoutManager linearManager = new LinearLayoutManager(this.context, 1, false);
            this.previewRecycler.setLayoutManager(linearManager);
        }

        // Only close, back and retry get listeners. The loading row stays inert.
        if (this.closeButton != null) {
            this.closeButton.setOnClickListener(this);
        }

        if (this.backButton != null) {
            this.backButton.setOnClickListener(this);
        }

        if (this.btnReTry != null) {
            this.btnReTry.setOnClickListener(this);
        }

    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id != com.planner.journal.R.id.btnBack && id != com.planner.journal.R.id.btnClose) {
            if (id == com.planner.journal.R.id.btnReTry) {
                if (!AppUtils2.isNetworkAvailable((Activity) this.context) && this.isOffline != 1 && this.reEditId == -1) {
                    this.fetchPageData(this.jsonId);
                    return;
                }

                if (this.isOffline == 1) {
                    if (this.journal != null) {
                        this.showRetry();
                        this.verifyFonts();
                        return;
                    }
                } else {
                    if (this.reEditId == -1) {
                        this.showRetry();
                        this.fetchPageData(this.jsonId);
                        return;
                    }

                    if (this.journal != null) {
                        this.showRetry();
                        this.verifyFonts();
                        return;
                    }
                }
            }
        } else {
            try {
                // isAdded keeps a detached fragment from being dismissed; any failure during
                // teardown is only logged.
                if (this.isAdded()) {
                    this.dismissAllowingStateLoss();
                    this.onDestroy();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps the first FontItem for each font file name and preserves input order. For example,
     * [a.ttf, b.ttf, a.ttf] gives [a.ttf, b.ttf]. An item whose file name is null never matches an
     * earlier one, so each such item is kept.
     */
    public static ArrayList dedupeFontFiles(ArrayList fonts) {
        ArrayList result = new ArrayList<>();

        nextFont:
        for (FontItem font : (ArrayList<FontItem>) fonts) {
            String fontFile = font.getFontFile();
            for (FontItem added : (ArrayList<FontItem>) result) {
                if (added != null && added.getFontFile() != null && added.getFontFile().equals(fontFile)) {
                    continue nextFont;
                }
            }

            result.add(font);
        }

        return result;
    }

    /**
     * Reduces the text's font name to its last path segment with a lowercased extension and looks
     * that file name up in every catalog. For example, "fonts/Roboto-Bold.TTF" becomes
     * "Roboto-Bold.ttf". On the first exact match the text's font name is set to that font's URL.
     * Otherwise a FontItem built from fontBaseUrl plus the file name is added to missingFonts, and
     * the text is left unchanged.
     */
    public static void resolveFontUrl(TextSticker text, ArrayList catalogs, ArrayList missingFonts) {
        if (text != null && text.getFontName() != null && !text.getFontName().isEmpty()) {
            String fileName = text.getFontName().substring(text.getFontName().lastIndexOf("/") + 1);
            String extension = fileName.substring(fileName.lastIndexOf(".") + 1);
            String baseName;
            if (fileName.length() > 0 && fileName.contains(".")) {
                baseName = fileName.substring(0, fileName.lastIndexOf("."));
            } else {
                baseName = fileName;
            }

            if (extension != null && !extension.isEmpty() && baseName != null && !baseName.isEmpty()) {
                fileName = new StringBuilder().append(baseName).append(".").append(extension.toLowerCase()).toString();
            }

            text.getFontName();
            // Catalogs are searched in list order, so when two catalogs hold the same file name
            // the first one's URL wins.
            for (FontCatalog catalog : (ArrayList<FontCatalog>) catalogs) {
                catalog.getName();
                for (FontItem font : catalog.getFontList()) {
                    if (font != null && font.getFontFile() != null && font.getFontFile().equals(fileName)) {
                        font.getFontUrl();
                        text.setFontName(font.getFontUrl());
                        return;
                    }
                }
            }

            FontItem missing = new FontItem();
            missing.setFontUrl(AppConstants.fontBaseUrl + fileName);
            missing.setFontFile(fileName);
            missing.setFontName("Text");
            missingFonts.add(missing);
        }

    }

    /**
     * Entry point of the preparation pipeline, called from onStart and from retry. Catalogs come
     * from the cached font JSON; if that cache is empty, every named font is treated as missing.
     * Text font names that match a catalog are rewritten in place. Missing fonts are downloaded
     * once each, and the flow continues in this object's font callbacks rather than here. With no
     * missing fonts it goes straight on to downloadImages, and with no pages it shows the retry
     * state.
     */
    public final void verifyFonts() {
        FontResponse fontResponse = ObFontConfigManager.getInstance().loadCachedFontJson();
        ArrayList catalogs = new ArrayList<>();
        if (fontResponse != null && fontResponse.getData() != null && fontResponse.getData().getFontFamily() != null && BundleFactory.getFontFamilyCount(fontResponse) > 0) {
            catalogs.addAll(fontResponse.getData().getFontFamily());
        }

        ArrayList missingFonts = new ArrayList<>();
        if (this.pages != null && this.pages.size() > 0) {
            ArrayList texts = new ArrayList<>();
            for (PageDesign page : (ArrayList<PageDesign>) this.pages) {
                if (page != null && page.getTextJson() != null) {
                    texts.addAll(page.getTextJson());
                }
            }

            if (texts.size() > 0) {
                for (TextSticker text : (ArrayList<TextSticker>) texts) {
                    resolveFontUrl(text, catalogs, missingFonts);
                }
            }

            if (missingFonts.size() > 0) {
                ObFontConfigManager.getInstance().downloadFonts(dedupeFontFiles(missingFonts), this);
                return;
            }
            this.downloadImages();
            return;
        }
        this.hideLoading();
    }

    public final void downloadImages() {
        // Stored journals already hold resolved resources, so only fresh templates download
        // images.
        if (this.isOffline == 1 || this.reEditId != -1) {
            this.prepareJournal();
            return;
        }

        ArrayList pageList = this.pages;
        // All five counters are reset at the start of the pass, so results left over from an
        // earlier run start from zero.
        if (this.imageUrls != null) {
            this.imageUrls.clear();
            this.imageCount = 0;
            this.doneCount = 0;
            this.finishedCount = 0;
            this.downloadCount = 0;
            this.successCount = 0;
            if (pageList != null && pageList.size() > 0) {
                for (PageDesign page : (ArrayList<PageDesign>) pageList) {
                    if (page != null) {
                        if (page.getBackgroundJson() != null && page.getBackgroundJson().getBackgroundImage() != null && !page.getBackgroundJson().getBackgroundImage().isEmpty() && !this.imageUrls.contains(page.getBackgroundJson().getBackgroundImage())) {
                            this.imageUrls.add(page.getBackgroundJson().getBackgroundImage());
                        }

                        if (page.getStickerJson() != null) {
                            for (Sticker2 sticker : page.getStickerJson()) {
                                if (sticker.getStickerImage() != null && !sticker.getStickerImage().isEmpty() && !this.imageUrls.contains(sticker.getStickerImage())) {
                                    this.imageUrls.add(sticker.getStickerImage());
                                }
                            }
                        }

                        if (page.getSvgStickerJson() != null) {
                            for (SvgStickerJson svgSticker : page.getSvgStickerJson()) {
                                if (!svgSticker.getSvgName().isEmpty() && svgSticker.getLayer_index() != null && !this.imageUrls.contains(svgSticker.getSvgName())) {
                                    this.imageUrls.add(svgSticker.getSvgName());
                                }
                            }
                        }

                        if (page.getPlannerJson() != null) {
                            for (PlannerJson planner : page.getPlannerJson()) {
                                if (planner.getSvgName() != null && !planner.getSvgName().isEmpty() && !this.imageUrls.contains(planner.getSvgName())) {
                                    // the marker flags planner svgs, which are stored under a "_v2" file name
                                    this.imageUrls.add(planner.getSvgName() + "|_|");
                                }
                            }
                        }

                        if (page.getFrameJson() != null && page.getFrameJson().getFrameImage() != null && !page.getFrameJson().getFrameImage().isEmpty() && !this.imageUrls.contains(page.getFrameJson().getFrameImage())) {
                            this.imageUrls.add(page.getFrameJson().getFrameImage());
                        }

                        if (page.getSampleImg() != null && page.getSampleImg() != null && !page.getSampleImg().isEmpty()) {
                            this.imageUrls.add(page.getSampleImg());
                        }
                    }
                }
            }

            // A LinkedHashSet removes the duplicates that contains() let through, such as sample
            // images and marked planner names, while keeping first-seen order.
            LinkedHashSet uniqueUrls = new LinkedHashSet<>(this.imageUrls);
            ArrayList uniqueList = new ArrayList<>(uniqueUrls);
            this.imageUrls.clear();
            this.imageUrls.addAll(uniqueList);
            // With no image to fetch, the journal is assembled straight away.
            if (this.imageUrls.isEmpty()) {
                this.prepareJournal();
                return;
            }
            // imageCount is set inside this expression. The list is not empty here, so the
            // division never divides by zero; with 5 entries the step is 16.
            int progressStep = 80 / (this.imageCount = this.imageUrls.size());
            // The loop runs over a copy, so any change to imageUrls made by a result callback
            // during the loop cannot disturb the iteration.
            for (String entry : new ArrayList<String>((ArrayList<String>) this.imageUrls)) {
                // When fileManager is null or resourceBaseUrl is empty, an entry is neither
                // fetched nor counted.
                if (this.fileManager != null) {
                    String baseUrl = AppConstants.resourceBaseUrl;
                    if (baseUrl != null && !baseUrl.isEmpty()) {
                        String fileName = entry;
                        boolean isPlannerSvg;
                        if (fileName.contains("|_|")) {
                            fileName = fileName.replace("|_|", "");
                            isPlannerSvg = true;
                        } else {
                            isPlannerSvg = false;
                        }

                        String url;
                        // Full https addresses are fetched as they are and stored under their last
                        // path segment (47 is the code of '/'). Bare names are joined to
                        // resourceBaseUrl with spaces encoded. For example, "my pic.png" is
                        // fetched as base plus "my%20pic.png" and stored as "my pic.png".
                        if (fileName.startsWith("https://")) {
                            String lastSegment = fileName.substring(fileName.lastIndexOf(47) + 1);
                            url = fileName;
                            fileName = lastSegment;
                        } else {
                            url = (AppConstants.resourceBaseUrl + fileName).replace(" ", "%20");
                        }

                        if (isPlannerSvg) {
                            fileName = fileName.replace(".svg", "_v2.svg");
                        }

                        FileCache.createDirectory(this.downloadDir);
                        boolean exists = FileCache.exists2(this.downloadDir + "/" + fileName);
                        String dir = this.downloadDir;
                        // For a file that is not yet on disk, a download request is built with a
                        // result holder bound to this sheet, and the loop moves on without
                        // counting it here.
                        if (!exists) {
                            DownloadRequest request = ImageUtils.createRequestInfo(url, dir, fileName).build();
                            request.config = new ConfigHolder(6);
                            request.setCallback(new RemoteConfigHolder(this));
                            continue;
                        }

                        FileUtils.toFileUri(this.downloadDir + "/" + fileName);
                        // A file already on disk counts right away as a successful first-pass
                        // result, so when every file is present the pass completes during this
                        // loop.
                        this.onImageDownloaded(true);
                    }
                }
            }
        }

    }

    /**
     * Counts one first-pass result. When successCount reaches imageCount, every resource path on
     * every page is rewritten to a file URI under downloadDir. A second pass then loads each of
     * those URIs through imageLoader at IMMEDIATE priority, and its results are counted by
     * onImageLoaded. The final success returns before doneCount is incremented.
     */
    public final void onImageDownloaded(boolean success) {
        // Example with three files and one failure: success, success, failure leaves successCount
        // at 2 and doneCount at 3, which triggers the retry state below.
        if (success) {
            ++this.successCount;
            if (this.imageCount == this.successCount) {
                ArrayList pageList = this.pages;
                if (pageList != null && pageList.size() > 0) {
                    for (PageDesign page : (ArrayList<PageDesign>) this.pages) {
                        if (page != null) {
                            if (page.getBackgroundJson() != null && page.getBackgroundJson().getBackgroundImage() != null && !page.getBackgroundJson().getBackgroundImage().equals("")) {
                                String backgroundImage = page.getBackgroundJson().getBackgroundImage();
                                // An https address was saved under its last path segment, as each name below.
                                backgroundImage = FileUtils.cacheFileName(backgroundImage);
                                page.getBackgroundJson().setBackgroundImage(FileUtils.toFileUri(this.downloadDir + "/" + backgroundImage));
                            }

                            if (page.getStickerJson() != null) {
                                for (Sticker2 sticker : page.getStickerJson()) {
                                    if (sticker.getStickerImage() != null && !sticker.getStickerImage().equals("")) {
                                        String stickerImage = sticker.getStickerImage();
                                        stickerImage = FileUtils.cacheFileName(stickerImage);
                                        sticker.setStickerImage(FileUtils.toFileUri(this.downloadDir + "/" + stickerImage));
                                    }
                                }
                            }

                            if (page.getSvgStickerJson() != null) {
                                for (SvgStickerJson svgSticker : page.getSvgStickerJson()) {
                                    if (svgSticker.getSvgName() != null && !svgSticker.getSvgName().equals("")) {
                                        String svgName = svgSticker.getSvgName();
                                        svgName = FileUtils.cacheFileName(svgName);
                                        // For SVG stickers the file URI is written into
                                        // stickerImage and svgName is kept. The second pass reads
                                        // stickerImage for these entries.
                                        svgSticker.setStickerImage(FileUtils.toFileUri(this.downloadDir + "/" + svgName));
                                    }
                                }
                            }

                            if (page.getFrameJson() != null && page.getFrameJson().getFrameImage() != null && !page.getFrameJson().getFrameImage().equals("")) {
                                String frameImage = page.getFrameJson().getFrameImage();
                                frameImage = FileUtils.cacheFileName(frameImage);
                                page.getFrameJson().setFrameImage(FileUtils.toFileUri(this.downloadDir + "/" + frameImage));
                            }

                            if (page.getSampleImg() != null && !page.getSampleImg().equals("")) {
                                String sampleImg = page.getSampleImg();
                                sampleImg = FileUtils.cacheFileName(sampleImg);
                                page.setSampleImg(FileUtils.toFileUri(this.downloadDir + "/" + sampleImg));
                            }

                            if (page.getPlannerJson() != null) {
                                for (PlannerJson planner : page.getPlannerJson()) {
                                    if (planner.getSvgName() != null && !planner.getSvgName().equals("")) {
                                        // The URI goes into svgUrl while svgName keeps the bare
                                        // name. The second pass and prepareJournal both read
                                        // svgUrl.
                                        String fileName = planner.getSvgName().replace(".svg", "_v2.svg");
                                        fileName = FileUtils.cacheFileName(fileName);
                                        planner.getSvgName();
                                        planner.setSvgUrl(FileUtils.toFileUri(this.downloadDir + "/" + fileName));
                                    }
                                }
                            }
                        }
                    }

                    // The counters are reset again here, so the first pass's counts are gone by
                    // the time the second pass starts counting.
                    ArrayList resolvedPages = this.pages;
                    if (this.imageUrls != null) {
                        this.imageUrls.clear();
                        this.imageCount = 0;
                        this.doneCount = 0;
                        this.finishedCount = 0;
                        this.downloadCount = 0;
                        this.successCount = 0;
                        if (resolvedPages != null && resolvedPages.size() > 0) {
                            for (PageDesign page : (ArrayList<PageDesign>) resolvedPages) {
                                if (page != null) {
                                    if (page.getBackgroundJson() != null && page.getBackgroundJson().getBackgroundImage() != null && !page.getBackgroundJson().getBackgroundImage().isEmpty() && !this.imageUrls.contains(page.getBackgroundJson().getBackgroundImage())) {
                                        this.imageUrls.add(page.getBackgroundJson().getBackgroundImage());
                                    }

                                    if (page.getStickerJson() != null) {
                                        for (Sticker2 sticker : page.getStickerJson()) {
                                            if (sticker.getStickerImage() != null && !sticker.getStickerImage().isEmpty() && !this.imageUrls.contains(sticker.getStickerImage())) {
                                                this.imageUrls.add(sticker.getStickerImage());
                                            }
                                        }
                                    }

                                    if (page.getSvgStickerJson() != null) {
                                        for (SvgStickerJson svgSticker : page.getSvgStickerJson()) {
                                            if (!svgSticker.getSvgName().isEmpty() && svgSticker.getLayer_index() != null && !this.imageUrls.contains(svgSticker.getStickerImage())) {
                                                this.imageUrls.add(svgSticker.getStickerImage());
                                            }
                                        }
                                    }

                                    if (page.getPlannerJson() != null) {
                                        for (PlannerJson planner : page.getPlannerJson()) {
                                            if (planner.getSvgUrl() != null && !planner.getSvgUrl().isEmpty() && !this.imageUrls.contains(planner.getSvgUrl())) {
                                                this.imageUrls.add(planner.getSvgUrl());
                                            }
                                        }
                                    }

                                    if (page.getFrameJson() != null && page.getFrameJson().getFrameImage() != null && !page.getFrameJson().getFrameImage().isEmpty() && !this.imageUrls.contains(page.getFrameJson().getFrameImage())) {
                                        this.imageUrls.add(page.getFrameJson().getFrameImage());
                                    }

                                    if (page.getSampleImg() != null && page.getSampleImg() != null && !page.getSampleImg().isEmpty()) {
                                        this.imageUrls.add(page.getSampleImg());
                                    }
                                }
                            }
                        }

                        LinkedHashSet uniqueUrls = new LinkedHashSet<>(this.imageUrls);
                        ArrayList uniqueList = new ArrayList<>(uniqueUrls);
                        this.imageUrls.clear();
                        this.imageUrls.addAll(uniqueList);
                        // imageCount now counts unique local URIs. onImageLoaded compares
                        // downloadCount and finishedCount against this number.
                        this.imageCount = this.imageUrls.size();
                        for (String url : (ArrayList<String>) this.imageUrls) {
                            // The loader is created again when onDestroy has already cleared it.
                            if (this.imageLoader == null) {
                                this.imageLoader = new ImageLoader(this.context);
                            }

                            this.imageLoader.loadWithFadeTarget(url, new ImageLoadCallback3(this, 19), new ImageErrorCallback(this, 7), true, Priority.IMMEDIATE);
                        }
                        return;
                    }
                }
            }
        }

        // doneCount counts every result, successful or not. The retry state is shown only when all
        // results are in and at least one failed.
        int done = ++this.doneCount;
        int total = this.imageCount;
        if (done == total && total != this.successCount) {
            this.hideLoading();
        }

    }

    @Override
    public final void onStart() {
        // The whole pipeline reruns on every start, including after the sheet returns from the
        // background, so counters are reset and fonts and images are checked again.
        super.onStart();
        if (AppUtils2.isContextAlive(this.context)) {
            this.verifyFonts();
        }
    }

    @Override
    public final void onMessage(String url) {
        if (AppUtils2.isContextAlive(this.context)) {
            if (!url.isEmpty()) {
                AppUtils2.logError("EditSActivity Screen ", "fontVerifySuccessfully()", "Font-onError() ", "Font Not Found : Json_id : " + this.jsonId + " URL : " + url, -1, "InvitationMaker ", "Font Not Found");
                // With jsonId 0, fonts are resolved again, and any text with no catalog match gets
                // the bundled default, so every text leaves with a usable font name.
                if (this.jsonId == 0) {
                    FontResponse fontResponse = ObFontConfigManager.getInstance().loadCachedFontJson();
                    ArrayList catalogs = new ArrayList<>();
                    if (fontResponse != null && fontResponse.getData() != null && fontResponse.getData().getFontFamily() != null && BundleFactory.getFontFamilyCount(fontResponse) > 0) {
                        catalogs.addAll(fontResponse.getData().getFontFamily());
                    }

                    ArrayList missingFonts = new ArrayList<>();
                    if (this.pages != null && this.pages.size() > 0) {
                        ArrayList texts = new ArrayList<>();
                        for (PageDesign page : (ArrayList<PageDesign>) this.pages) {
                            if (page != null && page.getTextJson() != null) {
                                texts.addAll(page.getTextJson());
                            }
                        }

                        if (texts.size() > 0) {
                            nextText:
                            for (TextSticker text : (ArrayList<TextSticker>) texts) {
                                if (text.getFontName() != null && !text.getFontName().isEmpty()) {
                                    String fileName = text.getFontName().substring(text.getFontName().lastIndexOf("/") + 1);
                                    String extension = fileName.substring(fileName.lastIndexOf(".") + 1);
                                    String baseName;
                                    if (fileName.length() > 0 && fileName.contains(".")) {
                                        baseName = fileName.substring(0, fileName.lastIndexOf("."));
                                    } else {
                                        baseName = fileName;
                                    }

                                    if (extension != null && !extension.isEmpty() && baseName != null && !baseName.isEmpty()) {
                                        fileName = new StringBuilder().append(baseName).append(".").append(extension.toLowerCase()).toString();
                                    }

                                    text.getFontName();
                                    for (FontCatalog catalog : (ArrayList<FontCatalog>) catalogs) {
                                        catalog.getName();
                                        for (FontItem font : catalog.getFontList()) {
                                            if (font.getFontFile().equals(fileName)) {
                                                font.getFontUrl();
                                                text.setFontName(font.getFontUrl());
                                                continue nextText;
                                            }
                                        }
                                    }

                                    // fall back to the bundled default font
                                    text.setFontName("fonts/Open Sans Regular.ttf");
                                }
                            }
                        }

                        // This loop adds nothing to missingFonts, so when there are pages the flow
                        // continues to downloadImages.
                        if (missingFonts.size() > 0) {
                            ObFontConfigManager.getInstance().downloadFonts(dedupeFontFiles(missingFonts), this);
                            return;
                        }
                        this.downloadImages();
                        return;
                    }
                    this.hideLoading();
                    return;
                }

                if (AppUtils2.isContextAlive(this.context)) {
                    this.hideLoading();
                }
            } else if (AppUtils2.isContextAlive(this.context)) {
                this.hideLoading();
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public final void onLoadFinished() {
    }

    @Override
    public final void onError() {
    }

    /**
     * Hides the progress bar, both rows and the disable overlay, then stamps ids on the pages and
     * starts preparing planner SVGs. The next step runs in the PlannerPrepareCallback passed here.
     * With no pages, only the controls are hidden and nothing is handed on.
     */
    public final void prepareJournal() {
        if (AppUtils2.isContextAlive(this.context)) {
            if (this.progressBar != null && this.disableView != null && this.btnReTry != null && this.btnLoading != null) {
                this.progressBar.setVisibility(8);
                this.btnLoading.setVisibility(8);
                this.disableView.setVisibility(8);
                this.btnReTry.setVisibility(8);
            }

            if (this.journal == null) {
                this.journal = new JournalTemplate();
            }

            if (this.journal != null && this.pages != null && this.pages.size() > 0) {
                for (PageDesign page : (ArrayList<PageDesign>) this.pages) {
                    if (page != null) {
                        // uniquePageId is the 1-based position. indexOf returns the first match,
                        // so a page object listed twice ends up with its first position.
                        page.setUniquePageId(this.pages.indexOf(page) + 1);
                    }
                }

                for (PageDesign page : (ArrayList<PageDesign>) this.pages) {
                    if (page != null) {
                        // A new random pageId is assigned on every run, so ids differ each time
                        // the pipeline completes.
                        page.setPageId(UUID.randomUUID().toString());
                    }
                }

                this.journal.setJsonListObjArrayList(this.pages);
                // mainUUID is the page's index added to the current time in milliseconds, written
                // as decimal text. With a time of 1000000, pages get "1000000", "1000001", and so
                // on.
                long currentTimeMillis = System.currentTimeMillis();
                if (this.journal != null && this.journal.getJsonListObjArrayList() != null && !this.journal.getJsonListObjArrayList().isEmpty()) {
                    for (PageDesign page : this.journal.getJsonListObjArrayList()) {
                        if (page != null) {
                            page.setMainUUID(String.valueOf(this.journal.getJsonListObjArrayList().indexOf(page) + currentTimeMillis));
                        }
                    }
                }

                // Collects every planner's svgUrl from every page. The HashSet removes duplicates
                // but loses order before the list goes to the preparation task.
                ArrayList svgUrls = new ArrayList<>();
                for (PageDesign page : (ArrayList<PageDesign>) this.pages) {
                    if (page.getPlannerJson() != null) {
                        for (PlannerJson planner : page.getPlannerJson()) {
                            svgUrls.add(planner.getSvgUrl());
                        }
                    }
                }

                svgUrls.size();
                Context ctx = this.context;
                HashSet uniqueUrls = new HashSet<>(svgUrls);
                SvgPlannerUtils.startPrepareTask(ctx, new ArrayList<>(uniqueUrls), new PlannerPrepareCallback(this, 6));
            }
        }
    }

    /**
     * A one-page journal is finished at once. Otherwise, if the first page's first planner exists,
     * a DelayedRefreshTask runs on a new single-thread executor and reports through a
     * DispatchCallback carrying the journal. shutdown after execute lets the queued task finish
     * and then ends the thread.
     */
    public final void checkPlannerThenFinish(JournalTemplate journal) {
        if (this.pages.size() == 1) {
            this.finishWithJournal(journal);
        } else if (AppUtils2.isContextAlive(this.context) && this.pages.get(0) != null && ((PageDesign) this.pages.get(0)).getPlannerJson() != null && !((PageDesign) this.pages.get(0)).getPlannerJson().isEmpty() && ((PageDesign) this.pages.get(0)).getPlannerJson().get(0) != null) {
            Context ctx = this.context;
            PlannerJson planner = ((PageDesign) this.pages.get(0)).getPlannerJson().get(0);
            DispatchCallback dispatchCallback = new DispatchCallback(5, this, journal);
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new DelayedRefreshTask(planner, 24, ctx, dispatchCallback));
            executor.shutdown();
        } else {
            this.finishWithJournal(journal);
        }
    }

    /**
     * Builds pages from JSON keyed like parseCachedPages, but normalises each one. layer_index is
     * copied to stickerIndex. Plain stickers are kept only when isSvg is set and not 1 and they
     * are not planner stickers. Non-planner SVG stickers and planner entries get scaled sizes,
     * opacity times 100 and ARGB colors. Every page gets the dialog's cover image and template
     * name and is marked as sized in pixels. A parse failure stops the loop and returns the pages
     * parsed so far.
     */
    public static ArrayList parsePagesJson(PagesFromBookBottomDialog dialog, String json, ArrayList keys) {
        ArrayList result = new ArrayList<>();
        if (json != null && !json.isEmpty() && keys.size() > 0) {
            try {
                JSONObject root = new JSONObject(json);
                for (String key : (ArrayList<String>) keys) {
                    JSONObject pageObject = root.getJSONObject(key);
                    if (pageObject != null) {
                        PageDesign page = GsonProvider.getGson().fromJson(pageObject.toString(), PageDesign.class);
                        if (page.getTextJson() != null) {
                            for (TextSticker text : page.getTextJson()) {
                                if (text.getLayer_index() != null) {
                                    text.setStickerIndex(text.getLayer_index());
                                }
                            }
                        }

                        if (page.getStickerJson() != null) {
                            ArrayList<Sticker2> stickers = new ArrayList<>();
                            for (Sticker2 sticker : page.getStickerJson()) {
                                // A sticker whose isSvg is null is dropped, as is one whose isSvg
                                // is 1.
                                if (sticker.getIsSvg() != null && sticker.getIsSvg().intValue() != 1 && !sticker.getPlannerSVG()) {
                                    if (sticker.getLayer_index() != null) {
                                        sticker.setStickerIndex(sticker.getLayer_index());
                                    }

                                    stickers.add(sticker);
                                }
                            }

                            page.setStickerJson(stickers);
                        }

                        if (page.getSvgStickerJson() != null) {
                            ArrayList<SvgStickerJson> svgStickers = new ArrayList<>();
                            for (SvgStickerJson svgSticker : page.getSvgStickerJson()) {
                                if (!svgSticker.getPlannerSVG()) {
                                    if (svgSticker.getLayer_index() != null) {
                                        svgSticker.setStickerIndex(svgSticker.getLayer_index());
                                    }

                                    // Scale is folded into the size only when all four values are
                                    // present and nonzero. For example, width 200 with scaleX 1.5
                                    // becomes 300. Otherwise the stored size is kept unchanged.
                                    if (svgSticker.getWidth() != null && svgSticker.getHeight() != null && svgSticker.getWidth().floatValue() != 0.0 && svgSticker.getHeight().floatValue() != 0.0 && svgSticker.getScaleX() != null && svgSticker.getScaleY() != null && svgSticker.getScaleX().floatValue() != 0.0 && svgSticker.getScaleY().floatValue() != 0.0) {
                                        svgSticker.setWidth(svgSticker.getWidth() * svgSticker.getScaleX());
                                        svgSticker.setHeight(svgSticker.getHeight() * svgSticker.getScaleY());
                                    }

                                    if (svgSticker.getOpacity() != null) {
                                        // The value is truncated to an int before scaling, so an
                                        // opacity of 1 becomes 100.
                                        svgSticker.setOpacity(svgSticker.getOpacity().intValue() * 100);
                                    }

                                    ArrayList<SvgColor> colors = new ArrayList<>();
                                    if (svgSticker.getSvgColors() != null && !svgSticker.getSvgColors().isEmpty()) {
                                        for (SvgColor color : svgSticker.getSvgColors()) {
                                            color.setOldColor(AppUtils2.hexToARGB(color.getOldColor()));
                                            color.setColor(AppUtils2.hexToARGB(color.getColor()));
                                            colors.add(color);
                                        }
                                    }

                                    svgSticker.setSvgColors(colors);
                                    svgStickers.add(svgSticker);
                                }
                            }

                            page.setSvgStickerJson(svgStickers);
                        }

                        if (page.getPlannerJson() != null) {
                            ArrayList<PlannerJson> planners = new ArrayList<>();
                            for (PlannerJson planner : page.getPlannerJson()) {
                                if (planner.isPlannerSvg()) {
                                    if (planner.getLayerIndex() != null) {
                                        planner.setStickerIndex(planner.getLayerIndex());
                                    }

                                    if (planner.getWidth() != null && planner.getHeight() != null && planner.getWidth().floatValue() != 0.0 && planner.getHeight().floatValue() != 0.0 && planner.getScaleX() != null && planner.getScaleY() != null && planner.getScaleX().floatValue() != 0.0 && planner.getScaleY().floatValue() != 0.0) {
                                        planner.setWidth(planner.getWidth() * planner.getScaleX());
                                        planner.setHeight(planner.getHeight() * planner.getScaleY());
                                    }

                                    if (planner.getOpacity() != null) {
                                        planner.setOpacity(planner.getOpacity().intValue() * 100);
                                    }

                                    ArrayList<SvgColor> colors = new ArrayList<>();
                                    if (planner.getSvgColors() != null && !planner.getSvgColors().isEmpty()) {
                                        for (SvgColor color : planner.getSvgColors()) {
                                            color.setOldColor(AppUtils2.hexToARGB(color.getOldColor()));
                                            color.setColor(AppUtils2.hexToARGB(color.getColor()));
                                            colors.add(color);
                                        }
                                    }

                                    planner.setSvgColors(colors);
                                    planners.add(planner);
                                }
                            }

                            page.setPlannerJson(planners);
                        }

                        page.setCoverImg(dialog.coverImage);
                        page.setTemplateName(dialog.templateName);
                        page.setSizeInPx(true);
                        result.add(page);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Counts one second-pass result. When downloadCount reaches imageCount, the journal is
     * prepared. Each result, good or failed, also advances finishedCount, so the final success
     * still gets counted. Example with four images and one failure: downloadCount ends at 3 and
     * finishedCount at 4, which shows the retry state.
     */
    public static void onImageLoaded(PagesFromBookBottomDialog dialog, boolean success) {
        if (success) {
            int loaded = ++dialog.downloadCount;
            if (dialog.imageCount == loaded) {
                dialog.prepareJournal();
            }
        }

        int finished = ++dialog.finishedCount;
        int total = dialog.imageCount;
        if (finished == total && total != dialog.downloadCount) {
            dialog.hideLoading();
        }

    }

    /**
     * Switches the sheet to its loading state: the loading row and overlay are shown and the
     * progress bar and retry row are hidden (0 is VISIBLE, 8 is GONE).
     */
    public final void showRetry() {
        if (AppUtils2.isContextAlive(this.context)) {
            if (this.progressBar != null && this.btnLoading != null && this.disableView != null && this.btnReTry != null) {
                this.progressBar.setVisibility(8);
                this.btnLoading.setVisibility(0);
                this.disableView.setVisibility(0);
                this.btnReTry.setVisibility(8);
            }

        }
    }

    /**
     * Shows the retry row over the disabled overlay, then closes only the first available progress
     * host. A page or template host is also switched to its error or content view.
     */
    public final void hideLoading() {
        if (AppUtils2.isContextAlive(this.context)) {
            if (this.progressBar != null && this.disableView != null && this.btnReTry != null && this.btnLoading != null) {
                this.progressBar.setVisibility(8);
                this.disableView.setVisibility(0);
                this.btnLoading.setVisibility(8);
                this.btnReTry.setVisibility(0);
            }

            if (this.progressFragment != null) {
                Dialog dialog = this.progressFragment.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            } else if (this.loadingFragment != null) {
                Dialog dialog = this.loadingFragment.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            } else if (this.pageFragment != null) {
                this.pageFragment.dismissProgress();
                this.pageFragment.showErrorState();
            } else if (this.templateFragment != null) {
                this.templateFragment.hideDefaultProgressBar();
                this.templateFragment.showContent();
            } else if (this.progressDialog != null) {
                this.progressDialog.dismiss();
                this.progressDialog = null;
            }

        }
    }

    /**
     * Does nothing unless the journal has pages. callback must be assigned before this point. The
     * category id comes from templateJson when it has one; when that is missing, null or -1, it is
     * looked up by catalogName, and its score is recorded. A re-edit returns the whole journal
     * through onResult2. Otherwise the page at selectedIndex, or page 0 when that is -1, is passed
     * to callback.onFailure.
     */
    public final void finishWithJournal(JournalTemplate journal) {
        if (journal != null && journal.getJsonListObjArrayList() != null && !journal.getJsonListObjArrayList().isEmpty()) {
            if (this.progressFragment != null) {
                Dialog dialog = this.progressFragment.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            } else if (this.loadingFragment != null) {
                Dialog dialog = this.loadingFragment.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            } else if (this.pageFragment != null) {
                this.pageFragment.dismissProgress();
            } else if (this.templateFragment != null) {
                this.templateFragment.hideDefaultProgressBar();
            } else if (this.progressDialog != null) {
                this.progressDialog.dismiss();
                this.progressDialog = null;
            }

            Integer catalogId = -1;
            if (this.templateJson != null) {
                catalogId = this.templateJson.getCatalogId();
            }

            Integer categoryId = catalogId == null || catalogId.intValue() == -1 ? AppPreferences.getInstance().getCategoryId(this.catalogName) : catalogId;
            AppPreferences.getInstance().recordCategoryScore(categoryId);
            // A re-edit returns the whole journal under a unique template name, taken from
            // DesignNameStore's extra after registering the current name.
            if (this.isReEdit) {
                journal.setReEdit_Id(this.reEditId);
                DesignNameStore.getInstance().addUniqueName(this.templateName, false);
                // The templateName field is also updated to the new name, so a later call starts
                // from it.
                journal.setTemplateName(this.templateName = (String) DesignNameStore.getInstance().extra);
                journal.setCoverImg(this.coverImage);
                journal.setJournalType(this.journalType);
                this.callback.onResult2(journal);
                return;
            }

            if (this.selectedIndex != -1) {
                this.callback.onFailure(journal.getJsonListObjArrayList().get(this.selectedIndex));
                return;
            }

            this.callback.onFailure(journal.getJsonListObjArrayList().get(0));
        }
    }

    /**
     * Shows a loading indicator in the first available host, creating a non-cancelable spinner
     * dialog when needed (style 0 is the spinner). With a session token, it sends a JSON body of
     * the json id and a cache flag, with a bearer Authorization header. Volley caching is off, and
     * the retry policy uses the configured timeout, one retry and a backoff multiplier of 1.
     * Without a token it goes through fetchTemplateJson instead.
     */
    public final void fetchPageData(int requestedJsonId) {
        BlankPageSheet sheet = this.progressFragment;
        if (sheet != null) {
            try {
                if (AppUtils2.isContextAlive(sheet.context)) {
                    Dialog dialog = sheet.dialog;
                    if (dialog == null) {
                        sheet.dialog = new ProgressDialog(sheet.context, com.planner.journal.R.style.RoundedProgressDialog);
                        sheet.dialog.setMessage(sheet.getString(com.planner.journal.R.string.loading));
                        sheet.dialog.setProgressStyle(0);
                        sheet.dialog.setIndeterminate(true);
                        sheet.dialog.setCancelable(false);
                        sheet.dialog.show();
                    } else if (!dialog.isShowing()) {
                        sheet.dialog.setMessage(sheet.getString(com.planner.journal.R.string.loading));
                        sheet.dialog.show();
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            SheetCallback loading = this.loadingFragment;
            if (loading != null) {
                try {
                    if (AppUtils2.isContextAlive(loading.context)) {
                        Dialog dialog = loading.progressDialog;
                        if (dialog == null) {
                            loading.progressDialog = new ProgressDialog(loading.context, com.planner.journal.R.style.RoundedProgressDialog);
                            loading.progressDialog.setMessage(loading.getString(com.planner.journal.R.string.loading));
                            loading.progressDialog.setProgressStyle(0);
                            loading.progressDialog.setIndeterminate(true);
                            loading.progressDialog.setCancelable(false);
                            loading.progressDialog.show();
                        } else if (!dialog.isShowing()) {
                            loading.progressDialog.setMessage(loading.getString(com.planner.journal.R.string.loading));
                            loading.progressDialog.show();
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else if (this.pageFragment != null) {
                this.pageFragment.showProgress();
            } else if (this.templateFragment != null) {
                this.templateFragment.showProgress();
            } else {
                try {
                    if (AppUtils2.isContextAlive(this.context)) {
                        Dialog dialog = this.progressDialog;
                        if (dialog == null) {
                            this.progressDialog = new ProgressDialog(this.context, com.planner.journal.R.style.RoundedProgressDialog);
                            this.progressDialog.setMessage(this.context.getString(com.planner.journal.R.string.loading));
                            this.progressDialog.setProgressStyle(0);
                            this.progressDialog.setIndeterminate(true);
                            this.progressDialog.setCancelable(false);
                            this.progressDialog.show();
                        } else if (!dialog.isShowing()) {
                            this.progressDialog.setMessage(this.context.getString(com.planner.journal.R.string.loading));
                            this.progressDialog.show();
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        String sessionToken = AppPreferences.getInstance().getSessionToken();
        if (sessionToken != null && sessionToken.length() != 0) {
            CatalogInfo2 requestInfo = new CatalogInfo2();
            requestInfo.setJsonId(requestedJsonId);
            // The cache flag is 1 when API caching is enabled and 0 when it is not; it falls back
            // to 1 when no preferences instance exists.
            if (AppPreferences.getInstance() != null) {
                requestInfo.setIsCacheEnable(AppPreferences.getInstance().isApiCachingEnabled() ? 1 : 0);
            } else {
                requestInfo.setIsCacheEnable(1);
            }

            String body = GsonProvider.getGson().toJson(requestInfo, CatalogInfo2.class);
            String url = AppConstants.fetchJsonByIdUrl;
            HashMap headers = new HashMap<>();
            headers.put("Authorization", "Bearer ".concat(sessionToken));
            this.pageRequest = new CachedJsonRequest(url, body, DesignTemplate.class, headers, new ProjectResponseListener(this, body, url), new PageRequestErrorListener(this, requestedJsonId));
            this.pageRequest.setShouldCache(false);
            this.pageRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis.intValue(), 1, 1.0F));
            MultiTypeWrapper.getInstance(this.context).addRequest(this.pageRequest);
            return;
        }

        this.fetchTemplateJson(requestedJsonId);
    }

    /**
     * Sends an empty JSON object to the guest login address. The response listener receives the
     * requested id so it can continue. The request is queued only while the context is alive; the
     * Activity cast or any other failure is caught and logged.
     */
    public final void fetchTemplateJson(int requestedJsonId) {
        try {
            String url = AppConstants.doLoginForGuestUrl;
            Request request = new CachedJsonRequest(url, "{}", CoverImagesResponse.class, null, new TemplateResponseListener(this, requestedJsonId), new TemplateErrorListener(this));
            if (AppUtils2.isContextAlive((Activity) this.context)) {
                request.setShouldCache(false);
                request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis.intValue(), 1, 1.0F));
                MultiTypeWrapper.getInstance(this.context).addRequest(request);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onDestroy() {
        // Lists are cleared before being nulled, so any holder sharing a list instance also sees
        // it empty. Pipeline methods that run afterwards find these fields null and skip their
        // work.
        super.onDestroy();
        if (this.imageSequence != null) {
            this.imageSequence.clear();
            this.imageSequence = null;
        }

        if (this.pages != null) {
            this.pages.clear();
            this.pages = null;
        }

        if (this.savedFilePaths != null) {
            this.savedFilePaths.clear();
            this.savedFilePaths = null;
        }

        if (this.imageUrls != null) {
            this.imageUrls.clear();
            this.imageUrls = null;
        }

        if (this.adapter != null) {
            this.adapter = null;
        }

        if (this.imageCache != null) {
            this.imageCache = null;
        }

        if (this.journalDb != null) {
            this.journalDb = null;
        }

        if (this.fileManager != null) {
            this.fileManager = null;
        }

        if (this.imageLoader != null) {
            this.imageLoader = null;
        }

        if (this.pageFragment != null) {
            this.pageFragment = null;
        }

        if (this.templateFragment != null) {
            this.templateFragment = null;
        }

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // removeAllViews and a null adapter let the list drop its item views and adapter before
        // the field is cleared.
        if (this.previewRecycler != null) {
            this.previewRecycler.removeAllViews();
            this.previewRecycler.setAdapter(null);
            this.previewRecycler = null;
        }

        // Listeners are removed so the views no longer call back into this fragment. UI updates
        // that arrive later see null fields and are skipped.
        if (this.closeButton != null) {
            this.closeButton.setOnClickListener(null);
            this.closeButton = null;
        }

        if (this.backButton != null) {
            this.backButton.setOnClickListener(null);
            this.backButton = null;
        }

        if (this.btnReTry != null) {
            this.btnReTry.setOnClickListener(null);
            this.btnReTry = null;
        }

        if (this.btnLoading != null) {
            this.btnLoading.setOnClickListener(null);
            this.btnLoading = null;
        }

        if (this.progressBar != null) {
            this.progressBar = null;
        }

        if (this.disableView != null) {
            this.disableView = null;
        }

    }

    /**
     * One page image's load ended (ImageLoadCallback3 kind 19 on failure, ImageLoadConsumer on
     * success): counted as onImageLoaded counts it.
     */
    public static void onDownloadFinished(PagesFromBookBottomDialog dialog, boolean success) {
        onImageLoaded(dialog, success);
    }
}
