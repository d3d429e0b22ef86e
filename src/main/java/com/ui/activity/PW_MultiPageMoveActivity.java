/*
 * Shows the pages of one multi-page design in a grid, lets the user select pages and moves them
 * into another stored design picked from a bottom sheet. onCreate loads the design (from the
 * stored row for re-edit, from the intent bundle, or from page JSON read in an id sequence), hands
 * it to a PagePreviewAdapter and wires the close and move buttons to onClick. The move button's
 * sheet lists candidate designs that pass filterMovablePages. moveSelectedPages then either posts
 * a server move request or rewrites both designs locally through storeDesign and assignReEditId.
 * selectedPages, keyed by page position, decides which pages move and which button shows.
 * onDestroy nulls most fields, so the later helpers check for null or recreate the FilePicker.
 */
package com.ui.activity;

import unnamed.GsonProvider;
import unnamed.BitmapPool;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.core.database.providers.BusinessCardContentProvider;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;

import unnamed.AsyncResult;
import unnamed.WindowUtils;
import unnamed.MultiPageJsonList;
import unnamed.AppPreferences;
import unnamed.JsonUtils;
import unnamed.AppUtils;
import unnamed.EdgeToEdgeHelper;
import unnamed.CoverImageLoader;
import unnamed.PageTemplate;
import unnamed.ActionRunnable;
import unnamed.PageTemplate;
import unnamed.DelayedTask;
import unnamed.RowExistenceChecker;
import unnamed.DialogDismissUtils;
import unnamed.InsetsListener;
import unnamed.ProManager;
import unnamed.ReadyToUseFilter;
import unnamed.BundleUtils;
import unnamed.MyDesignPlannerAdapter;
import androidx.core.view.ViewCompat;
import unnamed.PagePreviewAdapter;
import unnamed.BaseActivity;
import unnamed.MoveActivityRunnable;
import unnamed.OnboardingViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import unnamed.PageSelectionListener;
import unnamed.CallbackAdapter;
import unnamed.DesignMatchPredicate;
import unnamed.WindowInsetsControllerLegacy;
import unnamed.WindowInsetsControllerApi30;
import unnamed.InsetsControllerHelper;
import unnamed.FontLoadListener;
import unnamed.ContinuationUtils;
import unnamed.WindowInsetsControllerApi35;
import unnamed.AppUtils2;
import unnamed.CloseClickListener;
import unnamed.FilePicker;
import unnamed.ActionDispatcher2;

/**
 * Activity for moving multi-page layout pages between different multi-page packs.
 */
public class PW_MultiPageMoveActivity extends BaseActivity implements FontLoadListener, View.OnClickListener {

    // region --- Constants ---
    public static final int ZERO_FLAG = 0;
    // endregion

    // region --- UI Components ---
    public RecyclerView previewRecycler;
    public ImageView closeButton;
    public TextView templateNameView;
    public ElasticCardView moveButton;
    public ElasticCardView unmoveButton;
    public AppCompatCheckBox selectAllCheckBox;
    // endregion

    // region --- Adapters & Data ---
    public PagePreviewAdapter pageAdapter;
    /**
     * Starts as an empty MultiPageJsonList in onCreate and is replaced by loadMultiPageData on
     * re-edit or after the editor returns. A null from loadMultiPageData means neither the store
     * nor the bundle had a design, and onCreate then parses the page lists from multipleImagesJson
     * instead.
     */
    public MultiPageJsonList multiPageData;
    /**
     * JSON object whose members are page objects keyed by image id; imageSequence gives the order
     * in which onCreate reads those ids.
     */
    public String multipleImagesJson = "";
    public ArrayList<String> imageSequence = new ArrayList<>();
    // Purchase state seen last; the previews are refreshed when it changes
    public boolean lastKnownState = false;
    public String templateName;
    /**
     * Row id of the design in the content provider, -1 when there is none; loadMultiPageData reads
     * it and assignReEditId replaces it after an insert.
     */
    public int reEditId;
    /**
     * Created in onCreate and nulled in onDestroy; callers go through getContentManager, so a null
     * field is recreated on demand.
     */
    public FilePicker contentManager;
    /**
     * Given this activity's ContentResolver in onCreate; storeDesign and assignReEditId use it to
     * choose between an update and an insert.
     */
    public RowExistenceChecker contentProviderHelper;
    public String folderLinkId;
    /**
     * The move sheet built in onClick, kept so that moveSelectedPages and onConfigurationChanged
     * can dismiss it.
     */
    public BottomSheetDialog bottomSheetDialog = null;
    public ProgressDialog progressDialog;
    public boolean cameFromMyDesign;
    public ArrayList<MultiPageJsonList> pendingItems = new ArrayList<>();
    /**
     * Template pages copied out of multiPageData; onActivityResult clears and refills this list in
     * place rather than replacing it.
     */
    public ArrayList<PageTemplate> jsonObjects = new ArrayList<>();
    public ArrayList<PageTemplate> pageDataList = new ArrayList<>();
    /**
     * Raw map from page position to the selected page. Its emptiness decides which button shows,
     * and moveSelectedPages copies it into a TreeMap so that positions and pages are walked in
     * ascending key order.
     */
    public final HashMap selectedPages = new HashMap<>();
    // endregion

