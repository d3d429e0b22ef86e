/*
 * Handles bottom navigation taps on the main activity. Each tab item sets ApiConstants.selectedTab
 * and the activity's currentTabTag, logs the tap and moves the ViewPager to its page without
 * animation. The create-new item instead opens either the pro screen or a CreateNewDialogFragment.
 * Before the switch, the search button is restored and the sort button is hidden, and the calendar
 * case then shows the sort button again. As a DialogTarget, both dismiss paths lead to the
 * activity's showOffersOrStartup.
 */
package unnamed;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;

public final class MainNavigationListener implements com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener, DialogTarget {
    public final PW_BusinessCardMainActivity activity;

    public MainNavigationListener(final PW_BusinessCardMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem menuItem) {
        final PW_BusinessCardMainActivity activity = this.activity;
        final View searchView = activity.searchButton;
        // 8 and 0 are View.GONE and View.VISIBLE. Search hides the button again itself, and
        // create-new opens over the current page, so its buttons are left as they are.
        if (searchView != null && searchView.getVisibility() == 8 && menuItem.getItemId() != R.id.home_search && menuItem.getItemId() != R.id.home_create_new) {
            activity.searchButton.setVisibility(0);
        }
        AppUtils2.onTabSelected();
        // The sort button belongs only to the calendar tab, so every item except create-new hides
        // it first and calendar shows it again.
        if (activity.sortButton != null && menuItem.getItemId() != R.id.home_create_new) {
            activity.sortButton.setVisibility(8);
        }
        switch (menuItem.getItemId()) {
            case R.id.home_search: {
                final boolean isMainFragmentsPending = PW_BusinessCardMainActivity.isMainFragmentsPending;
                // selectedTab runs 1 to 4 (planners, calendar, search, templates) while ViewPager
                // pages run 0 to 3 in the same order, so selectedTab is always the page index plus
                // one, for example search gives 3 and page 2.
                ApiConstants.selectedTab = 3;
                activity.currentTabTag = "search_tab";
                final ImageView searchButton = activity.searchButton;
                if (searchButton != null) {
                    searchButton.setVisibility(8);
                }
                PW_BusinessCardMainActivity.logHomeTabTap(activity.currentTabTag);
                final ViewPager mainViewPager = activity.mainViewPager;
                if (mainViewPager != null) {
                    mainViewPager.setCurrentItem(2, false);
                }
                return true;
            }
            case R.id.home_planners: {
                ApiConstants.selectedTab = 1;
                activity.currentTabTag = "planners_tab";
                PW_BusinessCardMainActivity.logHomeTabTap("planners_tab");
                final ViewPager mainViewPager2 = activity.mainViewPager;
                if (mainViewPager2 != null) {
                    mainViewPager2.setCurrentItem(0, false);
                }
                // The delayed action is posted on the activity's main handler for 500 ms later,
                // and only if the activity is alive when the tab is tapped.
                if (ActivityUtils.isActivityAlive(activity)) {
                    activity.getMainHandler().postDelayed(new DelayedRunnable(this, 5), 500L);
                }
                return true;
            }
            case R.id.home_create_new: {
                activity.currentTabTag = "create_new_tab";
                PW_BusinessCardMainActivity.logHomeTabTap("create_new_tab");
                // If the prompt check on the card repository passes, the pro screen opens with a
                // limit-reached origin instead of the dialog, and the tap ends there.
                if (AppUtils2.shouldShowPrompt(activity.getCardRepository()) && AppUtils2.isActivityAlive(activity)) {
                    final Bundle bundle = BundleUtils.bundleOf("come_from", "limit_reached", "is_from", "new_planner");
                    ProManager.getInstance().openProScreen(activity, bundle);
                    // Returning false leaves the previously selected tab highlighted, because
                    // create-new overlays the current page rather than switching to a new one.
                    return false;
                }
                // Any failure while building or showing the dialog is printed and swallowed, so
                // the tap cannot crash the activity.
                try {
                    (activity.tooltipHelper = new CreateNewDialogFragment()).setCancelable(true);
                    final CreateNewDialogFragment plannerDialog = activity.tooltipHelper;
                    // The fragment is stored in activity.tooltipHelper and receives the activity's
                    // pending sheet before it is shown under the tag "q14".
                    plannerDialog.sheet = activity.pendingSheet;
                    plannerDialog.show(activity.getSupportFragmentManager(), "q14");
                }
                catch (Throwable t) {
                    t.printStackTrace();
                }
                return false;
            }
            case R.id.home_calendar: {
                ApiConstants.selectedTab = 2;
                final ImageView searchButton = activity.searchButton;
                if (searchButton != null) {
                    searchButton.setVisibility(8);
                }
                final ImageView sortButton = activity.sortButton;
                if (sortButton != null) {
                    sortButton.setVisibility(0);
                }
                activity.currentTabTag = "calendar_tab";
                PW_BusinessCardMainActivity.logHomeTabTap("calendar_tab");
                final ViewPager mainViewPager3 = activity.mainViewPager;
                if (mainViewPager3 != null) {
                    mainViewPager3.setCurrentItem(1, false);
                }
                return true;
            }
            case R.id.home_templates: {
                final boolean isMainFragmentsPending2 = PW_BusinessCardMainActivity.isMainFragmentsPending;
                ApiConstants.selectedTab = 4;
                activity.currentTabTag = "templates_tab";
                PW_BusinessCardMainActivity.logHomeTabTap("templates_tab");
                final ViewPager mainViewPager4 = activity.mainViewPager;
                if (mainViewPager4 != null) {
                    mainViewPager4.setCurrentItem(3, false);
                }
                return true;
            }
            // Unknown item ids are reported as not selected.
            default: {
                return false;
            }
        }
    }

    @Override
    public void onDismissed() {
        // Hands control back to the activity once the dialog reports that it is closed.
        activity.showOffersOrStartup();
    }

    /** A close asked for by the dialog's owner goes the same way as a reported one. */
    @Override
    public void dismiss() {
        onDismissed();
    }
}
