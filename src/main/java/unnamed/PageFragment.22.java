/*
 * Hosts one editable page of a planner or journal inside a multi-page editor. onCreate reads the
 * page template and options from the fragment arguments and converts stored text sizes to pixels
 * using the screen density. onCreateView inflates a tablet or phone layout and binds the view
 * fields. onViewCreated wires touch and zoom listeners, sizes the card and sticker containers to
 * the template's width and height, starts the frame image load and posts an AppTaskRunnable that
 * fills the page, sending any failure to CrashlyticsLogger. onResume and onPause toggle the focus
 * flag on currentData, and onDestroyView, only when isLoading2 is set, detaches listeners, clears
 * text-sticker caches and drops every view reference.
 */
package unnamed;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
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
import com.planner.journal.R;
import com.ui.drawing_module.ui.view.PW_ObDrawingDrawView;
import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.view.PW_LineView;
import com.ui.view.PW_MyCardViewForEditor;
import com.ui.view.scalableimageview.PW_ScalableImageView;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Touch listeners are attached to lineImageView and containerLayout in onViewCreated, and this
 * annotation suppresses the lint check for those listeners across the whole class.
 */
@SuppressLint("ClickableViewAccessibility")
public class PageFragment extends BaseFragment3 implements View.OnClickListener, FontSelectionListener,
        ImageLoadCallback3, StickerHost {

    /**
     * Static, so every instance shares one value, written in onCreate from the display metrics.
     * While no instance has read the metrics it is 0f, and the size scaling in onCreate would then
     * multiply text sizes to 0.
     */
    public static float deviceDensity;
    public EditText editText;
    public BitmapPool baseApplication;
    public FileManager fileHelper;
    /**
     * Passed to iconAndBorderViewEditor through setSubEditorOptInterface once the canvas has a
     * valid size.
     */
    public PlannerEditorFragment listener;
    public View anchorView;
    public float canvasWidth;
    public View anchorView2;
    public ActionMode actionMode;
    public float canvasHeight;
    public RelativeLayout bottomContainer;
    public RelativeLayout containerLayout;
    public LinearLayout manageContainer;
    public RelativeLayout canvasLayout;
    public ImageView paperTextureView;
    public View focusView;
    /**
     * Context for the helpers, the display metrics and the tablet check; isContextAlive guards the
     * metrics read and the page setup in onViewCreated.
     */
    public Activity activity;
    public PW_ZoomLayout zoomLayout;
    /**
     * Read from the "json_obj" argument; onCreate also stores the same object in currentData, so
     * changes made through either field are seen by both.
     */
    public PageTemplate pageTemplate;
    public FrameLayout containerTool;
    public ImageView backgroundTransparentView;
    public ImageView imageView;
    public ImageView backgroundImage2;
    public FilePicker brushPanel;
    public Handler handler;
    public PW_ScalableImageView backgroundView;
    public ActionRunnable2 pageRunnable;
    public int lastWidth;
    public ImageView backgroundImage3;
    public PW_StickerView stickerView;
    public LinearLayout toolbarContainer;
    public PW_IconAndBorderView iconAndBorderViewEditor;
    public PW_MyCardViewForEditor cardContainer;
    public FrameLayout textFragmentContainer;
    public PW_ObDrawingDrawView drawingView;
    public PageTemplate currentData;
    public PW_LineView lineImageView;
    /**
     * Gates all cleanup: releaseResources in onDestroy and onDetach, and the release of listeners
     * and views in onDestroyView, only run while this is true.
     */
    public boolean isLoading2;
    public String colorName;
    public int reEditId;
    public int checkImport;
    public boolean hasEdits;
    public String defaultTitle;
    public int exportType;
    /**
     * Filled in onViewCreated with currentData, and only when the list is still empty.
     */
    public final ArrayList<PageTemplate> pages;
    public int stickerId;
    public boolean isActive;
    public PageRecord activeTask;
    public boolean hasFirstOpen;
    public boolean isSampleAlive;
    public long lastTouch;
    public boolean viewCreated;
    public View alignmentButton;
    public boolean isPreviewMode;
    public boolean hasSavedState;
    public boolean hasSelection;
    public boolean isHighlighted;
    public boolean hasChanges;
    public boolean isSaving;
    public int dataId;
    public int sizeImport;
    public final int maxStickers;
    public final int dayStepDefault;
    /**
     * Copied into a local in onViewCreated, where it is handed to iconAndBorderViewEditor as
     * editorFragment and its journalData is serialized into crash reports.
     */
    public PlannerEditorFragment multiPageHolder;
    /**
     * Receives the error title through updateTitle when the page cannot be laid out.
     */
    public PlannerEditorFragment listener2;


    /**
     * Builds the helpers, reads the screen density and unpacks the arguments before any view
     * exists, so the pixel text sizes are ready when onViewCreated lays out the page.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isPreviewMode = false;
        baseApplication = new BitmapPool(activity, 10);
        brushPanel = new FilePicker(activity);
        // Density is read only when the activity is alive; otherwise deviceDensity keeps whatever
        // value an earlier instance left in it.
        if (AppUtils2.isContextAlive(activity)) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            deviceDensity = displayMetrics.density;
        }
        if (brushPanel == null) {
            brushPanel = new FilePicker(activity);
        }

        // Created only when no FileManager is set yet, so an instance assigned before onCreate is
        // kept.
        if (fileHelper == null) {
            fileHelper = new FileManager(activity);
        }
        Bundle bundle = getArguments();

        if (bundle != null) {
            exportType = bundle.getInt("journal_type");
            reEditId = bundle.getInt("re_edit_id");
            pageTemplate = bundle.getParcelable("json_obj");
            // A template with no sample image is marked as not edit-saved and raises the static
            // needsSampleReload flag on EdgeToEdgeHelper.
            if (pageTemplate != null && (pageTemplate.getSampleImg() == null || pageTemplate.getSampleImg().isEmpty())) {
                pageTemplate.setIsEditSaved(Boolean.FALSE);
                EdgeToEdgeHelper.needsSampleReload = true;
            }
            if (pageTemplate != null) {
                pageTemplate.isSizeInPx();
            }
            // Scale text sizes by the screen density once, then mark them as pixel sizes
            if (pageTemplate != null && !pageTemplate.isSizeInPx()) {
                if (pageTemplate.getPlannerJson() != null) {
                    // Every text of every planner sticker is scaled, for example size 12 at
                    // density 2.75 becomes 33.0.
                    for (PlannerSticker sticker : pageTemplate.getPlannerJson()) {
                        if (sticker.getPlannerTexts() != null && !sticker.getPlannerTexts().isEmpty()) {
                            for (TextElement planner : sticker.getPlannerTexts()) {
                                planner.setSize(planner.getSize() * deviceDensity);
                            }
                        }
                    }
                }
                if (pageTemplate.getTextJson() != null && !pageTemplate.getTextJson().isEmpty()) {
                    for (TextJson json : pageTemplate.getTextJson()) {
                        // Only entries flagged as re-edited are scaled; the others keep their
                        // stored size even though the whole template is marked as pixel sized
                        // below.
                        if (json.getReEdited()) {
                            json.setSize(json.getSize() * deviceDensity);
                        }
                        json.getSize();
                    }
                }
                // After this flag is set the check guarding this block fails for this template
                // object, so the sizes are not multiplied a second time.
                pageTemplate.setSizeInPx(true);
            }


            // Same object as pageTemplate, not a copy; the focus flags set in onPause and onResume
            // therefore land on the template.
            currentData = pageTemplate;

            // The custom-design marker and the template name are kept in checkImport and
            // defaultTitle; journal_type is read into exportType a second time here with the same
            // key.
            checkImport = bundle.getInt("is_custom_design");
            defaultTitle = bundle.getString("template_name");
            exportType = bundle.getInt("journal_type");
            bundle.getInt("page_number");
            pageTemplate.getPageId();
        }
        // Bound to the main looper, so work posted to this handler runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        pageRunnable = new ActionRunnable2(this, 5);
    }

    /**
     * Picks the tablet or phone layout with AppUtils2.isTablet and binds the views by id;
     * findViewById returns null for an id a layout lacks, which is why later code null-checks most
     * of these fields.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container2, Bundle savedInstanceState) {
        View rootView;
        if (AppUtils2.isTablet(activity)) {
            rootView = inflater.inflate(R.layout.pw_fragment_editor_tablet, container2, false);
        } else {
            rootView = inflater.inflate(R.layout.pw_fragment_sub_editor, container2, false);
        }

        System.currentTimeMillis();

        lineImageView = rootView.findViewById(R.id.lineView);
        canvasLayout = rootView.findViewById(R.id.layMainSub);
        backgroundImage3 = rootView.findViewById(R.id.imgWatermark);
        toolbarContainer = rootView.findViewById(R.id.layWatermark);
        manageContainer = rootView.findViewById(R.id.layExtra);
        paperTextureView = rootView.findViewById(R.id.imgImage);
        anchorView = rootView.findViewById(R.id.btnView);
        anchorView2 = rootView.findViewById(R.id.btnViewForReminder);
        focusView = rootView.findViewById(R.id.tempViewToRequestFocus);
        cardContainer = (PW_MyCardViewForEditor) rootView.findViewById(R.id.layoutFHostFront);
        containerLayout = rootView.findViewById(R.id.clickView);
        bottomContainer = rootView.findViewById(R.id.mainView);
        iconAndBorderViewEditor = rootView.findViewById(R.id.PWIconAndBorderView);
        stickerView = rootView.findViewById(R.id.mainStickerContainer);
        backgroundView = rootView.findViewById(R.id.bgImageView);
        backgroundTransparentView = rootView.findViewById(R.id.bgTransparentView);
        imageView = rootView.findViewById(R.id.frameImageView);
        backgroundImage2 = rootView.findViewById(R.id.imgSample);
        textFragmentContainer = rootView.findViewById(R.id.layoutTextFragment);
        containerTool = rootView.findViewById(R.id.colorPickerView);
        drawingView = rootView.findViewById(R.id.PWObDrawingDrawView);
        zoomLayout = rootView.findViewById(R.id.newZoomLay);

        // The text-editing container starts hidden.
        if (textFragmentContainer != null) {
            textFragmentContainer.setVisibility(View.GONE);
        }

        // Links the sticker container back to this fragment before any sticker is added in
        // onViewCreated.
        if (stickerView != null) {
            stickerView.setStickerType(0);
            stickerView.setEditorReference(this);
        }

        BrushState.getInstance();
        BrushState.getInstance();
        // Drawing preferences are loaded before the root view is handed back to the framework.
        loadDrawingPrefs();
        return rootView;
    }

    /**
     * The progress bar is hidden on every destroy; resources are released only while isLoading2 is
     * set.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        hideDefaultProgressBar();
        if (isLoading2) {
            releaseResources();
        }
    }

    /**
     * The two flags are reset on every view destruction; the rest runs only when isLoading2 is
     * true.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        hasSavedState = false;
        isPreviewMode = false;
        if (isLoading2) {
            // Each click listener is removed before the view reference is dropped, so the view no
            // longer points back at this fragment.
            if (backgroundView != null) {
                backgroundView.setOnClickListener(null);
                backgroundView = null;
            }

            if (backgroundTransparentView != null) {
                backgroundTransparentView.setOnClickListener(null);
                backgroundTransparentView = null;
            }

            if (imageView != null) {
                imageView.setOnClickListener(null);
                imageView = null;
            }

            if (backgroundImage2 != null) {
                backgroundImage2.setOnClickListener(null);
                backgroundImage2 = null;
            }

            // Empties the link, span, url and click lists of the text view currently being
            // handled, if it is a HyperLinkTextView.
            if (stickerView != null) {
                LayerView currentView = stickerView.getHandlingView();
                if (currentView != null) {
                    if (currentView instanceof HyperLinkTextView) {
                        HyperLinkTextView textView = (HyperLinkTextView) currentView;
                        if (textView.linkList != null) {
                            textView.linkList.clear();
                        }
                        if (textView.spanList != null) {
                            textView.spanList.clear();
                        }
                        if (textView.urlList != null) {
                            textView.urlList.clear();
                        }
                        if (textView.clickList != null) {
                            textView.clickList.clear();
                        }
                    }
                }
            }
            if (stickerView != null) {
                // Walks the stickers while the container still holds them; clearStickers below
                // empties it, so this loop has to come first.
                for (LayerView backgroundBuilder : stickerView.getAllSticker()) {
                    if (backgroundBuilder instanceof TextSticker) {
                        TextSticker sticker = (TextSticker) backgroundBuilder;
                        sticker.removeCallbacks(null);

                        if (sticker.actionMode != null) {
                            // Finishing the text action mode can throw while the view is being
                            // torn down; the exception is dropped and the reference is cleared
                            // either way.
                            try {
                                sticker.actionMode.finish();
                            } catch (Exception ignored) {
                            }

                            sticker.actionMode = null;
                        }

                        // The carousel is released, detached from its parent and stripped of its
                        // background; any failure here is swallowed so the remaining cleanup still
                        // runs.
                        try {
                            if (sticker.carouselView != null) {
                                sticker.carouselView.release();
                                if (sticker.carouselView.getParent() instanceof ViewGroup) {
                                    ((ViewGroup) sticker.carouselView.getParent()).
                                            removeView(sticker.carouselView);
                                }
                                sticker.carouselView.setBackground(null);
                                sticker.carouselView = null;
                            }
                        } catch (Exception ex) {
                        }

                        if (sticker.itemList != null) {
                            sticker.itemList.clear();
                        }

                        // Drops the cached fonts, layouts, paints and geometry, and resets the
                        // lock and offsets to their defaults.
                        sticker.fontSettings = null;
                        sticker.boundsCache = null;
                        sticker.textLayoutCache = null;
                        sticker.colorSettings = null;
                        sticker.typefaceCache = null;
                        sticker.paintCache = null;
                        sticker.matrixCache = null;
                        sticker.rectCache = null;
                        sticker.isLocked = false;
                        sticker.offsetX = 0f;
                        sticker.offsetY = 0f;
                        sticker.setBackground(null);
                    }
                }
            }
            // Removes the sticker records and then the child views before dropping the container.
            if (stickerView != null) {
                stickerView.clearStickers();
                stickerView.removeAllViews();
                stickerView = null;
            }

            // The remaining containers are emptied before being dropped, and plain view references
            // are simply nulled.
            if (cardContainer != null) {
                cardContainer.removeAllViews();
                cardContainer = null;
            }

            if (textFragmentContainer != null) {
                textFragmentContainer.removeAllViews();
                textFragmentContainer = null;
            }
            if (drawingView != null) {
                drawingView.removeAllViews();
                drawingView = null;
            }

            if (actionMode != null) {
                actionMode = null;
            }

            if (anchorView2 != null) {
                anchorView2 = null;
            }

            if (anchorView != null) {
                anchorView = null;
            }

            if (paperTextureView != null) {
                paperTextureView = null;
            }

            if (manageContainer != null) {
                manageContainer = null;
            }


            if (activeTask != null) {
                activeTask = null;
            }

            if (containerTool != null) {
                containerTool.removeAllViews();
                containerTool = null;
            }


            if (iconAndBorderViewEditor != null) {
                iconAndBorderViewEditor.removeAllViews();
                iconAndBorderViewEditor = null;
            }

            if (canvasLayout != null) {
                canvasLayout.removeAllViews();
                canvasLayout = null;
            }

            if (containerLayout != null) {
                containerLayout.removeAllViews();
                containerLayout = null;
            }


            if (bottomContainer != null) {
                bottomContainer.removeAllViews();
                bottomContainer = null;
            }

            if (alignmentButton != null) {
                alignmentButton = null;
            }

            if (zoomLayout != null) {
                zoomLayout.removeAllViews();
                zoomLayout = null;
            }

            if (focusView != null) {
                focusView = null;
            }


            if (backgroundView != null) {
                backgroundView = null;
            }
            if (imageView != null) {
                imageView = null;
            }
            if (backgroundImage2 != null) {
                backgroundImage2 = null;
            }
        }
    }

    /**
     * Mirrors onDestroy, so while isLoading2 stays set releaseResources is called from both
     * onDestroy and onDetach.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        if (isLoading2) {
            releaseResources();
        }

    }

    /**
     * Marks the page inactive and not in focus, resets hasEdits, then restores focus and ends any
     * action mode.
     */
    @Override
    public final void onPause() {
        super.onPause();
        isActive = false;
        hasEdits = false;
        if (currentData != null) {
            currentData.setInFocus(false);
        }
        restoreFocus();
        clearActionMode();
    }

    /**
     * Undoes zoom and sticker selection left from an earlier session, unless the frame is locked,
     * then marks the page active and in focus.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (isHighlighted) {
            resetZoomState();
        }

        if (hasSelection) {
            if (!EdgeToEdgeHelper.isFrameLocked) {
                resetStickerStates();
            }
        }
        isActive = true;
        setFocusState(true);
        if (currentData != null) {
            currentData.setInFocus(true);
        }

        // The editor is refreshed only when the fragment is resumed and visible and no editText is
        // set.
        if (isResumed() && isVisible()) {
            if (editText == null) {
                if (stickerView != null) {
                    if (stickerView.getHandlingView() instanceof HyperLinkTextView) {
                        HyperLinkTextView handlingView = (HyperLinkTextView) stickerView.getHandlingView();
                        // If the handled text sticker's input still has focus, the method returns
                        // before refreshEditor, leaving the text being typed untouched.
                        if (handlingView.focusTarget != null && handlingView.focusTarget.hasFocus()) {
                            return;
                        }

                    } else if (stickerView.getHandlingView() instanceof FontListCallback) {
                        FontListCallback handlingView = (FontListCallback) stickerView.getHandlingView();
                        if (handlingView.focusTarget != null && handlingView.focusTarget.hasFocus()) {
                            return;
                        }
                    }
                }
                refreshEditor();
            }
        }
    }

    /**
     * Sets up listeners and lays out the page from pageTemplate; failures are reported to
     * CrashlyticsLogger with the page and multi-page data instead of being thrown.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StickerPathDrawable.loadBrushBitmaps(getContext());
        // On tablets the bottom panel follows orientation: expanded in landscape, shrunk in
        // portrait.
        if (AppUtils2.isTablet(activity)) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                expandBottomPanel();
            } else {
                shrinkBottomPanel();
            }
        }

        if (AppUtils2.isContextAlive(getContext())) {
            if (currentData != null && currentData.getWidth() != 0f && currentData.getHeight() != 0f) {
                if (cardContainer != null) {
                    // The corner radius is 5% of half the shorter side, for example 1080 by 1920
                    // gives min 1080 / 2 = 540, times 0.05 = 27.
                    float radius = (Math.min(currentData.getWidth(),
                            currentData.getHeight()) / 2) * 0.05f;
                    cardContainer.setRadius(radius);
                }
            }
        }

        // Gestures on the line view go through a GestureDetector backed by a GestureHandler for
        // this fragment.
        if (lineImageView != null) {
            GestureDetector gestureDetector = new GestureDetector(lineImageView.getContext(),
                    new GestureHandler(this, 3));
            lineImageView.setOnTouchListener(new GestureTouchListener(3, this, gestureDetector));
        }

        if (containerLayout != null) {
            containerLayout.setOnTouchListener(new ClickTouchListener(this, 7));
        }

        if (zoomLayout != null) {
            zoomLayout.setSetOnTouchLayout(new EditorTextCallbacks(this));
            ZoomChild zoomChild = new ZoomChild(this);
            // The listener lists are created on first use; each call to onViewCreated appends one
            // more ZoomChild and ZoomItem to them.
            if (zoomLayout.zoomChildListeners == null) {
                zoomLayout.zoomChildListeners = new ArrayList<>();
            }
            zoomLayout.zoomChildListeners.add(zoomChild);
            ZoomItem zoomItem = new ZoomItem(this);
            if (zoomLayout.zoomItemListeners == null) {
                zoomLayout.zoomItemListeners = new ArrayList<>();
            }
            zoomLayout.zoomItemListeners.add(zoomItem);
        }
        PlannerEditorFragment posterActivityHostFragment = multiPageHolder;
        // Leaving this block early skips adding the page and clearing the action mode
        initFrontCard:
        {
            if (pageTemplate != null) {
                if (manageContainer != null) {
                    manageContainer.setVisibility(View.GONE);
                }
                PageTemplate selectedJsonListObj = pageTemplate;
                PlannerEditorFragment posterActivityHostFragment2 = listener2;
                hasEdits = false;
                stickerId = 0;
                // The sticker container is reset only while the activity is alive and the fragment
                // is attached.
                if (AppUtils2.isContextAlive(activity) &&
                        isAdded()) {
                    // The container is made transparent and forced to redraw, and all old stickers
                    // and views are removed before the page is rebuilt.
                    stickerView.setBackgroundColor(Color.TRANSPARENT);
                    stickerView.forceRedraw = true;
                    stickerView.postInvalidate();
                    stickerView.invalidate();
                    stickerView.clearStickers();
                    stickerView.removeAllViews();

                    if (selectedJsonListObj != null) {
                        try {
                            if (selectedJsonListObj.getFrameJson() != null) {
                                if (selectedJsonListObj.getFrameJson().getFrameImage() != null &&
                                        !selectedJsonListObj.getFrameJson().getFrameImage().isEmpty()) {
                                    String frameImgScrl = selectedJsonListObj.getFrameJson().getFrameImage();
                                    // Absolute http, https or file paths are used as given; a
                                    // relative path gets RESOURCE_BASE_URL in front when
                                    // getIsOffline is 0, so "frame/a.png" becomes
                                    // RESOURCE_BASE_URL + "frame/a.png", and is used as given
                                    // otherwise. The resolved path is also kept in colorName.
                                    if (frameImgScrl.startsWith("http://") || frameImgScrl.startsWith("https://")
                                            || frameImgScrl.startsWith("file://")) {
                                        String imageUrl = frameImgScrl;
                                        colorName = imageUrl;
                                        loadImage(imageView, imageUrl);
                                    } else if (pageTemplate.getIsOffline().intValue() == 0) {
                                        String imageUrl = ApiConstants.RESOURCE_BASE_URL + frameImgScrl;
                                        colorName = imageUrl;
                                        loadImage(imageView, imageUrl);
                                    } else {
                                        String imageUrl = frameImgScrl;
                                        colorName = imageUrl;
                                        loadImage(imageView, imageUrl);
                                    }
                                }
                            }
                            // The sample path is resolved the same way but with BASE_URL; only a
                            // relative path hides backgroundImage2, while an absolute one leaves
                            // its visibility unchanged.
                            if (pageTemplate.getSampleImg() != null && !pageTemplate.getSampleImg().isEmpty()) {
                                String sampleImageUrl = pageTemplate.getSampleImg();
                                String sampleImagePath;
                                if (sampleImageUrl.startsWith("http://") || sampleImageUrl.startsWith("https://")
                                        || sampleImageUrl.startsWith("file://")) {
                                    sampleImagePath = sampleImageUrl;
                                } else {
                                    if (pageTemplate.getIsOffline().intValue() == 0) {
                                        sampleImagePath = ApiConstants.BASE_URL + sampleImageUrl;
                                    } else {
                                        sampleImagePath = sampleImageUrl;
                                    }
                                    backgroundImage2.setVisibility(View.GONE);
                                }
                            }
                            canvasWidth = selectedJsonListObj.getWidth();
                            canvasHeight = selectedJsonListObj.getHeight();
                            // A zero width or height cannot size the canvas, so that case goes to
                            // the error branch.
                            if (canvasWidth != 0.0f && canvasHeight != 0.0f) {
                                if (stickerView != null) {
                                    stickerView.containerWidth = canvasWidth;
                                    stickerView.containerHeight = canvasHeight;
                                    // The sticker container takes the canvas size and the
                                    // icon-and-border overlay before any sticker is placed.
                                    stickerView.setIconAndBorderView(iconAndBorderViewEditor);

                                }
                                if (iconAndBorderViewEditor != null) {
                                    iconAndBorderViewEditor.setZoomCanvasLay(zoomLayout);
                                    iconAndBorderViewEditor.fragment = this;
                                    iconAndBorderViewEditor.editorFragment = posterActivityHostFragment;
                                    iconAndBorderViewEditor.setSubEditorOptInterface(listener);

                                }

                                if (zoomLayout != null) {
                                    zoomLayout.setStickerContainer(stickerView);
                                }

                                if (cardContainer != null) {
                                    cardContainer.setStickerContainer(stickerView);
                                }

                                if (cardContainer != null) {
                                    // The aspect ratio is passed along with both sizes, for
                                    // example 1080 / 1920 gives 0.5625.
                                    cardContainer.setCardSize(canvasWidth / canvasHeight, canvasWidth, canvasHeight);
                                    cardContainer.setRestartActivity(this);
                                }

                                // Without containerLayout the block is left here, which skips the
                                // page-filling runnable, the watermark, seeding pages and
                                // clearActionMode.
                                if (containerLayout == null) {
                                    break initFrontCard;
                                }
                                // A zero delay still queues the runnable on the main thread, so
                                // the page is filled after onViewCreated returns and the sizes set
                                // above are already in place.
                                containerLayout.postDelayed(new AppTaskRunnable(28, this,
                                        selectedJsonListObj), 0);

                                updateWatermark();
                            } else {

                                // Invalid size: shows the error title, records an exception with
                                // the device id, the page and the multi-page data, then leaves the
                                // block, so pages is not seeded and the action mode is left open.
                                if (posterActivityHostFragment2 != null) {
                                    posterActivityHostFragment2.updateTitle(getResources().
                                            getString(R.string.err_process_img));
                                }
                                CrashlyticsLogger crashlyticsLogger = CrashlyticsLogger.getInstance();
                                HashMap<String, String> crashlyticsParams = new HashMap<>();
                                crashlyticsParams.put("DEVICE_ID", DeviceInfo3.getInstance().getDeviceId());
                                crashlyticsParams.put("FUNCTION", "initFrontCardJson");
                                crashlyticsParams.put("JSON_LIST_OBJ", FontUtils.toJsonSafe(selectedJsonListObj));
                                String jsonLisObj;
                                if (posterActivityHostFragment != null && posterActivityHostFragment.journalData
                                        != null) {
                                    jsonLisObj = FontUtils.toJsonSafe(posterActivityHostFragment.journalData);
                                } else {
                                    jsonLisObj = "";
                                }
                                crashlyticsParams.put("MULTI_PAGE_JSON_LIST", jsonLisObj);
                                crashlyticsLogger.core.recordExceptionWithKeys(new Exception(
                                        "Invalid card_width or card_height"), crashlyticsParams);
                                break initFrontCard;
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();

                            if (posterActivityHostFragment2 != null) {
                                posterActivityHostFragment2.updateTitle(getResources().
                                        getString(R.string.err_process_img));
                            }
                            CrashlyticsLogger crashlyticsLogger = CrashlyticsLogger.getInstance();
                            HashMap<String, String> crashlyticsParams = new HashMap<>();
                            crashlyticsParams.put("DEVICE_ID", DeviceInfo3.getInstance().getDeviceId());
                            crashlyticsParams.put("FUNCTION", "initFrontCardJson");
                            crashlyticsParams.put("JSON_LIST_OBJ", FontUtils.toJsonSafe(selectedJsonListObj));
                            String jsonLisObj;
                            if (posterActivityHostFragment != null && posterActivityHostFragment.journalData !=
                                    null) {
                                jsonLisObj = FontUtils.toJsonSafe(posterActivityHostFragment.journalData);
                            } else {
                                jsonLisObj = "";
                            }
                            crashlyticsParams.put("MULTI_PAGE_JSON_LIST", jsonLisObj);
                            crashlyticsLogger.core.recordExceptionWithKeys(e, crashlyticsParams);
                        }

                        // Seeding only an empty list keeps currentData from being added twice when
                        // the view is created again.
                        if (pages != null && currentData != null && pages.isEmpty()) {
                            pages.add(currentData);
                        }
                    } else {

                        // A missing template object is reported with the multi-page data only.
                        CrashlyticsLogger crashlyticsLogger = CrashlyticsLogger.getInstance();
                        HashMap<String, String> crashlyticsParams = new HashMap<>();
                        crashlyticsParams.put("DEVICE_ID", DeviceInfo3.getInstance().getDeviceId());
                        crashlyticsParams.put("FUNCTION", "initFrontCardJson");
                        String jsonLisObj;
                        if (posterActivityHostFragment != null && posterActivityHostFragment.journalData !=
                                null) {
                            jsonLisObj = FontUtils.toJsonSafe(posterActivityHostFragment.journalData);
                        } else {
                            jsonLisObj = "";
                        }
                        crashlyticsParams.put("MULTI_PAGE_JSON_LIST", jsonLisObj);
                        crashlyticsLogger.core.recordExceptionWithKeys(new Exception(
                                "selectedJsonListObj empty or null"), crashlyticsParams);
                    }
                }
                // Reached whenever the block is not left early, including after a caught failure.
                clearActionMode();
            } else {
                // With no template nothing is laid out, and the report is tagged with
                // onViewCreated as the function.
                CrashlyticsLogger crashlyticsLogger = CrashlyticsLogger.getInstance();
                HashMap<String, String> crashlyticsParams = new HashMap<>();
                crashlyticsParams.put("DEVICE_ID", DeviceInfo3.getInstance().getDeviceId());
                crashlyticsParams.put("FUNCTION", "onViewCreated");
                String jsonLisObj;
                if (posterActivityHostFragment != null && posterActivityHostFragment.journalData !=
                        null) {
                    jsonLisObj = FontUtils.toJsonSafe(posterActivityHostFragment.journalData);
                } else {
                    jsonLisObj = "";
                }
                crashlyticsParams.put("MULTI_PAGE_JSON_LIST", jsonLisObj);
                crashlyticsLogger.core.recordExceptionWithKeys(new Exception(
                        "jsonListObj empty or null"), crashlyticsParams);
            }
        }
        // The selection listener is attached whenever the container exists, even when the setup
        // block was left early.
        if (stickerView != null) {
            stickerView.stickerListener = new StickerSelectListener(this);
        }

        // A template without a sample image raises the static sampleRequired flag on
        // EdgeToEdgeHelper.
        if (pageTemplate != null
                && (pageTemplate.getSampleImg() == null || pageTemplate.getSampleImg().isEmpty())) {
            EdgeToEdgeHelper.sampleRequired = true;
        }

    }

}
