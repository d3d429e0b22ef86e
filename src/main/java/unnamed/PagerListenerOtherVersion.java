package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.ui.view.zoomview.PW_ZoomLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

/**
 * PagerListener's type 1 (built only by ScreenPresenter, staying out) and the page-change and
 * page-selection branches of type 2 (the other editor version's, driving StickerEditFragment; no
 * running code builds type 2), moved here unchanged. They sit in a nested class of the holder's
 * name, with its fields, so they still parse. This file stays on left-out.txt.
 */
final class PagerListenerOtherVersion {
    static final class PagerListener {
        public int type;
        public Object target;
        public Object payload;

    /**
     * Type 1 keeps the adapter as target and the presenter as payload.
     */
    public PagerListener(ScreenPresenter screenPresenter, MultiTypeAdapter adapter) {
        this.type = 1;
        this.target = adapter;
        this.payload = screenPresenter;
    }
    public void onPageScrollStateChanged(int state) {
        switch (this.type) {
            case 2:
                PlannerEditorFragment plannerEditorFragment = (PlannerEditorFragment) this.target;
                // Runs only when the pager has settled (state 0) at the average zoom. Each
                // getZoomLayout call is null-checked first.
                if (state == 0 && plannerEditorFragment.getZoomLayout() != null && plannerEditorFragment.getZoomLayout().getCurrentZoom() == plannerEditorFragment.getZoomLayout().getAvgZoom()) {
                    int currentItem = plannerEditorFragment.currentPageIndex;
                    // The first and last pages are excluded from saving. They take the toolbar
                    // branch instead.
                    if (currentItem != 0 && currentItem != plannerEditorFragment.pagerAdapter.fragmentList.size() - 1) {
                        plannerEditorFragment.selectPage(currentItem);
                        Fragment pageFragment = plannerEditorFragment.getPageFragment(currentItem);
                        plannerEditorFragment.currentFragment = pageFragment;
                        plannerEditorFragment.currentPageIndex = currentItem;
                        if (pageFragment != null && (pageFragment instanceof StickerEditFragment)) {
                            StickerEditFragment stickerEditFragment = (StickerEditFragment) pageFragment;
                            stickerEditFragment.updateUndoRedoButtons();
                            stickerEditFragment.postStickerRefresh();
                            stickerEditFragment.buildReminders(null);
                        }
                        // These casts assume an attached page is always a StickerEditFragment.
                        if (plannerEditorFragment.isEditorReady()) {
                            ((StickerEditFragment) plannerEditorFragment.getEditorFragment()).clearStickers();
                            ((StickerEditFragment) plannerEditorFragment.getEditorFragment()).applyBackgroundJson();
                            ((StickerEditFragment) plannerEditorFragment.getEditorFragment()).resetStickerState(null);
                        }
                        PW_ZoomLayout zoomLayout = plannerEditorFragment.getZoomLayout();
                        if (zoomLayout != null && zoomLayout.getAvgZoom() != zoomLayout.getMinZoom()) {
                            PlannerEditorFragment.fadeIn(plannerEditorFragment.layoutContainer);
                        }
                        plannerEditorFragment.updateToolLayout();
                        if (zoomLayout != null && plannerEditorFragment.isEditorReady() && plannerEditorFragment.hasPendingChanges) {
                            // The delay lets the page finish laying out before the runnable
                            // touches it.
                            zoomLayout.postDelayed(new EditorCallback(plannerEditorFragment, 13), 100L);
                        }
                    } else {
                        plannerEditorFragment.resetLayout();
                        plannerEditorFragment.updateArrowVisibility(currentItem);
                        plannerEditorFragment.updatePagerSwipe(true);
                    }
                }
                // A separate check for settling at minimum zoom. It reads the pager's own current
                // item, not the stored index.
                if (state == 0 && plannerEditorFragment.getZoomLayout() != null && plannerEditorFragment.getZoomLayout().getCurrentZoom() == plannerEditorFragment.getZoomLayout().getMinZoom()) {
                    int currentItem2 = plannerEditorFragment.pager.getCurrentItem();
                    Fragment fragmentAt = plannerEditorFragment.pagerAdapter.getFragmentAt(currentItem2);
                    if (fragmentAt instanceof StickerEditFragment) {
                        StickerEditFragment stickerEditFragment2 = (StickerEditFragment) fragmentAt;
                        View zoomLayout2 = plannerEditorFragment.getZoomLayout();
                        if (zoomLayout2 != null && plannerEditorFragment.isEditorReady() && plannerEditorFragment.hasPendingChanges) {
                            zoomLayout2.post(new IndexedRunnable(15, this, stickerEditFragment2));
                        }
                    }
                }
                return;
        }
    }

