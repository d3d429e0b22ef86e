/*
 * Shows the add-page panel for a planner editor and turns the user's choice into a page inserted
 * into targetEditor. A tap on the blank-page button builds an empty PageDesign shaped like the
 * page passed in the arguments. A tap on browse opens BrowseTemplatesSheet, after a page-limit
 * check. Template pages pass through handleCoverTemplate or handleNewPageSelection, then
 * addTemplatePages and showTemplateSheet, and end in insertPageFromTemplate. Paid pages and
 * reached limits open upsell sheets instead. updateLayoutAsync, resizePreview and
 * updateBottomMargin fit a dotted preview to the scroll view and record the pager position and
 * insert flag that later insertions read.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.planner.journal.R;
import com.ui.view.PW_CustomHorizontalScrollView;
import com.ui.view.PW_LineView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Acts as listener for the sheets it opens: onEditorPageAdded, onResult2 and onFailure all end in
 * insertPageFromTemplate, while onStart and onStop both go to handleCoverTemplate.
 */
public class AddNewPageFragment extends Fragment implements View.OnClickListener, EventCallback, ProTemplateListener, DataCallbacks {

    public RelativeLayout mainLayout;
    public LinearLayout addPageLayout,browseLayout;
    public PlannerEditorFragment editorFragment;
    public PW_CustomHorizontalScrollView scrollView;
    /**
     * Size in pixels of the dotted preview, written by resizePreview from the scroll view's size.
     */
    public float pageWidth;
    public float pageHeight;
    /**
     * Number of pages already in the planner; the browse limit reads it only when no editor is
     * reachable and billing is off.
     */
    public int pageCount;
    public static final int DEFAULT_MODE = 0;
    public BlankPageSheet blankSheet;
    public BrowseTemplatesSheet browseSheet;
    public FragmentActivity activity = null;
    public BlankPageBottomSheet plannerSheet;
    /**
     * Holds a clone of the page passed under "json_obj"; its width, height, background and spread
     * flag shape each new blank page.
     */
    public PageDesign pageData;
    /**
     * Passed to targetEditor as the insert flag; updateLayoutAsync overwrites it.
     */
    public boolean allowInsert = true;
    /**
     * Pager position stored by updateLayoutAsync; -1 means none stored, and insertPageFromTemplate
     * reads it only when editorFragment is null.
     */
    public int currentPage = -1;
    public SheetCallback pageListener;
    /**
     * Time of the last accepted tap on the elapsedRealtime clock, so changes to the wall clock
     * can't break the debounce.
     */
    public long lastClickTime = 0;
    public PW_LineView lineView;
    public View dottedLayout;
    /**
     * hostEditor decides page limits and has its add button hidden while this fragment is resumed;
     * targetEditor receives the new pages; editorFragment supplies the pager position.
     */
    public PlannerEditorFragment hostEditor;
    public PlannerEditorFragment targetEditor;
    public PagesFromBookBottomDialog pageSheet;

    public AddNewPageFragment() {
    }

    /**
     * A fragment recreated by the system goes through the empty constructor, so these references
     * are then null; the code that reads them checks for null first.
     */
    public AddNewPageFragment(PlannerEditorFragment editorFragment, int pageCount, PlannerEditorFragment hostEditor) {
        this.editorFragment = editorFragment;
        this.pageCount = pageCount;
        this.hostEditor = hostEditor;
    }

    @Override
    public void onEditorPageAdded(PageDesign page) {
        insertPageFromTemplate(page);
    }

