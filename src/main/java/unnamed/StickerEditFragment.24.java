/*
 * Hosts one page of the sticker editor. onCreate reads the page design and editor settings from
 * the fragment arguments and converts stored text sizes to pixels once. onCreateView inflates a
 * phone or tablet layout and binds its views. onViewCreated wires touch and zoom listeners, sizes
 * the card from the page's width and height, and posts the sticker build to a later main-thread
 * turn. The page object is shared through pageData and currentPage3, and the resume and pause
 * callbacks toggle its focus flag. While isBusy is set, the teardown callbacks clear listeners,
 * drop sticker state and null the view references.
 */
package unnamed;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ui.drawing_module.ui.view.PW_ObDrawingDrawView;
import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.view.PW_LineView;
import com.ui.view.PW_MyCardViewForEditor;
import com.ui.view.scalableimageview.PW_ScalableImageView;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

/**
 * Serves as click listener and as sticker, bullet and editor callback target for its child views.
 * Those views get a reference back to it through setEditorReference, editorReference and
 * setRestartActivity.
 */
@SuppressLint("ClickableViewAccessibility")
public class StickerEditFragment extends ProgressFragment implements View.OnClickListener, EditorCallbacks2, StickerListener, BulletListener {
    /**
     * Static, so every instance shares one value. onCreate sets it from the display metrics only
     * while the activity is alive; otherwise the last value set stays. It scales stored text sizes
     * into pixels, so size 12 at density 2.0 becomes 24.
     */
    public static float canvasDensity;
    public static final DateTimeFormatter dateFormatter;
    public int bmWaterMark;
    public View alignmentView;

    public PageDesign currentPage;
    public View anchorView;
    public JournalDataAccess cacheHelper;
    /**
     * Gates all teardown: onDestroy and onDetach call releaseResources, and onDestroyView clears
     * its views, only while this is true.
     */
    public boolean isBusy;
    /**
     * Copied from the page in onViewCreated together with canvasWidth; a zero in either one aborts
     * the card setup.
     */
    public float canvasHeight;
    /**
     * Reset to false both in onPause and at the start of card setup.
     */
    public boolean alignmentChanged;
    public ActionMode actionMode;
    public final int daySpacing;
    /**
     * onCreate reads this before any view exists, passing it to the loaders, the metrics lookup
     * and the liveness check, so it has to hold the host activity by then.
     */
    public Activity activity12;
    public ColorPickerView activeTask;
    public boolean isEditing;
    public boolean hasChanges;
    public boolean hasSticker;
    public String conversionType;
    public FileCache fileCache;
    public View rootView;
    /**
     * Set in onViewCreated to the same frame image location that is handed to loadImageInto.
     */
    public String categoryName;
    public float canvasWidth;
    /**
     * Filled from the "re_edit_id" argument.
     */
    public int lastState;
    /**
     * Seeded with currentPage3 in onViewCreated when it is still empty, so it holds at least the
     * page being edited.
     */
    public final ArrayList pageList;
    public boolean isEditing2;

    public EditorFragment editorCallback2;
    public long lastClickTime;
    public View btnViewForReminder;
    public String documentName;
    /**
     * When true, onResume calls refreshZoomLayout first.
     */
    public boolean isRefreshing;
    public int documentType;
    /**
     * True from onResume until the next onPause.
     */
    public boolean resumed;
    public ImageLoader imageLoader;
    public ImageView imageView;
    public PW_LineView lineView;
    /**
     * Holds the same object as pageData after onCreate; resume and pause set its focus flag.
     */
    public PageDesign currentPage3;
    public int dayOffset;
    /**
     * onResume resets sticker backgrounds only when this is true and ViewUtils.skipBackgroundReset
     * is false.
     */
    public boolean isInitialized;
    public int customDesign;
    public LinearLayout extraLayout;
    public EditorFragment multiPageEditor;
    public boolean isAttached;
    public RelativeLayout bottomLayout;
    public ImageView imageView3;
    /**
     * The page design parcelled under "json_obj"; onCreate converts its text sizes in place.
     */
    public PageDesign pageData;
    public PW_IconAndBorderView iconBorderView;
    public LinearLayout toolbarLayout;
    public int undoCount;
    public boolean hasFrame;
    public int lastStickerId;
    public RelativeLayout canvasContainer;
    public RelativeLayout bottomPanel;
    public PW_MyCardViewForEditor cardView;
    public PW_ScalableImageView scalableImageView;
    public ImageView previewImage;
    public ImageView imageView2;
    public ImageView sampleImageView;
    public PW_ZoomLayout zoomLayout;
    /**
     * Bound to the main looper, so work posted through it runs on the UI thread.
     */
    public Handler delayHandler;
    public FrameLayout colorPickerContainer;
    public UiTaskRunnable2 dataHolder;
    /**
     * onResume refreshes the editor only while this is null.
     */
    public EditText textEditor;
    public FrameLayout frameContainer;
    public PW_StickerView stickerView;
    public PW_ObDrawingDrawView drawingView;
    public EditorFragment editorFragment;
    public final ArrayList pendingStickers;