    // region --- Lifecycle Methods ---

    public PW_MultiPageMoveActivity() {
        // predefined hex color values limited palette
        colorPalette.add("#FFD1DC"); // Light Pink
        // Field initializers run before the constructor body, so colorPalette already exists when
        // these adds run even though it is declared after the constructor; the list ends with
        // fifteen entries.
        colorPalette.add("#B1E1C1"); // Light Green
        colorPalette.add("#AEDFF7"); // Baby Blue
        colorPalette.add("#D8C4E8"); // Soft Lavender
        colorPalette.add("#E2725B"); // Terracotta
        colorPalette.add("#8D964B"); // Sage Green
        colorPalette.add("#E7D5B4"); // Dusty Beige
        colorPalette.add("#6E7F80"); // Stone Gray
        colorPalette.add("#B0AFAF"); // Warm Grey
        colorPalette.add("#333333"); // Deep Charcoal (Strong and modern)
        colorPalette.add("#D4AF37"); // Antique Gold
        colorPalette.add("#3F8CBD"); // Steel Blue

        // Stronger accent colors
        colorPalette.add("#FF6F61"); // Coral Red
        colorPalette.add("#50C878"); // Emerald Green
        colorPalette.add("#001F3F"); // Midnight Navy

    }

    // region --- Color Palette ---
    public final ArrayList<String> colorPalette = new ArrayList<>();
    // endregion

    /**
     * Keeps the designs that pages can be moved to, leaving out the current design.
     */
    public static ArrayList filterMovablePages(PW_MultiPageMoveActivity activity, ArrayList list, MultiPageJsonList currentDesign) {
        // A null source list or a null current design yields a fresh empty list, so the caller's
        // addAll never receives null.
        if (list != null && currentDesign != null) {
            // The stream collects into a new list, so the removeIf below cannot change
            // AppUtils.pendingItems or the loaded designs it was given.
            List movableList = (List) list.stream().filter(new ReadyToUseFilter(activity, 2)).collect(Collectors.toList());
            // DesignMatchPredicate built with currentDesign drops the design on screen, so it
            // cannot be picked as its own target; moveSelectedPages also checks this case by id.
            movableList.removeIf(new DesignMatchPredicate(3, currentDesign));
            return (ArrayList) movableList;
        }
        return new ArrayList<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pw_activity_multi_page_move);

        // Both views must exist before the insets listener is attached; a layout that lacks either
        // one gets no inset handling.
        View rootView = findViewById(R.id.rootView);
        View containerLeftButton = findViewById(R.id.lay_Bottom);
        if (rootView != null && containerLeftButton != null) {
            InsetsListener insetsListener = new InsetsListener(rootView, 9, containerLeftButton, false);
            ViewCompat.setOnApplyWindowInsetsListener(rootView, insetsListener);
        }

        // The static flag is cleared before the editor starts, so the editor opens only once each
        // time the flag is set. Request code 1234 brings the result back to onActivityResult,
        // which reloads the design.
        if (getIntent().hasExtra("bundle") && EdgeToEdgeHelper.openEditorOnStart) {
            EdgeToEdgeHelper.openEditorOnStart = false;
            Bundle bundle = getIntent().getBundleExtra("bundle");
            Intent intent = new Intent(this, PW_EditorActivity.class);
            intent.putExtra("bundle", bundle);
            startActivityForResult(intent, 1234);
        }

        // An empty design is the default, so the JSON branch further down runs only when
        // cameFromMyDesign is set and loadMultiPageData finds nothing.
        multiPageData = new MultiPageJsonList();
        contentManager = new FilePicker(this);
        // Remembered so that onResume can tell whether the purchase state changed while another
        // screen was on top.
        lastKnownState = AppPreferences.getInstance().isBillingSupported();
        contentProviderHelper = new RowExistenceChecker();
        contentProviderHelper.contentResolver = this.getContentResolver();

        new CoverImageLoader(this);