    public final void onPageSelected(int position) {
        String str;
        Object obj = this.target;
        switch (this.type) {
            case 1:
                ScreenPresenter screenPresenter = (ScreenPresenter) this.payload;
                // The indicator is hidden (GONE) on the last item and shown on every other one.
                if (position == ((MultiTypeAdapter) obj).getItemCount() - 1) {
                    View contentIndicator = screenPresenter.dotsIndicator;
                    if (contentIndicator != null) {
                        contentIndicator.setVisibility(8);
                        return;
                    }
                    return;
                }
                View contentIndicator2 = screenPresenter.dotsIndicator;
                if (contentIndicator2 != null) {
                    contentIndicator2.setVisibility(0);
                    return;
                }
                return;
            case 2:
                Integer num = 0;
                PlannerEditorFragment plannerEditorFragment = (PlannerEditorFragment) obj;
                Runnable actionRunnable5 = plannerEditorFragment.pageListener2;
                Handler handler = plannerEditorFragment.delayHandler;
                // Arriving at position 1 clears the filled pages and hides the add button.
                if (position == 1) {
                    plannerEditorFragment.dirtyPages.clear();
                    ImageView imageView = plannerEditorFragment.addButton;
                    if (imageView != null) {
                        imageView.setVisibility(8);
                    }
                }
                ActivityUtils.hideKeyboard(plannerEditorFragment.hostActivity);
                plannerEditorFragment.bottomBar.setVisibility(8);
                plannerEditorFragment.lastPageLayout.setVisibility(8);
                // While isPageNavigating is set, the per-page setup is skipped, but the index
                // update below still runs.
                if (!PlannerEditorFragment.isPickerOpen) {
                    if (position != 0 && position != plannerEditorFragment.pagerAdapter.fragmentList.size() - 1) {
                        // On tablets, reselecting the current index does not save or rebuild the
                        // page.
                        if (!AppUtils2.isTablet(plannerEditorFragment.hostActivity) || (AppUtils2.isTablet(plannerEditorFragment.hostActivity) && plannerEditorFragment.currentPageIndex != position)) {
                            plannerEditorFragment.selectPage(position);
                            Fragment pageFragment = plannerEditorFragment.getPageFragment(position);
                            plannerEditorFragment.currentFragment = pageFragment;
                            plannerEditorFragment.currentPageIndex = position;
                            if (pageFragment != null && (pageFragment instanceof StickerEditFragment)) {
                                StickerEditFragment stickerEditFragment = (StickerEditFragment) pageFragment;
                                stickerEditFragment.updateUndoRedoButtons();
                                stickerEditFragment.postStickerRefresh();
                                stickerEditFragment.buildReminders(null);
                            }
                            if (plannerEditorFragment.isEditorReady()) {
                                ((StickerEditFragment) plannerEditorFragment.getEditorFragment()).clearStickers();
                                ((StickerEditFragment) plannerEditorFragment.getEditorFragment()).applyBackgroundJson();
                                ((StickerEditFragment) plannerEditorFragment.getEditorFragment()).resetStickerState(null);
                            }
                            PW_ZoomLayout zoomLayout = plannerEditorFragment.getZoomLayout();
                            plannerEditorFragment.updateToolLayout();
                            if (zoomLayout != null && plannerEditorFragment.isEditorReady() && plannerEditorFragment.hasPendingChanges) {
                                zoomLayout.postDelayed(new PagerRunnable(this, 0), 100L);
                            }
                        }
                    } else if (plannerEditorFragment.currentPageIndex != -1) {
                        plannerEditorFragment.resetLayout();
                        plannerEditorFragment.updateArrowVisibility(position);
                        plannerEditorFragment.updatePagerSwipe(true);
                    }
                }
                // Set on every selection, including edge pages and selections made during
                // navigation.
                plannerEditorFragment.currentPageIndex = position;
                if (plannerEditorFragment.hideExtraActions) {
                    plannerEditorFragment.currentFragment = plannerEditorFragment.getPageFragment(position);
                }
                if (plannerEditorFragment.isEditorReady()) {
                    ((StickerEditFragment) plannerEditorFragment.getEditorFragment()).getPageIdFromArgs();
                }
                CalendarUtils.formatDate(plannerEditorFragment.isEditorReady() ? ((StickerEditFragment) plannerEditorFragment.getEditorFragment()).getPlannerDate2() : -1L);
                if (plannerEditorFragment.isEditorReady()) {
                    ((StickerEditFragment) plannerEditorFragment.getEditorFragment()).checkPlannerType();
                }
                if (plannerEditorFragment.hideExtraActions && plannerEditorFragment.isEditorReady()) {
                    StickerEditFragment stickerEditFragment2 = (StickerEditFragment) plannerEditorFragment.getEditorFragment();
                    stickerEditFragment2.getClass();
                    Thread.currentThread().getStackTrace()[3].getMethodName();
                    PageDesign argsItem;
                    int srcPageIndex;
                    // Without the json_obj argument, the source index falls back to -1.
                    if (stickerEditFragment2.getArguments() != null && (argsItem = (PageDesign) stickerEditFragment2.getArguments().getParcelable("json_obj")) != null) {
                        srcPageIndex = argsItem.getSrcPageIndex();
                    } else {
                        srcPageIndex = -1;
                    }
                    long plannerDate2 = stickerEditFragment2.getPlannerDate2();
                    str = null;
                    if (stickerEditFragment2.getArguments() != null) {
                        PageDesign pageItem = (PageDesign) stickerEditFragment2.getArguments().getParcelable("json_obj");
                        if (pageItem != null && pageItem.getPlannerJson() != null && !pageItem.getPlannerJson().isEmpty()) {
                            // the first entry with a known planner type decides the page kind
                            for (Object item : pageItem.getPlannerJson()) {
                                PlannerJson plannerJson = (PlannerJson) item;
                                if (plannerJson != null && plannerJson.getPlannerType() != null) {
                                    String plannerType = plannerJson.getPlannerType();
                                    if (plannerType.equalsIgnoreCase("ob_quarterly")) {
                                        str = "ob_quarterly";
                                    } else {
                                        if (plannerType.equalsIgnoreCase("ob_quarterly_linear")) {
                                            str = "ob_quarterly_linear";
                                        } else if (plannerType.equalsIgnoreCase("ob_monthly")) {
                                            str = "ob_monthly";
                                        } else if (plannerType.equalsIgnoreCase("ob_monthly_linear")) {
                                            str = "ob_monthly_linear";
                                        } else if (plannerType.equalsIgnoreCase("ob_weekly")) {
                                            str = "ob_weekly";
                                        } else if (plannerType.equalsIgnoreCase("ob_hourly_weekly")) {
                                            str = "ob_hourly_weekly";
                                        } else if (plannerType.equalsIgnoreCase("ob_daily")) {
                                            str = "ob_daily";
                                        }
                                    }
                                }
                                if (str != null) {
                                    break;
                                }
                            }
                            // If no entry is recognised, the first entry's type is logged. That
                            // type may be null.
                            if (str == null) {
                                ErrorLogger.log(pageItem.getPlannerJson().get(0) != null ? ((PlannerJson) pageItem.getPlannerJson().get(0)).getPlannerType() : null);
                                GsonProvider.getGson().toJson(pageItem);
                            }
                        }
                    }
                    if (str == null) {
                        // With no known type, no neighbouring pages are built.
                        stickerEditFragment2.checkPlannerType();
                    } else {
                        switch (str) {
                            case "ob_daily":
                                // A date of 0 means the page has none, so no neighbours are
                                // created.
                                if (plannerDate2 != 0) {
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTimeInMillis(plannerDate2);
                                    // Field 6 is DAY_OF_YEAR. A 0 for a neighbour marks "none", so
                                    // the first and last days of the year get only one neighbour.
                                    int actualMaximum = calendar.getActualMaximum(6);
                                    int dayOfYear = calendar.get(6);
                                    long timeInMillis;
                                    // On 1 January, the previous-day value stays 0.
                                    if (dayOfYear > 1) {
                                        Calendar previousDay = (Calendar) calendar.clone();
                                        previousDay.add(6, -1);
                                        timeInMillis = previousDay.getTimeInMillis();
                                    } else {
                                        timeInMillis = 0L;
                                    }
                                    Objects.toString(timeInMillis == 0L ? num : CalendarUtils.formatDate(timeInMillis));
                                    long timeInMillis2;
                                    if (dayOfYear < actualMaximum) {
                                        Calendar nextDay = (Calendar) calendar.clone();
                                        nextDay.add(6, 1);
                                        timeInMillis2 = nextDay.getTimeInMillis();
                                    } else {
                                        timeInMillis2 = 0L;
                                    }
                                    Objects.toString(timeInMillis2 != 0L ? CalendarUtils.formatDate(timeInMillis2) : num);
                                    plannerEditorFragment.addPlannerPage("ob_daily", srcPageIndex, timeInMillis, timeInMillis2);
                                    break;
                                } else {
                                    break;
                                }
                            case "ob_weekly":
                                plannerEditorFragment.loadWeekPages(srcPageIndex, "ob_weekly", plannerDate2);
                                break;
                            case "ob_monthly":
                            // Both monthly variants create pages under "ob_monthly".
                            case "ob_monthly_linear":
                                if (plannerDate2 != 0) {
                                    Calendar calendar2 = Calendar.getInstance();
                                    calendar2.setTimeInMillis(plannerDate2);
                                    int month = calendar2.get(2);
                                    long yearStart = plannerEditorFragment.yearStartMillis;
                                    Calendar calendar3 = Calendar.getInstance();
                                    calendar3.setTimeInMillis(yearStart);
                                    int firstMonth = calendar3.get(2);
                                    long yearEnd = plannerEditorFragment.yearEndMillis;
                                    Calendar calendar4 = Calendar.getInstance();
                                    calendar4.setTimeInMillis(yearEnd);
                                    int lastMonth = calendar4.get(2);
                                    // Neighbouring months are computed against yearStartMillis,
                                    // and the first and last planner months get 0.
                                    long prevStart = month == firstMonth ? 0L : AppInfoUtils.getMonthStartMillis(month - 1, plannerEditorFragment.yearStartMillis);
                                    Objects.toString(prevStart == 0L ? num : CalendarUtils.formatDate(prevStart));
                                    long nextStart = month == lastMonth ? 0L : AppInfoUtils.getMonthStartMillis(month + 1, plannerEditorFragment.yearStartMillis);
                                    Objects.toString(nextStart != 0L ? CalendarUtils.formatDate(nextStart) : num);
                                    plannerEditorFragment.addPlannerPage("ob_monthly", srcPageIndex, prevStart, nextStart);
                                    break;
                                } else {
                                    break;
                                }
                            case "ob_hourly_weekly":
                                plannerEditorFragment.loadWeekPages(srcPageIndex, "ob_hourly_weekly", plannerDate2);
                                break;
                            case "ob_quarterly":
                            // Both quarterly variants create "ob_quarterly" pages, with 0 at the
                            // first and last quarter.
                            case "ob_quarterly_linear":
                                if (plannerDate2 != 0) {
                                    int quarter = GsonProvider.quarterIndex(plannerDate2, plannerEditorFragment.yearStartMillis);
                                    long yearStart2 = plannerEditorFragment.yearStartMillis;
                                    int firstQuarter = GsonProvider.quarterIndex(yearStart2, yearStart2);
                                    int lastQuarter = GsonProvider.quarterIndex(plannerEditorFragment.yearEndMillis, plannerEditorFragment.yearStartMillis);
                                    long prevQuarterStart = quarter == firstQuarter ? 0L : AppInfoUtils.getQuarterStartMillis(quarter - 1, plannerEditorFragment.yearStartMillis);
                                    Objects.toString(prevQuarterStart == 0L ? num : CalendarUtils.formatDate(prevQuarterStart));
                                    long nextQuarterStart = quarter == lastQuarter ? 0L : AppInfoUtils.getQuarterStartMillis(quarter + 1, plannerEditorFragment.yearStartMillis);
                                    Objects.toString(nextQuarterStart != 0L ? CalendarUtils.formatDate(nextQuarterStart) : num);
                                    plannerEditorFragment.addPlannerPage("ob_quarterly", srcPageIndex, prevQuarterStart, nextQuarterStart);
                                    break;
                                } else {
                                    break;
                                }
                            default:
                                break;
                        }
                    }
                }
                ArrayList arrayList = (ArrayList) this.payload;
                arrayList.size();
                // Any pending run is removed first, so quick swipes leave only one default action,
                // 100 ms after the last selection.
                handler.removeCallbacks(actionRunnable5);
                handler.postDelayed(actionRunnable5, 100L);
                return;
            default:
        }
    }
    }
}
