/*
 * Runs the editor screen for a multi-page journal. It owns a ViewPager2 whose adapter holds one
 * PageFragment per page, with page i at pager position i + 1. The three add methods check the
 * position and build a PageFragment from a Bundle of the editor's shared fields. They then insert
 * the template into pageList, push that list back into journalData and add the fragment to the
 * adapter. Last, they post a runnable on the pager, which runs only after the current layout pass.
 * Most other methods forward a UI event to the page now shown, guarded by hasPageFragment().
 */
package unnamed;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.ui.PlanWizApplication;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.util.ArrayList;
import java.util.Random;
import java.util.UUID;

/**
 * Editor screen that hosts the page ViewPager and its PageFragment instances.
 */
@SuppressLint("ClickableViewAccessibility")
public class PlannerEditorFragment extends BaseFragment3 implements View.OnClickListener,
        FontSelectionListener, OnPageChangeListener,
        View.OnTouchListener,
        OnEditorActionListener, OnPageSelectedListener, ExportListener {

  /**
   * Static, so every instance shares it; animateCanvasResize does nothing while it equals
   * currentPageIndex.
   */
  public static int lastEditPosition = -1;
  public MultiPageJsonList journalData;
  public ImageView backToPageButton;
  public ViewPager2 pager;
  public PagerAdapter pagerAdapter;
  public RelativeLayout drawingToolbar;
  public String sourceFrom;
  public RelativeLayout bottomLayout;
  public boolean hideExtraActions;
  public String coverImage;
  public String templateName;
  public String coverColor;
  public String searchText;
  public RelativeLayout drawingToolbarLayout;
  public String documentName;
  public int currentMode;
  public ImageView backIcon;
  public ImageView closeDrawingButton2;
  public String isProFlag;
  public View contentView;
  public ImageView doneDrawingButton;
  public String categoryName;
  public Handler uiHandler;
  public String templateId;
  public DelayedSelectionRunnable brushState;
  public RelativeLayout layoutContainer;
  public EditorSession editorSession;
  public String designName;
  public AlphaAnimation fadeAnimation;
  public LinearLayout bottomBar2;
  public FrameLayout frameContainer;
  public ImageView alignLeftButton;
  public ImageView sizePickerButton;
  public LinearLayout bookOptionsPanel;
  public TextView fontSizeText;
  public ImageView gotoNextButton;
  public Activity hostActivity;
  public ImageView fontColorButton;
  /**
   * In animateCanvasResize, touchStartX and downY are the two sides of the target aspect ratio,
   * and touchStartY seeds one of the size holders passed to ResizeRunnable.
   */
  public float touchStartX = 0.0F;
  public float downY = 0.0F;
  public float touchStartY = 0.0F;
  public float lastTouchX = 0.0F;
  public boolean canEdit = true;
  /**
   * In animateCanvasResize, activePointerId and pointerCount are the width and height limits, and
   * lastPageIndex and lastScrollY are the base width and height.
   */
  public int activePointerId = 0;
  public int pointerCount = 0;
  public int lastPageIndex = 0;
  public int lastScrollY = 0;
  public int saveMode = 1;
  /**
   * Final, and copied into the "orientation" argument of every page fragment built here.
   */
  public final int orientation = ApiConstants.MIN_COUNT;
  /**
   * Sent as "re_edit_id" and also assigned to each new fragment's pageNumber field.
   */
  public int reEditId = -1;
  public boolean isFreshCard = false;
  /**
   * Set back to -1 by resetPageState when drawing mode ends.
   */
  public int currentPage = -1;
  public boolean isFromMyDesign;
  /**
   * Holds the PageTemplate objects in page order; every add method inserts here first and then
   * hands this same list to journalData.
   */
  public final ArrayList pageList;
  public int currentPageIndex;
  public int journalType;
  public boolean isPageLoaded;
  public String isPageLoadedTag;
  public int pageIndex;
  public boolean isInitialized;
  public boolean isDesignLoaded;
  public final PageActionHandler primaryActionHandler;
  public final PageActionHandler secondaryActionHandler;
  public int selectedPosition;
  public boolean isBackPressed;
  /**
   * The random cover color is drawn from this list, so it must not be empty when a type 1 journal
   * is converted, because Random.nextInt(0) throws.
   */
  public final ArrayList coverColorList;
  public final Handler mainHandler;
  public final EditorCallback pageListener2;
  public boolean fitToPageZoom;
  public View floatingView;
  public final EditorTask editorTask;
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
        String hyperlinkId = ((PageTemplate) journalData.getJsonListObjArrayList().get(i)).getHyperlinkId();
        String pageId = ((PageTemplate) journalData.getJsonListObjArrayList().get(i)).getPageId();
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
              target.restoreZoom = keepZoom;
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
    PagerAdapter.insertFragment(pagerAdapter, newFragment, newPageNumber);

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

    ((PlannerSticker) pageTemplate.getPlannerJson().get(0)).getPlannerDate();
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

    PagerAdapter.insertFragment(pagerAdapter, newFragment, pageNumber);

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

  /**
   * Forwards the offset to the current page fragment.
   */
  @Override
  public final void onSlideOffset(float offset) {
    if (hasPageFragment()) {
      ((PageFragment) getEditorFragment()).setOpacity(offset);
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
  @Override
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

    PagerAdapter.insertFragment(pagerAdapter, newFragment, newPageNumber);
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
      zoomLayout.isPagingEnabled = true;
    }
    adjustHandlingViewPosition(true);
    currentPage = -1;
    updateToolbarVisibility();
    onEditorAction();

    if (pager != null) {
      pager.getCurrentItem();
      // Called with false after leaving drawing mode.
      updateSwipeDirections(zoomLayout, false);
    }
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
}