        // UI Bindings
        previewRecycler = findViewById(R.id.previewImgRecycler);
        templateNameView = findViewById(R.id.template_name);
        closeButton = findViewById(R.id.btnClose);
        moveButton = findViewById(R.id.btn_move);
        unmoveButton = findViewById(R.id.btn_unMove);

        selectAllCheckBox = findViewById(R.id.checkBoxSelectAll);
        // This runs before any selection exists, so the disabled unmove button shows and the move
        // button stays hidden.
        updateButtonVisibility();

        if (previewRecycler != null) {
            previewRecycler.setPadding(0, 0, 0, 0);
        }

        Intent intent = getIntent();
        if (intent != null) {
            intent.getIntExtra("is_offline", ZERO_FLAG);
            cameFromMyDesign = intent.getBooleanExtra("is_come_from_my_design", false);
            reEditId = intent.getIntExtra("re_edit_id", -1);
            folderLinkId = intent.getStringExtra("folder_link_id");
            intent.getIntExtra("is_free_template", -1);
            multipleImagesJson = intent.getStringExtra("multiple_images_obj");
            imageSequence = intent.getStringArrayListExtra("multiple_img_sequence");
            templateName = intent.getStringExtra("template_name");
            intent.getStringExtra("category_name");
            if (templateName != null) {
                templateNameView.setText(templateName);
            }
            if (cameFromMyDesign) { // reEditCall
                multiPageData = loadMultiPageData();
            }
        }

