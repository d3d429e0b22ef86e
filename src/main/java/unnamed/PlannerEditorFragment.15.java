/*
 * Hosts the planner page editor: it reads its launch arguments into public fields, builds the page
 * pager, and wires the editing toolbars to the views in its layout. onCreate runs first and does
 * not touch any view. It restores re-edit state from a saved bundle, copies template and page
 * settings from the arguments, marks pro templates as locked, and logs an "open_editor_screen"
 * event. It then either starts the delayed direct-save flow or calls loadJournalData. onCreateView
 * binds the toolbar views into fields, so those fields stay null until it has run, which is why
 * onConfigurationChanged checks them before use. onDestroy hides progress and releases the views.
 */
package unnamed;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.planner.journal.R;
import com.shawnlin.numberpicker.NumberPicker;
import com.ui.view.SwipeHandler;
import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Suppresses the lint warning raised when a class that implements View.OnTouchListener does not
 * also call performClick from its touch handling.
 */
@SuppressLint("ClickableViewAccessibility")
public class PlannerEditorFragment extends BaseFragment3 implements View.OnClickListener, FontSelectionListener, EditorPageCallback, View.OnTouchListener, EditorActionCallback, OnPageSelectedListener, ExportListener {

  public static boolean enabled = true;
  /**
   * Static, so this one field is shared by every instance. Each onCreateView overwrites it with
   * the btnAddElement view of the newest layout, and it keeps that reference after the fragment
   * ends.
   */
  public static ImageView addElementButton2;
  public static int editorSessionCount;
  public int journalType;
  public String coverImage;
  /**
   * Read with a default of -1 and auto-boxed, so it is never null once arguments have been read.
   * It stays null only when the fragment has no arguments.
   */
  public Integer activeTemplateName;
  public String coverColor;
  public String templateName;
  public int pageColor;
  public String pageLayout;
  public String pageSize;
  public String pageType;
  public String documentName;
  public String isProFlag;
  /**
   * Stays -1 only when there are no arguments, because getInt("is_custom_design") with no default
   * returns 0 when the key is absent. Only the value 1 starts the new-card flow in onCreate.
   */
  public int customDesignFlag = -1;
  public boolean isFromMyDesign;
  public String templateType;
  public String sourceFrom;
  public String templateId;
  public String categoryName;
  public String searchText;
  public boolean isCyo;
  public boolean isFromResetEditor;
  public boolean isBlankPage;
  /**
   * Read from the same "is_blank_page" key as isBlankPage, so the two always agree. It supplies
   * the analytics "is_cyo" value.
   */
  public boolean isCyo2;
  public boolean isImportPdf;
  /**
   * Set to true only when the editor was not opened from My Design, billing is not supported, and
   * the "is_pro" argument is exactly "1".
   */
  public boolean isTemplateLocked;
  public String folderLinkId;
  /**
   * -1 means there is no re-edit id. A value restored from the saved bundle takes precedence over
   * the "re_edit_id" argument.
   */
  public int reEditId = -1;
  /**
   * True whenever onCreate receives a saved bundle. It stops the arguments from overwriting the
   * restored reEditId.
   */
  public boolean isReEditing;
  public int currentMode;
  public String designName;
  public boolean isFreshCard = false;
  public final ArrayList adapterItems;
  public int pageIndex;
  /**
   * Taken from the "page_position" argument, which defaults to 0, i.e. the first page.
   */
  public int firstPageIndex;
  public boolean isDragging;
  public Handler mainHandler;
  public Handler delayHandler;
  public DelayedSelectionRunnable brushState;
  public boolean hasPreviousPage;
  public RowExistenceChecker contentProviderHelper;
  public BitmapPool habitHelper;
  public int anchorX;
  public int anchorY;
  public ViewPager2 pager;
  public final EditorState presenter;
  public LinearLayout centerActionsLayout;
  public LinearLayout bookOptionsPanel;
  public RelativeLayout layoutContainer;
  public CardView cardContainer;
  public CardView cardContainer2;
  public ImageView bulletButton;
  public View floatingView;
  public EditorPagerAdapter pagerAdapter;
  public Activity hostActivity;
  public FrameLayout frameContainer;
  public ImageView fontColorButton;
  public LinearLayout fontColorBar;
  public RecyclerView fontColorRecycler;
  public RecyclerView avatarsRecycler;
  public TextView fontSizeText;
  public LinearLayout fontSizeBar;
  public NumberPicker fontSizePicker;
  public GifImageView loadingGif;
  public ImageView undoButton;
  public ImageView redoButton;
  public RelativeLayout firstPageLayout;
  public RelativeLayout lastPageLayout;
  public ImageView gotoPreviousButton;
  public ImageView gotoNextButton;
  public ImageView typefaceButton;
  public LinearLayout bottomBar;
  public LinearLayout bottomBar2;
  public ImageView alignmentButton;
  public LinearLayout addMenuLayout;
  public HorizontalScrollView middleScrollView;
  public ImageView alignLeftButton;
  public ImageView alignCenterButton;
  public ImageView alignRightButton;
  public ImageView alignJustifiedButton;
  public LinearLayout bulletBar;
  public HorizontalScrollView bulletScrollView;
  public ImageView bulletNoneButton;
  public ImageView bulletButton1;
  public ImageView bulletButton2;
  public ImageView bulletButton3;
  public ImageView addButton;
  public ImageView bulletButton5;
  public ImageView bulletButton6;
  public ImageView bulletButton7;
  public ImageView extraBulletButton;
  public ImageView redoIcon;
  public ImageView hyperlinkButton;
  public ImageView closeKeyboardButton;
  public RelativeLayout bottomSpaceLayout;
  public View widthSpaceView;
  public ImageView addTextButton;
  public ImageView addDrawingButton;
  public ImageView addElementTabButton;
  public ImageView addImageAnchor;
  public ImageView addImageTab;
  public ImageView addTextTabButton;
  public ImageView addAutoDateButton;
  public ImageView addAutoDateTabButton;
  public ImageView addDrawingButton2;
  public RelativeLayout bottomLayout;
  public RelativeLayout clickLayout;
  public RelativeLayout container;
  public ImageView closeTapAnywhereButton;
  public ImageView btnAddReminder;
  public RelativeLayout pageContainer;
  public BottomSheetDialog dialog2;
  public RelativeLayout drawingToolbarLayout;
  public ImageView closeDrawingButton;
  public ImageView closeDrawingButton2;
  public ImageView doneDrawingButton;
  public RelativeLayout drawingToolbar;
  public View overlayView;
  public View dialogAnchorView;
  public TextSticker2 pageModel;
  public View anchorView;
  public ImageView feedbackButton;
  public ImageView addElementButton;
  public SwipeHandler swipeHandler;

  public float touchStartX = 0f;
  public float touchStartY = 0f;
  public ImageView backIcon;

  public ImageView backToPageButton;

  public FrameLayout gifContainer;

  public ImageView maskUndoButton;

  public ImageView maskRedoButton;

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
    this.fontColorRecycler = rootView.findViewById(R.id.rvBarFontColor);
    this.typefaceButton = rootView.findViewById(R.id.openTypface);
    this.bulletButton = rootView.findViewById(R.id.btnSetBullet);
    this.redoIcon = rootView.findViewById(R.id.icReminder);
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
}
