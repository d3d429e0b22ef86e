/*
 * Runs a multi-page planner editor. A ViewPager2 shows one page fragment per PageTemplate in
 * pageList, and journalData holds a copy of that list. Pager item n maps to pageList index n-1:
 * getCurrentPage subtracts one, and insertPage inserts the fragment at position + 1. Most tool
 * actions reach the current page through hasPageFragment and getEditorFragment, then cast it to
 * PageFragment. Text editing also shares static state in EdgeToEdgeHelper (plain-text mode,
 * current and last text size, list-changed flag), and setupTextToolbar must run before its size,
 * colour, alignment and bullet controls respond to the selected text.
 */
package unnamed;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;
import androidx.viewpager2.widget.ViewPager2;
import com.planner.journal.R;
import com.shawnlin.numberpicker.NumberPicker;
import com.ui.PlanWizApplication;
import com.ui.drawing_module.ui.view.PW_ObDrawingDrawView;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("ClickableViewAccessibility")
public class PlannerEditorFragment extends BaseFragment3 implements View.OnClickListener, FontSelectionListener, OnPageChangeListener, View.OnTouchListener, OnEditorActionListener, OnPageSelectedListener, ExportListener {
    /**
     * Replaced with pageList each time insertPage adds a page, so it holds the same ordered list
     * of pages.
     */
    public MultiPageJsonList journalData;
    public ImageView bulletButton3;
    public ImageView addButton;
    public ImageView bulletButton5;
    public ImageView bulletButton6;
    public ImageView bulletButton7;
    public ViewPager2 pager;
    public FrameLayout gifContainer;
    public PageAdapter pagerAdapter;
    public HorizontalScrollView middleScrollView;
    public RelativeLayout bottomLayout;
    public NumberPicker fontSizePicker;
    public CardView cardContainer;
    public LinearLayout fontColorBar;
    public ImageView addDrawingButton;
    public RecyclerView fontColorRecycler;
    public RecyclerView avatarsRecycler;
    public ImageView addTextTabButton;
    public ImageView alignmentButton;
    public ImageView addElementTabButton;
    public PageChangeCallback pageChangeCallback;
    public ImageView typefaceButton;
    public ImageView addDrawingButton2;
    public ImageView bulletButton;
    public ImageView addImageTab;
    public ImageView redoIcon;
    public ImageView hyperlinkButton;
    public ImageView closeKeyboardButton;
    public String coverImage;
    public String templateName;
    public Integer coverImgHeight;
    public String categoryName;
    public ImageView backToPageButton;
    public View floatingView;
    public CardListAdapter pageDesign;
    public GlobalLayoutListener pageSettings;
    public AlphaAnimation fadeAnimation;
    public FrameLayout frameContainer;
    public ImageView gotoPreviousButton;
    public ImageView gotoNextButton;
    public ImageView fontColorButton;
    public LinearLayout bottomBar2;
    public TextView fontSizeText;
    public ImageView alignLeftButton;
    public ImageView alignCenterButton;
    public ImageView alignRightButton;
    public ImageView alignJustifiedButton;
    public Activity hostActivity;
    public ImageView bulletNoneButton;
    public ImageView bulletButton1;
    public ImageView backIcon;
    public ImageView bulletButton2;
    /**
     * Touch coordinates recorded for the fragment's touch handling.
     */
    public float touchStartX = 0.0F;
    public float lastTouchX = 0.0F;
    public float touchStartY2 = 0.0F;
    public float lastTouchY = 0.0F;
    public boolean canEdit = true;
    public final int orientation = EditorConstants.DEFAULT_ORIENTATION;
    /**
     * -1 by default. It is copied into every page's arguments and into each new PageFragment.
     */
    public int reEditId = -1;
    public boolean isFreshCard = false;
    public boolean isFromMyDesign;
    /**
     * Untyped list whose elements are always cast to PageTemplate. Index i is shown at pager item
     * i + 1.
     */
    public final ArrayList pageList;
    public final ArrayList deletedPages;
    public int currentPageIndex;
    public int currentPageIndex2;
    public int renderedPageIndex;
    public int journalType;
    public int pageIndex;
    public boolean isTemplateLocked;
    public boolean isCyo;
    public int exportType;
    public boolean fitToPageZoom;
    public boolean isPageLoaded;
    public ArrayList pendingItems;
    public final BulletPresenter bulletPresenter;
    public int currentDocId;
    public boolean isBackPressed;
    public final Handler uiHandler;
    public boolean hasPlanner;
    public final EditorState resizeController;

