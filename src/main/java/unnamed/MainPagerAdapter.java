package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ui.activity.PW_BusinessCardMainActivity;

/**
 * The main screen's four tabs, in the page order MainNavigationListener selects: 0 planners,
 * 1 calendar, 2 search, 3 templates. The planners page is PlannerListFragment, the home-list
 * version written against this activity.
 */
public final class MainPagerAdapter extends FragmentPagerAdapter {
    public final PW_BusinessCardMainActivity activity;

    public MainPagerAdapter(PW_BusinessCardMainActivity activity, FragmentManager manager) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return activity.plannerFragment = new PlannerListFragment();
            case 1:
                return PW_BusinessCardMainActivity.calendarFragment = new CalendarFragment();
            case 2:
                return activity.searchFragment = new SearchTagFragment();
            default:
                return new TemplateListFragment();
        }
    }
}