        // Load page data either from saved object or template parts
        if (multiPageData != null) {
            // Pages are copied into the existing lists instead of sharing the design's lists; a
            // null list in the design leaves the matching field as it was.
            if(jsonObjects != null) {
                if (multiPageData.getJsonListObjArrayList() != null) {
                    jsonObjects.clear();
                    jsonObjects.addAll(multiPageData.getJsonListObjArrayList());
                }
            }
            if(pageDataList != null) {
                if (multiPageData.getPageDataArrayList() != null) {
                    pageDataList.clear();
                    pageDataList.addAll(multiPageData.getPageDataArrayList());
                }
            }
        } else {
            jsonObjects = new ArrayList<>();
            // Each id in imageSequence is looked up in the JSON object and parsed into a
            // PageTemplate, so the sequence [b, a] gives page b first, then a. An id missing from
            // the JSON throws, the catch ends the loop, and the pages parsed before it stay in the
            // list.
            if (multipleImagesJson != null && !multipleImagesJson.isEmpty() && imageSequence != null && imageSequence.size() > ZERO_FLAG) {
                try {
                    JSONObject multipleImagesJsonJSONObject = new JSONObject(multipleImagesJson);
                    for (String imgId : imageSequence) {
                        JSONObject jsonObject = multipleImagesJsonJSONObject.getJSONObject(imgId);
                        PageTemplate jsonObj = GsonProvider.getGson().fromJson(jsonObject.toString(), PageTemplate.class);
                        jsonObjects.add(jsonObj);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            pageDataList = new ArrayList<>();
            // The same JSON is parsed a second time, so pageDataList holds PageTemplate objects
            // separate from those in jsonObjects rather than shared references.
            if (multipleImagesJson != null && !multipleImagesJson.isEmpty() && imageSequence != null && imageSequence.size() > ZERO_FLAG) {
                try {
                    JSONObject multipleImagesJsonJSONObject = new JSONObject(multipleImagesJson);
                    for (String imgId : imageSequence) {
                        JSONObject jsonObject = multipleImagesJsonJSONObject.getJSONObject(imgId);
                        PageTemplate pageData = GsonProvider.getGson().fromJson(jsonObject.toString(), PageTemplate.class);
                        pageDataList.add(pageData);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        // Setup RecyclerView
        if (previewRecycler != null) {
            // Tablets get three preview columns and phones get two.
            if (AppUtils2.isTablet(this)) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
                previewRecycler.setLayoutManager(gridLayoutManager);
            } else {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
                previewRecycler.setLayoutManager(gridLayoutManager);
            }
            // The adapter is built with multiPageData, which is null here when the fallback JSON
            // branch ran.
            pageAdapter = new PagePreviewAdapter(this, new BitmapPool(this, 10), multiPageData);
            if (previewRecycler != null) {
                previewRecycler.setAdapter(pageAdapter);
                previewRecycler.post(new MoveActivityRunnable(this, 1));
            }
            if (pageAdapter != null) {
                pageAdapter.onItemClickListener = new CallbackAdapter(this, 24);
            }
        }

        // Attach listeners
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }

        if (moveButton != null) {
            moveButton.setOnClickListener(this);
        }

        if (previewRecycler != null) {
            previewRecycler.post(new MoveActivityRunnable(this, 0));
        }

        if (pageAdapter != null) {
            pageAdapter.selectionListener = new PageSelectionListener(this);
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // The static flag requests one purchase refresh; it is reset first, so later resumes skip
        // the refresh until something sets the flag again.
        if (EdgeToEdgeHelper.purchaseRefreshPending) {
            EdgeToEdgeHelper.purchaseRefreshPending = false;
            AppUtils2.refreshPurchaseState(this);
        }
        // Refresh the previews when the purchase state changed during this session
        if (lastKnownState != AppPreferences.getInstance().isBillingSupported()) {
            // Storing the new value refreshes the previews once per change. For example, false at
            // create and true after a purchase refreshes on this resume but not on the next one.
            lastKnownState = AppPreferences.getInstance().isBillingSupported();
            if (pageAdapter != null) {
                pageAdapter.refresh();
            }
        }
    }

    // endregion

    // region --- Override Methods ---

    @Override
    public final void onDestroy() {
        // Fields are nulled after super.onDestroy; moveSelectedPages, showPageMovedMessage and
        // getContentManager each handle these nulls if they are called afterwards.
        super.onDestroy();
        if (previewRecycler != null) {
            // The adapter is detached first so that the RecyclerView lets go of its views before
            // the field is dropped.
            previewRecycler.setAdapter(null);
            previewRecycler = null;
        }

        if (templateNameView != null) {
            templateNameView = null;
        }

        if (pageAdapter != null) {
            pageAdapter = null;
        }

        if (multiPageData != null) {
            multiPageData = null;
        }

        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }

        if (contentManager != null) {
            contentManager = null;
        }

        if (contentProviderHelper != null) {
            contentProviderHelper = null;
        }

        if (pendingItems != null) {
            pendingItems.clear();
            pendingItems = null;
        }

        if (contentManager != null) {
            contentManager = null;
        }

        if (contentProviderHelper != null) {
            contentProviderHelper = null;
        }

        if (jsonObjects != null) {
            jsonObjects.clear();
            jsonObjects = null;
        }
        if (pageDataList != null) {
            pageDataList.clear();
            pageDataList = null;
        }
        if (imageSequence != null) {
            imageSequence.clear();
            imageSequence = null;
        }
        if (bottomSheetDialog != null) {
            bottomSheetDialog = null;
        }
        cameFromMyDesign = false;

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnClose) {
            finish();
            return;
        } else if (id == R.id.btn_move) {
            // The sheet view is inflated and filled even when the activity is no longer alive and
            // no dialog is built; only the dialog steps are skipped.
            View view = getLayoutInflater().inflate(R.layout.pw_bottom_sheet_your_planner_move_page, null);
            // The old reference is cleared first, so a finishing activity leaves bottomSheetDialog
            // null and the dismiss hookup at the end is skipped.
            bottomSheetDialog = null;
            if (AppUtils2.isActivityAlive(this)) {
                bottomSheetDialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
                bottomSheetDialog.setContentView(view);

                bottomSheetDialog.setCanceledOnTouchOutside(false);

                View bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    bottomSheet.post(new ActionRunnable(6, this, bottomSheet));
                }
                Window window = bottomSheetDialog.getWindow();
                if (window != null) {
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                    // API 31 and up draws behind transparent status and navigation bars with no
                    // layout limits. Older versions keep a white navigation bar and set layout
                    // flags on the decor view instead.
                    if (Build.VERSION.SDK_INT > 30) {
                        window.setStatusBarColor(Color.TRANSPARENT);
                        window.setNavigationBarColor(Color.TRANSPARENT);
                        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    } else {
                        window.setStatusBarColor(Color.TRANSPARENT);
                        window.setNavigationBarColor(Color.WHITE);

                        View decorView = window.getDecorView();
                        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                    // API 29 and up also get the WindowUtils setup, on top of either branch above.
                    if (Build.VERSION.SDK_INT >= 29) {
                        WindowUtils.configureWindow(window);
                    }
                    // Fullscreen is cleared and resize mode is set again after the branches above,
                    // so the keyboard resizes the sheet whatever flags were applied.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    if (window.getDecorView() != null) {
                        View decor = window.getDecorView();
                        InsetsControllerHelper insetsController = new InsetsControllerHelper(decor);
                        final EdgeToEdgeHelper controller;
                        // The controller class follows the platform level (API 35 and up, API 30
                        // to 34, or older), and every branch receives the same window, the same
                        // decor helper and the same bar appearance calls.
                        if (Build.VERSION.SDK_INT >= 35) {
                            controller = new WindowInsetsControllerApi35(window, insetsController);
                        } else if (Build.VERSION.SDK_INT >= 30) {
                            controller = new WindowInsetsControllerApi30(window, insetsController);
                        } else {
                            controller = new WindowInsetsControllerLegacy(window, insetsController);
                        }
                        controller.setLightStatusBars(false);
                        controller.setLightNavigationBars(true);
                    }
                }

                bottomSheetDialog.show();
            }

            ContinuationUtils.prepareList(view.findViewById(R.id.listAllImgByCat));
            TextView coverNameText = view.findViewById(R.id.coverName);
            if (coverNameText != null)
                coverNameText.setText(this.getText(R.string.book_move_multi_page_line));
            RecyclerView coverRecyclerView = view.findViewById(R.id.listAllImgByCat);
            // Tablets use four columns in landscape and three in portrait, read once when the
            // sheet opens; phones use two. onConfigurationChanged dismisses the sheet, so a
            // rotated screen does not keep the old column count.
            if (AppUtils2.isTablet(PW_MultiPageMoveActivity.this)) {
                int currentOrientation = this.getResources().getConfiguration().orientation;
                if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    coverRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
                } else if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    coverRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                }
            } else {
                coverRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            }

            ArrayList<MultiPageJsonList> movableLists = new ArrayList<>();

            // Two entries built from the constructor values -24 and -12 come before the real
            // designs in the list.
            movableLists.add(new MultiPageJsonList(-24));
            movableLists.add(new MultiPageJsonList(-12));

            // Signed-in users pick from AppUtils.pendingItems, and other users pick from every
            // design the FilePicker loads; both sources pass through filterMovablePages.
            if (AppPreferences.getInstance().isUserSignedIn()) {
                movableLists.addAll(filterMovablePages(this, AppUtils.pendingItems, multiPageData));
            } else {
                movableLists.addAll(filterMovablePages(this, getContentManager().loadAllDesigns(), multiPageData));
            }

            MyDesignPlannerAdapter myDesignPlannerAdapter = new MyDesignPlannerAdapter(new BitmapPool(this, 10), this, coverRecyclerView, movableLists);
            coverRecyclerView.setAdapter(myDesignPlannerAdapter);
            myDesignPlannerAdapter.coverHelper = new OnboardingViewModel(this, 17);
            ImageView closeBtn = view.findViewById(R.id.btnClose);
            closeBtn.setOnClickListener(new CloseClickListener(this, 2));

            if (bottomSheetDialog != null)
                DialogDismissUtils.dismissDialog(bottomSheetDialog, new DelayedTask(this, 12));
            return;
        } else if (id == R.id.containerUpgradeNow) {
            if (AppUtils2.isActivityAlive(this)) {
                // The bundle marks the pro screen as opened from the page limit on this screen.
                Bundle bundle = BundleUtils.createBundle("come_from", "limit_reached", "is_from", "max_planners_page_reached");
                ProManager.getInstance().openProScreen(this, bundle);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 599 only refreshes the purchase state. 123 and 1234 reload the design, and only when the
        // editor returned RESULT_OK and the adapter still exists.
        if (requestCode == 599) {
            AppUtils2.refreshPurchaseState(this);
        } else if (requestCode == 123 || requestCode == 1234) {
            // Reload the design after returning from the editor
            if (resultCode == RESULT_OK && pageAdapter != null) {
                // loadMultiPageData prefers the stored row for reEditId, so it picks up what the
                // editor saved. A null result skips the refresh below but leaves multiPageData
                // null.
                multiPageData = loadMultiPageData();
                if (multiPageData != null) {
                    if (jsonObjects != null) {
                        if (multiPageData.getJsonListObjArrayList() != null) {
                            jsonObjects.clear();
                            jsonObjects.addAll(multiPageData.getJsonListObjArrayList());
                        }
                    }
                    if (pageDataList != null) {
                        if (multiPageData.getPageDataArrayList() != null) {
                            pageDataList.clear();
                            pageDataList.addAll(multiPageData.getPageDataArrayList());
                        }
                    }

                    pageAdapter.setData(multiPageData);
                    if (previewRecycler != null) {
                        previewRecycler.post(new MoveActivityRunnable(this, 2));
                    }
                }
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // If bottomSheet already show
        if (bottomSheetDialog != null) {
            // Dismiss bottomSheet
            bottomSheetDialog.dismiss();
        }
    }

    // endregion

    // region --- Utility Methods ---
    @Override
    public final void onUrlSelected(String url) {

    }

    @Override
    public final void onItemClick(int position, Object item) {

    }

    @Override
    public final void onItemClick(int position, String layerCode) {

    }

    @Override
    public final void onFontLoaded(Object fontName) {

    }

    @Override
    public final void onCoverClick(View view, Object coverData) {

    }

    /**
     * Loads the design being re-edited, or the one passed in the intent bundle.
     */
    public final MultiPageJsonList loadMultiPageData() {
        // A stored row wins. When reEditId is -1 or the row cannot be loaded, the serialized
        // design in the intent bundle is used, and without a bundle the result is null. For
        // example, reEditId 5 with a row returns that row, while reEditId 5 without one falls
        // through to the bundle.
        if (reEditId != -1) { // reEdit
            MultiPageJsonList multiPageJsonList = getContentManager().loadDesignById(reEditId, false);
            if (multiPageJsonList != null) {
                return multiPageJsonList;
            }
        }

        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            return (MultiPageJsonList) bundle.getSerializable("multiple_page_json_obj");
        }
        return null;
    }

    /**
     * Returns the design store, creating it if needed.
     */
    public final FilePicker getContentManager() {
        // onDestroy nulls contentManager, so a late call still gets a working store instead of
        // null.
        if (contentManager == null) {
            contentManager = new FilePicker(this);
        }
        return contentManager;
    }

    /**
     * Updates the visibility and enabled state of move/unmove buttons
     * based on whether any pages are selected.
     */
    public final void updateButtonVisibility() {
        if (selectedPages == null) return;

        // With nothing selected, the unmove button stands in for the move button, visible but
        // disabled; any selection swaps the two.
        if (selectedPages.isEmpty()) {
            if (unmoveButton != null) {
                unmoveButton.setVisibility(View.VISIBLE);
                unmoveButton.setClickable(false);
                unmoveButton.setEnabled(false);
            }
            if (moveButton != null) moveButton.setVisibility(View.GONE);
        } else {
            if (unmoveButton != null) unmoveButton.setVisibility(View.GONE);
            if (moveButton != null) moveButton.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Updates the stored design when it already exists, otherwise stores it as a new
     * design and keeps the new reEditId.
     */
    public final void assignReEditId(MultiPageJsonList multiPageData) {
        // A null design does nothing, and so does a missing contentProviderHelper, as after
        // onDestroy.
        if (multiPageData != null) {
            int reEditId = multiPageData.getReEdit_Id();
            if (contentProviderHelper != null) {
                if (reEditId != -1) {
                    // An id whose row still exists is updated in place; an id whose row is gone
                    // gets a fresh insert and a new id, just as id -1 does below.
                    if (contentProviderHelper.rowExists(BusinessCardContentProvider.CONTENT_URI, (long) reEditId)) {
                        getContentManager().updateDesign(multiPageData, reEditId, null);
                    } else {
                        // The design reaches the store only through setBackupDesign, because
                        // insertDesign gets null, so these two calls stay together and in this
                        // order. The returned string is parsed into the new row id.
                        ActionDispatcher2.getInstance().setBackupDesign(multiPageData);
                        reEditId = Integer.parseInt(getContentManager().insertDesign(null, true));
                        // Both this screen's reEditId and the design take the new id, so a later
                        // loadMultiPageData and the next save find the same row.
                        this.reEditId = reEditId;
                        multiPageData.setReEdit_Id(reEditId);
                    }
                } else {
                    ActionDispatcher2.getInstance().setBackupDesign(multiPageData);
                    reEditId = Integer.parseInt(getContentManager().insertDesign(null, true));
                    this.reEditId = reEditId;
                    multiPageData.setReEdit_Id(reEditId);
                }
            }
        }

    }



    /**
     * Shows a progress dialog with a message indicating the process is running.
     * If the dialog already exists, it simply shows it.
     */
    public final void showProgressDialog() {
        // Any failure while building or showing the dialog is printed and swallowed, and the
        // caller goes on without a spinner.
        try {
            if (AppUtils2.isActivityAlive(this)) {
                // One dialog is reused: the first call builds it, and later calls show it again
                // only when it is hidden. hideProgressDialog drops the reference, so the next call
                // builds a fresh dialog.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(this, R.style.RoundedProgressDialog);
                    progressDialog.setMessage(this.getString(R.string.please_wait));
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setIndeterminate(true);
                    // Not cancelable, so the back key cannot dismiss it; only hideProgressDialog
                    // removes it.
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                } else {
                    if (!progressDialog.isShowing()) {
                        progressDialog.setMessage(this.getString(R.string.please_wait));
                        progressDialog.show();
                    }
                }
            }

        } catch (Throwable th) {
            th.printStackTrace();
        }
    }


    /**
     * Hides and dismisses the currently displayed progress dialog if it exists.
     */
    public final void hideProgressDialog() {
        // Dismissing and nulling together keep showProgressDialog from reshowing a dismissed
        // instance.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Displays a message after moving pages.
     * If multiple pages were moved, shows "Pages moved"; otherwise, shows "Page moved".
     */
    public final void showPageMovedMessage() {
        if (templateNameView != null) {
            // More than one selected page uses the plural string, and one or zero pages use the
            // singular. When templateNameView is null, as after onDestroy, no message is shown.
            if (selectedPages != null && selectedPages.size() > 1) {
                AppUtils2.showMessageOnUiThread(PW_MultiPageMoveActivity.this, templateNameView, getString(R.string.pages_moved));
            } else {
                AppUtils2.showMessageOnUiThread(PW_MultiPageMoveActivity.this, templateNameView, getString(R.string.page_moved));
            }
        }
    }

    // endregion


    /**
     * Moves the selected pages into target, a planner chosen in the move sheet (PlannerClickListener
     * on the sheet's picker cards). Nothing happens for the design on screen itself or with no
     * page selected. Without a purchase the target may end with at most 3 pages, else the pro
     * screen opens ("limit_reached" from "page_move"). A signed-in user whose designs have server
     * copies needs the network: with both on the server the server moves the pages (the JSON
     * request with source_design_id, destination_design_id and index_of_pages, the selected
     * positions); otherwise the pages leave this design and go, in their order, to the front of
     * the target, and both designs are stored. Either way the sheet closes and the screen ends
     * as the move callbacks end it (PlannerActionHandler kind 16).
     */
    public final void moveSelectedPages(MultiPageJsonList target) {
        // Any missing input or an empty selection ends the move with no change and no message.
        if (multiPageData == null || target == null || selectedPages == null || selectedPages.isEmpty()) {
            return;
        }
        // Ids are compared with equals, so boxed Integers with the same value match; a null source
        // id skips this check.
        if (multiPageData.getReEdit_Id() != null && multiPageData.getReEdit_Id().equals(target.getReEdit_Id())) {
            return;
        }
        // The sheet's designs come from FilePicker.loadAllDesigns, which gives each one a one-entry
        // template list parsed from its row beside its stored pages; the move takes the target as
        // it is stored, so that list is neither counted nor given the moved pages.
        if (target.getReEdit_Id() != null && target.getReEdit_Id() != -1) {
            // A failed lookup keeps the sheet's own object as the target.
            MultiPageJsonList stored = getContentManager().loadDesignById(target.getReEdit_Id(), false);
            if (stored != null) {
                target = stored;
            }
        }
        // Example: without a purchase, a target with one template and one page plus two selected
        // pages counts 4, which is above 3, so the pro screen opens and nothing moves. With one
        // selected page the count is 3 and the move goes on.
        int targetTemplates = target.getJsonListObjArrayList() != null ? target.getJsonListObjArrayList().size() : 0;
        int targetPages = target.getPageDataArrayList() != null ? target.getPageDataArrayList().size() : 0;
        if (!AppPreferences.getInstance().isBillingSupported() && targetTemplates + targetPages + selectedPages.size() > 3) {
            if (AppUtils2.isActivityAlive(this)) {
                Bundle bundle = BundleUtils.createBundle("come_from", "limit_reached", "is_from", "page_move");
                ProManager.getInstance().openProScreen(this, bundle);
            }
            return;
        }
        String sourceId = multiPageData.getDesignId();
        String targetId = target.getDesignId();
        // A null or empty design id counts as having no server copy.
        boolean sourceOnServer = sourceId != null && !sourceId.isEmpty();
        boolean targetOnServer = targetId != null && !targetId.isEmpty();
        boolean signedIn = AppPreferences.getInstance().isUserSignedIn();
        // Users who are not signed in skip this network check and always take the local path
        // below.
        if (signedIn && !unnamed.NetworkUtils.isConnected() && (sourceOnServer || targetOnServer)) {
            AppUtils.showConnectionError(this);
            return;
        }
        // Sorting the selection by key gives ascending positions for the request and sets the
        // order of the moved pages. For example, keys {4, 1} give index_of_pages "1,4" and pages
        // in the order of position 1, then position 4. The keys must be mutually comparable for
        // the TreeMap.
        java.util.TreeMap sorted = new java.util.TreeMap(selectedPages);
        unnamed.PlannerActionHandler moveCallbacks = new unnamed.PlannerActionHandler(new OnboardingViewModel(this, 16), 16);
        if (signedIn && sourceOnServer && targetOnServer) {
            // The request returns at once and the answer reaches moveCallbacks through
            // MoveRequestCallback; this method does not dismiss the sheet or the progress dialog
            // on this path.
            showProgressDialog();
            JSONObject requestJson = new JSONObject();
            try {
                requestJson.put("source_design_id", sourceId);
                requestJson.put("destination_design_id", targetId);
                StringBuilder positions = new StringBuilder();
                for (Object key : sorted.keySet()) {
                    if (positions.length() > 0) {
                        positions.append(",");
                    }
                    positions.append(key);
                }
                requestJson.put("index_of_pages", positions.toString());
            } catch (Throwable e) {
                e.printStackTrace();
            }
            unnamed.DesignRequests.postJsonRequest(this, requestJson, new MoveRequestCallback(moveCallbacks));
            return;
        }
        ArrayList<PageTemplate> sourceTemplates = multiPageData.getJsonListObjArrayList();
        ArrayList<PageTemplate> sourcePages = multiPageData.getPageDataArrayList();
        // The source decides which target list is used: pages taken from a design that has
        // templates go into the target's template list, and otherwise into its page list.
        boolean fromTemplates = sourceTemplates != null && !sourceTemplates.isEmpty();
        ArrayList<PageTemplate> moved = new ArrayList<>();
        // Values that are not PageTemplate are skipped. Each page is removed from both source
        // lists by equals, which drops the first match in each.
        for (Object page : sorted.values()) {
            if (page instanceof PageTemplate) {
                moved.add((PageTemplate) page);
                if (sourceTemplates != null) {
                    sourceTemplates.remove(page);
                }
                if (sourcePages != null) {
                    sourcePages.remove(page);
                }
            }
        }
        multiPageData.setJsonListObjArrayList(sourceTemplates);
        multiPageData.setPageDataArrayList(sourcePages);
        multiPageData.setSyncFailed(2);
        // The source is stored first. For the design on screen, storeDesign goes through
        // assignReEditId and may give this screen a new reEditId.
        storeDesign(multiPageData);
        ArrayList<PageTemplate> targetList = fromTemplates ? target.getJsonListObjArrayList() : target.getPageDataArrayList();
        if (targetList == null) {
            targetList = new ArrayList<>();
        }
        // Moved pages go to the front in selection order, so target pages [t1, t2] and moved pages
        // [pA, pB] become [pA, pB, t1, t2]. A target without that list gets a new one.
        targetList.addAll(0, moved);
        if (fromTemplates) {
            target.setJsonListObjArrayList(targetList);
        } else {
            target.setPageDataArrayList(targetList);
        }
        target.setSyncFailed(2);
        storeDesign(target);
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        }
        moveCallbacks.onFinishAction();
    }

    /**
     * Stores a design the move changed: its stored row is updated, or, with no row (or no id),
     * it is inserted as assignReEditId inserts one and takes the new id. This screen's own id
     * changes only when the design is the one on screen.
     */
    public final void storeDesign(MultiPageJsonList design) {
        // Identity, not equals, picks the on-screen path, so a separately loaded copy of the same
        // design is stored the way a target is.
        if (design == multiPageData) {
            assignReEditId(design);
            return;
        }
        Integer id = design.getReEdit_Id();
        // Without contentProviderHelper, as after onDestroy, no row check runs and the design is
        // inserted as new. For example, id 7 with an existing row is updated, while id -1 or null
        // is inserted and takes the returned id.
        if (id != null && id != -1 && contentProviderHelper != null
                && contentProviderHelper.rowExists(BusinessCardContentProvider.CONTENT_URI, (long) id)) {
            getContentManager().updateDesign(design, id, null);
            return;
        }
        // As in assignReEditId, the design reaches the store only through setBackupDesign before
        // the insert with null.
        ActionDispatcher2.getInstance().setBackupDesign(design);
        design.setReEdit_Id(Integer.parseInt(getContentManager().insertDesign(null, true)));
    }

    /** The server move's answer goes to the move callbacks: done or failed. */
    public static final class MoveRequestCallback implements unnamed.LoadCallback {
        /**
         * The class is a static nested class, so it holds no reference to the activity itself,
         * only to the handler it is given.
         */
        public final unnamed.PlannerActionHandler callbacks;

        public MoveRequestCallback(unnamed.PlannerActionHandler callbacks) {
            this.callbacks = callbacks;
        }

        @Override
        public void onSuccess() {
            callbacks.onFinishAction();
        }

        @Override
        public void onError() {
            callbacks.onPrimaryActionFailed();
        }
    }
}