    /**
     * Index i is an adapter position, not a pageList index. Returns null when the adapter is
     * missing, i is out of range, or the fragment there is not an EditorFragment, so callers must
     * check for null.
     */
    public final EditorFragment getPageFragment(int i) {
        if (pagerAdapter != null && pagerAdapter.fragments.size() > i && i >= 0) {
            Fragment fragment = pagerAdapter.getFragments(i);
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
    @Override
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
            boolean limitReached = isPageLimitReached();
            if (limitReached) {
                if (!AppUtils2.isContextAlive(hostActivity)) {
                    return;
                }

                // The bundle tells the pro screen that it was opened by the page limit from the
                // editor's add-page action.
                Bundle bundle = BundleUtils.bundleOf("come_from", "limit_reached", "is_from", "editor_add_new_page");
                Activity activity = hostActivity;
                {
                    ProManager.getInstance().showProScreen((FragmentActivity) activity, bundle);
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
    public final void replaceFragment(BaseFragment3 fragment) {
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
                return (PageTemplate) pageList.get(currentPage);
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
            PageTemplate current = (PageTemplate) pageList.get(i);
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
            PageTemplate current = (PageTemplate) pageList.get(j);
            if (current.getPlannerJson() == null || current.getPlannerJson().isEmpty()) continue;

            PlannerSticker st = (PlannerSticker) current.getPlannerJson().get(0);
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
        PageAdapter.insertFragment(pagerAdapter, fragment, position + 1);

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

        final int insertPosition = position;
        pager.post(new PageInsertRunnable(this, insertPosition, wasAtMinZoom, fragment, callback));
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
                LayerView layer = stickerView.getHandlingView();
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
                if (!(layer instanceof FontListCallback) || !layer.isSelectedLayer() || layer.isEditing()) {
                    if (layer instanceof HyperLinkTextView) {
                        if (((HyperLinkTextView) layer).isHighlighted) {
                            ((PageFragment) fragment).handleEnabled = false;
                            float value = (float) size;
                            EdgeToEdgeHelper.currentTextSize = value;
                            ((HyperLinkTextView) layer).updateTextSize(value, ((PageFragment) fragment).editable);
                            EdgeToEdgeHelper.lastTextSize = value;
                            return;
                        }

                    }
                    // A selected sticker that is being edited is not resized. The sticker is
                    // positioned in the view and a floating action mode (type 1) starts from
                    // anchorView.
                    if ((layer instanceof FontListCallback) && layer.isSelectedLayer() && layer.isEditing()) {
                        View parent = ((PageFragment) fragment).anchorView;
                        if (parent != null) {
                            ((PageFragment) fragment).positionStickerInView(((PageFragment) fragment).stickerView.getHandlingView());
                            ((PageFragment) fragment).actionMode = parent.startActionMode(new ActionModeCallback3((PageFragment) fragment, 1), 1);
                        }

                    }
                } else {
                    ((PageFragment) fragment).handleEnabled = false;
                    FontListCallback textSticker = ((FontListCallback) layer);
                    TextSticker2 resizeTextView = textSticker.autoResizeText;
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
     * Passes the flag to the current page's drawing view, if there is one.
     */
    public final void setPixelEraser(boolean enabled) {
        if (hasPageFragment()) {
            PW_ObDrawingDrawView drawingView = ((PageFragment) getEditorFragment()).drawingView;
            if (drawingView != null) {
                drawingView.setPixelEraserEnabled(enabled);
            }
        }
    }

    /**
     * Switches the bottom bar to text tools and loads the state of the given text. view is the
     * selected text sticker, or null for the page's plain editText. With null, the current page
     * must be a PageFragment, because it is cast without a check.
     */
    public final void setupTextToolbar(FontListCallback view) {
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
        if (view != null && view.autoResizeText != null) {
            textColor = view.autoResizeText.getTextColor();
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
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1);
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
        if (view != null && view.autoResizeText != null) {
            fontSize = view.autoResizeText.getTextSize();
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
        if (view != null && view.autoResizeText != null) {
            this.updateAlignmentIcons(view.autoResizeText.getAlignment());
            this.applyBulletStyle(view.autoResizeText.getSymbolBullet());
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
        if (view != null && view.autoResizeText != null && view.editText != null) {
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
            this.closeKeyboardButton.setOnClickListener(new EditorClickListener(this, 3));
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

}
