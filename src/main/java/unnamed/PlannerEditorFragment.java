/*
 * Holds the state and toolbar views of a planner page editor and adds static helpers that each
 * take the fragment as an explicit argument and work on its page list and current selection. Many
 * fields are static, so values such as the tool mode, selection index and preview flag are shared
 * by every instance and outlive a single fragment. The helpers duplicate the current page, insert
 * a blank page modelled on the page before the current one, run the share flow (connectivity,
 * login, profile, save, then link), hit-test touches in screen coordinates and build a hyperlink
 * range from a text selection. The page helpers call updatePageBounds with the stored touch
 * coordinates before they add or insert a page.
 */
package unnamed;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionURI;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageFitDestination;
import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSDocument;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.cos.COSStream;
import com.tom_roush.pdfbox.io.MemoryUsageSetting;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.PDPageTree;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import java.io.OutputStream;
import androidx.appcompat.app.AppCompatDialog;
import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import androidx.core.content.ContextCompat;
import androidx.work.Data;
import com.bumptech.glide.Priority;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.app.Dialog;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.shawnlin.numberpicker.NumberPicker;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.SwipeHandler;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.UUID;

import pl.droidsonroids.gif.GifImageView;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.text.Layout;
import android.text.StaticLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import com.planner.journal.R;
import com.ui.view.zoomview.PW_ZoomLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ui.activity.PW_EditorActivity;
import com.ui.view.PW_LineView;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Objects;
import java.util.Random;
import android.app.Dialog;
import android.content.SharedPreferences;
import androidx.fragment.app.FragmentManager;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import com.google.gson.Gson;
import android.text.Editable;
import com.ui.view.sticker.PW_StickerView;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.ui.PlanWizApplication;
import com.ui.drawing_module.ui.view.PW_ObDrawingDrawView;
import java.io.File;
import org.json.JSONArray;
import org.json.JSONObject;
import android.os.Build;
import android.os.SystemClock;
import android.view.ActionMode;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.CalendarView;
import com.core.database.providers.BusinessCardContentProvider;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.layering_view.icon.PW_IconAndBorderView;
import java.text.NumberFormat;
import java.util.Stack;
import android.graphics.pdf.PdfDocument;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import com.core.worker.AutoSaveWorker;
import com.karumi.dexter.Dexter;
import java.util.LinkedHashMap;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Parcelable;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.transition.TransitionManager;
import java.util.Collections;
import java.util.Comparator;
import android.text.TextUtils;
import android.graphics.Rect;
import com.ui.activity.PW_BaseFragmentActivity;
import java.util.Set;
import android.content.res.Configuration;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import com.airbnb.lottie.LottieAnimationView;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.content.res.ColorStateList;
import java.util.concurrent.TimeUnit;
import android.view.ViewGroup.LayoutParams;

/**
 * The lint suppression covers the View.OnTouchListener this class implements, since Android lint
 * warns when touch handling does not also call performClick.
 */
@SuppressLint("ClickableViewAccessibility")
public class PlannerEditorFragment extends BaseFragment3 implements View.OnClickListener, FontSelectionListener, View.OnTouchListener, OnEditorActionListener, LifecycleListener, ExportListener, EditorCallback2, EditorActionCallback, PageSwitchListener, EditorPageListener, EditorListener, ColorListener, FontListener, BulletPresenter, EditorPageCallback, MenuListener {
    /**
     * Static, so a selection made in one editor instance is still visible after the fragment is
     * recreated or replaced.
     */
    public static int selectedItemIndex = -1;
    public static int lastPageNumber;
    public static boolean isTextEditing;
    public static boolean isDrawingActive;
    public static ImageView selectedImageView;
    /**
     * Static and initialised to 3; every instance reads and writes the same mode value.
     */
    public static int toolMode = 3;
    public static float scaleFactor = -1.0F;
    public static boolean isPreviewMode;
    public static boolean isFirstLaunch = true;
    public ImageView addTextButton;
    public MultiPageJsonList design;
    public RelativeLayout firstPageLayout;
    public ImageView bulletButton;
    public ImageView addImageButton;
    public MultiPageJsonList originalDesign;
    public RelativeLayout lastPageLayout;
    public ImageView bulletButton2;
    public ImageView addElementButton;
    public ImageView bulletButton3;
    public ImageView addDrawingButton;
    public ImageView bulletButton4;
    public ImageView undoButton;
    public ImageView bulletButton5;
    public ImageView redoButton;
    public SwipeHandler swipeHandler;
    public String designName;
    public ImageView bulletButton6;
    public ImageView hyperlinkButton;
    public ViewPager2 pager;
    public String templateId;
    public LinearLayout bulletBar;
    public FrameLayout gifContainer;
    public EditorPagerAdapter pagerAdapter;
    public String templateType;
    public HorizontalScrollView bulletScrollView;
    public RelativeLayout container;
    public RelativeLayout loadingLayout;
    public String folderLinkId;
    public LinearLayout fontSizeBar;
    public RelativeLayout rootLayout;
    public GifImageView loadingGif;
    public NumberPicker fontSizePicker;
    public ImageView typefaceButton;
    public CardView cardContainer;
    public LinearLayout fontColorBar;
    public ImageView alignmentButton;
    public RecyclerView fontColorRecycler;
    public ImageView fontColorButton;
    public RecyclerView avatarsRecycler;
    public ImageView avatarsButton;
    public ImageView maskUndoButton;
    public ImageView extraTabButton;
    public EditorPageListener pageListener;
    public ImageView maskRedoButton;
    public ImageView addTextTabButton;
    public ImageView closeDrawingButton;
    public ImageView addImageTab;
    public ImageView doneDrawingButton;
    public LinearLayout toolbarLayout;
    public String documentName;
    public ImageView eraserButton;
    public ImageView closeKeyBoardButton;
    public RelativeLayout bottomLayout;
    public ImageView addAutoDateButton;
    public boolean isBlankPage;
    public String coverImage;
    public RelativeLayout drawingToolbar;
    public int journalType;
    public AppPreferences currentUser;
    public ImageView closeTapAnywhereButton;
    public ImageView addAutoDateTabButton;
    public long yearStartMillis;
    public ItemAdapter colorAdapter;
    public RelativeLayout pageContainer;
    public long yearEndMillis;
    public ItemAdapter fontColorAdapter;
    public View overlayView;
    public String categoryName;
    public String savedReminderId;
    public Calendar calendar;
    public String templateName;
    public View anchorView;
    public String coverColor;
    public ToolPanel toolPanel;
    public Integer pendingPosition;
    public View contentView;
    public String pageLayout;
    public int anchorX;
    public RelativeLayout bottomSpaceLayout;
    public String pageType;
    public int anchorY;
    public boolean hasUnsavedChanges;
    /** True when the design being printed is wider than tall. */
    public boolean isLandscape;
    public ImageView addElementTabButton;
    public String referencesId;
    public ImageView backButton;
    public ImageView closeDrawingButton2;
    public String lastPageId;
    public boolean isReminderSet;
    public View floatingView;
    public ImageView doneDrawingButton2;
    public String sourceFrom;
    public Handler delayHandler;
    public View dialogAnchorView;
    public CardView cardContainer2;
    public String isProFlag;
    public ApiResponse2 journalLoader;
    public PenSettings adManager;
    public RelativeLayout clickLayout;
    public StickerLoader stickerLoader;
    public String currentDesignType;
    public GlobalLayoutListener pageSettings;
    public AlphaAnimation blinkAnimation;
    public LinearLayout editLayout;
    public PlannerSaver plannerSaver;
    public FrameLayout adContainerView;
    public ExportHelper exportHelper;
    public ImageView undoIcon;
    public ImageView redoIcon;
    public ImageView extraBulletButton;
    public LinearLayout bottomBar;
    public TextView pageNumberText;
    public LinearLayout bottomBarLeft;
    public ImageView bulletButton7;
    public ImageView addDrawingButton2;
    public ImageView addElementButton2;
    public Handler uiHandler;
    public View popupView;
    public ImageView closeDrawingButton3;
    public EditorCallback updateCallback;
    public PopupWindow popupWindow;
    public LinearLayout middleBar;
    public Activity activity;
    public EditorCallback saveCallback;
    public HorizontalScrollView middleScrollView;
    public EditorSettings editorSettings;
    public Handler handler;
    public ImageView backToPageButton;
    public EditorCallback loadCallback;
    public ImageView hyperlinkButtonKeyboard;
    public ImageView addPageButton;
    public boolean isDragging;
    public ImageView extraBulletButton2;
    /**
     * The touch coordinates start at zero; the page helpers pass touchStartY2, lastTouchY,
     * lastTouchX (truncated to int) and touchStartY, in that order, to updatePageBounds.
     */
    public float touchStartX = 0.0F;
    public float downY = 0.0F;
    public float touchStartY = 0.0F;
    public float lastTouchX = 0.0F;
    public float touchStartY2 = 0.0F;
    public float lastTouchY = 0.0F;
    public float zoomLevel = 0.0F;
    public boolean canEdit = true;
    /**
     * The pattern gives an unpadded day, the full month name in the device locale and a four-digit
     * year, joined by hyphens; SimpleDateFormat is not thread-safe, so this shared instance should
     * only be used from one thread.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("d-MMMM-yyyy", Locale.getDefault());
    public int pageWidth = 0;
    public int pageHeight = 0;
    public int screenWidth = 0;
    public int screenHeight = 0;
    public int pageMode = 1;
    public final int defaultMode = EditorConfig.DEFAULT_MODE;
    public int reEditId = -1;
    public int pendingPageIndex = -1;
    public boolean isReEditing = false;
    public int insertPosition = -1;
    /**
     * Raw list with no element type, so every read needs a cast.
     */
    public ArrayList pageItems = new ArrayList<>();
    public boolean isFirstLoad;
    public boolean isRefreshing;
    public boolean isCreatingDesign;
    public long lastClickTime;
    /**
     * Holds PageTemplate entries, as addBlankPage casts them; the reference is final and never
     * reassigned, so other code can keep holding it.
     */
    public final ArrayList<PageTemplate> pageList;
    public final ArrayList deletedPages;
    public final ArrayList jsonObjList;
    public boolean hasPreviousPage;
    public Fragment currentFragment;
    /**
     * Starts at -1, and addBlankPage needs it to be at least 1, so nothing can be inserted until
     * it has been set to a real position.
     */
    public int currentPageIndex;
    public int renderedPageIndex;
    public int lastPageIndex = 0;
    /**
     * Both this and maxVisiblePages are fixed at 2 in the constructor.
     */
    public final int minPageCount;
    public final int maxVisiblePages;
    /**
     * Starts at 1, and showCoPlanDialog switches it to 2 just before it calls onSaveAction on the
     * path that skips the reminder collection.
     */
    public int saveMode = 1;
    public int pageIndex;
    public boolean isTemplateFrozen;
    public int currentMode;
    public boolean isLocked;
    public boolean isTemplateLocked;
    public boolean isDrawingMode;
    public boolean isEditing;
    public boolean isImportPdf;
    public boolean isFitToPage;
    public boolean isReminderPage;
    public boolean showGrid;
    public PageTemplate selectedPage;
    public static int columnCount = 3;
    public boolean isDialogShowing;
    public boolean isAutoSaveEnabled;
    public boolean isCyo;
    public boolean isPageChanged;
    public int scrollState;
    public boolean isFromMyDesign;
    public boolean isEditMode;
    public boolean isBackPressed;
    public ArrayList selectedPages;
    public ActionHandler actionHandler;
    // The same list instance is handed to AvatarAdapter, so later changes only need
    // notifyDataSetChanged and never a new adapter.
    public final ArrayList<SuggestionItem> adapterItems;
    public int selectedColorIndex;
    public boolean isColorPickerOpen;
    public final ArrayList presetColors;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread whatever
     * thread posts it.
     */
    public Handler mainHandler;
    public final EditorCallback editorCallback;
    public final ArrayList pendingLinks;
    public boolean isFirstLayout;
    public boolean isSaving;
    public DesignDraft designDraft;
    public String pendingPageId;
    public View anchorView2;
    public View anchorView3;
    public final DynamicDataListener dynamicDataListener;
    public boolean isPageLoaded;

    /**
     * The constructor registers for activity results; the fragment library requires registration
     * before the fragment is created, and doing it here meets that rule.
     */
    public PlannerEditorFragment() {
        new EditorHistory();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        isFirstLoad = true;
        isRefreshing = false;
        isCreatingDesign = false;
        lastClickTime = 0L;
        pageList = new ArrayList<>();
        deletedPages = new ArrayList<>();
        jsonObjList = new ArrayList<>();
        hasPreviousPage = true;
        currentFragment = null;
        currentPageIndex = -1;
        renderedPageIndex = 0;
        lastPageIndex = 0;
        minPageCount = 2;
        maxVisiblePages = 2;
        saveMode = 1;
        pageIndex = -1;
        isTemplateFrozen = false;
        currentMode = 0;
        isLocked = false;
        isTemplateLocked = false;
        isDrawingMode = false;
        isEditing = false;
        isImportPdf = false;
        isFitToPage = false;
        isReminderPage = false;
        showGrid = true;
        selectedPage = null;
        columnCount = 2;
        isDialogShowing = false;
        isAutoSaveEnabled = true;
        isCyo = false;
        isPageChanged = false;
        scrollState = 0;
        isFromMyDesign = false;
        isEditMode = false;
        isBackPressed = false;
        selectedPages = new ArrayList<>();
        pageSelectionListener = new CollaborationReceiver(this, 0);
        presenter = new CollaborationReceiver(this, 1);
        toolbarPresenter = new CollaborationReceiver(this, 2);
        actionHandler = null;
        adapterItems = new ArrayList<>();
        registerForActivityResult(new EditorResultContract(3), new EditorResultCallback(this));
        selectedColorIndex = 0;
        isColorPickerOpen = false;
        presetColors = new ArrayList<>();
        // The preset palette is 15 hex colour strings, added in this fixed order; a colour index
        // such as selectedColorIndex refers to this order.
        java.util.Collections.addAll(presetColors, "#FFD1DC", "#B1E1C1", "#AEDFF7", "#D8C4E8");
        java.util.Collections.addAll(presetColors, "#E2725B", "#8D964B", "#E7D5B4", "#6E7F80");
        java.util.Collections.addAll(presetColors, "#B0AFAF", "#333333", "#D4AF37", "#3F8CBD");
        presetColors.add("#FF6F61");
        presetColors.add("#50C878");
        presetColors.add("#001F3F");
        mainHandler = new Handler(Looper.getMainLooper());
        // The page pager's callbacks post through uiHandler (PagerCallbacks); it is this handler.
        uiHandler = mainHandler;
        // Like the EditorState listeners, the callback variant is chosen by the int passed with
        // the fragment.
        editorCallback = new EditorCallback(this, 14);
        pendingLinks = new ArrayList<>();
        isFirstLayout = true;
        isSaving = false;
        designDraft = null;
        pendingPageId = null;
        anchorView2 = null;
        anchorView3 = null;
        dynamicDataListener = new DynamicDataListener(this, 1);
        bulletPresenter = dynamicDataListener;
        isPageLoaded = false;
        // The same receivers and callback under the names the editor's slices declared them by
        // (receiver kinds 0 page selection, 1 collaboration, 2 toolbar; EditorCallback 14).
        pageSelectionCallback = pageSelectionListener;
        pageActionCallback = presenter;
        toolbarCallback = toolbarPresenter;
        primaryActionHandler = pageSelectionListener;
        secondaryActionHandler = presenter;
        savePageTask = pageSelectionListener;
        loadPageTask = presenter;
        refreshPageTask = toolbarPresenter;
        pendingTask = editorCallback;
        editorTask = editorCallback;
        pageListener2 = editorCallback;
        editorHost = presenter;
        resizeController = presenter;
        dataListener = dynamicDataListener;
        pageDataListener = dynamicDataListener;
        editorEventHandler = dynamicDataListener;
        maxPages = maxVisiblePages;
        // The cover colours are the preset palette above; pages changed since the last save start
        // as none.
        coverColors = presetColors;
        coverColorList = presetColors;
        dirtyPages = new ArrayList<>();
    }

    /**
     * Animates alpha to 0 over 300 ms. The listener, created with variant 0, gets the animation
     * callbacks, so any change to visibility happens there rather than here.
     */
    public static void fadeOut(View view) {
        view.animate().alpha(0.0F).setDuration(300L).setListener(new ViewVisibilityListener(view, 0));
    }

    /**
     * Mirror of fadeOut: alpha goes back to 1 over 300 ms, and listener variant 1 handles the
     * callbacks.
     */
    public static void fadeIn(View view) {
        view.animate().alpha(1.0F).setDuration(300L).setListener(new ViewVisibilityListener(view, 1));
    }

    /**
     * A null or empty value leaves the bundle unchanged, so an existing entry under the key
     * survives, while a whitespace-only value is still stored.
     */
    public static void putIfNotEmpty(Bundle bundle, String key, String value) {
        if (value != null && !value.isEmpty()) {
            bundle.putString(key, value);
        }
    }

    /**
     * Clears every tracker selection in place on the passed settings. A null settings object, or
     * any null list inside it, is skipped without error.
     */
    public static void resetTrackerSelections(IndexHolder settings) {
        if (settings != null) {
            ArrayList<IndividualInteractive> individuals = settings.individuals;
            if (individuals != null) {
                Iterator<IndividualInteractive> iterator = individuals.iterator();
                while (iterator.hasNext()) {
                    iterator.next().sIndex = 0;
                }
            }
            ArrayList<RadioInteractive> radios = settings.radios;
            if (radios != null) {
                for (RadioInteractive radio : radios) {
                    // A radio goes back to no checked option (-1), while the sub index goes back
                    // to 0.
                    radio.checkedIndex = -1;
                    radio.subIndex = 0;
                }
            }
            ArrayList<Pictogram> pictograms = settings.pictograms;
            if (pictograms != null) {
                for (Pictogram pictogram : pictograms) {
                    // Progress uses -1 for no progress and the fill index goes back to 0, matching
                    // the radio reset above.
                    pictogram.progressIndex = -1;
                    pictogram.fillIndex = 0;
                }
            }
        }
    }

    /**
     * Page bounds are updated before the clone, so the copy takes the current values.
     */
    public static void duplicatePage(PlannerEditorFragment fragment, PageTemplate page) {
        fragment.setFloatingViewBounds(fragment.touchStartY2, fragment.lastTouchY, (int) fragment.lastTouchX, fragment.touchStartY);
        try {
            PageTemplate copy = page.clone();
            // The hyperlink id is cleared so the copy does not share link identity with the source
            // page; the page id is a new random UUID.
            copy.setHyperlinkId(null);
            copy.setPageId(UUID.randomUUID().toString());
            // mainUUID comes from the current millisecond clock, so two duplicates made in the
            // same millisecond get equal mainUUID values even though their page ids differ.
            copy.setMainUUID(String.valueOf(System.currentTimeMillis()));
            // The copy is added at currentPageIndex. Any Throwable from cloning or adding is only
            // printed, so a failed clone adds no page and shows no error to the user.
            fragment.addPage(fragment.currentPageIndex, copy);
            return;
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Inserts a new blank page at currentPageIndex, using the page at currentPageIndex - 1 for
     * size and background.
     */
    public static void addBlankPage(PlannerEditorFragment fragment) {
        Integer one = 1;
        ArrayList list = fragment.pageList;
        if (list != null && !list.isEmpty()) {
            int size = list.size();
            int index = fragment.currentPageIndex;
            // Combined with the check below, insertion needs 1 <= currentPageIndex <= size. For
            // example, with 5 pages and currentPageIndex 3, page 2 is the template; with
            // currentPageIndex 0 or -1, nothing happens.
            if (size >= index - 1 && index < list.size() + 2) {
                int previousIndex = fragment.currentPageIndex - 1;
                if (previousIndex >= 0 && previousIndex < list.size()) {
                    fragment.selectedPage = (PageTemplate) list.get(fragment.currentPageIndex - 1);
                    fragment.setFloatingViewBounds(fragment.touchStartY2, fragment.lastTouchY, (int) fragment.lastTouchX, fragment.touchStartY);
                    PageTemplate page = new PageTemplate();
                    PageTemplate source = fragment.selectedPage;
                    if (source != null) {
                        page.setWidth(source.getWidth());
                        page.setHeight(fragment.selectedPage.getHeight());
                        try {
                            // If the background clone throws, the failure is only printed and the
                            // new page is still inserted, without a background.
                            page.setBackgroundJson(fragment.selectedPage.getBackgroundJson().clone());
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        // The blank planner content is built only while the activity is valid;
                        // otherwise the page is inserted without planner JSON.
                        if (AppUtils.isValidContext(fragment.getActivity())) {
                            Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/Roboto Mono Regular.ttf");
                            // Spread defaults to false when the template has no background JSON or
                            // its spread flag is null.
                            boolean spread = fragment.selectedPage.getBackgroundJson() != null
                                    && fragment.selectedPage.getBackgroundJson().isBackgroundIsSpread() != null
                                    ? fragment.selectedPage.getBackgroundJson().isBackgroundIsSpread().booleanValue() : false;
                            fragment.getActivity();
                            page.setPlannerJson(PlannerJsonFactory.createBlankPlanner(fragment.selectedPage.getWidth(), fragment.selectedPage.getHeight(), spread));
                        }
                    }
                    // The new page is marked not edit-saved, offline, free, CYO and sized in
                    // pixels.
                    Boolean no = Boolean.FALSE;
                    page.setIsEditSaved(no);
                    page.setPreviewOriginall(no);
                    page.setIsOffline(one);
                    page.setIsFree(one);
                    page.setSizeInPx(true);
                    page.setIsCYO(Boolean.TRUE);
                    // Empty frame, text and sticker containers are set so later code finds empty
                    // lists rather than null.
                    page.setFrameJson(new FrameJson());
                    page.setTextJson(new ArrayList<>());
                    page.setSvgStickerJson(new ArrayList<>());
                    page.setStickerJson(new ArrayList<>());
                    fragment.insertPage(fragment.currentPageIndex, page, true, -1, null);
                }
            }
        }
    }

    /**
     * Converts the event's view-local coordinates to screen coordinates and tests them against the
     * target's on-screen rectangle, edges included. For example, view at (100,200) and event
     * (10,20) give (110,220); a target at (100,200) of size 50x30 contains it, because
     * 100<=110<=150 and 200<=220<=230.
     */
    public static boolean isTouchInsideView(PlannerEditorFragment fragment, MotionEvent event, View view, View target) {
        int[] viewLocation = new int[2];
        int[] targetLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        target.getLocationOnScreen(targetLocation);
        float viewLeft = viewLocation[0];
        float touchX = event.getX() + viewLeft;
        float viewTop = viewLocation[1];
        float touchY = event.getY() + viewTop;
        int targetLeft = targetLocation[0];
        if (touchX >= targetLeft && touchX <= target.getWidth() + targetLeft) {
            int targetTop = targetLocation[1];
            if (touchY >= targetTop && touchY <= target.getHeight() + targetTop) {
                return true;
            }
        }
        return false;
    }

    /**
     * Works out a hyperlink range from the text view's selection, then edits an existing link or
     * creates a new one. The target is kept in a one-element array so the same holder can be
     * passed to the delayed runnable.
     */
    public static void openHyperLinkEditor(PlannerEditorFragment fragment, View view, View targetView) {
        View[] targets = {targetView};
        TextHighlight link = null;
        String selectedText = "";
        int selectionStart;
        int selectionEnd;
        if (view != null) {
            if (view instanceof EditText) {
                EditText text = (EditText) view;
                selectionStart = text.getSelectionStart();
                selectionEnd = text.getSelectionEnd();
                // A collapsed selection on an existing link expands to that link's full range;
                // otherwise the word under the cursor is used.
                if (selectionStart == selectionEnd) {
                    String content = text.getText().toString();
                    View target = targets[0];
                    TextHighlight existing;
                    if (target != null && target instanceof TextStickerView) {
                        existing = HyperLinkUtils.findHyperLink(((TextStickerView) target).textSticker.getHyperLinkArrayList(), selectionStart, selectionEnd);
                    } else {
                        existing = null;
                    }
                    if (existing == null) {
                        // No selection: take the word around the cursor, or the whole line if there is none
                        int start;
                        // The explicit newline checks are needed because Character.isSpaceChar
                        // does not count '\n' as a space, so without them a word would run across
                        // lines.
                        for (start = selectionStart; start > 0; start--) {
                            int previous = start - 1;
                            if (Character.isSpaceChar(content.charAt(previous)) || content.charAt(previous) == '\n') {
                                break;
                            }
                        }
                        for (; selectionStart < content.length() && !Character.isSpaceChar(content.charAt(selectionStart))
                                && content.charAt(selectionStart) != '\n'; selectionStart++) {}
                        // Equal bounds mean the cursor sits in whitespace. For example, in "a  b"
                        // with the cursor at 2, both bounds stay at 2, so the range grows to the
                        // whole line, 0..4.
                        if (start == selectionStart) {
                            for (; start > 0 && content.charAt(start - 1) != '\n'; start--) {}
                            for (; selectionStart < content.length() && content.charAt(selectionStart) != '\n'; selectionStart++) {}
                        }
                        selectedText = content.substring(start, selectionStart);
                        selectionEnd = selectionStart;
                        selectionStart = start;
                    } else {
                        selectionStart = existing.startLocation;
                        selectionEnd = existing.endLocation;
                        selectedText = content.substring(selectionStart, selectionEnd);
                    }
                } else {
                    selectedText = text.getText().toString().substring(selectionStart, selectionEnd);
                }
            } else {
                selectionStart = 0;
                selectionEnd = 0;
            }
            // A PW_PlannerEditText view runs the same word or link expansion against its own link
            // list, and any range set by the EditText block above is replaced.
            if (view instanceof PW_PlannerEditText) {
                PW_PlannerEditText text = (PW_PlannerEditText) view;
                selectionStart = text.getSelectionStart();
                selectionEnd = text.getSelectionEnd();
                if (selectionStart == selectionEnd) {
                    String content = text.getText().toString();
                    View target = targets[0];
                    TextHighlight existing;
                    if (target != null && target instanceof PlannerStickerView) {
                        // Links are looked up only when the target is a PlannerStickerView, and the
                        // lookup uses the edit text's own link list.
                        existing = HyperLinkUtils.findHyperLink(text.getHyperLinkArrayList(), selectionStart, selectionEnd);
                    } else {
                        existing = null;
                    }
                    if (existing == null) {
                        int start;
                        for (start = selectionStart; start > 0; start--) {
                            int previous = start - 1;
                            if (Character.isSpaceChar(content.charAt(previous)) || content.charAt(previous) == '\n') {
                                break;
                            }
                        }
                        for (; selectionStart < content.length() && !Character.isSpaceChar(content.charAt(selectionStart))
                                && content.charAt(selectionStart) != '\n'; selectionStart++) {}
                        if (start == selectionStart) {
                            for (; start > 0 && content.charAt(start - 1) != '\n'; start--) {}
                            for (; selectionStart < content.length() && content.charAt(selectionStart) != '\n'; selectionStart++) {}
                        }
                        selectedText = content.substring(start, selectionStart);
                        selectionEnd = selectionStart;
                        selectionStart = start;
                    } else {
                        selectionStart = existing.startLocation;
                        selectionEnd = existing.endLocation;
                        selectedText = content.substring(selectionStart, selectionEnd);
                    }
                } else {
                    selectedText = text.getText().toString().substring(selectionStart, selectionEnd);
                }
            }
        } else {
            selectionStart = 0;
            selectionEnd = 0;
        }
        // Null, empty or whitespace-only text, or text that is only a zero-width space, ends the
        // call with no link dialog.
        if (selectedText != null && !selectedText.isEmpty() && !selectedText.trim().isEmpty() && !selectedText.equals("\u200b")) {
            // The link is looked up again on the final, possibly expanded range, so a cursor
            // inside a link word still finds that link.
            View target = targets[0];
            if (target != null) {
                if (target instanceof TextStickerView) {
                    link = HyperLinkUtils.findHyperLink(((TextStickerView) target).textSticker.getHyperLinkArrayList(), selectionStart, selectionEnd);
                } else if (target instanceof PlannerStickerView && view instanceof PW_PlannerEditText) {
                    link = HyperLinkUtils.findHyperLink(((PW_PlannerEditText) view).getHyperLinkArrayList(), selectionStart, selectionEnd);
                }
            }
            // With no target, a runnable is scheduled to run after 1000 ms, but this call still
            // goes on to create the link with a null target.
            if (targets[0] == null) {
                AppUtils.runDelayed(1000L, new DelayedSelectionRunnable(fragment, targets, 1));
            }
            // An existing link opens its options for the range, and in that case no new link is
            // created.
            if (link != null) {
                fragment.showHyperLinkOptions(link, selectionStart, selectionEnd);
                return;
            }
            fragment.createHyperLink(selectionStart, selectionEnd, view, targets[0]);
        }
    }

    /*
     * Saves and schedules a text reminder tied to a character range, shows reminder-related dialogs,
     * animates zoom, sets page template defaults, and works out rectangles that cover a character
     * range inside a page text element or a text sticker. saveReminder resolves the reminder ids and
     * the time fields. It then applies the reminder either to the given views through a short delayed
     * task or to the page fragment. It shows a toast and builds a notification time ten minutes early.
     * Saving and scheduling run together, either deferred or at once, and a permission or notification
     * prompt may follow. The two bounds helpers rebuild an off-screen text view from stored attributes
     * and lay the text out with a StaticLayout. They return one RectF per line of the range.
     */

    /**
     * Static, so the value is shared by every instance of the fragment rather than held per
     * editor.
     */
    public static boolean editorStarted;

    public ImageView btnMolChange;
    public ImageView btnAddReminder;
    public LinearLayout toolbar;
    public LinearLayout toolbarBottom;
    public Integer anchorPageId;
    public String searchText;
    public String foldeName;
    public AutoOverlay autoOverlay;
    public YcRemindersFragment ycRemindersFragment;
    public AlphaAnimation fadeAnimation;
    public FontViewModel fontVM;
    public View currentEditorView;
    public Activity hostActivity;
    public SaveTextDesignTemplate saveTemplateForAllPages;
    public int lastScrollY = 0;
    public boolean isErase;
    public boolean isSave;
    public PageTemplate desginPage;
    public final CollaborationReceiver presenter;
    public Reminder2 currentReminder;
    public final DynamicDataListener bulletPresenter;

    /**
     * Static and given the editor explicitly. A non-null view selects the view or sticker path. A
     * null view selects the page-text path, which also reads currentStickerView's opacity. When
     * isNew is false, currentReminder supplies the id and range.
     */
    public static void saveReminder(PlannerEditorFragment editor, boolean isNew, Calendar cal, View view, View[] views, int startLocationAT, int endLocationAT, String searchText2, BottomSheetDialog dialog, TextSticker2 currentStickerView) {
        editor.savedReminderId = null;
        // Recorded before the liveness check, so these fields change even when the method then
        // returns without saving anything.
        editor.anchorView2 = views.length > 0 ? views[0] : null;
        editor.contentView = view;
        // Leaves early if the host activity is gone or the fragment is detached; no reminder,
        // toast or notification is produced in that case.
        if (!AppUtils2.isContextAlive(editor.hostActivity) || !editor.isAdded()) return;

        // Calendar.MONTH is zero-based, so a January date gives 0; the same zero-based value is
        // passed on to the reminder and to the notification calendar.
        int day = cal.get(Calendar.DATE);
        int month = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        // Stays 0 when there is no page fragment or its data has no unique page id; the scheduler
        // then receives 0.
        int anchorPageId = 0;
        if (editor.hasPageFragment()) {
            PageFragment pageFragment = (PageFragment) editor.getEditorFragment();
            if (pageFragment.currentData != null && pageFragment.currentData.getUniquePageId() != null)
                anchorPageId = pageFragment.currentData.getUniquePageId();
        }
        // A new reminder gets an id from a random UUID's hash. An edit reuses the stored id and
        // character range, so the caller's start and end positions are ignored.
        int reminder_id = Math.abs(UUID.randomUUID().hashCode());
        int start_at = startLocationAT;
        int end_at = endLocationAT;
        if (!isNew) {
            reminder_id = editor.currentReminder.getReminderId();
            start_at = editor.currentReminder.getStartLocation();
            end_at = editor.currentReminder.getEndLocation();
        }
        // A fresh empty text-reminder record is inserted when the reminder is new or the stored id
        // no longer resolves in the template manager, and the returned id is used. Otherwise the
        // existing id is kept.
        String textReminderId = (isNew || editor.getTemplateManager().getReminderById(editor.currentReminder.getTextReminderIdForYC()) == null) ? editor.getTemplateManager().insertReminder("", "", editor.currentReminder != null ? editor.currentReminder.getTextReminderIdForYC() : null, null) : editor.currentReminder.getTextReminderIdForYC();
        editor.savedReminderId = textReminderId;

        // The view path defers ApplyReminderTask by 10 ms. The page path builds a Reminder2
        // directly and passes it to the page fragment's updateReminder.
        if (view != null) {
            if (views[0] != null) {
                AppUtils2.runDelayed(10L, new ApplyReminderTask(editor, views, view, start_at, end_at, reminder_id, day,
                        month, year, hour, minute, isNew));
            }
        } else {
            if (editor.hasPageFragment()) {
                Reminder2 reminder = new Reminder2();
                reminder.setReminderUnderline(true);
                reminder.setStartLocation(start_at);
                reminder.setEndLocation(end_at);
                reminder.setReminderId(reminder_id);
                reminder.setTextReminderIdForYC(textReminderId);
                reminder.setReminderDay(day);
                reminder.setReminderMonth(month);
                reminder.setReminderYear(year);
                reminder.setReminderHour(hour);
                reminder.setReminderMinute(minute);
                // Only new reminders get a text colour, stored as a hex string. The background
                // colour is always stored as the decimal string of the colour int.
                if (isNew)
                    reminder.setReminderColor(AppUtils2.hexColorFromInt(ContextCompat.getColor(editor.hostActivity, R.color.color_text_reminder)));
                reminder.setReminderBgColor(String.valueOf(ContextCompat.getColor(editor.hostActivity, R.color.color_text_bg_reminder)));
                reminder.setReminderOpacity(currentStickerView.getOpacity());
                ((PageFragment) editor.getEditorFragment()).updateReminder(isNew, reminder);
            }
        }
        // The caller's dialog closes only after the reminder has been handed to the view task or
        // the page fragment.
        if (dialog != null) {
            dialog.dismiss();
        }
        // Toasts need clickLayout; they appear at the top for the view path and at the bottom for
        // the page path, and analytics are sent only for new reminders.
        if (editor.clickLayout != null) {
            if (view != null) {
                if (isNew) {
                    AppUtils2.showCustomToast(editor.clickLayout, editor.getString(R.string.reminder_created), editor.hostActivity, Gravity.TOP | Gravity.CENTER);
                    editor.sendAddRemindersAnalytics();
                } else {
                    AppUtils2.showCustomToast(editor.clickLayout, editor.getString(R.string.reminder_updated), editor.hostActivity, Gravity.TOP | Gravity.CENTER);
                }
            } else {
                if (isNew) {
                    AppUtils2.showCustomToast(editor.clickLayout, editor.getString(R.string.reminder_created), editor.hostActivity, Gravity.BOTTOM | Gravity.CENTER);
                    editor.sendAddRemindersAnalytics();
                } else {
                    AppUtils2.showCustomToast(editor.clickLayout, editor.getString(R.string.reminder_updated), editor.hostActivity, Gravity.BOTTOM | Gravity.CENTER);
                }
            }
        }


        // The notification gets its own random id, separate from reminder_id.
        int notification_id = Math.abs(UUID.randomUUID().hashCode());
        // The calendar is rebuilt from the captured fields with seconds zeroed. Subtracting
        // minutes rolls back across midnight, so 00:05 on 1 January fires at 23:55 on 31 December
        // of the previous year.
        Calendar c = CalendarUtils.create(Calendar.YEAR, year, Calendar.MONTH, month);
        c.set(Calendar.DATE, day);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        // notification fires ten minutes before the reminder time
        c.add(Calendar.MINUTE, -10);
        // A one-element array serves as an out-parameter, so ReminderSaveTask can hand the
        // Reminder it builds to the scheduling step.
        final Reminder[] reminder = new Reminder[1];
        ReminderSaveTask saveReminder = new ReminderSaveTask(editor, searchText2, year, month, day, hour, minute, reminder_id, views, view, currentStickerView, notification_id, c, reminder);
        // On the -1 path, ScheduleReminderTask runs the save and the scheduling 750 ms later.
        // Otherwise run() executes on this thread first, so reminder[0] is filled before
        // scheduleTextNotification reads it.
        if (editor.reEditId == -1) {
            AppUtils2.runDelayed(750L, new ScheduleReminderTask(editor, saveReminder, reminder_id, anchorPageId, reminder));
        } else {
            ReminderScheduler reminderScheduler = new ReminderScheduler(editor.hostActivity);
            saveReminder.run();
            reminderScheduler.scheduleTextNotification(reminder_id, editor.savedReminderId, anchorPageId, reminder[0]);
        }
        // The prompts below need a live scrollContainer; without one, the method ends once the
        // reminder is saved.
        if (!AppUtils2.isContextAlive(editor.hostActivity))
            return;

        // When the notification preference is off, a prompt explains it. When it is on, the widget
        // dialog appears only if exact alarms cannot be scheduled and that dialog was not shown
        // before; every other case just refreshes the editor.
        if (!AppPreferences.getInstance().isOpenNotificationEnabled()) {
            if (AppUtils2.isContextAlive(editor.hostActivity)) {
                ReminderDialogBinding binding = ReminderDialogBinding.inflate(LayoutInflater.from(editor.hostActivity));

                TextView dialogDesc = (TextView) binding.descriptionText;
                ConstraintLayout root = (ConstraintLayout) binding.root;
                CardView btn_notificationOK = (CardView) binding.okButton;
                ImageView close = (ImageView) binding.closeButton;

                AppCompatDialog notificationDialog = new AppCompatDialog(editor.hostActivity, 0);
                notificationDialog.setContentView(root);
                if (notificationDialog.getWindow() != null) {
                    notificationDialog.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                    WindowUtils.configureWindow(0, notificationDialog.getWindow());
                }
                // Touching outside does not dismiss the prompt, so it closes only through its
                // close button, OK button or description link.
                notificationDialog.setCanceledOnTouchOutside(false);
                // One DelayedSelectionRunnable is shared by the close button and the description,
                // whose listeners differ only by the mode value 0 or 1.
                DelayedSelectionRunnable delayedSelectionRunnable = new DelayedSelectionRunnable(editor, 3);
                close.setOnClickListener(new NotificationDialogClickListener(notificationDialog, delayedSelectionRunnable, 0));
                btn_notificationOK.setOnClickListener(new EditorDialogClickListener(editor, notificationDialog, 5));
                // The underline flag is OR-ed into the existing paint flags so other flags on the
                // description survive.
                dialogDesc.setPaintFlags(dialogDesc.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                dialogDesc.setOnClickListener(new NotificationDialogClickListener(notificationDialog, delayedSelectionRunnable, 1));
                notificationDialog.show();
            }
        } else {
            if (!AppUtils2.canScheduleExactAlarms(editor.hostActivity)) {
                if (!AppPreferences.getInstance().isAlarmPermissionDialogShown()) {
                    editor.showWidgetDialog();
                } else {
                    editor.refreshEditorView();
                }
            } else {
                editor.refreshEditorView();
            }
        }
    }

    // showSetRemindersDialog (the set-reminders prompt of the other version's editor: its only
    // caller, TemplatePickerListener, names it on EditorFragment for a StickerEditFragment page)
    // stands unchanged in PlannerEditorFragmentOtherVersion.

    /**
     * Animates from 0 to the target; the duration in milliseconds is half the target's magnitude
     * under integer division, so 300 gives 150 ms and 1 gives 0 ms.
     */
    public static void animateZoomTo(PW_ZoomLayout zoomLayout, int currentZoomScale) {
        final ValueAnimator animator = ValueAnimator.ofFloat(0, currentZoomScale);
        animator.setDuration(Math.abs(Math.abs(currentZoomScale) - Math.abs(0)) / 2);
        animator.addUpdateListener(new ZoomAnimationListener(zoomLayout, 0));
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();

    }


    /**
     * Duration is half the difference of the magnitudes. For example, 200 to 500 lasts 150 ms,
     * while -200 to 200 lasts 0 ms, because the signs are discarded before subtracting.
     */
    public static void animateZoomBetween(PW_ZoomLayout zoomLayout, int currentZoom, int zoomToGo) {
        final ValueAnimator animator = ValueAnimator.ofFloat(currentZoom, zoomToGo);
        animator.setDuration(Math.abs(Math.abs(zoomToGo) - Math.abs(currentZoom)) / 2);
        animator.addUpdateListener(new ZoomAnimationListener(zoomLayout, 1));
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();

    }

    /**
     * Sets fixed flag values on the template in place and returns nothing; any earlier values of
     * these flags are overwritten.
     */
    public static void initPageDefaults(PageTemplate pt) {
        pt.setIsEditSaved(false);
        pt.setPreviewOriginall(false);
        pt.setIsOffline(1);
        pt.setIsFree(1);
        pt.setSizeInPx(true);
        pt.setIsCYO(false);
    }

    /**
     * A null list or a non-zero date is left untouched, so an existing download date is never
     * replaced; only 0 counts as missing.
     */
    public static void setDownloadDateIfMissing(MultiPageJsonList pageList) {
        if (pageList == null || pageList.getDownloadDate() != 0) {
            return;
        }
        pageList.setDownloadDate(System.currentTimeMillis());
    }

    /**
     * The PW_PlannerEditText is inflated without a parent and never attached; it serves only to
     * reproduce the element's paint, size and baseline. The anchor's start and end offsets index
     * into textElement's text, and the result is in the space of the given matrix.
     */
    public static ArrayList<RectF> getTextLineBounds(Context context, TextElement textElement, TextHighlight anchor, Matrix matrix, float overlayScaleX, float overlayScaleY, String tag) {
        float svgX = textElement.getSvgX();
        float svgY = textElement.getSvgY();
        float svgW = textElement.getSvgW();
        float svgH = textElement.getSvgH();
        float svgFontSize = textElement.getSvgFontSize();
        int svgLineCount = textElement.getSvgLineCount();
        float svgDy = textElement.getSvgDy();
        float lineHeight = textElement.getReqLineHeight();
        float baseline = textElement.getSvgBaseLine();
        LayoutInflater inflater = LayoutInflater.from(context);
        PW_PlannerEditText planeTextView = (PW_PlannerEditText) inflater.inflate(R.layout.pw_edit_text, null);

        PW_PlannerEditText plannerEditText = planeTextView;
        plannerEditText.setSvgX(svgX);
        plannerEditText.setSvgY(svgY);
        plannerEditText.setSvgW(svgW);
        plannerEditText.setSvgH(svgH);
        plannerEditText.setSvgFontSize(svgFontSize);
        plannerEditText.setSvgLineCount(svgLineCount);
        plannerEditText.setSvgDy(svgDy);
        plannerEditText.setReqLineHeight(lineHeight);
        plannerEditText.setSvgBaseLine(baseline);
        plannerEditText.setTimeType(textElement.getTimeType());
        plannerEditText.setTimeInMillis(textElement.getTimeInMillis());
        plannerEditText.setDateFormat(textElement.getDateFormat());
        plannerEditText.setFontCase(textElement.getFontCase());
        // Position is scaled by the overlay factors, but the width stays at the unscaled svgW; -2
        // is ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the text.
        float x = svgX * overlayScaleX;
        float y = svgY * overlayScaleY;
        int w = Math.round(svgW);
        int h = -2;
        plannerEditText.setX(x);
        plannerEditText.setY(y);
        plannerEditText.setYPos(y);
        plannerEditText.setLayoutParams(new ViewGroup.LayoutParams(w, h));
        float textSize = textElement.getSize();
        // A stored size of 0 counts as unset and falls back to the editor default; unit 0 passed
        // to setTextSize is pixels.
        if (textSize == 0.0f) {
            textSize = EditorDefaults.defaultTextSize;
        }
        plannerEditText.setTextSize(0, textSize);
        plannerEditText.setTextAlign(textElement.getTextAlign() != null ? textElement.getTextAlign() : 1);
        plannerEditText.setText(textElement.getText());
        plannerEditText.setTextStyle(textElement.getTextStyle());
        boolean isStrike = false;
        // These flags are nullable Integers where only 1 means on; null or any other value leaves
        // the style off.
        if (textElement.getIsTextStrike() != null) {
            isStrike = textElement.getIsTextStrike() == 1;
        }
        boolean underline = textElement.getUnderline();
        plannerEditText.setStrikeText(isStrike);
        plannerEditText.setUnderline(underline);
        boolean isBold = false;
        if (textElement.getIsTextBold() != null) {
            isBold = textElement.getIsTextBold() == 1;
        }
        boolean isItalic = false;
        if (textElement.getIsTextItalic() != null) {
            isItalic = textElement.getIsTextItalic() == 1;
        }
        plannerEditText.setBoldText(isBold);
        plannerEditText.setItalicText(isItalic);
        // A font that fails to load is only logged, so the measurement goes on with whatever
        // typeface the view already has.
        try {

            plannerEditText.setFont(textElement.getFontName(), AppUtils2.loadTypeface(context ,textElement.getFontName()), textElement.isSelectedFromMyFont());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // All colour parsing shares one try block, so a bad font colour also skips the two
        // first-time colours that follow.
        try {
            String textColor = AppUtils2.normalizeHexColor(textElement.getFontColor());
            plannerEditText.setTextColor(Color.parseColor(textColor));
            String oldColor = textElement.getFirstTimeTextColor();
            if (oldColor != null && !oldColor.isEmpty()) {
                plannerEditText.firstTimeTextColor = Color.parseColor(oldColor);
            }
            String oldBackgroundColor = textElement.getFirstTimeOldTextColor();
            if (oldBackgroundColor != null && !oldBackgroundColor.isEmpty()) {
                plannerEditText.firstTimeOldTextColor = Color.parseColor(oldBackgroundColor);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        plannerEditText.applyTextStyle();
        // A zero pivot makes scaling keep the top-left corner at the position set above.
        plannerEditText.setPivotX(0.0f);
        plannerEditText.setPivotY(0.0f);
        plannerEditText.setScaleX(overlayScaleX);
        plannerEditText.setScaleY(overlayScaleY);
        String inputText = textElement.getText();
        int startLocationAT = anchor.startLocation;
        int endLocationAT = anchor.endLocation;
        // Values 1, 2 and 3 map to normal, centre and opposite alignment; any other value keeps
        // ALIGN_NORMAL.
        Layout.Alignment mTextAlignment = Layout.Alignment.ALIGN_NORMAL;
        int textAlignValue = textElement.getTextAlign() != null ? textElement.getTextAlign() : 1;
        switch (textAlignValue) {
            case 1:
                mTextAlignment = Layout.Alignment.ALIGN_NORMAL;
                break;
            case 2:
                mTextAlignment = Layout.Alignment.ALIGN_CENTER;
                break;
            case 3:
                mTextAlignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
        }
        // This is 0 at this point, since y was just assigned; it becomes non-zero only through the
        // baseline correction below.
        float diffY = plannerEditText.getY() - y;
        boolean isOldVersionStickerWithNearByFirstLine = false;
        // The baseline correction is skipped, and y kept, when the tag is not "ob_v2" and the time
        // type is one of the three listed, or when svgDy lies strictly between 1.19 and 1.21.
        if ((tag == null || !tag.equals("ob_v2")) && plannerEditText.getTimeType() != null && (plannerEditText.getTimeType().equals("ob_hour") || plannerEditText.getTimeType().equals("ob_day") || plannerEditText.getTimeType().equals("ob_dow"))) {
            isOldVersionStickerWithNearByFirstLine = true;
        }

        if (plannerEditText.getSvgDy() > 1.19f && plannerEditText.getSvgDy() < 1.21f) {
            isOldVersionStickerWithNearByFirstLine = true;
        }
        if (!isOldVersionStickerWithNearByFirstLine) {
            float oldY = plannerEditText.getYPos();
            float oldBaseline = plannerEditText.getSvgBaseLine();
            // The view is measured unconstrained and laid out at the origin, so getBaseline
            // reflects the current font, size and style.
            plannerEditText.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            PW_PlannerEditText calculatedView = plannerEditText;
            calculatedView.layout(0, 0, calculatedView.getMeasuredWidth(), calculatedView.getMeasuredHeight());
            float plannerTextViewBaseLine = calculatedView.getBaseline();
            // The view's y is moved so its baseline lines up with the stored baseline. For
            // oldBaseline 40, a view baseline of 30 and oldY 100, scale 2 gives 110, while scale
            // 0.5 scales the gap to give 105.
            if (overlayScaleX > 1.0f) {
                plannerEditText.setY((oldBaseline - plannerTextViewBaseLine) + oldY);
            } else {
                plannerEditText.setY(((oldBaseline * overlayScaleY) - (plannerTextViewBaseLine * overlayScaleY)) + oldY);
            }
            diffY = plannerEditText.getY() - y;
        }

        ArrayList<RectF> lineRects = new ArrayList<>();
        // The layout uses the same paint and line spacing as the view but the raw svgW width, so
        // line breaks follow the unscaled element width.
        StaticLayout staticLayout = new StaticLayout(inputText, plannerEditText.getPaint(), (int) textElement.getSvgW(), mTextAlignment, plannerEditText.getLineSpacingMultiplier(), plannerEditText.getLineSpacingExtra(), true);
        int startLine = staticLayout.getLineForOffset(startLocationAT);
        int endLine = staticLayout.getLineForOffset(endLocationAT);
        for (int currentLine = startLine; currentLine <= endLine; currentLine++) {
            int lineStartOffset = currentLine == startLine ? startLocationAT : staticLayout.getLineStart(currentLine);
            int lineEndOffset = currentLine == endLine ? endLocationAT : staticLayout.getLineEnd(currentLine) - 1;
            int startX = (int) staticLayout.getPrimaryHorizontal(lineStartOffset);
            int endX = (int) staticLayout.getPrimaryHorizontal(lineEndOffset);
            // Swapping keeps left at most right when the start offset lies further right than the
            // end, as on right-to-left lines.
            if (startX > endX) {
                int temp = startX;
                startX = endX;
                endX = temp;
            }

            int top = staticLayout.getLineTop(currentLine);
            int bottom = staticLayout.getLineBottom(currentLine);
            RectF lineRect = new RectF(startX, top, endX, bottom);
            float left = textElement.getSvgX() + lineRect.left;
            // Only a downward baseline shift moves the rectangles; a negative diffY is treated as
            // 0.
            float rectTop = textElement.getSvgY() + (diffY > 0.0f ? diffY : 0.0f) + lineRect.top;
            RectF rectF = new RectF(left, rectTop, lineRect.width() + left, lineRect.height() + rectTop);
            // mapRect replaces each rectangle with the bounding box of its mapped corners, in the
            // coordinate space of the caller's matrix.
            matrix.mapRect(rectF);
            lineRects.add(rectF);
        }
        return lineRects;
    }

    /**
     * A detached AutoResizeText is rebuilt from the stored sticker, and its staticLayout is read
     * after the final resize. The rectangles are in the sticker's own coordinates, rotated about
     * its centre but not moved to its position on the page.
     */
    public static ArrayList<RectF> getStickerLineBounds(Activity context, TextJson textJson, TextHighlight anchor) {
        TextSticker2 autoResizeText = new TextSticker2(context);
        if (textJson.getStartTextColor() != null && textJson.getStartFontPath() != null) {
            autoResizeText.setTextColorStart(textJson.getStartTextColor());
            autoResizeText.setTextStartFontPath(textJson.getStartFontPath());
        }
        // Style 1 upper-cases, 2 lower-cases, 3 title-cases and any other value keeps the text as
        // stored. Text and original text get the same value, and anchor offsets index this
        // transformed string.
        switch (textJson.getTextStyle()) {
            case 1:
                autoResizeText.setText(textJson.getText() != null ? textJson.getText().toUpperCase() : "");
                autoResizeText.setOriginalText(textJson.getText() != null ? textJson.getText().toUpperCase() : "");
                break;
            case 2:
                autoResizeText.setText(textJson.getText() != null ? textJson.getText().toLowerCase() : "");
                autoResizeText.setOriginalText(textJson.getText() != null ? textJson.getText().toLowerCase() : "");
                break;
            case 3:
                autoResizeText.setText(textJson.getText() != null ? TextSticker2.toTitleCase(textJson.getText()) : "");
                autoResizeText.setOriginalText(textJson.getText() != null ? TextSticker2.toTitleCase(textJson.getText()) : "");
                break;
            default:
                autoResizeText.setText(textJson.getText() != null ? textJson.getText() : "");
                autoResizeText.setOriginalText(textJson.getText() != null ? textJson.getText() : "");
                break;
        }
        // Missing values fall back to defaults: opacity 100, spacing 0, alignment 2 and no
        // underline. The default alignment differs from the 1 used for page text elements.
        autoResizeText.setAlpha(textJson.getOpacity() != null ? textJson.getOpacity() : 100);
        if (textJson.getFlipVertical() != null && textJson.getFlipVertical()) {
            autoResizeText.setFlippedVertically(textJson.getFlipVertical() != null ? textJson.getFlipVertical() : false);
        }
        if (textJson.getFlipHorizontal() != null && textJson.getFlipHorizontal()) {
            autoResizeText.setFlippedHorizontally(textJson.getFlipHorizontal() != null ? textJson.getFlipHorizontal() : false);
        }
        autoResizeText.setLetterSpacing(textJson.getLatter_spacing() != null ? textJson.getLatter_spacing() : 0.0f);
        autoResizeText.setLineSpacing(textJson.getLine_spacing() != null ? textJson.getLine_spacing() : 0.0f, 1.0f);
        autoResizeText.setTextAlign(textJson.getTextAlign() != null ? textJson.getTextAlign() : 2);
        autoResizeText.setUnderline(textJson.getUnderline() != null ? textJson.getUnderline() : false);
        autoResizeText.setTextStyle(textJson.getTextStyle());
        if (textJson.getFontName() != null && textJson.getFontName().length() > 0) {
            try {

                autoResizeText.setTypeface(textJson.getFontName() ,AppUtils2.loadTypeface(context, textJson.getFontName()));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // The maximum size must be set before resizeText, so the layout reflects the stored font
        // size.
        autoResizeText.setMaxTextSize(textJson.getSize());
        autoResizeText.resizeText();
        if (textJson.getIsTextStrike() != null) {
            autoResizeText.setStrikeText(textJson.getIsTextStrike() == 1);
        }
        if (textJson.getIsTextBold() != null) {
            autoResizeText.setBoldText(textJson.getIsTextBold() == 1);
        }
        if (textJson.getIsTextItalic() != null) {
            autoResizeText.setItalicText(textJson.getIsTextItalic() == 1);
        }
        // Bullets alter the laid-out text, so the sticker is resized again right after the bullet
        // colour and symbol are applied.
        if (textJson.getBullet() != null && !textJson.getBullet().isEmpty() && !textJson.getBullet().equals("")) {
            String symbolBullet = textJson.getBullet();
            autoResizeText.setStickerType(textJson.getStickerType());
            autoResizeText.setSymbolBullet(textJson.getBullet());
            String color = AppUtils2.normalizeHexColor(textJson.getColor());
            autoResizeText.setListBulletColor(Color.parseColor(color));
            autoResizeText.setListBullet();
            autoResizeText.resizeText();
        }
        // A transparent drawable sized to the sticker's current width and height is attached
        // before the curve and visibility steps.
        ShapeDrawable d = new ShapeDrawable(new RectShape());
        d.setIntrinsicWidth(autoResizeText.getWidth());
        d.setIntrinsicHeight(autoResizeText.getHeight());
        d.getPaint().setColor(0);
        autoResizeText.setDrawable(d);
        // The curve is cleared for type 2, or when a positive auto-alignment is stored; otherwise
        // the curve and alignment are left as they are.
        if (autoResizeText.getCurrentType() == 2) {
            autoResizeText.setTextCurve(0.0f);
            autoResizeText.setTextAutoAlignment(textJson.getAutoAlignment() != null ? textJson.getAutoAlignment() : 0.0f);
        } else if (textJson.getAutoAlignment() != null && textJson.getAutoAlignment() > 0.0f) {
            autoResizeText.setTextCurve(0.0f);
            autoResizeText.setTextAutoAlignment(textJson.getAutoAlignment() != null ? textJson.getAutoAlignment() : 0.0f);
        }
        // Each of these steps may change the layout, so resizeText runs again, and the final call
        // settles staticLayout before it is read.
        autoResizeText.resizeText();
        autoResizeText.setStickerVisible(textJson.getStickerVisible());
        if (autoResizeText.isStickerVisible()) {
            autoResizeText.showSticker();
        } else {
            autoResizeText.hideSticker();
        }
        autoResizeText.resizeText();
        ArrayList<RectF> lineRects = new ArrayList<>();
        StaticLayout staticLayout = autoResizeText.staticLayout;
        int startLocationAT = anchor.startLocation;
        int endLocationAT = anchor.endLocation;
        int startLine = staticLayout.getLineForOffset(startLocationAT);
        int endLine = staticLayout.getLineForOffset(endLocationAT);
        for (int currentLine = startLine; currentLine <= endLine; currentLine++) {
            int lineStartOffset = currentLine == startLine ? startLocationAT : staticLayout.getLineStart(currentLine);
            int lineEndOffset = currentLine == endLine ? endLocationAT : staticLayout.getLineEnd(currentLine) - 1;
            int startX = (int) staticLayout.getPrimaryHorizontal(lineStartOffset);
            int endX = (int) staticLayout.getPrimaryHorizontal(lineEndOffset);
            if (startX > endX) {
                int temp = startX;
                startX = endX;
                endX = temp;
            }
            int top = staticLayout.getLineTop(currentLine);
            int bottom = staticLayout.getLineBottom(currentLine);
            RectF rectF = new RectF(startX, top, endX, bottom);
            rectF.left = rectF.left;
            rectF.top = rectF.top;
            rectF.right = rectF.left + rectF.width();
            rectF.bottom = rectF.top + rectF.height();
            Matrix matrix = new Matrix();
            // The angle must be non-null. Each line's rectangle is rotated about the sticker's
            // centre, and mapRect keeps the axis-aligned box that encloses the rotated rectangle.
            matrix.postRotate((float) textJson.getAngle().doubleValue(), ((float) autoResizeText.getWidth()) / 2.0f, ((float) autoResizeText.getHeight()) / 2.0f);
            matrix.mapRect(rectF);
            lineRects.add(rectF);
        }
        return lineRects;
    }

    /*
     * Drives a planner editor screen: a ViewPager2 of page fragments plus toolbars, where most toolbar
     * and menu events go to the page fragment currently shown, and only when isCurrentPageFragment
     * says one is. Shared fields such as pager, pagerAdapter, editorMode, inputLocked and the
     * EditorFlags drawing, eraser and lasso flags decide whether pages can be swiped, both in the
     * pager and inside each page's zoom layout. Text selection drives the reminder button together
     * with hasSelectedReminder and selectedReminder. The position of the edited layer decides how far
     * the page is lifted above the bottom menu. Sharing passes a chain of network, sign-in, premium,
     * save and ownership checks before the share screen opens, and a static helper fills planner day
     * labels with consecutive dates.
     */
    /**
     * Editor screen that hosts the planner pages in a ViewPager2 together with the editing toolbars.
     */

    /**
     * Design being edited; convertToCustomJournal rewrites its type, cover color and name, and
     * sharing does nothing while it is null.
     */
    public MultiPageJsonList journalData;

    public ImageView layersButton;

    public ImageView pagesButton;

    public ImageView shareButton;

    public ImageView settingsButton;

    /** Button that adds or edits a reminder for the selected text. */
    public ImageView reminderButton;

    /**
     * Must be true, with swipeHandler set, for updateSwipeDirection to do anything.
     */
    public boolean swipeEnabled;

    public int selectedTab;

    public View rootView;

    public RelativeLayout layoutContainer;

    public EditorHelper editorHelper;

    public boolean isKeyboardVisible;

    /**
     * Starts at -1; the value 15 forces both swipe directions in updateSwipeDirection and turns
     * pager swiping off in updatePagerSwipe.
     */
    public int editorMode = -1;

    /**
     * convertToCustomJournal acts only while this is 1 and sets it to 2, so a second call does
     * nothing unless it is set back to 1.
     */
    public int journalMode;

    /** Pixel offset of the pager's current scroll, kept by PagerListener for the zoom layout's page drag. */
    public static int pageCount;
    /** Set while the zoom layout drags the pager from a page edge; cleared when the drag ends. */
    public static boolean hasYearRange;
    /** Page index the zoom layout recorded when its last drag ended. */
    public static int lastSelectedIndex;

    public boolean isPageAdded;

    public int selectedPosition;

    public boolean isPageReordered;

    public boolean isPageDeleted;

    public final CollaborationReceiver toolbarCallback;
    public final CollaborationReceiver pageSelectionCallback;
    public final CollaborationReceiver pageActionCallback;

    public StateHolder stateHolder;

    public int loadCounter;

    /** When set, page swiping stays disabled. */
    public boolean inputLocked;

    /** Colors from which a random cover color is picked. */
    public final ArrayList coverColors;

    public final EditorCallback pendingTask;

    /**
     * Set together with selectedReminder by onSelectionChanged; true only when the selection lies
     * inside an existing reminder span whose start and end differ.
     */
    public boolean hasSelectedReminder;

    public Reminder2 selectedReminder;

    /**
     * Fills the day labels of a planner page with the dates of the week or month containing the given date.
     */
    public static void fillDayTexts(PlannerSticker page, Date date) {
        // Pages without day labels are left untouched. Every label's reminder id is first set to
        // -1, so no label keeps a reminder link from an earlier date range.
        if (page.getDayText() != null && !page.getDayText().isEmpty()) {
            for (TextElement dayText : page.getDayText()) {
                dayText.setReminder_id(-1);
            }
            // dayCount only feeds the weekend start; a positive max weekday wins, otherwise the
            // number of labels is used.
            int dayCount = page.getMaxWeekDay() > 0 ? page.getMaxWeekDay() : page.getDayText().size();
            boolean isWeekend = "ob_weekend".equals(page.getPlannerType());
            int index = 0;
            Calendar calendar;
            int isMonthGrid;
            // The start date depends on the page kind: weekend pages, pages with 42 labels (six
            // rows of seven days, a month grid), and otherwise a week beginning on the page's
            // first day of week.
            if (isWeekend) {
                calendar = CalendarUtils.getWeekendStart(date, page.getFirstDayOfWeek(), dayCount);
                isMonthGrid = 0;
            } else if (page.getDayText().size() == 42) {
                calendar = CalendarUtils.getMonthGridStart(page.getFirstDayOfWeek(), date);
                isMonthGrid = 1;
            } else {
                calendar = CalendarUtils.getWeekStart(page.getFirstDayOfWeek(), date);
                isMonthGrid = 0;
            }
            Calendar current = Calendar.getInstance();
            // For month grids, current holds the requested date with the HOUR and MINUTE fields
            // (Calendar fields 10 and 12) zeroed, and is compared with each cell's date to tell
            // whether that cell falls in the same month.
            if (isMonthGrid != 0) {
                current.setFirstDayOfWeek(page.getFirstDayOfWeek());
                current.setTime(date);
                current.set(10, 0);
                current.set(12, 0);
            }
            // The formatter is built once from the first label's pattern and reused for every
            // label; if that pattern is rejected, the default pattern for that label's time type
            // is used instead.
            DateFormat format = null;
            for (; index < page.getDayText().size(); index++) {
                TextElement dayText = page.getDayText().get(index);
                if (format == null) {
                    try {
                        format = new SimpleDateFormat(dayText.getDateFormat(), Locale.getDefault());
                    } catch (Exception e) {
                        format = new SimpleDateFormat(CalendarUtils.getDefaultDateFormat(dayText.getTimeType()), Locale.getDefault());
                    }
                }
                if (isMonthGrid != 0) {
                    // Days outside the current month are dimmed
                    dayText.setAlpha(CalendarUtils.isSameMonth(current, calendar) ? 1.0F : 0.5F);
                }
                // Each label gets the calendar's current date, and the calendar then moves one day
                // forward (field 5 is Calendar.DATE). Example: a seven-label week page whose week
                // starts on Monday the 3rd gets labels for the 3rd through the 9th.
                dayText.setTimeInMillis(calendar.getTimeInMillis());
                dayText.setText(format.format(calendar.getTime()));
                calendar.add(5, 1);
            }
        }
    }

    /**
     * Closes the info panel and restores the toolbar after a short delay.
     */
    public final void closeMoreInfoPanelDelayed() {
        // Clearing isMoreInfoOpen first makes repeated calls do nothing until the panel is opened
        // again; unlike closeMoreInfoPanel, the follow-up runs as EditorCallback 21, posted on the
        // main handler 300 ms later.
        if (AppUtils2.isContextAlive(hostActivity) && EditorFlags.isMoreInfoOpen) {
            EditorFlags.isMoreInfoOpen = false;
            ((PW_EditorActivity) hostActivity).closeMoreInfoPanel();
            getMainHandler().postDelayed(new EditorCallback(this, 21), 300L);
        }
    }

    public final boolean hasPendingState() {
        StateHolder holder = stateHolder;
        // True only when a state exists and is not finished; a missing holder or state counts as
        // no pending work.
        return holder != null && holder.getState() != null && !stateHolder.getState().isFinished();
    }

    /**
     * Sets the allowed swipe directions of the zoom layout so that pages of the same group can be swiped between.
     */
    public final void updateSwipeDirection(PW_ZoomLayout layout, boolean forceBoth) {
        // Does nothing unless swiping is enabled and a swipe handler, pager and layout are all
        // present.
        if (swipeEnabled && swipeHandler != null) {
            ViewPager2 viewPager = pager;
            if (viewPager != null && layout != null) {
                int currentItem = viewPager.getCurrentItem();
                Thread.currentThread().getStackTrace()[3].getMethodName();
                // Outside panel 15 (currentPage) and without forceBoth, the direction starts at NONE and is
                // then raised by comparing the current page's group key with its neighbours' keys.
                // Example: with group keys A, A, B and item 1 current, only the previous key
                // matches, so LEFT is applied after NONE; with keys A, A, A, LEFT, RIGHT and
                // finally BOTH are applied. A null key on either side never matches.
                if (currentPage != 15 && !forceBoth) {
                    swipeHandler.applySwipeDirection(SwipeDirection.NONE, layout);
                    if (getPageGroupKeyAt(currentItem) != null && getPageGroupKeyAt(currentItem - 1) != null && getPageGroupKeyAt(currentItem).equals(getPageGroupKeyAt(currentItem - 1))) {
                        swipeHandler.applySwipeDirection(SwipeDirection.LEFT, layout);
                    }
                    if (getPageGroupKeyAt(currentItem) != null && getNextPageGroupKey(currentItem) != null && getPageGroupKeyAt(currentItem).equals(getNextPageGroupKey(currentItem))) {
                        swipeHandler.applySwipeDirection(SwipeDirection.RIGHT, layout);
                    }
                    if (getPageGroupKeyAt(currentItem) != null && getPageGroupKeyAt(currentItem - 1) != null && getNextPageGroupKey(currentItem) != null
                            && getPageGroupKeyAt(currentItem).equals(getPageGroupKeyAt(currentItem - 1)) && getPageGroupKeyAt(currentItem).equals(getNextPageGroupKey(currentItem))) {
                        swipeHandler.applySwipeDirection(SwipeDirection.BOTH, layout);
                    }
                } else {
                    swipeHandler.applySwipeDirection(SwipeDirection.BOTH, layout);
                }
                // The handler's resulting direction is copied to the zoom layout, which is what
                // limits the gesture on the page.
                layout.setAllowedSwipeDirection(swipeHandler.getAllowedSwipeDirection());
                ArrayList pages = pageList;
                if (pages != null) {
                    for (PageTemplate page : (ArrayList<PageTemplate>) pages) {
                        if (page == null) {
                            continue;
                        }
                        if (page.getPlannerJson() != null && !page.getPlannerJson().isEmpty()
                                && page.getPlannerJson().get(0) != null) {
                            String.valueOf(page.getPlannerJson().get(0).getSrcPageIndex());
                            page.getPlannerJson().get(0).getPlannerType();
                        }
                        page.getPageGroupId();
                        JsonUtils.serialize(page);
                    }
                }
            }
        }
    }

    /**
     * Closes the info panel and restores the toolbar right away.
     */
    public final void closeMoreInfoPanel() {
        // Same guard as closeMoreInfoPanelDelayed, but the button and toolbar are reset straight
        // away instead of through a posted task.
        if (AppUtils2.isContextAlive(hostActivity) && EditorFlags.isMoreInfoOpen) {
            EditorFlags.isMoreInfoOpen = false;
            ((PW_EditorActivity) hostActivity).closeMoreInfoPanel();
            updateMoreInfoView();
        }
    }

    /**
     * Whether a non-premium user already has the maximum number of free pages.
     */
    public final boolean hasReachedFreePageLimit() {
        // Premium users never reach the limit; non-premium users reach it at three or more pages.
        // Example: two pages gives false and three gives true.
        if (!AppPreferences.getInstance().isPremium()) {
            ArrayList pages = pageList;
            if (pages != null && pages.size() >= 3) {
                return true;
            }
        }
        return false;
    }

    public final void updateMoreInfoView() {
        // When the button is missing, only the toolbar layout refresh at the end still runs.
        ImageView button = addElementTabButton;
        if (button != null) {
            button.setImageResource(com.planner.journal.R.drawable.ic_editor_more_info);
            if (AppUtils2.isContextAlive(hostActivity)) {
                View recycler = avatarsRecycler;
                if (recycler != null) {
                    // 0 is View.VISIBLE; the recycler is shown only while the host activity is
                    // still valid.
                    recycler.setVisibility(0);
                }
            }
            if (addTextTabButton != null && addImageTab != null) {
                // Both tab buttons get the dim_12 dimension, rounded to whole pixels, as their
                // left and right margins.
                int margin = Math.round(getResources().getDimension(com.planner.journal.R.dimen.dim_12));
                ((LinearLayout.LayoutParams) addTextTabButton.getLayoutParams()).setMargins(margin, 0, margin, 0);
                ((LinearLayout.LayoutParams) addImageTab.getLayoutParams()).setMargins(margin, 0, margin, 0);
            }
        }
        // Runs whether or not the button exists, so the toolbar layout reflects the margin changes
        // above.
        refreshToolbarLayout();
    }

    public final void scheduleTip() {
        if (!editorStarted) {
            // Posts EditorCallback 17 on the main handler after 500 ms, and only while the static
            // editorStarted flag is false.
            getMainHandler().postDelayed(new EditorCallback(this, 17), 500L);
        }
    }

    /**
     * Makes the fragment at the given position the current one and clears its selection.
     */
    public final void selectPage(int position) {
        // The fragment and index are recorded even when the lookup returns null. A page fragment
        // has its layers refreshed and its selection cleared, and then the current page fragment's
        // active layer is reset as well.
        Fragment fragment = pagerAdapter != null ? pagerAdapter.getFragmentAt(position) : null;
        currentFragment = fragment;
        currentPageIndex = position;
        if (fragment != null && fragment instanceof PageFragment) {
            PageFragment page = (PageFragment) fragment;
            page.refreshLayers();
            page.clearSelection();
            page.setSelectedLayer(null);
        }
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).setActiveLayer(null);
        }
    }

    /**
     * Updates the reminder button for the current text selection.
     */
    public final void onSelectionChanged(View view, TextStickerView layer) {
        // A null view leaves the button and the reminder fields unchanged. Text and selection come
        // from the planner edit text itself, from a plain EditText plus the layer's reminder text,
        // or for any other view default to empty text with -1 positions.
        if (view != null) {
            ArrayList<Reminder2> reminders = new ArrayList<>();
            String text;
            int selectionStart;
            int selectionEnd;
            if (view instanceof PW_PlannerEditText) {
                PW_PlannerEditText editText = (PW_PlannerEditText) view;
                text = editText.getText().toString();
                reminders = editText.getMultipleReminders();
                selectionStart = editText.getSelectionStart();
                selectionEnd = editText.getSelectionEnd();
            } else if (view instanceof EditText) {
                EditText editText = (EditText) view;
                text = editText.getText().toString();
                if (layer != null) {
                    TextSticker2 reminderText = layer.textSticker;
                    if (reminderText != null) {
                        reminders = reminderText.getMultipleReminders();
                    }
                }
                selectionStart = editText.getSelectionStart();
                selectionEnd = editText.getSelectionEnd();
            } else {
                selectionStart = -1;
                text = "";
                selectionEnd = -1;
            }
            // Empty text, blank text or a lone zero-width space all count as no text, and fall
            // through to the disabled button at the end.
            if (!text.isEmpty() && !text.trim().isEmpty() && !text.equals("\u200b")) {
                // If the selection lies inside a reminder span whose start and end differ, that
                // span becomes selectedReminder and the filled icon is shown; the first matching
                // span wins and the method returns.
                if (reminders != null && !reminders.isEmpty()) {
                    for (int i = 0; i < reminders.size(); i++) {
                        TextView textView = (EditText) view;
                        if (textView.getSelectionStart() >= reminders.get(i).getStartLocation()
                                && textView.getSelectionEnd() <= reminders.get(i).getEndLocation()
                                && reminders.get(i).getStartLocation() != reminders.get(i).getEndLocation()) {
                            hasSelectedReminder = true;
                            selectedReminder = reminders.get(i);
                            reminderButton.setImageResource(com.planner.journal.R.drawable.ic_reminder_fill);
                            reminderButton.setEnabled(true);
                            reminderButton.setClickable(true);
                            return;
                        }
                    }
                }
                // A collapsed cursor is widened to the word around it, stopping at space
                // characters or newlines. Example: in "buy milk" with the cursor at 5, start moves
                // back to 4 and end moves forward to 8, giving "milk" and the plain enabled icon.
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    // Expand the cursor to the surrounding word
                    for (; selectionStart > 0; selectionStart--) {
                        int previous = selectionStart - 1;
                        if (Character.isSpaceChar(text.charAt(previous)) || text.charAt(previous) == '\n') {
                            break;
                        }
                    }
                    for (; selectionEnd < text.length() && !Character.isSpaceChar(text.charAt(selectionEnd))
                            && text.charAt(selectionEnd) != '\n'; selectionEnd++) {}
                    // No word under the cursor: use the whole line
                    if (selectionStart == selectionEnd) {
                        // Example: in "hi\n\nyo" with the cursor at 3, neither loop moves, the
                        // substring is empty and the button ends up disabled; in "a  b" with the
                        // cursor at 2, the range grows to the full line "a  b" and the button is
                        // enabled.
                        for (; selectionStart > 0 && text.charAt(selectionStart - 1) != '\n'; selectionStart--) {}
                        for (; selectionEnd < text.length() && text.charAt(selectionEnd) != '\n'; selectionEnd++) {}
                    }
                    // Non-blank text in the widened range enables the plain icon for a new
                    // reminder; otherwise the disabled icon is shown.
                    String selectedText = text.substring(selectionStart, selectionEnd);
                    if (!selectedText.isEmpty() && !selectedText.trim().isEmpty() && !selectedText.equals("\u200b")) {
                        hasSelectedReminder = false;
                        selectedReminder = null;
                        reminderButton.setImageResource(com.planner.journal.R.drawable.ic_reminder);
                        reminderButton.setEnabled(true);
                        reminderButton.setClickable(true);
                        return;
                    }
                    hasSelectedReminder = false;
                    selectedReminder = null;
                    reminderButton.setImageResource(com.planner.journal.R.drawable.ic_reminder_disable);
                    reminderButton.setEnabled(false);
                    reminderButton.setClickable(false);
                    return;
                }
                // A selection that spans text, is not blank and is not inside a reminder always
                // enables the plain icon.
                hasSelectedReminder = false;
                selectedReminder = null;
                reminderButton.setImageResource(com.planner.journal.R.drawable.ic_reminder);
                reminderButton.setEnabled(true);
                reminderButton.setClickable(true);
                return;
            }
            hasSelectedReminder = false;
            selectedReminder = null;
            reminderButton.setImageResource(com.planner.journal.R.drawable.ic_reminder_disable);
            reminderButton.setEnabled(false);
            reminderButton.setClickable(false);
        }
    }

    /**
     * Returns null when there is no adapter or the fragment at the position is not a PageFragment;
     * updateSwipeDirection treats null as no match.
     */
    public final String getPageGroupKeyAt(int position) {
        EditorPagerAdapter adapter = pagerAdapter;
        if (adapter == null) {
            return null;
        }
        if (!(adapter.getFragmentAt(position) instanceof PageFragment)) {
            return null;
        }
        return ((PageFragment) pagerAdapter.getFragmentAt(position)).getPageGroupKey();
    }

    /**
     * Logs the "add_reminders" analytics event with the design metadata.
     */
    public final void logAddReminderEvent() {
        // is_cyo is sent as 1 or 0. is_from prefers sourceFrom, falls back to "deeplink" when the
        // deep link state is set, and is left out otherwise.
        Bundle bundle = new Bundle();
        int cyo = this.isCyo ? 1 : 0;
        bundle.putInt("is_cyo", cyo);
        String from = this.sourceFrom;
        if (from != null && !from.isEmpty()) {
            bundle.putString("is_from", this.sourceFrom);
        } else if (AppSession.getInstance().openedFromDeeplink) {
            bundle.putString("is_from", "deeplink");
        }
        putIfNotEmpty(bundle, "template_id", templateId);
        putIfNotEmpty(bundle, "category_name", categoryName);
        putIfNotEmpty(bundle, "is_pro", isProFlag);
        putIfNotEmpty(bundle, "template_type", templateType);
        putIfNotEmpty(bundle, "search_text", searchText);
        // template_name is only added when isCyo is false.
        if (cyo == 0) {
            putIfNotEmpty(bundle, "template_name", templateName);
        }
        bundle.putString("reminder_type", TagType.text.toString());
        Analytics2.getInstance().logEvent(bundle, "add_reminders");
    }

    /**
     * Enables or disables page swiping depending on the current editing state.
     */
    public final void updatePagerSwipe(boolean enabled) {
        // Any open popup is dismissed first, whatever the outcome.
        PopupWindow popup = this.popupWindow;
        if (popup != null) {
            popup.dismiss();
        }
        // Order of checks: inputLocked, then drawing, eraser or lasso mode, then panel 15 (currentPage)
        // each turn swiping off. Otherwise enabled is applied only when the adapter holds more
        // than one page, because a single page has nothing to swipe to. With a null pager nothing
        // changes.
        if (inputLocked) {
            ViewPager2 viewPager = pager;
            if (viewPager != null) {
                viewPager.setUserInputEnabled(false);
                return;
            }
        } else if (!EditorFlags.isDrawingMode && !EditorFlags.isEraserMode && !EditorFlags.isLassoMode) {
            if (currentPage == 15) {
                ViewPager2 viewPager = pager;
                if (viewPager != null) {
                    viewPager.setUserInputEnabled(false);
                    return;
                }
            }
            EditorPagerAdapter adapter = pagerAdapter;
            if (adapter != null && adapter.fragmentList.size() > 1) {
                ViewPager2 viewPager = pager;
                if (viewPager != null) {
                    viewPager.setUserInputEnabled(enabled);
                    return;
                }
            } else {
                ViewPager2 viewPager = pager;
                if (viewPager != null) {
                    viewPager.setUserInputEnabled(false);
                    return;
                }
            }
        } else {
            ViewPager2 viewPager = pager;
            if (viewPager != null) {
                viewPager.setUserInputEnabled(false);
            }
        }
    }

    public final void attachLineTouchListener() {
        // Works only once the fragment's view exists; an earlier call does nothing.
        if (getView() != null) {
            View lineView = (PW_LineView) getView().findViewById(com.planner.journal.R.id.line);
            if (lineView != null) {
                lineView.setOnTouchListener(new LineTouchListener(this));
            }
        }
    }

    /**
     * Counterpart of getPageGroupKeyAt for position + 1; a missing adapter, or anything other than
     * a PageFragment at that position, gives null.
     */
    public final String getNextPageGroupKey(int position) {
        EditorPagerAdapter adapter = pagerAdapter;
        if (adapter == null) {
            return null;
        }
        int nextPosition = position + 1;
        if (!(adapter.getFragmentAt(nextPosition) instanceof PageFragment)) {
            return null;
        }
        return ((PageFragment) pagerAdapter.getFragmentAt(nextPosition)).getPageGroupKey();
    }

    public final void onTextEntered(String text) {
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).onTextEntered(text);
        }
    }

    /**
     * Saves the design if needed and opens the share screen for it.
     */
    public final void onShareRequested() {
        // The text and style popups are dismissed before any check, so they close even when
        // sharing stops early.
        TextPopup textPopup = ToolbarPopups.textPopup;
        if (textPopup != null) {
            textPopup.dismiss();
        }
        StylePopup stylePopup = ToolbarPopups.stylePopup;
        if (stylePopup != null) {
            stylePopup.dismiss();
        }
        // Nothing happens unless the host activity is running, the fragment is added and design
        // data exists; when offline, a no-internet dialog is shown instead.
        if (AppUtils2.isContextAlive(hostActivity) && isAdded() && journalData != null) {
            if (!NetworkUtils.isConnected()) {
                ErrorDialogHelper.showNoConnectionDialog(requireActivity());
                return;
            }
            // Signed-out users get no response; non-premium users see the upgrade dialog.
            if (AppPreferences.getInstance().isSignedIn()) {
                if (AppPreferences.getInstance().isPremium()) {
                    // A missing reEditId is taken from the edit session. If it is still -1, the
                    // design is set as the current journal and saved first, with a progress bar
                    // shown and NotificationHandler (the editor's DynamicDataListener) receiving the
                    // new row, and this call goes no further.
                    if (reEditId == -1) {
                        reEditId = EditSession.getInstance().getReEditId();
                    }
                    if (reEditId == -1) {
                        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                            showDefaultProgressBarWithoutHide(getString(com.planner.journal.R.string.save_planner));
                        }
                        JournalStorage.getInstance().setCurrentJournal(journalData);
                        getSaveManager().save(new NotificationHandler(dynamicDataListener, 0), true);
                        return;
                    }
                    MultiPageJsonList journal = journalData;
                    // A design without a design ID goes through uploadAndShare(true) instead of
                    // opening the share screen directly.
                    if (journal == null || journal.getDesignId() == null || journalData.getDesignId().isEmpty()) {
                        uploadAndShare(true);
                        return;
                    }
                    // With ownership info present, the design's own user UUID is used; a missing
                    // or empty UUID shows a short toast (duration 0) and stops.
                    if (journalData.getIsOwner() != null) {
                        if (journalData.getUser_uuid() != null && !journalData.getUser_uuid().isEmpty()) {
                            UiUtils.openShareDesign(hostActivity, journalData.getUser_uuid(), journalData.getDesignId(), journalData.getFolderLinkId(), "editor");
                            return;
                        }
                        Toast.makeText(hostActivity, "The owner of this design does not exist.", 0).show();
                        return;
                    }
                    // Without ownership info, the user profile read from stored preferences
                    // supplies the UUID; if no profile can be read, nothing is shown.
                    Class<UserProfile> profileClass = UserProfile.class;
                    UserPreferences preferences = UserPreferencesProvider.get();
                    UserProfile profile = (UserProfile) StorageUtils.readObject(profileClass, preferences, StorageUtils.readJson(preferences));
                    if (profile != null) {
                        UiUtils.openShareDesign(hostActivity, profile.getUserUuid(), journalData.getDesignId(), journalData.getFolderLinkId(), "editor");
                        return;
                    }
                } else {
                    ProDialogs.showUpgradeDialog(hostActivity, false, true, new EditorCallback(this, 21));
                }
            }
        }
    }

    /*
     * Hosts a multi-page planner editor built on a ViewPager2. setupViewPager copies journalData's
     * page templates into pageList and fills pagerAdapter with a start EditorFragment, one
     * PageFragment per template, and an end EditorFragment. handleBackPress works through a fixed
     * order of back actions: brush panel, edge reset, direct close, overlay cleanup, then the
     * importance dialog, the stop-editing prompt or a save. loadPageList fills adapterItems, the list
     * behind the collaborator avatar row, from journalLoader or from JSON strings. The remaining
     * methods ask where a new planner should go, record the brush choice, show the widget dialog and
     * log export analytics.
     */
    /**
     * Implements click, touch, font, editor, page-selection and export callbacks so that the page
     * fragments and dialogs built here can call back into this single host. Every field is public, so
     * any of them can be set from outside this class.
     */
    // Static, so one value is shared by every instance of this fragment.
    public static boolean enabled = true;

    // The strings here are sent as optional analytics parameters in logExportSuccess, and null or
    // empty ones are left out; coverImage and templateName are also copied into every pager
    // fragment's arguments.
    public String pageSize;

    public ImageView gotoPreviousButton, alignCenterButton, bulletButton1;
    public LinearLayout bookOptionsPanel, bottomOptionsPanel;

    public FrameLayout editorContainer;
    // When true, the loading gif stays visible whatever journalType is.
    public boolean hideExtraActions;
    public Integer selectedIndex;
    public RelativeLayout drawingToolbarLayout;
    public ToolPanelController toolPanelController;
    // Copied into each PageFragment's arguments under "orientation".
    public final int orientation = ApiConstants.MIN_COUNT;

    // Both start at -1 and are passed unchanged to each PageFragment as "re_edit_id" and
    // "is_custom_design".
    public int customDesignFlag = -1;
    public boolean isFreshCard = false;
    // Reset to -1 when a back press removes the page overlay.
    public int currentPage = -1;

    // isFromMyDesign stops the importance dialog, stops templates from being copied into
    // deletedPages, and turns off export analytics.
    public boolean isEditing2;

    // isCyo is passed to each PageFragment constructor; isCyo2 sets the "is_cyo" analytics value
    // and decides whether template_name is logged.
    public boolean isCyo2, isTablet;
    public int pageColor;

    // A locked design never shows the importance dialog on back.
    public boolean hasPendingChanges;
    public EditorState editorState;
    public final DynamicDataListener editorEventHandler;


    // Makes the gif visible for journalType 1 or 2, or whenever hideExtraActions is set, and hides
    // it otherwise. For example, journalType 3 with hideExtraActions false gives GONE. Does
    // nothing before the gif view is bound.
    public final void updateGifVisibility() {
        if (loadingGif == null) return;

        if (journalType == 1 || hideExtraActions) {
            loadingGif.setVisibility(View.VISIBLE);
        } else if (journalType == 2) {
            loadingGif.setVisibility(View.VISIBLE);
        } else {
            loadingGif.setVisibility(View.GONE);
        }
    }

    // Handles one back press. Only the first matching case runs: close the brush panel, undo an
    // edge reset, close the journal, or clear the overlay and then show a dialog or save.
    public final void handleBackPress(boolean isCloseJournal) {
        // Apart from type-1 journals, presses are ignored on the start and end fragments. With 3
        // templates the adapter holds 5 fragments, so positions 0 and 4 do nothing. Presses are
        // also ignored until a touch has set lastTouchX.
        if (pager == null || pagerAdapter == null ||
                (journalType != 1 && (pager.getCurrentItem() == 0 ||
                        pager.getCurrentItem() == pagerAdapter.fragmentList.size() - 1 || lastTouchX == 0))) {
            return;
        }
        // All three branches inside reset the page state and return, so while the drawing toolbar
        // is visible a back press never reaches the later cases. The brush panel is hidden only
        // when its fragment is found by class-name tag and its panel is showing.
        if (drawingToolbarLayout != null &&
                drawingToolbarLayout.getVisibility() == View.VISIBLE) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            if (fm != null) {
                DrawingToolsFragment brushFrag = (DrawingToolsFragment) fm.findFragmentByTag(DrawingToolsFragment.class.getName());
                if (brushFrag != null  && brushFrag.mainViewPagerLayout != null && brushFrag.mainViewPagerLayout.getVisibility() == View.VISIBLE) {
                    brushFrag.hidePanel();
                    resetPageState();
                    return;
                }
                resetPageState();
                return;
            }
            resetPageState();
            return;
        }
        // The flag is cleared before the panel is shown again, so the next back press moves on to
        // the later cases.
        if (EdgeToEdgeHelper.pendingEdgeReset) {
            EdgeToEdgeHelper.pendingEdgeReset = false;
            showPanelAnimated();
            return;
        }
        if (isBackPressed) {
            JournalUtils.closeJournal(hostActivity);
            return;
        }
        // Runs before any overlay cleanup, on every path that gets past the earlier returns.
        notifyCurrentPage();
        // A visible gif container means an overlay is open: it is removed, stickers are cleared
        // and currentPage is reset. Each cast is guarded by its own hasPageFragment check.
        if (gifContainer != null && gifContainer.getVisibility() == View.VISIBLE) {
            if (hasPageFragment()) {
                PageFragment pf = (PageFragment) getEditorFragment();
                pf.removeOverlay();
            }
            currentPage = -1;
            updateToolbarVisibility();
            if (hasPageFragment()) {
                PageFragment pf = (PageFragment) getEditorFragment();
                pf.clearAllStickers();
            }

            // When closing was requested, the press stops after the cleanup. Otherwise it goes on
            // to the dialog or save logic below.
            if (isCloseJournal) {
                return;
            }
        }
        // The flag defaults to false when absent. This method never writes it, so it stays unset
        // until something else records that the dialog was shown.
        SharedPreferences prefs = (SharedPreferences) AppPreferences.getInstance().sharedPreferences;
        boolean isShown = prefs.getBoolean("is_writing_importance_two_show", false);
        if (!isShown && !isLocked && !isFromMyDesign &&
              !isEditing2) {
            // The wrapper lets the dialog's result come back to this fragment through
            // importanceCallback.
            FragmentWrapper wrapper = new FragmentWrapper(this);
            ImportanceDialogFragment dialogFragment = new ImportanceDialogFragment(0);
            dialogFragment.presenter = wrapper;
            dialogFragment.setCancelable(true);
            dialogFragment.show(getParentFragmentManager(), "PW_WritingImportanceFragment");
        } else if (isCloseJournal) {
            try {
                // The confirm dialog's Dialog is built with onCreateDialog and shown directly
                // instead of going through a FragmentManager. It is shown only while the host
                // activity is alive and this fragment is added, and any failure is printed rather
                // than thrown.
                AlertDialogFragment dialog = AlertDialogFragment.newOkCancelDialog(
                        getString(R.string.dialog_confirm),
                        getString(R.string.stop_editing_dialog),
                        getString(R.string.yes),
                        getString(R.string.no)
                );
                dialog.buttonListener = new StopEditingListener(this);
                if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
                    Dialog d = dialog.onCreateDialog(hostActivity);
                    if (d != null) d.show();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            // A plain back press with nothing else pending saves the journal.
            onSaveClicked2();
        }
        // Runs after the dialog, prompt or save branches, but never after any of the early returns
        // above.
        adjustHandlingViewPosition(true);
    }

    public final void loadPageList(String stickerMap, String pageListJson) {
        // Nothing is shown until journalLoader has data, the avatar list view exists and the host
        // activity is alive.
        if (journalLoader == null || journalLoader.getData() == null || avatarsRecycler == null || !AppUtils.isActivityAlive(hostActivity)) {
            return;  // Early return to avoid nesting
        }
        ApiResponse2.DesignData data = journalLoader.getData();
        ApiResponse2.ActiveEditor owner = null;
        String ownerId = null;
        // The list is seeded from the loaded design only while it is empty, so a later call with
        // blank strings keeps whatever list is already there.
        if (adapterItems.isEmpty()) {
            owner = data.getActiveEditor();
            if (owner != null) {
                ownerId = String.valueOf(owner.getUserId());
                SuggestionItem ownerItem = new SuggestionItem(ownerId, owner.getUserName(), owner.getUserEmail(), owner.getUserImage());
                ownerItem.selected = true;
                adapterItems.add(ownerItem);
            }
            List<ApiResponse2.Viewer> viewers = data.getViewersList();
            if (viewers != null) {
                for (ApiResponse2.Viewer viewer : viewers) {
                    if (viewer == null) continue;
                    String viewerId = String.valueOf(viewer.getUserId());
                    // Stops the owner from appearing twice. With owner id 42 and viewers 42 and 7,
                    // the list becomes [42 selected, 7].
                    if (ownerId != null && ownerId.equals(viewerId)) continue;
                    SuggestionItem viewerItem = new SuggestionItem(viewerId, viewer.getUserName(), viewer.getUserEmail(), viewer.getUserImage());
                    adapterItems.add(viewerItem);
                }
            }
        }
        // When both strings are blank, the list is only displayed: it is shown if it has entries
        // and hidden if it is empty.
        if ((stickerMap == null || stickerMap.trim().isEmpty()) &&
                (pageListJson == null || pageListJson.trim().isEmpty())) {
            if (!adapterItems.isEmpty()) {
                if (avatarsRecycler.getAdapter() == null) {
                    AvatarAdapter avatarAdapter = new AvatarAdapter();
                    avatarAdapter.selectedIndex = 4;
                    avatarAdapter.context = hostActivity;
                    avatarAdapter.items = adapterItems;
                    avatarsRecycler.setAdapter(avatarAdapter);
                } else {
                    avatarsRecycler.getAdapter().notifyDataSetChanged();
                }
                avatarsRecycler.setVisibility(View.VISIBLE);
            } else {
                avatarsRecycler.setVisibility(View.GONE);
            }
            return;
        }
        // --- Safe parsing with null handling ---
        try {
            ApiResponse2.ActiveEditor stickerEditor = null;
            List<ApiResponse2.ActiveEditor> pageListFromJson = new ArrayList<>();

            // Both strings are parsed before the list is cleared, so a parse that throws leaves
            // the earlier entries in place.
            if (stickerMap != null && !stickerMap.trim().isEmpty()) {
                stickerEditor = JsonUtils.getGson().fromJson(stickerMap, ApiResponse2.ActiveEditor.class);
            }

            if (pageListJson != null && !pageListJson.trim().isEmpty()) {
                Type listType = new EditorListToken().getType();
                List<ApiResponse2.ActiveEditor> parsed = (List<ApiResponse2.ActiveEditor>) JsonUtils.getGson().fromJson(pageListJson, listType);
                // A null parse result leaves an empty list, so only the sticker editor, if any,
                // gets added.
                if (parsed != null) pageListFromJson = parsed;
            }

            adapterItems.clear();
            // Ids already added are skipped, so the first entry wins and the sticker editor comes
            // before the page list. With stickerMap id 5 and list [5, 9, 9], the result is [5
            // selected, 9].
            HashSet<String> ids = new HashSet<>();
            if (stickerEditor != null) {
                String id = String.valueOf(stickerEditor.getUserId());
                SuggestionItem item = new SuggestionItem(id, stickerEditor.getUserName(), stickerEditor.getUserEmail(), stickerEditor.getUserImage());
                item.selected = true;
                adapterItems.add(item);
                ids.add(id);
            }
            for (ApiResponse2.ActiveEditor editor : pageListFromJson) {
                if (editor == null) continue;
                String editorId = String.valueOf(editor.getUserId());
                if (ids.contains(editorId)) continue;
                SuggestionItem item = new SuggestionItem(editorId, editor.getUserName(), editor.getUserEmail(), editor.getUserImage());
                item.selected = false;
                adapterItems.add(item);
                ids.add(editorId);
            }
        } catch (Exception e) {
            e.getMessage();
        }
        // Same display rule as the blank-input path: the adapter is created only once, then
        // refreshed.
        if (!adapterItems.isEmpty()) {
            if (avatarsRecycler.getAdapter() == null) {
                AvatarAdapter avatarAdapter = new AvatarAdapter();
                avatarAdapter.selectedIndex = 4;
                avatarAdapter.context = hostActivity;
                avatarAdapter.items = adapterItems;
                avatarsRecycler.setAdapter(avatarAdapter);
            } else {
                avatarsRecycler.getAdapter().notifyDataSetChanged();
            }
            avatarsRecycler.setVisibility(View.VISIBLE);
        } else {
            avatarsRecycler.setVisibility(View.GONE);
        }
    }

    public final void refreshPlanner(){
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).getClass();
        }
    }

    // Attaches the line touch listener only when editing is allowed. A missing loader or missing
    // data counts as editable.
    public final void setupLineTouch() {
        try {
            Thread.currentThread().getStackTrace()[3].getMethodName();
        }
        catch (Throwable e) {
            e.printStackTrace();
        }
        if (journalLoader == null || journalLoader.getData() == null || journalLoader.getData().getCanEdit()) {

            if (getView() != null) {
                PW_LineView lineView = getView().findViewById(R.id.line);
                if (lineView != null) {
                    lineView.setOnTouchListener(new LineTouchListener(3));
                }
            }
        }
        // Reminders are collected whether or not the touch listener was attached.
        if (hasPageFragment()) {
            PageFragment pf = (PageFragment) getEditorFragment();
            pf.collectReminders(null);
        }
    }


    // Decides whether to ask the user where to place the planner. The page counts as having user
    // content when it holds more than one sticker, or a single sticker that is a TextStickerView
    // or a PlannerStickerView whose text differs from its original.
    public final void showPlacementDialog(PageTemplate data) {
        boolean isCyo = false;
        boolean hasUnedited = false;

        // Get base information and check the current page's stickers for user content
        if (getCurrentPage() != null) {
            isCyo = getCurrentPage().getIsCYO();

            PageFragment pf = hasPageFragment() ? (PageFragment) getEditorFragment() : null;

            if (pf != null && pf.stickerView != null) {
                int stickerCount = pf.stickerView.getStickerCount();

                // Case 1: Multiple stickers - has user content
                if (stickerCount > 1) {
                    hasUnedited = true;
                }
                // Case 2: One sticker - check if edited
                else if (stickerCount == 1) {

                    if (pf.stickerView != null) {
                        List<StickerView> stickers = pf.stickerView.getAllSticker();

                        if (stickers != null && !stickers.isEmpty()) {
                            for (StickerView sticker : stickers) {

                                // This sticker type always counts as user content
                                if (sticker instanceof TextStickerView) {
                                    hasUnedited = true;
                                    break;
                                }

                                if (sticker instanceof PlannerStickerView) {
                                    PlannerStickerView tv = (PlannerStickerView) sticker;

                                    // Check all texts
                                    List<PW_PlannerEditText> allTexts = new ArrayList<>();
                                    allTexts.addAll(tv.startTexts);
                                    allTexts.addAll(tv.endTexts);
                                    for (PW_PlannerEditText et : allTexts) {
                                        if (et == null || et.getText() == null) {
                                            continue;
                                        }

                                        String userInput = et.getText().toString().replace("\u200B", "").trim();
                                        String originalText = et.originalText != null ? et.originalText.replace("\u200B","").trim() : "";
                                        if (!userInput.isEmpty() && !userInput.equals(originalText)) {
                                            hasUnedited = true;
                                            break  ;
                                        }
                                    }
                                    if (hasUnedited) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Show alert only if edited, non-CYO or at the page edge
        if (!isCyo || hasUnedited || isAtPageEdge()) {

            // Reached for non-CYO pages, pages with content, or when isAtPageEdge is true.
            // Otherwise the data goes straight to forwardToEditor.
            com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(hostActivity, R.style.ThemeOverlay_App_MaterialAlertDialog);

            String message = isAtPageEdge()
                    ? "Would you like to place this planner on the new page?"
                    : "Would you like to place this planner on the current page or a new page?";

            builder.setTitle("Create a New Page?");
            builder.setMessage(message);
            builder.setCancelable(false);

            // At the page edge the "Current Page" button is never added, so only "New Page" and
            // "Cancel" are offered, which matches the shorter message.
            if (!isAtPageEdge()) {
                // The two placement listeners differ only in their last argument, 0 here and 1 for
                // the new-page button.
                builder.setNegativeButton("Current Page", new PlacementClickListener(this, data, 0));
            }

            builder.setPositiveButton("New Page", new PlacementClickListener(this, data, 1));
            builder.setNeutralButton("Cancel", new CancelClickListener());
            builder.show();

        } else {
            forwardToEditor(data, true); // Direct forward
        }

    }

    // Builds the pager. The start EditorFragment sits at 0 with the first template, PageFragments
    // fill positions 1..n, and the end EditorFragment sits at n+1 with the last template. For
    // example, 3 templates give 5 fragments. Nothing here clears the adapter's lists before
    // appending.
    public final void setupViewPager() {
        Thread.currentThread().getStackTrace()[3].getMethodName();

        if (journalData != null && pageList != null) {
            // Cleared first so pageList matches journalData's templates exactly.
            pageList.clear();

            if (journalData.getJsonListObjArrayList() != null) {
                pageList.addAll(journalData.getJsonListObjArrayList());
                // Outside "my design" mode the loaded templates are also appended to deletedPages.
                if (!isFromMyDesign)
                    deletedPages.addAll(journalData.getJsonListObjArrayList());
            }

            try {
                if (AppUtils.isContextAlive(hostActivity) && !pageList.isEmpty() && pager != null && pagerAdapter != null) {

                    if (!pageList.isEmpty()) {


                        // Keeps one page on each side of the visible one alive.
                        pager.setOffscreenPageLimit(1);
                        Context context = hostActivity;
                        TransformSettings transformer = new TransformSettings();
                        // 180dp converted to pixels
                        transformer.offsetPx = (int) (180.0F * (AppUtils.isContextAlive(context) ? context.getResources().getDisplayMetrics().density : 0.0F)
                                + 0.5F);
                        pager.setPageTransformer(transformer);

                        // Add first start fragment
                        {
                            // The start page receives the page count and this fragment in both
                            // host arguments.
                            EditorFragment startFragment = new EditorFragment(PlannerEditorFragment.this, pageList.size(), PlannerEditorFragment.this);
                            Bundle startArgs = new Bundle();
                            startArgs.putInt("journal_type", journalType);
                            startArgs.putString("cover_img", coverImage);
                            startArgs.putString("template_name", templateName);
                            startArgs.putParcelable("json_obj", pageList.get(0));
                            startFragment.setArguments(startArgs);
                            startFragment.pagePosition = 0;
                            startFragment.editorFragment = PlannerEditorFragment.this;
                            // One empty title is added for each fragment, so titles stays the same
                            // length as fragments.
                            pagerAdapter.fragmentList.add(startFragment);
                            pagerAdapter.titles.add("");
                        }

                        for (int i = 0; i < pageList.size(); i++) {
                            {
                                PageTemplate page = pageList.get(i);
                                Bundle args = new Bundle();
                                args.putBoolean("is_come_from_my_design", isFromMyDesign);
                                args.putInt("journal_type", journalType);
                                args.putString("cover_img", coverImage);
                                args.putString("template_name", templateName);
                                args.putInt("re_edit_id", reEditId);
                                args.putInt("orientation", orientation);
                                args.putBoolean("is_fresh_card", isFreshCard);
                                args.putParcelable("json_obj", page);
                                args.putInt("is_custom_design", customDesignFlag);
                                Bundle bundle3 = getArguments();
                                if (bundle3 != null) {
                                    bundle3.getBoolean("direct_is_save_all", false);
                                }

                                PageFragment fragment = new PageFragment(this, PlannerEditorFragment.this,isCyo);
                                fragment.setArguments(args);
                                fragment.listener = this;
                                // Page indices start at 1 because position 0 holds the start
                                // fragment.
                                fragment.setPageIndex(i + 1);
                                pagerAdapter.fragmentList.add(fragment);
                                pagerAdapter.titles.add("");
                            }
                        }

                        EditorFragment endFragment = new EditorFragment(PlannerEditorFragment.this,pageList.size(), PlannerEditorFragment.this);
                        Bundle endArgs = new Bundle();
                        endArgs.putInt("journal_type", journalType);
                        endArgs.putString("cover_img", coverImage);
                        endArgs.putString("template_name", templateName);
                        endArgs.putParcelable("json_obj", pageList.get(pageList.size() - 1));
                        endFragment.setArguments(endArgs);
                        // With n templates the end page sits at position n + 1, after every
                        // PageFragment.
                        endFragment.pagePosition = pageList.size() + 1;
                        endFragment.editorFragment = PlannerEditorFragment.this;
                        pagerAdapter.fragmentList.add(endFragment);
                        pagerAdapter.titles.add("");

                        // The adapter is attached only after all fragments have been added.
                        pager.setAdapter(pagerAdapter);
                        pager.post(new AppTaskRunnable(15,PlannerEditorFragment.this,pageList));

                        // Listener for page change
                        if (pager != null) {
                            // Each call registers a new callback; nothing here removes a previous
                            // one.
                            pager.registerOnPageChangeCallback(
                                    new PagerCallbacks(PlannerEditorFragment.this,pageList,2));
                        }
                    }
                } else {
                    // Reached when the context is dead, the list is empty or the pager views are
                    // missing. An exception is passed along with device id, signed-in email,
                    // design id, both list sizes and the design as JSON.
                    Gson gson = JsonUtils.getGsonWithNulls();
                    String userJson = AppPreferences.getInstance().getUserJson();
                    UserProfile userProfile = gson.fromJson(userJson, UserProfile.class);
                    // A missing profile gives an empty sign-in id rather than a null.
                    String email = userProfile != null ? userProfile.getEmailId() : "";

                    FirebaseCrashlytics logger = FirebaseCrashlytics.getInstance();
                    HashMap<String, String> keys = new HashMap<>();
                    keys.put("DEVICE_ID", DeviceInfo2.getInstance().getDeviceId());
                    keys.put("FUNCTION", "setupViewPager");
                    keys.put("SIGN_IN_ID", email);
                    keys.put("DESIGN_ID", journalData != null && journalData.getDesignId() != null ? journalData.getDesignId() : "");
                    keys.put("JSON_LIST_SIZE", Integer.toString(journalData != null && journalData.getJsonListObjArrayList() != null ? journalData.getJsonListObjArrayList().size() : 0));
                    keys.put("PAGE_DATA_LIST_SIZE", Integer.toString(journalData != null && journalData.getPageDataArrayList() != null ? journalData.getPageDataArrayList().size() : 0));
                    keys.put("MULTI_PAGE_JSON_LIST", journalData != null ? FontUtils.toJsonSafe(journalData) : "");

                    CustomKeysAndValues.Builder reportKeys = new CustomKeysAndValues.Builder();
                    keys.forEach(reportKeys::putString);
                    logger.recordException(new Exception("jsonListObjArrayList empty or null"), reportKeys.build());
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            // journalData or pageList is null. The same keys are reported, with FUNCTION set to
            // "setupPager" and the profile read through GsonProvider.
            Class<UserProfile> classy = UserProfile.class;
            Gson gson = JsonUtils.getGsonWithNulls();
            UserProfile userProfile = (UserProfile) GsonProvider.parseWith(classy, gson, GsonProvider.createFallback(gson));

            String email = userProfile != null ? userProfile.getEmailId() : "";

            FirebaseCrashlytics logger = FirebaseCrashlytics.getInstance();
            HashMap<String, String> keys = new HashMap<>();
            keys.put("DEVICE_ID", DeviceInfo2.getInstance().getDeviceId());
            keys.put("FUNCTION", "setupPager");
            keys.put("SIGN_IN_ID", email);
            keys.put("DESIGN_ID", journalData != null && journalData.getDesignId() != null ? journalData.getDesignId() : "");
            keys.put("JSON_LIST_SIZE", Integer.toString(journalData != null && journalData.getJsonListObjArrayList() != null ? journalData.getJsonListObjArrayList().size() : 0));
            keys.put("PAGE_DATA_LIST_SIZE", Integer.toString(journalData != null && journalData.getPageDataArrayList() != null ? journalData.getPageDataArrayList().size() : 0));
            keys.put("MULTI_PAGE_JSON_LIST", journalData != null ? FontUtils.toJsonSafe(journalData) : "");

            CustomKeysAndValues.Builder reportKeys = new CustomKeysAndValues.Builder();
            keys.forEach(reportKeys::putString);
            logger.recordException(new Exception("jsonListObjArrayList empty or null"), reportKeys.build());
        }
    }

    // Logs "export_success" only for designs not opened from "my design". Each optional string is
    // added only when it is non-null and non-empty.
    public final void logExportSuccess() {
        if (!isFromMyDesign) {
            Bundle b = new Bundle();

            // Common parameters
            int cyo = isCyo2 ? 1 : 0;
            b.putInt("is_cyo", cyo);

            // Add optional parameters
            if (sourceFrom != null && !sourceFrom.isEmpty()) {
                b.putString("is_from", sourceFrom);
            } else if (DeepLinkHandler.getInstance().parsed) {
                b.putString("is_from", "deeplink");
            }

            if (templateId != null && !templateId.isEmpty()) {
                b.putString("template_id", templateId);
            }
            if (categoryName != null && !categoryName.isEmpty()) {
                b.putString("category_name", categoryName);
            }
            if (isProFlag != null && !isProFlag.isEmpty()) {
                b.putString("is_pro", isProFlag);
            }
            if (templateType != null && !templateType.isEmpty()) {
                b.putString("template_type", templateType);
            }
            if (searchText != null && !searchText.isEmpty()) {
                b.putString("search_text", searchText);
            }
            // Template name is only sent for non-CYO designs
            if (cyo == 0 && templateName != null && !templateName.isEmpty()) {
                b.putString("template_name", templateName);
            }


            if (pageSize != null && !pageSize.isEmpty()) {
                b.putString("page_size", pageSize);
            }
            if (pageLayout != null && !pageLayout.isEmpty()) {
                b.putString("page_layout", pageLayout);
            }
            // A color value of 0 is treated as unset and not sent.
            if (pageColor != 0) {
                b.putString("page_color",AppUtils.toHexColor(pageColor));
            }

            if (pageType != null && !pageType.isEmpty()) {
                b.putString("page_type", pageType);
            }
            if (designName != null && !designName.isEmpty()) {
                b.putString("name", designName);
            }

            // Track the event
            Analytics2.getInstance()
                    .logEvent(b, "export_success");
        }
    }

    // Applies a brush type only when a PageFragment with a drawing view exists. The value is
    // stored on the page, in preferences under "drawing_brush_type", in the shared BrushState and
    // on the drawing view, then pushed to any open brush settings fragment.
    public final void setBrushType(int brushType) {
        if (!hasPageFragment()) return;
        PageFragment pf = (PageFragment) getEditorFragment();

        if (pf.drawingView != null) {
            pf.brushType = brushType;
            AppPreferences prefsLocal = AppPreferences.getInstance();
            ((SharedPreferences.Editor) prefsLocal.editor).putInt("drawing_brush_type", brushType);
            ((SharedPreferences.Editor) prefsLocal.editor).apply();
            // BrushState is a single shared instance, so this value applies beyond the current
            // page.
            BrushState.getInstance().brushType = brushType;
            pf.drawingView.setCurrentBrushType(brushType);

            // The settings fragment is found by its class-name tag and updated only while the
            // page's activity is alive and the page is added.
            if (AppUtils.isContextAlive(pf.getActivity()) && pf.isAdded()) {
                FragmentManager brushSettingsFragment = pf.getActivity().getSupportFragmentManager();
                if (brushSettingsFragment != null) {

                    DrawingToolsFragment fragment = (DrawingToolsFragment)brushSettingsFragment.findFragmentByTag(DrawingToolsFragment.class.getName());
                    if (fragment != null) fragment.applyBrushType(brushType);
                }
            }
        }
    }

    // Uses baseActivity rather than hostActivity, and returns without showing anything when that
    // context is gone.
    public final void showWidgetDialog() {
        if (!AppUtils.isContextAlive(baseActivity))
            return;

        BitmapPool binding = BitmapPool.bindAlarmDialog(LayoutInflater.from(baseActivity));

        TextView tvTrackProgress = (TextView) binding.queue;
        ConstraintLayout root = (ConstraintLayout) binding.holder;

        // The dialog cannot be dismissed by touching outside it. Its icon, card and link each get
        // their own DialogClickListener4 holding this dialog, told apart by the values 2, 3 and 4.
        Dialog dialog = new Dialog(baseActivity, 0);
        dialog.setContentView(root);

        // The window animation and style are applied only when a window exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
            BundleUtils.applyWindowStyle(0, dialog.getWindow());
        }

        dialog.setCanceledOnTouchOutside(false);

        ((ImageView) binding.editor).setOnClickListener(new DialogClickListener4(this,dialog,2));

        ((CardView) binding.store).setOnClickListener(new DialogClickListener4(this,dialog,3));

        // Underline the text
        tvTrackProgress.setPaintFlags(
                tvTrackProgress.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG
        );
        tvTrackProgress.setOnClickListener(new DialogClickListener4(this,dialog,4));

        dialog.show();
    }

    /*
     * Adds a hyperlink to whichever sticker the current page is handling, then sends that sticker's
     * serialized state to the side panel that edits it. It also passes font, edge-alignment and commit
     * actions to the page, shows a save tooltip once, and fades toolbars in. Every page action first
     * checks hasPageFragment and then casts getEditorFragment to PageFragment, so it does nothing when
     * no page is present. For a text sticker with a selected range, existing links, reminders and
     * highlights are first cut away from that range, so afterwards only the new link covers those
     * characters.
     */
    /**
     * The lint suppression covers the ClickableViewAccessibility warning, which Android lint raises
     * for touch listeners that never call performClick; this class registers itself as a
     * View.OnTouchListener.
     */
    public Integer activeTemplateName;
    public ImageView gotoNextButton;
    public final EditorCallback pageListener2;

    /**
     * Shows the save tooltip at most once, and only while the save card is visible and enabled.
     */
    public final void showSaveToolTip() {
        // The preference flag makes this a one-time step: once it is true, every later call
        // returns here.
        if (AppUtils2.isValidActivity(this.hostActivity) && !AppPreferences.getInstance().preferences.getBoolean("is_editor_save_tool_tip_shown", false)) {
            View view = cardContainer;
            // A visibility of 0 is View.VISIBLE, so a hidden or gone card, or a disabled one,
            // leaves the flag unset so a later call can try again.
            if (view != null && view.getVisibility() == 0 && cardContainer.isEnabled()) {
                try {
                    Activity activity = this.hostActivity;
                    View anchor = cardContainer;
                    // The shared popup controller is cleared before the new tooltip is queued.
                    AppUtils2.popupController = null;
                    if (anchor != null) {
                        // View.post runs the tooltip later on the UI thread's message queue, after
                        // the current work, instead of showing it right away.
                        anchor.post(new TooltipGuideRunnable(activity, anchor, 5));
                    }
                    // The flag is written as soon as the tooltip is queued, before it actually
                    // shows, and apply saves it without blocking.
                    AppPreferences prefs = AppPreferences.getInstance();
                    ((SharedPreferences.Editor) prefs.editor).putBoolean("is_editor_save_tool_tip_shown", true);
                    ((SharedPreferences.Editor) prefs.editor).apply();
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * Passes the committed text to the page's edge alignment for the handled sticker; does nothing
     * when no page fragment exists.
     */
    public final void onTextCommitted(String text) {
        if (this.hasPageFragment()) {
            ((PageFragment) this.getEditorFragment()).alignStickerByEdge(text);
        }
    }

    /**
     * Ends editing by clearing the page's handling view, so no sticker stays selected.
     */
    public final void onCommitEdit() {
        if (this.hasPageFragment()) {
            ((PageFragment) this.getEditorFragment()).clearHandlingView();
        }
    }

    /**
     * The drawing toolbar always fades in; the second element depends on screen size, and both are
     * skipped while isBackPressed is true.
     */
    public final void updateToolLayout() {
        fadeIn(drawingToolbar);

        // Large screens show the navigation buttons, and other screens fade in the bottom layout
        // instead.
        if (AppUtils2.isLargeScreen(hostActivity)) {
            if (!isBackPressed) {
                showNavButtons();
            }
        } else {
            if (!isBackPressed) {
                fadeIn(bottomLayout);
            }
        }
    }

    /**
     * Passes the chosen font index, name, typeface and toast flag unchanged to the page; does
     * nothing without a page fragment.
     */
    public final void onFontApplied(int fontIndex, String fontName, Typeface typeface, boolean isToast) {
        if (this.hasPageFragment()) {
            ((PageFragment) this.getEditorFragment()).applyFont(fontIndex, fontName, typeface, isToast);
        }
    }

    /*
     * Runs a multi-page planner editor. A ViewPager2 shows one page fragment per PageTemplate in
     * pageList, and journalData holds a copy of that list. Pager item n maps to pageList index n-1:
     * getCurrentPage subtracts one, and insertPage inserts the fragment at position + 1. Most tool
     * actions reach the current page through hasPageFragment and getEditorFragment, then cast it to
     * PageFragment. Text editing also shares static state in EdgeToEdgeHelper (plain-text mode,
     * current and last text size, list-changed flag), and setupTextToolbar must run before its size,
     * colour, alignment and bullet controls respond to the selected text.
     */
    public ImageView addButton;
    public ViewPager2.OnPageChangeCallback pageChangeCallback;
    public ImageView closeKeyboardButton;
    public Integer coverImgHeight;
    public CardListAdapter pageDesign;
    public FrameLayout frameContainer;
    public LinearLayout bottomBar2;
    public TextView fontSizeText;
    public ImageView alignLeftButton;
    public ImageView alignRightButton;
    public ImageView alignJustifiedButton;
    public ImageView bulletNoneButton;
    public ImageView backIcon;
    public int currentPageIndex2;
    public int exportType;
    public boolean fitToPageZoom;
    public ArrayList pendingItems;
    public int currentDocId;
    public boolean hasPlanner;
    public final CollaborationReceiver resizeController;

    /**
     * Index i is an adapter position, not a pageList index. Returns null when the adapter is
     * missing, i is out of range, or the fragment there is not an EditorFragment, so callers must
     * check for null.
     */
    public final EditorFragment getPageFragment(int i) {
        if (pagerAdapter != null && pagerAdapter.fragmentList.size() > i && i >= 0) {
            Fragment fragment = pagerAdapter.getFragmentAt(i);
            if (fragment instanceof EditorFragment) {
                return ((EditorFragment) fragment);
            }
        }
        return null;
    }

    /**
     * Passes its arguments unchanged to the current page fragment. It does nothing when there is
     * no page fragment.
     */
    public final void notifyPositionChanged(HyperLink hyperlink, int length, int pageIndex) {
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).deleteHandlingContent(hyperlink, length, pageIndex);
        }
    }

    /**
     * The slide-in animation runs only when gifContainer exists and is not yet visible and the
     * host is alive and attached, so repeat calls don't replay it. Any exception is printed and
     * swallowed.
     */
    public final void showToolbar() {
        try {
            if (backToPageButton != null) {
                backToPageButton.setVisibility(View.GONE);
            }

            // Editing mode is switched on even when the animation is skipped.
            setEditingMode(true);
            if ((gifContainer == null || gifContainer.getVisibility() != View.VISIBLE)
                    && AppUtils2.isContextAlive(hostActivity) && isAdded() && gifContainer != null) {
                Animation anim2 = AnimationUtils.loadAnimation(hostActivity, R.anim.bottom_to_top_enter_anim);
                if (gifContainer != null) {
                    gifContainer.setVisibility(View.VISIBLE);
                    gifContainer.startAnimation(anim2);
                    dismissCongratulations();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the current page's canClose result, or false when no page fragment is showing.
     */
    public final boolean consumeBackPress() {
        if (hasPageFragment()) {
            return ((PageFragment) getEditorFragment()).canClose();
        }
        return false;
    }

    /**
     * pageNumber is zero-based and stored one-based. For example, insertPage passes pageList index
     * 0, which gives "page_number" 1, matching setPageNumber(position + 1).
     */
    public final Bundle buildPageArguments(int pageNumber) {
        Bundle args = new Bundle();
        args.putBoolean("is_come_from_my_design", isFromMyDesign);
        args.putInt("re_edit_id", reEditId);
        args.putInt("orientation", orientation);
        args.putBoolean("is_fresh_card", isFreshCard);
        args.putInt("page_number", pageNumber + 1);
        args.putInt("journal_type", journalType);
        args.putString("cover_img", coverImage);
        args.putString("template_name", templateName);
        return args;
    }

    /**
     * Does nothing without a pager. When the page limit is reached, no page is added and the pro
     * screen opens instead, or nothing happens if the host is gone.
     */
    public final void addNewPage(boolean insertBeforeCurrent, PageTemplate template, boolean isBlankPage) {
        if (pager != null) {
            boolean limitReached = hasReachedFreePageLimit();
            if (limitReached) {
                if (!AppUtils2.isContextAlive(hostActivity)) {
                    return;
                }

                // The bundle tells the pro screen that it was opened by the page limit from the
                // editor's add-page action.
                Bundle bundle = BundleUtils.bundleOf("come_from", "limit_reached", "is_from", "editor_add_new_page");
                Activity activity = hostActivity;
                {
                    ProManager.getInstance().openProScreen((FragmentActivity) activity, bundle);
                    return;
                }
            }

            // For example, with currentPageIndex 3 the index is 3 when inserting before the
            // current page and 2 otherwise.
            int insertionIndex = insertBeforeCurrent ? currentPageIndex : currentPageIndex - 1;
            addPageWithCallback(insertionIndex, template, isBlankPage, -1, null);
        }
    }

    /**
     * Only acts for a CYO design that has arguments. It stores direct_save_type in exportType as a
     * side effect, even when no progress bar is shown.
     */
    public final void showSaveProgress() {
        BaseBundle args = getArguments();
        if (args != null) {
            if (isCyo) {
                exportType = args.getInt("direct_save_type");
                boolean saveAllPages = args.getBoolean("direct_is_save_all", false);
                // Type 1 shows the gallery message only when a single page is saved. Types 2 and 3
                // both show the PDF message, and any other type shows nothing. Each branch checks
                // again that the host is alive and attached.
                if (!saveAllPages && exportType == 1) {
                    if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                        String message = getString(R.string.save_design_to_gallery);
                        showDefaultProgressBarWithoutHide(message);
                    }
                }

                if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                    if (exportType == 3) {
                        String message = getString(R.string.saving_to_pdf);
                        showDefaultProgressBarWithoutHide(message);
                    }
                }

                if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                    if (exportType == 2) {
                        String message = getString(R.string.saving_to_pdf);
                        showDefaultProgressBarWithoutHide(message);
                    }
                }
            }

        }
    }

    /**
     * Shows a tool fragment in R.id.layoutTextFragment, then shows the toolbar. Errors at any step
     * are printed and swallowed.
     */
    public final void replaceFragment(Fragment fragment) {
        try {
            if (AppUtils2.isContextAlive(this.getActivity()) && this.isAdded()) {
                // On phones the whole back stack is popped first, so only one tool fragment stays
                // stacked. Tablets keep their stack. A failure while popping is printed and does
                // not stop the add.
                if (!AppUtils2.isTablet(hostActivity)) {
                    try {
                        FragmentManager fragmentManager;
                        fragmentManager = this.getFragmentManager();

                        if (fragmentManager != null) {
                            while (fragmentManager.getBackStackEntryCount() > 0) {
                                fragmentManager.popBackStackImmediate();
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                FragmentManager fragmentManager;
                // The transaction uses the activity's fragment manager, not the one popped above.
                // The class name is the tag, so each tool type can be found by its class.
                fragmentManager = this.getActivity().getSupportFragmentManager();
                if (fragmentManager == null) {
                    return;
                }

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.bottom_to_top_enter_anim, R.anim.bottom_to_top_exit_anim, 0, 0);
                int containerId = R.id.layoutTextFragment;
                String tag = fragment.getClass().getName();
                transaction.replace(containerId, fragment, tag);
                transaction.commitAllowingStateLoss();
                this.showToolbar();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the pager item to pageList with clamping. Item 0 or 1 gives index 0, item 3 gives 2,
     * and with two pages item 5 is clamped to index 1. Returns null without a pager or with an
     * empty list.
     */
    public final PageTemplate getCurrentPage() {
        if (pager != null) {
            if (pageList != null && !pageList.isEmpty()) {
                int adapterCount = pageList.size();
                int currentPage = pager.getCurrentItem();
                if (currentPage > 0) {
                    currentPage--;
                } else {
                    currentPage = 0;
                }

                if (currentPage >= adapterCount) {
                    currentPage = adapterCount - 1;
                }
                return pageList.get(currentPage);
            }
            return null;
        }
        return null;
    }

    /**
     * Inserts a planner page in date order among pages that share its source page index. The first
     * sticker of each page's planner JSON supplies that page's date and source index. Pages
     * without planner stickers are ignored.
     */
    public final void insertPage(PageTemplate page, PageCallback callback) {
        if (page.getPlannerJson() == null || page.getPlannerJson().isEmpty()) return;

        ArrayList<PlannerSticker> stickers = page.getPlannerJson();
        long targetDate = stickers.get(0).getPlannerDate();
        int targetIndex = stickers.get(0).getSrcPageIndex();

        // Pages are never inserted in front of the leading intro pages.
        int insertAtIndex = 0;
        for (int i = 0; i < pageList.size(); i++) {
            PageTemplate current = pageList.get(i);
            if (current.getPageGroupId() != null && "intro_pages".equals(current.getPageGroupId())) {
                insertAtIndex = i + 1;
            } else break;
        }

        boolean foundEarlier = false;
        boolean foundSame = false;
        int earliestIndex = -1;
        int latestIndex = -1;

        // Example for pages with the same source index at positions 2, 3 and 4, dated 10, 20 and
        // 30, and a target date of 25. Position 2 gives latestIndex 3 and position 3 gives 4, so
        // the page goes at 4, after the last earlier page.
        for (int j = insertAtIndex; j < pageList.size(); j++) {
            PageTemplate current = pageList.get(j);
            if (current.getPlannerJson() == null || current.getPlannerJson().isEmpty()) continue;

            PlannerSticker st = current.getPlannerJson().get(0);
            int srcIdx = st.getSrcPageIndex();
            long perDate = st.getPlannerDate();

            // A target source index of -1 matches nothing, so such a page is appended at the end.
            if (targetIndex != -1 && targetIndex == srcIdx) {
                if (targetDate > perDate) {
                    ActivityStateSaver.updatePlannerDate(perDate);
                    latestIndex = j + 1;
                    foundEarlier = true;
                } else {
                    if (earliestIndex == -1) earliestIndex = j;
                    foundSame = true;
                }
            }
        }

        // After the last earlier page if there is one, else before the first same-date-or-later
        // page, else at the end. It is never placed in front of the intro pages.
        int position = foundEarlier ? latestIndex : (foundSame ? earliestIndex : pageList.size());
        if (position < insertAtIndex) position = insertAtIndex;

        // Runs after the loop's updates, so the stored planner date ends as the new page's date.
        ActivityStateSaver.updatePlannerDate(targetDate);
        EdgeToEdgeHelper.isPageListChanged = true;

        // Missing ids are filled with random UUIDs before the page is passed to its fragment.
        if (page.getMainUUID() == null)
            page.setMainUUID(UUID.randomUUID().toString());
        if (page.getPageId() == null)
            page.setPageId(UUID.randomUUID().toString());

        Bundle args = buildPageArguments(position);
        args.putParcelable("json_obj", page);

        PageFragment fragment = new PageFragment(this, this, false);
        fragment.reEditId = reEditId;
        fragment.setArguments(args);
        fragment.setPageNumber(position + 1);
        fragment.listener = this;

        // pageList is updated before the adapter, so the index mapping holds once the fragment at
        // position + 1 appears.
        pageList.add(position, page);
        if (journalData != null) {
            journalData.setJsonListObjArrayList(pageList);
        }

        fragment.gridStyle = new PageFragmentAction(fragment, 2);
        EditorPagerAdapter.insertFragment(pagerAdapter, fragment, position + 1);

        PW_ZoomLayout layout = getZoomLayout();
        // The zoom state is captured now, before the new page changes the layout, and passed to
        // the posted runnable.
        boolean wasAtMinZoom = layout.getCurrentZoom() == layout.getMinZoom();

        // Without a pager the callback runs at once. Otherwise it is left to the runnable posted
        // below, which runs after the pager's pending layout.
        if (pager == null) {
            if (callback != null) callback.onComplete();
            return;
        }

        pager.post(new PageInsertRunnable(this, position, wasAtMinZoom, fragment, callback));
    }

    /**
     * Shows the four tool tab buttons, skipping any that are not bound.
     */
    public final void showNavButtons() {
        if (addTextTabButton != null) {
            addTextTabButton.setVisibility(View.VISIBLE);
        }
        if (addDrawingButton2 != null) {
            addDrawingButton2.setVisibility(View.VISIBLE);
        }
        if (addElementTabButton != null) {
            addElementTabButton.setVisibility(View.VISIBLE);
        }
        if (addImageTab != null) {
            addImageTab.setVisibility(View.VISIBLE);
        }
        // and the tab form's date button, which hideFormatIcons hides with them
        if (addAutoDateTabButton != null) addAutoDateTabButton.setVisibility(View.VISIBLE);
    }


    /**
     * Applies a size in pixels (COMPLEX_UNIT_PX) to whichever text is active. Plain-text mode goes
     * first, then a highlighted hyperlink view, then a selected text sticker that is not being
     * edited. Each of these paths clears handleEnabled and records the size as both
     * currentTextSize and lastTextSize.
     */
    public final void applyTextSize(int size) {
        if (hasPageFragment()) {
            Fragment fragment = getEditorFragment();
            PW_StickerView stickerView = ((PageFragment) fragment).stickerView;
            if (stickerView != null) {
                StickerView layer = stickerView.getHandlingView();
                boolean temp = EdgeToEdgeHelper.isPlainTextMode;
                // If plain-text mode is on but the page has no editText, the checks fall through
                // to the sticker paths below.
                if (temp) {
                    TextView tvTemp = ((PageFragment) fragment).editText;
                    if (tvTemp != null) {
                        ((PageFragment) fragment).handleEnabled = false;
                        float value = (float) size;
                        EdgeToEdgeHelper.currentTextSize = value;
                        tvTemp.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
                        EdgeToEdgeHelper.lastTextSize = value;
                        return;
                    }
                }
                if (!(layer instanceof TextStickerView) || !layer.isSelectedLayer() || layer.isEditing()) {
                    if (layer instanceof PlannerStickerView) {
                        if (((PlannerStickerView) layer).isEditMode) {
                            ((PageFragment) fragment).handleEnabled = false;
                            float value = (float) size;
                            EdgeToEdgeHelper.currentTextSize = value;
                            ((PlannerStickerView) layer).updateTextSize(value, ((PageFragment) fragment).editable);
                            EdgeToEdgeHelper.lastTextSize = value;
                            return;
                        }

                    }
                    // A selected sticker that is being edited is not resized. The sticker is
                    // positioned in the view and a floating action mode (type 1) starts from
                    // anchorView.
                    if ((layer instanceof TextStickerView) && layer.isSelectedLayer() && layer.isEditing()) {
                        View parent = ((PageFragment) fragment).anchorView;
                        if (parent != null) {
                            ((PageFragment) fragment).positionStickerInView(((PageFragment) fragment).stickerView.getHandlingView());
                            ((PageFragment) fragment).actionMode = parent.startActionMode(new StickerActionCallback((PageFragment) fragment, 1), 1);
                        }

                    }
                } else {
                    ((PageFragment) fragment).handleEnabled = false;
                    TextStickerView textSticker = ((TextStickerView) layer);
                    TextSticker2 resizeTextView = textSticker.textSticker;
                    float value = (float) size;
                    EdgeToEdgeHelper.currentTextSize = value;
                    TextView stickerText = textSticker.editText;
                    if (stickerText != null) {
                        stickerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
                    }

                    // The size becomes the auto-resize maximum, so resizeText can shrink the text
                    // to fit but not grow it past this value. The border is then refreshed to the
                    // new bounds.
                    resizeTextView.setMaxTextSize(value);
                    resizeTextView.resizeText();
                    ((PageFragment) fragment).refreshStickerBorder(resizeTextView);
                    ((PageFragment) fragment).stickerView.postInvalidate();
                    EdgeToEdgeHelper.lastTextSize = value;
                }
            }
        }

    }

    /**
     * Returns 0 without a pager, and also before the pager has been laid out.
     */
    public final int getViewWidth() {
        return pager != null ? pager.getWidth() : 0;
    }

    /**
     * Passes the flag to the current page's drawing view, if there is one and its eraser is not
     * already so (turning it off redraws the page, ObjectWiseRemoveTask).
     */
    public final void setPixelEraser(boolean enabled) {
        if (hasPageFragment()) {
            PW_ObDrawingDrawView drawingView = ((PageFragment) getEditorFragment()).drawingView;
            if (drawingView != null && drawingView.pixelEraserOn != enabled) {
                drawingView.setPixelEraserEnabled(enabled);
            }
        }
    }

    /**
     * Switches the bottom bar to text tools and loads the state of the given text. view is the
     * selected text sticker, or null for the page's plain editText. With null, the current page
     * must be a PageFragment, because it is cast without a check.
     */
    public final void setupTextToolbar(TextStickerView view) {
        Thread.currentThread().getStackTrace()[3].getMethodName();
        if (this.gotoPreviousButton != null) {
            this.gotoPreviousButton.setVisibility(View.GONE);
        }
        if (this.gotoNextButton != null) {
            this.gotoNextButton.setVisibility(View.GONE);
        }
        FontUtils.showView(this.typefaceButton);
        FontUtils.showView(this.alignmentButton);
        FontUtils.showView(this.bulletButton);
        FontUtils.showView(this.fontSizeText);
        FontUtils.showView(this.fontColorButton);
        // the text bar's Done, hidden with the bar's other buttons until a text is edited
        FontUtils.showView(this.closeKeyboardButton);
        FontUtils.showView(this.redoIcon);
        FontUtils.showView(this.hyperlinkButton);
        hideOptionsPanel();
        hideToolsPanel();
        hideTextPanel();
        hideHeaderBar();
        if (this.middleScrollView != null && this.hyperlinkButton != null) {
            this.middleScrollView.post(new EditorCallback(this, 0));
        }
        // The colour is taken from the sticker's auto-resize text, else from the page editText. It
        // stays 0 when neither exists.
        int textColor = 0;
        if (view != null && view.textSticker != null) {
            textColor = view.textSticker.getTextColor();
        } else if (((PageFragment) getEditorFragment()).editText != null) {
            textColor = ((PageFragment) getEditorFragment()).editText.getCurrentTextColor();
        }
        new GradientDrawable();
        // Both gradient stops use the same colour, so the swatch is one solid colour.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{textColor, textColor});
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        if (AppUtils2.isActivityAlive(hostActivity)) {
            gradientDrawable.setCornerRadius(getResources().getDimension(R.dimen.svg_color_corner));
        }

        if (this.fontColorButton != null) {
            this.fontColorButton.setBackground(gradientDrawable);
            if (AppUtils2.isActivityAlive(hostActivity)) {
                this.fontColorButton.setForeground(ColorCompat.getDrawable(hostActivity, R.drawable.forground_svg_color_disselect_bar));
            }
        }
        // Transparent always comes first. The colours follow in the order of the "colors" array in
        // the colors.json asset, each parsed from its "rgb" string. A bad entry stops loading
        // there, but colours already added are kept.
        ArrayList palette = new ArrayList<>();
        palette.add(AppConfig.TRANSPARENT_COLOR);

        try {
            String jsonString = AssetUtils.readAsset(baseActivity, "colors.json");
            JSONObject root = new JSONObject(jsonString);
            JSONArray colorArray = root.getJSONArray("colors");
            if (colorArray != null) {
                for (int i = 0; i < colorArray.length(); i++) {
                    JSONObject colorObj = colorArray.getJSONObject(i);
                    String hex = colorObj.getString("rgb");
                    int color = Color.parseColor(hex);
                    palette.add(Integer.valueOf(color));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        Activity activity = this.baseActivity;
        ProgressBarHelper adapter = new ProgressBarHelper(this, 22, view, false);
        ColorCompat.getColor(activity, android.R.color.transparent);
        ColorCompat.getColor(this.baseActivity, R.color.color_dark);
        CardListAdapter cardAdapter = new CardListAdapter();
        cardAdapter.items = new ArrayList<>();
        new ArrayList<>();
        cardAdapter.selectedPosition = AppConfig.DEFAULT_COLOR_POSITION;
        cardAdapter.listener = adapter;
        cardAdapter.context = activity;
        cardAdapter.items = palette;
        cardAdapter.editMode = true;
        this.pageDesign = cardAdapter;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), 1, false);
        if (this.getResources().getConfiguration().orientation == 1) {
            linearLayoutManager.setOrientation(0);
        } else {
            linearLayoutManager.setOrientation(0);
        }

        if (this.fontColorRecycler != null && this.pageDesign != null) {
            this.fontColorRecycler.setLayoutManager(linearLayoutManager);
            this.fontColorRecycler.setAdapter(this.pageDesign);
        }

        int index = 0;
        if (this.pageDesign != null) {
            // Selects the palette entry matching the current colour. The list scrolls there only
            // when a match is found (index >= 0).
            index = this.pageDesign.findSelectedIndex(textColor);
        }

        if (this.fontColorRecycler != null && index >= 0) {
            this.fontColorRecycler.scrollToPosition(index);
            if (this.pageDesign != null) {
                this.pageDesign.notifyDataSetChanged();
            }

        }
        if (this.bottomBar2 != null) {
            this.bottomBar2.setOnClickListener(new EditorMenuClickListener(this, 0));
        }

        float fontSize = 0.0F;
        if (view != null && view.textSticker != null) {
            fontSize = view.textSticker.getTextSize();
        } else if (((PageFragment) this.getEditorFragment()).editText != null) {
            fontSize = ((PageFragment) this.getEditorFragment()).editText.getTextSize();
        }

        if (this.fontSizeText != null) {
            // The size is in pixels and cut to an int, so 24.7 is shown as 24.
            this.fontSizeText.setText(String.valueOf((int) fontSize));
        }

        if (this.fontSizePicker != null) {
            // The picker range is scaled by screen density to match those pixel sizes. For
            // example, a minimum of 8 at density 2.0 becomes 16. Density stays 1.0 if the host is
            // gone.
            float density = 1.0F;
            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                DisplayMetrics metrics = new DisplayMetrics();
                hostActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                density = metrics.density;
            }
            this.fontSizePicker.setMinValue((int) (EdgeToEdgeHelper.getMinTextSize() * density));
            this.fontSizePicker.setMaxValue((int) (EdgeToEdgeHelper.getMaxTextSize() * density));
            this.fontSizePicker.setWrapSelectorWheel(false);
            // 393216 is FOCUS_BLOCK_DESCENDANTS, so the picker's inner fields cannot take focus.
            this.fontSizePicker.setDescendantFocusability(393216);
            this.fontSizePicker.setOnValueChangedListener(new FontSizeChangeListener(this));
        }
        if (this.fontSizeText != null) {
            this.fontSizeText.setOnClickListener(new BulletFormatClickListener(this, view, 0));
        }

        // Alignment and bullet icons follow the sticker. For plain text they follow
        // getTextAlignMode and no bullet.
        if (view != null && view.textSticker != null) {
            this.updateAlignmentIcons(view.textSticker.getAlignment());
            this.applyBulletStyle(view.textSticker.getSymbolBullet());
        } else {
            this.updateAlignmentIcons(this.getTextAlignMode());
            this.applyBulletStyle("");
        }

        if (this.alignmentButton != null) {
            this.alignmentButton.setOnClickListener(new EditorClickListener(this, 0));
        }

        // Each format button shares one listener class and is told apart only by its code: 1 to 4
        // for alignment, 5 to 12 for the bullet buttons. A new button needs its own code.
        if (this.alignLeftButton != null) {
            this.alignLeftButton.setOnClickListener(new BulletFormatClickListener(this, view, 1));
        }

        if (this.alignCenterButton != null) {
            this.alignCenterButton.setOnClickListener(new BulletFormatClickListener(this, view, 2));
        }

        if (this.alignRightButton != null) {
            this.alignRightButton.setOnClickListener(new BulletFormatClickListener(this, view, 3));
        }

        if (this.alignJustifiedButton != null) {
            this.alignJustifiedButton.setOnClickListener(new BulletFormatClickListener(this, view, 4));
        }

        if (this.bulletButton != null) {
            this.bulletButton.setOnClickListener(new TextStyleClickListener(this, view, 0));
        }

        if (this.bulletNoneButton != null) {
            this.bulletNoneButton.setOnClickListener(new BulletFormatClickListener(this, view, 5));
        }

        if (this.bulletButton1 != null) {
            this.bulletButton1.setOnClickListener(new BulletFormatClickListener(this, view, 6));
        }

        if (this.bulletButton2 != null) {
            this.bulletButton2.setOnClickListener(new BulletFormatClickListener(this, view, 7));
        }

        if (this.bulletButton3 != null) {
            this.bulletButton3.setOnClickListener(new BulletFormatClickListener(this, view, 8));
        }

        if (this.addButton != null) {
            this.addButton.setOnClickListener(new BulletFormatClickListener(this, view, 9));
        }

        if (this.bulletButton5 != null) {
            this.bulletButton5.setOnClickListener(new BulletFormatClickListener(this, view, 10));
        }

        if (this.bulletButton6 != null) {
            this.bulletButton6.setOnClickListener(new BulletFormatClickListener(this, view, 11));
        }

        if (this.bulletButton7 != null) {
            this.bulletButton7.setOnClickListener(new BulletFormatClickListener(this, view, 12));
        }

        if (this.typefaceButton != null) {
            this.typefaceButton.setOnClickListener(new TextStyleClickListener(this, view, 1));
        }

        // The sticker's editText is used only when the sticker also has auto-resize text.
        // Otherwise the page editText is used.
        EditText editText = null;
        if (view != null && view.textSticker != null && view.editText != null) {
            editText = view.editText;
        } else if (((PageFragment) this.getEditorFragment()).editText != null) {
            editText = ((PageFragment) this.getEditorFragment()).editText;
        }

        this.onSelectionChanged(editText, view);
        this.updateHyperlinkButton(editText, view);
        if (editText != null) {
            GlobalLayoutListener layoutListener = new GlobalLayoutListener(this, editText, view);
            this.pageSettings = layoutListener;
            // The listener is kept in pageSettings as well as added to the view tree.
            editText.getViewTreeObserver().addOnGlobalLayoutListener(this.pageSettings);

            editText.setCustomSelectionActionModeCallback(new TextSelectionActionModeCallback(this, editText, view));
        }

        if (this.redoIcon != null) {
            this.redoIcon.setOnClickListener(new MultiActionClickListener2(this, 7, editText, view));
        }

        if (this.hyperlinkButton != null) {
            this.hyperlinkButton.setOnClickListener(new HyperlinkClickListener(this, 1, editText, view));
        }

        if (this.closeKeyboardButton != null) {
            this.closeKeyboardButton.setOnClickListener(new EditorClickListener(this, 13));
        }

        if (this.frameContainer != null) {
            this.frameContainer.setVisibility(View.VISIBLE);
        }

        // Toolbar visibility is updated only when hasSpenFeature is set, the device is a tablet,
        // and no back press is in progress.
        if (PlanWizApplication.hasSpenFeature && AppUtils2.isTablet(this.hostActivity) && !this.isBackPressed) {
            this.updateToolbarVisibility();
        }
    }

    /**
     * Code 1 removes the overlay and opens the colour picker, code 2 fits the canvas to the zoom,
     * and any other code does nothing. Both actions get 15.
     */
    public final void applyAlignmentAction(int textAlign) {
        if (hasPageFragment()) {
            PageFragment fragment = (PageFragment) getEditorFragment();
            if (textAlign != 1) {
                if (textAlign != 2) {
                    fragment.getClass();
                } else {
                    fragment.fitCanvasToZoom(15);
                }
            } else {
                fragment.removeOverlay();
                fragment.showColorPicker(15);
            }
        }

    }

    /**
     * Returns null if the activity is not alive or no name is found.
     */
    public final String getFileName(Uri uri) {
        String result = null;
        boolean activityAlive = AppUtils2.isActivityAlive(requireActivity());
        if (activityAlive) {
            // For content URIs the name is read from the "_display_name" column of the first row.
            // The cursor is always closed in the finally block, even if reading fails.
            if (uri.getScheme().equals("content")) {
                Cursor cursor = this.requireActivity().getContentResolver().query(uri, (String[]) null, (String) null, (String[]) null, (String) null);

                try {
                    if (cursor != null && cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex("_display_name");
                        if (columnIndex != -1) {
                            result = cursor.getString(columnIndex);
                        }
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }

            if (result == null && uri.getScheme().equals("file")) {
                return (new File(uri.getPath())).getName();
            }
        }
        return result;
    }

    /**
     * Shows text in a snackbar placed with backIcon and bottomLayout. Returns silently if either
     * view is unbound, and prints any exception instead of throwing it.
     */
    public final void updateTitle(String text) {
        try {
            if (bottomLayout == null || backIcon == null)
                return;

            if (AppUtils2.isContextAlive(hostActivity)) {
                AppUtils2.showSnackbarWithLayout(hostActivity, backIcon, bottomLayout, text);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /*
     * Drives the planner page editor. It holds a ViewPager2 of page fragments and forwards text,
     * color, sticker and selection actions to the page fragment that getEditorFragment resolves and
     * caches in currentFragment. onSaveClicked2 runs the save-and-exit path: it debounces taps, checks
     * through contentProviderHelper whether the edited row exists, and then shows a dialog, saves or
     * syncs the design and finishes, or defers when a save is already running. showReminderSheet works
     * out which text a reminder covers and opens a bottom sheet whose date, time and buttons feed
     * listener classes that share this fragment's calendar, dialog and reminder fields. Many outcomes
     * depend on global flags in EdgeToEdgeHelper, ContextUtils and AppPreferences.
     */
    /**
     * Suppresses the lint check that flags touch handling without a matching performClick path, which
     * applies because this class is a View.OnTouchListener.
     */
    /**
     * showReminderSheet assigns the same sheet to both pageTransition and dialog.
     */
    public BottomSheetDialog pageTransition;
    public String designId;
    /**
     * When this is null, onSaveClicked2 returns silently after the tap has already started a new
     * debounce window.
     */
    public RowExistenceChecker contentProviderHelper;
    public BottomSheetDialog dialog;
    public TextSticker2 pageModel;
    /**
     * showReminderSheet posts this on mainHandler 600 ms after it starts, but only when both are
     * non-null.
     */
    public DelayedSelectionRunnable brushState;
    public ImageView previewButton;
    public ImageView menuButton;
    /**
     * Created lazily by getMainHandler. Read it through that method, which never returns null.
     */
    public Handler mainHandler2;
    public boolean isTemplateChanged;
    public final CollaborationReceiver savePageTask;
    public final CollaborationReceiver loadPageTask;
    public final CollaborationReceiver refreshPageTask;
    public int currentPosition;
    public String reminderText;

    /**
     * Does nothing unless hasPageFragment is true. The cast to PageFragment relies on that check,
     * as in the other forwarding methods here.
     */
    public final void reEditText() {
        if (hasPageFragment()) {
            PageFragment fragment = (PageFragment) getEditorFragment();
            fragment.reEditText();
        }
    }
    /**
     * Finishes work on the layer currently handled on the page. An active text-style layer
     * (TextStickerView) in edit mode reopens the floating action mode at its position and returns
     * without saving. Any other layer is refreshed, its icon border is hidden when visible, and
     * its state is saved and pushed with addStickerToList: code 1 for text, check, brush and arrow
     * stickers, and code 5 for hyperlink text. Layer types outside these are refreshed but not
     * recorded.
     */
    public final void handleStickerAction() {
        if (hasPageFragment()) {
            PageFragment fragment = (PageFragment) getEditorFragment();
            PW_StickerView stickerView = fragment.stickerView;
            if (stickerView != null) {
                StickerView handlingView = stickerView.getHandlingView();
                if (handlingView != null) {
                    // An inactive layer, or any hyperlink layer, takes the else branch, which
                    // turns handleEnabled off on the page fragment before the save below.
                    if (handlingView.isActivityAlive() && !(handlingView instanceof PlannerStickerView)) {
                        if (handlingView instanceof TextStickerView && handlingView.isEditMode() && handlingView.isActivityAlive()) {
                            // With no anchor view, no action mode is started, but the return still
                            // skips the save.
                            if (fragment.anchorView != null) {
                                fragment.positionStickerInView(fragment.stickerView.getHandlingView());
                                fragment.actionMode = fragment.anchorView.startActionMode(new StickerActionCallback(fragment, 1), ActionMode.TYPE_FLOATING);
                            }
                            return;
                        }
                    } else {
                        fragment.handleEnabled = false;
                    }
                    fragment.stickerView.refreshHandlingView();
                    PW_IconAndBorderView iconBorderView = fragment.iconBorderView;
                    if(iconBorderView != null) {
                        StickerView attachedView = iconBorderView.resizeableView;
                        // The border is hidden only when its attached view is not already hidden.
                        if(attachedView != null && !attachedView.isHidden()) {
                            fragment.iconBorderView.hideBorder();
                        }
                    }
                    if (handlingView instanceof TextStickerView) {
                        handlingView.saveState();
                        fragment.addStickerToList(1, handlingView);
                    } else if (handlingView instanceof FrameStickerView) {
                        handlingView.saveState();
                        fragment.addStickerToList(1, handlingView);
                    } else if (handlingView instanceof BitmapSticker) {
                        handlingView.saveState();
                        fragment.addStickerToList(1, handlingView);
                    } else if (handlingView instanceof FrameStickerView) {
                        handlingView.saveState();
                        fragment.addStickerToList(1, handlingView);
                    } else if (handlingView instanceof PlannerStickerView) {
                        handlingView.saveState();
                        fragment.addStickerToList(5, handlingView);
                    }
                }
            }
        }
    }

    /**
     * Returns null when there is no adapter or when position is not below the page count. With 3
     * pages, position 3 gives null and position 2 is looked up in the adapter.
     */
    public final Fragment getPageFragment2(int position) {
        if (pagerAdapter != null && pagerAdapter.fragmentList.size() > position) {
            return pagerAdapter.getFragmentAt(position);
        }
        return null;
    }

    /**
     * Routes a page template to the editor fragment registered under this class's name in the host
     * activity's fragment manager, which may be a different instance from this one. needsApplyJson
     * picks applyPageJson, otherwise addPage is called. A null template, a host that is not
     * HostActivity, or no such fragment does nothing, and any throwable is printed and swallowed.
     */
    public final void forwardToEditor(PageTemplate pageTemplate, boolean needsApplyJson) {
        if (pageTemplate != null) {
            try {
                Activity activity = hostActivity;
                if (activity instanceof AppCompatActivity) {
                    Fragment fragment = ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentByTag(PlannerEditorFragment.class.getName());
                    if (fragment instanceof PlannerEditorFragment) {
                        if (needsApplyJson) {
                            ((PlannerEditorFragment) fragment).applyPageJson(pageTemplate);
                        } else {
                            ((PlannerEditorFragment) fragment).addPage(pageTemplate);
                        }
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }
    /**
     * Builds the discard prompt from the phone or tablet layout. It shows the discard text, hides
     * the delete text and sets the discard subtitle, null-checking each view so a layout without
     * one still works. It runs only while scrollContainer is a valid context and the fragment is
     * attached, and any failure is printed rather than thrown.
     */
    public final void showUnsavedChangesDialog() {
        try {
            if (ContextUtils.isContextValid(hostActivity)) {
                if (isAdded()) {
                    LayoutInflater from = LayoutInflater.from(hostActivity);
                    View inflate;
                    if (ContextUtils.isTablet(hostActivity)) {
                        inflate = from.inflate(R.layout.dialog_un_saved_changes_tab, null);
                    } else {
                        inflate = from.inflate(R.layout.dialog_un_saved_changes, null);
                    }
                    ElasticCardView elasticCardView = inflate.findViewById(R.id.btnUpgradeNow);
                    TextView textView = inflate.findViewById(R.id.txtDiscard);
                    TextView textView2 = inflate.findViewById(R.id.txtDelete);
                    TextView textView3 = inflate.findViewById(R.id.txtSubTitle);
                    if (textView != null) {
                        textView.setVisibility(View.VISIBLE);
                    }
                    if (textView2 != null) {
                        textView2.setVisibility(View.GONE);
                    }
                    if (textView3 != null) {
                        textView3.setText(getString(R.string.un_saved_dialog_sub_title_for_discard));
                    }
                    // scrollContainer serves as the dialog's Context here as well as for the
                    // inflater.
                    Dialog dialog = new androidx.activity.ComponentDialog(hostActivity, android.R.style.Theme_Material_Dialog_NoActionBar_MinWidth);
                    if (dialog.getWindow() != null) {
                        dialog.setContentView(inflate);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                    // Back presses and outside taps do nothing, so the dialog is left through its
                    // buttons.
                    dialog.setCancelable(false);
                    DialogDismissUtils.dismissDialog(dialog, new ActionRunnable(7, this, dialog));
                    if (elasticCardView != null) {
                        // Both buttons share DialogClickListener4, and the last argument selects
                        // the action: 0 for the upgrade card, 1 for discard.
                        elasticCardView.setOnClickListener(new DialogClickListener4(this, dialog, 0));
                    }
                    if (textView != null) {
                        textView.setOnClickListener(new DialogClickListener4(this, dialog, 1));
                    }
                    if (dialog.getWindow() != null) {
                        dialog.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                    }
                    // Guards against calling show on a dialog that is already visible.
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }


    /**
     * The incoming boolean is not forwarded; the page fragment always receives false.
     */
    public final void onColorChanged(int i, boolean z) {
        if (hasPageFragment()) {
            PageFragment fragment = (PageFragment) getEditorFragment();
            fragment.onColorChanged(i, false);
        }
    }

    /**
     * Deselects the handled layer and detaches the resize frame only when the page has an icon
     * border view. reset runs on every page fragment regardless, and the tablet refresh runs only
     * when the global tabletRefreshNeeded flag is set.
     */
    public final void clearSelection() {
        if (hasPageFragment()) {
            PageFragment fragment = (PageFragment) getEditorFragment();
            if (fragment.iconBorderView != null) {
                if (fragment.stickerView.getHandlingView() != null) {
                    fragment.stickerView.getHandlingView().clearSelection();
                }
                if (fragment.iconBorderView != null) {
                    fragment.iconBorderView.setResizeableView(null);
                }
            }
            fragment.reset();
            if(EdgeToEdgeHelper.tabletRefreshNeeded) {
                fragment.refreshIfTablet();
            }
        }
    }
    /**
     * Resolves and caches the current page fragment. When currentFragment is null and the adapter
     * has at least one page, it asks the adapter for item 1 and stores the result. It returns null
     * when there is no adapter or no pages, and it never refreshes a cached value itself.
     */
    public final Fragment getEditorFragment() {
        if (currentFragment == null) {
            if (pagerAdapter != null && pagerAdapter.fragmentList.size() > 0) {
                currentFragment = pagerAdapter.getFragmentAt(1);
            }
        }
        return currentFragment;
    }

    /**
     * Handles save or back from the editor. A tap within 500 ms of the last accepted one is
     * dropped: if a tap is accepted at 10000 ms, one at 10400 ms is ignored and lastClickTime
     * stays 10000, so one at 10501 passes. If the edited row exists, the method shows a dialog or
     * saves or syncs and finishes, then syncs user properties. Otherwise a running save defers the
     * request, or the template is reported closed and the co-plan dialog or finishWithResult
     * follows.
     */
    public final void onSaveClicked2() {

        // A null pager returns before lastClickTime is updated, so it does not start a debounce
        // window.
        if (pager == null || SystemClock.elapsedRealtime() - this.lastClickTime <= 500) {
            return;
        }
        this.lastClickTime = SystemClock.elapsedRealtime();

        // -1 means no id is known yet. If the data manager also gives -1, the flow takes the final
        // branch for a missing row.
        if(reEditId == -1) {
            reEditId = MultiPageSession.getInstance().getReEditId();
        }
        RowExistenceChecker contentProviderHelper = this.contentProviderHelper;
        if (contentProviderHelper == null) {
            return;
        }
        int i = this.reEditId;
        if (i != -1) {
            // The row is looked up by reEditId under BusinessCardContentProvider.CONTENT_URI. Its
            // existence decides between the edit-session branch and the branches below.
            if (contentProviderHelper.exists(BusinessCardContentProvider.CONTENT_URI, i)) {
                // The discard prompt needs all three: the global discardPromptEnabled flag on,
                // billing not supported, and isProFlag exactly "1". A null or empty isProFlag
                // skips it.
                if (EdgeToEdgeHelper.discardPromptEnabled && !AppPreferences.getInstance().isBillingSupported() && isProFlag != null && !isProFlag.isEmpty() && isProFlag.equals("1")) {
                    showUnsavedChangesDialog();
                } else {
                    // coPlanSavePending is cleared before any dialog is shown, so it acts once;
                    // the next tap goes down the isEditing2 or save path.
                    if (EdgeToEdgeHelper.coPlanSavePending) {
                        EdgeToEdgeHelper.coPlanSavePending = false;
                        if (!AppPreferences.getInstance().isBillingSupported()) {
                            String str = isProFlag;
                            if (str != null && !str.isEmpty() && isProFlag.equals("1")) {
                                showUnsavedChangesDialog();
                            } else {
                                showCoPlanDialog(false);
                            }
                        } else {
                            showCoPlanDialog(false);
                        }
                    } else if (isEditing2) {
                        showCoPlanDialog(false);
                    } else {
                        MultiPageJsonList multiPageJsonList;
                        boolean z = this.isCyo2;
                        // Local save for designs flagged by isCyo2, isDialogShowing or
                        // isImportPdf. The design from getCurrentDesign replaces journalData and
                        // gets a random UUID when it has no unique id, so the saved design always
                        // carries one.
                        if (z || this.isDialogShowing || isImportPdf) {
                            MultiPageJsonList currentDesign = loadCurrentDesign();
                            journalData = currentDesign;
                            if (currentDesign.getUniqueID() == null || journalData.getUniqueID().isEmpty()) {
                                journalData.setUniqueID(UUID.randomUUID().toString());
                            }
                            journalData.getDesignId();
                            multiPageJsonList = this.journalData;
                            if (multiPageJsonList != null) {
                                DesignRequests.uploadDesign(this.hostActivity, multiPageJsonList);
                            }
                        } else if (!isCyo && ContextUtils.isActivityRunning(this.hostActivity) && NetworkUtils.isConnected() && AppPreferences.getInstance().isUserSignedIn() && AppPreferences.getInstance().isBillingSupported()) {
                            multiPageJsonList = this.journalData;
                            if (multiPageJsonList != null && multiPageJsonList.getIsOwner() != null && this.journalData.getDesignId() != null && !this.journalData.getDesignId().isEmpty()) {
                                DesignRequests.fetchDesignInfo(this.hostActivity, this.journalData.getDesignId(), new DismissAction(2));
                            }
                        }
                        finishWithResult();
                    }
                }
                // Reached after every branch where the row exists, including the dialog ones, so
                // user properties are synced with an empty bundle even when the editor stays open.
                Analytics2 eventTracker = Analytics2.getDefaultInstance();
                eventTracker.syncUserProperties(new Bundle());
                return;
            } else if (ContextUtils.isSaving) {
                ContextUtils.saveRequested = true;
                if (ContextUtils.isContextValid(this.hostActivity) && isAdded()) {
                    showDefaultProgressBarWithoutHide(getString(R.string.save_planner));
                    return;
                }
                return;
            } else {
                if (this.journalData != null) {
                    // The template name is reported as closed before the co-plan dialog or the
                    // finish.
                    PlannerLauncher.getInstance().onTemplateClosed(this.journalData.getTemplateName());
                }
                if (isEditing2) {
                    showCoPlanDialog(false);
                    Analytics2 eventTracker2 = Analytics2.getDefaultInstance();
                    Bundle bundle = new Bundle();
                    eventTracker2.syncUserProperties(bundle);
                    return;
                }
                finishWithResult();
                return;
            }
        } else if (ContextUtils.isSaving) {
            ContextUtils.saveRequested = true;
            if (ContextUtils.isContextValid(this.hostActivity) && isAdded()) {
                showDefaultProgressBarWithoutHide(getString(R.string.save_planner));
                return;
            }
            return;
        } else {
            if (this.journalData != null) {
                PlannerLauncher.getInstance().onTemplateClosed(this.journalData.getTemplateName());
            }
            if (isEditing2) {
                showCoPlanDialog(false);
                Analytics2 eventTracker3 = Analytics2.getDefaultInstance();
                eventTracker3.syncUserProperties(new Bundle());
                return;
            }
            finishWithResult();
            return;
        }
    }

    /**
     * Tells the viewer that another user is editing. It applies the same conditions as the cloud
     * sync in onSaveClicked2, plus a valid session and loaded session data. The title and body
     * embed the display name from journalLoader's data. The dialog is built through onCreateDialog
     * and shown directly, not added as a fragment.
     */
    public final void showEditingInProgressDialog() {
        if (!isCyo && ContextUtils.isActivityRunning(hostActivity) && NetworkUtils.isConnected() && AppPreferences.getInstance().isUserSignedIn() && AppPreferences.getInstance().isBillingSupported() && journalData != null && journalData.getIsOwner() != null && journalData.getDesignId() != null && !journalData.getDesignId().isEmpty()) {
            if (hasValidSession() && journalLoader != null && journalLoader.getData() != null && ContextUtils.isContextValid(hostActivity)) {
                AlertDialogFragment newMessageDialog = AlertDialogFragment.newMessageDialog(journalLoader.getData().getLockedByName() + " is editing the planner", journalLoader.getData().getLockedByName() + " is making changes right now. You can view the planner, but editing will be available when " + journalLoader.getData().getLockedByName() + " is done.", "View Planner");
                newMessageDialog.callback = new MultiRoleHandler(10);
                Dialog onCreateDialog = newMessageDialog.onCreateDialog(hostActivity);
                if (onCreateDialog != null) {
                    onCreateDialog.show();
                }
            }
        }
    }

    /**
     * Re-places the layer currently handled on the page. Nothing happens when the page has no
     * sticker view or no layer is handled.
     */
    public final void refreshSelectedView() {
        if (hasPageFragment()) {
            PageFragment fragment = (PageFragment) getEditorFragment();
            PW_StickerView sticker = fragment.stickerView;
            if (sticker != null && sticker.getHandlingView() != null) {
                fragment.placeSticker(fragment.stickerView.getHandlingView());
            }
        }
    }

    /**
     * Returns the cached main-thread handler, creating one bound to the main looper on the first
     * call.
     */
    public final Handler getMainHandler() {
        Handler handler = mainHandler2;
        if (handler != null) {
            return handler;
        }
        Handler handler2 = new Handler(Looper.getMainLooper());
        mainHandler2 = handler2;
        return handler2;
    }

    /**
     * Does nothing while back is pressed. Otherwise LayoutAction is posted to the zoom layout's
     * queue rather than run directly, so it runs after work already pending there. A missing
     * layout or page fragment skips it.
     */
    public final void centerZoomLayout() {
        if (isBackPressed) {
            ContextUtils.isTablet(hostActivity);
            return;
        }
        PW_ZoomLayout layout = getZoomLayout();
        if (layout != null && hasPageFragment()) {
            layout.post(new LayoutAction(this, layout, 1));
        }
    }
    /**
     * Picks edit mode (update and delete buttons) over create mode (save button) in the reminder
     * sheet.
     */
    public boolean hasReminder;

    /**
     * Opens the reminder bottom sheet for a piece of planner text. The range comes from the edit
     * text in sourceView when there is one; otherwise the passed selection cuts targetView's text.
     * The resolved range and text go to the save and update handlers, while the raw arguments stay
     * in anchorX and anchorY. Empty or blank text, or a lone zero-width space, shows a toast
     * instead of the sheet.
     */
    public final void showReminderSheet(View sourceView, TextSticker2 targetView, View anchorView, int selectionStart, int selectionEnd) {
        if (isEditing) return;
        isEditing = true;
        if (mainHandler != null && brushState != null) {
            mainHandler.postDelayed(brushState, 600);
        }
        dialogAnchorView = sourceView;
        pageModel = targetView;
        this.anchorView = anchorView;
        this.anchorX = selectionStart;
        this.anchorY = selectionEnd;
        // Each branch below overwrites these. The span checks and the save and update handlers
        // receive the final values.
        int selStart = selectionStart, selEnd = selectionEnd;

        // Stays empty when no range passes a bounds check, which leads to the empty-text toast at
        // the end.
        String selectedText = "";
        if (sourceView != null) {
            // Checked before the general EditText branch, so this type takes its own path.
            if (sourceView instanceof PW_PlannerEditText) {
                final PW_PlannerEditText editText = (PW_PlannerEditText) sourceView;
                int selStart2 = editText.getSelectionStart();
                int selEnd2 = editText.getSelectionEnd();

                // Example: in "buy milk now" with the cursor at 6, the backward loop stops at 4
                // because index 3 is a space, and the forward loop stops at 8 at the next space,
                // giving "milk".
                if (selStart2 == selEnd2) {
                    // Handle the case when no text is selected
                    String text = ((android.widget.EditText) editText).getText().toString();
                    int startIndex = selStart2;
                    int endIndex = selEnd2;

                    // If currentReminder is set, use its stored range
                    if (currentReminder != null) {
                        // The stored range is used without checks here. The bounds check below
                        // keeps substring from throwing, and an out-of-range value leaves the text
                        // empty.
                        startIndex = currentReminder.getStartLocation();
                        endIndex = currentReminder.getEndLocation();
                    } else {
                        // Extend back to the start of the word or line
                        while (startIndex > 0) {
                            // '\n' is tested separately because Character.isSpaceChar matches only
                            // Unicode space separators, not control characters such as line feed.
                            if (Character.isSpaceChar(text.charAt(startIndex - 1)) || text.charAt(startIndex - 1) == '\n') {
                                break;
                            }
                            startIndex--;
                        }

                        // Extend forward to the end of the word or line
                        while (endIndex < text.length()) {
                            if (Character.isSpaceChar(text.charAt(endIndex)) || text.charAt(endIndex) == '\n') {
                                break;
                            }
                            endIndex++;
                        }

                        // If no word surrounds the cursor, take the whole line
                        if (startIndex == endIndex) {
                            while (startIndex > 0) {
                                if (text.charAt(startIndex - 1) == '\n') {
                                    break;
                                }
                                startIndex--;
                            }

                            while (endIndex < text.length()) {
                                if (text.charAt(endIndex) == '\n') {
                                    break;
                                }
                                endIndex++;
                            }
                        }
                    }

                    // Ensure we don't exceed bounds and validate before using substring()
                    if (startIndex >= 0 && endIndex <= text.length() && startIndex <= endIndex) {
                        selectedText = text.substring(startIndex, endIndex);
                    }

                    // Assigned even when the bounds check failed, so checkReminderSpanText and
                    // checkReminderSpan below then receive that unchecked range.
                    selStart = startIndex;  // Updated selection start
                    selEnd = endIndex;      // Updated selection end
                } else {
                    // A real selection is used as given, and its text is taken only when the range
                    // lies within the text.
                    selStart = selStart2;
                    selEnd = selEnd2;
                    // Handle the case when some text is selected
                    String selectedSubstring = editText.getText().toString();
                    if (selStart >= 0 && selEnd <= selectedSubstring.length() && selStart <= selEnd) {
                        selectedText = selectedSubstring.substring(selStart, selEnd);
                    }
                }

            } else if (sourceView instanceof EditText) {
                final EditText editText = (EditText) sourceView;
                int selStart2 = editText.getSelectionStart();
                int selEnd2 = editText.getSelectionEnd();

                if (selStart2 == selEnd2) {
                    // Handle the case when no text is selected
                    String text = editText.getText().toString();
                    int startIndex = selStart2;
                    int endIndex = selEnd2;

                    // If currentReminder is set, use its stored range
                    if (currentReminder != null) {
                        startIndex = currentReminder.getStartLocation();
                        endIndex = currentReminder.getEndLocation();
                    } else {
                        // Extend back to the start of the word or line
                        while (startIndex > 0) {
                            if (Character.isSpaceChar(text.charAt(startIndex - 1)) || text.charAt(startIndex - 1) == '\n') {
                                break;
                            }
                            startIndex--;
                        }

                        // Extend forward to the end of the word or line
                        while (endIndex < text.length()) {
                            if (Character.isSpaceChar(text.charAt(endIndex)) || text.charAt(endIndex) == '\n') {
                                break;
                            }
                            endIndex++;
                        }

                        // If no word surrounds the cursor, take the whole line
                        if (startIndex == endIndex) {
                            while (startIndex > 0) {
                                if (text.charAt(startIndex - 1) == '\n') {
                                    break;
                                }
                                startIndex--;
                            }

                            while (endIndex < text.length()) {
                                if (text.charAt(endIndex) == '\n') {
                                    break;
                                }
                                endIndex++;
                            }
                        }
                    }

                    // Ensure we don't exceed bounds and validate before using substring()
                    if (startIndex >= 0 && endIndex <= text.length() && startIndex <= endIndex) {
                        selectedText = text.substring(startIndex, endIndex);
                    }

                    selStart = startIndex;  // Updated selection start
                    selEnd = endIndex;      // Updated selection end
                } else {
                    selStart = selStart2;
                    selEnd = selEnd2;
                    // Handle the case when some text is selected
                    String selectedSubstring = editText.getText().toString();
                    if (selStart >= 0 && selEnd <= selectedSubstring.length() && selStart <= selEnd) {
                        selectedText = selectedSubstring.substring(selStart, selEnd);
                    }
                }
            } else {
                selStart = 0;
                selEnd = 0;
            }
        } else if (targetView  != null) {
            selectedText = targetView.getText().toString();
            int startSel = selStart, endSel = selEnd;
            if (startSel >= 0 && endSel <= selectedText.length() && startSel <= endSel) {
                selectedText = selectedText.substring(startSel, endSel);
            }
        } else {
            selStart = 0;
            selEnd = 0;
        }


        // The span checks run before the empty-text test, so they see the resolved range even when
        // the sheet is not shown.
        checkReminderSpanText(targetView,selStart,selEnd);
        if(sourceView != null) {
            if(sourceView instanceof PW_PlannerEditText) {
                checkReminderSpan(((PW_PlannerEditText) sourceView), selStart,selEnd);
            }
        }
        if(selectedText != null) {
            // Text such as "   ", or a lone zero-width space, is rejected like empty text.
            if (!selectedText.isEmpty() && !selectedText.trim().isEmpty() &&
                    !selectedText.equals("\u200B")) {

                // Returns silently when the host activity is not running.
                if (!ContextUtils.isActivityRunning(hostActivity)) {
                    return;
                }

                String text = selectedText;
                // The anchor view is held in a one-element array so the delayed runnable and the
                // close, save and delete listeners share one slot they can all read or replace.
                View[] deactivationView = {anchorView};
                // Only when there is no anchor view, the S Pen feature flag is set and the device
                // is a tablet, the keyboard is hidden before the current page is notified.
                if (deactivationView[0] == null && PlanWizApplication.hasSpenFeature && ContextUtils.isTablet(hostActivity)) {
                    AppInfoUtils.hideKeyboard(hostActivity);
                    notifyCurrentPage();
                }

                View dialogView = getLayoutInflater().inflate(R.layout.pw_bottom_sheet_text_schedule_reminder, null);
                pageTransition = new BottomSheetDialog(hostActivity, R.style.AppBottomSheetDialogTheme);
                dialog = pageTransition;
                dialog.setContentView(dialogView);
                // 3: expanded sheet state
                dialog.getBehavior().setState(3);
                dialog.setCanceledOnTouchOutside(false);

                dialog.show();

                // The dismiss listener is attached after show. DialogDismissUtils also receives a
                // DelayedSelectionRunnable for this sheet.
                pageTransition.setOnDismissListener(new DismissListener3(this, 2));
                DecelerateInterpolator interpolator = DialogDismissUtils.decelerateInterpolator;
                DialogDismissUtils.dismissDialog(pageTransition, new DelayedSelectionRunnable(this, 1));

                // The status bar is made transparent on every version. Above Android 11 the
                // navigation bar is transparent too; below, it is white and the layout flags let
                // content draw behind both bars. From Android 10, navigation bar contrast is
                // turned off.
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                        window.setStatusBarColor(0);
                        window.setNavigationBarColor(0);
                        window.setFlags(512, 512);
                    } else {
                        window.setStatusBarColor(0);
                        window.setNavigationBarColor(Color.WHITE);
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        WindowUtils.configureWindow(window);
                    }

                    window.clearFlags(1024);
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                    if (window.getDecorView() != null) {
                        View decorView = window.getDecorView();
                        InsetsControllerHelper insetsHelper = new InsetsControllerHelper(decorView);
                        // Picks the insets controller wrapper by API level (35 and up, 30 and up,
                        // or older). The status bars are set non-light and the navigation bars
                        // light.
                        EdgeToEdgeHelper insetsController = Build.VERSION.SDK_INT >= 35 ? new WindowInsetsControllerApi35(window, insetsHelper) : Build.VERSION.SDK_INT >= 30 ? new WindowInsetsControllerApi30(window, insetsHelper) : new WindowInsetsControllerLegacy(window, insetsHelper);
                        insetsController.setLightStatusBars(false);
                        insetsController.setLightNavigationBars(true);
                    }
                }

                // With no anchor view, DelayedRunnable3 runs 1000 ms later with the shared array.
                if (deactivationView[0] == null) {
                    ContextUtils.runDelayed(1000L, new DelayedRunnable3(this, deactivationView, 0));
                }

                ContinuationUtils.applyInsets(dialogView.findViewById(R.id.rootView));
                TextView txtReminderTitle = dialogView.findViewById(R.id.txtReminderTitle);
                ImageView btnClose = dialogView.findViewById(R.id.btnClose);
                CalendarView datePicker = dialogView.findViewById(R.id.datePicker);
                TextView tvStartTime = dialogView.findViewById(R.id.tvStartTime);
                ElasticCardView btnReminderSave = dialogView.findViewById(R.id.btnReminderSave);
                LinearLayout btnReminderDelete = dialogView.findViewById(R.id.btnReminderDelete);
                ElasticCardView btnReminderUpdate = dialogView.findViewById(R.id.btnReminderUpdate);

                // CalendarView starts at the current date, so using its own date as the minimum
                // keeps past days from being picked.
                datePicker.setMinDate(datePicker.getDate());

                // In edit mode the update button starts disabled and grey. The time and date
                // listeners below are handed that button, and calendar is loaded from the stored
                // reminder's year, month, day, hour and minute.
                if (hasReminder) {
                    txtReminderTitle.setText(R.string.edit_reminder);
                    btnReminderSave.setVisibility(View.GONE);
                    btnReminderDelete.setVisibility(View.VISIBLE);
                    btnReminderUpdate.setVisibility(View.VISIBLE);
                    btnReminderUpdate.setBackgroundTintList(ColorCompat.getColorStateList(hostActivity, R.color.btn_unselected_save));
                    btnReminderUpdate.setClickable(false);
                    btnReminderUpdate.setEnabled(false);
                    btnReminderUpdate.setCardBackgroundColor(getResources().getColor(R.color.gray));
                    if (currentReminder != null) {
                        calendar = Calendar.getInstance();
                        calendar.set(currentReminder.getReminderYear(), currentReminder.getReminderMonth(), currentReminder.getReminderDay(), currentReminder.getReminderHour(), currentReminder.getReminderMinute());
                    }
                } else {
                    txtReminderTitle.setText(R.string.create_reminder);
                    btnReminderSave.setVisibility(View.VISIBLE);
                    btnReminderDelete.setVisibility(View.GONE);
                    btnReminderUpdate.setVisibility(View.GONE);

                    // Create mode rounds the current time up to the next half hour: 10:12 becomes
                    // 10:30 and 10:45 becomes 11:00. 23:50 becomes 00:00 the next day, because
                    // Calendar.add carries the hour into the date. Seconds and milliseconds are
                    // zeroed.
                    Calendar tempCalendar = Calendar.getInstance();
                    if (tempCalendar.get(Calendar.MINUTE) < 30) {
                        tempCalendar.set(Calendar.MINUTE, 30);
                    } else {
                        tempCalendar.add(Calendar.HOUR_OF_DAY, 1);
                        tempCalendar.set(Calendar.MINUTE, 0);
                    }
                    tempCalendar.set(Calendar.SECOND, 0);
                    tempCalendar.set(Calendar.MILLISECOND, 0);

                    calendar = tempCalendar;
                }

                Calendar currentCalendar = Calendar.getInstance();
                // A time already past, such as a stored reminder from yesterday, is moved to the
                // current instant, seconds included.
                if (calendar.before(currentCalendar)) {
                    calendar.setTimeInMillis(currentCalendar.getTimeInMillis());
                }

                Calendar selectedDate = calendar;

                if (selectedDate != null) {
                    long selectedDateInMillis = selectedDate.getTimeInMillis();
                    datePicker.setDate(selectedDateInMillis);
                }

                if (tvStartTime != null) {
                    Date date = (calendar != null) ? new Date(calendar.getTimeInMillis()) : null;
                    // Formats in 12-hour form with an AM/PM marker in the default locale, for
                    // example 9:05 PM.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());
                    tvStartTime.setText(simpleDateFormat.format(date));

                    tvStartTime.setOnClickListener(new MultiActionClickListener2(this, 6, tvStartTime, btnReminderUpdate));
                }

                datePicker.setOnDateChangeListener(new DateChangeListener(this, btnReminderUpdate, 0));

                BottomSheetDialog finalBottomSheetDialog = pageTransition;

                // Close and delete share ReminderButtonListener with modes 0 and 1. Save and
                // update share ClickHandler4 with modes 0 and 1, and receive the resolved
                // selStart, selEnd and text plus the sheet and targetView.
                btnClose.setOnClickListener(new ReminderButtonListener(this, sourceView, deactivationView, 0));
                btnReminderSave.setOnClickListener(new ClickHandler4(this, sourceView, deactivationView, selStart, selEnd, text, finalBottomSheetDialog, targetView, 0));
                btnReminderDelete.setOnClickListener(new ReminderButtonListener(this, sourceView, deactivationView, 1));
                btnReminderUpdate.setOnClickListener(new ClickHandler4(this, sourceView, deactivationView, selStart, selEnd, text, finalBottomSheetDialog, targetView, 1));
            } else {
                // Shown when the resolved text is empty or blank. The sheet does not open, but
                // isEditing was already set true at the start.
                Toast.makeText(hostActivity, "Text must not be empty", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /*
     * Adds clickable link annotations to an exported planner PDF and hands the result to the current
     * page fragment for export, save or image output. loadDocumentLinks opens the PDF and writes each
     * template's hyperlink id and page link into its page dictionary. It then visits every page in
     * order, prepending a fresh content stream and adding link annotations built from the matching
     * template's text, stickers and embedded PDF pieces. pageList must hold the templates in the same
     * order as the PDF pages. The isCyo and isEditMode flags decide which fragment call finishes the
     * job once the pages have been processed.
     */
    /**
     * Editor screen for planner pages that listens for clicks, touches, font choice, page selection
     * and export events, and builds the final PDF link layer from the templates in pageList.
     */

    /**
     * Shared by every instance because it is static.
     */
    public static int editorSessionCount;
    public Integer savedColor;
    public ImageView leftArrowView;
    public String lastSelectedPageId;
    public RelativeLayout headerLayout;
    public ReminderRepository reminderRepository;
    public int prevPageIndex;
    public int lastDeletedIndex;
    public boolean hasEdits;
    public PageTemplate currentPage2;

    public final void loadDocumentLinks(String path, float pageWidth, float pageHeight, PageTemplate template) {
        ArrayList pageTemplates = this.pageList;
        // Debug logging is wrapped so that a failure while tracing can only print a stack trace
        // and never stops link loading.
        try {
            Thread.currentThread().getStackTrace()[3].getMethodName();
            FontUtils.debugLog(pageTemplates);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Needs a non-empty path, a live host activity and a fragment that is attached, because
        // the PDF is opened through the activity and the result goes to a pager fragment.
        if (path != null && !path.isEmpty() && AppUtils2.isActivityAlive(this.hostActivity) && this.isAdded()) {
            Throwable e3;
            // Anything thrown while the document is opened and prepared breaks out of this block,
            // reaching the shared failure path that hides the progress bar and prints the error.
            loading: {
                PDDocument pdfRenderer;
                int i;
                Iterator pages;
                try {
                    MemoryUsageSetting options = MemoryUsageSetting.setupTempFileOnly();
                    // Content URIs must be read as a stream through the content resolver; any
                    // other path is treated as a local file.
                    if (path.startsWith("content://")) {
                        pdfRenderer = PDDocument.load(this.hostActivity.getContentResolver().openInputStream(Uri.parse(path)), options);
                    } else {
                        pdfRenderer = PDDocument.load(new File(path), options);
                    }

                    // A document without a catalog has no page tree to annotate, so nothing
                    // further is done.
                    if (pdfRenderer.getDocumentCatalog() == null) {
                        return;
                    }

                    EditorPagerAdapter adapter = this.pagerAdapter;
                    if (adapter == null) {
                        return;
                    }

                    // With no pager pages there is no fragment to receive the result, so the work
                    // is skipped.
                    if (adapter.getItemCount() <= 0) {
                        return;
                    }

                    pdfRenderer.getPages();
                    PDPageTree part = pdfRenderer.getPages();
                    // Store each template's hyperlink id and page link in its PDF page
                    if (pageTemplates != null) {
                        // The loop runs up to the page tree's COUNT entry (0 when missing). Pages
                        // beyond the end of pageList, or with a null template, get no strings
                        // written.
                        for (int pageNo = 0; pageNo < part.getCount(); pageNo++) {
                            if (pageTemplates.size() > pageNo && pageTemplates.get(pageNo) != null) {
                                PDPage page = part.get(pageNo);
                                String linkUrl = ((PageTemplate) pageTemplates.get(pageNo)).getHyperlinkId();
                                page.getCOSObject().setString("planwiz://", linkUrl);
                                linkUrl = "planwiz://" + ((PageTemplate) pageTemplates.get(pageNo)).getPageId();
                                page.getCOSObject().setString("HYPERLINK_PREF_KEY", linkUrl);
                                ((PageTemplate) pageTemplates.get(pageNo)).getHyperlinkId();
                            }
                        }
                    }

                    // i counts pages whose new content stream was closed without error; the
                    // completion checks below compare it against the expected page count.
                    pages = pdfRenderer.getPages().iterator();
                    i = 0;
                } catch (Throwable t) {
                    e3 = t;
                    break loading;
                }

                while (true) {
                    OutputStream ref;
                    try {
                        // All pages have been visited, so the counter decides the outcome. For
                        // example, with 5 adapter pages in isCyo mode the image export runs only
                        // when i is 3; any other count just hides the progress bar.
                        if (!pages.hasNext()) {
                            // Hand the finished document over once the expected number of pages was processed
                            if (this.isCyo) {
                                if (i == this.pagerAdapter.getItemCount() - 2) {
                                    ((PageFragment) this.pagerAdapter.getFragmentAt(this.currentPageIndex)).exportImage(pdfRenderer);
                                    return;
                                }

                                this.hideDefaultProgressBar();
                                return;
                            }

                            if (this.isEditMode) {
                                if (i == 1) {
                                    ((PageFragment) this.pagerAdapter.getFragmentAt(this.currentPageIndex)).saveImage(pdfRenderer);
                                    return;
                                }

                                this.hideDefaultProgressBar();
                                return;
                            }

                            if (i == 1) {
                                ((PageFragment) this.pagerAdapter.getFragmentAt(this.currentPageIndex)).exportToFile(pdfRenderer);
                                return;
                            }

                            this.hideDefaultProgressBar();
                            return;
                        }

                        // Each page is handled fully before the next: new content stream,
                        // resources, template lookup, annotations, then the stream is closed.
                        PDPage pg = (PDPage) pages.next();
                        COSDictionary pageDict = pg.getCOSObject();
                        // The mode is fixed to prepend, so the first branch below runs whenever
                        // the page already has contents.
                        PDPageContentStream.AppendMode mode = PDPageContentStream.AppendMode.PREPEND;
                        COSDocument store = pdfRenderer.getDocument();
                        new Stack<>();
                        new Stack<>();
                        new Stack<>();
                        NumberFormat formatter = NumberFormat.getNumberInstance(Locale.US);
                        // Open a new content stream on the page, placed before its existing contents
                        if (!mode.isOverwrite() && pg.hasContents()) {
                            COSStream stream = store.createCOSStream();
                            COSName contentsKey = COSName.CONTENTS;
                            COSBase existing = pageDict.getDictionaryObject(contentsKey);
                            COSArray contents;
                            // A page's Contents entry may be one stream or an array of streams; a
                            // single stream is wrapped in a new array so the new stream can be
                            // inserted next to it.
                            if (existing instanceof COSArray) {
                                contents = (COSArray) existing;
                            } else {
                                contents = new COSArray();
                                contents.add(existing);
                            }

                            COSArray items = contents;
                            if (mode.isPrepend()) {
                                items.add(0, stream);
                            } else {
                                items.add(stream);
                            }

                            pageDict.setItem(contentsKey, contents);
                            // This output stays open until the page's annotations are built and is
                            // closed at the end of the loop body; only a successful close advances
                            // i.
                            ref = stream.createOutputStream(null);
                        } else {
                            pg.hasContents();
                            COSStream stream = store.createCOSStream();
                            pageDict.setItem(COSName.CONTENTS, stream);
                            ref = stream.createOutputStream(null);
                        }

                        // Pages without a resources dictionary get an empty one, both on the page
                        // object and in its dictionary.
                        if (pg.getResources() == null) {
                            PDResources resources = new PDResources();
                            pg.setResources(resources);
                        }

                        // US locale, at most five fraction digits and no grouping: 1234.5678912
                        // formats as 1234.56789, never as 1,234.57.
                        formatter.setMaximumFractionDigits(5);
                        formatter.setGroupingUsed(false);
                        pg.getMediaBox().getWidth();
                        pg.getMediaBox().getHeight();
                        // Position of this page in the page tree, used as the template index
                        // unless the single-page lookup below finds a match.
                        int newpindex = pdfRenderer.getPages().indexOf(pg);
                        int size = pdfRenderer.getPages().getCount();
                        int templateIndex;
                        // A single-page document is matched to its template by page id
                        findTemplate: {
                            // A one-page PDF may hold any template from the planner, so its index
                            // is found by comparing the given template's page id with each entry.
                            // For example, if the template's id matches entry 4, index 4 is used.
                            if (size == 1) {
                                for (templateIndex = 0; templateIndex < pageTemplates.size(); templateIndex++) {
                                    if (template.getPageId().equals(((PageTemplate) pageTemplates.get(templateIndex)).getPageId())) {
                                        break findTemplate;
                                    }
                                }
                            }

                            // Reached when the document has more than one page or no id matched;
                            // for a one-page PDF with no match this gives index 0.
                            templateIndex = newpindex;
                        }

                        if (pageTemplates != null && !pageTemplates.isEmpty() && templateIndex >= 0) {
                            // Full-page link that serves as the watermark
                            if (PlannerHost.getInstance().isWatermarkEnabled() && pageHeight > 0.0F && pageWidth > 0.0F && (!AppPreferences.getInstance().isBillingSupported() || AppPreferences.getInstance().isBillingSupported() && !AppPreferences.getInstance().isWatermarkEnabledFromSetting())) {
                                PDAnnotationLink rLink2 = new PDAnnotationLink();

                                // A failure while building the watermark link is only logged, so
                                // the element links below are still added.
                                try {
                                    rLink2.setRectangle(new PDRectangle(0.0F, 0.0F, pageWidth, pageHeight));
                                    PDActionURI watermarkAction = new PDActionURI();
                                    watermarkAction.setURI("https://app.example/openmobileapp.html");
                                    rLink2.setAction(watermarkAction);
                                    pg.getAnnotations().add(rLink2);
                                } catch (Throwable e2) {
                                    e2.printStackTrace();
                                }
                            }

                            // Turn the hyperlinks of every element on the template into link annotations
                            try {
                                // Any exception while turning element links into annotations is
                                // caught for the whole template. The remaining elements of this
                                // page are then skipped, but the page's stream is still closed and
                                // counted.
                                PageTemplate template1 = (PageTemplate) pageTemplates.get(templateIndex);
                                if (template1 != null && template1.getPlannerJson() != null && !template1.getPlannerJson().isEmpty()) {
                                    for (PlannerSticker sticker : template1.getPlannerJson()) {
                                        if (sticker.getPlannerTexts() != null && !sticker.getPlannerTexts().isEmpty()) {
                                            float lineWidth = sticker.getWidth();
                                            float lineHeight = sticker.getHeight();
                                            double angle = sticker.getAngle();
                                            float docWidth = sticker.getDocWidth();
                                            float docHeight = sticker.getDocHeight();
                                            // Scale from the element's source document size to its
                                            // drawn size. For example, width 200 over docWidth 100
                                            // gives sx 2.
                                            float sx = lineWidth / docWidth;
                                            float sy = lineHeight / docHeight;
                                            Matrix matrix = new Matrix();
                                            matrix.setScale(sx, sy);
                                            // Scaling is applied first, then rotation by the
                                            // element angle about the centre of its drawn box, so
                                            // link bounds come out in the element's local drawn
                                            // coordinates.
                                            matrix.postRotate((float) angle, lineWidth / 2.0F, lineHeight / 2.0F);
                                            for (TextElement etd : sticker.getPlannerTexts()) {
                                                if (etd.getHyperLinks() != null && !etd.getHyperLinks().isEmpty()) {
                                                    for (TextHighlight link : etd.getHyperLinks()) {
                                                        if (link != null && link.id != null) {
                                                            // Each rectangle returned for a text link gets its
                                                            // own annotation, so a link wrapping across several
                                                            // lines becomes several clickable areas.
                                                            for (RectF bound : getTextLineBounds(this.getContext(), etd, link, matrix, sx, sy, sticker.getSvgVersion())) {
                                                                float left = sticker.getLeft() + bound.left;
                                                                float top = sticker.getTop() + bound.top;
                                                                // The annotation rectangle is built from left, a
                                                                // bottom value, width and height. The bottom value
                                                                // is the template height minus the top minus the box
                                                                // height, plus pageHeight. For example, template
                                                                // height 1000, top 100, box height 50 and pageHeight
                                                                // 200 give 1050.
                                                                PDRectangle rect = new PDRectangle(left, template1.getHeight() - top - bound.height() + pageHeight, bound.width(), bound.height());
                                                                PDAnnotationLink rLink = new PDAnnotationLink();
                                                                rLink.setRectangle(rect);
                                                                // Ids containing the internal scheme anywhere are
                                                                // treated as page jumps; everything else becomes a
                                                                // web address.
                                                                if (link.id.contains("planwiz://")) {
                                                                    PDPage inPage = DateFormatter.findPlanByLink(link.id, pdfRenderer);
                                                                    // When no page matches the internal id, the
                                                                    // annotation is still added, but without an action.
                                                                    if (inPage != null) {
                                                                        bound.toString();
                                                                        PDActionGoTo pdActionGoTo = new PDActionGoTo();
                                                                        PDPageFitDestination dest = new PDPageFitDestination();
                                                                        dest.setPage(inPage);
                                                                        pdActionGoTo.setDestination(dest);
                                                                        rLink.setAction(pdActionGoTo);
                                                                    }
                                                                } else {
                                                                    PDActionURI action = new PDActionURI();
                                                                    if (!link.id.startsWith("http")) {
                                                                        action.setURI("https://" + link.id);
                                                                    } else {
                                                                        action.setURI(link.id);
                                                                    }

                                                                    rLink.setAction(action);
                                                                }

                                                                pg.getAnnotations().add(rLink);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // Sticker-level links carry their own rectangle in
                                        // source-document units. That rectangle is mapped through
                                        // the same scale-then-rotate matrix and offset by the
                                        // sticker's left and top.
                                        if (sticker.getHyperLinks() != null && !sticker.getHyperLinks().isEmpty()) {
                                            sticker.getHyperLinks().size();
                                            float lineWidth = sticker.getWidth();
                                            float lineHeight = sticker.getHeight();
                                            double angle = sticker.getAngle();
                                            float docWidth = sticker.getDocWidth();
                                            float docHeight = sticker.getDocHeight();
                                            Matrix matrix = new Matrix();
                                            matrix.setScale(lineWidth / docWidth, lineHeight / docHeight);
                                            matrix.postRotate((float) angle, lineWidth / 2.0F, lineHeight / 2.0F);
                                            for (TextHighlight link : sticker.getHyperLinks()) {
                                                // transformRect maps the stored link rectangle into
                                                // the sticker's drawn, rotated frame before it is
                                                // placed on the page.
                                                RectF box = GeometryUtils.transformRect(link.rect, matrix);
                                                float left = sticker.getLeft() + box.left;
                                                float top = sticker.getTop() + box.top;
                                                box.width();
                                                box.height();
                                                PDRectangle res = new PDRectangle(left, template1.getHeight() - top - box.height() + pageHeight, box.width(), box.height());
                                                PDAnnotationLink rLink = new PDAnnotationLink();
                                                rLink.setRectangle(res);
                                                if (link.id.contains("planwiz://")) {
                                                    PDPage inPage = DateFormatter.findPlanByLink(link.id, pdfRenderer);
                                                    if (inPage != null) {
                                                        box.toString();
                                                        PDActionGoTo pdActionGoTo = new PDActionGoTo();
                                                        PDPageFitDestination dest = new PDPageFitDestination();
                                                        dest.setPage(inPage);
                                                        pdActionGoTo.setDestination(dest);
                                                        rLink.setAction(pdActionGoTo);
                                                    }
                                                } else {
                                                    PDActionURI action = new PDActionURI();
                                                    if (!link.id.startsWith("http")) {
                                                        action.setURI("https://" + link.id);
                                                    } else {
                                                        action.setURI(link.id);
                                                    }

                                                    rLink.setAction(action);
                                                }

                                                pg.getAnnotations().add(rLink);
                                            }
                                        }
                                    }
                                }

                                // SVG sticker links cover the whole sticker: its width-by-height
                                // box is rotated and its bounding box is used. Every link on one
                                // sticker therefore gets the same rectangle.
                                if (template1 != null && template1.getSvgStickerJson() != null && !template1.getSvgStickerJson().isEmpty()) {
                                    for (SvgSticker svgSticker : template1.getSvgStickerJson()) {
                                        if (svgSticker.getHyperLinks() != null && !svgSticker.getHyperLinks().isEmpty()) {
                                            svgSticker.getHyperLinks().size();
                                            float lineWidth = svgSticker.getWidth();
                                            float lineHeight = svgSticker.getHeight();
                                            double angle = svgSticker.getAngle();
                                            Matrix matrix = new Matrix();
                                            // Only rotation is applied here. For example, a 100 by
                                            // 50 box turned 90 degrees about (50, 25) maps to a
                                            // bounding box with left 25, top -25, width 50 and
                                            // height 100.
                                            matrix.postRotate((float) angle, lineWidth / 2.0F, lineHeight / 2.0F);
                                            for (TextHighlight link : svgSticker.getHyperLinks()) {
                                                if (link != null && link.id != null) {
                                                    RectF srcRect = new RectF(0.0F, 0.0F, svgSticker.getWidth().floatValue(), svgSticker.getHeight().floatValue());
                                                    RectF rotatedRect = new RectF();
                                                    matrix.mapRect(rotatedRect, srcRect);
                                                    float left = svgSticker.getxPos_Left() + rotatedRect.left;
                                                    float top = svgSticker.getyPos_Top() + rotatedRect.top;
                                                    svgSticker.getxPos_Left();
                                                    rotatedRect.toString();
                                                    PDRectangle res = new PDRectangle(left, template1.getHeight() - top - rotatedRect.height() + pageHeight, rotatedRect.width(), rotatedRect.height());
                                                    PDAnnotationLink rLink = new PDAnnotationLink();
                                                    rLink.setRectangle(res);
                                                    if (link.id.contains("planwiz://")) {
                                                        PDPage redir = DateFormatter.findPlanByLink(link.id, pdfRenderer);
                                                        if (redir != null) {
                                                            PDPageFitDestination pdPageDestination = new PDPageFitDestination();
                                                            pdPageDestination.setPage(redir);
                                                            PDActionGoTo pdActionGoTo = new PDActionGoTo();
                                                            pdActionGoTo.setDestination(pdPageDestination);
                                                            rLink.setAction(pdActionGoTo);
                                                        }
                                                    } else {
                                                        PDActionURI action = new PDActionURI();
                                                        if (!link.id.startsWith("http")) {
                                                            action.setURI("https://" + link.id);
                                                        } else {
                                                            action.setURI(link.id);
                                                        }

                                                        rLink.setAction(action);
                                                    }

                                                    pg.getAnnotations().add(rLink);
                                                }
                                            }
                                        }
                                    }
                                }

                                // Same whole-area rule as SVG stickers, using this element's x and
                                // y position as the offset.
                                if (template1 != null && template1.getStickerJson() != null && !template1.getStickerJson().isEmpty()) {
                                    for (StickerJson stickerJson : template1.getStickerJson()) {
                                        if (stickerJson.getHyperLinks() != null && !stickerJson.getHyperLinks().isEmpty()) {
                                            stickerJson.getHyperLinks().size();
                                            float lineWidth = stickerJson.getWidth();
                                            float lineHeight = stickerJson.getHeight();
                                            double angle = stickerJson.getAngle();
                                            Matrix matrix = new Matrix();
                                            matrix.postRotate((float) angle, lineWidth / 2.0F, lineHeight / 2.0F);
                                            for (TextHighlight link : stickerJson.getHyperLinks()) {
                                                if (link != null && link.id != null) {
                                                    RectF srcRect = new RectF(0.0F, 0.0F, stickerJson.getWidth().floatValue(), stickerJson.getHeight().floatValue());
                                                    RectF rotatedRect = new RectF();
                                                    matrix.mapRect(rotatedRect, srcRect);
                                                    float left = stickerJson.getXPos() + rotatedRect.left;
                                                    float top = stickerJson.getYPos() + rotatedRect.top;
                                                    stickerJson.getXPos();
                                                    rotatedRect.toString();
                                                    PDRectangle res = new PDRectangle(left, template1.getHeight() - top - rotatedRect.height() + pageHeight, rotatedRect.width(), rotatedRect.height());
                                                    PDAnnotationLink rLink = new PDAnnotationLink();
                                                    rLink.setRectangle(res);
                                                    if (link.id.contains("planwiz://")) {
                                                        PDPage redir = DateFormatter.findPlanByLink(link.id, pdfRenderer);
                                                        if (redir != null) {
                                                            PDPageFitDestination pdPageDestination = new PDPageFitDestination();
                                                            pdPageDestination.setPage(redir);
                                                            PDActionGoTo pdActionGoTo = new PDActionGoTo();
                                                            pdActionGoTo.setDestination(pdPageDestination);
                                                            rLink.setAction(pdActionGoTo);
                                                        }
                                                    } else {
                                                        PDActionURI action = new PDActionURI();
                                                        if (!link.id.startsWith("http")) {
                                                            action.setURI("https://" + link.id);
                                                        } else {
                                                            action.setURI(link.id);
                                                        }

                                                        rLink.setAction(action);
                                                    }

                                                    pg.getAnnotations().add(rLink);
                                                }
                                            }
                                        }
                                    }
                                }

                                // Text-element links are measured line by line through
                                // getStickerLineBounds with the host activity as context, then
                                // offset by the element's x and y position.
                                if (template1 != null && template1.getTextJson() != null && !template1.getTextJson().isEmpty()) {
                                    for (TextJson textJson : template1.getTextJson()) {
                                        if (textJson.getHyperLinks() != null && !textJson.getHyperLinks().isEmpty()) {
                                            for (TextHighlight link : textJson.getHyperLinks()) {
                                                if (link != null && link.id != null) {
                                                    for (RectF bound : getStickerLineBounds(this.hostActivity, textJson, link)) {
                                                        float left = textJson.getXPos() + bound.left;
                                                        float top = textJson.getYPos() + bound.top;
                                                        PDRectangle rect = new PDRectangle(left, template1.getHeight() - top - bound.height() + pageHeight, bound.width(), bound.height());
                                                        PDAnnotationLink rLink = new PDAnnotationLink();
                                                        rLink.setRectangle(rect);
                                                        if (link.id.contains("planwiz://")) {
                                                            PDPage inPage = DateFormatter.findPlanByLink(link.id, pdfRenderer);
                                                            if (inPage != null) {
                                                                bound.toString();
                                                                PDActionGoTo pdActionGoTo = new PDActionGoTo();
                                                                PDPageFitDestination dest = new PDPageFitDestination();
                                                                dest.setPage(inPage);
                                                                pdActionGoTo.setDestination(dest);
                                                                rLink.setAction(pdActionGoTo);
                                                            }
                                                        } else {
                                                            PDActionURI action = new PDActionURI();
                                                            if (!link.id.startsWith("http")) {
                                                                action.setURI("https://" + link.id);
                                                            } else {
                                                                action.setURI(link.id);
                                                            }

                                                            rLink.setAction(action);
                                                        }

                                                        pg.getAnnotations().add(rLink);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                // Embedded PDF pieces hold two kinds of links: ones placed on the
                                // sticker in the editor, marked isAdded, and ones carried over
                                // from the source document.
                                if (template1 != null && template1.getPdfJson() != null && !template1.getPdfJson().isEmpty()) {
                                    for (PdfJson pdfSticker : template1.getPdfJson()) {
                                        FontUtils.debugLog(pdfSticker.getHyperLinks());
                                        if (pdfSticker.getHyperLinks() != null && !pdfSticker.getHyperLinks().isEmpty()) {
                                            pdfSticker.getHyperLinks().size();
                                            float width = pdfSticker.getWidth();
                                            float height = pdfSticker.getHeight();
                                            double angle = pdfSticker.getAngle();
                                            float docWidth = pdfSticker.getDocWidth();
                                            float docHeight = pdfSticker.getDocHeight();
                                            // A single factor, derived from width alone, scales
                                            // source-document link rectangles on both axes.
                                            float scale = width / docWidth;
                                            Matrix matrix = new Matrix();
                                            float rotation = (float) angle;
                                            matrix.postRotate(rotation, width / 2.0F, height / 2.0F);
                                            // Links already placed on the sticker cover its whole area
                                            for (TextHighlight link : pdfSticker.getHyperLinks()) {
                                                // Links added in the editor cover the entire rotated
                                                // sticker area, just as for SVG stickers.
                                                if (link != null && link.id != null && link.isAdded) {
                                                    RectF srcRect = new RectF(0.0F, 0.0F, width, height);
                                                    RectF rotatedRect = new RectF();
                                                    matrix.mapRect(rotatedRect, srcRect);
                                                    float left = pdfSticker.getX() + rotatedRect.left;
                                                    float top = pdfSticker.getY() + rotatedRect.top;
                                                    pdfSticker.getX();
                                                    rotatedRect.toString();
                                                    PDRectangle res = new PDRectangle(left, template1.getHeight() - top - rotatedRect.height() + pageHeight, rotatedRect.width(), rotatedRect.height());
                                                    PDAnnotationLink rLink = new PDAnnotationLink();
                                                    rLink.setRectangle(res);
                                                    if (link.id.contains("planwiz://")) {
                                                        PDPage redir = DateFormatter.findPlanByLink(link.id, pdfRenderer);
                                                        if (redir != null) {
                                                            PDPageFitDestination pdPageDestination = new PDPageFitDestination();
                                                            pdPageDestination.setPage(redir);
                                                            PDActionGoTo pdActionGoTo = new PDActionGoTo();
                                                            pdActionGoTo.setDestination(pdPageDestination);
                                                            rLink.setAction(pdActionGoTo);
                                                        }
                                                    } else {
                                                        PDActionURI action = new PDActionURI();
                                                        if (!link.id.startsWith("http")) {
                                                            action.setURI("https://" + link.id);
                                                        } else {
                                                            action.setURI(link.id);
                                                        }

                                                        rLink.setAction(action);
                                                    }

                                                    pg.getAnnotations().add(rLink);
                                                }
                                            }

                                            // Links from the source document are scaled from its page size
                                            for (TextHighlight link : pdfSticker.getHyperLinks()) {
                                                // Carried-over links need their own rectangle. They
                                                // are rotated about the centre of the source page,
                                                // then scaled and offset by the sticker position.
                                                if (link != null && link.rect != null && link.id != null && !link.isAdded) {
                                                    Matrix linkMatrix = new Matrix();
                                                    linkMatrix.postRotate(rotation, docWidth / 2.0F, docHeight / 2.0F);
                                                    RectF box = GeometryUtils.transformRect(link.rect, linkMatrix);
                                                    float x = pdfSticker.getX();
                                                    float left = box.left * scale + x;
                                                    float y = pdfSticker.getY();
                                                    float top = box.top * scale + y;
                                                    pdfSticker.getX();
                                                    box.toString();
                                                    // Every coordinate of a carried-over link is
                                                    // multiplied by scale. For example, docWidth 500 and
                                                    // width 250 give scale 0.5, so a box left of 100 at
                                                    // sticker x 20 ends up at left 70, and a box height
                                                    // of 40 becomes 20.
                                                    PDRectangle res = new PDRectangle(left, template1.getHeight() - top - box.height() * scale + pageHeight, box.width() * scale, box.height() * scale);
                                                    PDAnnotationLink rLink = new PDAnnotationLink();
                                                    rLink.setRectangle(res);
                                                    if (link.id.contains("planwiz://")) {
                                                        PDPage redir = DateFormatter.findPlanByLink(link.id, pdfRenderer);
                                                        if (redir != null) {
                                                            PDPageFitDestination pdPageDestination = new PDPageFitDestination();
                                                            pdPageDestination.setPage(redir);
                                                            PDActionGoTo pdActionGoTo = new PDActionGoTo();
                                                            pdActionGoTo.setDestination(pdPageDestination);
                                                            rLink.setAction(pdActionGoTo);
                                                        }
                                                    } else {
                                                        PDActionURI action = new PDActionURI();
                                                        if (!link.id.startsWith("http")) {
                                                            action.setURI("https://" + link.id);
                                                        } else {
                                                            action.setURI(link.id);
                                                        }

                                                        rLink.setAction(action);
                                                    }

                                                    pg.getAnnotations().add(rLink);
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // Only this page's element annotations are abandoned; the loop
                                // continues with closing the stream.
                                e.printStackTrace();
                            }
                        }
                    } catch (Throwable t) {
                        // Any other failure while preparing a page stops the whole pass and falls
                        // through to the shared failure path.
                        e3 = t;
                        break;
                    }

                    try {
                        // Closing the stream finishes this page's new content; i advances only
                        // after that succeeds.
                        ref.close();
                        ++i;
                    } catch (Throwable t) {
                        e3 = t;
                        break;
                    }
                }
            }

            // Shared failure path for setup and per-page errors: the progress bar is hidden and
            // the error printed, and no output method is called.
            this.hideDefaultProgressBar();
            e3.printStackTrace();
        } else {
            // Precondition miss: no PDF is opened, and only the progress bar is dismissed.
            this.hideDefaultProgressBar();
        }
    }

    public final void onEditorEvent() {}

    /**
     * Toggles the sticker lock on the editor's current page, and only when a page fragment is
     * present.
     */
    public final void refreshCurrentPage() {
        if (hasPageFragment()) {
            PageFragment fragment = (PageFragment) getEditorFragment();
            fragment.toggleStickerLock();
        }
    }

    /**
     * Runs an export callback built from the given page, group, document id, type, path and list,
     * but only when no edit session is already running. The first call sets isEditing and
     * schedules brushState 500 ms later when both the handler and runnable exist. It then runs the
     * callback at once with an empty argument. Later calls do nothing while isEditing stays set,
     * since nothing here clears it.
     */
    public final void startDelayedLoad(int pageIdx, int groupIdx, long docId, String type, String filePath, ArrayList list) {
        ExportCallback action = new ExportCallback(this, pageIdx, list, type, docId, filePath, groupIdx);
        if (!this.isEditing) {
            this.isEditing = true;
            if (this.mainHandler != null && this.brushState != null) {
                this.mainHandler.postDelayed(this.brushState, 500L);
            }

            action.accept("");
        }
    }

    /**
     * Reads the page group id of the fragment just before the given index. For example, index 3
     * looks at fragment 2. It returns null when there is no adapter or that slot does not hold a
     * PageFragment.
     */
    public final String getPreviousPageId(int lastDeletedIndex) {
        if (this.pagerAdapter == null) {
            return null;
        } else {
            return !(this.pagerAdapter.getFragmentAt(lastDeletedIndex - 1) instanceof PageFragment) ? null : ((PageFragment) this.pagerAdapter.getFragmentAt(lastDeletedIndex - 1)).readPageGroupId();
        }
    }

    /*
     * Hosts a multi-page planner editor. It holds the design in `journalData` and its pages in
     * `pageList`, and passes page events to the active `PageFragment` only when `getEditorFragment`
     * returns one. New pages are made by cloning the design's default pages, either as dated planner
     * pages or as a chain of copies, each placed after the previous one through `lastPageId`. Saving
     * happens in two ways: `scheduleAutoSave` hands the design to `MultiPageSession` and queues a
     * unique `WorkManager` job, while the save-manager paths update or insert a database row keyed by
     * `reEditId`. `reEditId` starts at -1 and is filled from `MultiPageSession` the first time a
     * save or dialog needs it. PDF export moves one adapter position per call and keeps its place in
     * `renderedPageIndex`.
     */
    /**
     * Lint's touch-accessibility warning is suppressed for the whole class because it implements
     * `View.OnTouchListener`.
     */
    public CardView coverCard;
    public boolean previewModeEnabled;
    public String isFrom;
    public int page;
    public FilePicker autoSaveManager;
    public EditorCallback editorListener;
    public boolean isProUser;
    public int lastTabIndex;
    public final CollaborationReceiver pageSelectionListener;
    public DesignDialog designDialog;

    // Replaces the page with the same id in the design, or opens the page dialog for it.
    public final void updatePageOrShowPageDialog(PageTemplate pageTemplate, boolean replaceInPlace, PageUpdateCallback callback) {
        // Starts true and is cleared at the check below unless the user is not pro and `isProFlag`
        // is exactly "1".
        boolean isProTemplate = true;
        // When replacing in place, a page is swapped only if its id matches. With no match, or a
        // null or empty page list, the method returns without opening any dialog.
        if (replaceInPlace) {
            MultiPageJsonList design = this.journalData;
            if (design != null && design.getJsonListObjArrayList() != null && !this.journalData.getJsonListObjArrayList().isEmpty()) {
                for (PageTemplate existingPage : this.journalData.getJsonListObjArrayList()) {
                    // Pages whose id is null on either side never match, so they cannot be
                    // replaced this way.
                    if (existingPage.getPageId() != null && pageTemplate.getPageId() != null && existingPage.getPageId().equals(pageTemplate.getPageId())) {
                        // `set` keeps the list size unchanged, and the method returns right after,
                        // so the for-each loop is never resumed over a changed list.
                        this.journalData.getJsonListObjArrayList().set(this.journalData.getJsonListObjArrayList().indexOf(existingPage), pageTemplate);
                        // With a callback, the caller handles what follows the update. Without
                        // one, the design is flagged as changed and auto-saved here.
                        if (callback != null) {
                            callback.onPageUpdated();
                        } else {
                            EditorFlags.isDesignChanged = true;
                            scheduleAutoSave(this.journalData);
                        }
                        // Runs on both branches above, before the early return.
                        AppUtils2.notifyDesignUpdated(this.hostActivity);
                        return;
                    }
                }
            }
        } else if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
            // The page-group dialog (replaceInPlace false) stands unchanged in
            // PlannerEditorFragmentOtherVersion: only exportPageToListener, which nothing calls,
            // asks for it.
        }
    }

    // onPageSelected(int) (OnPageSelectedListener, which nothing in the tree calls) stands
    // unchanged in PlannerEditorFragmentOtherVersion.

    /**
     * Clears the sticker currently held by the active page, if there is one.
     */
    public final void onResumePage() {
        if (hasPageFragment()) {
            PageFragment pageFrameToApplyTemplate = (PageFragment) getEditorFragment();
            pageFrameToApplyTemplate.removeHandlingSticker();
        }
    }

    /**
     * Adds missing dated pages for one planner slot. Both dates are looked up among existing pages
     * for this index and type; a 0 millis value counts as no date on that side. If both pages
     * already exist, or a valid session exists, nothing is added.
     */
    public final void addPlannerPage(String type, int index, long startMillis, long endMillis) {
        if (!hasValidSession()) {
            // `pageTemplate2` is the existing page for `endMillis` and `pageTemplate4` the
            // existing page for `startMillis`; null means that date has no page yet.
            PageTemplate pageTemplate2 = JournalUtils.findPlannerPage(index, null, type, endMillis, this.journalData);
            PageTemplate pageTemplate4 = JournalUtils.findPlannerPage(index, null, type, startMillis, this.journalData);

            if (pageTemplate2 == null || pageTemplate4 == null) {
                // The design's default page for `index` is the template every new copy is cloned
                // from; without one, nothing is added.
                PageTemplate template = JournalUtils.findDefaultPage(index, this.journalData.getDefaultJloList());
                if (template == null) {
                    this.journalData.getDefaultJloList().size();
                    return;
                }
                // Defaults are applied to the shared template before any clone is taken from it.
                initPageDefaults(template);
                if (hasPageFragment()) {
                    // Three exclusive cases follow: both dates missing and non-zero inserts two
                    // pages; otherwise a missing non-zero start inserts one page as the first
                    // argument; otherwise a missing non-zero end inserts one page as the second
                    // argument.
                    if (pageTemplate4 == null && startMillis != 0L && pageTemplate2 == null && endMillis != 0L) {
                        try {
                            // Each clone gets new page and main UUIDs so it cannot clash with the
                            // template or the other copy. The first planner sticker then receives
                            // the date, index and type; an empty planner list or a
                            // non-`PlannerSticker` first entry throws and is caught below.
                            PageTemplate templateCopy2 = template.clone();
                            // Group ids join index and type, e.g. index 4 and type "week" give
                            // "4_week"; both copies share it.
                            templateCopy2.setPageGroupId(index + "_" + type);
                            templateCopy2.setSrcPageIndex(index);
                            templateCopy2.setPageId(UUID.randomUUID().toString());
                            templateCopy2.setMainUUID(UUID.randomUUID().toString());
                            templateCopy2.getPlannerJson().get(0).setPlannerDate(startMillis);
                            templateCopy2.getPlannerJson().get(0).setSrcPageIndex(index);
                            templateCopy2.getPlannerJson().get(0).setPlannerType(type);
                            PageTemplate pageTemplate3 = template.clone();
                            pageTemplate3.setPageGroupId(index + "_" + type);
                            pageTemplate3.setSrcPageIndex(index);
                            pageTemplate3.setPageId(UUID.randomUUID().toString());
                            pageTemplate3.setMainUUID(UUID.randomUUID().toString());
                            pageTemplate3.getPlannerJson().get(0).setPlannerDate(endMillis);
                            pageTemplate3.getPlannerJson().get(0).setSrcPageIndex(index);
                            pageTemplate3.getPlannerJson().get(0).setPlannerType(type);
                            // Both copies are prepared before being handed over together, start
                            // copy first and end copy second.
                            JournalUtils.preparePage(templateCopy2);
                            JournalUtils.preparePage(pageTemplate3);
                            insertPagesAroundCurrent(templateCopy2, pageTemplate3);
                            return;
                        } catch (Throwable th) {
                            th.printStackTrace();
                            return;
                        }
                    }
                    // Reached only when the two-page case did not apply, i.e. at least one date
                    // already has a page or is 0.
                    if (pageTemplate4 == null && startMillis != 0L) {
                        try {
                            PageTemplate templateCopy3 = template.clone();
                            templateCopy3.setPageGroupId(index + "_" + type);
                            templateCopy3.setSrcPageIndex(index);
                            templateCopy3.setPageId(UUID.randomUUID().toString());
                            templateCopy3.setMainUUID(UUID.randomUUID().toString());
                            templateCopy3.getPlannerJson().get(0).setPlannerDate(startMillis);
                            templateCopy3.getPlannerJson().get(0).setSrcPageIndex(index);
                            templateCopy3.getPlannerJson().get(0).setPlannerType(type);
                            insertPagesAroundCurrent(templateCopy3, null);
                            return;
                        } catch (Throwable th2) {
                            th2.printStackTrace();
                            return;
                        }
                    }
                    // The end-only case: the start page exists or `startMillis` is 0, so `null`
                    // takes the first slot.
                    if (pageTemplate2 == null && endMillis != 0L) {
                        try {
                            PageTemplate templateCopy4 = template.clone();
                            templateCopy4.setPageGroupId(index + "_" + type);
                            templateCopy4.setSrcPageIndex(index);
                            templateCopy4.setPageId(UUID.randomUUID().toString());
                            templateCopy4.setMainUUID(UUID.randomUUID().toString());
                            templateCopy4.getPlannerJson().get(0).setPlannerDate(endMillis);
                            templateCopy4.getPlannerJson().get(0).setSrcPageIndex(index);
                            templateCopy4.getPlannerJson().get(0).setPlannerType(type);
                            insertPagesAroundCurrent(null, templateCopy4);
                            return;
                        } catch (Throwable th3) {
                            th3.printStackTrace();
                            return;
                        }
                    }
                }
            }
        }
    }

    // Copies the default page listed at srcIndices[page] and inserts it after the previously added copy.
    public final void copyPagesRecursive(int customIndex, int page, long date, String folderId, String templateId, ArrayList arrayList) {
        // Each call handles one entry of `arrayList`; the chain ends once `page` reaches its size,
        // and an empty list does nothing.
        if (page < arrayList.size()) {
            // `arrayList` holds boxed Integer source indices into the design's default pages.
            int srcIndex = (Integer) arrayList.get(page);
            PageTemplate PageTemplateClone;
            try {
                // If no default page exists for the index, the null clone target throws; that is
                // caught here, turned into null, and ends the whole chain.
                PageTemplateClone = JournalUtils.findDefaultPage(srcIndex, this.journalData.getDefaultJloList()).clone();
            } catch (Throwable th) {
                th.printStackTrace();
                PageTemplateClone = null;
            }
            if (PageTemplateClone == null) {
                this.journalData.getDefaultJloList().size();
                return;
            }
            // Worked id: srcIndex 7, folderId "f1" and date 1000 give "7_f1_1000". Copies in one
            // run differ only by their srcIndex.
            PageTemplateClone.setPageGroupId(srcIndex + "_" + folderId + "_" + date);
            PageTemplateClone.setSrcPageIndex(srcIndex);
            PageTemplateClone.setMainUUID(UUID.randomUUID().toString());
            // The sticker lines below set the planner date to date + page + 1. For date 1000, the
            // copies get 1001, 1002, 1003…, so each copy's date is distinct and rises in list
            // order.
            PageTemplateClone.setPageId(UUID.randomUUID().toString());
            PageTemplateClone.getPlannerJson().get(0).setCustomIndex(customIndex);
            PageTemplateClone.getPlannerJson().get(0).setSrcPageIndex(srcIndex);
            PageTemplateClone.getPlannerJson().get(0).setPlannerDate((page + 1L) * 1 + date);
            initPageDefaults(PageTemplateClone);
            JournalUtils.preparePage(PageTemplateClone);
            // The first copy goes through `insertPage` with a `PageCallback` that holds every
            // argument of this call. This branch neither sets `lastPageId` nor recurses itself.
            if (page == 0) {
                hideDefaultProgressBar();
                insertPage(PageTemplateClone, new PageCallback(this, templateId, PageTemplateClone, folderId, arrayList, date, customIndex, page));
            } else {
                String pid = this.lastPageId;
                // If any precondition fails here, the copy is not inserted, but `lastPageId` is
                // still moved and the chain goes on.
                if (this.pageList != null && !this.pageList.isEmpty() && this.pagerAdapter != null && pid != null) {
                    for (int i = 0; i < this.pageList.size(); i++) {
                        this.pageList.get(i).getPageId();
                    }
                    // Linear search for the page id recorded by the previous step; the result is
                    // -1 when that page is no longer in `pageList`.
                    int index = 0;
                    while (true) {
                        if (index < this.pageList.size()) {
                            PageTemplate pt = this.pageList.get(index);
                            if (pt != null) {
                                pt.getPageId();
                                if (pt.getPageId() != null && pt.getPageId().equals(pid)) {
                                    break;
                                }
                            }
                            index++;
                        } else {
                            index = -1;
                            break;
                        }
                    }
                    if (index != -1) {
                        // Adapter positions run one ahead of `pageList` indices. If the previous
                        // copy sits at list index 3, the new one goes to list index 4 and adapter
                        // position 5.
                        Bundle Arguments = buildPageArguments(index + 1);
                        Arguments.putParcelable("json_obj", PageTemplateClone);
                        // The page fragment reuses this editor as its listeners and takes the
                        // current row id as its `pageNumber`.
                        PageFragment pageFragmentByTemplate = new PageFragment(this, this, false);
                        pageFragmentByTemplate.pageNumber = this.reEditId;
                        pageFragmentByTemplate.setArguments(Arguments);
                        pageFragmentByTemplate.setPageIndex(index + 1 + 1);
                        pageFragmentByTemplate.listener = this;
                        // The copy is inserted into `pageList`, and the design is pointed at that
                        // same list so both stay in step.
                        this.pageList.add(index + 1, PageTemplateClone);
                        if (this.journalData != null) {
                            this.journalData.setJsonListObjArrayList(this.pageList);
                        }
                        pageFragmentByTemplate.gridStyle = new PageFragmentCallback(pageFragmentByTemplate, 3);
                        EditorPagerAdapter.attachFragment(this.pagerAdapter, pageFragmentByTemplate, index + 1 + 1);
                        // Page numbers are recomputed after the insert has shifted later pages,
                        // then the new position is refreshed in the adapter.
                        refreshPageNumbers();
                        this.pagerAdapter.notifyItemChanged(index + 1 + 1);
                    }
                }
                // Recording this copy's id makes the next copy land right after it, keeping the
                // source order of `arrayList`.
                this.lastPageId = PageTemplateClone.getPageId();
                copyPagesRecursive(customIndex, page + 1, date, folderId, templateId, arrayList);
            }
        }
    }

    // Stores the design for the editor and queues the auto-save worker.
    public final void scheduleAutoSave(MultiPageJsonList multiPageJsonList) {
        multiPageJsonList.getReEdit_Id();
        Thread.currentThread().getStackTrace()[3].getMethodName();
        // The fragment's row id is captured here as the fallback used below when the manager has
        // none.
        int currentReEditId = this.reEditId;
        Thread.currentThread().getStackTrace()[3].getMethodName();
        multiPageJsonList.getReEdit_Id();
        setDownloadDateIfMissing(multiPageJsonList);
        // The design's sync state is set to 2 and its lock flag copied from this editor before the
        // design is handed to the shared `MultiPageSession`.
        multiPageJsonList.setSyncFailed(2);
        multiPageJsonList.setTemplateLocked(this.isTemplateLocked);
        MultiPageSession.getInstance().setMultiPageJsonList(multiPageJsonList);

        // An id already held by the manager is kept. Otherwise the fragment's id is used, which
        // may still be -1.
        if (MultiPageSession.getInstance().getReEditId() != -1) {
            MultiPageSession.getInstance().setReEditId(MultiPageSession.getInstance().getReEditId());
        } else {
            MultiPageSession.getInstance().setReEditId(currentReEditId);
        }

        // `isEditing2` is consumed by one save: that save is flagged as an editor save, and every
        // later one as a back-press save until the flag is set again.
        if (this.isEditing2) {
            this.isEditing2 = false;
            MultiPageSession.getInstance().setIsFromNewEditorSave(true);
        } else {
            MultiPageSession.getInstance().setIsFromNewEditorBackPress(true);
        }

        // Unique work under one name with `APPEND_OR_REPLACE` queues this request after any
        // pending auto-save instead of running two at once. It starts a new chain if the earlier
        // work failed or was cancelled.
        OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(AutoSaveWorker.class);
        requestBuilder.addTag("auto_save_worker_request");
        OneTimeWorkRequest workRequest = requestBuilder.build();
        WorkManager.getInstance(this.baseActivity).enqueueUniqueWork("auto_save_worker_request", ExistingWorkPolicy.APPEND_OR_REPLACE, workRequest);
    }

    public final MultiPageJsonList getDesign() {
        return this.journalData;
    }

    /**
     * Updates the design's existing row. It needs a design and a row-existence checker; with
     * either missing it does nothing, and the callback is not invoked.
     */
    public final void saveDesignToDatabase(MultiPageJsonList design, SaveCallback callback) {
        if (design != null && this.contentProviderHelper != null) {
            if (this.reEditId == -1) {
                this.reEditId = MultiPageSession.getInstance().getReEditId();
            }
            int currentReEditId = this.reEditId;
            if (currentReEditId != -1) {
                // Only an id whose row still exists in the designs provider is updated; a clone is
                // passed so the stored copy is separate from the live design.
                if (this.contentProviderHelper.rowExists(BusinessCardContentProvider.designsUri, (long) currentReEditId)) {
                    try {
                        MultiPageJsonList clonedDesign = design.clone();
                        getSaveManager().updateDesign(clonedDesign, this.reEditId, new ActionDispatcher(callback, 15));
                        return;
                    } catch (Throwable throwable) {
                        // A clone or update failure is logged only; the callback is not called on
                        // this path.
                        throwable.printStackTrace();
                        return;
                    }
                }
                // With no row for the id, or no id at all, the host activity is finished when
                // alive and nothing is saved.
                if (AppUtils2.isContextAlive(this.hostActivity) && isAdded()) {
                    this.hostActivity.finish();
                    return;
                }
            } else if (AppUtils2.isContextAlive(this.hostActivity) && isAdded()) {
                this.hostActivity.finish();
            }
        }
    }

    // onPageRemoved(int) (called only by ActionRouter's ColorPickerFragment role, which
    // EditorEventListener declares with no caller in the tree) stands unchanged in
    // PlannerEditorFragmentOtherVersion.

    /**
     * Prefers the stored row for `reEditId`; falls back to `ActionDispatcher2`'s current design
     * when there is no id or the lookup returns null.
     */
    public final MultiPageJsonList loadCurrentDesign() {
        if (getSaveManager() != null) {
            if (this.reEditId != -1) {
                MultiPageJsonList design = getSaveManager().getDesignById(this.reEditId, true);
                return design == null ? (MultiPageJsonList) ActionDispatcher2.getInstance().first : design;
            }
            return (MultiPageJsonList) ActionDispatcher2.getInstance().first;
        }
        return (MultiPageJsonList) ActionDispatcher2.getInstance().first;
    }

    /**
     * On API 33+ no storage permission is requested and the save or export starts at once. Below
     * that, read permission is requested, plus write permission below API 29.
     */
    public final void requestStoragePermission(boolean showLoading) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 33) {
            saveOrExport(showLoading);
            return;
        }
        if (AppUtils2.isContextAlive(this.hostActivity)) {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add("android.permission.READ_EXTERNAL_STORAGE");
            if (sdkInt < 29) {
                arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            // Dexter runs the check on the calling thread; the listener carries `showLoading` so
            // the granted path can continue the same save or export.
            Dexter.withContext(this.hostActivity).withPermissions(arrayList).withListener(new StoragePermissionListener(this, showLoading)).withErrorListener(new InsetsControllerHelper(12))
                    .onSameThread().check();
        }
    }

    /**
     * Same row lookup as `saveDesignToDatabase`, but a missing row or id leads to inserting a new
     * design instead of finishing the activity.
     */
    public final void saveDesignAndNotify(MultiPageJsonList originalDesign, TaggedValue callback) {
        if (originalDesign != null && this.contentProviderHelper != null) {
            if (this.reEditId == -1) {
                this.reEditId = MultiPageSession.getInstance().getReEditId();
            }
            int currentReEditId = this.reEditId;
            if (currentReEditId != -1) {
                if (this.contentProviderHelper.rowExists(BusinessCardContentProvider.designsUri, (long) currentReEditId)) {
                    try {
                        MultiPageJsonList clonedDesign = originalDesign.clone();
                        getSaveManager().updateDesign(clonedDesign, this.reEditId, new ActionDispatcher2(21, this, callback));
                        return;
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        return;
                    }
                }
                // The insert path registers `journalData`, not the `originalDesign` argument, as
                // the current design before inserting.
                ActionDispatcher2.getInstance().setBackupDesign(this.journalData);
                getSaveManager().insertDesign(new AdapterListener2(20, this, callback), true);
                return;
            }
            ActionDispatcher2.getInstance().setBackupDesign(this.journalData);
            getSaveManager().insertDesign(new AdapterListener2(20, this, callback), true);
        }
    }

    /**
     * Editor state is reset before the active page is told editing has finished.
     */
    public final void onFinishEditing() {
        resetEditorState();
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).onFinishEditing();
        }
    }

    /**
     * Created on first use and bound to `hostActivity`; every later call returns the same
     * instance, so this method never returns null.
     */
    public final FilePicker getSaveManager() {
        if (this.autoSaveManager == null) {
            this.autoSaveManager = new FilePicker(this.hostActivity);
        }
        return this.autoSaveManager;
    }

    // Keeps the first and last edge pages in sync with their neighbouring pages.
    public final void updateAdjacentPageStates(PageTemplate pageTemplate) {
        // Adapter positions 0 and size-1 hold edge pages; real pages sit at 1 to size-2. With 6
        // items, being on position 1 refreshes edge 0 and being on position 4 refreshes edge 5.
        if (this.pagerAdapter != null && pageTemplate != null) {
            int index = this.currentPageIndex;
            int isMiddlePage = 0;
            // While the first real page is shown, edge 0 gets a clone of its template so changes
            // do not leak back into the live page.
            if (index == 1 && getPageFragment(0) != null) {
                Fragment fragment = getPageFragment2(1);
                if (fragment != null && fragment instanceof PageFragment) {
                    EditorFragment edgePage = getPageFragment(0);
                    PageTemplate neighbourPage = ((PageFragment) fragment).pageJson;
                    if (neighbourPage != null) {
                        try {
                            edgePage.pageData = neighbourPage.clone();
                        } catch (CloneNotSupportedException e) {
                            // A clone failure is rethrown unchecked, so it is not swallowed like
                            // the save paths' errors.
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
            // With only 3 items, position 1 is also size-2, so both edges are refreshed from the
            // same page.
            if (this.currentPageIndex == this.pagerAdapter.fragmentList.size() - 2 && getPageFragment(this.pagerAdapter.fragmentList.size() - 1) != null) {
                Fragment fragment = getPageFragment2(this.pagerAdapter.fragmentList.size() - 2);
                if (fragment != null && fragment instanceof PageFragment) {
                    EditorFragment edgePage = getPageFragment(this.pagerAdapter.fragmentList.size() - 1);
                    PageTemplate neighbourPage = ((PageFragment) fragment).pageJson;
                    if (neighbourPage != null) {
                        try {
                            edgePage.pageData = neighbourPage.clone();
                        } catch (CloneNotSupportedException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
            // While an edge page itself is shown, it sizes itself from its neighbour's `downX` and
            // `startX` values.
            if (this.currentPageIndex == 0 && getPageFragment(0) != null) {
                Fragment fragment = getPageFragment2(1);
                if (fragment != null && fragment instanceof PageFragment) {
                    EditorFragment edgePage = getPageFragment(0);
                    PageFragment pageFragment = (PageFragment) fragment;
                    edgePage.layoutPageSize(pageFragment.downX, pageFragment.startX);
                }
            }
            if (this.currentPageIndex == this.pagerAdapter.fragmentList.size() - 1 && getPageFragment(this.pagerAdapter.fragmentList.size() - 1) != null) {
                Fragment fragment = getPageFragment2(this.pagerAdapter.fragmentList.size() - 2);
                if (fragment != null && fragment instanceof PageFragment) {
                    EditorFragment edgePage = getPageFragment(this.pagerAdapter.fragmentList.size() - 1);
                    PageFragment pageFragment = (PageFragment) fragment;
                    edgePage.layoutPageSize(pageFragment.downX, pageFragment.startX);
                }
            }
            PW_ZoomLayout zoomLayout = getZoomLayout();
            EditorPagerAdapter adapter = this.pagerAdapter;
            if (adapter != null) {
                int current = this.currentPageIndex;
                if (current != 0 && current != adapter.fragmentList.size() - 1) {
                    isMiddlePage = 1;
                }
            } else {
                isMiddlePage = 1;
            }
            // The zoom layout action is posted only for middle pages, so it runs after the current
            // layout pass and never while an edge page is shown.
            if (zoomLayout != null && hasPageFragment() && isMiddlePage != 0) {
                zoomLayout.post(new LayoutAction(this, zoomLayout, 3));
            }
        }
    }

    public final void enableStickerHandling() {
        if (hasPageFragment()) {
            PageFragment pageFrameToApplyTemplate = (PageFragment) getEditorFragment();
            // Turns handling on first, then reselects the sticker already being handled, but only
            // when it is editable.
            pageFrameToApplyTemplate.isStickerHandlingEnabled = true;
            PW_StickerView stickerView = pageFrameToApplyTemplate.stickerView;
            if (stickerView != null) {
                StickerView handlingView = stickerView.getHandlingView();
                if (handlingView instanceof EditableStickerItem) {
                    pageFrameToApplyTemplate.selectSticker(1, handlingView);
                }
            }
        }
    }

    /**
     * Created on first use from `hostActivity` and reused afterwards.
     */
    public final ReminderRepository getTemplateManager() {
        if (this.reminderRepository == null) {
            this.reminderRepository = new ReminderRepository(this.hostActivity);
        }
        return this.reminderRepository;
    }

    public final void refreshEditorView() {
        if (AppUtils2.isContextAlive(this.baseActivity)) {
            View anchor = this.anchorView2;
            if (anchor != null) {
                // Posting on the anchor view defers the selection work to the UI queue. With no
                // anchor or a dead activity, nothing happens.
                anchor.post(new DelayedSelectionRunnable(this, 4));
            }
        }
    }

    public final void removeUploadedFile(Object obj) {
        // Assumes `journalData` is non-null. The map is keyed by file name, so each sticker type
        // gives the last path segment of its image, SVG or PDF path, and that key is removed.
        LinkedHashMap<String, String> mapOfCurrUploadedFile = this.journalData.getMapOfCurrUploadedFile();
        String prefixUrl = PlannerDesignUtils.prefixUrl;
        ProfileCodec.describe(obj);
        Objects.toString(mapOfCurrUploadedFile);
        if (mapOfCurrUploadedFile != null) {
            String file = null;
            if (obj instanceof StickerJson) {
                String stickerImage = ((StickerJson) obj).getStickerImage();
                if (stickerImage != null) {
                    file = AppUtils2.extractFileName(stickerImage);
                }
                mapOfCurrUploadedFile.remove(file);
            } else if (obj instanceof SvgSticker) {
                String stickerImage = ((SvgSticker) obj).getStickerImage();
                if (stickerImage != null) {
                    file = AppUtils2.extractFileName(stickerImage);
                }
                mapOfCurrUploadedFile.remove(file);
            } else if (obj instanceof PlannerSticker) {
                String svgUrl = ((PlannerSticker) obj).getSvgUrl();
                if (svgUrl != null) {
                    file = AppUtils2.extractFileName(svgUrl);
                }
                mapOfCurrUploadedFile.remove(file);
            } else if (obj instanceof PdfJson) {
                String pdfFile = ((PdfJson) obj).getPdfFile();
                if (pdfFile != null) {
                    file = AppUtils2.extractFileName(pdfFile);
                }
                mapOfCurrUploadedFile.remove(file);
            } else {
                obj.toString();
            }
            mapOfCurrUploadedFile.toString();
        }
    }

    /**
     * Gates every cast of `getEditorFragment()` to `PageFragment` in this class; a null fragment
     * also gives false.
     */
    public final boolean hasPageFragment() {
        return getEditorFragment() != null && getEditorFragment() instanceof PageFragment;
    }

    /** Whether the current editor fragment is a PageFragment (the pager's page); gates the casts to it. */
    public final boolean isEditorReady() {
        return getEditorFragment() instanceof PageFragment;
    }

    /**
     * Exports one adapter position per call and keeps its place in `renderedPageIndex`. A null
     * document or an empty adapter only hides the progress bar.
     */
    public final void renderPdfPage(PdfDocument pdfDocument) {
        if (pdfDocument != null) {
            EditorPagerAdapter adapter = this.pagerAdapter;
            if (adapter != null) {
                if (adapter.fragmentList.size() > 0) {
                    int last = this.pagerAdapter.fragmentList.size() - 1;
                    int pageIndex = this.renderedPageIndex;
                    if (pageIndex < last) {
                        // Position 0 is the leading edge page, so the cursor is moved to 1 before
                        // the first real page is exported.
                        if (pageIndex == 0) {
                            this.renderedPageIndex = pageIndex + 1;
                        }
                        PageFragment pageFragmentByTemplate = (PageFragment) this.pagerAdapter.getFragmentAt(this.renderedPageIndex);
                        // Only a fragment in preview mode is exported: the cursor moves on and
                        // `PdfExportTask` is run on the UI thread for that fragment.
                        if (pageFragmentByTemplate.isPreviewMode) {
                            this.renderedPageIndex++;
                            try {
                                if (AppUtils2.isContextAlive(this.hostActivity)) {
                                    this.hostActivity.runOnUiThread(new PdfExportTask(this, pageFragmentByTemplate, pdfDocument, 2));
                                }
                            } catch (Throwable th) {
                                th.getLocalizedMessage();
                            }
                        } else if (this.journalType == 2 || this.previewModeEnabled) {
                            int current = this.renderedPageIndex;
                            if (current == 1) {
                                this.renderedPageIndex = current - 1;
                            }
                        }
                    } else {
                        // Once the cursor reaches the last position, the page before it is
                        // exported through `AppTaskRunnable`. With 5 items this happens when the
                        // cursor reaches 4, so position 3 is handled.
                        PageFragment pageFragmentByTemplate2 = (PageFragment) this.pagerAdapter.getFragmentAt(pageIndex - 1);
                        try {
                            if (AppUtils2.isContextAlive(this.hostActivity)) {
                                this.hostActivity.runOnUiThread(new AppTaskRunnable(pageFragmentByTemplate2, pdfDocument));
                                return;
                            }
                        } catch (Throwable th2) {
                            // Failures while posting are swallowed, and the progress bar is left
                            // as it is.
                            th2.getLocalizedMessage();
                        }
                    }
                    return;
                }
                hideDefaultProgressBar();
                return;
            }
        }
        hideDefaultProgressBar();
    }

    /*
     * Runs a multi-page planner editor shown in a ViewPager2. It forwards text-formatting actions to
     * the page fragment currently on screen and renders unsaved pages into bitmap snapshots. It also
     * gathers each page's template into a re-edit record for saving. processPages moves a shared
     * cursor, currentPageIndex2, forward one fragment per call. Once the cursor reaches the last
     * index, it builds a MultiPageJsonList from journalData and this fragment's cover, template and
     * lock fields, then queues it for auto-save. Export and print requests branch on exportType and
     * hasEdits and post their work to the host activity's UI thread. finishWithResult hands the page
     * position and re-edit id back to the calling activity.
     */
    /**
     * Implementing the toolbar, page, editor and export listener interfaces lets every callback land
     * on this one object. The text-formatting callbacks below act only when hasPageFragment() reports
     * an active PageFragment, and are ignored otherwise.
     */
    public int lastPagePosition;
    public String category;
    public String categoryType;
    public MultiPageJsonList reEditData;
    public String yearFormat;
    public EditorCallback currentPageDesign;

    public final DynamicDataListener dataListener;

    public int lastPageOffset;
    public final DynamicDataListener pageDataListener;
    public final ArrayList dirtyPages;

    /**
     * Handles one page per call. While the cursor is below the last fragment index, it either
     * renders the page to a snapshot or copies cover data into the page's template and calls
     * itself again. Once the cursor reaches size minus one, it builds the re-edit record instead.
     */
    public final void processPages() {
        // With no adapter or pager there is nothing to walk, so the only step is dismissing the
        // progress bar. An empty fragment list is treated the same way below.
        if (pagerAdapter == null || pager == null) {
            hideDefaultProgressBar();
            return;
        }

        if (pagerAdapter.fragmentList.size() <= 0) {
            hideDefaultProgressBar();
            return;
        }

        // Example with four fragments: the last index is 3, so the per-page branch runs while the
        // cursor is 0, 1 or 2, and a cursor of 3 goes to the record-building branch.
        if (currentPageIndex2 < pagerAdapter.fragmentList.size() - 1) {
            // If it's the first call, increment index
            if (currentPageIndex2 == 0) {
                // Only the first call moves the cursor from 0 to 1, so this loop starts fetching
                // at fragment 1 and never fetches fragment 0.
                currentPageIndex2++;
            }

            int idx = currentPageIndex2;
            PageFragment editorFragment = (PageFragment) pagerAdapter.getFragmentAt(idx);
            // The cursor moves before the page is handled, so a recursive call below already sees
            // the next index. On the first call, fragment 1 is fetched and the cursor ends at 2.
            currentPageIndex2++;

            // When the fragment exists, the journal template at cursor minus two is stored in its
            // arguments under "json_obj". On the first call that is entry 0. The size and null
            // checks keep that get inside the list.
            if (editorFragment != null) {
                // Update JSON object if available
                if (journalData != null && journalData.getJsonListObjArrayList() != null
                        && !journalData.getJsonListObjArrayList().isEmpty()
                        && journalData.getJsonListObjArrayList().size() > currentPageIndex2 - 2
                        && journalData.getJsonListObjArrayList().get(currentPageIndex2 - 2) != null) {

                    if (editorFragment.getArguments() != null) {
                        editorFragment.getArguments().putParcelable(
                                "json_obj",
                                (Parcelable) journalData.getJsonListObjArrayList().get(currentPageIndex2 - 2)
                        );
                    }
                }
                // Holds the cursor value after the increment. saveBitmapAsync receives it so the
                // snapshot can be matched to its page later.
                int savedIndex = currentPageIndex2;

                // currentData is loaded from the "json_obj" argument only when it is still unset,
                // so data already held by the fragment is kept.
                if (editorFragment.currentData == null) {
                    Bundle bundle = editorFragment.getArguments();
                    if (bundle != null) {
                        editorFragment.currentData = (PageTemplate) bundle.getParcelable("json_obj");
                    }
                }

                PageTemplate pageTemplate = editorFragment.currentData;

                // Only pages whose edit is not yet marked saved, and whose zoom and card views
                // exist, are rendered. Every other page takes the else branch, which copies the
                // cover data and moves on at once.
                if (pageTemplate != null && !pageTemplate.getIsEditSaved()
                        && editorFragment.zoomLayout != null && editorFragment.cardView != null) {
                    if (editorFragment.previewImage != null) {
                        editorFragment.previewImage.setVisibility(8); // hide preview image
                    }
                    editorFragment.reset();
                    editorFragment.resetEditor();

                    try {
                        if (editorFragment.zoomLayout != null && editorFragment.cardView != null) {
                            PageTemplate cd = editorFragment.currentData;
                            // Bitmap.createBitmap throws when a dimension is zero, so a template
                            // without a positive size skips drawing and only hides the progress
                            // bar.
                            if (cd != null && cd.getWidth() > 0 && cd.getHeight() > 0) {
                                editorFragment.bringStickersToFront();

                                View cardView = editorFragment.cardView;
                                Canvas canvas = new Canvas();

                                // The bitmap has the template's own pixel size at 4 bytes per
                                // pixel. For example, a 1000 by 1400 template needs about 5.6 MB.
                                editorFragment.eraserBitmap = Bitmap.createBitmap(
                                        (int) (1 * editorFragment.currentData.getWidth()),
                                        (int) (1 * editorFragment.currentData.getHeight()),
                                        Bitmap.Config.ARGB_8888
                                );
                                canvas.setBitmap(editorFragment.eraserBitmap);

                                // The scale maps the on-screen card onto the template-sized
                                // bitmap. For example, a template 1000 wide drawn from a card 500
                                // px wide scales by 2.
                                canvas.scale(
                                        editorFragment.currentData.getWidth() / cardView.getWidth() * 1f,
                                        editorFragment.currentData.getHeight() / cardView.getHeight() * 1f
                                );
                                // resetEditor above put the planner fields' edit highlight behind
                                // them; the picture, and the page while the save runs, show the
                                // page as it was before Save, without it.
                                editorFragment.clearFieldHighlights();
                                cardView.draw(canvas);

                                // This branch gives the snapshot to saveBitmapAsync; once it is saved,
                                // collectDrawnPage collects the page and calls processPages again.
                                editorFragment.saveBitmapAsync(editorFragment.eraserBitmap, savedIndex);
                                editorFragment.setProgressVisible(false);
                                if (editorFragment.previewImage != null) {
                                    editorFragment.previewImage.setVisibility(0); // show preview image
                                }
                            } else {
                                editorFragment.hideDefaultProgressBar();
                            }
                        } else {
                            editorFragment.hideDefaultProgressBar();
                        }

                    } catch (Throwable th) {
                        editorFragment.hideDefaultProgressBar();
                        if (editorFragment.previewImage != null) {
                            editorFragment.previewImage.setVisibility(0); // show preview image
                        }
                        editorFragment.setProgressVisible(false);
                        th.printStackTrace();
                    }
                } else {
                    // listener is the editor that owns the fragment, and its collection and cursor
                    // are the ones that advance. Each already-saved page adds one nested call, so
                    // the stack depth grows with the number of consecutive saved pages.
                    PlannerEditorFragment plannerEditorFragment = editorFragment.listener;

                    if (plannerEditorFragment != null && editorFragment.currentData != null && plannerEditorFragment.jsonObjList != null) {
                        editorFragment.currentData.setCoverImg(plannerEditorFragment.coverImage);
                        editorFragment.currentData.setCoverColor(plannerEditorFragment.coverColor);
                        editorFragment.currentData.setTemplateName(plannerEditorFragment.templateName);
                        plannerEditorFragment.jsonObjList.add(editorFragment.currentData);
                        plannerEditorFragment.processPages();
                    }
                }

            } else {
                // When the pager has no fragment instance at that index, the template is read
                // straight from journalData at cursor minus two. It is then tagged and collected
                // the same way before the next step.
                if (journalData != null && journalData.getJsonListObjArrayList() != null
                        && !journalData.getJsonListObjArrayList().isEmpty()
                        && journalData.getJsonListObjArrayList().size() > currentPageIndex2 - 2
                        && journalData.getJsonListObjArrayList().get(currentPageIndex2 - 2) != null) {

                    PageTemplate pageTemplate = journalData.getJsonListObjArrayList().get(currentPageIndex2 - 2);

                    if (jsonObjList != null && pageTemplate != null) {
                        pageTemplate.setCoverImg(coverImage);
                        pageTemplate.setCoverColor(coverColor);
                        pageTemplate.setTemplateName(templateName);
                        jsonObjList.add(pageTemplate);
                        processPages();
                    }
                }
            }

        } else {
            // When no template was collected, nothing is built or queued.
            // The record takes a copy of the collected pages: the auto-save worker stores it later,
            // on its own thread, and the next Save or the More menu empties jsonObjList
            // (onSaveAction), which would have stored the planner with no pages.
            if (jsonObjList != null && !jsonObjList.isEmpty()) {
                reEditData = new MultiPageJsonList();
                reEditData.setReEdit_Id(reEditId);
                reEditData.setTemplateLocked(isTemplateLocked);
                reEditData.setJsonListObjArrayList(new ArrayList<>(jsonObjList));
                reEditData.setDefaultJloList(journalData.getDefaultJloList());

                // The record is marked offline and set to suppress the last-edit dialog. The
                // remaining fields are carried over from journalData, apart from the cover,
                // template, lock and zoom values held by this editor.
                reEditData.setIsOffline(1);
                reEditData.setShowLastEditDialog(false);
                reEditData.setJournalType(journalType);
                reEditData.setCoverImg(coverImage);
                reEditData.setCoverColor(coverColor);
                reEditData.setTemplateName(templateName);
                reEditData.setFitToPageZoom(fitToPageZoom);

                reEditData.setDesignId(journalData.getDesignId());
                reEditData.setUserImages(journalData.getUserImages());
                reEditData.setOldCardUserImages(journalData.getOldCardUserImages());
                reEditData.setMapOfCurrUploadedFile(journalData.getMapOfCurrUploadedFile());

                reEditData.setUniqueID(journalData.getUniqueID());
                reEditData.setFolderLinkId(journalData.getFolderLinkId());
                reEditData.setExportedPdfFile(journalData.getExportedPdfFile());
                reEditData.setDownloadDate(journalData.getDownloadDate());

                reEditData.setYearStartDate(journalData.getYearStartDate());
                reEditData.setYearEndDate(journalData.getYearEndDate());
                reEditData.setRootDec(journalData.getRootDec());

                // For example, if activeTemplateName is -1 and the journal's active template is 3,
                // the record stores 3. Any other value here replaces the journal's value.
                Integer activeTemplate = activeTemplateName.intValue() == -1 ? journalData.getTemplateNameActive() : activeTemplateName;
                reEditData.setTemplateNameActive(activeTemplate);

                reEditData.setIsOwner(journalData.getIsOwner());
                reEditData.setUser_uuid(journalData.getUser_uuid());

                // make sure planner id is not null and not empty
                String plannerId = journalData.getPlanner_id_string();
                if (plannerId == null || plannerId.isEmpty()) {
                    // A random type-4 UUID string is used, so the record always has an id before
                    // it is queued.
                    plannerId = UUID.randomUUID().toString();
                }

                reEditData.setPlanner_id_string(plannerId);

                reEditData.getReEdit_Id();
                reEditData.getDesignId();
                reEditData.getUniqueID();

                // The record is queued under reEditId, which can still be -1 if it was never
                // resolved.
                enqueueAutoSaveAndSync(reEditId, reEditData);
            }
        }
    }

    /**
     * A page the save walk drew (processPages) has its picture saved (saveBitmapAsync,
     * PreviewResultConsumer kind 2): the page, now holding its new picture, is collected as the
     * walk collects a page already saved, and the walk goes on to the next page.
     */
    public final void collectDrawnPage(PageFragment page) {
        page.currentData.setCoverImg(coverImage);
        page.currentData.setCoverColor(coverColor);
        page.currentData.setTemplateName(templateName);
        jsonObjList.add(page.currentData);
        processPages();
    }

    /**
     * Maps the active page's text gravity to a mode. Top-center gives 2 and top-end gives 3.
     * Top-start gives 4 only when inter-word justification is on. Everything else, including plain
     * left alignment, any gravity with extra flags, or no edit text, gives 1.
     */
    public final int getTextAlignMode() {
        int mode = 1;
        if (((PageFragment) getEditorFragment()).editText != null) {
            int gravity = ((PageFragment) getEditorFragment()).editText.getGravity();

            if (gravity == (Gravity.TOP | Gravity.CENTER_HORIZONTAL)) {
                mode = 2;
            } else if (gravity == (Gravity.TOP | Gravity.START)) {
                // left aligned text that is also justified
                if (((PageFragment) getEditorFragment()).editText.getJustificationMode() == 1) {
                    mode = 4;
                }
            } else if (gravity == (Gravity.TOP | Gravity.END)) {
                mode = 3;
            }
        }
        return mode;
    }

    /**
     * Resolves reEditId from MultiPageSession if it is still -1. It posts a data-changed
     * notification only when that id exists as a row in BusinessCardContentProvider.
     */
    public final void clearReEditCache() {
        RowExistenceChecker dbHelper = contentProviderHelper;
        if (dbHelper != null) {
            if (reEditId == -1) {
                reEditId = MultiPageSession.getInstance().getReEditId();
            }
            int reEdit = reEditId;

            if (reEdit != -1 && dbHelper.rowExists(BusinessCardContentProvider.CONTENT_URI, (long) reEdit)) {
                Analytics2.getDefaultInstance().notifyDataChanged(null);
            }
        }
    }

    /**
     * Returns null for a position outside the fragment list, or when the fragment there is not a
     * PageFragment.
     */
    public final PW_ZoomLayout getZoomLayoutAt(int pos) {
        if (pagerAdapter != null && pagerAdapter.fragmentList.size() > pos && pos >= 0) {
            Fragment activeFragment2 = pagerAdapter.getFragmentAt(pos);
            if (activeFragment2 instanceof PageFragment) {
                return ((PageFragment) activeFragment2).zoomLayout;
            }
        }
        return null;
    }

    public final void onBoldClick() {
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).onBoldClick();
        }
    }

    /**
     * Emptying jsonObjList first makes the next processPages pass collect pages from scratch. The
     * edit flag is copied into both this editor and the active page.
     */
    public final void setExportState(int state, boolean hasChange) {
        ArrayList list = jsonObjList;
        if (list != null) {
            list.clear();
        }
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).hasChanged2 = hasChange;
        }

        this.hasEdits = hasChange;

        // State 1 asks for storage permission only when there are no changes. States 2 and 3
        // always ask. For example, state 1 with changes only updates the flags.
        if (!hasChange && state == 1) {
            this.hasPreviousPage = false;
            requestStoragePermission(false);
        }

        if (state == 3) {
            this.hasPreviousPage = false;
            requestStoragePermission(false);
        }

        if (state == 2) {
            this.hasPreviousPage = false;
            requestStoragePermission(false);
        }
    }

    /**
     * Returns the vertical gap between the page container and the zoomed card. For example, a
     * container 1200 tall and a card 1000 tall at an average zoom of 1.1 gives |1200 - 1100| =
     * 100. It falls back to 2 when the adapter, pager or page views are missing.
     */
    public final int getPageOffset(PW_ZoomLayout pW_ZoomLayout) {
        ViewPager2 viewPager;
        EditorPagerAdapter pagerAdapter = this.pagerAdapter;
        if (pagerAdapter == null || (viewPager = this.pager) == null) {
            return 2;
        }
        Fragment fragment = pagerAdapter.getFragmentAt(viewPager.getCurrentItem());
        if (fragment instanceof PageFragment) {
            PageFragment plannerPageFragment = (PageFragment) fragment;
            View view = plannerPageFragment.containerLayout;
            if (view == null || plannerPageFragment.cardView == null) {
                return 2;
            }
            return Math.round(Math.abs(view.getHeight() - (plannerPageFragment.cardView.getHeight() * pW_ZoomLayout.getAvgZoom())));
        }
        return 2;
    }

    /**
     * Posts a PdfExportTask in mode 1 for the current page, but only when that page reports
     * isReady. Without a PageFragment at currentPageIndex, or with an empty adapter, it only hides
     * the progress bar.
     */
    public final void exportCurrentPage(PdfDocument document) {
        if (pagerAdapter != null && pagerAdapter.fragmentList.size() > 0) {
            if (getPageFragment2(currentPageIndex) instanceof PageFragment) {
                PageFragment plannerPageFragment = (PageFragment) pagerAdapter.getFragmentAt(currentPageIndex);
                if (plannerPageFragment.isReady) {
                    try {
                        if (AppUtils2.isContextAlive(hostActivity)) {
                            hostActivity.runOnUiThread(new PdfExportTask(this, plannerPageFragment, document, 1));
                        }
                    } catch (Throwable th) {
                        th.getLocalizedMessage();
                    }
                }
                return;
            }
            hideDefaultProgressBar();
            return;
        }
        hideDefaultProgressBar();
    }

    /**
     * With edits, types 2 and 3 render through renderPdfPage and type 1 does nothing. Without
     * edits, delayed selects which mode the export runnables get. When delayed is false, the
     * current page must report isReady (mode 1). When delayed is true, that check is skipped (mode
     * 0).
     */
    public final void saveOrExport(boolean delayed) {
        if (hasEdits) {
            int exportType = this.exportType;
            if (exportType == 2 || exportType == 3) {
                if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                    showDefaultProgressBarWithoutHide(getString(R.string.saving_to_pdf));
                    renderPdfPage(new PdfDocument());
                    logExportSuccess();
                    return;
                }
                return;
            }
            return;
        }

        int exportType2 = this.exportType;
        if (exportType2 != 1) {
            if (exportType2 == 2 || exportType2 == 3) {
                // The immediate PDF path reuses exportCurrentPage, which adds the isReady check.
                if (!delayed) {
                    if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                        showDefaultProgressBarWithoutHide(getString(R.string.saving_to_pdf));
                        PdfDocument pdfDocument = new PdfDocument();
                        try {
                            exportCurrentPage(pdfDocument);
                            logExportSuccess();
                            return;
                        } finally {
                            pdfDocument.close();
                        }
                    }
                    return;
                }
                // The delayed PDF path posts PdfExportTask in mode 0 directly, without checking
                // whether the page is ready.
                if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                    showDefaultProgressBarWithoutHide(getString(R.string.saving_to_pdf));
                    PdfDocument pdfDocument2 = new PdfDocument();
                    if (pagerAdapter != null) {
                        if (pagerAdapter.fragmentList.size() > 0) {
                            if (getPageFragment2(currentPageIndex) instanceof PageFragment) {
                                PageFragment plannerPageFragment = (PageFragment) pagerAdapter.getFragmentAt(currentPageIndex);
                                try {
                                    if (AppUtils2.isContextAlive(hostActivity)) {
                                        hostActivity.runOnUiThread(new PdfExportTask(this, plannerPageFragment, pdfDocument2, 0));
                                    }
                                } catch (Throwable th) {
                                    th.getLocalizedMessage();
                                }
                            } else {
                                hideDefaultProgressBar();
                            }
                        } else {
                            hideDefaultProgressBar();
                        }
                    } else {
                        hideDefaultProgressBar();
                    }
                    logExportSuccess();
                    return;
                }
                return;
            }
            return;
        }
        // Type 1 saves to the gallery. The immediate variant posts GalleryRunnable in mode 1 only
        // for a ready page, while the delayed variant below posts mode 0 without that check.
        if (!delayed) {
            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                showDefaultProgressBarWithoutHide(getString(R.string.save_design_to_gallery));
                pagerAdapter.fragmentList.size();
                if (pagerAdapter != null) {
                    if (pagerAdapter.fragmentList.size() > 0) {
                        if (getPageFragment2(currentPageIndex) instanceof PageFragment) {
                            PageFragment fragment2 = (PageFragment) pagerAdapter.getFragmentAt(currentPageIndex);
                            if (fragment2.isReady) {
                                try {
                                    if (AppUtils2.isContextAlive(hostActivity)) {
                                        hostActivity.runOnUiThread(new GalleryRunnable(this, fragment2, 1));
                                    }
                                } catch (Throwable th) {
                                    th.getLocalizedMessage();
                                }
                            }
                        } else {
                            hideDefaultProgressBar();
                        }
                    } else {
                        hideDefaultProgressBar();
                    }
                }
                logExportSuccess();
            }
        } else if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            showDefaultProgressBarWithoutHide(getString(R.string.save_design_to_gallery));
            pagerAdapter.fragmentList.size();
            if (pagerAdapter != null) {
                if (pagerAdapter.fragmentList.size() > 0) {
                    if (getPageFragment2(currentPageIndex) instanceof PageFragment) {
                        PageFragment fragment3 = (PageFragment) pagerAdapter.getFragmentAt(currentPageIndex);


                        try {
                            if (AppUtils2.isContextAlive(hostActivity)) {
                                hostActivity.runOnUiThread(new GalleryRunnable(this, fragment3, 0));
                            }
                        } catch (Throwable th) {
                            th.getLocalizedMessage();
                        }
                    } else {
                        hideDefaultProgressBar();
                    }
                } else {
                    hideDefaultProgressBar();
                }
            }
            logExportSuccess();
        }
    }

    public final void onItalicClick() {
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).onItalicClick();
        }
    }

    public final void onUnderlineClick() {
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).onUnderlineClick();
        }
    }

    /**
     * When reEditId is -1, the journal's id comes from MultiPageSession instead. The flag z goes
     * into the SaveCallback that DesignRequests calls once saving ends.
     */
    public final void saveCurrentData(boolean z) {
        if (journalData != null) {
            journalData.setReEdit_Id(reEditId);
            if (reEditId == -1) {
                int id = MultiPageSession.getInstance().getReEditId();

                journalData.setReEdit_Id(id);
                journalData.getReEdit_Id();
            }

            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                showDefaultProgressBarWithoutHide(getString(R.string.save_planner));
            }

            DesignRequests.uploadDesignOrQueue(hostActivity, journalData, new SaveCallback(this, z));
        }
    }

    /**
     * When the fragment is still attached to a live activity, this finishes with a result.
     * Otherwise it only hides the progress bar.
     */
    public final void onSaveFinished() {
        Thread.currentThread().getStackTrace()[3].getMethodName();

        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            finishWithResult();
        } else {
            hideDefaultProgressBar();
        }
    }

    /**
     * On the first call, shows the co-plan dialog and stores a flag so it never appears again. On
     * later calls, if the reminder icon is visible and the reminder-dialog preference is on
     * (default true), the active page collects reminders before saving. Otherwise saving starts
     * directly in save mode 2.
     */
    public final void showCoPlanDialog(boolean onlySave) {
        if (!AppPreferences.getInstance().preferences.getBoolean("is_co_plan_dialog", false)) {
            ProxyRetentionCallback callback = new ProxyRetentionCallback(this, onlySave);
            try {
                FragmentActivity activity = requireActivity();
                if (!AppUtils2.isContextAlive(activity)) {
                    return;
                }

                View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_editor_co_plan, null);

                CardView cardView = dialogLayout.findViewById(R.id.cardSetRemindersDialog);
                ImageView closeButton = dialogLayout.findViewById(R.id.imgCloseSetRemindersDialog);

                Dialog dialog = new androidx.activity.ComponentDialog(activity, 0);
                dialog.setContentView(dialogLayout);

                if (dialog.getWindow() != null) {
                    dialog.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                }

                // The shown flag is written before the dialog is displayed, so a failure
                // afterwards still keeps the dialog from coming back.
                AppPreferences preferences = AppPreferences.getInstance();
                ((SharedPreferences.Editor) preferences.editor).putBoolean("is_co_plan_dialog", true);
                ((SharedPreferences.Editor) preferences.editor).apply();
                Analytics2.getDefaultInstance().logAnalyticsEvent(null, "co_plan_dialog_open");
                dialog.show();

                if (dialog.getWindow() != null) {
                    // A transparent background leaves only the inflated card visible around the
                    // dialog content.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                }
                // Touches outside do not close the dialog, so it is left through the close button,
                // the card or its dismiss handling. The close button and the dismiss handling
                // share the same ProxyRetentionCallback.
                dialog.setCanceledOnTouchOutside(false);

                // Close button
                if (closeButton != null) {
                    closeButton.setOnClickListener(new ActionClickListener(dialog, 14, callback, false));
                }

                // Card click
                if (cardView != null) {
                    cardView.setOnClickListener(new CoPlanDialogClickListener(this, dialog, 0));
                }

                DialogDismissUtils.dismissDialog(dialog, new ActionRunnable(10, dialog, callback));

            } catch (Throwable th) {
                th.printStackTrace();
            }
        } else {
            // A visibility of 0 is View.VISIBLE.
            if (loadingGif != null && loadingGif.getVisibility() == 0 &&
                    AppPreferences.getInstance().preferences.getBoolean("is_reminder_dialog_should_show", true)) {

                if (hasPageFragment()) {
                    ((PageFragment) getEditorFragment()).collectReminders(new SaveCallback(this, onlySave));
                }

            } else {
                saveMode = 2;
                onSaveAction(onlySave);
            }
        }
    }

    /**
     * Anchors the success snackbar to the add-element button, then offers the rating dialog. Both
     * happen only while the fragment is attached to a live activity.
     */
    public final void showSaveSuccess() {
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            ImageView view = addElementTabButton;
            String msg = getString(R.string.save_successfully);

            AppUtils2.showSnackbarOnUi(hostActivity, view, msg);
            AppUtils2.showRatingDialog(getActivity());
        }
    }

    public final PW_ZoomLayout getZoomLayout() {
        if (hasPageFragment()) {
            PageFragment fragment = (PageFragment) getEditorFragment();
            return fragment.zoomLayout;
        }
        return null;
    }
    /**
     * A date outside the range from isWithinRange gives an error toast and stops there. A valid
     * date starts a delayed load of the "ob_daily" page at pageInfo's index, passing -1 and the
     * month's day list.
     */
    public final void openDailyPage(String name, long date, PageBookmark pageInfo) {
        int pageIndex = pageInfo.pageIndex;
        ArrayList<Integer> daysOfMonth = pageInfo.pageList;
        CalendarUtils.formatDate(date);

        boolean isValid = isWithinRange(date);

        if (!isValid) {
            CalendarUtils.formatDate(date);
            AppUtils2.showErrorToast(hostActivity,"Date outside valid range");
            return;
        }

        startDelayedLoad(pageIndex, -1, date, "ob_daily", name, daysOfMonth);
    }

    /** Whether date lies in the planner's year range, both ends included (as openWeeklyPage checks). */
    public final boolean isWithinRange(long date) {
        return date >= yearStartMillis && date <= yearEndMillis;
    }

    public final void onTextColorChange(int i) {
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).onTextColorChange(i);
        }
    }

    /**
     * There are three icon states. A pro user with a reminder gets the unpadded set icon. A
     * non-pro user with a reminder gets the enable icon with 5 dp padding. No reminder gives the
     * disable icon with 5 dp padding.
     */
    public final void updateReminderIcon(boolean reminderSet, boolean proUser) {
        if (loadingGif != null) {
            isReminderSet = !reminderSet;

            if (reminderSet) {
                if (proUser) {
                    loadingGif.setPadding(0, 0, 0, 0);
                    loadingGif.setImageResource(R.drawable.editor_nav_set_reminder);
                } else {
                    loadingGif.setPadding(DensityUtils.dpToPx(5f), DensityUtils.dpToPx(5f), DensityUtils.dpToPx(5f), DensityUtils.dpToPx(5f));
                    loadingGif.setImageResource(R.drawable.editor_nav_set_reminder_enable);
                }
            } else {
                loadingGif.setPadding(DensityUtils.dpToPx(5f), DensityUtils.dpToPx(5f), DensityUtils.dpToPx(5f), DensityUtils.dpToPx(5f));
                loadingGif.setImageResource(R.drawable.editor_nav_set_reminder_disable);
            }
        }
    }

    /**
     * Resets the rendered page count and fires pageListener first. Type 2 then shares the file at
     * designId, and type 3 prints it, but only once the file is confirmed to exist.
     */
    public final void onPrintRequested() {
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            renderedPageIndex = 0;
            hideDefaultProgressBar();

            Callback2 cb = pageListener;
            if (cb != null) {
                cb.invoke();
            }

            int type = exportType;
            if (type == 2) {
                if (AppUtils2.isContextAlive(hostActivity) && isAdded() &&
                        designId != null && !designId.isEmpty()) {

                    AppUtils2.shareImage(hostActivity, designId);
                }
            } else if (type == 3 && AppUtils2.isContextAlive(hostActivity) &&
                    designId != null && !designId.isEmpty()) {

                boolean fileExists = designId.startsWith("content://")
                        ? FileUtils.contentUriExists(hostActivity, Uri.parse(designId))
                        : FileUtils.fileExists(designId);

                if (fileExists) {
                    try {
                        PrintManager printManager = (PrintManager) hostActivity.
                                getSystemService(Context.PRINT_SERVICE);

                        JournalPrintAdapter adapter = new JournalPrintAdapter(
                                hostActivity,
                                designId
                        );

                        PrintAttributes.Builder builder = new PrintAttributes.Builder();

                        // The print media size matches the screen orientation, with no fixed paper
                        // dimensions.
                        if (EdgeToEdgeHelper.isLandscape) {
                            builder.setMediaSize(PrintAttributes.MediaSize.UNKNOWN_LANDSCAPE);
                        } else {
                            builder.setMediaSize(PrintAttributes.MediaSize.UNKNOWN_PORTRAIT);
                        }

                        printManager.print("Document", adapter, builder.build());
                        // The printing flag is set only after print() returns without throwing.
                        EdgeToEdgeHelper.isPrinting = true;

                    } catch (Exception e) {
                        e.toString();
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    /**
     * Returns RESULT_OK (-1) with the page position passed as a string one below currentPageIndex,
     * along with the re-edit id. For example, a currentPageIndex of 3 is sent as "2". The cursor
     * is reset before the activity finishes.
     */
    public final void finishWithResult() {
        hideDefaultProgressBar();

        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            AppUtils2.updateWidgets(hostActivity);

            currentPageIndex2 = 0;
            Intent data = hostActivity.getIntent();
            data.putExtra("currentPagerPosition", String.valueOf(currentPageIndex - 1));
            data.putExtra("re_edit_id", reEditId);

            hostActivity.setResult(-1, data);
            hostActivity.finish();
        }
    }

    /*
     * Runs the editor screen for a multi-page journal. It owns a ViewPager2 whose adapter holds one
     * PageFragment per page, with page i at pager position i + 1. The three add methods check the
     * position and build a PageFragment from a Bundle of the editor's shared fields. They then insert
     * the template into pageList, push that list back into journalData and add the fragment to the
     * adapter. Last, they post a runnable on the pager, which runs only after the current layout pass.
     * Most other methods forward a UI event to the page now shown, guarded by hasPageFragment().
     */
    /**
     * Editor screen that hosts the page ViewPager and its PageFragment instances.
     */

  /**
   * Static, so every instance shares it; animateCanvasResize does nothing while it equals
   * currentPageIndex.
   */
  public static int lastEditPosition = -1;
  public EditorSession editorSession;
  public ImageView sizePickerButton;
  /**
   * In animateCanvasResize, activePointerId and pointerCount are the width and height limits, and
   * lastPageIndex and lastScrollY are the base width and height.
   */
  public int activePointerId = 0;
  public int pointerCount = 0;
  public String isPageLoadedTag;
  public boolean isInitialized;
  public boolean isDesignLoaded;
  public final CollaborationReceiver primaryActionHandler;
  public final CollaborationReceiver secondaryActionHandler;
  /**
   * The random cover color is drawn from this list, so it must not be empty when a type 1 journal
   * is converted, because Random.nextInt(0) throws.
   */
  public final ArrayList coverColorList;
  public final EditorCallback editorTask;
  public boolean isEditorReady;

  /**
   * Moves the pager to the page whose hyperlink id or page id equals {@code linkId}.
   */
  public final void openLinkedPage(String linkId) {
    // Scans the pages in order and acts on the first one whose hyperlink id or page id equals
    // linkId; if nothing matches, the pager stays where it is. linkId must be non-null, since
    // equals is called on it.
    if (journalData != null && journalData.getJsonListObjArrayList() != null) {
      for (int i = 0; i < journalData.getJsonListObjArrayList().size(); i++) {
        String hyperlinkId = journalData.getJsonListObjArrayList().get(i).getHyperlinkId();
        String pageId = journalData.getJsonListObjArrayList().get(i).getPageId();
        if (!linkId.equals(hyperlinkId) && !linkId.equals(pageId)) {
          continue;
        }
        boolean keepZoom;
        // keepZoom is handed to the target page; it is false whenever no page fragment is showing.
        if (hasPageFragment()) {
          PageFragment current = (PageFragment) getEditorFragment();
          PW_ZoomLayout zoomLayout = current.zoomLayout;
          // the current page sits at its average zoom, which differs from its minimum zoom
          keepZoom = zoomLayout != null && zoomLayout.getMinZoom() != current.zoomLayout.getAvgZoom()
                  && current.zoomLayout.getCurrentZoom() == current.zoomLayout.getAvgZoom();
        } else {
          keepZoom = false;
        }
        if (pager != null) {
          if (pagerAdapter != null) {
            // page i sits at pager position i + 1
            Fragment fragment = pagerAdapter.getFragmentAt(i + 1);
            if (fragment instanceof PageFragment) {
              PageFragment target = (PageFragment) fragment;
              // Both flags are set on the target fragment before the pager moves, so they are
              // already in place when that page is selected.
              target.isHighlighted = keepZoom;
              target.openedFromLink = true;
            }
          }
          // Jumps without a smooth scroll; for example, a match at i = 2 lands on position 3.
          pager.setCurrentItem(i + 1, false);
        }
        return;
      }
    }
  }

  /**
   * Inserts a new page fragment at {@code position}.
   */
  public final void insertPage(int position, PageTemplate pageTemplate) {
    // Accepts positions from 0 to pageList.size() + 1; with 5 pages, 0 through 6 pass. An empty
    // pageList rejects every position.
    if (position <  0 || pageList == null || pageList.isEmpty()
            || position >= pageList.size() + 2 || pagerAdapter == null) {
      return;
    }
    // Runs before the bundle is built, so the bundle reads the cover and type fields as they are
    // after this call.
    initNewJournalCover();

    Bundle bundle = new Bundle();
    bundle.putBoolean("is_come_from_my_design", isFromMyDesign);
    bundle.putInt("re_edit_id", reEditId);
    bundle.putInt("orientation", orientation);
    bundle.putBoolean("is_fresh_card", isFreshCard);
    // Page numbers are one-based and match the pager offset: position 0 becomes page 1.
    int newPageNumber = position + 1;
    bundle.putInt("page_number", newPageNumber);
    bundle.putInt("journal_type", journalType);
    bundle.putString("cover_img", coverImage);
    bundle.putString("template_name", templateName);
    bundle.putParcelable("json_obj", pageTemplate);

    PageFragment newFragment = new PageFragment(this, this, false);
    // pageNumber receives reEditId, while the pager slot is set separately through setPageIndex.
    newFragment.pageNumber = reEditId;
    newFragment.setArguments(bundle);
    newFragment.setPageIndex(newPageNumber);
    newFragment.listener = this;

    // Positions at or past the end are appended rather than inserted; with 5 pages, position 6
    // goes to index 5, and add(position, ...) would throw there.
    if (pageList.size() <= position) {
      pageList.add(pageTemplate);
    } else {
      pageList.add(position, pageTemplate);
    }
    // journalData then refers to the same updated list, so its page order matches pageList.
    if (journalData != null) {
      journalData.setJsonListObjArrayList(pageList);
    }

    // The fragment goes in at position + 1, which keeps adapter position = list index + 1.
    EditorPagerAdapter.insertFragment(pagerAdapter, newFragment, newPageNumber);
    // As addPageWithCallback: once the new page is ready it stores the page (exportPageImage).
    newFragment.themeConfig = new PageSelectionConsumer(this, newFragment, null, -1, pageTemplate);

    if (pager != null && pagerAdapter.fragmentList.size() > 0) { // check the adapter has data
      // Keeps one page on each side of the current one created.
      pager.setOffscreenPageLimit(1);
    }

    if (pager != null) {
      // Posted so it runs after the pager has handled the adapter change; the last argument, 1,
      // tells this path apart from insertPageFromTemplate, which passes 0.
      pager.post(new PageInsertRunnable(this, position, pageTemplate, 1));
    }

  }

  /**
   * Forwards to the current page fragment.
   */
  public final void notifyCurrentPage() {
    // The hasPageFragment() check guards the cast, so nothing happens when the shown fragment is
    // not a PageFragment.
    if (hasPageFragment()) {
      ((PageFragment) getEditorFragment()).restoreFocus();
    }
  }

  /**
   * Forwards the flag to the current page fragment.
   */
  @Override
  public final void onVisibilityChanged(boolean isVisible) {
    if (hasPageFragment()) {
      ((PageFragment) getEditorFragment()).applyUnderline(isVisible);
    }
  }

  /**
   * Inserts a new page at the given position. A journal of type 1 is first
   * turned into type 2 with a random cover color.
   */
  public final void insertPageFromTemplate(int position, PageTemplate pageTemplate) {
    // Uses the same bounds as insertPage, and also rejects a null template.
    if (position < 0 || pageTemplate == null || pageList == null || pageList.isEmpty()) {
      return;
    }
    if (position >= pageList.size() + 2 || pagerAdapter == null) {
      return;
    }

    // A type 1 journal becomes type 2. It gets a cover color picked at random from coverColorList
    // and a new template name derived from the current one.
    if (journalType == 1 && journalData != null) {
      journalData.setJournalType(2);
      journalData.getCoverColor();
      Random random = new Random();
      journalData.setCoverColor((String) coverColorList.get(random.nextInt(coverColorList.size())));
      String currentTemplateName = journalData.getTemplateName();
      TemplateSession.getInstance().generateTemplateName(currentTemplateName);
      // generatedName is read right after generateTemplateName, so the new name relies on that
      // call having set it.
      String newTemplateName = (String) TemplateSession.getInstance().generatedName;
      journalData.getTemplateName();
      journalData.setTemplateName(newTemplateName);
      journalData.getCoverImg();

      // Copies journalData's new values into the fields the bundle below reads, so the new page is
      // built with the converted cover and name.
      journalType = 2;
      coverImage = journalData.getCoverImg();
      coverColor = journalData.getCoverColor();
      templateName = journalData.getTemplateName();
      // Marks the journal as changed and clears the re-edit cache, since it now differs from what
      // was loaded.
      EdgeToEdgeHelper.hasUnsavedChanges = true;
      clearReEditCache();
    }

    pageTemplate.getPlannerJson().get(0).getPlannerDate();
    Bundle bundle = new Bundle();
    bundle.putBoolean("is_come_from_my_design", isFromMyDesign);
    bundle.putInt("re_edit_id", reEditId);
    bundle.putInt("orientation", orientation);
    bundle.putBoolean("is_fresh_card", isFreshCard);
    int pageNumber = position + 1;
    bundle.putInt("page_number", pageNumber);
    bundle.putInt("journal_type", journalType);
    bundle.putString("cover_img", coverImage);
    bundle.putString("template_name", templateName);
    bundle.putParcelable("json_obj", pageTemplate);

    PageFragment newFragment = new PageFragment(this, this, false);
    newFragment.pageNumber = reEditId;
    newFragment.setArguments(bundle);
    newFragment.setPageIndex(pageNumber);
    newFragment.listener = this;

    if (pageList.size() <= position) {
      pageList.add(pageTemplate);
    } else {
      pageList.add(position, pageTemplate);
    }
    if (journalData != null) {
      journalData.setJsonListObjArrayList(pageList);
    }

    EditorPagerAdapter.insertFragment(pagerAdapter, newFragment, pageNumber);

    if (pager != null && pagerAdapter.fragmentList.size() > 0) {
      pager.setOffscreenPageLimit(1);
    }

    if (pager != null) {
      // Unlike insertPage, this path never calls initNewJournalCover and passes 0 to the runnable.
      pager.post(new PageInsertRunnable(this, position, pageTemplate, 0));
    }

  }

  /**
   * Hides the overlay container and the panels. While the overlay is shown, it first
   * either schedules the congratulations flow or shows the save tooltip.
   */
  public final void dismissCongratulations() {
    // Does nothing at all when frameContainer is null.
    if (frameContainer != null) {
      // This check runs before the container is hidden below, because it depends on the container
      // still being VISIBLE.
      if (PlanWizApplication.hasSpenFeature && AppUtils2.isActivityValid(hostActivity)
              && !isBackPressed && frameContainer.getVisibility() == View.VISIBLE) {
        CallbackRouter dynamicDataListener = (CallbackRouter) PlannerHost.getInstance().target;

        // The congratulations flow runs only when the remote flag "planwiz_show_congratulations"
        // is "1", the unlock screen has not been shown and billing is not supported; otherwise the
        // save tooltip shows. getString must not return null here.
        if (dynamicDataListener != null
                && dynamicDataListener.getString("planwiz_show_congratulations").equals("1")
                && !AppPreferences.getInstance().isKeyEditorUnlockFullScreenShown()
                && !AppPreferences.getInstance().isBillingSupported()) {
          AppUtils2.stopPopupController();
          // Stops the popup controller first, then runs EditorCallback code 18 after 1000 ms.
          getMainHandler().postDelayed(
                  new EditorCallback(this, 18), 1000L);
        } else {
          showSaveToolTip();
        }
      }

      // The container and panels are hidden whichever branch ran above, and also when no prompt
      // ran.
      frameContainer.setVisibility(View.GONE);
      hideOptionsPanel();
      hideToolsPanel();
      hideFontSizeText();
      hideHeaderBar();

      if (hasPageFragment()) {
        ((PageFragment) getEditorFragment()).removeOverlay();
      }

      if (hasPageFragment()) {
        ((PageFragment) getEditorFragment()).applyVisibilityToTextStickers(false);
      }
    }
  }

  public final void showAddLinkDialog(int live, int ready, View rawAnchor, View cachedAnchor) {
    Thread.currentThread().getStackTrace()[3].getMethodName();
    MultiPageJsonList data = journalData;

    // Uses -1 when there is no pager.
    int currentItem = pager != null ? pager.getCurrentItem() : -1;

    AddLinkBottomSheet createPlanner = new AddLinkBottomSheet(0);
    createPlanner.linkText = "";
    createPlanner.journalCopy = null;
    createPlanner.currentPosition = -1;
    // The sheet gets a clone of the journal; if cloning throws, including when journalData is
    // null, journalCopy stays null and the sheet still opens.
    try {
      createPlanner.journalCopy = data.clone();
    } catch (Exception e) {
      e.printStackTrace();
    }
    createPlanner.currentPosition = currentItem;
    createPlanner.hideExtraActions = hideExtraActions;

    // The listeners capture both anchor views and the live/ready counts, so each can act on them
    // once the sheet reports back.
    createPlanner.linkListener = new AddLinkListener(this, rawAnchor, cachedAnchor, live, ready);
    createPlanner.pageTemplateConsumer = new PageTemplateConsumer(this, rawAnchor, cachedAnchor, live, ready, createPlanner);

    createPlanner.cancelListener = new AddLinkCancelListener(this, rawAnchor, cachedAnchor);
    // Not cancelable, so back presses and outside touches do not close the sheet; only its own
    // listeners finish it.
    createPlanner.setCancelable(false);
    createPlanner.show(getChildFragmentManager(), "gs3");
    createPlanner.setStyle(0, com.planner.journal.R.style.AppBottomSheetDialogTheme_AddLink);

  }

  /**
   * Always fades the drawing toolbar and container. bottomLayout fades only when the activity is
   * not valid; otherwise the format icons are hidden instead.
   */
  public final void resetLayout() {
    fadeOut(drawingToolbar);
    fadeOut(layoutContainer);
    updateToolbarVisibility();

    if (AppUtils2.isActivityValid(hostActivity)) {
      hideFormatIcons();
    } else {
      fadeOut(bottomLayout);
    }
  }

  /**
   * Animates the canvas container to its new size.
   */
  public final void animateCanvasResize() {
    int viewWidthS = lastPageIndex;
    int viewHeightS = lastScrollY;
    float[] firstWidth = {touchStartY}, secondWidth = new float[1];
    // The ratio picks the branch. With touchStartX 4, downY 3 and base width 300, scaledHeight is
    // 400. If pointerCount is 350, the width shrinks to 300·350/400 = 262.5 and the height is 350;
    // otherwise the height is 400.
    if (touchStartX > downY) {
      if (lastEditPosition != currentPageIndex) {
        float width = viewWidthS;
        float scaledHeight = touchStartX * width / downY;
        float height = pointerCount;
        if (height < scaledHeight) {
          width = width * height / scaledHeight;
        } else {
          height = scaledHeight;
        }
        if (layoutContainer != null) {
          // Starting the delayed transition before the size change makes the next layout pass
          // animate to the new size.
          TransitionManager.beginDelayedTransition(layoutContainer);
          layoutContainer.getLayoutParams().height = (int) height;
          layoutContainer.getLayoutParams().width = (int) width;
          layoutContainer.requestLayout();
          // The one-element arrays let ResizeRunnable write its result values; code 0 marks this
          // branch.
          layoutContainer.post(new ResizeRunnable(this, firstWidth, height, secondWidth, width, 0));
        }
      }
    } else if (touchStartX < downY) {
      // Mirror case: with touchStartX 3, downY 4 and base height 400, scaledWidth is about 533. A
      // limit of 500 gives height 400·500/533 = 375 and width 500.
      if (lastEditPosition != currentPageIndex) {
        float height = viewHeightS;
        float scaledWidth = downY * height / touchStartX;
        float width = activePointerId;
        if (width < scaledWidth) {
          height = height * width / scaledWidth;
        } else {
          width = scaledWidth;
        }
        if (layoutContainer != null) {
          TransitionManager.beginDelayedTransition(layoutContainer);
          layoutContainer.getLayoutParams().height = (int) height;
          layoutContainer.getLayoutParams().width = (int) width;
          layoutContainer.requestLayout();
          layoutContainer.post(new ResizeRunnable(this, secondWidth, width, firstWidth, height, 1));
        }
      }
    } else {
      // An equal ratio uses the base width and height unscaled.
      if (lastEditPosition != currentPageIndex) {
        float height = viewHeightS;
        float width = viewWidthS;
        if (layoutContainer != null) {
          TransitionManager.beginDelayedTransition(layoutContainer);
          layoutContainer.getLayoutParams().height = (int) height;
          layoutContainer.getLayoutParams().width = (int) width;
          layoutContainer.requestLayout();
          layoutContainer.post(new ResizeRunnable(this, secondWidth, width, firstWidth, height, 2));
        }
      }
    }
  }

  /**
   * closeDrawingButton2 is undo and doneDrawingButton is redo; each swaps to its disabled drawable
   * along with its enabled state, so icon and state always agree.
   */
  public final void setUndoRedoEnabled(boolean forward, boolean backward) {
    if (closeDrawingButton2 != null) {
      if (forward) {
        closeDrawingButton2.setEnabled(true);
        closeDrawingButton2.setImageResource(com.planner.journal.R.drawable.ic_editor_undo_arrow);
      } else {
        closeDrawingButton2.setEnabled(false);
        closeDrawingButton2.setImageResource(com.planner.journal.R.drawable.ic_editor_undo_arrow_disable);
      }
    }
    if (doneDrawingButton != null) {
      if (backward) {
        doneDrawingButton.setEnabled(true);
        doneDrawingButton.setImageResource(com.planner.journal.R.drawable.ic_editor_redo_arrow);
      } else {
        doneDrawingButton.setEnabled(false);
        doneDrawingButton.setImageResource(com.planner.journal.R.drawable.ic_editor_redo_arrow_disable);
      }
    }
  }

  /**
   * Adds a page and hands the callback to the new page fragment and to the
   * runnable posted on the pager.
   */
  public final void addPageWithCallback(int position, PageTemplate pageTemplate,
                                   boolean isZoomOnDrawActive, int shortcut_action,
                                   PageAddCallback callback) {
    Thread.currentThread().getStackTrace()[3].getMethodName();
    // The unsaved flag is set before validation, so even a rejected call marks the journal as
    // changed.
    EdgeToEdgeHelper.hasUnsavedChanges = true;
    if (position < 0 || pageTemplate == null || pageList == null || pageList.isEmpty()) {
      return;
    }
    if (position >= pageList.size() + 2 || pagerAdapter == null) {
      return;
    }
    // Fills in missing ids on the passed template itself: mainUUID from the current time in
    // milliseconds, pageId from a random UUID.
    if (pageTemplate.getMainUUID() == null){
      pageTemplate.setMainUUID(String.valueOf(System.currentTimeMillis()));
    }
    if (pageTemplate.getPageId() == null){
      pageTemplate.setPageId(UUID.randomUUID().toString());
    }

    initNewJournalCover();

    Bundle bundle = new Bundle();
    bundle.putBoolean("is_come_from_my_design", isFromMyDesign);
    bundle.putInt("re_edit_id", reEditId);
    bundle.putInt("orientation", orientation);
    bundle.putBoolean("is_fresh_card", isFreshCard);
    int newPageNumber = position + 1;
    bundle.putInt("page_number", newPageNumber);
    bundle.putInt("journal_type", journalType);
    bundle.putString("cover_img", coverImage);
    bundle.putString("template_name", templateName);
    bundle.putParcelable("json_obj", pageTemplate);

    PageFragment newFragment = new PageFragment(this, this, false);
    newFragment.pageNumber = reEditId;
    newFragment.setArguments(bundle);
    newFragment.setPageIndex(newPageNumber);
    newFragment.listener = this;

    if (pageList.size() <= position) {
      pageList.add(pageTemplate);
    } else {
      pageList.add(position, pageTemplate);
    }
    if (journalData != null) {
      journalData.setJsonListObjArrayList(pageList);
    }

    EditorPagerAdapter.insertFragment(pagerAdapter, newFragment, newPageNumber);
    // Set after the fragment is in the adapter; the consumer carries the callback, shortcut action
    // and template to the new page.
    newFragment.themeConfig = new PageSelectionConsumer(this, newFragment, callback, shortcut_action, pageTemplate);

    if (pager != null) {
      // The same callback also goes to the posted runnable. This path leaves the offscreen page
      // limit unchanged.
      pager.post(new PageAddRunnable(this, position, isZoomOnDrawActive, callback, shortcut_action));
    }
  }

  /**
   * Leaves drawing mode: hides the drawing toolbar and drawing view, then gives stickers back
   * their visibility and touch.
   */
  public final void resetPageState() {
    if (drawingToolbarLayout != null) {
      drawingToolbarLayout.setVisibility(View.GONE);
    }

    if (hasPageFragment()) {
      PageFragment currentFrag = (PageFragment) getEditorFragment();
      // mode is static, so this resets it for every PageFragment, not just the current one.
      PageFragment.mode = -1;
      if (currentFrag.drawingView != null) {
        currentFrag.drawingView.setVisibility(View.GONE);
      }
      currentFrag.setStickersVisible(Boolean.TRUE);
      if (currentFrag.stickerView != null) {
        currentFrag.stickerView.setDisableAllTouch(false);
        currentFrag.stickerView.requestLayout();
        currentFrag.stickerView.invalidate();
      }
      currentFrag.applyVisibilityToAllStickers(true);
      if (currentFrag.zoomLayout != null) {
        currentFrag.zoomLayout.setTwoFingerPanEnabled(false);
      }
    }

    PW_ZoomLayout zoomLayout = getZoomLayout();
    if (zoomLayout != null) {
      // Paging is turned back on even when no page fragment is showing.
      zoomLayout.pageSwipeEnabled = true;
    }
    adjustHandlingViewPosition(true);
    currentPage = -1;
    // Drawing ends, and the eraser with it (the next drawing starts with the brush the tools
    // show): the pages swipe again (updatePagerSwipe).
    setBarVisible(false);
    updatePagerSwipe(true);
    updateToolbarVisibility();
    onEditorAction();

    if (pager != null) {
      pager.getCurrentItem();
      // Called with false after leaving drawing mode.
      updateSwipeDirection(zoomLayout, false);
    }
  }

  /** Number of fragments the pager holds, placeholder pages included. */
  public final int getTotalPages() {
    return pagerAdapter.fragmentList.size();
  }

  public final void scrollPagerBy(int start, int end, boolean shouldAnimation) {
    // Scrolling is skipped when there is no pager, when back has been pressed, or while the
    // current page is editable.
    boolean isEditEnable = hasPageFragment() && ((PageFragment) getEditorFragment()).editable;
    ViewGroup view = pager;

    if (view != null && !isBackPressed && !isEditEnable) {
      // A ViewPager2's first child is its internal RecyclerView; scrolling that directly moves the
      // pages by pixels.
      RecyclerView rv = (RecyclerView) view.getChildAt(0);
      if (shouldAnimation) {
        float[] lastDx = {0.0F};
        // Animates from 0 to start over |start / 2| ms, so start = -600 runs for 300 ms;
        // EditorCallback code 12 is posted after the same delay.
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, start);
        int halfStart = start / 2;
        animator.setDuration(Math.abs(halfStart));
        animator.addUpdateListener(new PagerScrollUpdateListener(lastDx, rv));
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
        rv.postDelayed(
                new EditorCallback(this, 12), Math.abs(halfStart));
      } else {
        // The non-animated path scrolls by end rather than start.
        rv.scrollBy(end, 0);
      }
    }
  }

    /*
     * Drives a paged planner editor: it loads the current design, fills in missing ids and inserts
     * pages whose date-bearing texts are rewritten for a chosen date. addPagesFromDate copies a page
     * with fresh ids and re-dates each planner item's text lists, covering plain dates, week ranges,
     * hour slots, weekdays and weekly or monthly grids. It then hands the page to
     * insertPageFromTemplate. insertPagesAroundCurrent places pages on both sides of the visible page
     * and keeps pageList, journalData and the pager adapter in step. loadJournalData fills journalData
     * and the page ids that later lookups match on, so it must run first.
     */
    public static boolean isEditorActive;
    public static boolean isPickerOpen;
    /**
     * For journals of type 4 this holds the calendar year of the parsed year start date.
     */
    public int currentPageState;
    public IShapeItem shapesItem;
    public final int maxPages;
    /**
     * Index of the page flagged in focus when a type 4 journal is re-edited, or 0 when there is no
     * re-edit id.
     */
    public int firstPageIndex;
    public boolean showProLabel;
    public boolean showCloudLabel;
    public int currentStickerId;
    public final CollaborationReceiver editorHost;

    /**
     * insertPosition of -1 means "at currentPageIndex"; firstDayOfWeek of -1 keeps each item's own
     * value; a null date skips all re-dating, and a null hourTimestamp skips hour texts.
     */
    public final void addPagesFromDate(Date date, PageTemplate jsonListObj, int insertPosition, int firstDayOfWeek, Date hourTimestamp, int timeFormat) {
        // When the limit is reached and the activity is alive, the purchase screen opens instead
        // and no page is added; if the activity is gone, nothing happens at all.
        if (hasReachedFreePageLimit()) {
            if (ContextUtils.isContextAlive(hostActivity)) {
                Bundle bundle = StringUtils2.bundleOf("come_from", "limit_reached", "is_from", "editor_duplicate_page");
                Analytics2.getInstance().openPurchaseScreen((FragmentActivity) hostActivity, bundle);
                return;
            }
        } else if (pageList != null && !pageList.isEmpty()) {
            ContextUtils.stopPopupController();
            // Passes the recorded touch coordinates along before any page data is changed.
            setFloatingViewBounds(touchStartY2, lastTouchY, (int) lastTouchX, touchStartY);

            try {
                // The copy gets fresh ids so it is stored as a new page
                jsonListObj.setHyperlinkId(null);
                jsonListObj.setPageId(UUID.randomUUID().toString());
                // The main UUID is the current time in millis, written as a decimal string.
                jsonListObj.setMainUUID(String.valueOf(System.currentTimeMillis()));
                jsonListObj.toString();

                if (date != null && jsonListObj.getPlannerJson() != null && !jsonListObj.getPlannerJson().isEmpty()) {
                    for (PlannerSticker item : jsonListObj.getPlannerJson()) {
                        if (item.getPlannerTexts() != null) {
                            List<TextElement> texts = item.getPlannerTexts();
                            // Each text list is sorted in place by the int key from
                            // ComparatorFactory(2), so the sequential date assignment below walks
                            // the texts in that order.
                            Collections.sort(texts, Comparator.comparingInt(new ComparatorFactory(2)));
                        }
                        if (item.getHourText() != null) {
                            List<TextElement> hourTexts = item.getHourText();
                            Collections.sort(hourTexts, Comparator.comparingInt(new ComparatorFactory(2)));
                        }
                        if (item.getDowText() != null) {
                            List<TextElement> dowTexts = item.getDowText();
                            Collections.sort(dowTexts, Comparator.comparingInt(new ComparatorFactory(2)));
                        }
                        if (item.getDayText() != null) {
                            List<TextElement> dayTexts = item.getDayText();
                            Collections.sort(dayTexts, Comparator.comparingInt(new ComparatorFactory(2)));
                        }
                        if (item.getMltDateText() != null) {
                            List<TextElement> multDateTexts = item.getMltDateText();
                            Collections.sort(multDateTexts, Comparator.comparingInt(new ComparatorFactory(2)));
                        }
                        if (item.getDatePickerText() != null) {
                            List<TextElement> datePickerTexts = item.getDatePickerText();
                            Collections.sort(datePickerTexts, Comparator.comparingInt(new ComparatorFactory(2)));
                        }
                        if (item.getTimePickerText() != null) {
                            List<TextElement> timePickerTexts = item.getTimePickerText();
                            Collections.sort(timePickerTexts, Comparator.comparingInt(new ComparatorFactory(2)));
                        }
                        if (item.getWoyText() != null) {
                            List<TextElement> woyTexts = item.getWoyText();
                            Collections.sort(woyTexts, Comparator.comparingInt(new ComparatorFactory(2)));
                        }
                        if (item.getMonthText() != null) {
                            List<TextElement> monthTexts = item.getMonthText();
                            Collections.sort(monthTexts, Comparator.comparingInt(new ComparatorFactory(2)));
                        }
                        if (item.getHeadingText() != null) {
                            List<TextElement> headingTexts = item.getHeadingText();
                            Collections.sort(headingTexts, Comparator.comparingInt(new ComparatorFactory(2)));
                        }
                        // The page-level date and the optional first-day-of-week override are
                        // stored on the item before its texts are rewritten, because the week
                        // calculations below read item.getFirstDayOfWeek().
                        item.setPlannerDate(date.getTime());
                        resetPictogramIndexes(item.getObInteractive());
                        if (firstDayOfWeek != -1) {
                            item.setFirstDayOfWeek(firstDayOfWeek);
                        }
                        List<TextElement> textList = item.getPlannerTexts();

                        for (TextElement text : textList) {
                            SimpleDateFormat formatter;
                            text.getCurrIndex();
                            // Clears the reminder link on every copied text.
                            text.setReminder_id(-1);
                            // Entry texts (null time type) carry no date, so none is rewritten.
                            if (text.getTimeType() == null) continue;
                            try {
                                // A text whose stored pattern is rejected falls back to the
                                // default pattern for its time type, so one bad pattern does not
                                // abort the copy.
                                formatter = new SimpleDateFormat(text.getDateFormat(), Locale.getDefault());
                            } catch (Exception e) {
                                text.getDateFormat();
                                formatter = new SimpleDateFormat(ColorInterpolator.getDefaultDateFormat(text.getTimeType()), Locale.getDefault());
                                e.printStackTrace();
                            }

                            // Single-date texts take the target date as is and are formatted with
                            // their own pattern.
                            if (text.getTimeType().equals("ob_date") || text.getTimeType().equals("ob_monthyear") || text.getTimeType().equals("ob_date_picker")) {
                                text.setTimeInMillis(date.getTime());
                                text.setText(formatter.format(date.getTime()));
                            }

                            // Week ranges run from the first day of the target date's week to
                            // maxWeekDay - 1 days later. For example, with maxWeekDay 7 the end
                            // lands six days after the start, giving "start - end".
                            if (text.getTimeType().equals("ob_weekrange")) {
                                text.setTimeInMillis(date.getTime());
                                calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(text.getTimeInMillis());
                                calendar.setFirstDayOfWeek(item.getFirstDayOfWeek());
                                calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
                                String startDate = formatter.format(calendar.getTime());

                                calendar.add(Calendar.DAY_OF_WEEK, item.getMaxWeekDay() - 1);
                                text.setText(startDate + " - " + formatter.format(calendar.getTime()));
                            }
                        }
                        if (hourTimestamp != null) {
                            List<TextElement> hourTextList = item.getHourText();

                            // An empty hour list ends this item's processing here, so its weekday,
                            // weekly and monthly steps are skipped too.
                            if (hourTextList.isEmpty()) continue;

                            // Hour texts are shifted per time type so the first one lands on the given time
                            HashMap<String, List<TextElement>> typeGroups = new HashMap<>();
                            // Groups hour texts by time type so that each group is shifted as a
                            // unit and keeps its internal spacing.
                            for (TextElement txt : hourTextList) {
                                String type = txt.getTimeType();
                                if (!typeGroups.containsKey(type)) {
                                    typeGroups.put(type, new ArrayList<>());
                                }
                                typeGroups.get(type).add(txt);
                            }
                            long targetTimestamp = hourTimestamp.getTime();
                            String fontCase = "";
                            // The first hour text's font case applies to every hour text; an empty
                            // or null value means "uppercase".
                            if (!item.getHourText().isEmpty()) {
                                TextElement firstItem = item.getHourText().get(0);
                                fontCase = (firstItem.getFontCase() != null && !firstItem.getFontCase().isEmpty())
                                        ? firstItem.getFontCase()
                                        : "uppercase";
                            }
                            for (List<TextElement> groupItems : typeGroups.values()) {
                                if (groupItems.isEmpty()) continue;
                                TextElement reference = groupItems.get(0);
                                reference.getTimeInMillis();
                                // Offset is the target time minus the group's first timestamp. For
                                // example, with a reference of 9:00 and a target of 7:00, texts at
                                // 9:00, 10:00 and 11:00 become 7:00, 8:00 and 9:00.
                                long offset = targetTimestamp - reference.getTimeInMillis();
                                for (TextElement txt : groupItems) {
                                    long newTimestamp = txt.getTimeInMillis() + offset;
                                    txt.setTimeInMillis(newTimestamp);
                                    String pattern = txt.getDateFormat();
                                    // With the 24-hour change setting on, a time that is not on
                                    // the hour gets a minutes-bearing pattern: timeFormat 2 gives
                                    // "h:mm a", timeFormat 1 gives "H:mm", and any other value
                                    // keeps the stored pattern. The new pattern is saved on the
                                    // text.
                                    if (AppSettingsProvider.getInstance().isHoursChange24Hr()) {
                                        Calendar cal = Calendar.getInstance();
                                        cal.setTimeInMillis(newTimestamp);
                                        int minute = cal.get(Calendar.MINUTE);

                                        if (minute != 0) {
                                            boolean shouldChange = false;
                                            if (timeFormat == 2) {
                                                pattern = "h:mm a";
                                                shouldChange = true;
                                            } else if (timeFormat == 1) {
                                                pattern = "H:mm";
                                                shouldChange = true;
                                            }
                                            if (shouldChange) {
                                                txt.setDateFormat(pattern);
                                            }
                                        }
                                    }
                                    SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
                                    String formattedText = formatter.format(new Date(newTimestamp));
                                    // Font case values other than these three leave the formatted
                                    // text unchanged.
                                    switch (fontCase) {
                                        case "uppercase":
                                            formattedText = formattedText.toUpperCase();
                                            break;
                                        case "lowercase":
                                            formattedText = formattedText.toLowerCase();
                                            break;
                                        case "capitalized":
                                            formattedText = TextSticker2.toTitleCase(formattedText);
                                            break;
                                    }

                                    txt.setText(formattedText);
                                }
                            }
                        }
                        // Weekday texts start at the week start for the item's first day of week
                        // and advance one day per text.
                        Calendar calendar = CalendarUtils.getWeekStart(item.getFirstDayOfWeek(), date);
                        String lastTimeType = "";
                        int index = 0;

                        while (index < item.getDowText().size()) {
                            TextElement dowTextInfo = item.getDowText().get(index);

                            // When the time type changes between consecutive texts, the calendar
                            // restarts at the week start, so each run of one type covers the week
                            // from its first day.
                            if (!lastTimeType.isEmpty() && !lastTimeType.equals(dowTextInfo.getTimeType())) {
                                calendar = CalendarUtils.getWeekStart(item.getFirstDayOfWeek(), date);
                            }

                            dowTextInfo.setTimeInMillis(calendar.getTimeInMillis());

                            SimpleDateFormat  simpleDateFormat = new SimpleDateFormat(dowTextInfo.getDateFormat(), Locale.getDefault());
                            dowTextInfo.setText(PlannerStickerView.applyFontCase(simpleDateFormat.format(calendar.getTime()), dowTextInfo.getFontCase()));
                            dowTextInfo.getText();
                            calendar.add(Calendar.DAY_OF_WEEK, 1);
                            index++;
                            lastTimeType = dowTextInfo.getTimeType();
                        }

                        if ("ob_weekly".equals(item.getPlannerType())) {
                            int dayCounter = 0;
                            Calendar calendar2;
                            boolean sixWeeks = false;
                            // Exactly 42 day texts means a six-week month grid that starts at the
                            // grid start; any other count is filled from the start of the week.
                            if (item.getDayText() != null && item.getDayText().size() == 42) {
                                calendar2 = CalendarUtils.getMonthGridStart(item.getFirstDayOfWeek(), date);
                                sixWeeks = true;
                            } else {
                                calendar2 = CalendarUtils.getWeekStart(item.getFirstDayOfWeek(), date);
                            }

                            Calendar calendar3 = Calendar.getInstance();
                            if (sixWeeks) {
                                calendar3.setFirstDayOfWeek(item.getFirstDayOfWeek());
                                calendar3.setTime(date);
                                calendar3.set(Calendar.HOUR, 0);
                                calendar3.set(Calendar.MINUTE, 0);
                            }
                            SimpleDateFormat formatter = null;
                            // The formatter is built once from the first day text's pattern and
                            // reused for every day text in this item.
                            while (dayCounter < item.getDayText().size()) {
                                TextElement dayTextItem = item.getDayText().get(dayCounter);

                                if (formatter == null) {
                                    formatter = new SimpleDateFormat(dayTextItem.getDateFormat(), Locale.getDefault());
                                }
                                if (sixWeeks) {
                                    // Days outside the current month are dimmed
                                    dayTextItem.setAlpha(ColorInterpolator.isSameDay(calendar3, calendar2) ? 1.0f : 0.5f);
                                }

                                dayTextItem.setTimeInMillis(calendar2.getTimeInMillis());
                                dayTextItem.setText(formatter.format(calendar2.getTime()));

                                // Each day text receives the next consecutive day. For example, in
                                // a 42-cell grid cell 0 is the grid start and cell 41 is 41 days
                                // later.
                                calendar2.add(Calendar.DAY_OF_MONTH, 1);
                                dayCounter++;
                            }
                        }

                        if ("ob_monthly".equals(item.getPlannerType())) {
                            // A monthly item with no day texts is skipped without touching its
                            // entry texts.
                            if (item.getDayText() == null || item.getDayText().isEmpty()) {
                                continue;
                            }

                            Calendar monthStart = CalendarUtils.getMonthGridStart(item.getFirstDayOfWeek(), date);
                            Calendar today = Calendar.getInstance();
                            today.setFirstDayOfWeek(item.getFirstDayOfWeek());
                            today.setTime(date);
                            today.set(Calendar.HOUR, 0);
                            today.set(Calendar.MINUTE, 0);
                            today.set(Calendar.SECOND, 0);
                            today.set(Calendar.MILLISECOND, 0);

                            // A count of exactly 7 marks a single week row; those days all keep
                            // full alpha rather than being dimmed.
                            int expectedCount = item.getDayText().size();
                            String lastType = "";

                            for (int idx = 0; idx < item.getDayText().size(); idx++) {
                                TextElement monthDayItem = item.getDayText().get(idx);

                                SimpleDateFormat dateFormat = new SimpleDateFormat(monthDayItem.getDateFormat(), Locale.getDefault());
                                // A change of time type resets monthStart to the first day of week
                                // one of its month, so each block of one type is laid out from the
                                // top of that month.
                                if (!lastType.isEmpty() && !lastType.equals(monthDayItem.getTimeType())) {
                                    monthStart.set(Calendar.WEEK_OF_MONTH, 1);
                                    monthStart.set(Calendar.DAY_OF_WEEK, monthStart.getFirstDayOfWeek());
                                    monthStart.set(Calendar.HOUR, 0);
                                    monthStart.set(Calendar.MINUTE, 0);
                                }

                                // Day texts are 0.5 alpha unless isSameDay matches them against
                                // the target date's calendar, which is cleared to midnight fields.
                                boolean isSameDay = ColorInterpolator.isSameDay(today, monthStart);
                                if (expectedCount == 7) {
                                    monthDayItem.setAlpha(1.0f);
                                } else {
                                    monthDayItem.setAlpha(isSameDay ? 1.0f : 0.5f);
                                }
                                monthDayItem.setTimeInMillis(monthStart.getTimeInMillis());
                                monthStart.getTimeInMillis();
                                String formattedDate = dateFormat.format(monthStart.getTime());
                                monthDayItem.setText(formattedDate);
                                monthStart.add(Calendar.DAY_OF_MONTH, 1);
                                lastType = monthDayItem.getTimeType();
                            }
                            // Entry texts take the alpha of the day they belong to
                            int entryIndex = 0;
                            // Entry texts, meaning those with a null time type or one starting
                            // with "ob_entry", are matched to a day text so they can copy its
                            // alpha.
                            Iterator<TextElement> entryIterator = item.getPlannerTexts().iterator();

                            while (entryIterator.hasNext()) {
                                TextElement textItem = entryIterator.next();
                                if (textItem.getTimeType() == null || textItem.getTimeType().startsWith("ob_entry")) {
                                    TextElement dayItem = null;
                                    int dayIndex = textItem.getDayIndex();
                                    // A valid stored dayIndex is used first; otherwise entries
                                    // take day texts in order through entryIndex. An entry with
                                    // neither keeps its alpha.
                                    if (dayIndex != -1 && dayIndex < item.getDayText().size()) {
                                        dayItem = item.getDayText().get(dayIndex);
                                    } else if (item.getDayText().size() > entryIndex) {
                                        dayItem = item.getDayText().get(entryIndex);
                                        entryIndex++;
                                    }

                                    if (dayItem != null) textItem.setAlpha(dayItem.getAlpha());
                                }
                            }
                        }

                        // Hourly-weekly and weekend items have their day texts filled by
                        // fillDayTexts for the same date.
                        if ("ob_hourly_weekly".equals(item.getPlannerType()) || "ob_weekend".equals(item.getPlannerType())) {
                            fillDayTexts(item, date);
                        }
                    }
                }
                int targetPosition = (insertPosition == -1)
                        ? currentPageIndex
                        : insertPosition;

                // The page is inserted, and the confirmation snackbar is shown, only after every
                // item has been rewritten.
                insertPageFromTemplate(targetPosition, jsonListObj);
                ContextUtils.showSnackbarOnUi(hostActivity, pager, getString(com.planner.journal.R.string.page_added));
            } catch (Throwable err) {
                err.printStackTrace();
            }
        }
    }

    /**
     * Runs after page changes. It shows the back button while dirtyPages is non-empty, adjusts the
     * handling view, and unless currentPage is 15 it resets currentPage and slides a visible
     * gifContainer out before hiding it.
     */
    public final void updateToolbarVisibility() {
        if (backToPageButton != null) {
            backToPageButton.setVisibility(dirtyPages.isEmpty() ? View.GONE : View.VISIBLE);
        }
        adjustHandlingViewPosition(true);

        if (currentPage == 15) return;

        currentPage = -1;
        try {
            // The exit animation runs only while the activity is alive, the fragment is added and
            // the container is visible; any throw is printed and ignored.
            if (ContextUtils.isContextAlive(hostActivity) && isAdded() && gifContainer != null && gifContainer.getVisibility() == View.VISIBLE) {
                Animation anim = AnimationUtils.loadAnimation(hostActivity, com.planner.journal.R.anim.top_to_bottom_exit_anim);
                if (gifContainer != null) {
                    gifContainer.startAnimation(anim);
                    gifContainer.setVisibility(View.GONE);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds or reuses the AnalyticsEvent with app id 2, then adds the user, country, language,
     * version and device uuid, each only when present and not excluded by BottomSheetHelper.
     */
    public final void populateAnalyticsData() {
        if (adManager == null) {
            adManager = new PenSettings();
        }
        adManager.setAppId(2);

        // A user id of -1 means none is set, so the field is left unset.
        if (AppPreferences.getInstance().getUserId() != -1) {
            adManager.setUserId(AppPreferences.getInstance().getUserId());
        }

        if (AppContext.getInstance().getCountry() != null && !BottomSheetHelper.isCountryExcluded()) {
            adManager.setCountry(AppContext.getInstance().getCountry());
        }
        if (BottomSheetHelper.getLanguageSetting() != null && !BottomSheetHelper.isLanguageExcluded()) {
            final String lang = AppContext.getInstance().getLanguage();
            adManager.setLanguage(lang);
        }
        AppPreferences store = AppPreferences.getInstance();
        // The design count is also saved under "total_designs" through the store's
        // SharedPreferences editor; apply() writes it asynchronously.
        int totalDesigns = ContextUtils.getDesignCount();
        ((SharedPreferences.Editor) store.editor).putInt("total_designs", totalDesigns);
        ((SharedPreferences.Editor) store.editor).apply();
        adManager.setTotalDesigns(ContextUtils.getDesignCount());

        AppContext.getInstance().getDeviceType();
        if (!AppContext.getInstance().getDeviceType().isEmpty()) {
            adManager.setDeviceType(AppContext.getInstance().getDeviceType());
        }
        if (AppContext.getInstance().getAppVersion() != null && !BottomSheetHelper.isAppVersionExcluded()) {
            adManager.setAppVersion(AppContext.getInstance().getAppVersion());
        }
        if (!BottomSheetHelper.isDeviceUuidExcluded()) {
            adManager.setDeviceUuid(AppContext.getInstance().getDeviceUuid());
        }
    }

    /**
     * Forwards the hide event to the visible EditorCanvas, if there is one.
     */
    public final void onPageHidden() {
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).onStickerTap();
        }
    }

    /**
     * Either argument may be null to insert on one side only. The method does nothing when the
     * page list or adapter is missing, or when the visible page's id is null or not in pageList.
     */
    public final void insertPagesAroundCurrent(PageTemplate previousObj, PageTemplate nextObj) {
        if (pageList == null || pageList.isEmpty() || pagerAdapter == null) return;

        String currentPageId = null;
        if (hasPageFragment()) {
            currentPageId = ((EditorCanvas) getEditorFragment()).readPageId();
        }

        if (currentPageId == null) return;

        for (int i = 0; i < pageList.size(); i++) {
            pageList.get(i).getPageId();
        }

        // Position of the current page in the list
        int insertAtIndex = -1;
        // Looks up the visible page by page id, because list positions shift as soon as a page is
        // inserted.
        for (int i = 0; i < pageList.size(); i++) {
            PageTemplate p = pageList.get(i);
            p.getPageId();
            if (p.getPageId() != null && p.getPageId().equals(currentPageId)) {
                insertAtIndex = i;
                break;
            }
        }

        if (insertAtIndex == -1) {
            return;
        }

        // Page placed before the current one
        if (previousObj != null) {
            // Adapter and page-number positions are the list index plus one. For example, with the
            // current page at list index 2, the previous page goes into pageList at 2 and into the
            // adapter at 3, and the current page moves to list index 3.
            Bundle args = buildPageArguments(insertAtIndex);
            args.putParcelable("json_obj", previousObj);

            EditorCanvas fragment = new EditorCanvas(this, this, false);
            fragment.reEditId = reEditId;
            fragment.setArguments(args);
            fragment.setPageNumber(insertAtIndex + 1);
            fragment.listener = this;

            pageList.add(insertAtIndex, previousObj);
            // The design's list is reassigned after every insertion so journalData stays in step
            // with pageList.
            if (journalData != null) journalData.setJsonListObjArrayList(pageList);

            fragment.gridStyle = new PageCallback(fragment, 0);
            EditorPagerAdapter.addFragment(pagerAdapter, fragment, insertAtIndex + 1);
            refreshPageNumbers();
            // The fragment is added and page numbers are refreshed before the adapter is told
            // about the insert, so the pager sees a consistent list.
            pagerAdapter.notifyItemInserted(insertAtIndex + 1);
        }

        int workingIndex = -1;
        // Searches again for the current page, because inserting the previous page moved it one
        // slot on; if it is not found, the earlier index is used.
        for (int i = 0; i < pageList.size(); i++) {
            PageTemplate p = pageList.get(i);
            if (p != null && p.getPageId() != null && p.getPageId().equals(currentPageId)) {
                workingIndex = i;
                break;
            }
        }
        if (workingIndex == -1) workingIndex = insertAtIndex;

        // Page placed after the current one
        if (nextObj != null) {
            // The next page goes right after the current one. Continuing the example, the current
            // page is at list index 3, so the next page lands at list index 4 and adapter position
            // 5.
            int nextPageIndex = workingIndex + 1;
            Bundle args = buildPageArguments(nextPageIndex);
            args.putParcelable("json_obj", nextObj);

            EditorCanvas fragment = new EditorCanvas(this, this, false);
            fragment.reEditId = reEditId;
            fragment.setArguments(args);
            fragment.setPageNumber(workingIndex + 2);
            fragment.listener = this;

            pageList.add(nextPageIndex, nextObj);
            if (journalData != null) journalData.setJsonListObjArrayList(pageList);

            fragment.gridStyle = new PageCallback(fragment, 1);
            EditorPagerAdapter.addFragment(pagerAdapter, fragment, workingIndex + 2);
            refreshPageNumbers();
            pagerAdapter.notifyItemInserted(workingIndex + 2);
        }

        // Move the pager back onto the page that was current before inserting
        if (hasPageFragment()) {
            ((EditorCanvas) getEditorFragment()).readPageId();
        }
        // Finds the adapter position whose fragment shows the original page id (compared
        // case-insensitively), then posts i - 1 to the pager's queue so it is handled after the
        // inserts; the method returns at the first match.
        for (int i = 0; i < pagerAdapter.fragmentList.size(); i++) {
            Fragment f = pagerAdapter.getFragmentAt(i);
            if (f instanceof EditorCanvas) {
                EditorCanvas ef = (EditorCanvas) f;
                String fId = ef.readPageId();
                ColorInterpolator.formatMillis(ef.getPlannerDate2());
                ef.checkPlannerType();
                if (fId != null && fId.equalsIgnoreCase(currentPageId)) {
                    if (pager == null) return;
                    int targetIndex = i - 1;
                    pager.post(new DispatchRunnable4(targetIndex, this, 3));
                    return;
                }
            }
        }
    }

    /**
     * Acts only while the activity is alive and the fragment is attached: it hides the keyboard,
     * notifies the current page and clears the selection.
     */
    public final void refreshIfAttached() {
        if (ContextUtils.isContextAlive(hostActivity) && isAdded()) {
            ActivityUtils.hideKeyboard(hostActivity);
            notifyCurrentPage();
            clearSelection();
        }
    }

    public final void loadJournalData() {
        // The loaded design is logged before anything is changed.
        journalData = loadCurrentDesign();
        ErrorLogger.log(journalData);

        try {
            // Normalizes every page. Any throw, such as a page with an empty planner list or a
            // null design, ends the loop and is ignored so that loading continues.
            for (PageTemplate page : journalData.getJsonListObjArrayList()) {
                page.getPlannerJson().get(0).getPlannerType();
                page.getPlannerJson().get(0).getSrcPageIndex();

                JournalUtils.normalizePage(page);
            }
        } catch (Throwable ignored) {
        }

        if (journalData != null) {
            // Journal type 4 turns on hideExtraActions and the year-range handling below.
            hideExtraActions = journalData.getJournalType() == 4;
            if (journalData != null && journalData.getJsonListObjArrayList() != null) {
                if (journalData.getJournalType() == 4) {
                    Integer reEditID = journalData.getReEdit_Id();

                    // When re-editing, the first page flagged in focus becomes firstPageIndex; if
                    // none is flagged, the value is left unchanged.
                    if (reEditID != null && reEditID.intValue() != -1) {
                        for (int i = 0; i < journalData.getJsonListObjArrayList().size(); i++) {
                            PageTemplate jsonListObj = journalData.getJsonListObjArrayList().get(i);

                            if (jsonListObj.isInFocus()) {
                                firstPageIndex = i;
                                break;
                            }
                        }
                    } else {
                        firstPageIndex = 0;
                    }
                }
            }

            if (hideExtraActions) {
                String startDateStr = journalData.getYearStartDate();
                String endDateStr = journalData.getYearEndDate();

                if (startDateStr != null && !startDateStr.isEmpty()) {
                    try {
                        // Start and end are parsed as "dd/MM/yyyy". A parse failure or null end
                        // string is caught and falls back to initYearRange, as does a missing
                        // start string.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                        Date startDate = sdf.parse(startDateStr);
                        Date endDate = sdf.parse(endDateStr);

                        if (startDate != null && endDate != null) {
                            this.yearStartMillis = startDate.getTime();
                            this.yearEndMillis = endDate.getTime();

                            Calendar cal = Calendar.getInstance();
                            cal.setTime(startDate);
                            currentPageState = cal.get(Calendar.YEAR);
                            ColorInterpolator.formatMillis(yearStartMillis);
                            ColorInterpolator.formatMillis(yearEndMillis);

                            // Page dates are adjusted only once both bounds and the year have been
                            // set.
                            adjustPageDates();
                        }
                    } catch (Throwable e) {
                        e.getMessage();
                        initYearRange();
                    }
                } else {
                    initYearRange();
                }
            }
            String name = this.folderLinkId;
            if (name != null) {
                // A folder link id held by the fragment overrides the design's own.
                journalData.setFolderLinkId(name);
            }
            String uniqueID = journalData.getUniqueID();
            if (uniqueID == null || uniqueID.isEmpty()) {
                journalData.setUniqueID(UUID.randomUUID().toString());
            }
            // These flags are set on every load, whatever values the stored design held.
            journalData.setShowLastEditDialog(true);
            journalData.setTemplateLocked(this.isTemplateLocked);

            if (journalData.getJsonListObjArrayList() != null) {
                long currentTimeMillis = System.currentTimeMillis();
                int i = 0;

                for (PageTemplate listObj : journalData.getJsonListObjArrayList()) {
                    i++;
                    // All focus flags are cleared once firstPageIndex has been read from them
                    // above.
                    listObj.setInFocus(false);

                    String mainUUID = listObj.getMainUUID();
                    if (mainUUID == null || mainUUID.isEmpty()) {
                        // A missing main UUID becomes the load time plus the page's 1-based
                        // position, so pages loaded together get distinct values: at time T, pages
                        // receive T+1, T+2 and so on.
                        listObj.setMainUUID(String.valueOf(i + currentTimeMillis));
                    }
                    String pageId = listObj.getPageId();
                    if (pageId == null || pageId.isEmpty()) {
                        listObj.setPageId(UUID.randomUUID().toString());
                    }
                    // Pages without a catalog id take the first one found
                    if (pageIndex > 0) {
                        Integer thisPageCatalogId = listObj.getCatalogId();
                        if (thisPageCatalogId == null || thisPageCatalogId <= 0) {
                            listObj.setCatalogId(pageIndex);
                        }
                    } else {
                        Integer thisPageCatalogId = listObj.getCatalogId();
                        if (thisPageCatalogId != null && thisPageCatalogId > 0) {
                            pageIndex = thisPageCatalogId;
                        }
                    }
                }
            }
        }
    }

    /*
     * Drives a planner page editor: it tracks the pager of pages, the sticker canvas of the current
     * page and the bottom toolbars, and it reacts to text edits, page additions and activity results.
     * Text edits reach onTextChanged, which finds the active EditText on the current EditorCanvas and
     * keeps reminders, links and calendar events lined up with the edited range. initYearRange stores
     * the current year and its first and last day, then calls adjustPageDates so page dates move into
     * that year. loadWeekPages later compares neighbouring weeks against that same stored year.
     * hostActivity is set only in onAttach, and addPage and hideEditor read it to check the activity
     * before logging or hiding icons.
     */
    public ImageView rightArrow;
    public boolean isFromResetEditor;
    public boolean isDirty;
    public LinearLayout addMenuLayout;
    public float pivotX = 0.0F;


    // ===================== CORE TEXT / ACTION LOGIC =====================

    public final void onTextChanged(
            String oldText,
            Editable edit,
            int start,
            int oldCount,
            int newCount) {

        String string = edit.toString();

        // Only a real content change goes on, so a callback with identical text never shifts
        // reminders or links.
        if (!string.equals(oldText)) {
            EditText activeEditText;
            PW_StickerView stickerView = null;
            if (hasPageFragment())
                stickerView = ((EditorCanvas) getEditorFragment()).stickerView;
            StickerView handlingStickerIsNull = null;
            if (stickerView != null) {
                handlingStickerIsNull = stickerView.getHandlingView();
            }
            TextStickerView editorView = null;
            // A handled TextStickerView sticker that has both textSticker and an inline EditText supplies
            // its own field. In every other case, including no handled sticker, the canvas-wide
            // editText is used.
            if (handlingStickerIsNull != null) {
                if (handlingStickerIsNull instanceof TextStickerView) {
                    editorView = (TextStickerView) handlingStickerIsNull;
                    if (editorView.textSticker != null && editorView.editText != null) {
                        activeEditText = editorView.editText;
                    } else {
                        if (((PageFragment) this.getEditorFragment()).editText != null) {
                            activeEditText = (((PageFragment) this.getEditorFragment()).editText);
                        } else {
                            activeEditText = null;
                        }
                    }
                } else {
                    if (((PageFragment) this.getEditorFragment()).editText != null) {
                        activeEditText = (((PageFragment) this.getEditorFragment()).editText);
                    } else {
                        activeEditText = null;
                    }
                }
            } else {
                if (((PageFragment) getEditorFragment()).editText != null) {
                    activeEditText = (((PageFragment) getEditorFragment()).editText);
                } else {
                    activeEditText = null;
                }
            }
            if (activeEditText != null) {

                // The attached reminders, hyperlinks and calendar events are shifted by the edit's
                // start, old count and new count so they stay at their text positions. For
                // example, typing 3 characters at offset 5 moves items after offset 5 forward by
                // 3. Only a handled TextStickerView with textSticker gets this shift.
                if (editorView != null) {
                    if (editorView.textSticker != null) {
                        editorView.textSticker.updateMultipleReminders(start, oldCount, newCount);
                        editorView.textSticker.updateMultipleHyperLinks(start, oldCount, newCount);
                        editorView.textSticker.updateMultipleCalendarEvents(start, oldCount, newCount);
                    }
                }

                // Runs after the shifts, so the selection state and the hyperlink button reflect
                // the updated spans.
                onSelectionChanged(activeEditText, editorView);
                updateHyperlinkButton(activeEditText, editorView);
            }
        }
    }

    public final void addPage(PageTemplate c) {

        // Needs the pager and a non-null page object
        if (this.pager != null && c != null) {

            // When the limit is reached, no page is added; an analytics event is logged only if
            // hostActivity is still alive.
            if (this.isPageLimitReached()) { // Checks if page limit is reached

                    if (ContextUtils.isContextAlive(hostActivity)) {
                        Bundle params2 = StringUtils2.bundleOf("come_from", "limit_reached", "is_from", "editor_add_new_page");

                        Analytics2.getInstance().logEvent(
                                (FragmentActivity) hostActivity,
                                params2
                        );
                    }

            } else {
                // Inserts at the current pager position
                int i = this.pager.getCurrentItem();
                //  Handles case where insert position exceeds list size
                if (pageList != null) {
                    // Clamps an index past the end to an append. With the pager on item 5 and 3
                    // pages, the page is inserted at 3.
                    if (i > this.pageList.size()) {
                        i = pageList.size();
                    }
                }
                addPageWithCallback(i, c, true, -1,null); // Adds the page at the final position
                // Called after every successful insert so dependent state matches the new page
                // count.
                refreshState();

            }
        }
    }

    public final void hideEditor() {

        // The global editor flag is set and pager swiping is turned off before any sticker is
        // touched, so the user cannot swipe to another page mid-edit.
        AppState.isStickerMode = true;

        updatePagerSwipe(false);

        // Highlight text stickers and finish action modes of the others
        if (this.hasPageFragment()) {
            PageFragment fragment = (PageFragment) this.getEditorFragment();
            PW_StickerView stickerView = fragment.stickerView;

            if (stickerView != null) {
                // Marks the canvas as having a selection. Text stickers are then tinted with the
                // highlight colour and re-apply their textSticker text; other stickers that host an
                // action mode have it finished.
                fragment.hasSelection = true;

                for (StickerView sticker : stickerView.getAllSticker()) {
                    if (sticker instanceof TextStickerView) {
                        sticker.setBackgroundColor(ColorResources.getColor(
                                sticker.getContext(),
                                com.planner.journal.R.color.heightLightColor
                        ));

                        ((TextStickerView) sticker).applyTextUpdate(((TextStickerView) sticker).textSticker, true);
                    } else if (sticker instanceof PlannerStickerView) {
                        ((PlannerStickerView) sticker).finishActionMode();
                    }
                }
            }
        }

        // CLOSE ANY TAP BUTTON
        if (this.container != null) {
            this.container.setVisibility(View.VISIBLE);
            View view = this.closeTapAnywhereButton;
            if (view != null) {
                view.setOnClickListener(new PageActionClickListener(this, 1));
            }
        }

        // When the activity check passes, only the format icons are hidden and the method returns,
        // so the fade below runs only when the check fails.
        if (ContextUtils.isActivityValid(hostActivity)) {
            this.hideFormatIcons();
            return;
        }

        // BOTTOM LAYOUT HANDLING
        if (this.bottomLayout != null && currentEditorView.getVisibility() != View.INVISIBLE
                && currentEditorView.getVisibility() != View.GONE) {

            // Fades the bottom bar from fully opaque to transparent over 250 ms;
            // FadeAnimationListener receives the follow-up work when the animation ends.
            AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
            anim.setDuration(250);
            anim.setAnimationListener(new FadeAnimationListener(this, 0));
            bottomLayout.startAnimation(anim);
        }
    }

    public final void onTextUpdated(String text) {

        if (hasPageFragment()) {
            PageFragment fragment = (PageFragment) this.getEditorFragment();
            // Forwards the updated text to the current canvas as a bullet change; it is ignored
            // when no page fragment is present.
            fragment.applyBullet(text);
        }
    }

    public final void hideOptionsPanel() {

        LinearLayout wv = this.addMenuLayout;
        if (wv != null && wv.getVisibility() != View.GONE) {

            this.addMenuLayout.setVisibility(View.GONE);
        }

    }


    public final void hideToolsPanel() {

        LinearLayout wv = this.bulletBar;
        if (wv != null && wv.getVisibility() != View.GONE) {

            this.bulletBar.setVisibility(View.GONE);
        }

    }

    public final void hideHeaderBar() {
        View wv = this.bottomBar2;
        if (wv != null && wv.getVisibility() != View.GONE) {

            this.bottomBar2.setVisibility(View.GONE);
        }

    }

    public final void adjustPageDates() {

        MultiPageJsonList da = this.journalData;
        if (da != null) {

            // A missing or -1 re-edit id means a fresh design. In that case every planner item on
            // every page takes yearStartMillis as its date, so it must run after that field is
            // set, as initYearRange does.
            if (da.getReEdit_Id() == null
                    || this.journalData.getReEdit_Id() == -1) {

                ArrayList<PageTemplate> list = this.journalData.getJsonListObjArrayList();

                for (PageTemplate u : list) {

                    if (u != null) {

                        List<PlannerSticker> items = u.getPlannerJson();
                        if (items != null && !items.isEmpty()) {

                            for (PlannerSticker x : items) {
                                x.setPlannerDate(this.yearStartMillis);
                            }

                        }

                    }

                }

            } else {

                try {

                    if (this.yearStartMillis != 0
                            && this.journalData.getJsonListObjArrayList() != null) {

                        for (PageTemplate v : (List<PageTemplate>) this.journalData.getJsonListObjArrayList()) {

                            if (v != null
                                    && v.getPageGroupId() != null
                                    && v.getPageGroupId().contains("__")) {

                                // Page group ids have the form "name__millis". Only the first two
                                // segments are used, and the millis part must be all digits to be
                                // parsed.
                                String nt = v.getPageGroupId().split("__")[0];
                                String dt = v.getPageGroupId().split("__")[1];

                                if (TextUtils.isDigitsOnly(dt)) {

                                    long oldTime = Long.parseLong(dt);

                                    Calendar calx = Calendar.getInstance();
                                    calx.setTimeInMillis(oldTime);

                                    Calendar caly = Calendar.getInstance();
                                    caly.setTimeInMillis(this.yearStartMillis);

                                    // Pages already on the same calendar day as the year start are
                                    // left alone; only the day, not the time, is compared.
                                    boolean same =
                                            calx.get(Calendar.YEAR) == caly.get(Calendar.YEAR)
                                                    && calx.get(Calendar.DAY_OF_YEAR) == caly.get(Calendar.DAY_OF_YEAR);

                                    if (!same) {

                                        Calendar t = Calendar.getInstance();
                                        t.setTimeInMillis(oldTime);

                                        Calendar ne = Calendar.getInstance();
                                        ne.setTimeInMillis(this.yearStartMillis);

                                        // Keeps the old time of day on the new date. For example,
                                        // an id stamped 14:30:05.250 on another day becomes the
                                        // year-start day at 14:30:05.250.
                                        ne.set(Calendar.HOUR_OF_DAY,
                                                t.get(Calendar.HOUR_OF_DAY));

                                        ne.set(Calendar.MINUTE,
                                                t.get(Calendar.MINUTE));

                                        ne.set(Calendar.SECOND,
                                                t.get(Calendar.SECOND));

                                        ne.set(Calendar.MILLISECOND,
                                                t.get(Calendar.MILLISECOND));

                                        // Rebuild page group ID
                                        v.setPageGroupId(
                                                nt + "__" + ne.getTimeInMillis()
                                        );

                                        // Update the first planner item of this page
                                        v.getPlannerJson().get(0).setPlannerDate(
                                                ne.getTimeInMillis()
                                        );

                                    }
                                }
                            }
                        }
                    }

                } catch (Throwable e) {
                    // Any failure, such as a page with an empty planner list or a digit string too
                    // long for a long, ends the loop. Pages after that one keep their old dates.
                    e.printStackTrace();
                }

                String baseUrl = ApiConstants.BASE_URL;

            }

        }

    }

    /**
     * Requests a weekly planner page with the neighbouring weeks that fall in the current year.
     */
    public final void loadWeekPages(int startIndex, String pageGroupId, long selectedTime) {

        // A zero selected time means there is nothing to request, so no page is added.
        if (selectedTime == 0) {
            return;
        }

        Calendar selected = Calendar.getInstance();
        selected.setTimeInMillis(selectedTime);
        CalendarUtils.formatDate(selectedTime);

        // Weeks start on Monday, and any week with at least one day in January counts as week 1 of
        // the year.
        selected.setFirstDayOfWeek(Calendar.MONDAY);
        selected.setMinimalDaysInFirstWeek(1);
        selected.get(Calendar.WEEK_OF_YEAR);

        /*  PREVIOUS WEEK */
        Calendar prevWeek = (Calendar) selected.clone();
        prevWeek.add(Calendar.WEEK_OF_YEAR, -1);

        Calendar prevWeekEnd = (Calendar) prevWeek.clone();
        prevWeekEnd.add(Calendar.DAY_OF_WEEK, 6);

        long prevTime = 0;

        // A previous week is kept if either its start or the day six days later falls in the
        // stored year. For example, selecting 3 January gives a previous week of 27 December to 2
        // January, which is kept because its end is in the year.
        if (prevWeek.get(Calendar.YEAR) == this.currentPageState
                || prevWeekEnd.get(Calendar.YEAR) == this.currentPageState) {

            prevTime = prevWeek.getTimeInMillis();
        }

        Objects.toString(prevTime == 0 ? (Object) 0 : CalendarUtils.formatDate(prevTime));

        /*  NEXT WEEK */
        Calendar nextWeek = (Calendar) selected.clone();
        nextWeek.add(Calendar.WEEK_OF_YEAR, 1);

        // The next week is checked only by its own start date. A week starting on 29 December of
        // the next year is dropped, and 0 is passed to signal "no neighbour".
        long nextTime = nextWeek.get(Calendar.YEAR) == this.currentPageState
                ? nextWeek.getTimeInMillis() : 0;

        Objects.toString(nextTime != 0 ? CalendarUtils.formatDate(nextTime) : (Object) 0);

        // Zero for prevTime or nextTime tells addPlannerPage that the neighbouring week lies
        // outside the year.
        addPlannerPage(
                pageGroupId,
                startIndex,
                prevTime,
                nextTime
        );
    }

    public final void initYearRange() {

        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // Stores the year before the calendar is moved, so later week checks use this year even
        // though the calendar itself later steps to the next year.
        this.currentPageState = currentYear;

        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);

        this.yearStartMillis = CalendarUtils2.setFieldsAndGetMillis(calendar, 13, 0, 14, 0);

        // Starting from 1 January, adding a year and then subtracting a day lands on 31 December
        // of the same year.
        calendar.add(Calendar.YEAR, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);

        this.yearEndMillis = calendar.getTimeInMillis();

        CalendarUtils.formatDate(this.yearStartMillis);
        CalendarUtils.formatDate(this.yearEndMillis);

        // Runs last because adjustPageDates reads the yearStartMillis just computed.
        this.adjustPageDates();

    }

    @Override
    public final void onActivityResult(int rc, int result, Intent data) {
        super.onActivityResult(rc, result, data);
        // Request code 599 shows the rating dialog. The result is still forwarded below, so the
        // canvas sees every request code, including this one.
        if (rc == 599) {
            ContextUtils.showRatingDialog(this.getActivity());
        }
        if (this.hasPageFragment()) {
            PageFragment fragment = (PageFragment) this.getEditorFragment();
            fragment.onActivityResult(rc, result, data);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Takes the host from scrollContainer, which comes from BaseFragment; until attach runs,
        // hostActivity stays null.
        hostActivity = this.scrollContainer;
        appContext = hostActivity;
        // the planner field's toolbar (PlannerStickerView.refreshToolbar) reads the host as activity
        activity = hostActivity;
    }

    /*
     * A page editor's click hub: onClick switches on the tapped view's id to close or save the editor,
     * open settings or a pro screen, step the pager, show the add-image popup or the element picker,
     * and run two separate undo systems. Drawing undo and redo swap state between three parallel
     * stacks (bitmap, path list, id set) on the current page's drawing view. Page undo and redo move
     * PageTemplate snapshots between that page's pages list and its undoStack. Most actions first
     * check hasPageFragment() and then cast getEditorFragment() to PageFragment. State shared across
     * taps includes lastClickTime for debouncing, the static columnCount and isPickerOpen, and
     * EdgeToEdgeHelper.isCollectionsShown, which toggles the landscape side panels.
     */
    /**
     * The lint suppression covers the class registering itself as a View.OnTouchListener. The same
     * instance is also the click, font, page-change, editor-action and bullet listener.
     */
    public static boolean defaultEnabled = true;
    public RelativeLayout bookMainLayout;
    public ImageView btnColor;
    public ImageView btnFullScreen;
    public RelativeLayout header;
    public ImageView addImageAnchor;
    public ImageView addStampButton;
    public ImageView btnAddToFav;
    public LinearLayout addLayout;
    public RelativeLayout rlNewPageFlow;
    public ImageView btnDownloadSc;
    public ImageView btnTapKey;
    public EditorToolBox editorToolBox;
    public RelativeLayout rlToolbar2;
    public EditorDocument editorViewModel;
    public LinearLayout optionsLayout;
    public TextView txtToolbarPageNumber;
    /**
     * Holds the lazily created EditorCallback with code 10 that page undo posts. It is built once
     * and the same instance is reused on every later undo.
     */
    public EditorCallback pageCallback;
    public ImageView bottomToggleButton;
    public boolean isSubscription;
    public ArrayList pageIds;
    public final CollaborationReceiver toolbarPresenter;
    public int scrollDirection;
    public EditorActionToolbar editorActionToolbar;
    public View colorOverlayView;

    /**
     * Both offsets are in dp and converted with dpToPx when the add-image popup is placed. The
     * vertical offset only applies when the tab anchor is visible; otherwise a fixed 145 dp is
     * used, measured upward.
     */
    public final int POPUP_HORIZONTAL_OFFSET_DP = 120;
    public final int POPUP_VERTICAL_OFFSET_DP = 45;

    /**
     * One switch handles every click; any id not listed here falls to default and is ignored.
     * Three tab buttons deliberately have no break, so they run their own extra steps and then
     * fall into the matching plain button's case.
     */
    @Override
    public final void onClick(View v) {

        switch (v.getId()) {

            // In landscape, while the collections panel is shown, the first close tap only hides
            // the side panels and refreshes the info view. A second tap then reaches
            // handleBackPress(false). In portrait, close always goes straight to
            // handleBackPress(false).
            case R.id.btnClose:
                if (hasPageFragment()) {
                    ((PageFragment) getEditorFragment()).removeOverlay();
                    if (AppUtils2.isLandscape(hostActivity)) {
                        if (EdgeToEdgeHelper.isCollectionsShown) {
                            EdgeToEdgeHelper.isCollectionsShown = false;
                            ((PW_EditorActivity) hostActivity).hideSidebars();
                            updateMoreInfoView();
                        } else {
                            handleBackPress(false);
                        }
                    } else {
                        handleBackPress(false);
                    }
                }

                break;

            // Clears any page overlay, then opens PW_BaseFragmentActivity with an empty bundle and
            // EXTRA_FRAGMENT_SIGNUP set to 1. The activity is only started when hostActivity is
            // still valid.
            case R.id.btnSetting:
                updateToolbarVisibility();
                if (hasPageFragment()) {
                    ((PageFragment) getEditorFragment()).removeOverlay();
                }
                if (AppUtils2.isActivityValid(hostActivity)) {
                    Bundle bundle = new Bundle();
                    Intent i = new Intent(hostActivity, PW_BaseFragmentActivity.class);
                    i.putExtra("bundle", bundle);
                    i.putExtra("EXTRA_FRAGMENT_SIGNUP", 1);
                    startActivity(i);

                }
                break;


            // Tapping the area around the book clears the selection. The zoom adjustment is posted
            // to the zoom layout's queue, so it runs on a later main-thread pass rather than
            // inside this click.
            case R.id.outerLayoutForBook:
                clearSelection();
                PW_ZoomLayout zoomLayout = getZoomLayout();
                if (zoomLayout != null && hasPageFragment()) {
                    zoomLayout.post(new LayoutAction(this, zoomLayout, 0));
                }
                break;

            // Redo for the drawing layer: the current drawing state is saved to the undo stacks,
            // and the newest redo entry becomes the live state.
            case R.id.btnDrawingRedo:
                if (hasPageFragment()) {
                    PW_ObDrawingDrawView drawView = ((PageFragment) getEditorFragment()).drawingView;
                    if (drawView == null) return;
                    Stack redoIdSets = drawView.redoIdSets;
                    Stack redoDataLists = drawView.redoDataLists;
                    Stack redoBitmaps = drawView.redoBitmaps;
                    Bitmap mainBitmap = drawView.mainBitmap;
                    // All three redo stacks are popped together below, so each must be non-empty.
                    // If any is empty, or the live bitmap is missing or recycled, the tap does
                    // nothing and no stack is touched.
                    if (mainBitmap == null || mainBitmap.isRecycled() || redoBitmaps.isEmpty() || redoDataLists.isEmpty() || redoIdSets.isEmpty()) {
                        return;
                    }

                    // keep the current state so the redo can be undone again
                    drawView.undoBitmaps.push(drawView.mainBitmap.copy(Bitmap.Config.ARGB_8888, true));
                    drawView.undoDataLists.push(PW_ObDrawingDrawView.copyPathDataList(drawView.pathDataList));
                    // new HashSet makes a separate set, so later edits to the live idsToDelete do
                    // not change the saved undo entry.
                    drawView.undoIdSets.push(new HashSet<>(drawView.idsToDelete));

                    // The three stacks are pushed and popped in lockstep, so the tops of all three
                    // belong to the same history step and must stay at equal depth.
                    Bitmap bitmap = (Bitmap) redoBitmaps.pop();
                    List pathDataList = (List) redoDataLists.pop();
                    Set idsToDelete = (Set) redoIdSets.pop();

                    // The old live bitmap can be recycled here because only its copy went onto the
                    // undo stack, and nothing in the history still refers to the original.
                    if (drawView.mainBitmap != null && !drawView.mainBitmap.isRecycled()) {
                        drawView.mainBitmap.recycle();
                    }

                    drawView.mainBitmap = bitmap;

                    // A fresh Canvas is needed because the previous one drew into the now-recycled
                    // bitmap. A new Canvas starts unscaled, so densityScale is applied again. With
                    // a scale of 2.0, a path point at (10, 10) lands on pixel (20, 20).
                    if (drawView.mainBitmap != null) {
                        drawView.mainCanvas = new Canvas(drawView.mainBitmap);
                        float densityScale = drawView.densityScale;
                        drawView.mainCanvas.scale(densityScale, densityScale);
                    }

                    drawView.pathDataList = pathDataList;
                    drawView.idsToDelete = idsToDelete;

                    // Only after the bitmap, path list and id set have all been swapped do the
                    // view's undo state, object list and redraw get refreshed, so they never see a
                    // half-updated state.
                    drawView.notifyUndoState();
                    drawView.refreshObjectWiseList();
                    drawView.invalidate();
                }
                break;
            // Mirror of drawing redo with the roles swapped: the current state goes onto the redo
            // stacks and the newest undo entry becomes live.
            case R.id.btnDrawingUndo:
                if (hasPageFragment()) {
                    PW_ObDrawingDrawView drawView = ((PageFragment) getEditorFragment()).drawingView;
                    if (drawView == null) return;
                    Stack undoIdSets = drawView.undoIdSets;
                    Stack undoDataLists = drawView.undoDataLists;
                    Stack undoBitmaps = drawView.undoBitmaps;
                    Bitmap mainBitmap = drawView.mainBitmap;
                    // The same lockstep rule as redo applies: any empty stack, or a missing or
                    // recycled bitmap, makes the tap a no-op.
                    if (mainBitmap == null || mainBitmap.isRecycled() || undoBitmaps.isEmpty() || undoDataLists.isEmpty() || undoIdSets.isEmpty()) {
                        return;
                    }

                    // keep the current state so the undo can be redone again
                    drawView.redoBitmaps.push(drawView.mainBitmap.copy(Bitmap.Config.ARGB_8888, true));
                    drawView.redoDataLists.push(PW_ObDrawingDrawView.copyPathDataList(drawView.pathDataList));
                    drawView.redoIdSets.push(new HashSet<>(drawView.idsToDelete));

                    // The three pops must stay in the same order and count as the pushes that
                    // created these entries.
                    Bitmap bitmap = (Bitmap) undoBitmaps.pop();
                    List pathDataList = (List) undoDataLists.pop();
                    Set idsToDelete = (Set) undoIdSets.pop();

                    // The live bitmap is recycled only after its copy is safely on the redo stack.
                    if (drawView.mainBitmap != null && !drawView.mainBitmap.isRecycled()) {
                        drawView.mainBitmap.recycle();
                    }

                    drawView.mainBitmap = bitmap;

                    // The rebuilt canvas gets densityScale re-applied, exactly as in redo.
                    if (drawView.mainBitmap != null) {
                        drawView.mainCanvas = new Canvas(drawView.mainBitmap);
                        float densityScale = drawView.densityScale;
                        drawView.mainCanvas.scale(densityScale, densityScale);
                    }

                    drawView.pathDataList = pathDataList;
                    drawView.idsToDelete = idsToDelete;

                    // The refresh runs after every field has been replaced, as in redo.
                    drawView.notifyUndoState();
                    drawView.refreshObjectWiseList();
                    drawView.invalidate();
                }
                break;

            // Closing drawing resets the page state without regrouping. Done regroups the drawings
            // first and then resets, so the grouping runs before the drawing state is cleared.
            case R.id.btnCloseDrawing:
                resetPageState();
                break;
            case R.id.btnDoneDrawing:
                if (hasPageFragment()) {
                    ((PageFragment) getEditorFragment()).regroupDrawings();
                }
                resetPageState();
                break;
            // Page-level redo. The newest snapshot in the page's undoStack is displayed and
            // appended back onto pages.
            case R.id.btnRedo:

                if (PlanWizApplication.hasSpenFeature && AppUtils2.isLandscape(hostActivity)) {
                    dismissCongratulations();
                }


                columnCount = 2;

                // confirmExitEdit is handed a PageGroupCallback with code 2 before the history
                // moves. That step runs even if the isPageLoaded check below stops the rest.
                if (hasPageFragment()) {
                    ((PageFragment) getEditorFragment()).confirmExitEdit(new PageGroupCallback(this, 2));
                    if (!isPageLoaded) {
                        AppInfoUtils.hideKeyboard(hostActivity);
                        return;
                    }

                    if (AppUtils2.isActivityValid(hostActivity)) {
                        if (redoButton != null) {
                            AppInfoUtils.hideKeyboardFromView(hostActivity, redoButton);
                        }
                    }

                    PageFragment pageFragment = (PageFragment) getEditorFragment();
                    PlannerEditorFragment editorFragment = pageFragment.listener;
                    // Despite its name, overlayManager is the page's undoStack. For example, with
                    // pages [A, B] and undoStack [C], C is displayed, pages becomes [A, B, C] and
                    // undoStack becomes empty.
                    ArrayList overlayManager = pageFragment.undoStack;
                    if (overlayManager != null) {
                        try {
                            if (overlayManager.size() > 0) {
                                pageFragment.hasEdits = false;
                                pageFragment.displayCard((PageTemplate) overlayManager.get(overlayManager.size() - 1));
                                pageFragment.pages.add((PageTemplate) overlayManager.get(overlayManager.size() - 1));
                                overlayManager.remove(overlayManager.get(overlayManager.size() - 1));
                                pageFragment.updateUndoRedoButtons();
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    }
                }

                // The button is disabled right away. The cached callback stored in
                // currentPageDesign is then posted to run 150 ms later.
                if (redoButton != null)
                    redoButton.setEnabled(false);

                getMainHandler().postDelayed(currentPageDesign == null ? currentPageDesign = new EditorCallback(this, 11) : currentPageDesign, 150);

                break;


            // Page-level undo. The newest entry in pages is handed to a background worker and then
            // moved onto the page's undoStack.
            case R.id.btnUndo:

                if (PlanWizApplication.hasSpenFeature && AppUtils2.isLandscape(hostActivity)) {
                    dismissCongratulations();
                }


                columnCount = 1;

                if (hasPageFragment()) {
                    ((PageFragment) getEditorFragment()).confirmExitEdit(new PageGroupCallback(this, 1));
                    if (!isPageLoaded) {
                        AppInfoUtils.hideKeyboard(hostActivity);
                        return;
                    }

                    if (AppUtils2.isActivityValid(hostActivity)) {
                        if (undoButton != null) {
                            AppInfoUtils.hideKeyboardFromView(hostActivity, undoButton);
                        }
                    }

                    PageFragment pageFragment = (PageFragment) getEditorFragment();
                    PlannerEditorFragment editorFragment = pageFragment.listener;
                    ArrayList pages = pageFragment.pages;
                    if (pages != null) {
                        try {
                            // the first entry is the initial state and is never undone
                            if (pages.size() > 1) {
                                pageFragment.hasEdits = false;

                                // The top entry is logged before it is used or removed.
                                ErrorLogger.log(pages.get(pages.size() - 1));

                                // A null top entry skips the worker, but it is still moved to
                                // undoStack below. The worker takes a DeviceInfo3 task and a
                                // ProgressBarHelper callback, both built with code 24 and the same
                                // template.
                                PageTemplate homePage = (PageTemplate) pages.get(pages.size() - 1);
                                if (homePage != null) {
                                    DeviceInfo3 deviceInfo1 = new DeviceInfo3(24, pageFragment, homePage);

                                    ProgressBarHelper progressBarHelper = new ProgressBarHelper(
                                            pageFragment, 24, homePage, false);

                                    BackgroundWorker backgroundWorker = new BackgroundWorker();
                                    backgroundWorker.task = deviceInfo1;
                                    backgroundWorker.callback = progressBarHelper;
                                    backgroundWorker.startWorker();
                                }

                                // The entry is added to undoStack before it is removed from pages,
                                // so it is never held by neither list. For example, pages [A, B,
                                // C] becomes [A, B], with C on undoStack.
                                pageFragment.undoStack.add((PageTemplate) pages.get(pages.size() - 1));
                                pages.remove(pages.get(pages.size() - 1));

                                pageFragment.updateUndoRedoButtons();
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    }
                }

                if (undoButton != null)
                    undoButton.setEnabled(false);

                // Same pattern as redo: the button is disabled, and the cached pageCallback is
                // posted after 150 ms.
                getMainHandler().postDelayed(pageCallback == null ? pageCallback = new EditorCallback(this, 10) : pageCallback, 150);

                break;


            // Saving is blocked when billing is not supported and isProFlag is exactly "1". The
            // pro screen opens with come_from set to editor_save, and the method returns without
            // saving or closing.
            case R.id.btnSave:

                if (!AppPreferences.getInstance().isBillingSupported() && isProFlag != null && !isProFlag.isEmpty() && isProFlag.equals("1")) {
                    FragmentActivity activity = getActivity();
                    if (AppUtils2.isActivityValid(activity)) {
                        Bundle bundle = new Bundle();
                        // is_cyo is 1 for a CYO design and 0 otherwise. template_name below is
                        // only added when it is 0.
                        int comeFromCYO = isCyo2 ? 1 : 0;
                        bundle.putInt("is_cyo", comeFromCYO);

                        // is_from prefers sourceFrom. It falls back to "deeplink" only when the
                        // deep-link handler has parsed a link; otherwise the key is left out.
                        if (sourceFrom != null && !sourceFrom.isEmpty()) {
                            bundle.putString("is_from", sourceFrom);
                        } else if (DeepLinkHandler.getInstance().parsed) {
                            bundle.putString("is_from", "deeplink");
                        }
                        if (templateId != null && !templateId.isEmpty()) {
                            bundle.putString("template_id", templateId);
                        }
                        if (categoryName != null && !categoryName.isEmpty()) {
                            bundle.putString("category_name", categoryName);
                        }
                        if (isProFlag != null && !isProFlag.isEmpty()) {
                            bundle.putString("is_pro", isProFlag);
                        }
                        if (templateType != null && !templateType.isEmpty()) {
                            bundle.putString("template_type", templateType);
                        }
                        if (searchText != null && !searchText.isEmpty()) {
                            bundle.putString("search_text", searchText);
                        }
                        if (comeFromCYO == 0) {
                            if (templateName != null && !templateName.isEmpty()) {
                                bundle.putString("template_name", templateName);
                            }
                        }
                        if (pageSize != null && !pageSize.isEmpty()) {
                            bundle.putString("page_size", pageSize);
                        }
                        if (pageLayout != null && !pageLayout.isEmpty()) {
                            bundle.putString("page_layout", pageLayout);
                        }
                        // A color int of 0, which is transparent, counts as unset, and page_color
                        // is omitted.
                        if (pageColor != 0) {
                            bundle.putString("page_color", AppUtils2.colorToHex(pageColor));
                        }
                        if (pageType != null && !pageType.isEmpty()) {
                            bundle.putString("page_type", pageType);
                        }
                        if (designName != null && !designName.isEmpty()) {
                            bundle.putString("name", designName);
                        }
                        bundle.putString("come_from", "editor_save");

                        ProManager.getInstance().openProScreen(activity, bundle);
                    }
                    return;
                }
                // Follows the same landscape rule as close: if the collections panel is shown, the
                // tap only hides it. Otherwise hasUnsavedChanges is set before
                // handleBackPress(false) runs, and export success is logged after it.
                if (hasPageFragment()) {
                    ((PageFragment) getEditorFragment()).removeOverlay();
                    if (AppUtils2.isLandscape(hostActivity)) {
                        if (EdgeToEdgeHelper.isCollectionsShown) {
                            EdgeToEdgeHelper.isCollectionsShown = false;
                            ((PW_EditorActivity) hostActivity).hideSidebars();
                            updateMoreInfoView();
                        } else {
                            hasUnsavedChanges = true;
                            isEditing2 = true;
                            handleBackPress(false);
                            logExportSuccess();
                        }
                    } else {
                        hasUnsavedChanges = true;
                        isEditing2 = true;
                        handleBackPress(false);
                        logExportSuccess();
                    }

                }
                break;

            // Debounced by 500 ms: with the last tap at 9,700 ms and now 10,000 ms, 300 ≤ 500, so
            // the tap is ignored. The panels, header and text selection are hidden before the save
            // starts.
            case R.id.btnSaveMore:
                if (SystemClock.elapsedRealtime() - lastClickTime > 500L) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    hideOptionsPanel();
                    hideToolsPanel();
                    hideHeaderBar();
                    hideBottomPanel();
                    PlannerStickerView.clearActiveSelection();
                    if (AppUtils2.isActivityValid(hostActivity) && isAdded()) {
                        AppInfoUtils.hideKeyboard(hostActivity);
                        // On S Pen-capable landscape devices, unless back was pressed, the page is
                        // told the keyboard is hidden (passing an empty Rect) and the
                        // congratulation view is dismissed.
                        if (PlanWizApplication.hasSpenFeature) {
                            if (AppUtils2.isLandscape(hostActivity)) {
                                if (!isBackPressed) {
                                    if (hasPageFragment()) {

                                        ((PageFragment) getEditorFragment()).onKeyboardVisibilityChanged(false, new Rect());
                                    }

                                    dismissCongratulations();
                                }
                            }
                        }
                        if (hasPageFragment()) {
                            ((PageFragment) getEditorFragment()).resetZoom();
                        }
                    }
                    // saveMode and onSaveAction run even when the activity is not valid or the
                    // fragment is detached. Only the keyboard, zoom and page steps above are
                    // skipped in that case.
                    saveMode = 1;
                    onSaveAction(false);
                }

                break;


            // No break: the tab variant shows the info view and refreshes, then falls into
            // btnAddDrawing.
            case R.id.btnAddDrawingTab:
                showMoreInfoDelayed();
                refreshIfAttached();
            case R.id.btnAddDrawing:
                // The 600 ms debounce applies only to the drawing step. A debounced tab tap has
                // already run its showMoreInfoDelayed and refresh.
                if (SystemClock.elapsedRealtime() - lastClickTime > 600) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    if (hasPageFragment()) {
                        ((PageFragment) getEditorFragment()).removeOverlay();
                        ((PageFragment) getEditorFragment()).confirmExitEdit(null);
                        ((PageFragment) getEditorFragment()).restoreEditorState();
                    }
                }
                break;

            // Both ids open the page's date picker with a null first argument and true second
            // argument, then notify the current page and clear pending state.
            case R.id.btnAddAutoDateTab:
            case R.id.btnAddAutoDate:
                if (hasPageFragment()) {
                    ((PageFragment) getEditorFragment()).showDatePicker(null, true);
                    notifyCurrentPage();
                    AppUtils2.clearPendingState();
                }
                break;
            // No break: after its own steps the tab variant runs the btnAddImage popup code.
            case R.id.btnAddImageTab:
                showMoreInfoDelayed();
                refreshIfAttached();
            case R.id.btnAddImage:
                if (hasPageFragment()) {
                    ((PageFragment) getEditorFragment()).removeOverlay();
                }

                if (AppUtils2.isActivityValid(hostActivity)) {
                    // The popup anchors to the tab button when it is visible and to the bottom-bar
                    // button otherwise. This choice also decides the vertical offset below.
                    View anchorView = addImageTab.getVisibility() == View.VISIBLE ? addImageTab : addImageAnchor;
                    LayoutInflater layoutInflater = (LayoutInflater) hostActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View popupView = layoutInflater.inflate(R.layout.pw_popup_editor_add_image, null);

                    CardView cardView = popupView.findViewById(R.id.lay_popup_card_view);
                    LinearLayout popupAddPageChoosePhoto = popupView.findViewById(R.id.btnChoosePhoto);
                    LinearLayout popupAddPageTakePhoto = popupView.findViewById(R.id.btnTakePhoto);
                    LinearLayout popupScanDocument = popupView.findViewById(R.id.btnScanDocument);
                    cardView.setCardElevation(5.0F);

                    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the popup sizes to its
                    // inflated content. focusable makes it take input focus.
                    int width = -2;
                    int height = -2;
                    boolean focusable = true;

                    popupWindow = new PopupWindow(popupView, width, height, focusable);
                    popupWindow.setElevation(20.0f);

                    // getLocationInWindow gives the anchor's top-left corner in window
                    // coordinates. showAtLocation with NO_GRAVITY uses the offsets as absolute
                    // window x and y.
                    int[] location = new int[2];
                    anchorView.getLocationInWindow(location);
                    int anchorX = location[0];
                    int anchorY = location[1];

                    // show the popup below the tab anchor, or above the bottom anchor
                    int offsetX = (int) (anchorX - CoroutineUtils.dpToPx(POPUP_HORIZONTAL_OFFSET_DP, hostActivity));
                    int offsetY = (addImageTab.getVisibility() == View.VISIBLE) ?
                            (int) (anchorY + CoroutineUtils.dpToPx(POPUP_VERTICAL_OFFSET_DP, hostActivity)) :
                            (int) (anchorY - CoroutineUtils.dpToPx(145, hostActivity));

                    popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, offsetX, offsetY);

                    // Each row gets its own EditorMenuClickListener code (14 gallery, 15 camera, 16 scan). Rows
                    // missing from the layout are skipped rather than causing a crash.
                    if (popupAddPageChoosePhoto != null) {
                        popupAddPageChoosePhoto.setOnClickListener(new EditorMenuClickListener(this, 14));
                    }

                    if (popupAddPageTakePhoto != null) {
                        popupAddPageTakePhoto.setOnClickListener(new EditorMenuClickListener(this, 15));
                    }

                    if (popupScanDocument != null) {
                        popupScanDocument.setOnClickListener(new EditorMenuClickListener(this, 16));
                    }
                }
                break;


            // No break: the tab variant continues into btnAddText.
            case R.id.btnAddTextTab:
                showMoreInfoDelayed();
                refreshIfAttached();

            case R.id.btnAddText:
                if (hasPageFragment()) {

                    ((PageFragment) getEditorFragment()).removeOverlay();
                    ((PageFragment) getEditorFragment()).confirmExitEdit(null);
                    // The back-to-page button is hidden before hideEditor runs, so a stale
                    // dirtyPages jump is not offered while adding text.
                    if (backToPageButton != null) {
                        backToPageButton.setVisibility(View.GONE);
                    }
                    hideEditor();
                }
                break;

            // Debounced by 600 ms. In landscape the tap toggles the collections side panel; in
            // portrait it opens the element bottom sheet instead.
            case R.id.btnAddElement:
            case R.id.btnAddElementTab:
                if (SystemClock.elapsedRealtime() - lastClickTime > 600) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    AppUtils2.clearPendingState();
                    if (AppUtils2.isLandscape(hostActivity)) {

                        if (frameContainer != null) {
                            frameContainer.setVisibility(View.GONE);
                        }

                        // If the panel is already shown, the tap only hides it. Otherwise stickers
                        // are cleared and the panel opens, either now or 800 ms later through
                        // EditorCallback 20 when back was pressed. That delayed path does not set
                        // isCollectionsShown here.
                        if (EdgeToEdgeHelper.isCollectionsShown) {
                            EdgeToEdgeHelper.isCollectionsShown = false;

                            ((PW_EditorActivity) hostActivity).hideSidebars();
                            updateMoreInfoView();

                        } else {
                            if (hasPageFragment()) {
                                ((PageFragment) getEditorFragment()).clearAllStickers();
                            }

                            if (isBackPressed) {
                                getMainHandler().postDelayed(new EditorCallback(this, 20), 800);
                            } else {
                                ((PW_EditorActivity) hostActivity).showCollections();
                                updateInfoButton();
                                EdgeToEdgeHelper.isCollectionsShown = true;

                            }

                        }
                    } else {

                        // The sheet's arguments come from the page's lastPosition and exportType,
                        // and its presenter is an ActionDispatcher2 with code 23. If showing the
                        // sheet throws, the analytics event after it is skipped too, because both
                        // share one try.
                        if (hasPageFragment()) {
                            ((PageFragment) getEditorFragment()).clearAllStickers();
                            PageFragment pageFragment = ((PageFragment) this.getEditorFragment());
                            try {
                                Bundle bundle = new Bundle();
                                bundle.putInt("is_custom_design", pageFragment.lastPosition);
                                bundle.putInt("journal_type", pageFragment.exportType);
                                ElementBottomSheetFragment bottomSheetFragment = new ElementBottomSheetFragment();
                                bottomSheetFragment.setArguments(bundle);
                                bottomSheetFragment.presenter = new ActionDispatcher2(23, pageFragment, bottomSheetFragment);
                                bottomSheetFragment.show(pageFragment.getActivity().getSupportFragmentManager(), ElementBottomSheetFragment.class.getName());
                                Analytics2.getDefaultInstance().logAnalyticsEvent(new Bundle(), "open_collections");
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }

                    }

                }
                break;

            // rlFirst moves the pager one page forward and rlLast one page back. ViewPager2 clamps
            // the index to the adapter range, so a tap at either end stays on the current page.
            case R.id.rlFirst:

                if (pager != null) {

                    isPickerOpen = false;

                    pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                }

                break;

            case R.id.rlLast:

                if (pager != null) {
                    isPickerOpen = false;

                    pager.setCurrentItem(pager.getCurrentItem() - 1, true);
                }

                break;


            // Builds the same bundle as the blocked save, but with come_from set to Editor_header.
            // It opens the pro screen without checking billing or isProFlag.
            case R.id.btnPro:
                FragmentActivity activity = getActivity();
                if (AppUtils2.isActivityValid(activity)) {
                    Bundle bundle = new Bundle();
                    int comeFromCYO = 0;
                    if (isCyo2) {
                        comeFromCYO = 1;
                    }
                    bundle.putInt("is_cyo", comeFromCYO);

                    if (sourceFrom != null && !sourceFrom.isEmpty()) {
                        bundle.putString("is_from", sourceFrom);
                    } else if (DeepLinkHandler.getInstance().parsed) {
                        bundle.putString("is_from", "deeplink");
                    }
                    if (templateId != null && !templateId.isEmpty()) {
                        bundle.putString("template_id", templateId);
                    }
                    if (categoryName != null && !categoryName.isEmpty()) {
                        bundle.putString("category_name", categoryName);
                    }
                    if (isProFlag != null && !isProFlag.isEmpty()) {
                        bundle.putString("is_pro", isProFlag);
                    }
                    if (templateType != null && !templateType.isEmpty()) {
                        bundle.putString("template_type", templateType);
                    }
                    if (searchText != null && !searchText.isEmpty()) {
                        bundle.putString("search_text", searchText);
                    }
                    if (comeFromCYO == 0) {
                        if (templateName != null && !templateName.isEmpty()) {
                            bundle.putString("template_name", templateName);
                        }
                    }
                    if (pageSize != null && !pageSize.isEmpty()) {
                        bundle.putString("page_size", pageSize);
                    }
                    if (pageLayout != null && !pageLayout.isEmpty()) {
                        bundle.putString("page_layout", pageLayout);
                    }
                    if (pageColor != 0) {
                        bundle.putString("page_color", AppUtils2.colorToHex(pageColor));
                    }
                    if (pageType != null && !pageType.isEmpty()) {
                        bundle.putString("page_type", pageType);
                    }
                    if (designName != null && !designName.isEmpty()) {
                        bundle.putString("name", designName);
                    }
                    bundle.putString("come_from", "Editor_header");

                    ProManager.getInstance().openProScreen(activity, bundle);
                }
                break;

            // dirtyPages is popped before navigation, so the newest id is gone even if
            // goToPageById throws. When size was 1, size − 1 is 0, the list is now empty and the
            // button is hidden.
            case R.id.backToPage:
                if (dirtyPages.isEmpty()) {
                    break;
                }

                int size = dirtyPages.size();

                try {
                    goToPageById((String) dirtyPages.remove(size - 1));
                    if (size - 1 == 0) {
                        backToPageButton.setVisibility(View.GONE);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }

                break;

            default:
                break;
        }

    }

    /*
     * Hosts the planner page editor: it reads its launch arguments into public fields, builds the page
     * pager, and wires the editing toolbars to the views in its layout. onCreate runs first and does
     * not touch any view. It restores re-edit state from a saved bundle, copies template and page
     * settings from the arguments, marks pro templates as locked, and logs an "open_editor_screen"
     * event. It then either starts the delayed direct-save flow or calls loadJournalData. onCreateView
     * binds the toolbar views into fields, so those fields stay null until it has run, which is why
     * onConfigurationChanged checks them before use. onDestroy hides progress and releases the views.
     */
    /**
     * Suppresses the lint warning raised when a class that implements View.OnTouchListener does not
     * also call performClick from its touch handling.
     */
  public BitmapPool habitHelper;
  public LinearLayout centerActionsLayout;
  public View widthSpaceView;
  public BottomSheetDialog dialog2;
  public ImageView feedbackButton;

  @Override
  public final void onConfigurationChanged(@NonNull Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    // The cast assumes the attached editor fragment is a PageFragment, and it runs only when
    // hasPageFragment reports one.
    if (hasPageFragment()) {
      ((PageFragment) getEditorFragment()).refreshLayout();
    }
    AppUtils2.stopPopupController();

    if (AppUtils2.isTablet(hostActivity)) {
      // Re-open the reminder sheet so it is laid out for the new configuration
      if (dialog2 != null && dialog2.isShowing()) {
        dialog2.dismiss();
        // Reopens the sheet using the current values of dialogAnchorView, pageModel, anchorView,
        // anchorX and anchorY. Those fields must still describe the sheet that was just dismissed.
        showReminderSheet(dialogAnchorView, pageModel, anchorView, anchorX, anchorY);
      }
      if (centerActionsLayout != null) {
        // The opposing rules are removed before the new ones are added. In landscape the actions
        // are centred on their own. In portrait they sit between the undo/redo group (rlUndoRedo)
        // and btnPro.
        if (AppUtils2.isLandscape(hostActivity)) {
          RelativeLayout.LayoutParams centerParams = (RelativeLayout.LayoutParams) centerActionsLayout.getLayoutParams();
          centerParams.removeRule(RelativeLayout.START_OF);
          centerParams.removeRule(RelativeLayout.END_OF);
          centerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
          RelativeLayout.LayoutParams centerParams = (RelativeLayout.LayoutParams) centerActionsLayout.getLayoutParams();
          centerParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
          centerParams.addRule(RelativeLayout.START_OF, R.id.rlUndoRedo);
          centerParams.addRule(RelativeLayout.END_OF, R.id.btnPro);
        }
      }
    }

    boolean isSplitView = EdgeToEdgeHelper.isSplitView;
    if (AppUtils2.isTablet(hostActivity)) {
      // Compact only in split view and portrait. Example: split and portrait gives avatars GONE
      // and a dim_10 margin; split and landscape gives VISIBLE and dim_12.
      boolean compactMode = isSplitView && !AppUtils2.isLandscape(hostActivity);
      int fontVisibility = compactMode ? View.GONE : View.VISIBLE;
      // getDimension returns pixels as a float, and Math.round turns it into the int that
      // setMargins needs.
      int marginValue = Math.round(getResources().getDimension(compactMode ? R.dimen.dim_10 : R.dimen.dim_12));
      if (avatarsRecycler != null) avatarsRecycler.setVisibility(fontVisibility);
      // Stops here if the tab buttons are not bound yet, for example before onCreateView. The
      // avatar visibility has already been applied by this point.
      if (addTextTabButton == null || addImageTab == null) return;
      LinearLayout.LayoutParams textTabParams = (LinearLayout.LayoutParams) addTextTabButton.getLayoutParams();
      LinearLayout.LayoutParams imageTabParams = (LinearLayout.LayoutParams) addImageTab.getLayoutParams();
      textTabParams.setMargins(marginValue, 0, marginValue, 0);
      imageTabParams.setMargins(marginValue, 0, marginValue, 0);
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // These static ApiConstants flags are set on every editor creation, whatever the arguments
    // are.
    ApiConstants.isSyncing = true;
    ApiConstants.isPaused = true;
    if (AppUtils2.isActivityAlive(getActivity())) {
      // With ADJUST_RESIZE the window shrinks when the soft keyboard opens, so the editor content
      // is resized and not covered by it.
      getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
      if (!AppPreferences.getInstance().isBillingSupported()) {
        // FLAG_SECURE blocks screenshots and display on non-secure screens. It is set only when
        // billing is not supported.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
      }
    }
    this.habitHelper = new BitmapPool(hostActivity, 10);
    this.contentProviderHelper = new RowExistenceChecker(hostActivity);
    this.delayHandler = new Handler(Looper.getMainLooper());
    // A non-null bundle means the fragment is being recreated. The same check then restores the
    // re-edit id and the two change flags.
    if (null != savedInstanceState) {
      this.isReEditing = true;
    }
    if (savedInstanceState != null) {
      this.reEditId = savedInstanceState.getInt("re_edit_id", -1);
      // getBoolean returns false for a missing key, so a bundle without these entries clears both
      // static change flags.
      EdgeToEdgeHelper.isAnyChangesInTemplate = savedInstanceState.getBoolean("is_any_changes_in_template");
      EdgeToEdgeHelper.isAnyChangesInEditor = savedInstanceState.getBoolean("is_any_changes_in_editor");
    }
    // Built with the child fragment manager and this fragment's lifecycle, so the page fragments
    // are owned by the editor fragment and not by the activity.
    this.pagerAdapter = new EditorPagerAdapter(this, this.getChildFragmentManager(), this.getLifecycle());
    JsonUtils.initialize();
    this.getSaveManager();
    Bundle args = getArguments();
    if (args != null) {
      if (!this.isReEditing) {
        // Read only on a fresh start. On recreation the reEditId restored above is kept.
        this.reEditId = args.getInt("re_edit_id", -1);
      }
      this.folderLinkId = args.getString("folder_link_id");
      this.customDesignFlag = args.getInt("is_custom_design");
      this.isFreshCard = args.getBoolean("is_fresh_card");
      this.isFromMyDesign = args.getBoolean("is_come_from_my_design", false);
      // journalType defaults to 1 when "journal_type" is absent. pageColor defaults to 0, which
      // later suppresses the analytics page_color entry.
      this.journalType = args.getInt("journal_type", 1);
      this.coverImage = args.getString("cover_img");
      this.activeTemplateName = args.getInt("template_name_active", -1);
      this.coverColor = args.getString("cover_color");
      this.templateName = args.getString("template_name");
      this.pageColor = args.getInt("selected_color");
      this.pageLayout = args.getString("page_layout");
      this.pageSize = args.getString("page_size");
      this.pageType = args.getString("page_type");
      this.designName = args.getString("name");
      this.firstPageIndex = args.getInt("page_position", 0);
      this.isCyo = args.getBoolean("direct_save", false);
      this.isFromResetEditor = args.getBoolean("is_come_from_reset_editor", false);
      this.isBlankPage = args.getBoolean("is_blank_page", false);
      this.isCyo2 = args.getBoolean("is_blank_page", false);
      this.isImportPdf = args.getBoolean("is_import_pdf", false);
      this.sourceFrom = args.getString("is_from");
      this.templateId = args.getString("template_id");
      this.categoryName = args.getString("category_name");
      this.isProFlag = args.getString("is_pro");
      this.templateType = args.getString("template_type");
      this.searchText = args.getString("search_text");
      // documentName and designName are both read from the "name" argument.
      this.documentName = args.getString("name");

      if (!isFromMyDesign && !AppPreferences.getInstance().isBillingSupported()) {
        // equals("1") would already reject null and empty values. The earlier checks only make the
        // order of the tests explicit.
        if (isProFlag != null && !isProFlag.isEmpty() && isProFlag.equals("1")) {
          isTemplateLocked = true;
        }
      }

      boolean isCyoFlow = isCyo;
      boolean fromPdfImport = isImportPdf;
      // The static new-card flag is only ever switched on here, never reset. Example: a fresh card
      // with customDesignFlag 0 still sets it to true.
      if (customDesignFlag == 1 || isFreshCard || fromPdfImport) {
        ApiConstants.isNewCardFlow = true;
      }

      // Direct save: show progress and continue shortly after the editor is created
      if (isCyoFlow) {
        showSaveProgress();
        // Posted with a 250 ms delay on the main looper. It therefore runs after onCreate returns,
        // and usually after onCreateView has bound the views.
        new Handler(Looper.getMainLooper()).postDelayed(new EditorCallback(this, 16), 250L);
      }
      // Direct save and loadJournalData exclude each other. With no arguments, neither of them
      // runs.
      if (!isCyo) {
        loadJournalData();
      }
    }

    // Logged on every non-direct-save creation, including one with no arguments. Each string key
    // is added only when it is non-empty, so missing arguments produce no empty entries.
    if (!isCyo) {
      Bundle analyticsParams = new Bundle();
      // Example: opening a blank page ("is_blank_page" true) logs is_cyo as 1; a template opened
      // without that flag logs 0.
      analyticsParams.putInt("is_cyo", isCyo2 ? 1 : 0);
      if (templateType != null && !templateType.isEmpty()) {
        analyticsParams.putString("template_type", templateType);
      }
      if (sourceFrom != null && !sourceFrom.isEmpty()) {
        analyticsParams.putString("is_from", sourceFrom);
      } else if (DeepLinkHandler.getInstance().parsed) {
        analyticsParams.putString("is_from", "deeplink");
      }
      if (templateId != null && !templateId.isEmpty()) {
        analyticsParams.putString("template_id", templateId);
      }
      if (templateName != null && !templateName.isEmpty()) {
        analyticsParams.putString("template_name", templateName);
      }
      if (searchText != null && !searchText.isEmpty()) {
        analyticsParams.putString("search_text", searchText);
      }
      if (categoryName != null && !categoryName.isEmpty()) {
        analyticsParams.putString("category_name", categoryName);
      }
      if (isProFlag != null && !isProFlag.isEmpty()) {
        analyticsParams.putString("is_pro", isProFlag);
      }
      if (pageSize != null && !pageSize.isEmpty()) {
        analyticsParams.putString("page_size", pageSize);
      }
      if (pageLayout != null && !pageLayout.isEmpty()) {
        analyticsParams.putString("page_layout", pageLayout);
      }
      // A pageColor of 0 means no colour was passed, so page_color is left out. Any other value is
      // logged in its hex form.
      if (pageColor != 0) {
        analyticsParams.putString("page_color", AppUtils2.toHexColor(pageColor));
      }
      if (pageType != null && !pageType.isEmpty()) {
        analyticsParams.putString("page_type", pageType);
      }
      Analytics2.getDefaultInstance().logAnalyticsEvent(analyticsParams, "open_editor_screen");
    }

    this.mainHandler = new Handler(Looper.getMainLooper());
    this.brushState = new DelayedSelectionRunnable(this, 7);
    // Empties the shared item list on every creation. The null check covers the case where no list
    // exists.
    if (null != adapterItems) {
      adapterItems.clear();
    }
    AppPreferences appPrefs = AppPreferences.getInstance();
    ((SharedPreferences.Editor) appPrefs.editor).putBoolean("is_direct_open_editor", false);
    ((SharedPreferences.Editor) appPrefs.editor).apply();
    // Comparing against String.valueOf(1) works even when isProFlag is null. The first-time flag
    // is cleared only for pro templates.
    if (String.valueOf(1).equals(isProFlag)) {
      AppPreferences prefs = AppPreferences.getInstance();
      ((SharedPreferences.Editor) prefs.editor).putBoolean("is_first_time_pro_template_edit_activity", false);
      ((SharedPreferences.Editor) prefs.editor).apply();
    }
  }

  @Override
  public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager attaches the returned view itself.
    View rootView = inflater.inflate(R.layout.pw_fragment_editor_new, container, false);
    View rootLayout = rootView.findViewById(R.id.rootView);
    if (rootLayout != null) {
      // The insets listener is installed only if the layout contains rootView. frameContainer gets
      // its own listener below.
      ViewCompat.setOnApplyWindowInsetsListener(rootLayout, new InsetsListener2(rootLayout, 3));
    }
    this.backToPageButton = rootView.findViewById(R.id.backToPage);
    this.bookOptionsPanel = rootView.findViewById(R.id.layBookAndOptPanel);
    this.firstPageLayout = rootView.findViewById(R.id.rlFirst);
    this.lastPageLayout = rootView.findViewById(R.id.rlLast);
    // Both page-boundary layouts start hidden whatever the page position is.
    this.firstPageLayout.setVisibility(View.GONE);
    this.lastPageLayout.setVisibility(View.GONE);
    this.frameContainer = rootView.findViewById(R.id.plannerBar);
    ViewCompat.setOnApplyWindowInsetsListener(this.frameContainer, new MultiRoleHandler(9));
    this.alignmentButton = rootView.findViewById(R.id.ivAlingnment);
    this.fontColorButton = rootView.findViewById(R.id.openFontColor);
    this.bottomBar2 = rootView.findViewById(R.id.llFontColor);
    this.fontSizeText = rootView.findViewById(R.id.openFontSize);
    this.addMenuLayout = rootView.findViewById(R.id.layBarAlignment);
    this.alignLeftButton = rootView.findViewById(R.id.ivAlignmentLeft);
    this.alignCenterButton = rootView.findViewById(R.id.ivAlignmentCenter);
    this.alignRightButton = rootView.findViewById(R.id.ivAlignmentRight);
    this.alignJustifiedButton = rootView.findViewById(R.id.ivAlignmentJustified);
    this.bulletBar = rootView.findViewById(R.id.layBarBullet);
    this.bulletScrollView = rootView.findViewById(R.id.horizontalScrollView);
    this.bulletNoneButton = rootView.findViewById(R.id.btnSetBulletNone);
    this.bulletButton1 = rootView.findViewById(R.id.btnSetBullet1);
    this.bulletButton2 = rootView.findViewById(R.id.btnSetBullet2);
    this.bulletButton3 = rootView.findViewById(R.id.btnSetBullet3);
    this.addButton = rootView.findViewById(R.id.btnSetBullet4);
    this.bulletButton5 = rootView.findViewById(R.id.btnSetBullet5);
    this.bulletButton6 = rootView.findViewById(R.id.btnSetBullet6);
    this.bulletButton7 = rootView.findViewById(R.id.btnSetBullet7);
    this.extraBulletButton = rootView.findViewById(R.id.btnSetBulletExtra);
    this.bottomBar = rootView.findViewById(R.id.ll_middle);
    this.middleScrollView = rootView.findViewById(R.id.hsv_middle);
    this.fontSizeBar = rootView.findViewById(R.id.layBarFontSize);
    this.fontSizePicker = rootView.findViewById(R.id.number_picker);
    this.fontColorBar = rootView.findViewById(R.id.layBarFontColor);
    // The editor menu's font-colour step reads the colour button's row under these names.
    this.bottomPanel2 = this.bottomBar2;
    this.llMiddle = this.bottomBar;
    this.fontSizeScroller = this.middleScrollView;
    this.fontColorRecycler = rootView.findViewById(R.id.rvBarFontColor);
    this.typefaceButton = rootView.findViewById(R.id.openTypface);
    this.bulletButton = rootView.findViewById(R.id.btnSetBullet);
    this.redoIcon = rootView.findViewById(R.id.icReminder);
    // The reminder button the text selection updates (onSelectionChanged) is this same view.
    this.reminderButton = this.redoIcon;
    this.hyperlinkButton = rootView.findViewById(R.id.icHyperlink);
    this.closeKeyboardButton = rootView.findViewById(R.id.closKeyboard);
    this.gotoPreviousButton = rootView.findViewById(R.id.ivGotoPrevious);
    this.gotoNextButton = rootView.findViewById(R.id.ivGotoNext);
    bottomSpaceLayout = rootView.findViewById(R.id.bottomSpaceView);
    widthSpaceView = rootView.findViewById(R.id.widthMaxSpaceView);
    addTextButton = rootView.findViewById(R.id.btnAddText);
    this.addTextTabButton = rootView.findViewById(R.id.btnAddTextTab);
    this.addDrawingButton2 = rootView.findViewById(R.id.btnAddDrawingTab);
    this.addElementTabButton = rootView.findViewById(R.id.btnAddElementTab);
    this.addImageTab = rootView.findViewById(R.id.btnAddImageTab);
    this.addAutoDateTabButton = rootView.findViewById(R.id.btnAddAutoDateTab);
    this.centerActionsLayout = rootView.findViewById(R.id.llCenterActions);
    this.avatarsRecycler = rootView.findViewById(R.id.rvAvatars);
    this.bottomLayout = rootView.findViewById(R.id.layMainPanel);
    this.container = rootView.findViewById(R.id.tbTapAnyWhere);
    this.closeTapAnywhereButton = rootView.findViewById(R.id.btnCloseTbTapAnyWhere);
    this.pageContainer = rootView.findViewById(R.id.btnPro);
    this.drawingToolbarLayout = rootView.findViewById(R.id.layToolBarDrawing);
    this.closeDrawingButton = rootView.findViewById(R.id.btnCloseDrawing);
    this.closeDrawingButton2 = rootView.findViewById(R.id.btnDrawingUndo);
    this.doneDrawingButton = rootView.findViewById(R.id.btnDrawingRedo);
    this.cardContainer2 = rootView.findViewById(R.id.btnDoneDrawing);
    this.drawingToolbar = rootView.findViewById(R.id.layTitle);
    addElementButton = rootView.findViewById(R.id.btnSaveMore);
    addElementButton2 = rootView.findViewById(R.id.btnAddElement);
    this.undoButton = rootView.findViewById(R.id.btnUndo);
    this.redoButton = rootView.findViewById(R.id.btnRedo);
    this.maskUndoButton = rootView.findViewById(R.id.btnMaskUndo);
    this.maskRedoButton = rootView.findViewById(R.id.btnMaskRedo);
    this.backIcon = rootView.findViewById(R.id.btnClose);
    this.cardContainer = rootView.findViewById(R.id.btnSave);
    this.feedbackButton = rootView.findViewById(R.id.btnFeedBack);
    this.btnAddReminder = rootView.findViewById(R.id.btnHowToUse);
    LottieAnimationView lottieView = rootView.findViewById(R.id.btnHowToUse_animation);
    this.gifContainer = rootView.findViewById(R.id.layoutTextFragment);
    this.floatingView = rootView.findViewById(R.id.innerLayoutForBook);
    this.overlayView = rootView.findViewById(R.id.innerLayoutForBookTemp);
    this.layoutContainer = rootView.findViewById(R.id.outerLayoutForBook);
    // The outer book layout is made non-clickable and disabled, so it does not take clicks meant
    // for the views inside it.
    this.layoutContainer.setClickable(false);
    this.layoutContainer.setEnabled(false);
    this.swipeHandler = rootView.findViewById(R.id.swipeHandler);
    this.pager = rootView.findViewById(R.id.editorViewpager);
    // INVISIBLE, unlike GONE, keeps the pager measured and laid out while it is hidden.
    this.pager.setVisibility(View.INVISIBLE);
    this.clickLayout = rootView.findViewById(R.id.layClickView);
    this.loadingGif = rootView.findViewById(R.id.btnReminderListGif);
    addDrawingButton = rootView.findViewById(R.id.btnAddDrawing);
    this.addImageAnchor = rootView.findViewById(R.id.btnAddImage);
    this.addAutoDateButton = rootView.findViewById(R.id.btnAddAutoDate);
    this.pageContainer = rootView.findViewById(R.id.btnPro);
    if (gifContainer != null) {
      gifContainer.setVisibility(View.GONE);
    }
    if (pager != null) {
      // With saving disabled, ViewPager2 does not save or restore its own state, such as the
      // current item, when the view is recreated.
      pager.setSaveEnabled(false);
    }
    if (pageContainer != null) {
      // The pro button is shown only when billing is not supported, the same condition that sets
      // FLAG_SECURE and the template lock.
      if (AppPreferences.getInstance().isBillingSupported()) {
        pageContainer.setVisibility(View.GONE);
      } else {
        pageContainer.setVisibility(View.VISIBLE);
      }
    }
    // Saving stays disabled until there is something to save
    if (cardContainer != null) {
      cardContainer.setEnabled(false);
      // The gray background marks the save card as disabled. Whatever later enables it must also
      // restore its colour.
      cardContainer.setCardBackgroundColor(getResources().getColor(R.color.gray));
    }
    return rootView;
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Cleanup runs in onDestroy and not in onDestroyView, so it happens once when the fragment
    // ends and not each time its view is recreated.
    hideDefaultProgressBar();
    releaseViews();
  }

    /*
     * Hosts the planner page editor: a ViewPager2 of page fragments surrounded by toolbars, drawing
     * controls and page navigation layouts. onViewCreated attaches this fragment as click listener to
     * every bound control, sets up the pager, adapts margins and toolbar rules to tablet and
     * orientation, and, when collaboration conditions hold, registers three broadcast receivers.
     * onDestroyView undoes that work in reverse: it unregisters the receivers only if isInitialized
     * says they were registered, detaches listeners and drops view references. Formatting calls are
     * forwarded to the current PageFragment only when one exists. Zoom changes are clamped and then
     * mirrored onto the neighbouring pages' zoom layouts.
     */
    /**
     * Implements several editor listener interfaces, so one instance receives clicks, touches, page
     * changes, font selection and export callbacks; onTouch always returns true and so consumes every
     * touch on views it is attached to.
     */
    /**
     * Static, so it is shared by every instance and outlives any single view; onViewCreated
     * attaches a click listener to it when it is non-null.
     */
    public static ImageView tipOverlay;
    /**
     * Posted to delayHandler on each ACTION_DOWN in onTouch; it is created in onViewCreated before
     * any touch listener can fire.
     */
    public EditorCallback styleHelper;
    public LinearLayout toolbarRow;

    /**
     * Forwards to the current PageFragment; when there is none, the call does nothing.
     */
    public final void clearActionMode() {
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).clearActionMode();
        }
    }

    /**
     * Runs on every view teardown, so each reference it nulls must be bound again by the next view
     * creation before use.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // unregisterReceiver throws if the receiver is not registered, so this is guarded by the
        // flag set during registration, and the flag is cleared so a later destroy skips it.
        if (isInitialized) {
            hostActivity.unregisterReceiver(pageSelectionListener);
            hostActivity.unregisterReceiver(toolbarPresenter);
            hostActivity.unregisterReceiver(presenter);
            isInitialized = false;
        }

        // Resets a static flag shared with other screens, so the next editor session does not
        // start in the from-PDF state.
        EdgeToEdgeHelper.isComingFromPdf = false;

        // Each block below follows one pattern: copy the field to a local, clear its listener or
        // children, then null the field so the destroyed view tree is no longer referenced from
        // this fragment.
        View backView = backIcon;
        if (backView != null) {
            backView.setOnClickListener(null);
            backIcon = null;
        }


        if (cardContainer != null) {
            cardContainer = null;
        }

        View feedbackView = feedbackButton;
        if (feedbackView != null) {
            feedbackView.setOnClickListener(null);
            feedbackButton = null;
        }

        View btnReminderView = btnAddReminder;
        if (btnReminderView != null) {
            btnReminderView.setOnClickListener(null);
            btnAddReminder = null;
        }

        View imgView = undoButton;
        if (imgView != null) {
            imgView.setOnClickListener(null);
            undoButton = null;
        }


        View imgRedo = redoButton;
        if (imgRedo != null) {
            imgRedo.setOnClickListener(null);
            redoButton = null;
        }


        View maskUndoView = maskUndoButton;
        if (maskUndoView != null) {
            maskUndoView.setOnClickListener(null);
            maskUndoButton = null;
        }


        View rlRedoBg = maskRedoButton;
        if (rlRedoBg != null) {
            rlRedoBg.setOnClickListener(null);
            maskRedoButton = null;
        }


        View tvUndo = addElementButton;
        if (tvUndo != null) {
            tvUndo.setOnClickListener(null);
            addElementButton = null;
        }


        // removeAllViews empties the container before its reference is dropped.
        ViewGroup containerGroup = gifContainer;
        if (containerGroup != null) {
            containerGroup.removeAllViews();
            gifContainer = null;
        }


        View ivToolbarToggle = addTextButton;
        if (ivToolbarToggle != null) {
            ivToolbarToggle.setOnClickListener(null);
            addTextButton = null;
        }


        View ivToolbarProUpgrade = addTextTabButton;
        if (ivToolbarProUpgrade != null) {
            ivToolbarProUpgrade.setOnClickListener(null);
            addTextTabButton = null;
        }


        View proContainer = pageContainer;
        if (proContainer != null) {
            proContainer.setOnClickListener(null);
            pageContainer = null;
        }

        if (addDrawingButton != null) {
            addDrawingButton = null;
        }

        if (addDrawingButton2 != null) {
            addDrawingButton2 = null;
        }

        if (addElementTabButton != null) {
            addElementTabButton = null;
        }

        if (addImageAnchor != null) {
            addImageAnchor = null;
        }

        if (addImageTab != null) {
            addImageTab = null;
        }

        View ivToolbarAutoDate = addAutoDateTabButton;
        if (ivToolbarAutoDate != null) {
            ivToolbarAutoDate.setOnClickListener(null);
            addAutoDateTabButton = null;
        }
        if (floatingView != null) {
            floatingView = null;
        }

        if (overlayView != null) {
            overlayView = null;
        }


        ViewGroup layoutContainerGroup = layoutContainer;
        if (layoutContainerGroup != null) {
            layoutContainerGroup.removeAllViews();
            layoutContainer = null;
        }


        // The local names in these blocks do not match the fields they alias; the field on the
        // right side is the one being cleared.
        ViewGroup viewPager2 = container;
        if (viewPager2 != null) {
            viewPager2.removeAllViews();
            container = null;
        }


        View closeTapAnywhere = closeTapAnywhereButton;
        if (closeTapAnywhere != null) {
            closeTapAnywhere.setOnClickListener(null);
            closeTapAnywhereButton = null;
        }


        ViewGroup gifContainer = bottomSpaceLayout;
        if (gifContainer != null) {
            gifContainer.removeAllViews();
            bottomSpaceLayout = null;
        }


        if (widthSpaceView != null) {
            widthSpaceView = null;
        }


        ViewGroup containerLayout = drawingToolbarLayout;
        if (containerLayout != null) {
            containerLayout.removeAllViews();
            drawingToolbarLayout = null;
        }


        View closeDrawView = closeDrawingButton;
        if (closeDrawView != null) {
            closeDrawView.setOnClickListener(null);
            closeDrawingButton = null;
        }


        View drawView = closeDrawingButton2;
        if (drawView != null) {
            drawView.setOnClickListener(null);
            closeDrawingButton2 = null;
        }


        View doneView = doneDrawingButton;
        if (doneView != null) {
            doneView.setOnClickListener(null);
            doneDrawingButton = null;
        }


        View doneContainer = cardContainer2;
        if (doneContainer != null) {
            doneContainer.setOnClickListener(null);
            cardContainer2 = null;
        }


        // The pager's child views are removed before the pager reference itself is nulled.
        ViewGroup viewGroup = pager;
        if (viewGroup != null) {
            viewGroup.removeAllViews();
            pager = null;
        }


        ViewGroup viewGroup1 = clickLayout;
        if (viewGroup1 != null) {
            viewGroup1.removeAllViews();
            clickLayout = null;
        }

        if (popupWindow != null) {
            popupWindow = null;
        }


        ViewGroup scrollContainer = firstPageLayout;
        if (scrollContainer != null) {
            scrollContainer.removeAllViews();
            firstPageLayout = null;
        }


        ViewGroup pageSwitcher = lastPageLayout;
        if (pageSwitcher != null) {
            pageSwitcher.removeAllViews();
            lastPageLayout = null;
        }
    }

    /**
     * releaseViews runs after the base class has detached, so at that point the fragment no longer
     * has a host.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        releaseViews();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The rating flag is consumed here: it is reset before the dialog is shown, so the dialog
        // appears at most once per time the flag is set.
        if (EdgeToEdgeHelper.shouldShowRatingOnResume) {
            EdgeToEdgeHelper.shouldShowRatingOnResume = false;
            AppUtils2.showRatingDialog(getActivity());
        }

        // Records the system's current notification permission state on every resume, so a change
        // made in system settings while the app was paused is picked up.
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            new NotificationHelper(activity);
            boolean areNotificationEnabled = new NotificationHelper(activity).notificationManager.areNotificationsEnabled();

            AppPreferences.getInstance().setOpenNotification(areNotificationEnabled);
        }

        // The container is hidden when billing is supported and shown otherwise, re-evaluated on
        // every resume.
        if (pageContainer != null) {
            pageContainer.setVisibility(AppPreferences.getInstance().isBillingSupported() ? View.GONE : View.VISIBLE);
        }

        // FLAG_SECURE, which blocks screenshots and non-secure displays of the window, is set when
        // billing is not supported and cleared when it is; setting it on each resume keeps the
        // window flag in step with the current preference.
        if (AppUtils2.isActivityAlive(getActivity())) {
            if (!AppPreferences.getInstance().isBillingSupported()) {
                getActivity().getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE
                );
            } else {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        }
    }

    /**
     * Saves the re-edit id together with the two static change flags, so a recreated editor can
     * tell whether unsaved template or editor changes existed.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // With reEditId still at its -1 default, the id is taken from MultiPageSession instead.
        if (reEditId == -1) {
            outState.putInt("re_edit_id", MultiPageSession.getInstance().getReEditId());
        } else {
            outState.putInt("re_edit_id", reEditId);
        }
        outState.putBoolean("is_any_changes_in_template", EdgeToEdgeHelper.hasTemplateChanges);
        outState.putBoolean("is_any_changes_in_editor", EdgeToEdgeHelper.hasEditorChanges);
    }

    /**
     * Implements press-and-hold: ACTION_DOWN cancels any pending post and queues styleHelper at
     * once, and ACTION_UP cancels whatever is still pending; any other action changes nothing but
     * is still consumed.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.getId();
                if (delayHandler != null && styleHelper != null) {
                    // Clearing first ensures repeated presses never stack more than one queued
                    // styleHelper.
                    delayHandler.removeCallbacksAndMessages(null);
                    delayHandler.postDelayed(styleHelper, 0L);
                }
                v.setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
                if (delayHandler != null) {
                    delayHandler.removeCallbacksAndMessages(null);
                }
                v.setPressed(false);
                break;
        }
        return true;
    }

    /**
     * Order matters here: listeners are bound first, styleHelper is created before setupViewPager,
     * layout tweaks follow, and receiver registration plus the collaborator call come last.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept so other methods can reach the root view after creation.
        currentEditorView = view;

        if (AppUtils2.isContextAlive(hostActivity)) {
            DisplayMetrics metrics = new DisplayMetrics();
            hostActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        }

        if (backToPageButton != null) {
            backToPageButton.setOnClickListener(this);
        }

        if (backIcon != null) {
            backIcon.setOnClickListener(this);
        }

        if (cardContainer != null) {
            cardContainer.setOnClickListener(this);
        }

        if (feedbackButton != null) {
            feedbackButton.setOnClickListener(this);
        }


        if (btnAddReminder != null) {
            btnAddReminder.setOnClickListener(this);
        }
        if (addElementButton != null) {
            addElementButton.setOnClickListener(this);
        }
        // The phone's element button, which onClick serves beside its tablet twin.
        if (addElementButton2 != null) {
            addElementButton2.setOnClickListener(this);
        }
        if (tipOverlay != null) {
            tipOverlay.setOnClickListener(this);
        }
        if (undoButton != null) {
            undoButton.setOnClickListener(this);
        }
        if (redoButton != null) {
            redoButton.setOnClickListener(this);
        }
        if (frameContainer != null) {
            frameContainer.setOnClickListener(this);
        }
        if (addTextButton != null) {
            addTextButton.setOnClickListener(this);
        }
        if (addDrawingButton != null) {
            addDrawingButton.setOnClickListener(this);
        }
        if (addImageAnchor != null) {
            addImageAnchor.setOnClickListener(this);
        }
        if (addAutoDateButton != null) {
            addAutoDateButton.setOnClickListener(this);
        }
        if (addTextTabButton != null) {
            addTextTabButton.setOnClickListener(this);
        }
        if (addDrawingButton2 != null) {
            addDrawingButton2.setOnClickListener(this);
        }
        if (addElementTabButton != null) {
            addElementTabButton.setOnClickListener(this);
        }
        if (addImageTab != null) {
            addImageTab.setOnClickListener(this);
        }
        if (addAutoDateTabButton != null) {
            addAutoDateTabButton.setOnClickListener(this);
        }
        if (pageContainer != null) {
            pageContainer.setOnClickListener(this);
        }

        if (closeDrawingButton != null) {
            closeDrawingButton.setOnClickListener(this);
        }

        if (closeDrawingButton2 != null) {
            closeDrawingButton2.setOnClickListener(this);
        }

        if (doneDrawingButton != null) {
            doneDrawingButton.setOnClickListener(this);
        }

        if (cardContainer2 != null) {
            cardContainer2.setOnClickListener(this);
        }

        if (pageContainer != null) {
            pageContainer.setOnClickListener(this);
        }
        if (getView() != null) {
            if (loadingGif != null) {
                // The loading GIF shows only for journalType 1 or when extra actions are hidden;
                // the click listener is attached in either case.
                if (journalType == 1 || hideExtraActions) {
                    loadingGif.setVisibility(View.VISIBLE);
                } else {
                    loadingGif.setVisibility(View.GONE);
                }
                View gifView = loadingGif;

                if (gifView != null) {
                    gifView.setOnClickListener(new PageClickListener(this, 2));
                }
            }
        }

        // Created before the pager and touch listeners are set up, because onTouch posts this
        // object on the first press.
        styleHelper = new EditorCallback(this, 15);
        setupViewPager();

        // Tablets hide the bottom layout entirely; phones keep it and call hideFormatIcons
        // instead.
        if (AppUtils2.isTablet(hostActivity)) {
            if (bottomLayout != null) {
                bottomLayout.setVisibility(View.GONE);
            }
        } else {
            hideFormatIcons();
        }

        // Pager swiping is turned on only when the current page sits exactly at its minimum zoom
        // and currentPage is not 15, so a zoomed-in page can pan without flipping pages.
        if (hasPageFragment()
                && ((PageFragment) getEditorFragment()).getCurrentZoom() == ((PageFragment) getEditorFragment()).getMinZoom()
                && currentPage != 15) {
            if (pager != null) {
                pager.setUserInputEnabled(true);
            }
        }

        // Both layouts share one touch listener instance, so touches on either go to the same
        // handler.
        if (clickLayout != null && bottomSpaceLayout != null) {
            ViewTouchListener touchListener = new ViewTouchListener(this, 3);
            clickLayout.setOnTouchListener(touchListener);
            bottomSpaceLayout.setOnTouchListener(touchListener);
        }

        if (layoutContainer != null) {
            layoutContainer.setOnClickListener(this);
        }

        if (bottomSpaceLayout != null) {
            // Posting the callbacks defers them until after the view has been laid out, when these
            // views have real sizes.
            bottomSpaceLayout.post(new EditorCallback(this, 23));
        }

        if (widthSpaceView != null) {
            widthSpaceView.post(new EditorCallback(this, 25));
        }

        // Tablets lift the first and last page layouts by dim_50 from the bottom; phones reset the
        // margin to 0, so a layout reused across configurations never keeps a stale margin.
        if (AppUtils2.isActivityAlive(hostActivity)) {
            if (AppUtils2.isTablet(hostActivity)) {
                if (firstPageLayout != null) {
                    ViewGroup.MarginLayoutParams savedState = (ViewGroup.MarginLayoutParams) firstPageLayout.getLayoutParams();
                    savedState.bottomMargin = Math.round(getResources().getDimension(R.dimen.dim_50));
                    firstPageLayout.requestLayout();
                }

                if (lastPageLayout != null) {
                    ViewGroup.MarginLayoutParams savedState = (ViewGroup.MarginLayoutParams) lastPageLayout.getLayoutParams();
                    savedState.bottomMargin = Math.round(getResources().getDimension(R.dimen.dim_50));
                    lastPageLayout.requestLayout();
                }
            } else {
                if (firstPageLayout != null) {
                    ViewGroup.MarginLayoutParams savedState = (ViewGroup.MarginLayoutParams) firstPageLayout.getLayoutParams();
                    savedState.bottomMargin = 0;
                    firstPageLayout.requestLayout();
                }

                if (lastPageLayout != null) {
                    ViewGroup.MarginLayoutParams savedState = (ViewGroup.MarginLayoutParams) lastPageLayout.getLayoutParams();
                    savedState.bottomMargin = 0;
                    lastPageLayout.requestLayout();
                }
            }
        }

        if (firstPageLayout != null) {
            firstPageLayout.setOnClickListener(this);
        }

        if (lastPageLayout != null) {
            lastPageLayout.setOnClickListener(this);
        }

        if (AppUtils2.isActivityAlive(hostActivity) && isAdded()) {
            Resources resources = getResources();
            // Computed only while the sentinel -1 is still present; applyDimension converts 45dp
            // to pixels, e.g. 90px on a display with density 2.0.
            if (scaleFactor == -1.0F) {
                scaleFactor = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45.0f, resources.getDisplayMetrics());
            }

            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                resources.getDimensionPixelSize(resourceId);
            }
        }

        PW_LineView lineView = (PW_LineView) view.findViewById(R.id.line);
        // The global layout listener gets the root view and the line view, so it runs after every
        // layout pass of this tree.
        if (view.getViewTreeObserver() != null) {
            KeyboardVisibilityListener keyboardListener = new KeyboardVisibilityListener(this, view, lineView);
            view.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
        }

        // When a PDF is being imported, the card is enabled and given the splash background color.
        if (cardContainer != null && isImportPdf) {
            cardContainer.setEnabled(true);
            cardContainer.setCardBackgroundColor(getResources().getColor(R.color.splash_screen_bg));
        }

        String baseUrl = ApiConstants.BASE_URL;

        // On tablets in landscape the toolbar row is centred horizontally; in portrait the
        // centring is removed and the row is placed between rlUndoRedo and btnPro. Removing the
        // opposite rules first stops both layouts from applying at once.
        if (AppUtils2.isActivityAlive(hostActivity) && AppUtils2.isTablet(hostActivity) && toolbarRow != null) {
            if (AppUtils2.isLandscape(hostActivity)) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarRow.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.START_OF);
                layoutParams.removeRule(RelativeLayout.END_OF);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarRow.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.addRule(RelativeLayout.START_OF, R.id.rlUndoRedo);
                layoutParams.addRule(RelativeLayout.END_OF, R.id.btnPro);
            }
        }
        // Receivers are registered only once per view (isInitialized), never for isCyo, and only
        // when the feature flag, sign-in and billing checks all pass and the journal has an owner
        // and a non-empty design id.
        if (!isInitialized && !isCyo && AppUtils2.isActivityAlive(hostActivity)) {
            if (FeatureFlags.isEnabled() && AppPreferences.getInstance().isUserSignedIn() && AppPreferences.getInstance().isBillingSupported()) {

                if (journalData != null && journalData.getIsOwner() != null && journalData.getDesignId() != null && !journalData.getDesignId().isEmpty()) {
                    ColorCompat.registerReceiver(hostActivity, pageSelectionListener, new IntentFilter("action_collaborator_joined"), 4);
                    ColorCompat.registerReceiver(hostActivity, toolbarPresenter, new IntentFilter("action_design_unlocked"), 4);
                    ColorCompat.registerReceiver(hostActivity, presenter, new IntentFilter("action_viewer_left"), 4);
                    // Set only after all three registrations, matching the three unregister calls
                    // in onDestroyView.
                    isInitialized = true;
                }

            }
        }
        // Called on every view creation, whether or not the receivers were registered.
        handleCollaboratorEvent(null, null, null, null);
    }

    /**
     * Builds the start time of a week inside the given time's month and opens that page only when
     * it falls within yearStartMillis to yearEndMillis; otherwise it logs the bounds and shows an
     * error toast.
     */
    public final void openWeeklyPage(String resourcesFormatId, long time, int hourOfDay, PageBookmark pageInfo, String timeStamp) {
        // The PageBookmark fields are read as week number, year and the list of page numbers passed on
        // to the load.
        int weekNumber = pageInfo.index;
        int year = pageInfo.pageIndex;
        ArrayList<Integer> pageNumber = pageInfo.pageList;

        Calendar weekCal = Calendar.getInstance();
        weekCal.setTimeInMillis(time);
        // The hourOfDay argument is used both as the first day of the week and as the day-of-week
        // that is set below, so the calendar lands on the first day of the chosen week.
        weekCal.setFirstDayOfWeek(hourOfDay);
        weekCal.setMinimalDaysInFirstWeek(1);

        // With minimal days 1, week 1 is the week containing the 1st of the month, so weekNumber
        // counts from the month's first partial week.
        weekCal.set(Calendar.WEEK_OF_MONTH, weekNumber);
        weekCal.set(Calendar.DAY_OF_WEEK, hourOfDay);
        weekCal.set(Calendar.HOUR, 9);
        weekCal.set(Calendar.MINUTE, 0);

        // Seconds and milliseconds are zeroed through the helper, which returns the resulting time
        // in milliseconds.
        long weekStartMillis = CalendarUtils.setAndGetTimeInMillis(weekCal, Calendar.SECOND, 0, Calendar.MILLISECOND, 0);
        long timeWeekStartMillis = AppInfoUtils.getWeekStartMillis(hourOfDay, weekStartMillis);

        CalendarUtils.logMillis(weekStartMillis);
        CalendarUtils.logMillis(timeWeekStartMillis);

        // The range test checks the adjusted start against the lower bound and the unadjusted
        // start against the upper bound; only a week passing both is loaded.
        if (timeWeekStartMillis >= yearStartMillis && weekStartMillis <= yearEndMillis) {

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(weekStartMillis);
            // The page loads through startDelayedLoad with -1 as its second argument and the week
            // start as the time.
            startDelayedLoad(year, -1, weekStartMillis, timeStamp, resourcesFormatId, pageNumber);

        } else {
            CalendarUtils.logMillis(yearStartMillis);
            CalendarUtils.logMillis(yearEndMillis);

            AppUtils2.showErrorToast(hostActivity, "Week outside valid range");
        }

    }

    /**
     * Acts only when the bar exists and is not already GONE, so calling it again is a no-op.
     */
    public final void hideFontSizeBar() {
        if (fontSizeBar != null && fontSizeBar.getVisibility() != View.GONE) {
            editorStarted = false;
            // The delayed load is scheduled before the bar is hidden.
            scheduleDelayedLoad();
            fontSizeBar.setVisibility(View.GONE);
            editorStarted = false;
        }
    }

    /**
     * Forwards the color change to the current PageFragment, if any; otherwise it is dropped.
     */
    public final void onSvgColorChanged(SvgColor svgColor) {
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).onSvgColorChanged(svgColor);
        }
    }

    /**
     * Walks every page held by the adapter; only PageFragments whose view exists are touched, and
     * only on tablets.
     */
    public final void refreshVisiblePages() {
        if (pagerAdapter == null) return;

        for (int i = 0; i < pagerAdapter.fragmentList.size(); i++) {
            Fragment fragment = getPageFragment2(i);
            // Pages whose fragment is missing or whose view is not created yet are skipped instead
            // of failing.
            if (fragment != null && fragment instanceof PageFragment && fragment.getView() != null) {
                PageFragment currentPage = (PageFragment) fragment;
                if (AppUtils2.isTablet(currentPage.activity)) {
                    View layout = currentPage.containerLayout;
                    if (layout != null) {
                        // A zero delay still defers the runnable until after the current message,
                        // so it runs once the page layout has been processed.
                        layout.postDelayed(new ActionRunnable2(currentPage, 4), 0L);
                    }
                }
            }
        }
    }

    /**
     * Forwards to the current PageFragment; does nothing if there is none.
     */
    public final void toggleItalic() {
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).toggleItalic();
        }
    }

    /**
     * Receives a new zoom and pan state, clamps it, posts it to the floating view, updates
     * layoutContainer's visibility once the state returns to rest, and then schedules zoom syncing
     * for neighbouring pages.
     */
    public final void onZoomChanged(float zoomX, float zoomY, float panX, float panY) {
        float current = 0.0f;
        // If any of the four values is exactly 0 the whole adjustment block is skipped, though
        // neighbour syncing below still runs.
        if (zoomX != current && zoomY != current && panX != current && panY != current) {
            // A NaN zoom would poison the Math.max comparison, so it is first replaced by the
            // lower bound.
            if (Double.isNaN(zoomX)) {
                zoomX = touchStartY2;
            }
            if (Double.isNaN(zoomY)) {
                zoomY = lastTouchY;
            }

            // Clamps each zoom to at least its stored lower bound, e.g. zoomX 0.8 with
            // touchStartY2 1.0 becomes 1.0.
            float zoomXVal = Math.max(zoomX, touchStartY2);
            float zoomYVal = Math.max(zoomY, lastTouchY);

            if (floatingView != null) {
                floatingView.post(new ZoomAdjustRunnable(this, zoomXVal, zoomYVal, panX, panY));
            }

            // True only when zoom and pan all equal their stored resting values, i.e. the view has
            // returned to its base position.
            if (zoomYVal == lastTouchY && panY == touchStartY && panX == lastTouchX && zoomXVal == touchStartY2) {
                PW_ZoomLayout zoomLayout = getZoomLayout();
                // Values are rounded to two decimals before comparing, so tiny float drift does
                // not count as being below the minimum zoom.
                if (zoomLayout != null && AppUtils2.roundTo2(zoomLayout.getCurrentZoom()) < AppUtils2.roundTo2(zoomLayout.getMinZoom())) {
                    if (layoutContainer != null) {
                        layoutContainer.setAlpha(1.0f);
                        layoutContainer.setVisibility(View.VISIBLE);
                    }
                } else if (!canEdit) {
                    if (layoutContainer != null) {
                        layoutContainer.setVisibility(View.INVISIBLE);
                    }
                } else if (layoutContainer != null) {
                    layoutContainer.setAlpha(1.0f);
                    layoutContainer.setVisibility(View.VISIBLE);
                }
            }
        }
        // Syncing needs at least three pages. Example with 5 pages: index 1 syncs page 2, index 3
        // (size - 2) syncs page 2, and index 2 syncs both pages 1 and 3. Indexes 0 and 4 sync
        // nothing.
        if (pagerAdapter.fragmentList.size() >= 3) {
            if (currentPageIndex == 1) {
                PW_ZoomLayout nextZoomLayout = getZoomLayoutAt(currentPageIndex + 1);
                PW_ZoomLayout currentZoomLayout = getZoomLayout();
                if (currentZoomLayout != null) {
                    ZoomSyncRunnable runnable2 = new ZoomSyncRunnable(this, currentZoomLayout, nextZoomLayout, 0);
                    // Posting after the zoom animation duration lets the current page finish
                    // animating before its neighbour is matched.
                    currentZoomLayout.postDelayed(runnable2, currentZoomLayout.getZoomAnimationDuration());
                }
            }

            // With exactly 3 pages, index 1 passes both this check and the one above, so both
            // neighbours are scheduled.
            if (currentPageIndex == pagerAdapter.fragmentList.size() - 2) {
                PW_ZoomLayout prevZoomLayout = getZoomLayoutAt(currentPageIndex - 1);
                PW_ZoomLayout zoomLayout = getZoomLayout();
                if (zoomLayout != null) {
                    zoomLayout.postDelayed(new ZoomSyncRunnable(this, zoomLayout, prevZoomLayout, 1), zoomLayout.getZoomAnimationDuration());
                }
            }

            // Only strictly inner pages reach here; with 4 pages no index satisfies 1 < index < 2,
            // so this block never runs.
            if (currentPageIndex > 1 && currentPageIndex < pagerAdapter.fragmentList.size() - 2) {
                PW_ZoomLayout secondPageZoomLayout = getZoomLayoutAt(currentPageIndex + 1);
                PW_ZoomLayout zoomLayout = getZoomLayoutAt(currentPageIndex - 1);
                PW_ZoomLayout currentZoomLayout = getZoomLayout();
                // Each neighbour is checked separately, so a missing zoom layout on one side does
                // not stop the other side from syncing.
                if (currentZoomLayout != null && secondPageZoomLayout != null) {
                    currentZoomLayout.postDelayed(new ZoomSyncRunnable(this, currentZoomLayout, secondPageZoomLayout, 2), currentZoomLayout.getZoomAnimationDuration());
                }

                if (currentZoomLayout != null && zoomLayout != null) {
                    currentZoomLayout.postDelayed(new ZoomSyncRunnable(this, currentZoomLayout, zoomLayout, 3), currentZoomLayout.getZoomAnimationDuration());
                }
            }
        }
    }

    /*
     * Merges a PageTemplate into the page currently open in the planner editor. It first rescales
     * every element's geometry to fit the template inside the page canvas, centered. It also renumbers
     * element indices so that they sit above the stickers already on the page. It then applies the
     * template background and builds or loads a view for each image, text, SVG and planner element.
     * Every built view goes into one shared list through a single CallbackDispatcher. The scaling
     * loops must run before the building loops, because the building code reads the already scaled
     * values back from the same JSON objects.
     */
    /**
     * Lint raises ClickableViewAccessibility when a view gets an OnTouchListener whose handler does
     * not also call performClick; this class implements View.OnTouchListener, so the warning is
     * silenced for the whole class.
     */
    public EditorCallback stickerCallback;

    /**
     * Mutates the given template in place: the scaled sizes, positions, shifted indices and any
     * generated ids are written back into its JSON objects, so callers that keep the template see
     * the on-canvas values afterwards. A null template still reaches refreshState() below.
     */
    public final void applyPageJson(PageTemplate pageTemplate) {
        if (hasPageFragment()) {
            // The cast relies on hasPageFragment() having confirmed that the editor fragment is a
            // PageFragment.
            PageFragment pageFragment = (PageFragment) getEditorFragment();
            if (pageTemplate != null) {
                PageTemplate currentTemplate = pageFragment.currentData;
                boolean isSpread = currentTemplate != null && currentTemplate.getBackgroundJson() != null
                        && pageFragment.currentData.getBackgroundJson().isBackgroundIsSpread().booleanValue();
                float width = pageTemplate.getWidth();
                float height = pageTemplate.getHeight();
                // A non-positive template dimension falls back to the canvas dimension, so that
                // axis scales by exactly 1 and a division by zero is avoided.
                if (width <= 0.0f) {
                    width = pageFragment.canvasWidth;
                }
                if (height <= 0.0f) {
                    height = pageFragment.canvasHeight;
                }
                FontUtils.toJsonSafe(pageTemplate);
                if (isSpread) {
                    int orientation = height > width ? 1 : height == width ? 0 : -1;
                }
                // Fit the template into the canvas and center it
                float viewWidth = pageFragment.canvasWidth;
                float viewHeight = pageFragment.canvasHeight;
                // Uniform scale that keeps the aspect ratio: a 1000x2000 template on a 1080x1920
                // canvas gives min(1.08, 0.96) = 0.96, so the template is drawn 960x1920.
                float min = Math.min(viewWidth / width, viewHeight / height);
                // The vertical offset comes from a helper that is given the same kind of inputs as
                // the horizontal formula below, including the divisor 2.
                float offsetY = BundleUtils.computeOffset(height, min, viewHeight, 2.0f);
                // Horizontal centering: with the numbers above, 1080/2 - 0.96*1000/2 = 540 - 480 =
                // 60, leaving a 60-pixel margin on each side.
                float offsetX = (viewWidth / 2.0f) - (min * width / 2.0f);
                // lastIndex is reset here and then incremented once per element in the four
                // scaling loops, so it ends up as the total number of template elements.
                pageFragment.lastIndex = 0;
                // New elements are stacked above the highest index already on the page
                int maxIndex = -1;
                // The highest explicit index is taken from the existing stickers, skipping null
                // stickers and null indices.
                if (pageFragment.stickerView != null && pageFragment.stickerView.getAllSticker() != null) {
                    for (StickerView layerView : pageFragment.stickerView.getAllSticker()) {
                        if (!(layerView == null || layerView.getIndex() == null || layerView.getIndex().intValue() <= maxIndex)) {
                            maxIndex = layerView.getIndex().intValue();
                        }
                    }
                    // The sticker count also bounds the result. With existing indices 0, 3 and 1
                    // and five stickers, maxIndex first becomes 3, then count-1 = 4, so indexShift
                    // becomes 5.
                    if (pageFragment.stickerView.getStickerCount() > 0 && maxIndex < pageFragment.stickerView.getStickerCount() - 1) {
                        maxIndex = pageFragment.stickerView.getStickerCount() - 1;
                    }
                }
                // indexShift stays 0 on an empty page, so template indices are kept unchanged when
                // nothing is already on the canvas.
                int indexShift = 0;
                if (maxIndex >= 0) {
                    indexShift = maxIndex + 1;
                }
                if (pageTemplate.getPlannerJson() != null) {
                    for (PlannerSticker plannerSticker : pageTemplate.getPlannerJson()) {
                        // Planner elements are scaled in size, then moved by the scale plus the
                        // centering offsets; a left of 100 with the numbers above becomes 100*0.96
                        // + 60 = 156.
                        plannerSticker.setWidth(plannerSticker.getWidth() * min);
                        plannerSticker.setHeight(plannerSticker.getHeight() * min);
                        float left = (plannerSticker.getLeft() * min) + offsetX;
                        float top = (plannerSticker.getTop() * min) + offsetY;
                        plannerSticker.setLeft(left);
                        plannerSticker.setTop(top);
                        // An index of -1 is left alone, as are null indices, so only real layer
                        // positions move up. A template index of 2 with indexShift 5 becomes 7.
                        if (indexShift > 0 && plannerSticker.getStickerIndex() != null && plannerSticker.getStickerIndex().intValue() != -1) {
                            plannerSticker.setStickerIndex(plannerSticker.getStickerIndex().intValue() + indexShift);
                        }
                        pageFragment.lastIndex++;
                    }
                }
                if (pageTemplate.getTextJson() != null) {
                    for (TextJson textJson : pageTemplate.getTextJson()) {
                        // Text has no width or height here; its font size is the only dimension
                        // scaled, so it shrinks or grows with the rest of the page.
                        textJson.setSize(textJson.getSize() * min);
                        textJson.setXPos((textJson.getXPos() * min) + offsetX);
                        textJson.setYPos((textJson.getYPos() * min) + offsetY);
                        if (indexShift > 0 && textJson.getStickerIndex() != null && textJson.getStickerIndex().intValue() != -1) {
                            textJson.setStickerIndex(textJson.getStickerIndex().intValue() + indexShift);
                        }
                        pageFragment.lastIndex++;
                    }
                }
                if (pageTemplate.getStickerJson() != null) {
                    // Image stickers get the same scale, offset and index shift as planner
                    // elements, using the x/y position fields.
                    for (StickerJson stickerJson : pageTemplate.getStickerJson()) {
                        stickerJson.setWidth(stickerJson.getWidth() * min);
                        stickerJson.setHeight(stickerJson.getHeight() * min);
                        stickerJson.setXPos((stickerJson.getXPos() * min) + offsetX);
                        stickerJson.setYPos((stickerJson.getYPos() * min) + offsetY);
                        if (indexShift > 0 && stickerJson.getStickerIndex() != null && stickerJson.getStickerIndex().intValue() != -1) {
                            stickerJson.setStickerIndex(stickerJson.getStickerIndex().intValue() + indexShift);
                        }
                        pageFragment.lastIndex++;
                    }
                }
                if (pageTemplate.getSvgStickerJson() != null) {
                    // SVG stickers use their own left/top accessors but follow the same transform.
                    for (SvgSticker svgSticker : pageTemplate.getSvgStickerJson()) {
                        svgSticker.setWidth(svgSticker.getWidth() * min);
                        svgSticker.setHeight(svgSticker.getHeight() * min);
                        svgSticker.setxPos_Left((svgSticker.getxPos_Left() * min) + offsetX);
                        svgSticker.setyPos_Top((svgSticker.getyPos_Top() * min) + offsetY);
                        if (indexShift > 0 && svgSticker.getStickerIndex() != null && svgSticker.getStickerIndex().intValue() != -1) {
                            svgSticker.setStickerIndex(svgSticker.getStickerIndex().intValue() + indexShift);
                        }
                        pageFragment.lastIndex++;
                    }
                }
                // Collects every view built below, including those produced later by asynchronous
                // load callbacks, which all receive this list.
                final ArrayList arrayList = new ArrayList();
                // One dispatcher is shared by all elements of this template; it holds the page
                // fragment and the same list.
                final CallbackDispatcher callbackDispatcher = new CallbackDispatcher(9, pageFragment, arrayList);
                // With zero template elements the background and all element building are skipped,
                // and only the line-touch setup on listener2 runs, if listener2 is set.
                if (pageFragment.lastIndex == 0) {
                    if (pageFragment.listener2 != null) {
                        pageFragment.listener2.setupLineTouch();
                    }
                } else {
                    if (pageTemplate.getBackgroundJson() != null) {
                        // Backgrounds are chosen by priority: a non-empty image first, then a
                        // gradient, then a non-empty plain color. Each branch clears the fields of
                        // the other kinds in the page's backgroundJson, so only one kind stays
                        // recorded.
                        if (pageTemplate.getBackgroundJson().getBackgroundImage() != null && !pageTemplate.getBackgroundJson().getBackgroundImage().isEmpty()) {
                            pageFragment.backgroundBase.setBackgroundImage(pageTemplate.getBackgroundJson().getBackgroundImage());
                            pageFragment.backgroundBase.setBackgroundColor("");
                            pageFragment.backgroundBase.setObGradientColor(null);
                            pageFragment.backgroundBase.setBackgroundIsSpread(pageTemplate.getBackgroundJson().isBackgroundIsSpread());
                            pageFragment.backgroundBase.setBackgroundGridStyle(pageTemplate.getBackgroundJson().getBackgroundGridStyle());
                            // Absolute http, https and file URIs are loaded exactly as given.
                            if (pageTemplate.getBackgroundJson().getBackgroundImage().startsWith("http://") || pageTemplate.getBackgroundJson().getBackgroundImage().startsWith("https://") || pageTemplate.getBackgroundJson().getBackgroundImage().startsWith("file://")) {
                                pageFragment.loadPreviewImage(pageFragment.backgroundView, pageTemplate.getBackgroundJson().getBackgroundImage(), pageTemplate);
                            } else if (pageTemplate.getIsOffline().intValue() == 0) {
                                pageFragment.loadPreviewImage(pageFragment.backgroundView, ApiConstants.RESOURCE_BASE_URL + pageTemplate.getBackgroundJson().getBackgroundImage(), pageTemplate);
                            } else {
                                // Any other relative path is passed to the loader unchanged.
                                pageFragment.loadPreviewImage(pageFragment.backgroundView, pageTemplate.getBackgroundJson().getBackgroundImage(), pageTemplate);
                            }
                        } else if (pageTemplate.getBackgroundJson().getObGradientColor() != null) {
                            // The old image bitmap is cleared so that the gradient is not hidden
                            // behind a previous background image.
                            pageFragment.backgroundView.setImageBitmap(null);
                            pageFragment.backgroundBase.setBackgroundImage("");
                            pageFragment.backgroundBase.setBackgroundColor("");
                            pageFragment.backgroundBase.setObGradientColor(pageTemplate.getBackgroundJson().getObGradientColor());
                            pageFragment.backgroundBase.setBackgroundIsSpread(pageTemplate.getBackgroundJson().isBackgroundIsSpread());
                            pageFragment.backgroundBase.setBackgroundGridStyle(pageTemplate.getBackgroundJson().getBackgroundGridStyle());
                            ColorGradientSource obGradientColor = pageTemplate.getBackgroundJson().getObGradientColor();
                            // A gradient is applied only with at least two colors. With fewer, the
                            // JSON is still recorded but the view is not repainted by this branch.
                            if (obGradientColor.getColorList() != null && obGradientColor.getColorList().length >= 2) {
                                // Gradient type 0 is linear and type 2 is sweep, and both use the
                                // stored angle. Type 1 is radial, and any other type value draws
                                // nothing.
                                if (obGradientColor.getGradientType().intValue() == 0) {
                                    GradientBrush brush = GradientBrush.createLinear();
                                    brush.setAngle(obGradientColor.getAngle());
                                    brush.setColors(AppUtils2.parseColorArray(obGradientColor.getColorList()));
                                    brush.applyTo(pageFragment.backgroundView);
                                } else if (obGradientColor.getGradientType().intValue() == 1) {
                                    // The radial radius is a percentage, and a non-positive value
                                    // is rewritten to 100 in the template itself.
                                    if (obGradientColor.getGradientRadius() <= 0.0f) {
                                        obGradientColor.setGradientRadius(100.0f);
                                    }
                                    float minSide = Math.min(pageFragment.canvasWidth, pageFragment.canvasHeight);
                                    // The percentage is taken of the shorter canvas side, so
                                    // radius 50 on a 1080x1920 canvas gives 50*1080/100 = 540
                                    // pixels.
                                    GradientBrush brush = GradientBrush.createRadial(obGradientColor.getGradientRadius() * minSide / 100.0f);
                                    brush.setColors(AppUtils2.parseColorArray(obGradientColor.getColorList()));
                                    brush.applyTo(pageFragment.backgroundView);
                                } else if (obGradientColor.getGradientType().intValue() == 2) {
                                    GradientBrush brush = GradientBrush.createSweep();
                                    brush.setAngle(obGradientColor.getAngle());
                                    brush.setColors(AppUtils2.parseColorArray(obGradientColor.getColorList()));
                                    brush.applyTo(pageFragment.backgroundView);
                                }
                            }
                        } else if (pageTemplate.getBackgroundJson().getBackgroundColor() != null && !pageTemplate.getBackgroundJson().getBackgroundColor().isEmpty()) {
                            // The color string is normalized by a helper before Color.parseColor
                            // reads it, while backgroundJson keeps the raw string from the
                            // template.
                            pageFragment.backgroundView.setImageBitmap(null);
                            pageFragment.backgroundView.setBackgroundColor(Color.parseColor(AppUtils2.normalizeHexColor(pageTemplate.getBackgroundJson().getBackgroundColor())));
                            pageFragment.backgroundBase.setBackgroundColor(pageTemplate.getBackgroundJson().getBackgroundColor());
                            pageFragment.backgroundBase.setObGradientColor(null);
                            pageFragment.backgroundBase.setBackgroundImage("");
                        }
                        // The style is applied after whichever branch ran, and also when none of
                        // the three matched.
                        pageFragment.applyBackgroundStyle(pageTemplate.getBackgroundJson());
                    }
                    // Image stickers are built from the scaled values written in the first pass,
                    // not from the template's original coordinates.
                    if (pageTemplate.getStickerJson() != null && !pageTemplate.getStickerJson().isEmpty()) {
                        for (StickerJson stickerJson2 : pageTemplate.getStickerJson()) {
                            if (stickerJson2 != null) {
                                try {
                                    // Stickers with no image, or built while the page fragment is
                                    // no longer added to its activity, are skipped. Each sticker
                                    // has its own try block, so one failure is printed and the
                                    // loop continues.
                                    if (!(stickerJson2.getStickerImage() == null || stickerJson2.getStickerImage().isEmpty() || !pageFragment.isAdded())) {
                                        float width2 = stickerJson2.getWidth();
                                        float height2 = stickerJson2.getHeight();
                                        float xPos = stickerJson2.getXPos();
                                        float yPos = stickerJson2.getYPos();
                                        double angle = stickerJson2.getAngle();
                                        // An existing id is kept, otherwise a random one is made
                                        // from a UUID hash; writing it back means a later save of
                                        // this template reuses the same id.
                                        int hashCode = stickerJson2.getId() != null ? stickerJson2.getId().intValue() : UUID.randomUUID().hashCode();
                                        stickerJson2.setId(hashCode);
                                        if (stickerJson2.getStickerImage().startsWith("file://")) {
                                            try {
                                                Bitmap bitmap = stickerJson2.getStickerImage().contains("android_asset") ? Bitmap.createBitmap(FileUtils.readAsset(pageFragment.activity, stickerJson2.getStickerImage())) : Bitmap.createBitmap(BitmapFactory.decodeFile(stickerJson2.getStickerImage().replace("file://", "")));
                                                if (bitmap != null && !bitmap.isRecycled()) {
                                                    // The decoded bitmap becomes a WashiTapeSticker, and
                                                    // the opacity, free flag, index, visibility, lock
                                                    // and drawing flags are copied onto it from the
                                                    // JSON.
                                                    WashiSticker washiTapeSticker = new WashiSticker(new BitmapDrawable(pageFragment.activity.getResources(), bitmap), width2, height2);
                                                    washiTapeSticker.setUrl(stickerJson2.getStickerImage());
                                                    washiTapeSticker.setUploadedImg(stickerJson2.getUploadedImg());
                                                    washiTapeSticker.setAlpha(stickerJson2.getOpacity());
                                                    washiTapeSticker.setIsFree(stickerJson2.getIsFree());
                                                    washiTapeSticker.setIndex(stickerJson2.getStickerIndex());
                                                    washiTapeSticker.setStickerVisible(stickerJson2.getStickerVisible());
                                                    washiTapeSticker.setStickerLock(stickerJson2.getStickerLock());
                                                    washiTapeSticker.setDrawingSticker(stickerJson2.isDrawingSticker());
                                                    PW_StickerView stickerView = pageFragment.stickerView;
                                                    // The sticker is attached with its JSON and id, and
                                                    // its resizable view is then registered in the
                                                    // shared list through the dispatcher.
                                                    stickerView.attachSticker(washiTapeSticker, stickerJson2, hashCode);
                                                    // Registering here happens synchronously, unlike the
                                                    // network branches below, whose views join the list
                                                    // only when their load callback runs.
                                                    PageFragment.addSticker(arrayList, washiTapeSticker.getResizeableView(), callbackDispatcher);
                                                }
                                            } catch (Throwable th) {
                                                th.printStackTrace();
                                            }
                                        } else {
                                            // content, http and https images are loaded
                                            // asynchronously at immediate priority; the callback
                                            // receives the scaled geometry, the angle, the id and
                                            // the shared list so it can finish the same attach
                                            // steps later.
                                            if (stickerJson2.getStickerImage().startsWith("content://") ? true : stickerJson2.getStickerImage().startsWith("http://") || stickerJson2.getStickerImage().startsWith("https://")) {
                                                pageFragment.imageLoader.loadImage(stickerJson2.getStickerImage(), new StickerLoadCallback(pageFragment, width2, height2, stickerJson2, hashCode, xPos, yPos, angle, arrayList, callbackDispatcher, 0), new DrawableTransitionTarget(23), Priority.IMMEDIATE);
                                            } else if (pageTemplate.getIsOffline().intValue() == 0) {
                                                pageFragment.imageLoader.loadImage(ApiConstants.RESOURCE_BASE_URL + stickerJson2.getStickerImage(), new StickerLoadCallback(pageFragment, width2, height2, stickerJson2, hashCode, xPos, yPos, angle, arrayList, callbackDispatcher, 1), new DrawableTransitionTarget(24), Priority.IMMEDIATE);
                                            } else {
                                                try {
                                                    // Offline relative paths are opened from the app
                                                    // assets and built synchronously, and the
                                                    // uploaded-image flag is also copied in this branch.
                                                    WashiSticker washiTapeSticker2 = new WashiSticker(Drawable.createFromStream(pageFragment.activity.getAssets().open(stickerJson2.getStickerImage()), null), width2, height2);
                                                    washiTapeSticker2.setUrl(stickerJson2.getStickerImage());
                                                    washiTapeSticker2.setUploadedImg(stickerJson2.getUploadedImg());
                                                    washiTapeSticker2.setAlpha(stickerJson2.getOpacity());
                                                    washiTapeSticker2.setIsFree(stickerJson2.getIsFree());
                                                    washiTapeSticker2.setIndex(stickerJson2.getStickerIndex());
                                                    washiTapeSticker2.setStickerVisible(stickerJson2.getStickerVisible());
                                                    washiTapeSticker2.setStickerLock(stickerJson2.getStickerLock());
                                                    washiTapeSticker2.setDrawingSticker(stickerJson2.isDrawingSticker());
                                                    pageFragment.stickerView.attachSticker(washiTapeSticker2, stickerJson2, hashCode);
                                                    PageFragment.addSticker(arrayList, washiTapeSticker2.getResizeableView(), callbackDispatcher);
                                                } catch (Throwable th2) {
                                                    th2.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                } catch (Throwable th3) {
                                    th3.printStackTrace();
                                }
                            }
                        }
                    }
                    // Text elements with null or empty text are skipped entirely.
                    if (pageTemplate.getTextJson() != null && !pageTemplate.getTextJson().isEmpty()) {
                        for (TextJson textJson2 : pageTemplate.getTextJson()) {
                            if (textJson2 != null && textJson2.getText() != null && textJson2.getText().length() > 0) {
                                // Ids follow the same rule as image stickers.
                                int hashCode2 = textJson2.getId() != null ? textJson2.getId().intValue() : UUID.randomUUID().hashCode();
                                textJson2.setId(hashCode2);
                                // A missing reminder id is filled from the current time in
                                // milliseconds and stored back in the JSON before the sticker is
                                // attached.
                                if (textJson2.getUniqueIdForReminder() == null || textJson2.getUniqueIdForReminder().isEmpty()) {
                                    textJson2.setUniqueIdForReminder(String.valueOf(System.currentTimeMillis()));
                                }
                                // A text that was never edited records its starting color and
                                // font, and has its index, visibility and lock set unconditionally
                                // before it is attached as new.
                                if (!textJson2.getReEdited()) {
                                    textJson2.getSize();
                                    textJson2.setStartTextColor(textJson2.getColor());
                                    textJson2.setStartFontPath(textJson2.getFontName());
                                    TextSticker2 createTextSticker = pageFragment.createTextSticker(textJson2);
                                    createTextSticker.setIndex(textJson2.getStickerIndex());
                                    createTextSticker.setStickerVisible(textJson2.getStickerVisible());
                                    createTextSticker.setStickerLock(textJson2.getStickerLock());
                                    pageFragment.stickerView.attachTextSticker(createTextSticker, textJson2, hashCode2, textJson2.getUniqueIdForReminder());
                                    PageFragment.addSticker(arrayList, createTextSticker.getResizeableView(), callbackDispatcher);
                                } else {
                                    // A text that was edited again gets only its non-null
                                    // properties set and goes through updateTextSticker instead of
                                    // attachTextSticker.
                                    TextSticker2 createTextSticker2 = pageFragment.createTextSticker(textJson2);
                                    if (textJson2.getStickerIndex() != null) {
                                        createTextSticker2.setIndex(textJson2.getStickerIndex());
                                    }
                                    if (textJson2.getStickerVisible() != null) {
                                        createTextSticker2.setStickerVisible(textJson2.getStickerVisible());
                                    }
                                    if (textJson2.getStickerLock() != null) {
                                        createTextSticker2.setStickerLock(textJson2.getStickerLock());
                                    }
                                    pageFragment.stickerView.updateTextSticker(createTextSticker2, textJson2, hashCode2, textJson2.getUniqueIdForReminder());
                                    PageFragment.addSticker(arrayList, createTextSticker2.getResizeableView(), callbackDispatcher);
                                }
                            }
                        }
                    }
                    if (pageTemplate.getSvgStickerJson() != null && !pageTemplate.getSvgStickerJson().isEmpty()) {
                        for (SvgSticker svgSticker2 : pageTemplate.getSvgStickerJson()) {
                            // SVG stickers need an image path plus non-null width, height,
                            // position and angle; anything incomplete is skipped.
                            if (svgSticker2 != null && svgSticker2.getStickerImage() != null && !svgSticker2.getStickerImage().isEmpty() && svgSticker2.getWidth() != null && svgSticker2.getHeight() != null && svgSticker2.getxPos_Left() != null && svgSticker2.getyPos_Top() != null && svgSticker2.getAngle() != null) {
                                float width3 = svgSticker2.getWidth();
                                float height3 = svgSticker2.getHeight();
                                float xPos_Left = svgSticker2.getxPos_Left();
                                float yPos_Top = svgSticker2.getyPos_Top();
                                double angle4 = svgSticker2.getAngle();
                                int hashCode3 = svgSticker2.getId() != null ? svgSticker2.getId().intValue() : UUID.randomUUID().hashCode();
                                svgSticker2.setId(hashCode3);
                                // Only file, http, https and content sources are loaded,
                                // asynchronously; SVG stickers with any other path are not added
                                // by this method.
                                if (svgSticker2.getStickerImage().startsWith("file://") || (svgSticker2.getStickerImage().startsWith("http://") || svgSticker2.getStickerImage().startsWith("https://")) || svgSticker2.getStickerImage().startsWith("content://")) {
                                    pageFragment.imageLoader.loadSvgImage(svgSticker2.getStickerImage(), new ProductCallback(pageFragment, 20), new SvgStickerLoadCallback(pageFragment, width3, height3, svgSticker2, hashCode3, xPos_Left, yPos_Top, angle4, arrayList, callbackDispatcher), Priority.IMMEDIATE);
                                }
                            }
                        }
                    }
                    if (pageTemplate.getPlannerJson() != null && !pageTemplate.getPlannerJson().isEmpty()) {
                        for (PlannerSticker plannerSticker2 : pageTemplate.getPlannerJson()) {
                            // Each planner element passes through the same helper the whole
                            // template went through at the start.
                            FontUtils.toJsonSafe(plannerSticker2);
                            if (plannerSticker2 != null) {
                                try {
                                    // Planner stickers without a complete size and position are
                                    // skipped; a failure inside releases AssetUtils instead of
                                    // printing the error.
                                    if (!(plannerSticker2.getWidth() == null || plannerSticker2.getHeight() == null || plannerSticker2.getLeft() == null || plannerSticker2.getTop() == null)) {
                                        float width4 = plannerSticker2.getWidth();
                                        float height4 = plannerSticker2.getHeight();
                                        float left2 = plannerSticker2.getLeft();
                                        float top2 = plannerSticker2.getTop();
                                        double angle5 = plannerSticker2.getAngle();
                                        // A null re-edited flag counts as false.
                                        boolean booleanValue = plannerSticker2.getReEdited() != null && plannerSticker2.getReEdited().booleanValue();
                                        Integer id = plannerSticker2.getId();
                                        // Stickers with a reachable SVG are loaded asynchronously, all others are built directly
                                        if (plannerSticker2.getSvgUrl() != null && (plannerSticker2.getSvgUrl().startsWith("file://") || plannerSticker2.getSvgUrl().startsWith("http://") || plannerSticker2.getSvgUrl().startsWith("https://") || AppUtils.assetExists(pageFragment.activity, plannerSticker2.getSvgUrl()))) {
                                            // The SVG loader receives the page's baseTime and
                                            // journalData along with the geometry; the view is
                                            // attached later, in SvgColorCallback, which gets the
                                            // same list and dispatcher.
                                            SvgLoader.loadSvg(pageFragment.activity, plannerSticker2, plannerSticker2.getSvgColors(), width4, height4, plannerSticker2.getSvgUrl(), pageFragment.baseTime, pageFragment.dbHelper, new SvgColorCallback(pageFragment, width4, height4, plannerSticker2, id, booleanValue, callbackDispatcher, left2, top2, angle5, arrayList));
                                        } else {
                                            // stickerId is a field on the page fragment, so it
                                            // ends up holding the id of the last planner sticker
                                            // built this way.
                                            if (id != null) {
                                                pageFragment.stickerId = id.intValue();
                                            } else {
                                                pageFragment.stickerId = UUID.randomUUID().hashCode();
                                            }
                                            plannerSticker2.setId(pageFragment.stickerId);
                                            if (plannerSticker2.getUniqueIdForReminder() == null || plannerSticker2.getUniqueIdForReminder().isEmpty()) {
                                                plannerSticker2.setUniqueIdForReminder(String.valueOf(System.currentTimeMillis()));
                                            }
                                            String uniqueIdForReminder = plannerSticker2.getUniqueIdForReminder();
                                            // Views are built only while the activity is still
                                            // alive, so the element is silently dropped if the
                                            // screen has gone away.
                                            if (AppUtils2.isContextAlive(pageFragment.activity)) {
                                                PlannerStickerView createPlannerSticker = pageFragment.createPlannerSticker(plannerSticker2, new TemplateSession(20, pageFragment.stickerViewTextCallbacks, callbackDispatcher), pageFragment.stickerId, uniqueIdForReminder);
                                                createPlannerSticker.applyLayout(width4, height4, left2, top2, (float) angle5);
                                                // The view is given its scaled bounds and angle
                                                // before being attached to the sticker view.
                                                pageFragment.stickerView.attachView(createPlannerSticker, false);
                                                // Elevation is set from the layer index, so the
                                                // shifted indices computed earlier also decide the
                                                // drawing order of these views. Index -1 and null
                                                // leave the elevation unchanged.
                                                if (!(createPlannerSticker.getIndex() == null || createPlannerSticker.getIndex().intValue() == -1)) {
                                                    createPlannerSticker.setElevation(createPlannerSticker.getIndex().intValue());
                                                }
                                                // These views are registered without the dispatcher;
                                                // their callbacks were passed in the TemplateSession
                                                // when the view was created.
                                                PageFragment.addSticker(arrayList, createPlannerSticker, null);
                                            }
                                        }
                                    }
                                } catch (Throwable th4) {
                                    AssetUtils.release();
                                }
                            }
                        }
                    }
                }
            }
            // Runs whenever a page fragment exists, including when the template is null or has no
            // elements.
            refreshState();
        }
    }

    /*
     * Drives a multi-page planner editor screen. It keeps `pageList` of page templates and mirrors it
     * into `journalData`, switches toolbar and panel visibility, and sets the hyperlink, reminder and
     * alignment controls from the current text selection. It then hands edited data to
     * `MultiPageSession` and submits an `AutoSaveWorker` request under the shared name
     * "auto_save_worker_request". Each of the three enqueue methods follows the same order: re-enable
     * `cardContainer`, stamp the download date, set the sync state, publish the list while keeping any
     * re-edit id the manager already holds, register a callback, then submit. The static flags are
     * shared by every instance.
     */

    public boolean isLoading;
    public ReminderRepository progressHelper;

    /**
     * Each button is null-checked separately, so calling this before the views are bound hides
     * whichever ones exist and skips the rest.
     */
    public final void hideFormatIcons() {
        if (addTextTabButton != null) addTextTabButton.setVisibility(View.GONE);
        if (addDrawingButton2 != null) addDrawingButton2.setVisibility(View.GONE);
        if (addElementTabButton != null) addElementTabButton.setVisibility(View.GONE);
        if (addImageTab != null) addImageTab.setVisibility(View.GONE);
        // the title bar's date button is one of the tab form's add buttons too
        if (addAutoDateTabButton != null) addAutoDateTabButton.setVisibility(View.GONE);
    }

    /**
     * The position is applied directly, and the size is truncated to whole pixels, so a width of
     * 120.7 becomes 120. `requestLayout` is what makes the new layout-param size take effect.
     */
    public final void setFloatingViewBounds(float x2, float y2, float width, float height) {
        if (floatingView != null) {
            floatingView.setX(x2);
            floatingView.setY(y2);
            floatingView.getLayoutParams().width = (int) width;
            floatingView.getLayoutParams().height = (int) height;
            floatingView.requestLayout();
        }
    }

    public final void showTooltipOrRefresh() {
        if (!AppUtils2.isActivityAlive(hostActivity) || hasPlanner ||
                AppPreferences.getInstance().prefs.getBoolean(
                        "is_key_board_font_tool_tip_shown", false)) {
            if (!editorStarted) {
                scheduleDelayedLoad();
            }
            return;
        } else {
            // The tooltip is shown only when the font size text, the colour button and
            // `frameContainer` are all visible. Otherwise control falls through to the
            // delayed-load check at the end.
            if (fontSizeText != null && fontColorButton != null &&
                    fontSizeText.getVisibility() == View.VISIBLE && fontColorButton.getVisibility() == View.VISIBLE) {

                if (frameContainer != null && frameContainer.getVisibility() == View.VISIBLE) {
                    try {
                        // `hasPlanner` is set before posting, so later calls take the first branch
                        // and never queue a second tooltip.
                        hasPlanner = true;
                        Activity activity = hostActivity;
                        View anchor = fontSizeText;
                        // Any tooltip already showing is dismissed and its reference cleared
                        // before the new one is posted.
                        AppUtils2.dismissTooltip();
                        AppUtils2.currentTooltip = null;
                        if (anchor != null) {
                            // Posting to the anchor runs `TooltipRunnable` from the view's message
                            // queue, after the current pass completes, rather than inline.
                            anchor.post(new TooltipRunnable(activity, 4, anchor, this));
                        }
                    } catch (Throwable th) {
                        // A failure is printed and swallowed. The method still returns here
                        // without scheduling the delayed load.
                        th.printStackTrace();
                    }
                    return;
                }
            }
            // Reached when the tooltip conditions fail, for example when the colour button is
            // hidden.
            if (!editorStarted) {
                scheduleDelayedLoad();
            }
        }
    }

    /**
     * `pageIndex` is 1-based: an index of 1 replaces element 0, and an index of 0 makes
     * `ArrayList.set` throw `IndexOutOfBoundsException`. A null template or an empty page list
     * returns before anything changes.
     */
    public final void replacePage(int pageIndex, PageTemplate pageTemplate) {
        if (pageTemplate == null || pageList == null || pageList.isEmpty()) return;

        // The replacement page is stamped with this planner's cover image, cover colour and
        // template name before it enters the list.
        pageTemplate.setCoverImg(coverImage);
        pageTemplate.setCoverColor(coverColor);
        pageTemplate.setTemplateName(templateName);

        //  Update page in ArrayList
        pageList.set(pageIndex - 1, pageTemplate);

        // The loop reads each page's identifiers and logs it through `AppInfoUtils.logPage`. Any
        // exception, such as a page with an empty planner JSON list, is ignored so the update
        // below still happens.
        try {
            for( Object pnItem : pageList ){
                PageTemplate pn = (PageTemplate) pnItem;
                pn.getMainUUID();
                pn.getPlannerJson().get(0).getReEdited();
                pn.getPlannerJson().get(0).getPlannerType();
                pn.getPlannerJson().get(0).getSrcPageIndex();
                AppInfoUtils.logPage( pn );
            }
        }catch ( Throwable ignore ){}
        //  Update journalData
        if (journalData != null) {
            // `journalData` receives the same list object as `pageList`, so later changes to
            // either are seen by both.
            journalData.setJsonListObjArrayList(pageList);
            journalData.setCoverImg(coverImage);
            journalData.setCoverColor(coverColor);
            journalData.setTemplateName(templateName);

            // Refresh UI if the page fragment is available
            View rootView = getZoomLayout();
            // With both a zoom layout and a page fragment present, `TaskRunnable5` is posted with
            // the new template. Otherwise the data is saved at once under the template's main
            // UUID.
            if (rootView != null && hasPageFragment()) {
                rootView.post(new TaskRunnable5(this, 17, rootView, pageTemplate));
            } else {
                // Save changes after update
                if (journalData != null) {
                    enqueueAutoSave(reEditId, journalData, pageTemplate.getMainUUID());
                }
            }
        }
    }

    /**
     * Clears `EdgeToEdgeHelper.isPanelHidden`, resets sticker states on the current page fragment
     * and hides `container`. It then shows the navigation buttons directly in landscape, or fades
     * `bottomLayout` in portrait.
     */
    public final void showPanelAnimated() {
        Thread.currentThread().getStackTrace()[3].getMethodName();
        EdgeToEdgeHelper.isPanelHidden = false;
        // The "tap anywhere" bar goes, and with it the add-text mode hideEditor started.
        EdgeToEdgeHelper.isStickerMode = false;
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).resetStickerStates();
        }
        if (container != null)
            container.setVisibility(View.GONE);
        if (AppUtils2.isLandscape(hostActivity)) {
            showNavButtons();
        } else {
            if (bottomLayout != null) {
                // The fade runs from fully transparent to opaque over 250 ms.
                // `PanelAnimationListener` receives its callbacks.
                fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
                fadeAnimation.setDuration(250L);
                fadeAnimation.setAnimationListener(new PanelAnimationListener(this, 1));
                // The fade-out left the bar GONE; it is shown again so the fade-in is drawn.
                bottomLayout.setVisibility(View.VISIBLE);
                bottomLayout.startAnimation(fadeAnimation);

            }
        }
        // This only ever shows the button; nothing in this method hides it when `dirtyPages` is
        // empty.
        if (!dirtyPages.isEmpty() && backToPageButton != null) {
            backToPageButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true and records the first reminder whose range contains the whole selection and is
     * non-empty. For a reminder covering 5 to 12, a selection of 6 to 9 matches and 4 to 9 does
     * not; a reminder from 5 to 5 never matches. A null view or empty text returns false and
     * leaves `hasReminder` and `currentReminder` unchanged.
     */
    public final boolean checkReminderSpan(PW_PlannerEditText et, int pStart, int pEnd) {
        if (et != null) {
            ArrayList<Reminder2> list = new ArrayList<>();
            // Null text counts as empty, which takes the path that returns false without touching
            // the reminder state.
            String text = et.getText() != null ? et.getText().toString() : "";
            list = et.getMultipleReminders();
            if (!text.isEmpty()) {
                if (list == null || list.isEmpty()) {
                    hasReminder = false;
                    currentReminder = null;
                    return false;
                }
                for (int i = 0; i < list.size(); i++) {
                    if (pStart >= list.get(i).getStartLocation() && pEnd <= list.get(i).getEndLocation() && list.get(i).getStartLocation() != list.get(i).getEndLocation()) {
                        hasReminder = true;
                        currentReminder = list.get(i);
                        return true;
                    }
                }
                hasReminder = false;
                currentReminder = null;
                return false;
            }
        }
        return false;
    }

    public final void updateHyperlinkButton(View view, TextStickerView editorView) {
        if (view != null) {
            int pStart = -1, pEnd = -1;
            String wholeText = "";
            ArrayList<TextHighlight> list = new ArrayList<>();

            // Read text, hyperlinks and selection from the edited view
            if (view instanceof PW_PlannerEditText) {
                PW_PlannerEditText et = (PW_PlannerEditText) view;
                wholeText = et.getText().toString();
                list = et.getHyperLinkArrayList();
                pStart = et.getSelectionStart();
                pEnd = et.getSelectionEnd();
            } else if (view instanceof EditText) {
                EditText et = (EditText) view;
                wholeText = et.getText().toString();
                if (editorView != null && editorView.textSticker != null)
                    list = editorView.textSticker.getHyperLinkArrayList();
                pStart = et.getSelectionStart();
                pEnd = et.getSelectionEnd();
            }

            // Disable the button if text is empty, trimmed text is empty, or text equals \u200B
            if (!wholeText.isEmpty() && !wholeText.trim().isEmpty() && !wholeText.equals("\u200B")) {
                // Skip hyperlink checking if the list is null or empty
                if (list != null && !list.isEmpty()) {
                    // Check if the selection matches any hyperlink location
                    for (int i = 0; i < list.size(); i++) {
                        // This uses the same containment rule as reminders: the selection must lie
                        // inside a non-empty link range. The first match wins.
                        if (((EditText) view).getSelectionStart() >= list.get(i).startLocation &&
                                ((EditText) view).getSelectionEnd() <= list.get(i).endLocation &&
                                list.get(i).startLocation != list.get(i).endLocation) {

                            // Hyperlink exists, enable the button with hyperlink_fill
                            hyperlinkButton.setImageResource(R.drawable.ic_hyperlink_fill);
                            hyperlinkButton.setEnabled(true);
                            hyperlinkButton.setClickable(true);
                            return;
                        }
                    }
                }

                // If no hyperlinks match, check for word/sentence selection
                if (pStart != -1 && pEnd != -1) {
                    // For a collapsed cursor, the range grows outward to the surrounding word,
                    // stopping at space characters or newlines. In "hi there" with the cursor at
                    // 5, the range becomes 3 to 8, giving "there". Tabs are not space characters
                    // for `Character.isSpaceChar`, so they do not end a word.
                    if (pStart == pEnd) {
                        // Select entire word if it's a collapsed selection
                        int wStart = pStart;
                        int wEnd = pEnd;

                        // Find the beginning of the word
                        while (wStart > 0 &&
                                !Character.isSpaceChar(wholeText.charAt(wStart - 1)) &&
                                wholeText.charAt(wStart - 1) != '\n') {
                            wStart--;
                        }

                        // Find the end of the word
                        while (wEnd < wholeText.length() &&
                                !Character.isSpaceChar(wholeText.charAt(wEnd)) &&
                                wholeText.charAt(wEnd) != '\n') {
                            wEnd++;
                        }

                        // If still collapsed, select entire sentence
                        if (wStart == wEnd) {
                            // Expand to the sentence if collapsed
                            wStart = pStart;
                            wEnd = pEnd;

                            // Find the start of the sentence
                            while (wStart > 0 && wholeText.charAt(wStart - 1) != '\n') {
                                wStart--;
                            }

                            // Find the end of the sentence
                            while (wEnd < wholeText.length() && wholeText.charAt(wEnd) != '\n') {
                                wEnd++;
                            }
                        }

                        String selectedText = wholeText.substring(wStart, wEnd);

                        // Ensure valid selection
                        if (selectedText.isEmpty() || selectedText.trim().isEmpty() || selectedText.equals("\u200B")) {
                            hyperlinkButton.setImageResource(R.drawable.ic_hyperlink_disable);
                            hyperlinkButton.setEnabled(false);
                            hyperlinkButton.setClickable(false);
                        } else {
                            hyperlinkButton.setImageResource(R.drawable.ic_hyperlink);
                            hyperlinkButton.setEnabled(true);
                            hyperlinkButton.setClickable(true);
                        }
                        return;
                    }
                    // A non-collapsed selection that matched no link enables the plain icon
                    // without inspecting the selected text.
                    hyperlinkButton.setImageResource(R.drawable.ic_hyperlink);
                    hyperlinkButton.setEnabled(true);
                    hyperlinkButton.setClickable(true);

                } else {
                    // If selection is invalid, show ic_hyperlink
                    hyperlinkButton.setImageResource(R.drawable.ic_hyperlink);
                    hyperlinkButton.setEnabled(true);
                    hyperlinkButton.setClickable(true);
                }
            } else {
                // Text is empty or trimmed text is empty or equals \u200B
                hyperlinkButton.setImageResource(R.drawable.ic_hyperlink_disable);
                hyperlinkButton.setEnabled(false);
                hyperlinkButton.setClickable(false);
            }
        }
    }

    /**
     * Applies the same reminder-containment rule as `checkReminderSpan`, but reads the text and
     * reminders from a text sticker. A null sticker or empty text likewise returns false and
     * leaves the state unchanged.
     */
    public final boolean checkReminderSpanText(TextSticker2 textSticker, int pStart, int pEnd) {
        if (textSticker != null) {
            ArrayList<Reminder2> list = new ArrayList<>();
            String text = textSticker.getText() != null ? textSticker.getText().toString() : "";
            list = textSticker.getMultipleReminders();
            if (!text.isEmpty()) {
                if (list == null || list.isEmpty()) {
                    hasReminder = false;
                    currentReminder = null;
                    return false;
                }
                for (int i = 0; i < list.size(); i++) {
                    if (pStart >= list.get(i).getStartLocation() && pEnd <= list.get(i).getEndLocation() && list.get(i).getStartLocation() != list.get(i).getEndLocation()) {
                        hasReminder = true;
                        currentReminder = list.get(i);
                        return true;
                    }
                }
                hasReminder = false;
                currentReminder = null;
                return false;
            }
        }
        return false;
    }

    /**
     * A null list returns before any state changes. Otherwise the list is published to
     * `MultiPageSession` and an `AutoSaveWorker` request is submitted with the given main UUID
     * and no new-page index.
     */
    public final void enqueueAutoSave(int reEditId, MultiPageJsonList multiPageJsonList, String mainUuid) {
        if (multiPageJsonList == null) return;

        if (cardContainer != null) {
            cardContainer.setEnabled(true);
            cardContainer.setCardBackgroundColor(getResources().getColor(R.color.splash_screen_bg));
        }
        if (journalData != null) {
            // The exported PDF reference on `journalData` is cleared every time an auto-save is
            // queued.
            journalData.setExportedPdfFile(null);
        }
        setDownloadDateIfMissing(multiPageJsonList);
        // The sync-failed value 2 is set unconditionally here, whereas `enqueueAutoSaveAndSync`
        // sets it only when login, sync or the connection check fail.
        multiPageJsonList.setSyncFailed(2);
        MultiPageSession.getInstance().setMultiPageJsonList(multiPageJsonList);
        // A re-edit id the manager already holds wins over the argument. With a manager id of 7
        // and an argument of 3 it stays 7; with a manager id of -1 it becomes 3.
        if (MultiPageSession.getInstance().getReEditId() != -1) {
            MultiPageSession.getInstance().setReEditId(MultiPageSession.getInstance().getReEditId());
        } else {
            MultiPageSession.getInstance().setReEditId(reEditId);
        }

        MultiPageSession.getInstance().setIsFromNewEditorBackPress(false);

        MultiPageSession.getInstance().setOnDataAddedInAutoSaveWorker(new AutoSaveAddedListener(this));

        OneTimeWorkRequest.Builder request = new OneTimeWorkRequest.Builder(AutoSaveWorker.class);

        // The worker input carries `main_uuid` and an `EXTRA_NEW_PAGE_INDEX` of -1.
        // `enqueueAutoSaveWithIndex` passes a real index in the same key.
        HashMap<String, Object> v4HashMap = new HashMap<>();
        v4HashMap.put("main_uuid", mainUuid);
        v4HashMap.put("EXTRA_NEW_PAGE_INDEX", -1);
        Data data = new Data.Builder().putAll(v4HashMap).build();
        request.setInputData(data);
        request.addTag("auto_save_worker_request");
        OneTimeWorkRequest autoSaveRequest = request.build();

        // Submitted under the name "auto_save_worker_request" with the `APPEND_OR_REPLACE` policy.
        // All enqueue methods in this class use that one name.
        WorkManager.getInstance(hostActivity).enqueueUniqueWork("auto_save_worker_request", ExistingWorkPolicy.APPEND_OR_REPLACE, autoSaveRequest);
    }

    public final boolean checkReminderSpanTextSticker(TextSticker2 textSticker, int pStart, int pEnd) {
        return checkReminderSpanText(textSticker, pStart, pEnd);
    }

    /**
     * Differs from `enqueueAutoSave` in three ways. A null list still enqueues, skipping only the
     * date, sync and manager updates. The page index is passed to the worker.
     * `PageAutoSaveAddedListener` is registered instead.
     */
    public final void enqueueAutoSaveWithIndex(int reEditId, MultiPageJsonList multiPageJsonList, String mainUuid, int index) {
        if (cardContainer != null) {
            cardContainer.setEnabled(true);
            cardContainer.setCardBackgroundColor(getResources().getColor(R.color.splash_screen_bg));
        }
        if (journalData != null) {
            journalData.setExportedPdfFile(null);
        }
        if (multiPageJsonList != null) {
            setDownloadDateIfMissing(multiPageJsonList);
            multiPageJsonList.setSyncFailed(2);
            MultiPageSession.getInstance().setMultiPageJsonList(multiPageJsonList);
        }
        if (MultiPageSession.getInstance().getReEditId() != -1) {
            MultiPageSession.getInstance().setReEditId(MultiPageSession.getInstance().getReEditId());
        } else {
            MultiPageSession.getInstance().setReEditId(reEditId);
        }
        MultiPageSession.getInstance().getReEditId();

        MultiPageSession.getInstance().setIsFromNewEditorBackPress(false);

        MultiPageSession.getInstance().setOnDataAddedInAutoSaveWorker(new PageAutoSaveAddedListener(this));

        OneTimeWorkRequest.Builder request = new OneTimeWorkRequest.Builder(AutoSaveWorker.class);

        HashMap<String, Object> v4HashMap = new HashMap<>();
        v4HashMap.put("main_uuid", mainUuid);
        v4HashMap.put("EXTRA_NEW_PAGE_INDEX", index);
        Data data = new Data.Builder().putAll(v4HashMap).build();
        request.setInputData(data);
        request.addTag("auto_save_worker_request");
        OneTimeWorkRequest autoSaveRequest = request.build();

        // For CYO planners, `bulletPresenter` is installed as the manager's dynamic planner data
        // listener before the request is submitted.
        if (isCyo) {
            MultiPageSession.getInstance().dynamicPlannerDataListener = bulletPresenter;
        }
        WorkManager.getInstance(hostActivity).enqueueUniqueWork("auto_save_worker_request", ExistingWorkPolicy.APPEND_OR_REPLACE, autoSaveRequest);
    }

    /**
     * Page 0 shows only `firstPageLayout` and the last page shows only `lastPageLayout`; middle
     * pages show neither. With five fragments, position 4 counts as last. With a single page,
     * position 0 takes the first branch, so only `firstPageLayout` shows.
     */
    public final void updateArrowVisibility(int position) {
        if (firstPageLayout == null || lastPageLayout == null || pagerAdapter == null) return;

        if (position == 0) {
            firstPageLayout.setVisibility(View.VISIBLE);
            lastPageLayout.setVisibility(View.GONE);
        } else if (position == pagerAdapter.fragmentList.size() - 1) {
            firstPageLayout.setVisibility(View.GONE);
            lastPageLayout.setVisibility(View.VISIBLE);
        } else {
            firstPageLayout.setVisibility(View.GONE);
            lastPageLayout.setVisibility(View.GONE);
        }
    }

    public final void onPause2() {
        // Forwards the pause to the current page fragment, and only when one exists.
        if (hasPageFragment()) ((PageFragment) getEditorFragment()).nudgeRight();
    }

    public final void onResume2() {
        // Forwards the resume to the current page fragment, and only when one exists.
        if (hasPageFragment()) ((PageFragment) getEditorFragment()).nudgeUp();
    }

    /**
     * Handles collaborator events for the current design.
     */
    public final void handleCollaboratorEvent(String action, String pageNo, String userName, String
            userId) {
        // Events are ignored when the design is locked, the network is down, the connection check
        // fails, or the user is logged out or has sync off.
        if (isLocked || !AppUtils2.isNetworkConnected(hostActivity) || !NetworkUtils.isConnected() || !AppPreferences.getInstance().isLoggedIn()
                || !AppPreferences.getInstance().isSyncEnabled())
            return;

        MultiPageJsonList data = this.journalData;
        // An owner flag and a non-empty design id are both required before any event is handled.
        if (data == null || data.getIsOwner() == null || this.journalData.getDesignId() == null || this.journalData.getDesignId().isEmpty()) {
            return;
        }

        // A null action triggers a design-lock check instead. It must be handled first because
        // switching on a null `String` throws `NullPointerException`.
        if (action == null) {
            DesignRequests.fetchDesignDetails(this.hostActivity, this.journalData.getDesignId(), new DesignLockCallback(this, 0));
            return;
        }

        switch (action) {
            // Both events reload the page list with the given page number and user name. Actions
            // with no case here do nothing.
            case "COLLABORATOR_JOINED":
            case "VIEWER_LEFT":
                loadPageList(pageNo, userName);
                break;

            case "DESIGN_UNLOCKED":
                if (!AppUtils2.isActivityAlive(hostActivity)) return;
                // For this event, `userId` holds JSON that is parsed into an `ActiveEditor`. A
                // blank value is ignored before parsing.
                if (userId == null || userId.trim().isEmpty()) return;

                ApiResponse2.ActiveEditor editor = (ApiResponse2.ActiveEditor) GsonProvider.fromJson(JsonUtils.getGson(),
                        ApiResponse2.ActiveEditor.class, userId);

                AlertDialogFragment dialog = AlertDialogFragment.newInstance(
                        editor.getUserName() + " has finished planning",
                        "Get the latest changes and continue planning.",
                        "Continue"
                );

                dialog.buttonListener = new ContinuePlanningListener(this);
                // The dialog is built and shown only while the activity is still alive; a null
                // dialog is skipped.
                if (AppUtils2.isActivityAlive(hostActivity)) {
                    Dialog dialog1 = dialog.createDialog(hostActivity);
                    if (dialog1 != null) {
                        dialog1.show();
                    }
                }
                break;
        }
    }

    /**
     * Returns early on a null list. Otherwise it publishes the list, records whether the exit came
     * from an explicit save or a back press, and submits an immediate `AutoSaveWorker` request.
     * `AutoSaveWorkObserver` watches that request.
     */
    public final void enqueueAutoSaveAndSync(int reEditId, MultiPageJsonList multiPageJsonList) {
        if (multiPageJsonList == null) return;
        multiPageJsonList.getReEdit_Id();
        Thread.currentThread().getStackTrace()[3].getMethodName();
        if (cardContainer != null) {
            cardContainer.setEnabled(true);
            cardContainer.setCardBackgroundColor(getResources().getColor(R.color.splash_screen_bg));
        }

        setDownloadDateIfMissing(multiPageJsonList);

        // The list is marked with sync-failed value 2 only when it cannot sync: the user is logged
        // out, sync is disabled, or there is no connection.
        if (!AppPreferences.getInstance().isLoggedIn() || !AppPreferences.getInstance().isSyncEnabled() || !NetworkUtils.isConnected()) {
            multiPageJsonList.setSyncFailed(2);
        }
        multiPageJsonList.setTemplateLocked(isTemplateLocked);
        MultiPageSession.getInstance().setMultiPageJsonList(multiPageJsonList);
        if (MultiPageSession.getInstance().getReEditId() != -1) {
            MultiPageSession.getInstance().setReEditId(MultiPageSession.getInstance().getReEditId());
        } else {
            MultiPageSession.getInstance().setReEditId(reEditId);
        }

        // `isEditing2` is consumed once: a true value is reset and reported as a save, and false
        // is reported as a back press.
        if (isEditing2) {
            isEditing2 = false;
            MultiPageSession.getInstance().setIsFromNewEditorSave(true);
        } else {
            MultiPageSession.getInstance().setIsFromNewEditorBackPress(true);
        }

        MultiPageSession.getInstance().setSetNewEditorListener(this);

        OneTimeWorkRequest.Builder request = new OneTimeWorkRequest.Builder(AutoSaveWorker.class);

        // Run without an initial delay
        request.setInitialDelay(0L, TimeUnit.MILLISECONDS);
        request.addTag("auto_save_worker_request");
        OneTimeWorkRequest autoSaveRequest = request.build();

        // The observer is attached through `hostActivity` before the request is submitted, so it
        // is already in place when the request runs.
        WorkManager.getInstance(hostActivity).getWorkInfoByIdLiveData(autoSaveRequest.getId()).observeForever(new AutoSaveWorkObserver(this, reEditId, multiPageJsonList, autoSaveRequest));
        WorkManager.getInstance(hostActivity).enqueueUniqueWork("auto_save_worker_request", ExistingWorkPolicy.APPEND_OR_REPLACE, autoSaveRequest);
    }

    /**
     * Showing resets alpha to 1 in case a fade left it lower. Hiding uses `INVISIBLE`, which keeps
     * the container's layout space.
     */
    public final void setOverlayVisible(boolean visible) {
        if (layoutContainer != null) {
            if (visible) {
                layoutContainer.setAlpha(1f);
                layoutContainer.setVisibility(View.VISIBLE);
            } else {
                layoutContainer.setVisibility(View.INVISIBLE);
            }
        }
    }

    public final void onHostPaused() {
        // Only sets `isLoading`; nothing in this class clears it.
        isLoading = true;
    }

    /**
     * Refresh page numbers for all fragments in the adapter.
     */
    public final void refreshPageNumbers() {
        // Each `PageFragment` gets its 0-based adapter position. Other fragment types are skipped
        // but still use up a position, so [page, other, page] numbers the pages 0 and 2.
        if (pagerAdapter == null || pagerAdapter.fragmentList.isEmpty()) return;

        for (int i = 0; i < pagerAdapter.fragmentList.size(); i++) {
            Fragment fragObj = pagerAdapter.fragmentList.get(i);
            if (fragObj instanceof PageFragment) {
                PageFragment fragment = (PageFragment) fragObj;
                fragment.setPageNumber(i);
            }
        }
    }

    /**
     * Updates alignment toolbar icons based on the current text alignment.
     *
     * @param textAlignment 1 left, 2 center, 3 right, 4 justified
     */
    public final void updateAlignmentIcons(int textAlignment) {
        // The chosen alignment's button is tinted white on the highlight background, and the other
        // three get no tint and no background. Values outside 1 to 4 change nothing.
        // `requireActivity` throws when the fragment is detached.
        if (alignmentButton == null) return;

        switch (textAlignment) {
            case 1:
                alignmentButton.setImageResource(R.drawable.ic_gray_align_left);
                if (alignLeftButton != null) {
                    alignLeftButton.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.white)));
                    alignLeftButton.setBackgroundResource(R.drawable.ic_bg_bar_alignment);
                }
                if (alignCenterButton != null) {
                    alignCenterButton.setImageTintList(null);
                    alignCenterButton.setBackgroundResource(0);
                }
                if (alignRightButton != null) {
                    alignRightButton.setImageTintList(null);
                    alignRightButton.setBackgroundResource(0);
                }
                if (alignJustifiedButton != null) {
                    alignJustifiedButton.setImageTintList(null);
                    alignJustifiedButton.setBackgroundResource(0);
                }
                break;
            case 2:
                alignmentButton.setImageResource(R.drawable.ic_gray_align_center);
                if (alignCenterButton != null) {
                    alignCenterButton.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.white)));
                    alignCenterButton.setBackgroundResource(R.drawable.ic_bg_bar_alignment);
                }
                if (alignLeftButton != null) {
                    alignLeftButton.setImageTintList(null);
                    alignLeftButton.setBackgroundResource(0);
                }
                if (alignRightButton != null) {
                    alignRightButton.setImageTintList(null);
                    alignRightButton.setBackgroundResource(0);
                }
                if (alignJustifiedButton != null) {
                    alignJustifiedButton.setImageTintList(null);
                    alignJustifiedButton.setBackgroundResource(0);
                }
                break;
            case 3:
                alignmentButton.setImageResource(R.drawable.ic_gray_align_right);
                if (alignRightButton != null) {
                    alignRightButton.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.white)));
                    alignRightButton.setBackgroundResource(R.drawable.ic_bg_bar_alignment);
                }
                if (alignLeftButton != null) {
                    alignLeftButton.setImageTintList(null);
                    alignLeftButton.setBackgroundResource(0);
                }
                if (alignCenterButton != null) {
                    alignCenterButton.setImageTintList(null);
                    alignCenterButton.setBackgroundResource(0);
                }
                if (alignJustifiedButton != null) {
                    alignJustifiedButton.setImageTintList(null);
                    alignJustifiedButton.setBackgroundResource(0);
                }
                break;
            case 4:
                alignmentButton.setImageResource(R.drawable.ic_gray_align_justified);
                if (alignJustifiedButton != null) {
                    alignJustifiedButton.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.white)));
                    alignJustifiedButton.setBackgroundResource(R.drawable.ic_bg_bar_alignment);
                }
                if (alignLeftButton != null) {
                    alignLeftButton.setImageTintList(null);
                    alignLeftButton.setBackgroundResource(0);
                }
                if (alignCenterButton != null) {
                    alignCenterButton.setImageTintList(null);
                    alignCenterButton.setBackgroundResource(0);
                }
                if (alignRightButton != null) {
                    alignRightButton.setImageTintList(null);
                    alignRightButton.setBackgroundResource(0);
                }
                break;
        }
    }

    public final void refreshAllToolbars() {
        // Hides the options, tools and format panels and the header bar, in that order; nothing is
        // shown again here.
        hideOptionsPanel();
        hideToolsPanel();
        hideFormatPanel();
        hideHeaderBar();
    }

    /*
     * Runs a multi-page planner editor: a ViewPager2 of page fragments fed by pagerAdapter, a toolbar
     * of tab and bullet-style image buttons, and an anchored popup of save and page actions. Page show
     * and hide events are passed on to the current page fragment, but only when one exists. A bullet
     * string is shown by highlighting exactly one bullet button and updating the main bullet icon, and
     * layout facts are computed from the pager and containers, such as whether the panel is hidden or
     * the pager sits at its first or last page. onSaveAction either opens the action popup, whose rows
     * send numbered actions back to this fragment, or shows a progress message and posts deferred work
     * on the pager. State is shared through public fields, the static isEditorActive and the
     * EdgeToEdgeHelper statics, all of which releaseViews resets when the editor is torn down.
     */
    /**
     * Implements many listener interfaces so this fragment is itself the callback for clicks, touches,
     * font choice, page changes, editor actions, page selection and export, and listeners such as
     * EditorClickListener are handed this instance.
     */

    /**
     * Returns true only when the container exists and is either INVISIBLE or has layout params
     * taller than they are wide, for example height 800 and width 600. GONE does not count as
     * hidden, and a null container gives false.
     */
    public final boolean isPanelHidden() {

        // Layout params may hold MATCH_PARENT (-1) or WRAP_CONTENT (-2) rather than pixel sizes,
        // and these are compared as plain numbers.
        if (layoutContainer != null) {
            if (layoutContainer.getVisibility() == View.INVISIBLE
                    || layoutContainer.getLayoutParams().height > layoutContainer.getLayoutParams().width) {
                return true;
            }
        }
        return false;
    }

    /**
     * compressImages is read only in mode 2, where it picks the progress message; mode 1 ignores
     * it.
     */
    public final void onSaveAction(boolean compressImages) {
        switch (saveMode) {
            case 1:

                if (jsonObjList != null) jsonObjList.clear();
                // The popup is placed relative to addElementButton, so this view must be laid out
                // in a window for its location to be meaningful.
                View mContainer = addElementButton;
                // With a dead host nothing in mode 1 happens: no popup is built and popupWindow
                // keeps its previous value.
                if (ContextUtils.isContextAlive(hostActivity)) {
                    LayoutInflater inflater = (LayoutInflater) hostActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    // Inflated with no parent, so the root view's own layout params are not
                    // applied; the WRAP_CONTENT sizes passed to the PopupWindow below decide its
                    // size.
                    @SuppressLint("InflateParams") View customView = inflater.inflate(R.layout.pw_popup_editor_save, null);

                    CardView cardContainer = customView.findViewById(R.id.lay_popup_card_view);
                    LinearLayout saveToGallery = customView.findViewById(R.id.btnSaveToGallery);
                    LinearLayout savePdf = customView.findViewById(R.id.btnSavePdf);
                    LinearLayout changeSetting = customView.findViewById(R.id.btnPageStyle);
                    LinearLayout btnPrint = customView.findViewById(R.id.btnPrint);
                    LinearLayout btnShare = customView.findViewById(R.id.btnShare);
                    LinearLayout btnCoPlan = customView.findViewById(R.id.btnCoPlan);
                    LinearLayout btnDuplicate = customView.findViewById(R.id.btnDuplicate);
                    LinearLayout btnAddPage = customView.findViewById(R.id.btnAddPage);
                    LinearLayout btnDeletePage = customView.findViewById(R.id.btnDeletePage);
                    LinearLayout btnHowToUse = customView.findViewById(R.id.btnHowToUse);
                    LinearLayout btnFeedBack = customView.findViewById(R.id.btnFeedBack);

                    // This local cardContainer shadows the field of the same name, so the field is
                    // left untouched.
                    cardContainer.setCardElevation(5);

                    // The final true makes the popup focusable, so it takes key input such as Back
                    // while it is shown.
                    popupWindow = new PopupWindow(customView,
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT, true);

                    popupWindow.setElevation(20);

                    int[] location = new int[2];
                    // Fills location with the anchor's top-left corner in window coordinates:
                    // index 0 is x and index 1 is y.
                    mContainer.getLocationInWindow(location);
                    int x = location[0];
                    int y = location[1];

                    // Shifts the popup left of the anchor and below it. With the anchor at (500,
                    // 100) and dpToPx returning 240 and 90, the popup's top-left lands at (260,
                    // 190).
                    int offsetX = (int) (x - DisplayUtils.dpToPx(120f, hostActivity));
                    int offsetY = (int) (DisplayUtils.dpToPx(45f, hostActivity) + y);

                    popupWindow.showAtLocation(mContainer,
                            Gravity.NO_GRAVITY, offsetX, offsetY);

                    // findViewById returns null for ids missing from the inflated layout, so each
                    // row is wired only if present; the numbers 1 to 10 tell EditorClickListener
                    // which action a row triggers.
                    if (saveToGallery != null)
                        saveToGallery.setOnClickListener(new EditorClickListener(this, 1));
                    if (savePdf != null)
                        savePdf.setOnClickListener(new EditorClickListener(this, 2));
                    if (changeSetting != null)
                        changeSetting.setOnClickListener(new EditorClickListener(this, 3));
                    if (btnPrint != null)
                        btnPrint.setOnClickListener(new EditorClickListener(this, 4));
                    if (btnShare != null)
                        btnShare.setOnClickListener(new EditorClickListener(this, 5));
                    if (btnCoPlan != null)
                        btnCoPlan.setOnClickListener(new EditorClickListener(this, 6));
                    // The help row alone uses ActionClickListener, with code 16 and the anchor
                    // view passed instead of a row number.
                    if (btnHowToUse != null)
                        btnHowToUse.setOnClickListener(new ActionClickListener(16, this, mContainer));
                    if (btnFeedBack != null)
                        btnFeedBack.setOnClickListener(new EditorClickListener(this, 7));

                    if (btnDuplicate != null)
                        btnDuplicate.setOnClickListener(new EditorClickListener(this, 8));
                    if (btnAddPage != null)
                        btnAddPage.setOnClickListener(new EditorClickListener(this, 9));
                    if (btnDeletePage != null)
                        btnDeletePage.setOnClickListener(new EditorClickListener(this, 10));

                    // Hiding applies only to rows that were found; they keep their click listeners
                    // but cannot be tapped while GONE.
                    if (hideExtraActions) {
                        if (btnDuplicate != null)
                            btnDuplicate.setVisibility(View.GONE);
                        if (btnAddPage != null)
                            btnAddPage.setVisibility(View.GONE);
                        if (btnDeletePage != null)
                            btnDeletePage.setVisibility(View.GONE);
                        if (changeSetting != null)
                            changeSetting.setVisibility(View.GONE);
                    }
                }
                break;

            case 2:

                if (jsonObjList != null) jsonObjList.clear();
                // Both branches show a progress bar that this method never hides, with a message
                // that depends on compressImages.
                if (compressImages) {
                    // isAdded is required because Fragment.getString needs an attached fragment
                    // and throws IllegalStateException when detached.
                    if (ContextUtils.isContextAlive(hostActivity) && isAdded()) {
                        showDefaultProgressBarWithoutHide(getString(R.string.save_loading));
                    }
                } else {
                    if (ContextUtils.isContextAlive(hostActivity) && isAdded()) {
                        showDefaultProgressBarWithoutHide(getString(R.string.save_planner));
                    }
                }

                // Posted to the pager's message queue rather than run inline, so it runs after the
                // current event finishes; it is posted even when the progress bar was skipped.
                pager.post(new DelayedSelectionRunnable(this, 2));
                break;
            default:
                break;
        }

    }

    /**
     * Resets tint and background on all nine bullet buttons and hides the extra button, then
     * highlights one button and updates bulletButton's icon. The seven fixed styles map to
     * bulletButton1, bulletButton2, bulletButton3, addButton, bulletButton5, bulletButton6 and
     * bulletButton7; an empty string maps to bulletNoneButton, and any other string maps to the
     * extra button. bulletButton is used without a null check, so it must be bound before this is
     * called.
     */
    public final void applyBulletStyle(String bulletStyle) {

        if (bulletButton1 != null) {
            bulletButton1.setImageTintList(null);
            bulletButton1.setBackgroundResource(0);
        }
        if (bulletButton2 != null) {
            bulletButton2.setImageTintList(null);
            bulletButton2.setBackgroundResource(0);
        }
        if (bulletButton3 != null) {
            bulletButton3.setImageTintList(null);
            bulletButton3.setBackgroundResource(0);
        }
        if (addButton != null) {
            addButton.setImageTintList(null);
            addButton.setBackgroundResource(0);
        }
        if (bulletButton5 != null) {
            bulletButton5.setImageTintList(null);
            bulletButton5.setBackgroundResource(0);
        }
        if (bulletButton6 != null) {
            bulletButton6.setImageTintList(null);
            bulletButton6.setBackgroundResource(0);
        }
        if (bulletButton7 != null) {
            bulletButton7.setImageTintList(null);
            bulletButton7.setBackgroundResource(0);
        }
        if (bulletNoneButton != null) {
            bulletNoneButton.setImageTintList(null);
            bulletNoneButton.setBackgroundResource(0);
        }
        // Hidden by default on every call; only the branch for a non-empty string outside the
        // fixed seven makes it visible again.
        if (extraBulletButton != null) {
            extraBulletButton.setVisibility(View.GONE);

            extraBulletButton.setImageTintList(null);
            extraBulletButton.setBackgroundResource(0);
        }
        // A String switch compares with equals, so a null bulletStyle throws NullPointerException
        // here.
        switch (bulletStyle) {
            // For example, "1." sets ic_bullet_sy_3 on bulletButton, tints bulletButton1 white and
            // gives it the ic_bg_bar_alignment background; every highlight branch follows this
            // pattern.
            case "1.":
                bulletButton.setImageResource(R.drawable.ic_bullet_sy_3);
                if (bulletButton1 != null) {
                    bulletButton1.setImageTintList(ColorStateList.valueOf(ColorCompat.getColor(requireActivity(), R.color.white)));
                    bulletButton1.setBackgroundResource(R.drawable.ic_bg_bar_alignment);
                }
                break;
            case "A.":
                bulletButton.setImageResource(R.drawable.ic_bullet_sy_4);
                if (bulletButton2 != null) {
                    bulletButton2.setImageTintList(ColorStateList.valueOf(ColorCompat.getColor(requireActivity(), R.color.white)));
                    bulletButton2.setBackgroundResource(R.drawable.ic_bg_bar_alignment);
                }
                break;
            case "a.":
                bulletButton.setImageResource(R.drawable.ic_bullet_sy_5);
                if (bulletButton3 != null) {
                    bulletButton3.setImageTintList(ColorStateList.valueOf(ColorCompat.getColor(requireActivity(), R.color.white)));
                    bulletButton3.setBackgroundResource(R.drawable.ic_bg_bar_alignment);
                }
                break;
            // The "I." style highlights addButton, which sits in the same position as the other
            // bullet buttons in this mapping.
            case "I.":
                bulletButton.setImageResource(R.drawable.ic_bullet_sy_6);
                if (addButton != null) {
                    addButton.setImageTintList(ColorStateList.valueOf(ColorCompat.getColor(requireActivity(), R.color.white)));
                    addButton.setBackgroundResource(R.drawable.ic_bg_bar_alignment);
                }
                break;
            case "i.":
                bulletButton.setImageResource(R.drawable.ic_bullet_sy_7);
                if (bulletButton5 != null) {
                    bulletButton5.setImageTintList(ColorStateList.valueOf(ColorCompat.getColor(requireActivity(), R.color.white)));
                    bulletButton5.setBackgroundResource(R.drawable.ic_bg_bar_alignment);
                }
                break;
            case "•":
                bulletButton.setImageResource(R.drawable.ic_bullet_sy_1);
                if (bulletButton6 != null) {
                    bulletButton6.setImageTintList(ColorStateList.valueOf(ColorCompat.getColor(requireActivity(), R.color.white)));
                    bulletButton6.setBackgroundResource(R.drawable.ic_bg_bar_alignment);
                }
                break;
            case "◦":
                bulletButton.setImageResource(R.drawable.ic_bullet_sy_2);
                if (bulletButton7 != null) {
                    bulletButton7.setImageTintList(ColorStateList.valueOf(ColorCompat.getColor(requireActivity(), R.color.white)));
                    bulletButton7.setBackgroundResource(R.drawable.ic_bg_bar_alignment);
                }
                break;
            default:
                if (!bulletStyle.isEmpty()) {

                    // Sets only the main icon for the escaped styles; a non-empty string not
                    // listed here still gets ic_bullet_sy_none, yet the extra button below is
                    // still shown for it.
                    switch (bulletStyle) {
                        case "\u25AA":
                            bulletButton.setImageResource(R.drawable.ic_bullet_ext_bs4);
                            break;
                        case "\u274F":
                            bulletButton.setImageResource(R.drawable.ic_bullet_ext_bs5);
                            break;
                        case "*":
                            bulletButton.setImageResource(R.drawable.ic_bullet_ext_bs6);
                            break;
                        case "\u2726":
                            bulletButton.setImageResource(R.drawable.ic_bullet_ext_bs7);
                            break;
                        case "-":
                            bulletButton.setImageResource(R.drawable.ic_bullet_ext_bs8);
                            break;
                        case "\u00BB":
                            bulletButton.setImageResource(R.drawable.ic_bullet_ext_bs9);
                            break;
                        case "\u27A3":
                            bulletButton.setImageResource(R.drawable.ic_bullet_ext_bs10);
                            break;
                        case "\u27A0":
                            bulletButton.setImageResource(R.drawable.ic_bullet_ext_bs11);
                            break;
                        case "\u279D":
                            bulletButton.setImageResource(R.drawable.ic_bullet_ext_bs12);
                            break;
                        case "\u2713":
                            bulletButton.setImageResource(R.drawable.ic_bullet_ext_bs13);
                            break;
                        case "\u25C6":
                            bulletButton.setImageResource(R.drawable.ic_bullet_ext_bs14);
                            break;
                        case "\u2756":
                            bulletButton.setImageResource(R.drawable.ic_bullet_ext_bs3);
                            break;
                        case "\u0031\u0029":
                            bulletButton.setImageResource(R.drawable.ic_bullet_ext_bn2);
                            break;
                        case "\u0041\u0029":
                            bulletButton.setImageResource(R.drawable.ic_bullet_ext_bn4);
                            break;
                        case "\u0061\u0029":
                            bulletButton.setImageResource(R.drawable.ic_bullet_ext_bn6);
                            break;
                        case "\u0049\u0029":
                            bulletButton.setImageResource(R.drawable.ic_bullet_ext_bn8);
                            break;
                        case "\u0069\u0029":
                            bulletButton.setImageResource(R.drawable.ic_bullet_ext_bn10);
                            break;
                        default:
                            bulletButton.setImageResource(R.drawable.ic_bullet_sy_none);
                            break;
                    }

                    // Shows the extra button with an icon chosen per style, falling back to
                    // ic_text_bullet for unlisted strings, then tints it white like any other
                    // highlighted button.
                    if (extraBulletButton != null) {
                        extraBulletButton.setVisibility(View.VISIBLE);
                        switch (bulletStyle) {
                            case "a.":
                                extraBulletButton.setImageResource(R.drawable.ic_bullet_5);
                                break;
                            case "1.":
                                extraBulletButton.setImageResource(R.drawable.ic_bullet_1);
                                break;
                            case "A.":
                                extraBulletButton.setImageResource(R.drawable.ic_bullet_3);
                                break;
                            case "i.":
                                extraBulletButton.setImageResource(R.drawable.ic_bullet_9);
                                break;
                            case "I.":
                                extraBulletButton.setImageResource(R.drawable.ic_bullet_7);
                                break;
                            case "1)":
                                extraBulletButton.setImageResource(R.drawable.ic_bullet_2);
                                break;
                            case "A)":
                                extraBulletButton.setImageResource(R.drawable.ic_bullet_4);
                                break;
                            case "I)":
                                extraBulletButton.setImageResource(R.drawable.ic_bullet_8);
                                break;
                            case "a)":
                                extraBulletButton.setImageResource(R.drawable.ic_bullet_6);
                                break;
                            case "i)":
                                extraBulletButton.setImageResource(R.drawable.ic_bullet_10);
                                break;
                            case "•":
                                extraBulletButton.setImageResource(R.drawable.ic_bullet_11);
                                break;
                            case "◦":
                                extraBulletButton.setImageResource(R.drawable.ic_bullet_12);
                                break;
                            case "\u2756":
                                extraBulletButton.setImageResource(R.drawable.ic_bullet_13);
                                break;
                            case "\u25AA":
                                extraBulletButton.setImageResource(R.drawable.ic_bullet_14);
                                break;
                            case "*":
                                extraBulletButton.setImageResource(R.drawable.ic_bullet_15);
                                break;
                            case "-":
                                extraBulletButton.setImageResource(R.drawable.ic_bullet_19);
                                break;
                            case "\u00BB":
                                extraBulletButton.setImageResource(R.drawable.ic_bullet_18);
                                break;
                            case "\u274F":
                                extraBulletButton.setImageResource(R.drawable.ic_bullet_16);
                                break;
                            case "\u2726":
                                extraBulletButton.setImageResource(R.drawable.ic_bullet_22);
                                break;
                            case "\u2713":
                                extraBulletButton.setImageResource(R.drawable.ic_bullet_21);
                                break;
                            case "\u27A0":
                                extraBulletButton.setImageResource(R.drawable.ic_bullet_17);
                                break;
                            case "\u279D":
                                extraBulletButton.setImageResource(R.drawable.ic_bullet_23);
                                break;
                            case "\u25C6":
                                extraBulletButton.setImageResource(R.drawable.ic_bullet_24);
                                break;
                            case "\u27A3":
                                extraBulletButton.setImageResource(R.drawable.ic_bullet_20);
                                break;
                            default:
                                extraBulletButton.setImageResource(R.drawable.ic_text_bullet);
                                break;
                        }
                        extraBulletButton.setImageTintList(ColorStateList.valueOf(ColorCompat.getColor(requireActivity(), R.color.white)));
                        extraBulletButton.setBackgroundResource(R.drawable.ic_bg_bar_alignment);
                    }
                } else {
                    // An empty string is the "no bullet" state: the none icon is set and
                    // bulletNoneButton is highlighted.
                    bulletButton.setImageResource(R.drawable.ic_bullet_sy_none);
                    if (bulletNoneButton != null) {
                        bulletNoneButton.setImageTintList(ColorStateList.valueOf(ColorCompat.getColor(requireActivity(), R.color.white)));
                        bulletNoneButton.setBackgroundResource(R.drawable.ic_bg_bar_alignment);
                    }
                }
                break;
        }
    }

    /**
     * Uses the same guard and cast as onPageShown2, so it does nothing when there is no page
     * fragment.
     */
    public final void onPageHidden2() {
        if (hasPageFragment())
            ((PageFragment) getEditorFragment()).toggleBoldOnSelected();
    }

    /**
     * Releases the object's internal references to facilitate garbage collection.
     */
    public final void releaseViews() {

        // Only these helper fields and the listed toolbar views are cleared; pager, pagerAdapter,
        // layoutContainer, the bullet buttons and bulletScrollView keep their references.
        if (hostActivity != null) hostActivity = null;

        if (editorState != null) editorState = null;

        if (mainHandler2 != null) mainHandler2 = null;

        if (autoSaveManager != null) autoSaveManager = null;

        if (contentProviderHelper != null) contentProviderHelper = null;

        backIcon = null;
        cardContainer = null;
        feedbackButton = null;
        undoButton = null;
        redoButton = null;
        addElementButton = null;
        addTextButton = null;
        addDrawingButton = null;
        addImageAnchor = null;
        addTextTabButton = null;
        addDrawingButton2 = null;
        addElementTabButton = null;
        addImageTab = null;

        autoSaveManager = null;
        contentProviderHelper = null;
        // The id lives on the object returned by MultiPageSession.getInstance(), not on this
        // fragment, so it stays set after teardown unless it is reset here.
        if (!isReEditing) {
            MultiPageSession.getInstance().setReEditId(-1);
        }

        pageItems = null;
        delayHandler = null;

        styleHelper = null;

        // These tool settings are static and would carry over to the next editor, so each is
        // restored to a fixed default: empty mode, null target and path, index 0, size 20, scale
        // -1, color 0 and every flag false.
        EdgeToEdgeHelper.toolMode = "";
        EdgeToEdgeHelper.toolTarget = null;
        EdgeToEdgeHelper.toolIndex = 0;
        EdgeToEdgeHelper.toolSize = 20;
        EdgeToEdgeHelper.toolLocked = false;
        EdgeToEdgeHelper.toolMoving = false;
        EdgeToEdgeHelper.toolActive = false;
        isEditorActive = false;

        EdgeToEdgeHelper.toolScale = -1f;
        EdgeToEdgeHelper.toolColor = 0;
        EdgeToEdgeHelper.toolPath = null;

        // Clearing before nulling empties the list for any other holder of the same reference, not
        // just for this field.
        if (pendingItems != null) {
            pendingItems.clear();
            pendingItems = null;
        }
    }

    /**
     * Returns true when currentFragment is an EditorFragment, or when the fragment at the pager's
     * position is one, or when that position is the first or last page. With five pages, positions
     * 0 and 4 give true and 2 gives false. A null pager or adapter, or an empty adapter, gives
     * false.
     */
    public final boolean isAtPageEdge() {
        try {
            Fragment frag = currentFragment;
            if (frag instanceof EditorFragment) {
                return true;
            }
            if (pager != null && pagerAdapter != null && pagerAdapter.fragmentList.size() > 0) {

                int currentPosition = pager.getCurrentItem();
                // getFragmentAt may return null, so the list is read directly as a fallback, but
                // only for a position inside its bounds.
                Fragment fragment = pagerAdapter.getFragmentAt(currentPosition);

                if (fragment == null && currentPosition >= 0 && currentPosition < pagerAdapter.fragmentList.size()) {
                    fragment = pagerAdapter.fragmentList.get(currentPosition);
                }

                // Reassigns only the local copy; the currentFragment field is not changed.
                frag = fragment;
                if (frag instanceof EditorFragment) {
                    return true;
                }
                return currentPosition == 0 || currentPosition == pagerAdapter.fragmentList.size() - 1;
            }
        } catch (Throwable e) {
            e.getMessage();
        }

        return false;
    }

    /**
     * Posts an EditorCallback whose number, 1 to 9, matches the button order used in
     * applyBulletStyle; nothing is posted when that button or the scroll view is null. The post
     * runs the callback from the scroll view's message queue instead of inline.
     */
    public final void scrollToBulletStyle(String selectedBullet) {
        switch (selectedBullet) {
            case "1.":
                if (bulletButton1 != null) {
                    if (bulletScrollView != null) {
                        bulletScrollView.post(new EditorCallback(this, 1));
                    }
                }
                break;
            case "A.":
                if (bulletButton2 != null) {
                    if (bulletScrollView != null) {
                        bulletScrollView.post(new EditorCallback(this, 2));
                    }
                }
                break;
            case "a.":
                if (bulletButton3 != null) {
                    if (bulletScrollView != null) {
                        bulletScrollView.post(new EditorCallback(this, 3));
                    }
                }
                break;
            case "I.":
                if (addButton != null) {
                    if (bulletScrollView != null) {
                        bulletScrollView.post(new EditorCallback(this, 4));
                    }
                }
                break;
            case "i.":
                if (bulletButton5 != null) {
                    if (bulletScrollView != null) {
                        bulletScrollView.post(new EditorCallback(this, 5));
                    }
                }
                break;
            case "•":
                if (bulletButton6 != null) {
                    if (bulletScrollView != null) {
                        bulletScrollView.post(new EditorCallback(this, 6));
                    }
                }
                break;
            case "◦":
                if (bulletButton7 != null) {
                    if (bulletScrollView != null) {
                        bulletScrollView.post(new EditorCallback(this, 7));
                    }
                }
                break;
            // Mirrors the default branch of applyBulletStyle: any unmatched non-empty string uses
            // code 8 for the extra button, and the empty string uses code 9 for bulletNoneButton.
            default:
                if (!selectedBullet.isEmpty()) {
                    if (extraBulletButton != null) {
                        if (bulletScrollView != null) {
                            bulletScrollView.post(new EditorCallback(this, 8));
                        }
                    }
                } else {
                    if (bulletNoneButton != null) {
                        if (bulletScrollView != null) {
                            bulletScrollView.post(new EditorCallback(this, 9));
                        }
                    }
                }
                break;
        }
    }

    // A time lies in range when no range is set or it is within [start, end].
    public final boolean isWithinDateRange(long time) {
        // Bounds are inclusive: with start 1000 and end 2000, times 1000, 1500 and 2000 pass and
        // 2500 fails. If either bound is 0, the check is skipped.
        long start = yearStartMillis;
        if (start != 0L) {
            long end = yearEndMillis;
            if (end != 0L) {
                return time >= start && time <= end;
            }
        }
        return true;
    }

    public final void selectMoreInfoTab() {
        // Resets all tab icons first, so only this tab shows the orange icon afterwards.
        resetTabIcons();
        if (addElementTabButton != null) {
            addElementTabButton.setImageResource(R.drawable.ic_editor_more_info_orange);
            if (addTextTabButton != null && addImageTab != null) {
                // getDimension returns pixels as a float, which is rounded here; setMargins only
                // changes the params objects and takes effect at the next layout pass.
                int margin = Math.round(getResources().getDimension(R.dimen.dim_10));
                ((LinearLayout.LayoutParams) addTextTabButton.getLayoutParams()).setMargins(margin, 0, margin, 0);
                ((LinearLayout.LayoutParams) addImageTab.getLayoutParams()).setMargins(margin, 0, margin, 0);
            }
            // On tablets the avatar list is hidden in portrait and shown in landscape; on phones
            // its visibility is left as it was.
            if (ContextUtils.isTablet(hostActivity)) {
                if (!ContextUtils.isLandscape(hostActivity)) {
                    if (avatarsRecycler != null) {
                        avatarsRecycler.setVisibility(View.GONE);
                    }
                } else {
                    if (avatarsRecycler != null) {
                        avatarsRecycler.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // Runs even when addElementTabButton is null, so the toolbar state is always updated.
        updateToolbarState();
    }

    /** Sets the zoom layout's swipe directions, as updateSwipeDirection does. */
    public final void applySwipeDirections(PW_ZoomLayout layout, boolean forceBoth) {
        updateSwipeDirection(layout, forceBoth);
    }

    /**
     * Turns the selected sticker of the page being edited to degrees (the rotation sheet's bar);
     * a locked sticker is not turned, the page shows its locked-sticker actions instead.
     */
    public final void setRotationDegrees(float degrees) {
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).setRotation(degrees);
        }
    }

    /** Forwards the underline choice to the current PageFragment; does nothing if there is none. */
    @Override
    public final void setUnderline(boolean underline) {
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).applyUnderline(underline);
        }
    }

    /**
     * Turns page swiping on or off for as long as something else holds the input (the keyboard is
     * up, a sticker is zoomed in): off sets inputLocked, which keeps the pager still whatever
     * else asks; on clears it and lets the pager follow its pages again.
     */
    public final void setPagerInputEnabled(boolean enabled) {
        inputLocked = !enabled;
        updatePagerSwipe(enabled);
    }

    /** The same switch under the name the sticker's zoom view calls. */
    public final void setInputEnabled(boolean enabled) {
        setPagerInputEnabled(enabled);
    }

    /** The page fragment being edited, as getEditorFragment. */
    public final Fragment getPresenter() {
        return getEditorFragment();
    }


  /** The rest of a zoom reset after a page switch, under the name other editor tasks use: centerZoomLayout. */
  public final void postZoomReset() {
    centerZoomLayout();
  }


    /**
     * The zoom layout hands back the stored translate, scale and touch values while a zoomed page
     * is panned: the floating view takes them as its bounds (setFloatingViewBounds).
     */
    public final void updateZoomState(float x, float y, float width, float height) {
        setFloatingViewBounds(x, y, width, height);
    }

    /** Places the drag view at the stored touch values, as setFloatingViewBounds does. */
    public final void placeDragView(float x, float y, float width, float height) {
        setFloatingViewBounds(x, y, width, height);
    }

    // The sticker panels (position, layer, zoom, rotation, color, nudge, text style) call the
    // editor through FontSelectionListener; each call goes to the current page, as the editor's
    // other forwarding methods do, and does nothing while the current item is no page.

    /** Asks the current page; with no page there is nothing to change, so it answers locked. */
    @Override
    public final boolean isLocked() {
        return !hasPageFragment() || ((PageFragment) getEditorFragment()).isLocked();
    }

    @Override
    public final void onPositionSelected(String position) {
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).onPositionSelected(position);
        }
    }

    @Override
    public final void onActionSelected(String action) {
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).onActionSelected(action);
        }
    }

    @Override
    public final void setZoomValue(int zoom) {
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).setZoomValue(zoom);
        }
    }

    @Override
    public final void finishZoom() {
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).finishZoom();
        }
    }

    @Override
    public final void setRotation(float degrees) {
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).setRotation(degrees);
        }
    }

    @Override
    public final void commitRotation() {
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).commitRotation();
        }
    }

    @Override
    public final void onRotationUnchanged() {
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).onRotationUnchanged();
        }
    }

    @Override
    public final void selectPanel(int panel) {
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).selectPanel(panel);
        }
    }

    @Override
    public final void prepareColorChange() {
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).prepareColorChange();
        }
    }

    @Override
    public final void onNudgeLeft() {
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).onNudgeLeft();
        }
    }

    @Override
    public final void onNudgeRight() {
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).onNudgeRight();
        }
    }

    @Override
    public final void onNudgeUp() {
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).onNudgeUp();
        }
    }

    @Override
    public final void onNudgeDown() {
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).onNudgeDown();
        }
    }

    @Override
    public final void onNudgeReleased() {
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).onNudgeReleased();
        }
    }

    @Override
    public final void toggleBold() {
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).toggleBold();
        }
    }

    @Override
    public final void toggleTextCheck() {
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).toggleTextCheck();
        }
    }

    @Override
    public final void setTitleCase() {
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).setTitleCase();
        }
    }

    @Override
    public final void setUpperCase() {
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).setUpperCase();
        }
    }

    @Override
    public final void setLowerCase() {
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).setLowerCase();
        }
    }

    /** The page's name for setupLineTouch, called when the shown page has loaded its template. */
    public final void setupLineViewTouch() {
        setupLineTouch();
    }

    /** Adds a copy of a page at {@code position}: the page-insert step (insertPage) under the duplicate action's name. */
    public final void addPage(int position, PageTemplate page) {
        insertPage(position, page);
    }

    /** The blank-page action's name for addPageWithCallback: adds the page at {@code position} and tells the callback its link. */
    public final void insertPage(int position, PageTemplate pageTemplate, boolean isZoomOnDrawActive, int shortcutAction, PageAddCallback callback) {
        addPageWithCallback(position, pageTemplate, isZoomOnDrawActive, shortcutAction, callback);
    }

    /** The back-to-page button's name for openLinkedPage: moves the pager to the page with this id. */
    public final void goToPageById(String pageId) {
        openLinkedPage(pageId);
    }

    /**
     * The name the editor's callbacks use for getEditorFragment: the page fragment the editor is
     * showing, which they cast to PageFragment.
     */
    public final Fragment getActiveFragment() {
        return getEditorFragment();
    }


    /** The text panel's name for isEditorReady: whether the current editor fragment can be cast for it. */
    public final boolean hasSelection() {
        return isEditorReady();
    }

    /** The text panel's name for getEditorFragment: the current page fragment. */
    public final Fragment getSelectedSticker() {
        return getEditorFragment();
    }

    /** The text panel's name for clearSelection: deselects the handled layer of the current page. */
    public final void deselectSticker() {
        clearSelection();
    }

    /**
     * Reads the direct-save arguments again after the host replaced them on a running editor (the
     * page overview's save or share of one page): like onCreate, "direct_save" turns the direct
     * save on and its progress shows; the host then moves the pager and runs the export itself.
     */
    public final void reloadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            isCyo = args.getBoolean("direct_save", false);
        }
        if (isCyo) {
            showSaveProgress();
        }
    }

    /**

     * The editor as a page listener: told that a page export finished rendering, it passes the
     * news on to the listener its host set (pageListener), as onPrintRequested does.
     */
    @Override
    public void invoke() {
        Callback2 cb = pageListener;
        if (cb != null && cb != this) {
            cb.invoke();
        }
    }

    /** Whether a page (with its drawing) is open: hasPageFragment under the drawing controls' name. */
    public final boolean hasActivePanel() {
        return hasPageFragment();
    }

    /** The open page: getEditorFragment under the drawing controls' name. */
    public final Fragment getActivePanel() {
        return getEditorFragment();
    }

    /** Whether a page (with its drawing) is open: hasPageFragment under the opacity control's name. */
    public final boolean isEditorActive() {
        return hasPageFragment();
    }

    /**
     * Whether the editor is busy with a page action (isEditing, the guard its reminder and export
     * steps set): the element sheet's bundle answer (PlannerActionHandler kind 5) hands a pick to
     * the page only when it is not. An open page alone does not block it: the sheet opens only
     * over an open page.
     */
    public final boolean isEditingPage() {
        return isEditing;
    }

    /** The open page: getEditorFragment under the opacity control's name. */
    public final Fragment getEditorHost() {
        return getEditorFragment();
    }

    /**
     * The rotation panel's name for onRotationUnchanged: a step button was released with the bar
     * already at its end, so no rotation is committed (RotationStickerFragment's twin handler).
     */
    public final void handleEdgeReached() {
        onRotationUnchanged();
    }

    /**
     * The text panel's tab handler: hides the page's soft keyboard before a tab acts
     * (PdfStickerFragment's twin handler calls hideKeyboard at the same point).
     */
    public final void clearFocus() {
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).hideKeyboard();
        }
    }

    /**
     * The text panel's tab handler: closes the editor's anchored popup, if one is showing, so a
     * tab never acts under it (as updatePagerSwipe dismisses it first).
     */
    public final void resetChildView() {
        PopupWindow popup = this.popupWindow;
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    /**
     * The text panel hides the editor's own option bars (alignment, tools, format, header) while
     * one of its sub panels is open, as refreshAllToolbars does. Nothing is shown again here; the
     * bars come back when a text is edited (setupTextToolbar).
     */
    public final void setOptionsVisible(boolean visible) {
        if (!visible) {
            refreshAllToolbars();
        }
    }

    /** The text panel's Lock tab: toggles the lock of the handled sticker (refreshCurrentPage). */
    public final void pausePage() {
        refreshCurrentPage();
    }

    /** The text panel's Delete tab: removes the handled sticker of the current page (onResumePage). */
    public final void removeSelectedSticker() {
        onResumePage();
    }

    /** The text panel's Unlink tab: removes the handled sticker's link on the current page. */
    public final void applyChanges() {
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).deleteSelectedLink();
        }
    }

    /** The text panel's Link tab, with its arguments in the panel's order: showAddLinkDialog. */
    public final void showAddLinkSheet(View rawAnchor, View cachedAnchor, int live, int ready) {
        showAddLinkDialog(live, ready, rawAnchor, cachedAnchor);
    }

    /** The font panel's name for onFontApplied: a font picked there goes to the current page. */
    public final void applyFont(int fontIndex, String fontName, Typeface typeface, boolean isToast) {
        onFontApplied(fontIndex, fontName, typeface, isToast);
    }

    /**
     * The font panel's cancel button in portrait: the tool panel slides out, as after a page
     * change (updateToolbarVisibility).
     */
    public final void closePanel() {
        updateToolbarVisibility();
    }

    /**
     * A tool of a panel was chosen (a text panel's tab, a colour, a colour panel's cancel): the
     * soft keyboard goes; the panel stays open, as the tab just opened its option in it.
     */
    public final void onEditorAction() {
        hideKeyboard();
    }

    /**
     * The opacity stepper (ValueStepperFragment) reports a new value, 0 to 100: the page's current
     * sticker takes it as its alpha, as stored stickers take their saved opacity (setAlpha).
     */
    public final void onValueChanged(int value) {
        if (hasPageFragment()) {
            PW_StickerView pageStickers = ((PageFragment) getEditorFragment()).stickerView;
            if (pageStickers != null && pageStickers.getCurrentSticker() != null) {
                pageStickers.getCurrentSticker().setAlpha(value);
                pageStickers.invalidate();
                // The sticker draws in its own view (PW_StickerCanvasView), which redraws only
                // when it is invalidated itself.
                if (pageStickers.getCurrentSticker().getView() != null) {
                    pageStickers.getCurrentSticker().getView().invalidate();
                }
            }
        }
    }

    /**
     * The stepper's drag (or a step button's press) ended: the value was already applied on each
     * change; the sticker's new state goes into the page's edits, as the size ruler's does
     * (ZoomFragment.onValueSettled), so the autosave and Close store it.
     */
    public final void onValueChangeFinished() {
        handleStickerAction();
    }

    /**
     * On a landscape tablet a text sticker opened for typing tells the editor: the bottom bar
     * switches to the text tools for it (setupTextToolbar).
     */
    public final void onTextStickerEditing(TextStickerView view) {
        setupTextToolbar(view);
    }

    /** The planner field's name for updateAlignmentIcons: the toolbar shows the field's alignment. */
    public final void setAlignmentIcon(int alignment) {
        updateAlignmentIcons(alignment);
    }

  /*
   * The sticker canvas's callbacks (EditorListener) reaching the editor go on to the open page,
   * which holds the stickers and handles them (PageFragment's callbacks of the same names).
   * onVisibilityChanged(boolean) above already answers for the page's underline.
   */

  @Override
  public void onItemSelected(StickerView sticker) {
    if (hasPageFragment()) {
      ((PageFragment) getEditorFragment()).onItemSelected(sticker);
    }
  }

  @Override
  public void onItemRemoved(StickerView sticker) {
    if (hasPageFragment()) {
      ((PageFragment) getEditorFragment()).onItemRemoved(sticker);
    }
  }

  @Override
  public void onItemResized(StickerView sticker) {
    if (hasPageFragment()) {
      ((PageFragment) getEditorFragment()).onItemResized(sticker);
    }
  }

  @Override
  public void onItemEdited(TextStickerView sticker) {
    if (hasPageFragment()) {
      ((PageFragment) getEditorFragment()).onItemEdited(sticker);
    }
  }

  @Override
  public void onItemMoved(StickerView sticker) {
    if (hasPageFragment()) {
      ((PageFragment) getEditorFragment()).onItemMoved(sticker);
    }
  }

  @Override
  public void onItemHighlighted(StickerView sticker) {
    if (hasPageFragment()) {
      ((PageFragment) getEditorFragment()).onItemHighlighted(sticker);
    }
  }

  @Override
  public void onItemDuplicated(StickerView sticker) {
    if (hasPageFragment()) {
      ((PageFragment) getEditorFragment()).onItemDuplicated(sticker);
    }
  }

  @Override
  public void onItemLayered(StickerView sticker) {
    if (hasPageFragment()) {
      ((PageFragment) getEditorFragment()).onItemLayered(sticker);
    }
  }

  @Override
  public void onItemAdded(StickerView sticker) {
    if (hasPageFragment()) {
      ((PageFragment) getEditorFragment()).onItemAdded(sticker);
    }
  }

  @Override
  public void onLockChanged(boolean locked) {
    if (hasPageFragment()) {
      ((PageFragment) getEditorFragment()).onLockChanged(locked);
    }
  }

  /**
   * A bottom sub-panel opens (false) or closes (true) over the page: while one is open the
   * editor's own option bars give way (setOptionsVisible). The drawing tools call this
   * setCanvasEnabled and the PDF sheet setToolbarEnabled.
   */
  public final void adjustHandlingViewPosition(boolean enabled) {
    setOptionsVisible(enabled);
  }

  /** The drawing tools' name for adjustHandlingViewPosition: false while a tool panel is open. */
  public final void setCanvasEnabled(boolean enabled) {
    adjustHandlingViewPosition(enabled);
  }

  /** The PDF sheet's name for adjustHandlingViewPosition: false while its sub-panel is open. */
  public final void setToolbarEnabled(boolean enabled) {
    adjustHandlingViewPosition(enabled);
  }

    /**
     * getTextLineBounds for a planner's text as the PDF export's link pass holds it (PlannerText,
     * whose JSON fields TextElement carries too): copied into a TextElement, then measured the same
     * way as the editor's own export measures its planner texts.
     */
    public static ArrayList<RectF> buildTextLayoutRects(Context context, PlannerText text, TextHighlight anchor, Matrix matrix, float overlayScaleX, float overlayScaleY, String tag) {
        return getTextLineBounds(context, PageFragment.asRecord(text, TextElement.class), anchor, matrix, overlayScaleX, overlayScaleY, tag);
    }

    /**
     * getStickerLineBounds for a text sticker as the PDF export's link pass holds it (TextSticker,
     * the twin record of TextJson: one JSON form), copied into a TextJson first.
     */
    public static ArrayList<RectF> buildSimpleTextRects(Activity context, TextSticker textSticker, TextHighlight anchor) {
        return getStickerLineBounds(context, PageFragment.asRecord(textSticker, TextJson.class), anchor);
    }

    /**
     * The current page fragment, as getEditorFragment resolves it: the callers check
     * hasPageFragment first and cast it to PageFragment, as the editor itself does.
     */
    public final Fragment getPageFragment() {
        return getEditorFragment();
    }

    /**
     * The reminder sheet's name for updatePageOrShowPageDialog, with the save's follow-up instead of
     * a page-update callback: the page replaces the one with its id in the design (flagged changed
     * and auto-saved as with no callback), then the follow-up, if any, runs with that page.
     */
    public final void replaceOrAddPage(PageTemplate pageTemplate, boolean replaceInPlace, kotlin.jvm.functions.Function1 followUp) {
        updatePageOrShowPageDialog(pageTemplate, replaceInPlace, null);
        if (followUp != null) {
            followUp.invoke(pageTemplate);
        }
    }

  /** The PDF sheet's Done: the soft keyboard goes, while the editor is attached (ActivityUtils.hideKeyboard). */
  public final void hideKeyboard() {
    if (isAdded()) {
      ActivityUtils.hideKeyboard(hostActivity);
    }
  }

    /** Shows a short message to the user, in the snackbar updateTitle shows. */
    public final void showMessage(String text) {
        updateTitle(text);
    }


    /**
     * A tool tab tapped inside the more-info panel: the panel closes and the more-info button
     * comes back after the short delay (closeMoreInfoPanelDelayed), before the tool opens.
     */
    public final void showMoreInfoDelayed() {
        closeMoreInfoPanelDelayed();
    }

    /**
     * The next editor tip once the font tooltip is done or skipped: scheduleTip posts it 500 ms
     * later while the editor has not started.
     */
    public final void scheduleDelayedLoad() {
        scheduleTip();
    }

    /**
     * Whether the loaded planner is held by another editor: the design data says this user may
     * not edit now (canEdit false). Then no pages are added and the "is editing" notice is shown.
     */
    public final boolean hasValidSession() {
        return journalLoader != null && journalLoader.getData() != null && Boolean.FALSE.equals(journalLoader.getData().getCanEdit());
    }

    /** After a page insert or a template applied: each page fragment gets its position again (refreshPageNumbers). */
    public final void refreshState() {
        refreshPageNumbers();
    }

    /**
     * Before a page is inserted: a type 1 journal becomes type 2 with a random cover colour and a
     * new name, the same step insertPageFromTemplate runs, so the new page's bundle reads them.
     */
    public final void initNewJournalCover() {
        if (journalType == 1 && journalData != null) {
            journalData.setJournalType(2);
            Random random = new Random();
            journalData.setCoverColor((String) coverColorList.get(random.nextInt(coverColorList.size())));
            TemplateSession.getInstance().generateTemplateName(journalData.getTemplateName());
            journalData.setTemplateName((String) TemplateSession.getInstance().generatedName);
            journalType = 2;
            coverImage = journalData.getCoverImg();
            coverColor = journalData.getCoverColor();
            templateName = journalData.getTemplateName();
            EdgeToEdgeHelper.hasUnsavedChanges = true;
            clearReEditCache();
        }
    }

    /** A new reminder was created from the editor: logged as "add_reminders", as the reminder sheets do. */
    public final void sendAddRemindersAnalytics() {
        Analytics2.getDefaultInstance().logAnalyticsEvent(new Bundle(), "add_reminders");
    }

    /**
     * A design with no design id yet is shared by uploading it first: saveCurrentData uploads it
     * (DesignRequests) and its SaveCallback, given the flag, ends the save.
     */
    public final void uploadAndShare(boolean z) {
        saveCurrentData(z);
    }

    /** The share menu's name for the same upload (saveCurrentData). */
    public final void uploadDesign(boolean z) {
        saveCurrentData(z);
    }

    /** The share menu's name for the editor's design store (getSaveManager). */
    public final FilePicker getPlannerSaver() {
        return getSaveManager();
    }

    /**
     * The editor's panel-closing runs hide the options panel, the tools panel, this bar and the
     * header bar in turn; the third bar is the font size bar, hidden by hideFontSizeBar. The
     * editor's parts call it by the names below.
     */
    public final void hideTextPanel() {
        hideFontSizeBar();
    }

    /** The font size bar under the name the page insert calls (hideFontSizeBar). */
    public final void hideFontSizeText() {
        hideFontSizeBar();
    }

    /** The font size bar under the name the click handling calls (hideFontSizeBar). */
    public final void hideBottomPanel() {
        hideFontSizeBar();
    }

    /** The font size bar under the name the toolbar refresh calls (hideFontSizeBar). */
    public final void hideFormatPanel() {
        hideFontSizeBar();
    }

    /** A re-dated page's tracker selections start over (resetTrackerSelections). */
    public final void resetPictogramIndexes(IndexHolder settings) {
        resetTrackerSelections(settings);
    }

    /**
     * Whether the editor's text bars can be filled now (PlannerStickerView asks before it fills the
     * font colour list and the font size picker): the editor is attached and its size picker built.
     */
    public final boolean isNumberPickerVisible() {
        return isAdded() && fontSizePicker != null;
    }

    /** The page's tablet refresh of the editor panel (refreshEditorView). */
    public final void refreshPanel() {
        refreshEditorView();
    }

    /** The page asks the editor to refresh its pages (refreshVisiblePages). */
    public final void refreshPages() {
        refreshVisiblePages();
    }

    /**
     * The page put its saved design into the journal before a share or print: the editor keeps
     * that journal as its own (journalData), which its saves write to the design row.
     */
    public final void updateJournal(MultiPageJsonList journal) {
        this.journalData = journal;
    }

    /** Pages whose save is in progress; the page resets it before a share or print. */
    public int progressCount;

    /** True while the pages are being reordered; a page then shows no editing tooltips. */
    public boolean isReordering;

    /** The background colour of the page last applied (PageFragment.applyBackground). */
    public static String backgroundColor;

    /** Whether the page last saved is wider than it is high (PageFragment sets it after a save). */
    public static boolean isPortrait;


    /**
     * replaceOrAddPage for a page export that a template dialog waits on: the page is replaced or
     * added, then the dialog's filter hears that it is done (onDismiss).
     */
    public final void replaceOrAddPage(PageTemplate pageTemplate, boolean replaceInPlace, TemplateFilter filter) {
        updatePageOrShowPageDialog(pageTemplate, replaceInPlace, null);
        if (filter != null) {
            filter.onDismiss();
        }
    }


    /** onSvgColorChanged under the name the colour list's tap (ClickHandler5 kind 5) calls. */
    public final void applyColor(SvgColor svgColor) {
        onSvgColorChanged(svgColor);
    }


    /**
     * The text panel's line spacing tab (LineSpacingFragment): the extra spacing goes to a selected
     * text sticker that is not being edited, the path applyTextSize takes for a size: its text is
     * laid out with the new spacing (TextSticker2.setLineSpacing, with the multiplier 1 the editor's
     * other spacing calls use), resized to fit, its border refreshed and the page redrawn; the
     * value is kept as the selected text's spacing (EdgeToEdgeHelper.lineSpacing).
     */
    public final void applyLineSpacing(float spacing) {
        if (hasPageFragment()) {
            PageFragment page = (PageFragment) getEditorFragment();
            PW_StickerView stickerView = page.stickerView;
            if (stickerView != null) {
                StickerView layer = stickerView.getHandlingView();
                if (layer instanceof TextStickerView && layer.isSelectedLayer() && !layer.isEditing()) {
                    page.handleEnabled = false;
                    TextSticker2 text = ((TextStickerView) layer).textSticker;
                    EdgeToEdgeHelper.lineSpacing = spacing;
                    text.setLineSpacing(spacing, 1.0F);
                    text.resizeText();
                    page.refreshStickerBorder(text);
                    page.stickerView.postInvalidate();
                    // The change goes into the page's edits, as a picked font does (applyFont).
                    page.addStickerToList(1, layer);
                }
            }
        }
    }

    /**
     * The activity's back press reaches the editor (BackPressCallback): the page's open overlay is
     * removed first, as the close button does before handling the press.
     */
    public final void onEditorBackPressed() {
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).removeOverlay();
        }
    }

    /**
     * The back press dismisses the editor (BackPressCallback): handleBackPress with isCloseJournal,
     * which asks before it stops editing instead of saving straight away.
     */
    public final void dismissEditor(boolean isCloseJournal) {
        handleBackPress(isCloseJournal);
    }



    // Members the editor menu (EditorMenuClickListener) reads and calls.

    /** A dialog the editor menu dismisses; none is open until one is assigned. */
    public Dialog alertDialog;
    /** The context the exact-alarm settings step checks (the host activity once attached). */
    public Context appContext;
    /** The font-colour button's row (llFontColor), its row (ll_middle) and that row's scroller. */
    public View bottomPanel2;
    public View llMiddle;
    public View fontSizeScroller;
    /** A photo or PDF export waits on the storage permission. */
    public boolean isActionPending;
    /** The page a duplicate is made of. */
    public PageTemplate currentPlanner;
    /** The pages as the design was opened, matched by server page id when a page is added. */
    public ArrayList sourcePages;

    /** The font size bar, as the other panel-closing names do (hideFontSizeBar). */
    public final void hideBottomBar() {
        hideFontSizeBar();
    }

    /** The alignment bar (layBarAlignment), which hideOptionsPanel hides. */
    public final void hideAlignBar() {
        hideOptionsPanel();
    }

    /** The bullet bar (layBarBullet), which hideToolsPanel hides. */
    public final void hideStickerToolbar() {
        hideToolsPanel();
    }

    /**
     * The editor menu's co-planning invite: as the share menu's invite (EditorClickListener kind 6
     * through saveDesign), the design is saved if needed and its invite link shared.
     */
    public static void openCoPlanningInvite(PlannerEditorFragment fragment) {
        fragment.onShareRequested();
    }

    /** The share menu's invite step: saves the design if needed and shares its invite link. */
    public static void saveDesign(PlannerEditorFragment fragment) {
        fragment.onShareRequested();
    }

    /**
     * A new page made like the previous one (its size and background), for a page that has no
     * source page to duplicate: addBlankPage.
     */
    public static void copyPreviousPage(PlannerEditorFragment fragment) {
        addBlankPage(fragment);
    }

    // Toolbar and link steps under the names the editor's own code calls them by.

    /** Whether a non-premium user already has the maximum number of free pages (hasReachedFreePageLimit). */
    public final boolean isPageLimitReached() {
        return hasReachedFreePageLimit();
    }

    /** The collections panel opened: the more-info tab shows as the selected one (selectMoreInfoTab). */
    public final void updateInfoButton() {
        selectMoreInfoTab();
    }

    /**
     * Puts the tab icons back to their unselected look before one tab is marked: the more-info
     * tab, the only one whose icon the editor swaps for a selected (orange) one.
     */
    public final void resetTabIcons() {
        if (addElementTabButton != null) {
            addElementTabButton.setImageResource(com.planner.journal.R.drawable.ic_editor_more_info);
        }
    }

    /** Lays the tab row out again, so margins just set on its buttons take effect. */
    public final void refreshToolbarLayout() {
        View tab = addTextTabButton != null ? addTextTabButton : addElementTabButton;
        if (tab != null && tab.getParent() instanceof View) {
            ((View) tab.getParent()).requestLayout();
        }
    }

    /** After a tab was selected: the tab row is laid out again (refreshToolbarLayout). */
    public final void updateToolbarState() {
        refreshToolbarLayout();
    }

    /**
     * A new link over the selected range: the add-link sheet opens for the range, with the edited
     * view and its sticker as the anchors (showAddLinkDialog).
     */
    public final void createHyperLink(int selectionStart, int selectionEnd, View view, View target) {
        showAddLinkDialog(selectionStart, selectionEnd, view, target);
    }

    /**
     * The writing-importance sheet's "Save and leave": the journal is saved as the editor's Save
     * saves it (the Save card's click: its page walk and new page picture, the editor closing
     * when the save ends).
     */
    public final void saveDesign() {
        onClick(cardContainer);
    }


    /**
     * The next step of the PDF export once the pager has moved on (UiTask kind 16, which
     * PdfPageRenderer posts as PdfExportTask posts AppTaskRunnable kind 17): renderPdfPage.
     */
    public final void onPdfCreated(PdfDocument pdfDocument) {
        renderPdfPage(pdfDocument);
    }


    /**
     * The add-page action's "template page" step (EditorClickListener kind 9, twin of the menu's
     * add-page kind): a copy of the matching opened page is inserted (duplicatePage).
     */
    public static void addTemplatePage(PlannerEditorFragment fragment, PageTemplate page) {
        duplicatePage(fragment, page);
    }

    /** The add-page action's fallback: a copy of the previous page is inserted (copyPreviousPage). */
    public static void addDefaultPage(PlannerEditorFragment fragment) {
        copyPreviousPage(fragment);
    }

    /** Whether the page shown is a PageFragment, so a sticker can be added to it (as hasPageFragment). */
    public final boolean isViewReady() {
        return hasPageFragment();
    }

    /**
     * A page picked in another screen (CallbackHandler.sendPageToEditor) as a PageDesign record:
     * copied into its PageTemplate twin (PageFragment.asRecord) and applied as applyPageJson does.
     */
    public final void applyPage(PageDesign page) {
        applyPageJson(PageFragment.asRecord(page, PageTemplate.class));
    }

    /**
     * The sticker menu's link item for a sticker without a link (StickerEditorFragment through
     * DelegateHolder kind 9): the add-link sheet, with the text panel's Link tab arguments
     * (showAddLinkSheet).
     */
    public final void openLinkEditor(View rawAnchor, View cachedAnchor, int live, int ready) {
        showAddLinkSheet(rawAnchor, cachedAnchor, live, ready);
    }

    /**
     * The last step of the congratulations flow (CallbackHandler.showPaywall) when no paywall or
     * notification prompt is shown: the save tooltip, which the flow stands in for when it does
     * not run (showSaveToolTip).
     */
    public final void promptSave() {
        showSaveToolTip();
    }

    /**
     * The drawing tools' tab choice (CallbackHandler kind 4): true while the eraser tab (item 4)
     * is chosen, false for every other tool. It is the editor's eraser mode (EditorFlags
     * .isEraserMode, which nothing else sets), one of the tool modes that keep the pages from
     * swiping (updatePagerSwipe); the page's drawing view erases while it is on (setPixelEraser).
     */
    public final void setBarVisible(boolean visible) {
        EditorFlags.isEraserMode = visible;
        setPixelEraser(visible);
    }

    /*
     * The sticker panel's tabs (StickerEditorFragment through DelegateHolder kind 9) under the
     * names it calls, each the step the PDF sticker panel takes for the same tab: every tab first
     * drops the keyboard and the editor's popup (hideKeyboard, resetChildView); a sub panel opening
     * or closing moves the option bars (adjustHandlingViewPosition); Deselect (id 1) clears the
     * selection; Replace (id 3) opens the page's replace picker for its sticker; Lock (id 9)
     * toggles the lock (pausePage); Delete (id 10) removes the sticker; Unlink (id 22 on a linked
     * sticker) removes the link (applyChanges).
     */
    public final void setBottomMenuVisible(boolean visible) {
        adjustHandlingViewPosition(visible);
    }

    public final void refreshControls() {
        hideKeyboard();
    }

    public final void refreshToolbar() {
        resetChildView();
    }

    public final void onEditSelected() {
        clearSelection();
    }

    public final void onLockSelected() {
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).handleStickerClick();
        }
    }

    public final void onOptionsSelected() {
        pausePage();
    }

    public final void onDeleteSelected() {
        removeSelectedSticker();
    }

    public final void showLinkOptions() {
        applyChanges();
    }

    /*
     * The text panel's tabs (TextStickerFragment through CallbackRouter.onItemUpdated) under the
     * names it calls, each the step the other text panel (TextEditFragment) takes for the same
     * tab: every tab drops the editor's popup (resetChildView); Deselect (id 1) clears the
     * selection; Delete (id 10) removes the sticker; Reminder (id 21) opens the reminder sheet for
     * the whole text (showReminderSheet); Link (id 22) cuts an existing link out of the text
     * (notifyPositionChanged) or opens the add-link dialog (showAddLinkDialog).
     */
    public final void refreshLayout() {
        resetChildView();
    }

    public final void showLimitDialog() {
        clearSelection();
    }

    public final void refreshBottomBar() {
        removeSelectedSticker();
    }

    public final void applyStickerText(View sourceView, TextSticker2 targetView, View anchorView, int selectionStart, int selectionEnd) {
        showReminderSheet(sourceView, targetView, anchorView, selectionStart, selectionEnd);
    }

    public final void applyHyperLink(HyperLink hyperlink, int selectionStart, int selectionEnd) {
        notifyPositionChanged(hyperlink, selectionStart, selectionEnd);
    }

    public final void clearHyperLink(int live, int ready, View rawAnchor, View cachedAnchor) {
        showAddLinkDialog(live, ready, rawAnchor, cachedAnchor);
    }

    /**
     * The drawing tools' name for adjustHandlingViewPosition when their menu shows (false): the
     * editor's own option bars give way as they do for any bottom panel.
     */
    public final void setControlsEnabled(boolean enabled) {
        adjustHandlingViewPosition(enabled);
    }

    /**
     * The auto-save's report that the editor's save or back press has been stored (AutoSaveCallback,
     * the editor being the session's new-editor listener): forwarded to the current page, as the
     * editor forwards its page calls, whose refreshPage stacks the stickers again in their saved
     * order.
     */
    public final void refreshPage() {
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).refreshPage();
        }
    }


    /**
     * The auto paragraph tab (AutoParagraphFragment) reports a new auto alignment, 0 to 100: the
     * page's selected text (not while it is being typed into) wraps to it as after a drag of its
     * width handle (setTextAutoAlignment, resizeText) and its layer takes the new size, as
     * applyLineSpacing applies a spacing.
     */
    public final void applyAutoParagraph(float progress) {
        if (hasPageFragment()) {
            PageFragment page = (PageFragment) getEditorFragment();
            PW_StickerView stickerView = page.stickerView;
            if (stickerView != null) {
                StickerView layer = stickerView.getHandlingView();
                if (layer instanceof TextStickerView && layer.isSelectedLayer() && !layer.isEditing()) {
                    page.handleEnabled = false;
                    TextSticker2 text = ((TextStickerView) layer).textSticker;
                    EdgeToEdgeHelper.autoAlignment = progress;
                    text.setTextAutoAlignment(progress);
                    text.resizeText();
                    page.refreshStickerBorder(text);
                    page.stickerView.postInvalidate();
                }
            }
        }
    }


    /**
     * A tool panel opened over the page (showToolbar): the editor counts as editing
     * (isEditorActive, the static that releaseViews resets when the editor is torn down).
     */
    public final void setEditingMode(boolean editing) {
        isEditorActive = editing;
    }

    /** Editing finished (onFinishEditing): the editing state set by setEditingMode ends. */
    public final void resetEditorState() {
        isEditorActive = false;
    }


    /**
     * Whether the editor was opened by following a link to one of its pages; the first jump to
     * the current page then records that page in dirtyPages and shows the back button
     * (AppTaskRunnable kind 15). Nothing in the running editor opens it that way yet, so it stays
     * false.
     */
    public boolean isHyperlinkNavigation;

    /**
     * The editor view whose position a page caches when its fit is computed (PageFragment editorX
     * and editorY, 0 while this is null); nothing in the running editor sets it yet.
     */
    public View editorView;

    /**
     * The tool icon shown as selected (selectedImageView). Stylus pen mode clears it (null) when a
     * page text field opens for writing (EditorTextCallbacks).
     */
    public final void setSelectedTool(ImageView tool) {
        selectedImageView = tool;
    }

    /**
     * The link button over a range that already carries a link (openHyperLinkEditor): the link is
     * taken off that range of the handled sticker's text, as the link/unlink toggle of the sticker
     * panels does (PageFragment.deleteHandlingContent with the link and the range). A link record
     * read as a plain TextHighlight is carried over as a HyperLink with the same fields, as
     * PageFragment.applyHyperlink does.
     */
    public final void showHyperLinkOptions(TextHighlight link, int selectionStart, int selectionEnd) {
        if (link == null || !hasPageFragment()) {
            return;
        }
        HyperLink hyperLink;
        if (link instanceof HyperLink) {
            hyperLink = (HyperLink) link;
        } else {
            hyperLink = new HyperLink(link.id, link.uniqueId);
            hyperLink.linkingEventId = link.linkingEventId;
            hyperLink.startLocation = link.startLocation;
            hyperLink.endLocation = link.endLocation;
            hyperLink.isUnderline = link.isUnderline;
            hyperLink.color = link.color;
            hyperLink.isAdded = link.isAdded;
            hyperLink.rect = link.rect;
            hyperLink.hyperlinkColor = link.hyperlinkColor;
            hyperLink.hyperlinkOpacity = link.hyperlinkOpacity;
        }
        ((PageFragment) getEditorFragment()).deleteHandlingContent(hyperLink, selectionStart, selectionEnd);
    }


    /**
     * The text sheets' alignment panel (TextAlignmentFragment) picked an alignment, 1 left, 2
     * centre, 3 right, 4 justify: the page applies it to the open text or the handled sticker
     * (PageFragment.applyTextAlign), as the editor's own alignment buttons do.
     */
    public final void onPageMoved(int alignment) {
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).applyTextAlign(alignment);
        }
    }

    /**
     * The congratulations banner above the bottom bar; RevealRunnable keeps the revealed bar clear
     * of its slide (its translation). This version shows no such banner, so it stays null.
     */
    public View congratsLayout;

    /**
     * The editor content that VisibilityAnimationListener hides (mode 0) or shows again at the end
     * of its slide animation; this version's editor runs no such animation, so nothing sets it.
     */
    public View contentLayout;

    /** True while that content animation still runs (VisibilityAnimationListener then keeps it hidden). */
    public boolean isAnimating;


    /**
     * The name PageUpdate calls for the page-copy chain: inserts the listed default pages one
     * after another (see copyPagesRecursive).
     */
    public final void insertPlannerPagesRecursive(int customIndex, int page, long date, String folderId, String templateId, ArrayList arrayList) {
        copyPagesRecursive(customIndex, page, date, folderId, templateId, arrayList);
    }
}
