/*
 * One ViewPager2 page-change callback whose behaviour depends on scrollMode, which the constructor
 * sets. Mode 0 shows the selected preview item's title in a TextView, and mode 1 hides a holder's
 * dots indicator on the last page. Mode 2 drives PlannerEditorFragment's page switching and zoom
 * follow-up, and mode 3 scales and shifts the visible pages of a LinearLayoutManager. target holds
 * the object each mode acts on and data its extra input; both are cast per mode, so the
 * constructor used must match the mode. In mode 2 the callback reads and writes the fragment's
 * currentPageIndex and currentFragment, and on selection computes neighbouring planner dates so
 * adjacent pages can be added.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ui.view.zoomview.PW_ZoomLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public final class PagerCallbacks extends ViewPager2.OnPageChangeCallback {
    /**
     * 0 to 3 select a behaviour in each callback. Any other value makes every callback return
     * without doing anything.
     */
    public final int scrollMode;

    /**
     * Mode 0: TextView. Mode 1: MultiViewAdapter2. Mode 2: PlannerEditorFragment. Mode 3:
     * LinearLayoutManager.
     */
    public final Object target;
    /**
     * Mode 0: list of WidgetPreviewItem. Mode 1: PageHolder. Mode 3: ScalePageEffect, which stays
     * null after the mode-3 constructor until something assigns it, and until then the transform
     * is skipped.
     */
    public Object data;

    @Override
    public void onPageScrollStateChanged(int i) {
        switch (scrollMode) {
            case 2:
                PlannerEditorFragment plannerEditorFragment = (PlannerEditorFragment) target;
                if (i == 0 && plannerEditorFragment.getZoomLayout() != null && plannerEditorFragment.getZoomLayout().getCurrentZoom() == plannerEditorFragment.getZoomLayout().getAvgZoom()) {
                    int currentIndex = plannerEditorFragment.currentPageIndex;
                    // Index 0 and the last index are edge pages. For these the layout is reset and
                    // swiping re-enabled instead of a planner page being selected.
                    if (currentIndex == 0 || currentIndex == plannerEditorFragment.pagerAdapter.fragmentList.size() - 1) {
                        plannerEditorFragment.resetLayout();
                        plannerEditorFragment.updateArrowVisibility(currentIndex);
                        plannerEditorFragment.updatePagerSwipe(true);
                    } else {
                        plannerEditorFragment.selectPage(currentIndex);
                        plannerEditorFragment.currentFragment = plannerEditorFragment.getPageFragment2(currentIndex);
                        plannerEditorFragment.currentPageIndex = currentIndex;
                        if (plannerEditorFragment.currentFragment != null && (plannerEditorFragment.currentFragment instanceof PageFragment)) {
                            PageFragment pageFragment = (PageFragment) plannerEditorFragment.currentFragment;
                            pageFragment.updateUndoRedoButtons();
                            pageFragment.postRefresh();
                            pageFragment.collectReminders(null);
                        }
                        // hasPageFragment guards the casts of getEditorFragment to PageFragment
                        // here and below.
                        if (plannerEditorFragment.hasPageFragment()) {
                            ((PageFragment) plannerEditorFragment.getEditorFragment()).clearStickers();
                            ((PageFragment) plannerEditorFragment.getEditorFragment()).applyBackground();
                            ((PageFragment) plannerEditorFragment.getEditorFragment()).confirmExitEdit(null);
                        }
                        PW_ZoomLayout zoomLayout = plannerEditorFragment.getZoomLayout();
                        // The page container fades in only when the average zoom differs from the
                        // minimum zoom.
                        if (zoomLayout != null && zoomLayout.getAvgZoom() != zoomLayout.getMinZoom()) {
                            PlannerEditorFragment.fadeIn(plannerEditorFragment.pageContainer);
                        }
                        plannerEditorFragment.updateToolLayout();
                        // EditorCallback code 13 is posted 100 ms later, and only when the
                        // fragment has pending changes and a page fragment.
                        if (zoomLayout != null && plannerEditorFragment.hasPageFragment() && plannerEditorFragment.hasPendingChanges) {
                            zoomLayout.postDelayed(new EditorCallback(plannerEditorFragment, 13), 100);
                        }
                    }
                }
                if (i == 0 && plannerEditorFragment.getZoomLayout() != null && plannerEditorFragment.getZoomLayout().getCurrentZoom() == plannerEditorFragment.getZoomLayout().getMinZoom()) {
                    // Uses the pager's current item rather than currentPageIndex to pick the page
                    // handed to the task.
                    Fragment item = plannerEditorFragment.pagerAdapter.getFragmentAt(plannerEditorFragment.pager.getCurrentItem());
                    if ((item instanceof PageFragment)) {
                        PageFragment pageFragment2 = (PageFragment) item;
                        View zoomLayout2 = plannerEditorFragment.getZoomLayout();
                        // AppTaskRunnable code 16 gets this callback and the page, and is queued
                        // with post only under the same pending-changes condition.
                        if (zoomLayout2 != null && plannerEditorFragment.hasPageFragment() && plannerEditorFragment.hasPendingChanges) {
                            // Run on the next UI loop
                            zoomLayout2.post(new AppTaskRunnable(16, this, pageFragment2));
                        }
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onPageScrolled(int i, float f, int offsetPixels) {
        switch (scrollMode) {
            case 2:
                PlannerEditorFragment.pageCount = offsetPixels;
                return;
            case 3:
                androidx.recyclerview.widget.RecyclerView.LayoutManager horizontalPageAdapter = (LinearLayoutManager) target;
                //if the translation is enabled
                if (((ScalePageEffect) this.data) != null) {
                    // Relative position of a child is its adapter position minus i minus f. For
                    // example, a child at 5 while i is 4 and f is 0.25 gives 0.75. Here it only
                    // feeds alpha, which works out to 1 for any position.
                    float scrollXOffset = -f;
                    int childCount = horizontalPageAdapter.getChildCount();
                    for (int childIndex = 0; childIndex < childCount; childIndex++) {
                        View child = horizontalPageAdapter.getChildAt(childIndex);
                        // A null child stops the transform with an IllegalStateException that
                        // names the index and the count.
                        if (child == null) {
                            throw new IllegalStateException(String.format(Locale.US, "LayoutManager returned a null child at pos %d/%d while transforming pages", childIndex, childCount));
                        }
                        float position = (((float) horizontalPageAdapter.getPosition(child)) - ((float) i)) + scrollXOffset;
                        ScalePageEffect transformer = (ScalePageEffect) this.data;
                        float alpha = position * 0.0F + 1.0F;
                        int left = child.getLeft() - child.getScrollX();
                        // The half-width terms cancel in integer arithmetic, so offset = left *
                        // 0.38 / width. Width 1000 and left 500 give offset 0.19, scale 0.81 and
                        // translationX of -translationFactor * 0.19. Left -1000 gives offset -0.38
                        // and scale 0.62.
                        float offset = (child.getMeasuredWidth() / 2 + left - child.getMeasuredWidth() / 2) * 0.38F
                                / child.getMeasuredWidth();
                        float scale = 1.0F - Math.abs(offset);
                        // Children at 1 / 0.38 widths or more from the start get scale 0 or less
                        // and keep their previous transform. A zero measured width yields a NaN or
                        // infinite offset, which also fails this test.
                        if (scale > 0.0F) {
                            child.setScaleX(scale);
                            child.setScaleY(scale);
                            child.setAlpha(Math.abs(alpha));
                            child.setTranslationX(-transformer.translationFactor * offset);
                        }
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onPageSelected(int position) {
        switch (scrollMode) {
            case 1:
                PageHolder holder=(PageHolder) this.data;

                // The indicator shows on every page except the last one of the adapter.
                if (position == ((MultiViewAdapter2) this.target).getItemCount() - 1) {
                    View btn=holder.dotsIndicator;
                    if( btn != null )btn.setVisibility( View.GONE);
                } else {
                    View btn=holder.dotsIndicator;
                    if( btn != null )btn.setVisibility( View.VISIBLE);
                }
                break;
            case 2:
                PlannerEditorFragment f = (PlannerEditorFragment) target;

                // pageListener2 is re-posted at the end of every mode-2 selection.
                Runnable mCyoScrollRunnable = f.pageListener2;
                Handler handler = f.uiHandler;

                ImageView ivBack = f.backToPageButton;
                // Landing on position 1 clears dirtyPages and hides the back-to-page button.
                if (position == 1) {
                    f.dirtyPages.clear();
                    if (ivBack != null) {
                        ivBack.setVisibility(View.GONE);
                    }
                }
                {
                    // Every mode-2 selection hides the keyboard and both edge-page layouts before
                    // anything else is decided.
                    AppInfoUtils.hideKeyboard(f.hostActivity);
                    f.firstPageLayout.setVisibility(View.GONE);
                    f.lastPageLayout.setVisibility(View.GONE);

                    // While a picker is open (static flag), no page is synced, but the position is
                    // still recorded below.
                    if (PlannerEditorFragment.isPickerOpen) {
                        // DO nothing
                    } else if (position == 0 || position == f.pagerAdapter.fragmentList.size() - 1) {
                        // First/Last page behavior
                         if (f.currentPageIndex != -1) {
                            f.resetLayout();
                            f.updateArrowVisibility(position);
                            f.updatePagerSwipe(true);
                        }
                    } else {
                        // On a tablet, re-selecting the page already current skips the sync: with
                        // currentPageIndex 3 and position 3, nothing below runs. Phones always
                        // sync.
                        boolean isTab = AppUtils2.isTablet(f.hostActivity);
                        boolean skipTabMiddle = isTab && f.currentPageIndex == position;
                        if (!isTab || !skipTabMiddle) {
                            f.selectPage(position);
                            f.currentFragment = f.getPageFragment2(position);
                            f.currentPageIndex = position;

                            // Sync fragment and UI
                            if (f.currentFragment != null && f.currentFragment instanceof PageFragment) {
                                PageFragment pageFragment = (PageFragment) f.currentFragment;
                                pageFragment.updateUndoRedoButtons();
                                pageFragment.postRefresh();
                                pageFragment.collectReminders(null);
                            }
                            if (f.hasPageFragment()) {
                                ((PageFragment) f.getEditorFragment()).clearStickers();
                                ((PageFragment) f.getEditorFragment()).applyBackground();
                                ((PageFragment) f.getEditorFragment()).confirmExitEdit(null);
                            }


                            PW_ZoomLayout zoomLayout = f.getZoomLayout();

                            f.updateToolLayout();

                            if (zoomLayout != null && f.hasPageFragment() && f.hasPendingChanges) {
                                zoomLayout.postDelayed(new EditorCallback(f, 13), 100); // 100ms delay tothrottle
                            }
                        }
                    }
                }


                // Set after every branch, so edge pages and picker-open selections also update the
                // tracked index.
                f.currentPageIndex = position;
                // With hideExtraActions, currentFragment is refreshed even when the sync above was
                // skipped.
                if (f.hideExtraActions) {
                    f.currentFragment = f.getPageFragment2(position);
                }
                if (f.hasPageFragment()) {
                    ((PageFragment) f.getEditorFragment()).readPageId();
                }
                // -1 stands for "no page fragment".
                long pageDateMillis = f.hasPageFragment() ? ((PageFragment) f.getEditorFragment()).getFirstPlannerDate() : -1L;
                CalendarUtils.formatDate(pageDateMillis);
                if (f.hasPageFragment()) {
                    ((PageFragment) f.getEditorFragment()).checkPlannerType();
                }

                // Planner page logic
                if ( f.hideExtraActions && f.hasPageFragment()) {
                    // The rest runs only with hideExtraActions and a page fragment. It reads the
                    // page's "json_obj" PageTemplate to find the planner type and source page
                    // index, which stays -1 without a template.
                    PageFragment page = (PageFragment) f.getEditorFragment();
                    String stackTraceElement = Thread.currentThread().getStackTrace()[3].getMethodName();
                    int pageIndex = -1;
                    PageTemplate jsonPageTemplate = page.getArguments() != null ? (PageTemplate) page.getArguments().getParcelable("json_obj") : null;
                    if (jsonPageTemplate != null) {
                        pageIndex = jsonPageTemplate.getSrcPageIndex();
                    }
                    long timeInMillis = page.getFirstPlannerDate();
                    String plannerType = null;
                    Bundle arguments = page.getArguments();
                    if (arguments != null) {
                        PageTemplate jsonPageTemplate2 = page.getArguments().getParcelable("json_obj");

                        if (jsonPageTemplate2 != null && jsonPageTemplate2.getPlannerJson() != null && !jsonPageTemplate2.getPlannerJson().isEmpty()) {
                            // The first sticker with a known type decides, compared
                            // case-insensitively and stored in canonical lowercase, and null
                            // stickers or types are skipped. For example, [null, "OB_Weekly",
                            // "ob_daily"] gives "ob_weekly".
                            for (PlannerSticker item : jsonPageTemplate2.getPlannerJson()) {
                                if (item == null || item.getPlannerType() == null) continue;
                                String pt = item.getPlannerType();
                                if ("ob_quarterly".equalsIgnoreCase(pt)) {
                                    plannerType = "ob_quarterly";
                                    break;
                                } else if ("ob_quarterly_linear".equalsIgnoreCase(pt)) {
                                    plannerType = "ob_quarterly_linear";
                                    break;
                                } else if ("ob_monthly".equalsIgnoreCase(pt)) {
                                    plannerType = "ob_monthly";
                                    break;
                                } else if ("ob_monthly_linear".equalsIgnoreCase(pt)) {
                                    plannerType = "ob_monthly_linear";
                                    break;
                                } else if ("ob_weekly".equalsIgnoreCase(pt)) {
                                    plannerType = "ob_weekly";
                                    break;
                                }else if ("ob_hourly_weekly".equalsIgnoreCase(pt)) {
                                    plannerType = "ob_hourly_weekly";
                                    break;
                                } else if ("ob_daily".equalsIgnoreCase(pt)) {
                                    plannerType = "ob_daily";
                                    break;
                                }
                            }

                            // No known planner type matched
                            if (plannerType == null) {
                                String typeFirst = FontUtils.toJsonSafe(jsonPageTemplate2.getPlannerJson().get(0).getPlannerType());
                                String json = AppInfoUtils.toJsonString(jsonPageTemplate2);
                            }
                        }
                    }
                    // When no type is found, the page runs its own type check again. Otherwise
                    // neighbour pages are requested per type.
                    if (plannerType == null) {
                        page.checkPlannerType();
                    } else {
                        switch (plannerType) {
                            // Weekly kinds hand the page index, type and date to loadWeekPages
                            // without computing bounds here.
                            case "ob_hourly_weekly":
                                f.loadWeekPages(pageIndex, "ob_hourly_weekly", timeInMillis);
                                break;

                            case "ob_weekly":
                                f.loadWeekPages(pageIndex, "ob_weekly", timeInMillis);
                                break;

                            case "ob_quarterly":
                            case "ob_quarterly_linear":
                                // A zero date means no anchor, so no neighbours are added.
                                if (timeInMillis == 0) break;
                                // Quarter indexes are relative to yearStartMillis. The previous
                                // bound is 0 when the page is in the first quarter of the range,
                                // the next bound is 0 when it is in the last, and otherwise each
                                // is the start of the adjacent quarter.
                                int currentQuarterIndex = AppInfoUtils.getQuarterIndex(timeInMillis, f.yearStartMillis);
                                int qStart = AppInfoUtils.getQuarterIndex(f.yearStartMillis, f.yearStartMillis);
                                int qEnd = AppInfoUtils.getQuarterIndex(f.yearEndMillis, f.yearStartMillis);

                                long ms = -1;
                                if (currentQuarterIndex == qStart) {
                                    ms = 0;
                                } else {
                                    long prevQuarterStart = AppInfoUtils.getQuarterStartMillis(currentQuarterIndex - 1, f.yearStartMillis);
                                    ms = prevQuarterStart;
                                }
                                String str = (ms == 0) ? "" : CalendarUtils.formatDate(ms);
                                long ms1 = -1;
                                if (currentQuarterIndex == qEnd) {
                                    ms1 = 0;
                                } else {
                                    long nextQuarterStart = AppInfoUtils.getQuarterStartMillis(currentQuarterIndex + 1, f.yearStartMillis);
                                    ms1 = nextQuarterStart;
                                }
                                String nextStr = (ms1 == 0) ? "" : CalendarUtils.formatDate(ms1);
                                // Both quarterly kinds are passed as "ob_quarterly". A bound of 0
                                // tells addPlannerPage there is no neighbour on that side.
                                f.addPlannerPage("ob_quarterly", pageIndex, ms, ms1);
                                break;

                            case "ob_monthly":
                            case "ob_monthly_linear":
                                if (timeInMillis == 0) break;
                                Calendar currentCal = Calendar.getInstance();
                                currentCal.setTimeInMillis(timeInMillis);
                                // Calendar.MONTH is 0-based (January is 0). The page month is
                                // compared with the months of yearStartMillis and yearEndMillis,
                                // and equality sets that side's bound to 0.
                                int currentMonthIndex = currentCal.get(Calendar.MONTH);

                                Calendar startCal = Calendar.getInstance();
                                startCal.setTimeInMillis(f.yearStartMillis);
                                int monthStart = startCal.get(Calendar.MONTH);

                                Calendar endCal = Calendar.getInstance();
                                endCal.setTimeInMillis(f.yearEndMillis);
                                int monthEnd = endCal.get(Calendar.MONTH);

                                long mms = -1;
                                if (currentMonthIndex == monthStart) {
                                    mms = 0;
                                } else {
                                    mms = AppInfoUtils.getMonthStartMillis(currentMonthIndex - 1, f.yearStartMillis);
                                }
                                str = (mms == 0) ? "" : CalendarUtils.formatDate(mms);
                                long mms1 =-1;
                                if (currentMonthIndex == monthEnd) {
                                    mms1 = 0;
                                } else {
                                    mms1 = AppInfoUtils.getMonthStartMillis(currentMonthIndex + 1, f.yearStartMillis);
                                }
                                nextStr = (mms1 == 0) ? "" : CalendarUtils.formatDate(mms1);
                                // Both monthly kinds are passed as "ob_monthly" with the same
                                // 0-means-none bounds.
                                f.addPlannerPage("ob_monthly", pageIndex, mms, mms1);
                                break;
                            case "ob_daily":
                                if (timeInMillis == 0) break;
                                Calendar currentCal1 = Calendar.getInstance();
                                currentCal1.setTimeInMillis(timeInMillis);
                                // Bounds are the previous and next calendar day, except on day 1
                                // or on the year's last day (365, or 366 in a leap year), where
                                // that side is 0. The clones leave currentCal1 unchanged.
                                int maxDaysInYear = currentCal1.getActualMaximum(Calendar.DAY_OF_YEAR);
                                int currentDayOfYear = currentCal1.get(Calendar.DAY_OF_YEAR);

                                long prevDayms = 0;
                                if (currentDayOfYear > 1) {
                                    Calendar prevDayCal = (Calendar) currentCal1.clone();
                                    prevDayCal.add(Calendar.DAY_OF_YEAR, -1);
                                    prevDayms = prevDayCal.getTimeInMillis();
                                }
                                String prevDayStr = (prevDayms == 0) ? "" : CalendarUtils.formatDate(prevDayms);
                                long nextDayms = 0;
                                if (currentDayOfYear < maxDaysInYear) {
                                    Calendar nextDayCal = (Calendar) currentCal1.clone();
                                    nextDayCal.add(Calendar.DAY_OF_YEAR, 1);
                                    nextDayms = nextDayCal.getTimeInMillis();
                                }
                                String nextDayStr = (nextDayms == 0) ? "" : CalendarUtils.formatDate(nextDayms);
                                f.addPlannerPage("ob_daily", pageIndex, prevDayms, nextDayms);
                                break;
                        }
                    }
                }
                ((ArrayList) this.data).size();

                // Removing before posting collapses rapid selections into one run 100 ms after the
                // last one.
                handler.removeCallbacks(mCyoScrollRunnable);
                handler.postDelayed(mCyoScrollRunnable, 100);
                break;
            // Mode 0 shows the title of the item at the selected position, so the list must have
            // an entry for every page.
            case 0:
                ((TextView) this.target).setText(((WidgetPreviewItem) ((ArrayList) data).get(position)).title  );
                break;
            default:
                return;
        }
    }

    private final void clearPendingIndex(int pos) {

    }

    private final void clearPendingOffset(int pos) {

    }

    /**
     * Mode 3. data stays null, so no transform runs until a ScalePageEffect is assigned.
     */
    public PagerCallbacks(LinearLayoutManager adapter) {
        this.scrollMode = 3;
        this.target = adapter;
    }

    /**
     * Mode 1: the adapter supplies the item count and the holder supplies the dots indicator.
     */
    public PagerCallbacks(PageHolder hldr, MultiViewAdapter2 adapter) {
        this.scrollMode = 1;
        this.target = adapter;
        this.data = hldr;
    }

    /**
     * Used for modes 0 and 2 and any other mode value. The list becomes data, and target must have
     * the type the chosen mode casts to.
     */
    public PagerCallbacks(Object obj, ArrayList items, int mode) {
        scrollMode = mode;
        this.target = obj;
        this.data = items;
    }


}
