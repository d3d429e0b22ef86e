/*
 * Shows an empty page placeholder with an add-blank button and a browse-templates button, and
 * inserts the chosen page into an editor. Template choices arrive through the listener methods.
 * Free or unlocked templates open a PagesFromBookDialog through openTemplate, while locked
 * templates and full planners go to ProManager pro screens. addPageFromTemplate closes every
 * dialog this fragment opened, then picks an insert index from the creator editor's pager or from
 * selectedPageIndex. layoutPageSize and updateBrowseMargin fit the placeholder to the page's
 * aspect ratio inside the scroll view once that view has been laid out.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.planner.journal.R;
import com.ui.view.PW_CustomHorizontalScrollView;
import com.ui.view.PW_LineView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds three editor references: creatorEditor supplies the pager position and touch bounds,
 * hostEditor supplies the page limit and the back-button visibility, and editorFragment performs
 * the actual insertion.
 */
public class EditorFragment extends Fragment implements View.OnClickListener, PageAddListener, PlannerEditListener, ErrorListener3 {
    public static final int REQUEST_CODE = 0;
    public View dottedLayout;
    public PageTemplate pageData;
    /**
     * animatePage and selectedPageIndex are set by setPageScroll and read when a page is inserted;
     * -1 means no index was given, and addPageFromTemplate handles that as a fallback case.
     */
    public boolean animatePage = true;
    public int selectedPageIndex = -1;
    public LinearLayout addPageButton, browseTemplatesButton;
    public PlannerEditorFragment hostEditor;
    public FragmentActivity activity = null;
    public PlannerEditorFragment editorFragment;
    public PW_CustomHorizontalScrollView scrollView;
    public float pageWidth, pageHeight;
    /**
     * Page count given at construction; it decides the three-page limit only when no editor
     * fragment can answer isPageLimitReached.
     */
    public int pageCount;
    public ParentSearchFragment templateDialog;
    public LayoutStyleFactory sampleDialog;
    public FavoriteBottomSheet descriptionDialog;
    public PagesFromBookDialog addPageDialog;
    /**
     * Time of the last accepted click, from SystemClock.elapsedRealtime, used by the 600 ms
     * debounce in onClick.
     */
    public long lastClickTime = 0;
    public RelativeLayout mainLayout;
    public PW_LineView lineView;
    public PlannerEditorFragment creatorEditor;
    public PagesDialog pagesDialog;

    /**
     * editorFragment is not set here, and while it stays null no page is inserted; the add-blank
     * button does nothing without creatorEditor.
     */
    public EditorFragment(PlannerEditorFragment creatorEditor, int pageCount, PlannerEditorFragment plannerEditorFragment) {
        this.creatorEditor = creatorEditor;
        this.pageCount = pageCount;
        this.hostEditor = plannerEditorFragment;
    }

    /**
     * Public no-argument constructor the fragment framework uses when it re-creates the fragment;
     * all editor references then stay null, so the null-guarded actions do nothing.
     */
    public EditorFragment() {
    }

    /**
     * Plain page choices go straight to insertion, without the pro check that cover and pro
     * choices get.
     */
    @Override
    public void onPageTemplateSelected(PageTemplate selectedTemplate) {
        addPageFromTemplate(selectedTemplate);
    }

    @Override
    public void onPageTemplateChosen(PageTemplate selectedTemplate) {
        addPageFromTemplate(selectedTemplate);
    }

    /**
     * A blank page built in the add-page sheet's page-style sheet (LayoutStyleFactory, whose Use
     * hands it here as its plannerEditListener) is inserted as a chosen page is.
     */
    @Override
    public void onPageCreated(PageTemplate pageTemplate) {
        addPageFromTemplate(pageTemplate);
    }

    /**
     * Only the first page of a multi-page design is inserted; a null design or an empty page list
     * is ignored.
     */
    @Override
    public void onMultiPageChosen(MultiPageJsonList selectedTemplate) {
        if (selectedTemplate != null && selectedTemplate.getJsonListObjArrayList() != null && !selectedTemplate.getJsonListObjArrayList().isEmpty()) {
            PageTemplate pageTemplate = selectedTemplate.getJsonListObjArrayList().get(0);
            addPageFromTemplate(pageTemplate);
        }
    }