    public void showTemplateSheet(int isOffline, int jsonId,
                                   @NonNull String jsonObj,
                                   @NonNull String sampleImg,
                                   float sampleWidth,
                                   float sampleHeight,
                                   @NonNull String multipleImagesObj,
                                   @NonNull ArrayList<String> multipleImageSequence,
                                   int isFree,
                                   @NonNull String templateName,
                                   @NonNull String templateDescription,
                                   int isPortrait,
                                   String coverImg
    ) {
        try {

            // Nothing is built once the activity is gone, since the dialog is created from it.
            if (!AppUtils2.isContextAlive(activity)) return;
            // 2 = template with a cover, 1 = plain page
            int journalType;
            if (coverImg != null && !coverImg.isEmpty()) journalType = 2;
            else journalType = 1;
            Intent intent = new Intent();
            intent.putExtra("orientation", AppConstants.pageSize);
            intent.putExtra("json_obj", jsonObj);
            intent.putExtra("is_offline", isOffline);
            intent.putExtra("is_custom_ratio", 0);
            intent.putExtra("is_my_design", 0);
            intent.putExtra("json_id", jsonId);
            intent.putExtra("sample_img", sampleImg);
            intent.putExtra("sample_width", sampleWidth);
            intent.putExtra("sample_height", sampleHeight);
            intent.putExtra("multiple_images_obj", multipleImagesObj);
            intent.putExtra("multiple_img_sequence", multipleImageSequence);
            intent.putExtra("is_free_template", isFree);
            intent.putExtra("template_description", templateDescription);
            intent.putExtra("template_name", templateName);
            intent.putExtra("is_portrait", isPortrait);
            intent.putExtra("journal_type", journalType);
            intent.putExtra("cover_img", coverImg);

            // The dialog gets blankSheet as its progress fragment, pageListener as its callback
            // when one is set, and this fragment as its listener.
            pageSheet = PagesFromBookBottomDialog.newInstance(activity);
            pageSheet.progressFragment = blankSheet;
            if (pageListener != null)
                pageSheet.callback = pageListener;
            pageSheet.setCancelable(true);
            pageSheet.setIntent(intent);
            pageSheet.listener = this;
            // Cover templates show the dialog. Plain pages never show it and load their data
            // straight from jsonId, which addTemplatePages sets to 0 for offline pages.
            if (journalType == 2) {
                pageSheet.show(getChildFragmentManager(), "ob2");
            } else {
                pageSheet.initData(false);
                pageSheet.fetchPageData(jsonId);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Cached here because onCreateView and onConfigurationChanged pass it to isTablet, and
        // onAttach runs before both.
        activity = getActivity();
    }

    @Override
    public void onClick(View view) {
        // ignore repeated taps within 600 ms
        if (SystemClock.elapsedRealtime() - lastClickTime < 600) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        int id = view.getId();
        if (id == R.id.llAddPage) {
            Bundle bundle = new Bundle();
            if (editorFragment != null) bundle.putString("is_from", "editor");
            Analytics.getInstance().logEvent(bundle, "create_blank_page_design");
            if (editorFragment != null) {
                // Places the editor's drag view at its recorded touch coordinates before the new
                // page is added.
                editorFragment.placeDragView(editorFragment.touchStartY2, editorFragment.lastTouchY, (int) editorFragment.lastTouchX, editorFragment.touchStartY);
                PageDesign pageData = new PageDesign();
                if (this.pageData != null) {
                    pageData.setWidth(this.pageData.getWidth());
                    pageData.setHeight(this.pageData.getHeight());
                    // A null background throws on clone and is caught, so the new page has no
                    // background while the rest of the setup still runs.
                    try {
                        pageData.setBackgroundJson(this.pageData.getBackgroundJson().clone());
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    if (AppUtils2.isActivityAlive(getActivity())) {
                        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto Mono Regular.ttf");
                        // A null spread flag counts as false, so createPlannerPages always gets a
                        // plain boolean.
                        boolean backgroundIsSpread = false;
                        if (this.pageData.getBackgroundJson() != null) {
                            if (this.pageData.getBackgroundJson().isBackgroundIsSpread() != null) {
                                backgroundIsSpread = this.pageData.getBackgroundJson().isBackgroundIsSpread();
                            }
                        }
                        pageData.setPlannerJson((BlankPageBottomSheet.createPlannerPages(this.pageData.getWidth(), this.pageData.getHeight(), backgroundIsSpread)));
                    }
                }
                // The page is marked unsaved, changed, offline, free and sized in pixels, with
                // empty frame, text, SVG sticker and sticker data, so only size, background and
                // planner carry over from pageData.
                pageData.setIsEditSaved(false);
                pageData.setPreviewOriginall(false);
                pageData.setIsOffline(1);
                pageData.setIsFree(1);
                pageData.setSizeInPx(true);
                pageData.setChanged(true);
                pageData.setIsCYO(true);
                pageData.setFrameJson(new FrameJson());
                pageData.setTextJson(new ArrayList<>());
                pageData.setSvgStickerJson(new ArrayList<>());
                pageData.setStickerJson(new ArrayList<>());

                // Pager position 0 calls addPage with true and any other position with false; on
                // page 4, for example, the call is addPage(false, page, allowInsert). Without
                // targetEditor the page is dropped.
                if (targetEditor != null) {
                    int currentPage = 0;
                    if (editorFragment.pager != null) {
                        currentPage = editorFragment.pager.getCurrentItem();
                    }
                    if (currentPage == 0) {
                        targetEditor.addPage(true, pageData, allowInsert);
                    } else {
                        targetEditor.addPage(false, pageData, allowInsert);
                    }
                }
                // Posts the same ActionRunnable6 task that onViewCreated posts, to run on the UI
                // thread after the insert.
                if (dottedLayout != null)
                    dottedLayout.post(new ActionRunnable6(this, 29));
            }

        } else if (id == R.id.llBrowseTemplates) {
            // The limit is checked in order: hostEditor, then a PlannerEditorFragment parent,
            // then, with billing off, a count of three or more. For example, pageCount 3 with no
            // editor blocks and pageCount 2 passes; with billing on and no editor there is no
            // limit.
            boolean shouldLimit = false;
            if (hostEditor != null) {
                shouldLimit = hostEditor.addPageImage();
            } else if (getParentFragment() instanceof PlannerEditorFragment) {
                shouldLimit = ((PlannerEditorFragment) getParentFragment()).addPageImage();
            } else if (!AppPreferences.getInstance().isBillingEnabled()) {
                shouldLimit = pageCount >= 3;
            }
            if (shouldLimit) {
                Bundle bundle = BundleFactory.createBundle("come_from", "limit_reached", "is_from", "new_planner");
                BottomSheetManager.getInstance().showFreeTrialSheetWithoutCallback(activity, bundle);
                return;
            }
            // FragmentManager throws when a dialog is shown after state is saved, so the tap is
            // ignored then.
            if (!isAdded() || isStateSaved()) return;
            // Only one browse sheet at a time: a new one is made only when none exists or the
            // previous one is no longer added.
            if (browseSheet == null || !browseSheet.isAdded()) {
                browseSheet = new BrowseTemplatesSheet(0);
                browseSheet.callback = new CallbackHandler(this, 1);
                browseSheet.show(getChildFragmentManager(),"ic3");
            }
        }
    }

    @Override
    public void onResult2(JournalTemplate journalTemplate) {
        // Only the first page in the template's list is inserted; a null template or an empty list
        // does nothing.
        if (journalTemplate != null) {
            if (journalTemplate.getJsonListObjArrayList() != null && !journalTemplate.getJsonListObjArrayList().isEmpty()) {
                PageDesign pageDesign = journalTemplate.getJsonListObjArrayList().get(0);
                insertPageFromTemplate(pageDesign);
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Phones keep their layout. On tablets both orientations set mainLayout's weight to 1, and
        // the cast expects mainLayout to sit inside a LinearLayout.
        if (!AppUtils2.isTablet(activity)) {
            return;
        }
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                if (mainLayout != null) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mainLayout.getLayoutParams();
                    layoutParams.weight = 1f;
                    mainLayout.setLayoutParams(layoutParams);
                }
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                if (mainLayout != null) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mainLayout.getLayoutParams();
                    layoutParams.weight = 1f;
                    mainLayout.setLayoutParams(layoutParams);
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The field ends up holding pageData.clone() rather than the object read from the
            // arguments; a clone failure is rethrown unchecked and stops creation.
            pageData = bundle.getParcelable("json_obj");
            if (pageData != null) {
                try {
                    this.pageData = pageData.clone();
                } catch (CloneNotSupportedException e) {
                    throw new RuntimeException(e);
                }
            }
        }

    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        View view;
        // Tablets inflate their own layout; an id missing from the inflated layout leaves its
        // field null.
        if (AppUtils2.isTablet(activity)) {
            view = inflater.inflate(R.layout.pw_fragment_add_new_page_tablet, container, false);
        } else {
            view = inflater.inflate(R.layout.pw_fragment_add_new_page, container, false);
        }
        dottedLayout = view.findViewById(R.id.viewDottedLayout);
        addPageLayout = view.findViewById(R.id.llAddPage);
        browseLayout = view.findViewById(R.id.llBrowseTemplates);
        mainLayout = view.findViewById(R.id.rlMain);
        scrollView = view.findViewById(R.id.addNewPageSV);
        lineView = view.findViewById(R.id.lineView);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pageData != null) pageData = null;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners and child views are dropped and the references cleared, so the fragment, which
        // can outlive its view, stops holding the destroyed views. After this, resizePreview
        // returns at once and updateLayoutAsync stores its values but posts nothing.
        if (dottedLayout != null) {
            dottedLayout.setOnClickListener(null);
            dottedLayout = null;
        }
        if (addPageLayout != null) {
            addPageLayout.setOnClickListener(null);
            addPageLayout.removeAllViews();
            addPageLayout = null;
        }
        if (browseLayout != null) {
            browseLayout.setOnClickListener(null);
            browseLayout.removeAllViews();
            browseLayout = null;
        }
    }

    @Override
    public void onFailure(PageDesign pageDesign) {
        insertPageFromTemplate(pageDesign);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the host editor's add button while this fragment is resumed; nothing here shows it
        // again.
        if (hostEditor != null && hostEditor.addButton != null) hostEditor.addButton.setVisibility(View.GONE);
    }

    @Override
    public void onStart(PageDesign pageDesign) {
        handleCoverTemplate(pageDesign);
    }

    @Override
    public void onStop(PageDesign pageDesign) {
        handleCoverTemplate(pageDesign);
    }

    public void handleCoverTemplate(PageDesign page) {
        if (page == null) return;
        try {
            // Goes to addTemplatePages when the free flag isn't 0, billing is on, or the cover
            // image is null or non-empty. Only a page with free flag 0, an empty cover string and
            // billing off gets the pro sheet. A null free flag throws on unboxing, and the catch
            // swallows it.
            if (page.getIsFree() != 0 || AppPreferences.getInstance().isBillingEnabled() || (page.getCoverImg() == null || !page.getCoverImg().isEmpty())) {
                addTemplatePages(page);
            } else {
                if (!AppUtils2.isContextAlive(activity)) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("template_type", "Pages");
                bundle.putString("is_from", "page_add");
                if (page.getCatalogName() != null && !page.getCatalogName().isEmpty()) {
                    bundle.putString("category_name", page.getCatalogName());
                }
                // template_name is sent only together with template_id, since both sit under the
                // jsonId check.
                if (page.getJsonId() != null) {
                    bundle.putString("template_id", "" + page.getJsonId());
                    bundle.putString("template_name", "" + page.getTemplateName());
                }
                if (page.getIsFree() != null) {
                    // is_pro inverts the free flag: 0 gives "1" and any other value gives "0".
                    bundle.putString("is_pro", "" + (page.getIsFree() == 0 ? 1 : 0));
                }
                bundle.putString("come_from", "pro_page");
                BottomSheetManager.getInstance().showSheetWithoutCallback(activity, bundle);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void addTemplatePages(PageDesign page) {
        if (page == null) return;
        // The comma-separated sequence becomes a list, so "2,5,7" gives ["2","5","7"]; null or
        // empty gives an empty list.
        String pagesSequence = page.getPagesSequence();
        ArrayList<String> mulipleImageSequence;
        if (pagesSequence != null && !pagesSequence.isEmpty())
            mulipleImageSequence = new ArrayList<>(Arrays.asList(pagesSequence.split(",")));
        else
            mulipleImageSequence = new ArrayList<>();
        String multipleImagesObj = page.getMultipleImages();
        // Offline pages pass offline flag 1 and jsonId 0, and other pages pass their own jsonId;
        // both send the whole page serialized by Gson.
        if (page.getIsOffline() == 1) {
            String jsonObj = GsonProvider.getGson().toJson(page, PageDesign.class);
            showTemplateSheet(                            1,
                    0,
                    jsonObj,
                    page.getSampleImg(),
                    page.getWidth(),
                    page.getHeight(),
                    multipleImagesObj,
                    mulipleImageSequence,
                    page.getIsFree(),
                    page.getTemplateName(),
                    page.getTemplateDescription(),
                    page.getIsPortrait(),
                    page.getCoverImg()
            );
        } else {
            String jsonObj = GsonProvider.getGson().toJson(page, PageDesign.class);
            showTemplateSheet(                     0,
                    page.getJsonId(),
                    jsonObj,
                    page.getSampleImg(),
                    page.getWidth(),
                    page.getHeight(),
                    multipleImagesObj,
                    mulipleImageSequence,
                    page.getIsFree(),
                    page.getTemplateName(),
                    page.getTemplateDescription(),
                    page.getIsPortrait(),
                    page.getCoverImg()
            );
        }
    }

    @Override
    public void onViewCreated(@NonNull View view,@Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // INVISIBLE rather than GONE, so the panel keeps its space in the layout while hidden.
        if (hostEditor != null && hostEditor.hideExtraActions) view.setVisibility(View.INVISIBLE);
        // Applies the same tablet weight rule as onConfigurationChanged for the orientation at
        // creation.
        if (AppUtils2.isTablet(activity)) {
            int orientation = getResources().getConfiguration().orientation;
            switch (orientation) {
                case Configuration.ORIENTATION_LANDSCAPE:
                    if (mainLayout != null) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mainLayout.getLayoutParams();
                        layoutParams.weight = 1f;
                        mainLayout.setLayoutParams(layoutParams);
                    }
                    break;
                case Configuration.ORIENTATION_PORTRAIT:
                    if (mainLayout != null) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mainLayout.getLayoutParams();
                        layoutParams.weight = 1f;
                        mainLayout.setLayoutParams(layoutParams);
                    }
                    break;
            }
        }
        if (addPageLayout != null) {
            addPageLayout.setOnClickListener(this);
        }
        if (browseLayout != null) {
            browseLayout.setOnClickListener(this);
        }


        // Posted to the view's queue, so it runs on the UI thread after this setup finishes.
        if (dottedLayout != null) {
            dottedLayout.post(new ActionRunnable6(this, 29));
        }
        if (lineView != null) {
            // Touches on lineView go through ItemTouchListener, which is given a GestureDetector
            // driven by FlingGestureListener.
            GestureDetector gestureDetector = new GestureDetector(lineView.getContext(), new FlingGestureListener(this, 1));
            lineView.setOnTouchListener(new ItemTouchListener(0, this, gestureDetector));
        }
    }


    public void insertPageFromTemplate(PageDesign pageDesign) {
        // Every open sheet is dismissed first, even when pageDesign is null.
        // dismissAllowingStateLoss avoids the exception that a normal dismiss throws after state
        // is saved.
        if(blankSheet!=null)blankSheet.dismissAllowingStateLoss();
        if(pageListener!=null)pageListener.dismissAllowingStateLoss();
        if(plannerSheet!=null)plannerSheet.dismissAllowingStateLoss();
        if(browseSheet!=null) browseSheet.dismissAllowingStateLoss();
        if (pageSheet != null && pageSheet.isAdded()) {
            pageSheet.dismissAllowingStateLoss();
        }
        if (pageDesign != null) {
            // Clears the main UUID and page id, so the inserted page doesn't keep the ids of the
            // design it came from.
            pageDesign.setMainUUID(null);
            pageDesign.setPageId(null);
            if (targetEditor != null) {
                int insertIndex = 0;
                int currentPage = 0;
                // Reads the position from editorFragment's pager when editorFragment exists (0 if
                // it has no pager); otherwise it uses the value stored by updateLayoutAsync.
                if (editorFragment != null) {
                    if (editorFragment.pager != null) {
                        currentPage = editorFragment.pager.getCurrentItem();
                    }
                } else {
                    currentPage = this.currentPage;
                }
                        boolean finalAllowClick = allowInsert;
                if (targetEditor.pager != null ) {
                    // When targetEditor reports its page limit, the limit sheet opens on
                    // targetEditor's host activity and nothing is inserted; a targetEditor without
                    // a pager also inserts nothing.
                    if (targetEditor.addPageImage()) {
                        if (!AppUtils2.isContextAlive(targetEditor.hostActivity)) return;
                        Bundle bundle = BundleFactory.createBundle("come_from", "limit_reached", "is_from", "editor_add_new_page");
                        BottomSheetManager.getInstance().showSheetWithoutCallback((FragmentActivity) targetEditor.hostActivity, bundle);
                        return;
                    }
                    // insert before the current page; with no known page fall back to the editor's index
                    if (currentPage != 0) {
                        // Examples: position 3 inserts at 2 and position 0 at 0; position -1
                        // inserts at 4 when currentPageIndex is 5, and at 0 when currentPageIndex
                        // is 0.
                        if (currentPage <= 0) {
                            if (targetEditor.currentPageIndex > 0)
                                insertIndex = targetEditor.currentPageIndex - 1;
                        } else {
                            insertIndex = currentPage - 1;
                        }
                    }
                    targetEditor.addPageWithCallback(insertIndex, pageDesign, finalAllowClick ,-1, null);
                }
            }
        }
    }

    /**
     * Stores the insert flag and pager position that insertPageFromTemplate reads later, then
     * posts a ResizeTask with yPos and screen to dottedLayout.
     */
    public void updateLayoutAsync(float yPos, boolean insertPage, int screen) {
        this.allowInsert = insertPage;
        this.currentPage = screen;
        if (dottedLayout != null) {
            dottedLayout.post(new ResizeTask(this, yPos, screen));
        }
    }

    public void updateBottomMargin(int pageHeight) {
        if (browseLayout != null && scrollView != null) {
            // The bottom margin is half the scroll height left over by the page, plus dim_20. For
            // example, a scroll view of 2000 and a page of 1400 give 300 + dim_20. A page taller
            // than the view makes the half negative, and zero heights before layout leave the
            // margin as it is.
            int scrollViewHeight = scrollView.getHeight();
            if (scrollViewHeight > 0 && pageHeight > 0) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) browseLayout.getLayoutParams();
                int remainingSpace = scrollViewHeight - pageHeight;
                int defaultMargin = (int) getResources().getDimension(R.dimen.dim_20);
                params.bottomMargin = (remainingSpace / 2) + defaultMargin;
                browseLayout.setLayoutParams(params);
            }
        }
    }

    public void resizePreview(float desiredWidth, float desiredHeight) {
        if (dottedLayout == null) return;
        // Fits the desired ratio inside the scroll view: a narrower ratio fills the height, any
        // other fills the width. With a 1000x2000 view (0.5), 600x800 (0.75) gives width 1000 and
        // height 1000/600*800 ≈ 1333, while 300x900 (0.33) gives height 2000 and width
        // 2000/900*300 ≈ 666.
        float aspectRatio = desiredWidth / desiredHeight;
        float svAspectRatio = (float) scrollView.getWidth() / scrollView.getHeight();
        if (aspectRatio < svAspectRatio) {
            pageWidth = scrollView.getHeight() / desiredHeight * desiredWidth;
            pageHeight = scrollView.getHeight();
        } else {
            pageWidth = scrollView.getWidth();
            pageHeight = scrollView.getWidth() / desiredWidth * desiredHeight;
        }
        // Both sizes are truncated to int, and the bottom margin is recomputed from the new
        // height.
        dottedLayout.getLayoutParams().width = (int) pageWidth;
        dottedLayout.getLayoutParams().height = (int) pageHeight;
        dottedLayout.requestLayout();
        updateBottomMargin((int) pageHeight);
    }


    public void handleNewPageSelection(PageDesign pageDesign) {
        if (pageDesign == null) return;
        try {
            // Works like handleCoverTemplate but without the cover-image test, and it sends
            // "category" when the page has no catalog name.
            if (pageDesign.getIsFree() != 0 || AppPreferences.getInstance().isBillingEnabled()) {
                addTemplatePages(pageDesign);
            } else {
                if (!AppUtils2.isContextAlive(activity)) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("template_type", "Pages");
                bundle.putString("is_from", "page_add");
                if (pageDesign.getCatalogName() != null && !pageDesign.getCatalogName().isEmpty()) {
                    bundle.putString("category_name", pageDesign.getCatalogName());
                } else {
                    bundle.putString("category_name", "category");
                }
                if (pageDesign.getJsonId() != null) {
                    bundle.putString("template_id", "" + pageDesign.getJsonId());
                }
                if (pageDesign.getJsonId() != null) {
                    bundle.putString("template_name", "" + pageDesign.getTemplateName());
                }
                if (pageDesign.getIsFree() != null) {
                    bundle.putString("is_pro", "" + (pageDesign.getIsFree() == 0 ? 1 : 0));
                }
                bundle.putString("come_from", "pro_page");
                BottomSheetManager.getInstance().showSheetWithoutCallback(activity, bundle);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