    /**
     * Builds the helpers, reads the arguments and brings the page's text sizes into pixels before
     * any view exists.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.isAttached = false;
        this.imageLoader = new ImageLoader(activity12);
        this.cacheHelper = new JournalDataAccess(activity12);
        // Density is read only while the activity is alive; otherwise canvasDensity keeps its
        // earlier value.
        if (AppUtils2.isContextAlive(activity12)) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity12.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            canvasDensity = displayMetrics.density;
        }
        if (this.cacheHelper == null) {
            this.cacheHelper = new JournalDataAccess(activity12);
        }
        if (this.fileCache == null) {
            this.fileCache = new FileCache(activity12);
        }
        // With no arguments, pageData stays null, and onViewCreated then reports the missing page
        // instead of building the card.
        Bundle args = getArguments();
        if (args != null) {
            this.documentType = args.getInt("journal_type");
            this.lastState = args.getInt("re_edit_id");
            this.pageData = args.getParcelable("json_obj");
            // A page without a sample image is marked as not saved, and a global flag records the
            // missing sample.
            if (this.pageData != null && (this.pageData.getSampleImg() == null || this.pageData.getSampleImg().isEmpty())) {
                this.pageData.setIsEditSaved(false);
                ViewUtils.sampleImageMissing = true;
            }
            if (this.pageData != null) {
                this.pageData.isSizeInPx();
            }
            // The conversion runs only once per page object, because isSizeInPx is set to true at
            // the end. Re-creating the fragment with the same page therefore won't scale twice.
            // Planner texts are always scaled; for example, size 10 at density 3.0 becomes 30.
            if (this.pageData != null && !this.pageData.isSizeInPx()) {
                PageDesign page = this.pageData;
                if (page.getPlannerJson() != null) {
                    for (PlannerJson plannerJson : page.getPlannerJson()) {
                        if (plannerJson.getPlannerTexts() != null && !plannerJson.getPlannerTexts().isEmpty()) {
                            for (PlannerText plannerText : plannerJson.getPlannerTexts()) {
                                plannerText.setSize(plannerText.getSize() * canvasDensity);
                            }
                        }
                    }
                }
                if (page.getTextJson() != null && !page.getTextJson().isEmpty()) {
                    for (TextSticker textSticker : page.getTextJson()) {
                        // Only re-edited text stickers are scaled; the others keep their stored
                        // size.
                        if (textSticker.getReEdited()) {
                            textSticker.setSize(textSticker.getSize() * canvasDensity);
                        }
                        textSticker.getSize();
                    }
                }
                page.setSizeInPx(true);
            }
            // Both fields point at the same page object from here on, so changes through one are
            // seen through the other.
            this.currentPage3 = this.pageData;
            this.customDesign = args.getInt("is_custom_design");
            this.documentName = args.getString("template_name");
            this.documentType = args.getInt("journal_type");
            args.getInt("page_number");
            this.pageData.getPageId();
        }
        // Created after the arguments are read, so it exists before any view callback needs it.
        this.delayHandler = new Handler(Looper.getMainLooper());
        this.dataHolder = new UiTaskRunnable2(this, 5);
    }

    /**
     * Always hides the progress indicator; resources are released only while isBusy is set.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        hideDefaultProgressBar();
        if (this.isBusy) {
            releaseResources();
        }
    }

    /**
     * The tablet and phone layouts are searched for the same ids. Any id missing from the inflated
     * layout leaves its field null, which is why later code checks these fields before use.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        if (AppUtils2.isTablet(activity12)) {
            view = inflater.inflate(com.planner.journal.R.layout.pw_fragment_editor_tablet, container, false);
        } else {
            view = inflater.inflate(com.planner.journal.R.layout.pw_fragment_sub_editor, container, false);
        }
        System.currentTimeMillis();
        this.lineView = view.findViewById(com.planner.journal.R.id.lineView);
        this.bottomLayout = view.findViewById(com.planner.journal.R.id.layMainSub);
        this.imageView3 = view.findViewById(com.planner.journal.R.id.imgWatermark);
        this.toolbarLayout = view.findViewById(com.planner.journal.R.id.layWatermark);
        this.extraLayout = view.findViewById(com.planner.journal.R.id.layExtra);
        this.imageView = view.findViewById(com.planner.journal.R.id.imgImage);
        this.anchorView = view.findViewById(com.planner.journal.R.id.btnView);
        this.btnViewForReminder = view.findViewById(com.planner.journal.R.id.btnViewForReminder);
        this.rootView = view.findViewById(com.planner.journal.R.id.tempViewToRequestFocus);
        this.cardView = view.findViewById(com.planner.journal.R.id.layoutFHostFront);
        this.canvasContainer = view.findViewById(com.planner.journal.R.id.clickView);
        this.bottomPanel = view.findViewById(com.planner.journal.R.id.mainView);
        this.iconBorderView = view.findViewById(com.planner.journal.R.id.PWIconAndBorderView);
        this.stickerView = view.findViewById(com.planner.journal.R.id.mainStickerContainer);
        this.scalableImageView = view.findViewById(com.planner.journal.R.id.bgImageView);
        this.previewImage = view.findViewById(com.planner.journal.R.id.bgTransparentView);
        this.imageView2 = view.findViewById(com.planner.journal.R.id.frameImageView);
        this.sampleImageView = view.findViewById(com.planner.journal.R.id.imgSample);
        this.frameContainer = view.findViewById(com.planner.journal.R.id.layoutTextFragment);
        this.colorPickerContainer = view.findViewById(com.planner.journal.R.id.colorPickerView);
        this.drawingView = view.findViewById(com.planner.journal.R.id.PWObDrawingDrawView);
        this.zoomLayout = view.findViewById(com.planner.journal.R.id.newZoomLay);
        // The text fragment container starts hidden.
        if (this.frameContainer != null) {
            this.frameContainer.setVisibility(View.GONE);
        }
        // The sticker container gets a reference back to this fragment so its stickers can call
        // into the editor.
        if (this.stickerView != null) {
            this.stickerView.setStickerType(0);
            this.stickerView.setEditorReference(this);
        }
        AnalyticsHelper2.getInstance().getClass();
        AnalyticsHelper2.getInstance().getClass();
        loadBrushSettings();
        return view;
    }

    /**
     * Always clears the editing and attached flags; the view teardown below runs only while isBusy
     * is set.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        isEditing = false;
        this.isAttached = false;
        if (this.isBusy) {
            // Click listeners are removed before the reference is dropped, so these views no
            // longer hold their listeners.
            if (this.scalableImageView != null) {
                this.scalableImageView.setOnClickListener(null);
                this.scalableImageView = null;
            }
            if (this.previewImage != null) {
                this.previewImage.setOnClickListener(null);
                this.previewImage = null;
            }
            if (this.imageView2 != null) {
                this.imageView2.setOnClickListener(null);
                this.imageView2 = null;
            }
            if (this.sampleImageView != null) {
                this.sampleImageView.setOnClickListener(null);
                this.sampleImageView = null;
            }
            // Only the sticker currently being handled is checked. If it is a planner sticker, its
            // text, day, weekday and hour lists are emptied.
            if (this.stickerView != null) {
                StickerView currentSticker = this.stickerView.getHandlingView();
                if (currentSticker instanceof PlannerStickerView) {
                    PlannerStickerView plannerStickerView = (PlannerStickerView) currentSticker;
                    if (plannerStickerView.textFields != null) {
                        plannerStickerView.textFields.clear();
                    }
                    if (plannerStickerView.dayTexts != null) {
                        plannerStickerView.dayTexts.clear();
                    }
                    if (plannerStickerView.dowTexts != null) {
                        plannerStickerView.dowTexts.clear();
                    }
                    if (plannerStickerView.hourTexts != null) {
                        plannerStickerView.hourTexts.clear();
                    }
                }
            }
            if (this.stickerView != null) {
                // Strips each PDF sticker: it removes pending callbacks, finishes its action mode,
                // recycles its page view and detaches it from its parent. It then drops the links,
                // paint, matrix, renderer and callbacks and zeroes the document size.
                for (StickerView sticker : this.stickerView.getAllSticker()) {
                    if (sticker instanceof PdfStickerView) {
                        PdfStickerView pdfSticker = (PdfStickerView) sticker;
                        pdfSticker.removeCallbacks(null);
                        if (pdfSticker.actionMode != null) {
                            // Finishing the action mode can throw; the error is ignored so the
                            // rest of the teardown still runs.
                            try {
                                pdfSticker.actionMode.finish();
                            } catch (Exception ignored) {
                                // ignored
                            }
                            pdfSticker.actionMode = null;
                        }
                        // Guarded so that a failure while recycling or detaching the page view
                        // does not stop the remaining field cleanup.
                        try {
                            if (pdfSticker.pdfView != null) {
                                pdfSticker.pdfView.recycle();
                                if (pdfSticker.pdfView.getParent() instanceof ViewGroup) {
                                    ((ViewGroup) pdfSticker.pdfView.getParent()).removeView(pdfSticker.pdfView);
                                }
                                pdfSticker.pdfView.setBackground(null);
                                pdfSticker.pdfView = null;
                            }
                        } catch (Exception ignored) {
                        }
                        if (pdfSticker.hyperLinks != null) {
                            pdfSticker.hyperLinks.clear();
                        }
                        pdfSticker.selectedLink = null;
                        pdfSticker.linkPaint = null;
                        pdfSticker.tempRect = null;
                        pdfSticker.inverseMatrix = null;
                        pdfSticker.editor = null;
                        pdfSticker.stickerCallback = null;
                        pdfSticker.pageRenderer = null;
                        pdfSticker.pdfData = null;
                        pdfSticker.showHyperLinks = false;
                        pdfSticker.docWidth = 0.0f;
                        pdfSticker.docHeight = 0.0f;
                        pdfSticker.setBackground(null);
                    }
                }
            }
            // The container is emptied and released only after the pass above has walked its
            // stickers.
            if (this.stickerView != null) {
                this.stickerView.clearAllStickers();
                this.stickerView.removeAllViews();
                this.stickerView = null;
            }
            // Each container has its children removed before its reference is dropped.
            if (this.cardView != null) {
                this.cardView.removeAllViews();
                this.cardView = null;
            }
            if (this.frameContainer != null) {
                this.frameContainer.removeAllViews();
                this.frameContainer = null;
            }
            if (this.drawingView != null) {
                this.drawingView.removeAllViews();
                this.drawingView = null;
            }
            if (this.actionMode != null) {
                this.actionMode = null;
            }
            if (this.btnViewForReminder != null) {
                this.btnViewForReminder = null;
            }
            if (this.anchorView != null) {
                this.anchorView = null;
            }
            if (this.imageView != null) {
                this.imageView = null;
            }
            if (this.extraLayout != null) {
                this.extraLayout = null;
            }
            if (this.activeTask != null) {
                this.activeTask = null;
            }
            if (this.colorPickerContainer != null) {
                this.colorPickerContainer.removeAllViews();
                this.colorPickerContainer = null;
            }
            if (this.iconBorderView != null) {
                this.iconBorderView.removeAllViews();
                this.iconBorderView = null;
            }
            if (this.bottomLayout != null) {
                this.bottomLayout.removeAllViews();
                this.bottomLayout = null;
            }
            if (this.canvasContainer != null) {
                this.canvasContainer.removeAllViews();
                this.canvasContainer = null;
            }
            if (this.bottomPanel != null) {
                this.bottomPanel.removeAllViews();
                this.bottomPanel = null;
            }
            if (this.alignmentView != null) {
                this.alignmentView = null;
            }
            if (this.zoomLayout != null) {
                this.zoomLayout.removeAllViews();
                this.zoomLayout = null;
            }
            if (this.rootView != null) {
                this.rootView = null;
            }
            if (this.scalableImageView != null) {
                this.scalableImageView = null;
            }
            if (this.imageView2 != null) {
                this.imageView2 = null;
            }
            if (this.sampleImageView != null) {
                this.sampleImageView = null;
            }
        }
    }

    /**
     * Like onDestroy, releases resources only while isBusy is set.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        if (this.isBusy) {
            releaseResources();
        }
    }

    /**
     * Marks the page as out of focus, then updates text focus and ends any open action mode.
     */
    @Override
    public final void onPause() {
        super.onPause();
        this.resumed = false;
        this.alignmentChanged = false;
        if (this.currentPage3 != null) {
            this.currentPage3.setInFocus(false);
        }
        updateTextFocus();
        finishActionMode();
    }