    /**
     * Cover and pro choices share handleCoverTemplate, which chooses between the pro screen and
     * openTemplate.
     */
    @Override
    public void onCoverTemplateChosen(PageTemplate selectedTemplate) {
        handleCoverTemplate(selectedTemplate);
    }

    @Override
    public void onProTemplateChosen(PageTemplate selectedTemplate) {
        handleCoverTemplate(selectedTemplate);

    }

    public void handleCoverTemplate(PageTemplate selectedTemplate) {
        if (selectedTemplate != null) {
            try {
                // The pro screen opens only when the template is not free, billing is unsupported
                // and a cover image string exists but is empty; every other case opens the
                // template. Any exception is caught and logged, and then nothing opens.
                if ((selectedTemplate.getIsFree() == 0) && (!AppPreferences.getInstance().isBillingSupported()) && (selectedTemplate.getCoverImg() != null && selectedTemplate.getCoverImg().isEmpty())) {
                    if (AppUtils2.isContextAlive(activity)) {
                        // Extras for the pro screen: is_pro is 1 when isFree is 0, and the
                        // template id and name are sent only when a json id exists.
                        Bundle bundle = new Bundle();
                        bundle.putString("template_type", "Pages");
                        bundle.putString("is_from", "page_add");
                        if (selectedTemplate.getCatalogName() != null && !selectedTemplate.getCatalogName().isEmpty()) {
                            bundle.putString("category_name", selectedTemplate.getCatalogName());
                        }
                        if (selectedTemplate.getJsonId() != null) {
                            bundle.putString("template_id", "" + selectedTemplate.getJsonId());
                            bundle.putString("template_name", "" + selectedTemplate.getTemplateName());
                        }
                        if (selectedTemplate.getIsFree() != null) {
                            bundle.putString("is_pro", "" + (selectedTemplate.getIsFree() == 0 ? 1 : 0));
                        }
                        bundle.putString("come_from", "pro_page");
                        ProManager.getInstance().openProScreen(activity, bundle);
                    }
                } else {
                    openTemplate(selectedTemplate);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Opens the template when it is free or billing is supported; otherwise shows the pro screen,
     * using "category" as the category name when the catalog name is missing or empty.
     */
    public void handlePageTemplate(PageTemplate selectedTemplate) {
        if (selectedTemplate != null) {
            try {
                if (selectedTemplate.getIsFree() != 0 || AppPreferences.getInstance().isBillingSupported()) {
                    openTemplate(selectedTemplate);
                } else if (AppUtils2.isContextAlive(activity)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("template_type", "Pages");
                    bundle.putString("is_from", "page_add");
                    if (selectedTemplate.getCatalogName() != null && !selectedTemplate.getCatalogName().isEmpty()) {
                        bundle.putString("category_name", selectedTemplate.getCatalogName());
                    } else {
                        bundle.putString("category_name", "category");
                    }
                    if (selectedTemplate.getJsonId() != null) {
                        bundle.putString("template_id", "" + selectedTemplate.getJsonId());
                    }
                    if (selectedTemplate.getJsonId() != null) {
                        bundle.putString("template_name", "" + selectedTemplate.getTemplateName());
                    }
                    if (selectedTemplate.getIsFree() != null) {
                        bundle.putString("is_pro", "" + (selectedTemplate.getIsFree() == 0 ? 1 : 0));
                    }
                    bundle.putString("come_from", "pro_page");
                    ProManager.getInstance().openProScreen(activity, bundle);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Records the index and the animation choice for later insertions, then defers
     * ViewResizeRunnable through View.post so it runs later on the UI thread; without a view
     * nothing is posted, but the values are still kept.
     */
    public void setPageScroll(int x, boolean animate, float previousLayoutHeight) {
        animatePage = animate;
        selectedPageIndex = x;
        if (dottedLayout != null) {
            dottedLayout.post(new ViewResizeRunnable(this, previousLayoutHeight, x));
        }
    }

    public void addPageFromTemplate(PageTemplate selectedTemplate) {
        // Every dialog that could have produced the choice is closed first, with state loss
        // allowed so this still works after the host saved its state; the add-page dialog is
        // dismissed only while it is added.
        if (templateDialog != null) {
            templateDialog.dismissAllowingStateLoss();
        }
        if (descriptionDialog != null) {
            descriptionDialog.dismissAllowingStateLoss();
        }
        if (sampleDialog != null) {
            sampleDialog.dismissAllowingStateLoss();
        }
        if (pagesDialog != null) {
            pagesDialog.dismissAllowingStateLoss();
        }
        if (addPageDialog != null && addPageDialog.isAdded()) {
            addPageDialog.dismissAllowingStateLoss();
        }
        if (selectedTemplate != null) {
            // The template's main UUID and page id are cleared before it is handed to
            // addPageWithCallback.
            selectedTemplate.setMainUUID(null);
            selectedTemplate.setPageId(null);
            if (editorFragment != null) {
                int i = 0;
                // The position comes from the creator editor's pager when there is a creator (0 if
                // that pager is null); otherwise it comes from selectedPageIndex, which may be -1.
                if (creatorEditor != null) {
                    i = creatorEditor.pager != null ? creatorEditor.pager.getCurrentItem() : i;
                } else {
                    i = selectedPageIndex;
                }

                boolean animate = animatePage;
                if (editorFragment.pager != null) {
                    if (!editorFragment.hasReachedFreePageLimit()) {

                        // Insert relative to the page before the current one, falling back to the editor's index
                        if (0 != i) {
                            // Examples: pager item 3 inserts at 2; item 0 stays 0; index -1 with
                            // currentPageIndex 5 gives 4, and with currentPageIndex 0 gives 0.
                            if (i > 0) {
                                i -= 1;
                            } else if (editorFragment.currentPageIndex > 0) {
                                i = editorFragment.currentPageIndex - 1;
                            } else {
                                i = 0;
                            }
                        }
                        editorFragment.addPageWithCallback(i, selectedTemplate, animate, -1, null);

                    } else {
                        // At the page limit nothing is inserted; the pro screen opens with
                        // limit_reached, but only while the host activity is alive.
                        if (AppUtils2.isContextAlive(editorFragment.hostActivity)) {
                            Bundle bundle = BundleUtils.bundleOf("come_from", "limit_reached", "is_from", "editor_add_new_page");
                            ProManager.getInstance().openProScreen((FragmentActivity) editorFragment.hostActivity, bundle);
                        }
                    }
                }
            }

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cached because the alive checks, the tablet check and the dialogs all take this
        // activity.
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parcelable page is cloned so this fragment works on its own PageTemplate instance
        // rather than the one stored in the arguments; a clone failure is rethrown unchecked and
        // fails creation.
        Bundle bundle = getArguments();
        if (bundle != null) {
            pageData = bundle.getParcelable("json_obj");
            if (pageData != null) {
                try {
                    pageData = pageData.clone();
                } catch (CloneNotSupportedException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View fragmentView;
        // Tablets and phones use different layouts; both must contain the ids looked up below,
        // because the rest of the class only null-checks these fields.
        if (AppUtils2.isTablet(activity)) {
            fragmentView = inflater.inflate(R.layout.pw_fragment_add_new_page_tablet, container, false);
        } else {
            fragmentView = inflater.inflate(R.layout.pw_fragment_add_new_page, container, false);
        }

        dottedLayout = fragmentView.findViewById(R.id.viewDottedLayout);
        addPageButton = fragmentView.findViewById(R.id.llAddPage);
        browseTemplatesButton = fragmentView.findViewById(R.id.llBrowseTemplates);
        mainLayout = fragmentView.findViewById(R.id.rlMain);
        scrollView = fragmentView.findViewById(R.id.addNewPageSV);
        lineView = fragmentView.findViewById(R.id.lineView);
        return fragmentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the page data means a blank page added after destroy can no longer copy its
        // size or background.
        if (pageData != null) {
            pageData = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners are cleared and the fields nulled, so callbacks arriving after the view is
        // gone find null and skip their work; layoutPageSize, for example, does nothing.
        if (dottedLayout != null) {
            dottedLayout.setOnClickListener(null);
            dottedLayout = null;
        }
        if (addPageButton != null) {
            addPageButton.setOnClickListener(null);
            addPageButton.removeAllViews();
            addPageButton = null;
        }
        if (browseTemplatesButton != null) {
            browseTemplatesButton.setOnClickListener(null);
            browseTemplatesButton.removeAllViews();
            browseTemplatesButton = null;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // While this fragment is showing, the host editor's back-to-page button is hidden.
        if (hostEditor != null && hostEditor.backToPageButton != null) {
            hostEditor.backToPageButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the host hides extra actions, the view is made INVISIBLE, so it still takes its
        // space in the layout.
        if (hostEditor != null && hostEditor.hideExtraActions) {
            view.setVisibility(View.INVISIBLE);
        }
        // On tablets the main layout gets weight 1 in both orientations; onConfigurationChanged
        // applies the same rule again after rotation.
        if (AppUtils2.isTablet(activity)) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (mainLayout != null) {
                    ViewGroup.LayoutParams params = mainLayout.getLayoutParams();
                    if (params instanceof LinearLayout.LayoutParams) {
                        ((LinearLayout.LayoutParams) params).weight = (float) 1;
                        mainLayout.setLayoutParams(params);
                    }
                }
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (mainLayout != null) {
                    ViewGroup.LayoutParams params = mainLayout.getLayoutParams();
                    if (params instanceof LinearLayout.LayoutParams) {
                        ((LinearLayout.LayoutParams) params).weight = (float) 1;
                        mainLayout.setLayoutParams(params);
                    }
                }
            }
        }
        if (addPageButton != null) {
            addPageButton.setOnClickListener(this);
        }
        if (browseTemplatesButton != null) {
            browseTemplatesButton.setOnClickListener(this);
        }
        if (dottedLayout != null) {
            // DelayedRunnable4 is posted so it runs after this call on the UI thread, and it is
            // posted again after a blank page is added.
            dottedLayout.post(new DelayedRunnable4(this, 1));
        }

        if (lineView != null) {
            // Touches on the line view go through EditorTouchListener, which uses this gesture
            // detector.
            GestureDetector gestureDetector = new GestureDetector(lineView.getContext(), new GestureHandler(this, 1));
            lineView.setOnTouchListener(new EditorTouchListener(0, this, gestureDetector));
        }
    }

    @Override
    public void onClick(View v) {
        // Ignore clicks that follow the previous one too closely
        if (SystemClock.elapsedRealtime() - lastClickTime < 600) {
            return;
        }
        // elapsedRealtime is monotonic, so a wall-clock change cannot block or release clicks; a
        // second tap 400 ms after the first is dropped, while one at 700 ms goes through.
        lastClickTime = SystemClock.elapsedRealtime();
        int id = v.getId();
        if (id == R.id.llAddPage) {
            Bundle bundle = new Bundle();
            if (creatorEditor != null) {
                bundle.putString("is_from", "editor");
            }
            // The event is logged even when there is no creator editor, in which case nothing else
            // happens.
            Analytics2.getDefaultInstance().logEventAndTrack(bundle, "create_blank_page_design");
            if (creatorEditor != null) {
                // Floating view bounds are set from the creator's last touch positions before the
                // new page is built.
                creatorEditor.setFloatingViewBounds(creatorEditor.touchStartY2, creatorEditor.lastTouchY, (int) creatorEditor.lastTouchX, creatorEditor.touchStartY);
                PageTemplate pageTemp = new PageTemplate();
                // Without pageData, the blank page keeps whatever size, background and planner
                // json a new PageTemplate has.
                if (pageData != null) {
                    pageTemp.setWidth(pageData.getWidth());
                    pageTemp.setHeight(pageData.getHeight());
                    try {
                        // A failing clone, or a null background, is caught and logged; the
                        // background is then left unset while the rest of the page is still built.
                        pageTemp.setBackgroundJson((pageData.getBackgroundJson().clone()));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    if (AppUtils2.isActivityAlive(getActivity())) {
                        Typeface regular = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto Mono Regular.ttf");
                        // The bleed flag is true only when the background exists and its spread
                        // flag is non-null and true; a null spread flag gives a page without a
                        // bleed area.
                        boolean bleedArea = pageData.getBackgroundJson() != null && pageData.getBackgroundJson().isBackgroundIsSpread() != null && pageData.getBackgroundJson().isBackgroundIsSpread();
                        pageTemp.setPlannerJson(LayoutStyleFactory.createPlannerJson(pageData.getWidth(), pageData.getHeight(), bleedArea));
                    }
                }
                // The blank page is marked offline, free, sized in pixels, changed and
                // user-created, with empty frame, text and sticker data.
                pageTemp.setIsEditSaved(false);
                pageTemp.setPreviewOriginall(false);
                pageTemp.setIsOffline(1);
                pageTemp.setIsFree(1);
                pageTemp.setSizeInPx(true);
                pageTemp.setChanged(true);
                pageTemp.setIsCYO(true);
                pageTemp.setFrameJson(new FrameJson());
                pageTemp.setTextJson(new ArrayList<>());
                pageTemp.setSvgStickerJson(new ArrayList<>());
                pageTemp.setStickerJson(new ArrayList<>());
                if (editorFragment != null) {
                    // The first argument is true only when the creator's pager is on item 0 or the
                    // creator has no pager.
                    if ((creatorEditor.pager != null ? creatorEditor.pager.getCurrentItem() : 0) == 0) {
                        editorFragment.addNewPage(true, pageTemp, animatePage);
                    } else {
                        editorFragment.addNewPage(false, pageTemp, animatePage);
                    }

                }
                if (dottedLayout != null) {
                    dottedLayout.post(new DelayedRunnable4(this, 1));
                }
            }
        } else if (id == R.id.llBrowseTemplates) {
            boolean isReachedLimit = false;
            // The limit comes from hostEditor, then from a parent PlannerEditorFragment, and only
            // as a last resort from pageCount: with billing unsupported, 3 or more pages count as
            // full, so pageCount 3 blocks while 2 passes.
            if (this.hostEditor != null) {
                isReachedLimit = hostEditor.hasReachedFreePageLimit();
            } else if (getParentFragment() instanceof PlannerEditorFragment) {
                isReachedLimit = ((PlannerEditorFragment) getParentFragment()).hasReachedFreePageLimit();
            } else {
                if (!AppPreferences.getInstance().isBillingSupported()) {
                    if (pageCount >= 3) {
                        isReachedLimit = true;
                    }
                }
            }
            if (isReachedLimit) {
                Bundle bundle = BundleUtils.bundleOf("come_from", "limit_reached", "is_from", "new_planner");
                ProManager.getInstance().showLimitDialog(activity, bundle);
                return;
            }
            // Showing a dialog after the state is saved throws, so the dialog opens only while
            // this fragment is added with unsaved state, and only when no earlier one is still
            // added.
            if (isAdded() && !isStateSaved()) {
                if (pagesDialog == null || !pagesDialog.isAdded()) {
                    ActionRouter router = new ActionRouter(this, 2);
                    PagesDialog dialog = new PagesDialog(0);
                    dialog.actionListener = router;
                    // Kept in pagesDialog so addPageFromTemplate can dismiss it once a page is
                    // chosen.
                    pagesDialog = dialog;
                    dialog.show(getChildFragmentManager(), "ys4");
                }
            }
        }
    }

    public void openTemplate(PageTemplate selectedShopItem) {
        if (selectedShopItem != null) {
            // The comma-separated sequence becomes a mutable list, so "2,1,3" gives ["2", "1",
            // "3"]; a null or empty sequence gives an empty list.
            String sequence = selectedShopItem.getPagesSequence();
            ArrayList<String> sequenceList;
            if (sequence != null && !sequence.isEmpty()) {
                sequenceList = new ArrayList<>(Arrays.asList(sequence.split(",")));
            } else {
                sequenceList = new ArrayList<>();
            }
            String obj = selectedShopItem.getMultipleImages();
            // Offline items are serialized with the compact JSON instance and sent with json id 0;
            // other items use the regular instance and their own json id.
            if (selectedShopItem.getIsOffline() == 1) {
                String jsonTemplateFromAssets = JsonUtils.getCompactInstance().toJson(selectedShopItem, PageTemplate.class);
                openTemplateEditor(1, 0, jsonTemplateFromAssets, selectedShopItem.getSampleImg(), selectedShopItem.getWidth(), selectedShopItem.getHeight(), obj, sequenceList, selectedShopItem.getIsFree(), selectedShopItem.getTemplateName(), selectedShopItem.getTemplateDescription(), selectedShopItem.getIsPortrait(), selectedShopItem.getCoverImg());
            } else {
                String jsonTemplateFromAssets = JsonUtils.getInstance().toJson(selectedShopItem, PageTemplate.class);
                openTemplateEditor(0, selectedShopItem.getJsonId(), jsonTemplateFromAssets, selectedShopItem.getSampleImg(), selectedShopItem.getWidth(), selectedShopItem.getHeight(), obj, sequenceList, selectedShopItem.getIsFree(), selectedShopItem.getTemplateName(), selectedShopItem.getTemplateDescription(), selectedShopItem.getIsPortrait(), selectedShopItem.getCoverImg());
            }
        }
    }

    public void openTemplateEditor(int isOffline, int jsonId, String jsonTemplateFromAssets, String sampleImg, float width, float height, String multipleImagesObj, ArrayList<String> multipleImgSequence, int isFreeTemplate, String templateName, String templateDescription, int isPortrait, String coverImg) {
        try {
            if (AppUtils2.isContextAlive(activity)) {
                // Journal type is 2 when a cover image is present and non-empty, otherwise 1; it
                // also decides how the dialog is shown.
                int journalType = 1;
                if (coverImg != null && !coverImg.isEmpty()) {
                    journalType = 2;
                }
                // The intent is never started here; it only carries these extras to the dialog
                // through setIntentData.
                Intent intent = new Intent();
                intent.putExtra("orientation", ApiConstants.MIN_COUNT);
                intent.putExtra("json_obj", jsonTemplateFromAssets);
                intent.putExtra("is_offline", isOffline);
                intent.putExtra("is_custom_ratio", 0);
                intent.putExtra("is_my_design", 0);
                intent.putExtra("json_id", jsonId);
                intent.putExtra("sample_img", sampleImg);
                intent.putExtra("sample_width", width);
                intent.putExtra("sample_height", height);
                intent.putExtra("multiple_images_obj", multipleImagesObj);
                intent.putExtra("multiple_img_sequence", multipleImgSequence);
                intent.putExtra("is_free_template", isFreeTemplate);
                intent.putExtra("template_description", templateDescription);
                intent.putExtra("template_name", templateName);
                intent.putExtra("is_portrait", isPortrait);
                intent.putExtra("journal_type", journalType);
                intent.putExtra("cover_img", coverImg);
                // Kept in addPageDialog so a later insertion can dismiss it; the template and
                // description dialogs are handed to it as well.
                addPageDialog = PagesFromBookDialog.newInstance(activity);
                addPageDialog.progressFragment = templateDialog;
                if (descriptionDialog != null) {
                    addPageDialog.dialogFragment = descriptionDialog;
                }
                addPageDialog.setCancelable(true);
                addPageDialog.setIntentData(intent);
                // The callback is this fragment, so the dialog reports back through the listener
                // methods this class implements.
                addPageDialog.callback = this;
                // Cover journals show the dialog directly; other types initialise it and call
                // showLoadingAndFetch with the json id instead.
                if (journalType == 2) {
                    addPageDialog.show(getChildFragmentManager(), "gs3");
                } else {
                    addPageDialog.initData(false);
                    addPageDialog.showLoadingAndFetch(jsonId);

                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (AppUtils2.isTablet(activity)) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (mainLayout != null) {
                    ViewGroup.LayoutParams params = mainLayout.getLayoutParams();
                    if (params instanceof LinearLayout.LayoutParams) {
                        ((LinearLayout.LayoutParams) params).weight = (float) 1;
                        mainLayout.setLayoutParams(params);
                    }
                }
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (mainLayout != null) {
                    ViewGroup.LayoutParams params = mainLayout.getLayoutParams();
                    if (params instanceof LinearLayout.LayoutParams) {
                        ((LinearLayout.LayoutParams) params).weight = (float) 1;
                        mainLayout.setLayoutParams(params);
                    }
                }
            }
        }

    }

    /**
     * Fits the page inside the scroll view while keeping its aspect ratio: a page that is
     * relatively narrower than the view is bound by height, any other page by width. The scroll
     * view must already be laid out, because its sizes are 0 before that.
     */
    public void layoutPageSize(final float pageWidthDpi, final float pageHeightDpi) {
        if (dottedLayout != null) {
            float pageRatio = pageWidthDpi / pageHeightDpi;
            float viewRatio = (float) scrollView.getWidth() / (float) scrollView.getHeight();
            // With a 1000x1000 view, a 600x800 page (ratio 0.75 < 1) becomes 750x1000, and a
            // 1200x600 page (ratio 2) becomes 1000x500.
            if (pageRatio < viewRatio) {
                pageWidth = scrollView.getHeight() / pageHeightDpi * pageWidthDpi;
                pageHeight = scrollView.getHeight();
            } else {
                pageWidth = scrollView.getWidth();
                pageHeight = scrollView.getWidth() / pageWidthDpi * pageHeightDpi;
            }

            // Sizes are truncated to whole pixels, and the browse margin is computed from the same
            // truncated height.
            dottedLayout.getLayoutParams().width = (int) pageWidth;
            dottedLayout.getLayoutParams().height = (int) pageHeight;
            dottedLayout.requestLayout();
            updateBrowseMargin((int) pageHeight);
        }
    }

    /**
     * Centres the space below the page: the bottom margin is half of the scroll height minus the
     * page height, plus dim_20. For example, scroll height 1000 and page height 750 give 125 plus
     * dim_20, using integer division. Nothing changes while either height is 0 or less, and the
     * button's params must be RelativeLayout.LayoutParams.
     */
    public void updateBrowseMargin(int pageHeightDp) {
        if (browseTemplatesButton != null && scrollView != null) {
            int scrollViewHeight = scrollView.getHeight();
            if (scrollViewHeight > 0 && pageHeightDp > 0) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) browseTemplatesButton.getLayoutParams();
                int distanceFromEdge = (int) (getResources().getDimension(R.dimen.dim_20));
                params.bottomMargin = ((scrollViewHeight - pageHeightDp) / 2) + distanceFromEdge;
                browseTemplatesButton.setLayoutParams(params);
            }
        }

    }


    /**
     * Set when a page's entrance animation ends: the next sync is skipped and autosave is off
     * until the editor turns them back. Static, so they hold for every editor fragment.
     */
    public static boolean sSkipSync;
    public static boolean autoSaveEnabled;

    /** The pager position the editor gives this start or end page (0, or after the last page). */
    public int pagePosition;

    /**
     * The editor's zoom sync (ZoomSyncRunnable, modes 0 and 1, the pager's first and last pages):
     * this edge page takes the current page's zoom factor, 1 at minimum zoom, as setPageScroll
     * resizes it.
     */
    public void applyZoom(int index, boolean atMinZoom, float factor) {
        setPageScroll(index, atMinZoom, factor);
    }

    /**
     * The editor's zoom sync (ZoomSyncRunnable, modes 0 and 1) hands this edge page the current
     * page's card size at its fitted zoom (PageFragment.downX and startX) before applyZoom scales
     * it: the placeholder is fitted to that size as layoutPageSize does when the edge page is shown.
     */
    public void attachControls(float pageWidthDpi, float pageHeightDpi) {
        layoutPageSize(pageWidthDpi, pageHeightDpi);
    }


    /**
     * The bottom sheet the sample-page dialog's close dismisses (NotificationHandler kind 8,
     * onChanged(true)); null while no sheet is held, and then the close dismisses nothing.
     */
    public BaseBottomSheet bottomSheet;

    /**
     * Whether the editor's pager shows this page now: the start or end page of the planner
     * (the pages PlannerEditorFragment builds from this class at positions 0 and n + 1), which
     * is not a page of stickers.
     */
    public final boolean isOnSpecialPage() {
        PlannerEditorFragment editor = this.editorFragment;
        return editor != null && editor.pager != null && editor.pager.getCurrentItem() == this.pagePosition;
    }
}
