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

/**
 * The lint suppression covers the View.OnTouchListener this class implements, since Android lint
 * warns when touch handling does not also call performClick.
 */
@SuppressLint("ClickableViewAccessibility")
public class PlannerEditorFragment extends BaseFragment3 implements View.OnClickListener, FontSelectionListener, OnPageChangeListener, View.OnTouchListener, OnEditorActionListener, OnPageSelectedListener, LifecycleListener {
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
    public PlannerDesign design;
    public RelativeLayout firstPageLayout;
    public ImageView bulletButton;
    public ImageView addImageButton;
    public PlannerDesign originalDesign;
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
    public PageLoader journalLoader;
    public PenSettings adManager;
    public RelativeLayout clickLayout;
    public StickerLoader stickerLoader;
    public String currentDesignType;
    public EditorRunnable pageSettings;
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
    public final ArrayList pageList;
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
    public int lastPageIndex;
    /**
     * Both this and maxVisiblePages are fixed at 2 in the constructor.
     */
    public final int minPageCount;
    public final int maxVisiblePages;
    public int saveMode;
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
    public int columnCount;
    public boolean isDialogShowing;
    public boolean isAutoSaveEnabled;
    public boolean isCyo;
    public boolean isPageChanged;
    public int scrollState;
    public boolean isFromMyDesign;
    public boolean isEditMode;
    public boolean isBackPressed;
    public ArrayList selectedPages;
    /**
     * The three listeners are the same class, told apart only by the int passed with the fragment.
     */
    public final EditorState pageChangeState;
    public final EditorState pageScrollState;
    public final EditorState pageSelectState;
    public ActionHandler actionHandler;
    public final ArrayList adapterItems;
    public int selectedColorIndex;
    public boolean isColorPickerOpen;
    public final ArrayList presetColors;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread whatever
     * thread posts it.
     */
    public final Handler mainHandler;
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
        pageChangeState = new EditorState(this, 0);
        pageScrollState = new EditorState(this, 1);
        pageSelectState = new EditorState(this, 2);
        actionHandler = null;
        adapterItems = new ArrayList<>();
        registerForActivityResult(new EditorResultContract(3), new EditorResultCallback(this));
        selectedColorIndex = 0;
        isColorPickerOpen = false;
        presetColors = new ArrayList<>();
        // The preset palette is 15 hex colour strings, added in this fixed order; a colour index
        // such as selectedColorIndex refers to this order.
        ListHelper.addAll(presetColors, "#FFD1DC", "#B1E1C1", "#AEDFF7", "#D8C4E8");
        ListHelper.addAll(presetColors, "#E2725B", "#8D964B", "#E7D5B4", "#6E7F80");
        ListHelper.addAll(presetColors, "#B0AFAF", "#333333", "#D4AF37", "#3F8CBD");
        presetColors.add("#FF6F61");
        presetColors.add("#50C878");
        presetColors.add("#001F3F");
        mainHandler = new Handler(Looper.getMainLooper());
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
        isPageLoaded = false;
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
    public static void resetTrackerSelections(TrackerSettings settings) {
        if (settings != null) {
            ArrayList<IndividualItem> individuals = settings.individuals;
            if (individuals != null) {
                Iterator<IndividualItem> iterator = individuals.iterator();
                while (iterator.hasNext()) {
                    iterator.next().sIndex = 0;
                }
            }
            ArrayList<RadioItem> radios = settings.radios;
            if (radios != null) {
                for (RadioItem radio : radios) {
                    // A radio goes back to no checked option (-1), while the sub index goes back
                    // to 0.
                    radio.checkedIndex = -1;
                    radio.subIndex = 0;
                }
            }
            ArrayList<PictogramItem> pictograms = settings.pictograms;
            if (pictograms != null) {
                for (PictogramItem pictogram : pictograms) {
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
        fragment.updatePageBounds(fragment.touchStartY2, fragment.lastTouchY, (int) fragment.lastTouchX, fragment.touchStartY);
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
                    fragment.updatePageBounds(fragment.touchStartY2, fragment.lastTouchY, (int) fragment.lastTouchX, fragment.touchStartY);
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
     * Checks run in this order, and each failure stops the flow: a usable activity, an attached
     * fragment and a loaded design; then connectivity; then login (login dialog); then profile
     * (setup dialog); then whether the design has been saved; then a design id; and only then the
     * link opens.
     */
    public static void onShareDesign(PlannerEditorFragment fragment) {
        if (AppUtils.isValidActivity(fragment.activity) && fragment.isAdded() && fragment.design != null) {
            if (!NetworkUtils.isOnline()) {
                DialogUtils.showNoInternetDialog(fragment.requireActivity());
                return;
            }
            if (SessionManager.getInstance().isLoggedIn()) {
                if (!SessionManager.getInstance().hasProfile()) {
                    LoginDialogs.showProfileSetup(fragment.activity, false, true, new AccountSetupCallback(fragment));
                    return;
                }
                // A missing reEditId is taken from the session before it is tested again below.
                if (fragment.reEditId == -1) {
                    fragment.reEditId = EditorSession.getInstance().getReEditId();
                }
                // A design that was never saved is saved first
                if (fragment.reEditId == -1) {
                    // The activity and attachment are checked again before a progress string is
                    // read, because getString needs an attached fragment.
                    if (AppUtils.isValidActivity(fragment.activity) && fragment.isAdded()) {
                        fragment.showDefaultProgressBarWithoutHide(fragment.getString(com.planner.journal.R.string.save_planner));
                    }
                    DesignStore.getInstance().setCurrentDesign(fragment.design);
                    // The save result arrives in SaveCompleteCallback; this call returns before
                    // the link is opened.
                    fragment.getPlannerSaver().save(new SaveCompleteCallback(fragment), true);
                    return;
                }
                PlannerDesign current = fragment.design;
                // A saved design that has no design id yet is uploaded instead of shared.
                if (current == null || current.getDesignId() == null || fragment.design.getDesignId().isEmpty()) {
                    fragment.uploadDesign(false);
                    return;
                }
                // When the owner flag is set, the link uses the design's user uuid. If that uuid
                // is missing or empty, a short toast (duration 0 is LENGTH_SHORT) is shown
                // instead.
                if (fragment.design.getIsOwner() != null) {
                    if (fragment.design.getUser_uuid() != null && !fragment.design.getUser_uuid().isEmpty()) {
                        AppUtils.openDesignLink(fragment.activity, fragment.design.getUser_uuid(), fragment.design.getDesignId(), fragment.design.getFolderLinkId(), "editor");
                        return;
                    }
                    Toast.makeText(fragment.activity, "The owner of this design does not exist.", 0).show();
                    return;
                }
                Class<UserInfo> userClass = UserInfo.class;
                // Without an owner flag, the stored user profile supplies the uuid; if it cannot
                // be read, nothing happens and no message is shown.
                PreferenceStore store = Prefs.getStore();
                UserInfo user = (UserInfo) JsonUtils.fromJson(userClass, store, JsonUtils.readUserJson(store));
                if (user != null) {
                    AppUtils.openDesignLink(fragment.activity, user.getUserUuid(), fragment.design.getDesignId(), fragment.design.getFolderLinkId(), "editor");
                    return;
                }
            } else {
                LoginDialogs.showLogin(fragment.activity, fragment, false, true);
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
        HyperLinkSpan link = null;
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
                    HyperLinkSpan existing;
                    if (target != null && target instanceof TextStickerView) {
                        existing = HyperLinkUtils.findHyperLink(((TextStickerView) target).editText.getHyperLinkArrayList(), selectionStart, selectionEnd);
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
                    HyperLinkSpan existing;
                    if (target != null && target instanceof PlannerTextView) {
                        // Links are looked up only when the target is a PlannerTextView, and the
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
                    link = HyperLinkUtils.findHyperLink(((TextStickerView) target).editText.getHyperLinkArrayList(), selectionStart, selectionEnd);
                } else if (target instanceof PlannerTextView && view instanceof PW_PlannerEditText) {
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
}