    /**
     * Refreshes the zoom layout and sticker backgrounds when flagged, marks the fragment resumed,
     * sets the layer type and puts the page back in focus before deciding on an editor refresh.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (this.isRefreshing) {
            refreshZoomLayout();
        }
        if (this.isInitialized && !ViewUtils.skipBackgroundReset) {
            resetStickerBackgrounds();
        }
        this.resumed = true;
        setLayerTypeForViews(true);
        if (this.currentPage3 != null) {
            this.currentPage3.setInFocus(true);
        }
        // The refresh needs the fragment to be resumed and visible with no textEditor. It is also
        // skipped while the handled planner sticker's selected text or the text sticker's edit
        // field holds focus, so a field being typed into is left alone.
        if (this.isResumed() && this.isVisible() && this.textEditor == null) {
            if (this.stickerView != null) {
                StickerView handlingView = this.stickerView.getHandlingView();
                if (handlingView instanceof PlannerStickerView) {
                    PlannerStickerView plannerStickerView = (PlannerStickerView) handlingView;
                    if (plannerStickerView.selectedText != null && plannerStickerView.selectedText.hasFocus()) {
                        return;
                    }
                } else if (handlingView instanceof TextStickerView) {
                    TextStickerView textStickerView = (TextStickerView) handlingView;
                    if (textStickerView.editText != null && textStickerView.editText.hasFocus()) {
                        return;
                    }
                }
            }
            refreshEditor();
        }
    }

    /**
     * Wires touch and zoom handling, then builds the card from pageData inside the labelled block.
     * The operation listener and the sample flag at the end run however the block exits.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Brush bitmaps are loaded before any sticker is built.
        StickerDrawable.loadBrushBitmaps(getContext());
        // On tablets, landscape resets the center layout weight and portrait sets a partial
        // weight.
        if (AppUtils2.isTablet(this.activity12)) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                resetCenterLayoutWeight();
            } else {
                setCenterLayoutWeightPartial();
            }
        }
        if (AppUtils2.isContextAlive(getContext()) && this.currentPage3 != null &&
                this.currentPage3.getWidth() != 0.0f && this.currentPage3.getHeight() != 0.0f &&
                this.cardView != null) {
            // The corner radius is 5% of half the shorter side. A 600 by 800 page gives min 600,
            // half 300, radius 15. Skipped when either side is zero.
            float radius = Math.min(this.currentPage3.getWidth(), this.currentPage3.getHeight()) / 2.0f;
            this.cardView.setRadius(radius * 0.05f);
        }
        // The line view's touch listener is given a fling gesture detector.
        if (this.lineView != null) {
            GestureDetector gestureDetector = new GestureDetector(this.lineView.getContext(),
                    new FlingGestureListener(this, 3));
            this.lineView.setOnTouchListener(new ItemTouchListener(3, this, gestureDetector));
        }
        if (this.canvasContainer != null) {
            this.canvasContainer.setOnTouchListener(new TouchDispatcher(this, 7));
        }
        if (this.zoomLayout != null) {
            this.zoomLayout.setSetOnTouchLayout(new TouchLayoutHandler(this, 1));
            ZoomListener2 zoomListener = new ZoomListener2(this);
            // The zoom layout's listener lists are created here if still null, then a zoom
            // listener and a zoom-end listener for this fragment are appended. Each call on the
            // same layout appends another pair.
            if (this.zoomLayout.layoutListeners == null) {
                this.zoomLayout.layoutListeners = new ArrayList<>();
            }
            this.zoomLayout.layoutListeners.add(zoomListener);
            ZoomEndListener zoomEndListener = new ZoomEndListener(this);
            if (this.zoomLayout.endLayoutListeners == null) {
                this.zoomLayout.endLayoutListeners = new ArrayList<>();
            }
            this.zoomLayout.endLayoutListeners.add(zoomEndListener);
        }
        // Local copies are taken so the whole setup and its crash reports use the same page and
        // editor.
        PageDesign page = this.pageData;
        EditorFragment localEditorFragment = this.multiPageEditor;

        // Leaving this block early also skips the action mode reset at its end
        initCard:
        {
            // Without a page, the failure is reported along with the multi-page template, or an
            // empty string when there is none, and card setup is skipped.
            if (page == null) {
                FirebaseCrashlytics.getInstance().recordException(
                        new Exception("jsonListObj empty or null"),
                        CrashReportKeys.withDeviceAndFunction(new CustomKeysAndValues.Builder(), "DEVICE_ID", "FUNCTION", "onViewCreated")
                                .putString("MULTI_PAGE_JSON_LIST", localEditorFragment == null || localEditorFragment.multiPageTemplate == null ? "" : JsonUtils.toJsonOrString(localEditorFragment.multiPageTemplate))
                                .build()
                );
                break initCard;
            }
            if (this.extraLayout != null) {

                this.extraLayout.setVisibility(View.GONE);

            }
            EditorFragment editorFrag = this.editorCallback2;
            this.alignmentChanged = false;
            this.lastStickerId = 0;
            // Needs a live activity and an attached fragment. The sticker container is set to a
            // transparent background with bounds drawing on, then emptied of stickers and child
            // views before the page is rebuilt.
            if (AppUtils2.isContextAlive(this.activity12) && isAdded()) {
                this.stickerView.setBackgroundColor(0);
                this.stickerView.drawStickerBounds = true;
                this.stickerView.postInvalidate();
                this.stickerView.invalidate();
                this.stickerView.clearAllStickers();
                this.stickerView.removeAllViews();
                if (page != null) {
                    try {
                        // http, https and file locations are used as given. A relative name is
                        // prefixed with AppConstants.resourceBaseUrl when isOffline is 0, so
                        // "frame.png" becomes resourceBaseUrl + "frame.png"; otherwise it is used
                        // as given. The chosen location is stored in categoryName and loaded into
                        // the frame image view.
                        if (page.getFrameJson() != null && page.getFrameJson().getFrameImage() != null && !page.getFrameJson().getFrameImage().isEmpty()) {
                            if (page.getFrameJson().getFrameImage().startsWith("http://") ||
                                    page.getFrameJson().getFrameImage().startsWith("https://") ||
                                    page.getFrameJson().getFrameImage().startsWith("file://")) {
                                this.categoryName = page.getFrameJson().getFrameImage();
                                loadImageInto(this.imageView2, page.getFrameJson().getFrameImage());
                            } else if (page.getIsOffline() == 0) {
                                this.categoryName = AppConstants.resourceBaseUrl + page.getFrameJson().getFrameImage();
                                loadImageInto(this.imageView2, AppConstants.resourceBaseUrl + page.getFrameJson().getFrameImage());
                            } else {
                                this.categoryName = page.getFrameJson().getFrameImage();
                                loadImageInto(this.imageView2, page.getFrameJson().getFrameImage());
                            }
                        }
                        // For a relative sample path, the sample view is hidden; absolute
                        // locations leave its visibility unchanged.
                        if (this.pageData.getSampleImg() != null && !this.pageData.getSampleImg().isEmpty()) {
                            if (!this.pageData.getSampleImg().startsWith("http://") &&
                                    !this.pageData.getSampleImg().startsWith("https://") &&
                                    !this.pageData.getSampleImg().startsWith("file://")) {
                                if (this.pageData.getIsOffline() == 0) {
                                    String baseUrl = AppConstants.baseUrl;
                                    this.pageData.getSampleImg();
                                } else {
                                    this.pageData.getSampleImg();
                                }
                                this.sampleImageView.setVisibility(View.GONE);
                            } else {
                                this.pageData.getSampleImg();
                            }
                        }
                        this.canvasWidth = page.getWidth();
                        this.canvasHeight = page.getHeight();

                        // A zero width or height would give an infinite or undefined aspect ratio
                        // below. Instead, the error is shown, reported with the page and template
                        // JSON, and setup stops.
                        if (this.canvasWidth == 0.0f || this.canvasHeight == 0.0f) {
                            if (editorFrag != null) {
                                editorFrag.showError(getResources().getString(com.planner.journal.R.string.err_process_img));
                            }
                            FirebaseCrashlytics.getInstance().recordException(
                                    new Exception("Invalid card_width or card_height"),
                                    new CustomKeysAndValues.Builder()
                                            .putString("DEVICE_ID", AppUtils.getInstance().getDeviceId())
                                            .putString("FUNCTION", "initFrontCardJson")
                                            .putString("JSON_LIST_OBJ", JsonUtils.toJsonOrString(page))
                                            .putString("MULTI_PAGE_JSON_LIST", localEditorFragment == null || localEditorFragment.multiPageTemplate == null ? "" : JsonUtils.toJsonOrString(localEditorFragment.multiPageTemplate))
                                            .build()
                            );
                            break initCard;
                        }

                        // The sticker container gets the card size and the icon and border view.
                        // That view in turn gets the zoom layout, this fragment and both editor
                        // references.
                        if (this.stickerView != null) {
                            this.stickerView.cardWidth = this.canvasWidth;
                            this.stickerView.cardHeight = this.canvasHeight;
                            this.stickerView.setIconAndBorderView(this.iconBorderView);
                        }
                        if (this.iconBorderView != null) {
                            this.iconBorderView.setZoomCanvasLay(this.zoomLayout);
                            this.iconBorderView.editorReference = this;
                            this.iconBorderView.mainEditor = localEditorFragment;
                            this.iconBorderView.setSubEditorOptInterface(this.editorFragment);
                        }
                        if (this.zoomLayout != null) {
                            this.zoomLayout.setStickerContainer(this.stickerView);
                        }
                        if (this.cardView != null) {
                            this.cardView.setStickerContainer(this.stickerView);
                        }
                        if (this.cardView != null) {
                            // The ratio is width over height, so a 600 by 800 page gives 0.75.
                            this.cardView.setMyCardViewDimensions(this.canvasWidth / this.canvasHeight, this.canvasWidth, this.canvasHeight);
                            this.cardView.setRestartActivity(this);
                        }
                        // Without the click view there is nowhere to post the sticker build, so
                        // setup stops here and the watermark is skipped too.
                        if (this.canvasContainer == null) {
                            break initCard;
                        }
                        // A zero delay still defers the task to a later main-thread message, after
                        // this method returns.
                        this.canvasContainer.postDelayed(new UiTask(27, this, page), 0L);

                        showWatermark();
                    } catch (Throwable th) {
                        th.printStackTrace();
                        if (editorFrag != null) {
                            editorFrag.showError(getResources().getString(com.planner.journal.R.string.err_process_img));
                        }
                        FirebaseCrashlytics.getInstance().recordException(
                                th,
                                CrashReportKeys.withDeviceAndFunction(new CustomKeysAndValues.Builder(), "DEVICE_ID", "FUNCTION", "initFrontCardJson")
                                        .putString("JSON_LIST_OBJ", JsonUtils.toJsonOrString(page))
                                        .putString("MULTI_PAGE_JSON_LIST", localEditorFragment == null || localEditorFragment.multiPageTemplate == null ? "" : JsonUtils.toJsonOrString(localEditorFragment.multiPageTemplate))
                                        .build()
                        );
                    }
                    // Adds the current page only when the list is empty, so a repeat call adds no
                    // duplicate.
                    if (this.pageList != null && this.currentPage3 != null && this.pageList.isEmpty()) {
                        this.pageList.add(this.currentPage3);
                    }
                } else {
                    FirebaseCrashlytics.getInstance().recordException(
                            new Exception("selectedJsonListObj empty or null"),
                            CrashReportKeys.withDeviceAndFunction(new CustomKeysAndValues.Builder(), "DEVICE_ID", "FUNCTION", "initFrontCardJson")
                                    .putString("MULTI_PAGE_JSON_LIST", localEditorFragment == null || localEditorFragment.multiPageTemplate == null ? "" : JsonUtils.toJsonOrString(localEditorFragment.multiPageTemplate))
                                    .build()
                    );
                }
            }
            finishActionMode();
        }
        // Attached whether or not the card setup succeeded.
        if (this.stickerView != null) {
            this.stickerView.onOperationListener = new StickerEventBridge(this, 3);
        }
        // Records a missing sample image in a global flag once the view is set up.
        if (page != null && (page.getSampleImg() == null || page.getSampleImg().isEmpty())) {
            ViewUtils.sampleImageMissingInView = true;
        }
    }
}
